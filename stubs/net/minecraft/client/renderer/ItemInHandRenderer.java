// Stand-in for Minecraft's ItemInHandRenderer, not the game: keeps each draw instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class ItemInHandRenderer {
    public record Draw(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {
    }

    public final List<Draw> draws = new ArrayList<>();

    /**
     * Ignores entity, leftHand, buffer and light, which the game uses to draw the item.
     */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, int light) {
        draws.add(new Draw(stack, context, new Matrix4f(poseStack.last())));
    }
}
