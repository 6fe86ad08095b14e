// Stand-in for Minecraft's GoalSelector, not the game: runs at most one goal, the lowest priority number first.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {
    }

    private final List<Entry> entries = new ArrayList<>();
    private Entry running;

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort((a, b) -> Integer.compare(a.priority(), b.priority()));
    }

    public int count() {
        return entries.size();
    }

    /**
     * The game's selector can run several goals at once when their control flags don't clash, and
     * replaces a running goal only if it is interruptible.
     */
    public void tick() {
        if (running != null && !running.goal().m_8045_()) {
            running.goal().m_8041_();
            running = null;
        }
        for (Entry entry : entries) {
            if (running != null && entry.priority() >= running.priority()) {
                break;
            }
            if (entry.goal().m_8036_()) {
                if (running != null) {
                    running.goal().m_8041_();
                }
                running = entry;
                entry.goal().start();
                break;
            }
        }
        if (running != null) {
            running.goal().m_8037_();
        }
    }
}
