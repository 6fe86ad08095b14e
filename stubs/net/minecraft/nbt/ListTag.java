// Stand-in for Minecraft's ListTag, not the game: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte type() {
        return 9;
    }

    public String m_128778_(int index) {
        return get(index) instanceof StringTag string ? string.value() : "";
    }
}
