// Stand-in for Minecraft's NearestAttackableTargetGoal, not the game: targets the nearest entity of a class within 16 blocks.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    /**
     * Fixed here; the game reads the mob's follow-range attribute.
     */
    private static final double FOLLOW_RANGE = 16.0D;

    protected final Mob mob;
    private final Class<T> targetType;
    private final Predicate<LivingEntity> filter;
    private T found;

    /**
     * interval, mustSee and mustReach are ignored, so the search runs every tick with no sight or
     * path check.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
            Predicate<LivingEntity> filter) {
        this.mob = mob;
        this.targetType = targetType;
        this.filter = filter;
    }

    @Override
    public boolean m_8036_() {
        found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(FOLLOW_RANGE),
                        entity -> entity != mob && mob.m_20280_(entity) <= FOLLOW_RANGE * FOLLOW_RANGE && filter.test(entity))
                .stream()
                .min(Comparator.comparingDouble(mob::m_20280_))
                .orElse(null);
        return found != null;
    }

    @Override
    public void start() {
        mob.m_6710_(found);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
