// Stand-in for Minecraft's Tag, not the game: a value with its type number (1-6 numbers, 8 string, 9 list, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    byte type();
}
