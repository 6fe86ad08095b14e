// Stand-in for Minecraft's ItemStack, not the game: an item with an optional tag, saved to and read from a compound.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);

    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_150930_(Item item) {
        return this.item == item;
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    // The empty stack saves nothing and so reads back as empty.
    public CompoundTag m_41739_(CompoundTag out) {
        if (item != null) {
            out.m_128365_("id", StringTag.m_129297_(item.toString()));
            if (tag != null) {
                out.m_128365_("tag", tag);
            }
        }
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = Item.BY_ID.get(in.getString("id"));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item);
        if (in.m_128425_("tag", 10)) {
            stack.tag = in.m_128469_("tag");
        }
        return stack;
    }

    @Override
    public String toString() {
        return item == null ? "empty" : item.toString();
    }
}
