// Stand-in for Minecraft's PathNavigation, not the game: only where it is heading, no movement.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity heading;

    public boolean m_5624_(Entity target, double speed) {
        heading = target;
        return true;
    }

    public void m_26573_() {
        heading = null;
    }
}
