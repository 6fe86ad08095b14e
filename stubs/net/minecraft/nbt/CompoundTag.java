// Stand-in for Minecraft's CompoundTag, not the game: named tags; a missing key reads as false, 0 or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    @Override
    public byte type() {
        return 10;
    }

    /**
     * Returns nothing here; the game's put returns the replaced tag or null.
     */
    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    // Type 99 accepts any number.
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.type() == type || type == 99 && tag instanceof NumericTag);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new NumericTag((byte) 1, (byte) (value ? 1 : 0)));
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof NumericTag number && number.value().byteValue() != 0;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new NumericTag((byte) 4, value));
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.value().longValue() : 0L;
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new NumericTag((byte) 6, value));
    }

    public double m_128459_(String key) {
        return tags.get(key) instanceof NumericTag number ? number.value().doubleValue() : 0.0D;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag string ? string.value() : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    // A list whose elements are of another type reads as empty.
    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).type() == elementType)
                ? list
                : new ListTag();
    }
}
