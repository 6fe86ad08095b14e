// Stand-in for Minecraft's number tags, not the game: 1 byte (and boolean), 4 long, 6 double.
package net.minecraft.nbt;

public record NumericTag(byte type, Number value) implements Tag {
}
