// Stand-in for Minecraft's CrossedArmsItemLayer, not the game: draws the main-hand item across the arms.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class CrossedArmsItemLayer<T extends LivingEntity, M> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public CrossedArmsItemLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        poseStack.m_85836_();
        // Only translates; the game's layer also turns the item 180 degrees about x before
        // drawing.
        poseStack.m_252880_(0.0F, 0.4F, -0.4F);
        itemInHandRenderer.m_269530_(entity, entity.m_21205_(), ItemDisplayContext.GROUND, false, poseStack, buffer, light);
        poseStack.m_85849_();
    }
}
