// Stand-in for Minecraft's MultiBufferSource, not the game: a plain type.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
