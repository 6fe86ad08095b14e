// Stand-in for Minecraft's LivingEntityRenderer, not the game: renders an entity by running its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M> implements RenderLayerParent<T, M> {
    // Protected in the game; the mod's accesstransformer.cfg opens it.
    public final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    public void render(T entity, PoseStack poseStack, MultiBufferSource buffer, int light) {
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, light, entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }
}
