// Stand-in for Minecraft's Brain, not the game: it holds no memories.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain {
    public void m_21936_(MemoryModuleType type) {
    }
}
