// Stand-in for Minecraft's Items, not the game.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42420_ = new Item("iron_sword");

    private Items() {
    }
}
