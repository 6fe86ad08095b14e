/*
 * Lets a villager whose revenge is active target the nearest Player that
 * RevengeState.canTargetPlayer accepts. Unlike the hostile goal, there is no m_6162_ check, so it
 * applies to every villager.
 */
package de.belrivo.villagerrevenge.goal;

import de.belrivo.villagerrevenge.RevengeState;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public final class RevengePlayerTargetGoal extends NearestAttackableTargetGoal<Player> {
    private final Villager villager;

    public RevengePlayerTargetGoal(Villager villager) {
        super(
                villager,
                Player.class,
                1,
                false,
                false,
                target -> target instanceof Player player && RevengeState.canTargetPlayer(villager, player)
        );
        this.villager = villager;
    }

    @Override
    public boolean m_8036_() {
        // The active check runs first, so the nearest-player search is skipped when revenge is
        // off.
        return RevengeState.isActive(villager) && super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // Continuing does not check isActive; it only checks again that the current target is a
        // Player still accepted by canTargetPlayer.
        return villager.m_5448_() instanceof Player player
                && RevengeState.canTargetPlayer(villager, player)
                && super.m_8045_();
    }
}
