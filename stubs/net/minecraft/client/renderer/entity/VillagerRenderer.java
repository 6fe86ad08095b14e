// Stand-in for Minecraft's VillagerRenderer, not the game: starts with the crossed-arms item layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.world.entity.npc.Villager;

public class VillagerRenderer extends LivingEntityRenderer<Villager, VillagerModel<Villager>> {
    public VillagerRenderer(EntityRendererProvider.Context context) {
        m_115326_(new CrossedArmsItemLayer<>(this, context.m_234598_()));
    }
}
