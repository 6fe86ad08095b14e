// Stand-in for Minecraft's ServerPlayer, not the game: keeps the trade it has open.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public Entity trade;

    public ServerPlayer(Level level) {
        super(level);
    }

    public void m_6915_() {
        trade = null;
    }
}
