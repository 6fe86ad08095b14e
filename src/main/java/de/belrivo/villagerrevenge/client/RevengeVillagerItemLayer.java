/*
 * Draws a villager's held item: stacks that RevengeState counts as revenge weapons are posed and
 * drawn through the right-hand third-person context, and all others fall through to the plain
 * crossed-arms drawing. The per-frame render call reads the main stack from the villager and picks
 * one of the two paths. The weapon path pushes its transforms onto the shared pose stack and
 * removes them again once drawing is done.
 */
package de.belrivo.villagerrevenge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.belrivo.villagerrevenge.RevengeState;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class RevengeVillagerItemLayer extends CrossedArmsItemLayer<Villager, VillagerModel<Villager>> {
    /**
     * Kept here so the weapon path can draw the stack directly.
     */
    private final ItemInHandRenderer itemRenderer;

    public RevengeVillagerItemLayer(RenderLayerParent<Villager, VillagerModel<Villager>> parent, ItemInHandRenderer itemRenderer) {
        super(parent, itemRenderer);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            Villager villager,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        ItemStack itemStack = villager.m_21205_();

        // For anything that is not a revenge weapon, the superclass draws it exactly as before and
        // this method adds nothing.
        if (!RevengeState.isRevengeWeapon(itemStack)) {
            super.m_6494_(
                    poseStack,
                    buffer,
                    packedLight,
                    villager,
                    limbSwing,
                    limbSwingAmount,
                    partialTick,
                    ageInTicks,
                    netHeadYaw,
                    headPitch
            );
            return;
        }

        // Hold the weapon in the right hand instead of across the arms
        poseStack.m_85836_();
        // Order matters because each step acts in the frame left by the one before: an offset,
        // rotations of -12, -90 and 180 degrees about three axes, then a second offset in
        // sixteenths, (1/16, 2/16, -10/16) = (0.0625, 0.125, -0.625).
        poseStack.m_252880_(-0.12F, -0.25F, -0.34F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-12.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        poseStack.m_252880_(1.0F / 16.0F, 2.0F / 16.0F, -10.0F / 16.0F);
        // The THIRD_PERSON_RIGHT_HAND context makes the item take its right-hand pose rather than
        // the crossed-arms one.
        itemRenderer.m_269530_(
                villager,
                itemStack,
                ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                false,
                poseStack,
                buffer,
                packedLight
        );
        // Pairs with m_85836_ before the transforms, so the offsets and rotations do not carry
        // into later layers drawn on the same pose stack.
        poseStack.m_85849_();
    }
}
