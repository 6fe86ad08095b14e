/*
 * Melee attack goal that runs only while m_6162_ is false, revenge is active and the current
 * target passes RevengeState.isValidTarget. Each tick the target is checked again, brain state is
 * cleared, the superclass tick runs, and then the path to the target is set again. Each swing is
 * gated by RevengeState.tryStartAttack.
 */
package de.belrivo.villagerrevenge.goal;

import de.belrivo.villagerrevenge.RevengeState;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.npc.Villager;

public final class RevengeMeleeAttackGoal extends MeleeAttackGoal {
    private final Villager villager;
    /**
     * Stored so the tick can re-path to the target at the same speed the superclass uses.
     */
    private final double speedModifier;

    public RevengeMeleeAttackGoal(Villager villager, double speedModifier) {
        super(villager, speedModifier, true);
        this.villager = villager;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        // The same three conditions guard both starting and continuing, so the goal stops as soon
        // as any one of them fails.
        return !villager.m_6162_()
                && RevengeState.isActive(villager)
                && RevengeState.isValidTarget(villager, villager.m_5448_())
                && super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return !villager.m_6162_()
                && RevengeState.isActive(villager)
                && RevengeState.isValidTarget(villager, villager.m_5448_())
                && super.m_8045_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = villager.m_5448_();

        // The target can turn invalid mid-run; it is cleared and the superclass tick is skipped
        // for that tick.
        if (!RevengeState.isValidTarget(villager, target)) {
            villager.m_6710_(null);
            return;
        }

        // Runs before the superclass tick each time, so brain state cannot outlast it.
        RevengeState.clearTransientBrainState(villager);
        super.m_8037_();
        // Issued after the superclass tick, so this path order is the last movement order of the
        // tick.
        villager.m_21573_().m_5624_(target, speedModifier);
    }

    @Override
    protected void m_6739_(LivingEntity target, double distanceToTargetSquared) {
        // tryStartAttack is consulted only when in reach; with a target 2 blocks away, 4 is
        // compared to m_6639_(target).
        if (distanceToTargetSquared <= m_6639_(target) && RevengeState.tryStartAttack(villager)) {
            villager.m_6674_(InteractionHand.MAIN_HAND);
            villager.m_7327_(target);
        }
    }

    @Override
    public void m_8041_() {
        super.m_8041_();

        // A target that is still valid during active revenge is kept, so the goal can start again
        // without searching.
        if (!RevengeState.isActive(villager) || !RevengeState.isValidTarget(villager, villager.m_5448_())) {
            villager.m_6710_(null);
        }
    }
}
