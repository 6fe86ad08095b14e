/*
 * Connects villager revenge to game events and leaves the rules to RevengeState. A villager
 * joining a level gets three goals, once per instance. An attack on a protected entity alerts
 * nearby villagers against the attacker. Each server-side villager tick first looks for the
 * nearest raider or zombie, then runs RevengeState.tick.
 */
package de.belrivo.villagerrevenge;

import de.belrivo.villagerrevenge.goal.RevengeHostileTargetGoal;
import de.belrivo.villagerrevenge.goal.RevengeMeleeAttackGoal;
import de.belrivo.villagerrevenge.goal.RevengePlayerTargetGoal;

import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class RevengeEvents {

    /**
     * Weak keys let villagers that are gone be garbage-collected instead of being kept alive by
     * this static set.
     */
    private static final Set<Villager> GOALS_INSTALLED =
            Collections.newSetFromMap(new WeakHashMap<>());

    private RevengeEvents() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Villager villager)) {
            return;
        }

        // Goals are only added once per villager instance
        if (!GOALS_INSTALLED.add(villager)) {
            return;
        }

        villager.f_21345_.m_25352_(0, new RevengeMeleeAttackGoal(villager, 1.0D));
        // Among these two target goals, the player goal at 0 ranks above the hostile goal at 1.
        // This matches the rule in RevengeState.activateAgainstHostile that a marked player keeps
        // priority.
        villager.f_21346_.m_25352_(0, new RevengePlayerTargetGoal(villager));
        villager.f_21346_.m_25352_(1, new RevengeHostileTargetGoal(villager));
    }

    /**
     * A player attacker is marked by each alerted villager. A raider or zombie attacker becomes a
     * villager's target only if it is within that villager's own AUTOMATIC_HOSTILE_RADIUS. Any
     * other attacker, or no entity from m_7639_, changes nothing.
     */
    @SubscribeEvent
    public static void onProtectedEntityAttacked(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        if (!(victim.m_9236_() instanceof ServerLevel level) || !isProtectedVillageEntity(victim)) {
            return;
        }

        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof Player player) {
            alertNearbyVillagers(level, victim, villager -> RevengeState.activateAgainstPlayer(villager, player));
            return;
        }

        if (attacker instanceof LivingEntity hostile && RevengeState.isAutomaticHostile(hostile)) {
            alertNearbyVillagers(level, victim, villager -> RevengeState.activateAgainstHostile(villager, hostile));
        }
    }

    /**
     * A hostile in range reactivates the villager on every tick, so its expiry keeps moving
     * CALM_DELAY_TICKS ahead. The mode winds down only 1800 ticks after no qualifying hostile
     * remains near.
     */
    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager) || !(villager.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (villager.m_6162_()) {
            RevengeState.deactivate(villager);
            return;
        }

        LivingEntity nearestHostile = findNearestAutomaticHostile(level, villager);
        if (nearestHostile != null) {
            RevengeState.activateAgainstHostile(villager, nearestHostile);
        }

        RevengeState.tick(villager);
    }

    /**
     * Cancelling with FAIL stops the default interaction for villagers in the mode and for those
     * still holding the marked sword.
     */
    @SubscribeEvent
    public static void onVillagerInteraction(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Villager villager
                && (RevengeState.isActive(villager) || RevengeState.isRevengeWeapon(villager.m_21205_()))) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    /**
     * The box query is coarse. The filter's squared-distance test (36 or less) drops box corners
     * beyond 6 blocks. The result is the closest match, or null when none qualifies.
     */
    private static LivingEntity findNearestAutomaticHostile(ServerLevel level, Villager villager) {
        return level.m_6443_(
                        Monster.class,
                        villager.m_20191_().m_82400_(RevengeState.AUTOMATIC_HOSTILE_RADIUS),
                        hostile -> RevengeState.canEngageAutomaticHostile(villager, hostile)
                )
                .stream()
                .min(Comparator.comparingDouble(villager::m_20280_))
                .orElse(null);
    }

    /**
     * Villagers always count; iron golems count only when m_28876_ returns false.
     */
    private static boolean isProtectedVillageEntity(LivingEntity entity) {
        return entity instanceof Villager
                || (entity instanceof IronGolem golem && !golem.m_28876_());
    }

    /**
     * The squared-distance test (900 or less) makes the reach a true 30-block sphere. A villager
     * victim is at distance 0 from itself, so it is alerted too if it passes the m_6084_ and
     * m_6162_ checks.
     */
    private static void alertNearbyVillagers(
            ServerLevel level,
            LivingEntity victim,
            Consumer<Villager> action
    ) {
        level.m_6443_(
                        Villager.class,
                        victim.m_20191_().m_82400_(RevengeState.ALERT_RADIUS),
                        villager -> villager.m_6084_()
                                && !villager.m_6162_()
                                && villager.m_20280_(victim) <= RevengeState.ALERT_RADIUS_SQUARED
                )
                .forEach(action);
    }
}
