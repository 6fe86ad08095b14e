/*
 * Lets a villager pick the nearest Monster as its target, but only while RevengeState says its
 * revenge is active and m_6162_ is false. The candidate filter and the continue check both call
 * RevengeState.canTargetHostile.
 */
package de.belrivo.villagerrevenge.goal;

import de.belrivo.villagerrevenge.RevengeState;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;

public final class RevengeHostileTargetGoal extends NearestAttackableTargetGoal<Monster> {
    private final Villager villager;

    /**
     * The predicate only sees entities that are Monster instances and passes those that
     * canTargetHostile approves.
     */
    public RevengeHostileTargetGoal(Villager villager) {
        super(
                villager,
                Monster.class,
                1,
                false,
                false,
                target -> target instanceof Monster hostile && RevengeState.canTargetHostile(villager, hostile)
        );
        this.villager = villager;
    }

    @Override
    public boolean m_8036_() {
        // The cheap local checks run first, so the superclass search runs only for an eligible
        // villager.
        return !villager.m_6162_() && RevengeState.isActive(villager) && super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // Continuing needs no active-revenge check; the current target must still be a Monster
        // that canTargetHostile accepts.
        return !villager.m_6162_()
                && villager.m_5448_() instanceof Monster hostile
                && RevengeState.canTargetHostile(villager, hostile)
                && super.m_8045_();
    }
}
