// Stand-in for Minecraft's MemoryModuleType, not the game: the four memories the mod clears.
package net.minecraft.world.entity.ai.memory;

public final class MemoryModuleType {
    public static final MemoryModuleType f_26370_ = new MemoryModuleType();
    public static final MemoryModuleType f_26371_ = new MemoryModuleType();
    public static final MemoryModuleType f_26374_ = new MemoryModuleType();
    public static final MemoryModuleType f_26375_ = new MemoryModuleType();
}
