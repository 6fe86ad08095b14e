/*
 * Keeps each villager's revenge mode as keys under the "villager_revenge." prefix in its
 * persistent data. beginOrRefresh enters the mode, saving the held item and movement speed once,
 * and pushes the expiry CALM_DELAY_TICKS ahead. tick reapplies the sword, speed and target checks
 * until that expiry passes. deactivate then restores the saved values and removes the keys. Marked
 * players are a list of UUID strings; hostile targets are limited to raiders and zombies within 6
 * blocks.
 */
package de.belrivo.villagerrevenge;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class RevengeState {

    public static final double ALERT_RADIUS = 30.0D;
    /**
     * Distances are compared squared against m_20280_ results, so 30 blocks becomes 900 and 6
     * becomes 36.
     */
    public static final double ALERT_RADIUS_SQUARED = ALERT_RADIUS * ALERT_RADIUS;
    public static final double AUTOMATIC_HOSTILE_RADIUS = 6.0D;
    public static final double AUTOMATIC_HOSTILE_RADIUS_SQUARED =
            AUTOMATIC_HOSTILE_RADIUS * AUTOMATIC_HOSTILE_RADIUS;
    public static final double AGGRESSIVE_MOVEMENT_SPEED = 0.297D;
    /**
     * 1800 ticks is 90 seconds at 20 ticks per second, and 36 ticks below is 1.8 seconds.
     */
    public static final long CALM_DELAY_TICKS = 1800L;
    public static final long ATTACK_COOLDOWN_TICKS = 36L;

    private static final int COMPLAINT_INTERVAL_TICKS = 40;

    private static final String PREFIX = "villager_revenge.";
    private static final String ACTIVE = PREFIX + "active";
    private static final String EXPIRES_AT = PREFIX + "expires_at";
    private static final String NEXT_ATTACK_AT = PREFIX + "next_attack_at";
    private static final String PLAYER_TARGETS = PREFIX + "player_targets";
    private static final String ORIGINAL_MAIN_HAND = PREFIX + "original_main_hand";
    private static final String ORIGINAL_MOVEMENT_SPEED = PREFIX + "original_movement_speed";
    private static final String REVENGE_WEAPON = PREFIX + "weapon";
    /**
     * The legacy keys are never written here; deactivate only removes them.
     */
    private static final String LEGACY_HAS_RAID_TARGET = PREFIX + "has_raid_target";
    private static final String LEGACY_RAID_ID = PREFIX + "raid_id";

    private RevengeState() {
    }

    public static boolean isActive(Villager villager) {
        return villager.getPersistentData().m_128471_(ACTIVE);
    }

    public static boolean isAutomaticHostile(LivingEntity entity) {
        return entity instanceof Raider || entity instanceof Zombie;
    }

    /**
     * The UUID is marked even when the player can't be targeted yet. This lets canTargetPlayer
     * accept them later, once they are alive and within 30 blocks.
     */
    public static void activateAgainstPlayer(Villager villager, Player attacker) {
        if (!beginOrRefresh(villager)) {
            return;
        }

        addPlayerTarget(villager, attacker.m_20148_());
        if (canTargetPlayer(villager, attacker) && villager.m_6779_(attacker)) {
            villager.m_6710_(attacker);
        }
    }

    public static void activateAgainstHostile(Villager villager, LivingEntity hostile) {
        // The range check comes first, so a hostile too far away neither starts nor extends the
        // mode.
        if (!canEngageAutomaticHostile(villager, hostile) || !beginOrRefresh(villager)) {
            return;
        }

        // A marked player keeps priority over hostiles
        LivingEntity currentTarget = villager.m_5448_();
        if (currentTarget instanceof Player player && canTargetPlayer(villager, player)) {
            return;
        }

        if (canTargetHostile(villager, hostile)) {
            villager.m_6710_(hostile);
        }
    }

    /**
     * Example: activated at game time 1000 and never refreshed, EXPIRES_AT is 2800. The villager
     * deactivates on the tick where game time reaches 2800.
     */
    public static void tick(Villager villager) {
        if (villager.m_6162_()) {
            deactivate(villager);
            return;
        }

        if (!isActive(villager)) {
            // Cleans up a marked sword left in hand without an active flag.
            if (isRevengeWeapon(villager.m_21205_())) {
                deactivate(villager);
            }
            return;
        }

        long gameTime = villager.m_9236_().m_46467_();
        // A missing EXPIRES_AT reads as 0, so an active flag without an expiry ends at once.
        if (gameTime >= villager.getPersistentData().m_128454_(EXPIRES_AT)) {
            deactivate(villager);
            return;
        }

        // Reapplied every tick, so a changed item or speed is put back while the mode lasts.
        equipRevengeWeapon(villager);
        applyAggressiveMovementSpeed(villager);
        villager.m_21561_(true);
        interruptVanillaActions(villager);

        LivingEntity target = villager.m_5448_();
        if (target != null && !isValidTarget(villager, target)) {
            villager.m_6710_(null);
            villager.m_21573_().m_26573_();
        }

        // Offset by entity id so nearby villagers don't all complain on the same tick
        if ((gameTime + villager.m_19879_()) % COMPLAINT_INTERVAL_TICKS == 0L) {
            float pitch = 0.9F + (villager.m_217043_().m_188501_() * 0.2F);
            villager.m_5496_(SoundEvents.f_12507_, 1.0F, pitch);
        }
    }

    /**
     * This runs every tick for villagers passing m_6162_, so the hasState check keeps it a no-op
     * when there is nothing to undo.
     */
    public static void deactivate(Villager villager) {
        CompoundTag data = villager.getPersistentData();
        // 99 matches any numeric tag type
        boolean hasState = data.m_128471_(ACTIVE)
                || isRevengeWeapon(villager.m_21205_())
                || data.m_128425_(ORIGINAL_MOVEMENT_SPEED, 99);
        if (!hasState) {
            return;
        }

        // 10 is the compound tag type
        ItemStack original = data.m_128425_(ORIGINAL_MAIN_HAND, 10)
                ? ItemStack.m_41712_(data.m_128469_(ORIGINAL_MAIN_HAND))
                : ItemStack.f_41583_;

        villager.m_8061_(EquipmentSlot.MAINHAND, original);
        villager.m_21409_(EquipmentSlot.MAINHAND, 0.085F);
        // Must run before the keys below are removed, because it reads ORIGINAL_MOVEMENT_SPEED.
        restoreMovementSpeed(villager, data);
        villager.m_6858_(false);
        villager.m_6710_(null);
        villager.m_21561_(false);
        villager.m_21573_().m_26573_();
        clearTransientBrainState(villager);

        // Removing ACTIVE and both originals makes the next activation take a fresh snapshot.
        data.m_128473_(ACTIVE);
        data.m_128473_(EXPIRES_AT);
        data.m_128473_(NEXT_ATTACK_AT);
        data.m_128473_(PLAYER_TARGETS);
        data.m_128473_(ORIGINAL_MAIN_HAND);
        data.m_128473_(ORIGINAL_MOVEMENT_SPEED);
        data.m_128473_(LEGACY_HAS_RAID_TARGET);
        data.m_128473_(LEGACY_RAID_ID);
    }

    /**
     * The player must be on this villager's own marked list, so it only pursues players marked
     * through activateAgainstPlayer.
     */
    public static boolean canTargetPlayer(Villager villager, Player player) {
        return !villager.m_6162_()
                && isActive(villager)
                && player.m_6084_()
                && !player.m_5833_()
                && isMarkedPlayer(villager, player.m_20148_())
                && villager.m_20280_(player) <= ALERT_RADIUS_SQUARED;
    }

    public static boolean canTargetHostile(Villager villager, LivingEntity hostile) {
        return isActive(villager) && canEngageAutomaticHostile(villager, hostile);
    }

    /**
     * Does not require the mode to be active, which lets the tick search use it to start
     * activation. canTargetHostile adds the active check.
     */
    public static boolean canEngageAutomaticHostile(Villager villager, LivingEntity hostile) {
        return !villager.m_6162_()
                && isAutomaticHostile(hostile)
                && hostile.m_6084_()
                && villager.m_6779_(hostile)
                && villager.m_20280_(hostile) <= AUTOMATIC_HOSTILE_RADIUS_SQUARED;
    }

    public static boolean isValidTarget(Villager villager, LivingEntity target) {
        return target instanceof Player player
                ? canTargetPlayer(villager, player)
                : target != null && canTargetHostile(villager, target);
    }

    /**
     * Stamps the next allowed time on success. Example: a success at game time 500 stores 536, so
     * a call at 520 fails and one at 536 succeeds. A missing key reads 0, so the first attack is
     * allowed at once.
     */
    public static boolean tryStartAttack(Villager villager) {
        if (villager.m_6162_() || !isActive(villager)) {
            return false;
        }

        CompoundTag data = villager.getPersistentData();
        long gameTime = villager.m_9236_().m_46467_();
        if (gameTime < data.m_128454_(NEXT_ATTACK_AT)) {
            return false;
        }

        data.m_128356_(NEXT_ATTACK_AT, gameTime + ATTACK_COOLDOWN_TICKS);
        return true;
    }

    public static boolean isRevengeWeapon(ItemStack stack) {
        // The marker tag separates the sword this class creates from any other stack of item
        // f_42420_.
        return stack.m_150930_(Items.f_42420_)
                && stack.m_41782_()
                && stack.m_41783_().m_128471_(REVENGE_WEAPON);
    }

    public static void clearTransientBrainState(Villager villager) {
        villager.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        villager.m_6274_().m_21936_(MemoryModuleType.f_26371_);
        villager.m_6274_().m_21936_(MemoryModuleType.f_26374_);
        villager.m_6274_().m_21936_(MemoryModuleType.f_26375_);
    }

    private static boolean beginOrRefresh(Villager villager) {
        if (villager.m_6162_()) {
            deactivate(villager);
            return false;
        }

        CompoundTag data = villager.getPersistentData();
        // Originals are saved only on entering the mode, so a refresh never overwrites them with
        // the sword or the aggressive speed.
        boolean newlyActive = !data.m_128471_(ACTIVE);
        if (newlyActive) {
            data.m_128379_(ACTIVE, true);
            data.m_128365_(ORIGINAL_MAIN_HAND, villager.m_21205_().m_41739_(new CompoundTag()));

            AttributeInstance movementSpeed = villager.m_21051_(Attributes.f_22279_);
            if (movementSpeed != null) {
                data.m_128347_(ORIGINAL_MOVEMENT_SPEED, movementSpeed.m_22115_());
            }
        }

        data.m_128356_(EXPIRES_AT, villager.m_9236_().m_46467_() + CALM_DELAY_TICKS);
        equipRevengeWeapon(villager);
        applyAggressiveMovementSpeed(villager);
        villager.m_21561_(true);
        interruptVanillaActions(villager);

        if (newlyActive) {
            villager.m_5496_(SoundEvents.f_12507_, 1.0F, 1.0F);
        }

        return true;
    }

    private static void equipRevengeWeapon(Villager villager) {
        // Skipping a sword that is already held avoids making a new stack every tick.
        if (villager.m_6162_() || isRevengeWeapon(villager.m_21205_())) {
            return;
        }

        ItemStack sword = new ItemStack(Items.f_42420_);
        sword.m_41784_().m_128379_(REVENGE_WEAPON, true);
        villager.m_8061_(EquipmentSlot.MAINHAND, sword);
        villager.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    private static void applyAggressiveMovementSpeed(Villager villager) {
        AttributeInstance movementSpeed = villager.m_21051_(Attributes.f_22279_);
        if (movementSpeed == null) {
            return;
        }

        CompoundTag data = villager.getPersistentData();
        // Saves the base only when no snapshot exists, so the value saved on entry is not replaced
        // with 0.297.
        if (!data.m_128425_(ORIGINAL_MOVEMENT_SPEED, 99)) {
            data.m_128347_(ORIGINAL_MOVEMENT_SPEED, movementSpeed.m_22115_());
        }

        if (Double.compare(movementSpeed.m_22115_(), AGGRESSIVE_MOVEMENT_SPEED) != 0) {
            movementSpeed.m_22100_(AGGRESSIVE_MOVEMENT_SPEED);
        }
        villager.m_6858_(false);
    }

    private static void restoreMovementSpeed(Villager villager, CompoundTag data) {
        if (!data.m_128425_(ORIGINAL_MOVEMENT_SPEED, 99)) {
            return;
        }

        AttributeInstance movementSpeed = villager.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            movementSpeed.m_22100_(data.m_128459_(ORIGINAL_MOVEMENT_SPEED));
        }
    }

    /**
     * Runs on entry, on every refresh and on every active tick, so any of these vanilla states is
     * cut off again as soon as it begins.
     */
    private static void interruptVanillaActions(Villager villager) {
        clearTransientBrainState(villager);

        if (villager.m_5803_()) {
            villager.m_5796_();
        }

        if (villager.m_7962_() instanceof ServerPlayer player) {
            player.m_6915_();
        }

        villager.m_7189_(null);
    }

    /**
     * A repeated id returns early. The put at the end stores the list even when it was newly
     * created for a missing key.
     */
    private static void addPlayerTarget(Villager villager, UUID playerId) {
        CompoundTag data = villager.getPersistentData();
        // 8 is the string tag type
        ListTag targets = data.m_128437_(PLAYER_TARGETS, 8);
        String id = playerId.toString();

        for (int i = 0; i < targets.size(); i++) {
            if (id.equals(targets.m_128778_(i))) {
                return;
            }
        }

        targets.add(StringTag.m_129297_(id));
        data.m_128365_(PLAYER_TARGETS, targets);
    }

    /**
     * A missing list means no player is marked.
     */
    private static boolean isMarkedPlayer(Villager villager, UUID playerId) {
        ListTag targets = villager.getPersistentData().m_128437_(PLAYER_TARGETS, 8);
        String id = playerId.toString();

        for (int i = 0; i < targets.size(); i++) {
            if (id.equals(targets.m_128778_(i))) {
                return true;
            }
        }

        return false;
    }
}
