// Stand-in for Minecraft's Goal, not the game.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return m_8036_();
    }

    public void start() {
    }

    public void m_8037_() {
    }

    public void m_8041_() {
    }
}
