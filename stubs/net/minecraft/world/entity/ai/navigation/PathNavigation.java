// Stand-in for Minecraft's PathNavigation, not the game: no paths and no movement.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public boolean m_5624_(Entity target, double speed) {
        return true;
    }

    public void m_26573_() {
    }
}
