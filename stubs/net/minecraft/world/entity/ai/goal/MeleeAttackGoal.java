// Stand-in for Minecraft's MeleeAttackGoal, not the game: heads for the target and hits it within reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;

    /**
     * followUnseen is ignored here.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followUnseen) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target != null) {
            mob.m_21573_().m_5624_(target, speed);
            m_6739_(target, mob.m_20280_(target));
        }
    }

    /**
     * Hits on every tick in reach; the game's goal waits out a cooldown between hits.
     */
    protected void m_6739_(LivingEntity target, double distanceSquared) {
        if (distanceSquared <= m_6639_(target)) {
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        double width = mob.type.width * 2.0D;
        return width * width + target.type.width;
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
