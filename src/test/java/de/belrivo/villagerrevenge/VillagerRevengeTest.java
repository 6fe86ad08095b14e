/*
 * Tests the mod's revenge behaviour after VillageScene.load() has wired the mod up once for the
 * whole class. Each test builds its own ServerLevel and places villagers, players, zombies and
 * golems on the x axis, so distances equal differences in x. It then drives the mod through
 * attacks, ticks, trades and renders. assertAngryAt and assertCalm check the outcome. The villager
 * type's default attributes and VillageScene's renderers are static and shared between tests, so a
 * test that changes them restores or clears them first.
 */
package de.belrivo.villagerrevenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import de.belrivo.villagerrevenge.client.RevengeVillagerItemLayer;

import example.VillageScene;

import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VillagerRevengeTest {
    /**
     * A single shared Item, so the wheat handed to a villager and the wheat checked after it calms
     * are the same object.
     */
    private static final Item WHEAT = new Item("wheat");

    /**
     * Runs once per class, because load() registers subscribers and posts setup events on buses
     * that live for the whole run.
     */
    @BeforeAll
    static void loadMod() {
        VillageScene.load();
    }

    private static <T extends Entity> T add(Level level, T entity, double x) {
        entity.setPos(x, 0, 0);
        level.add(entity);
        return entity;
    }

    private static Villager villager(Level level, double x) {
        return add(level, new Villager(level), x);
    }

    private static ServerPlayer player(Level level, double x) {
        return add(level, new ServerPlayer(level), x);
    }

    /**
     * 0.297 is the speed an angry villager must have whatever it had before; the tick test sets
     * 0.5 first to prove this.
     */
    private static void assertAngryAt(Villager villager, Entity target) {
        assertTrue(RevengeState.isActive(villager));
        assertTrue(RevengeState.isRevengeWeapon(villager.m_21205_()));
        assertEquals(0.297D, villager.m_21051_(Attributes.f_22279_).m_22115_());
        assertSame(target, villager.m_5448_());
    }

    /**
     * Does not check item or speed; the tick test checks those restorations itself.
     */
    private static void assertCalm(Villager villager) {
        assertFalse(RevengeState.isActive(villager));
        assertNull(villager.m_5448_());
    }

    @Test
    void loadingGivesVillagersAttackDamageAndKeepsAnEarlierValue() {
        // 1.0 comes from the mod's attribute event, since the villager type's defaults start with
        // movement speed only.
        assertEquals(1.0D, EntityType.f_20492_.defaults.get(Attributes.f_22281_));
        // Writes 2.5 through add and then posts a fresh event. put returning 2.5 proves the mod
        // kept the earlier value, and the put also restores 1.0 for later tests.
        new EntityAttributeModificationEvent().add(EntityType.f_20492_, Attributes.f_22281_, 2.5D);
        VillageScene.MOD_BUS.post(new EntityAttributeModificationEvent());
        assertEquals(2.5D, EntityType.f_20492_.defaults.put(Attributes.f_22281_, 1.0D));
    }

    @Test
    void goalsAreInstalledOncePerVillagerOnTheServerOnly() {
        ServerLevel level = new ServerLevel();
        Villager villager = villager(level, 0);
        // A second add of the same villager; the counts below stay 1 and 2 rather than doubling.
        level.add(villager);
        assertEquals(1, villager.f_21345_.count());
        assertEquals(2, villager.f_21346_.count());
        // Level(true) is a client level, where no goals may be installed.
        Level client = new Level(true);
        assertEquals(0, villager(client, 0).f_21346_.count());
    }

    @Test
    void playerHitAlertsAdultVillagersWithin30BlocksAndGolemsCountUnlessPlayerMade() {
        ServerLevel level = new ServerLevel();
        Villager victim = villager(level, 0);
        // edge sits exactly on 30 and is alerted; far at (22, 0, 22) is sqrt(968), about 31.1
        // blocks away, and stays calm.
        Villager edge = villager(level, 30);
        Villager far = villager(level, 0);
        far.setPos(22, 0, 22);
        Villager baby = new Villager(level);
        baby.setBaby(true);
        add(level, baby, 1);
        ServerPlayer player = player(level, 2);
        player.attack(victim, 1.0F);
        assertAngryAt(victim, player);
        assertAngryAt(edge, player);
        assertCalm(far);
        assertCalm(baby);

        ServerLevel golems = new ServerLevel();
        Villager villager = villager(golems, 0);
        ServerPlayer other = player(golems, 2);
        // The golem built with true leaves the villager calm, while the one built with false
        // angers it.
        other.attack(new IronGolem(golems, true), 1.0F);
        assertCalm(villager);
        other.attack(new IronGolem(golems, false), 1.0F);
        assertAngryAt(villager, other);
    }

    @Test
    void zombieHitAlertsVillagersWithin6BlocksOfItButAMarkedPlayerKeepsPriority() {
        ServerLevel level = new ServerLevel();
        Villager victim = villager(level, 0);
        Villager besideZombie = villager(level, 6);
        // far is 1 block from the victim but 7 from the zombie at 6, while besideZombie shares the
        // zombie's spot. Only besideZombie being alerted shows the radius is measured from the
        // zombie.
        Villager far = villager(level, -1);
        Zombie zombie = add(level, new Zombie(level), 6);
        zombie.m_7327_(victim);
        assertAngryAt(victim, zombie);
        assertAngryAt(besideZombie, zombie);
        assertCalm(far);

        ServerPlayer player = player(level, -2);
        // The player hits far first, so the later zombie hit must not replace the player as far's
        // target.
        player.attack(far, 1.0F);
        add(level, new Zombie(level), 1).m_7327_(far);
        assertAngryAt(far, player);
    }

    @Test
    void tickScansForHostilesRearmsDropsTargetsComplainsAndCalmsAtTheDeadline() {
        ServerLevel level = new ServerLevel();
        Villager villager = villager(level, 0);
        villager.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(WHEAT));
        // At 6.5 blocks the zombie is out of scan range, and moving it to 6 makes the next tick
        // alert the villager.
        Zombie zombie = add(level, new Zombie(level), 6.5);
        level.tick();
        assertCalm(villager);
        zombie.setPos(6, 0, 0);
        level.tick();
        assertAngryAt(villager, zombie);
        zombie.setPos(50, 0, 0);

        ServerPlayer player = player(level, 10);
        player.attack(villager, 1.0F);
        // Wheat and speed 0.5 overwrite the angry state; the 40 ticks must bring back the revenge
        // weapon and 0.297.
        villager.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(WHEAT));
        villager.m_21051_(Attributes.f_22279_).m_22100_(0.5D);
        // A baseline count, so new complaint sounds made during the ticks can be detected.
        int sounds = level.sounds.size();
        for (int i = 0; i < 40; i++) {
            level.tick();
        }
        assertAngryAt(villager, player);
        assertTrue(level.sounds.size() > sounds);
        // At 31 blocks the player is past the 30-block limit, and one tick drops it as target.
        player.setPos(31, 0, 0);
        level.tick();
        assertNull(villager.m_5448_());

        // No tick runs between here and the attack, so the attack's calm deadline is this value.
        // After ticking to deadline - 1 the villager is still angry, and the next tick calms it.
        long deadline = level.m_46467_() + RevengeState.CALM_DELAY_TICKS;
        player.setPos(10, 0, 0);
        player.attack(villager, 1.0F);
        while (level.m_46467_() < deadline - 1) {
            level.tick();
        }
        assertTrue(RevengeState.isActive(villager));
        level.tick();
        assertCalm(villager);
        assertTrue(villager.m_21205_().m_150930_(WHEAT));
        assertEquals(0.5D, villager.m_21051_(Attributes.f_22279_).m_22115_());
        // 0.085 matches Minecraft's default equipment drop chance.
        assertEquals(0.085F, villager.getDropChance(EquipmentSlot.MAINHAND));
        // Type 99 accepts any number, so this shows the saved-speed entry was removed.
        assertFalse(villager.getPersistentData().m_128425_("villager_revenge.original_movement_speed", 99));

        player.attack(villager, 1.0F);
        // A villager that becomes a baby calms on the next tick and gets its wheat back.
        villager.setBaby(true);
        level.tick();
        assertCalm(villager);
        assertTrue(villager.m_21205_().m_150930_(WHEAT));
    }

    @Test
    void tradingIsRefusedWhileAngryButAPlainSwordDoesNotCount() {
        ServerLevel level = new ServerLevel();
        Villager villager = villager(level, 0);
        villager.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
        ServerPlayer player = player(level, 5);
        // Holding this item and ticking still leaves trading open, so the item alone does not make
        // the villager angry.
        level.tick();
        assertEquals(InteractionResult.SUCCESS, player.interactOn(villager));
        assertSame(villager, player.trade);
        player.attack(villager, 1.0F);
        // The hit closes the open trade on both sides and later refuses new ones.
        assertNull(player.trade);
        assertNull(villager.m_7962_());
        assertEquals(InteractionResult.FAIL, player.interactOn(villager));
    }

    @Test
    void angryVillagerChoosesItsTargetAndHitsInReachEvery36Ticks() {
        ServerLevel level = new ServerLevel();
        Villager villager = villager(level, 0);
        ServerPlayer player = player(level, 1);
        player.attack(villager, 1.0F);
        // Clearing the target checks that a tick picks the marked player in range again.
        villager.m_6710_(null);
        level.tick();
        assertSame(player, villager.m_5448_());
        // One hit on the first tick takes the player from 20 to 19, the villager's attack damage
        // of 1.0.
        assertEquals(19.0F, player.getHealth());
        // Ticks 2 to 36 leave health at 19, and tick 37 takes it to 18, one hit per 36 ticks.
        for (int i = 1; i < 36; i++) {
            level.tick();
        }
        assertEquals(19.0F, player.getHealth());
        level.tick();
        assertEquals(18.0F, player.getHealth());
    }

    @Test
    void clientDrawsOnlyTheRevengeSwordInTheRightHand() {
        // Uses getClass() == instead of instanceof, so only the exact vanilla class must be gone
        // and a subclass would pass.
        assertFalse(VillageScene.VILLAGER_RENDERER.f_115291_.stream().anyMatch(l -> l.getClass() == CrossedArmsItemLayer.class));
        assertTrue(VillageScene.VILLAGER_RENDERER.f_115291_.stream().anyMatch(l -> l instanceof RevengeVillagerItemLayer));
        ServerLevel level = new ServerLevel();
        Villager villager = villager(level, 0);
        player(level, 1).attack(villager, 1.0F);
        // plain is never added to the level and holds the same item, so it is drawn by whichever
        // layer handles calm villagers.
        Villager plain = new Villager(level);
        plain.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
        // Cleared because ITEM_RENDERER is static and other renders may already have recorded
        // draws.
        VillageScene.ITEM_RENDERER.draws.clear();
        VillageScene.VILLAGER_RENDERER.render(villager, new PoseStack(), null, 0);
        VillageScene.VILLAGER_RENDERER.render(plain, new PoseStack(), null, 0);
        // Reading indices 0 and 1 requires each render to record exactly one draw.
        assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, VillageScene.ITEM_RENDERER.draws.get(0).context());
        assertEquals(ItemDisplayContext.GROUND, VillageScene.ITEM_RENDERER.draws.get(1).context());
    }

    @Test
    void onlyAMarkedLivingNonSpectatorPlayerWithin30BlocksIsTargetedAndMarkedOnce() {
        ServerLevel level = new ServerLevel();
        Villager villager = villager(level, 0);
        ServerPlayer player = player(level, 30);
        ServerPlayer stranger = player(level, 1);
        player.attack(villager, 1.0F);
        player.attack(villager, 1.0F);
        // Two hits store the player once: the list of string tags (type 8) has one entry.
        assertEquals(1, villager.getPersistentData().m_128437_("villager_revenge.player_targets", 8).size());
        assertTrue(RevengeState.canTargetPlayer(villager, player));
        assertFalse(RevengeState.canTargetPlayer(villager, stranger));
        player.setSpectator(true);
        assertFalse(RevengeState.canTargetPlayer(villager, player));
        player.setSpectator(false);
        // 30.1 is just past the 30-block limit.
        player.setPos(30.1, 0, 0);
        assertFalse(RevengeState.canTargetPlayer(villager, player));
        player.setPos(1, 0, 0);
        // 30 damage takes health from 20 to -10, so the player is no longer alive.
        player.hurt(null, 30.0F);
        assertFalse(RevengeState.canTargetPlayer(villager, player));
    }
}
