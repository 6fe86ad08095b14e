// Stand-in for Minecraft's Villager, not the game: may be a baby, and trades with a player who talks to it.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
    private boolean baby;
    private Player tradingPlayer;

    public Villager(Level level) {
        super(EntityType.f_20492_, level);
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    @Override
    public boolean m_6162_() {
        return baby;
    }

    public Player m_7962_() {
        return tradingPlayer;
    }

    public void m_7189_(Player player) {
        tradingPlayer = player;
    }

    /**
     * Always trades and succeeds, even for a baby, which the game's villager refuses.
     */
    @Override
    public InteractionResult interact(Player player) {
        m_7189_(player);
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.trade = this;
        }
        return InteractionResult.SUCCESS;
    }
}
