// Stand-in for Minecraft's EntityRendererProvider, not the game: its Context hands out the item renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

public interface EntityRendererProvider {
    final class Context {
        private final ItemInHandRenderer itemInHandRenderer;

        public Context(ItemInHandRenderer itemInHandRenderer) {
            this.itemInHandRenderer = itemInHandRenderer;
        }

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }
    }
}
