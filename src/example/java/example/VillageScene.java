/*
 * Runs the mod outside the game and narrates what it does. load() constructs VillagerRevenge and
 * registers ModBusEvents and ClientModEvents on the bus their annotation picks. It then posts the
 * attribute and render-layer setup events to MOD_BUS. main() prints the resulting attack damage
 * and villager layers, then builds a level with villagers A, B and C, a baby and a player. It
 * plays out player hits, a trade attempt, ticks, zombie attacks and a calm-down wait, then renders
 * two villagers. VillagerRevengeTest reuses the static renderers after calling load().
 */
package example;

import com.mojang.blaze3d.vertex.PoseStack;

import de.belrivo.villagerrevenge.ModBusEvents;
import de.belrivo.villagerrevenge.RevengeState;
import de.belrivo.villagerrevenge.VillagerRevenge;
import de.belrivo.villagerrevenge.client.ClientModEvents;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

// Does Forge's part on the stand-in in stubs/: loads the mod, plays a village scene, draws two villagers.
public final class VillageScene {
    /**
     * Only MOD-annotated subscribers and the two setup events go here; game events such as
     * LivingAttackEvent go through MinecraftForge.EVENT_BUS.
     */
    public static final EventBus MOD_BUS = new EventBus();
    public static final ItemInHandRenderer ITEM_RENDERER = new ItemInHandRenderer();
    /**
     * One context is shared by VILLAGER_RENDERER and the AddLayers event. Any layer built from the
     * event's context therefore draws through the same ITEM_RENDERER whose draws are printed and
     * tested.
     */
    private static final EntityRendererProvider.Context CONTEXT = new EntityRendererProvider.Context(ITEM_RENDERER);
    public static final VillagerRenderer VILLAGER_RENDERER = new VillagerRenderer(CONTEXT);

    private VillageScene() {
    }

    // Builds the mod, puts each subscriber class on the bus its annotation names and posts the mod bus events.
    public static void load() {
        // The mod instance is built before subscribers are registered, so its constructor's setup
        // is in place when the events are posted.
        new VillagerRevenge();
        for (Class<?> subscriber : List.of(ModBusEvents.class, ClientModEvents.class)) {
            // Each listed class must carry @Mod.EventBusSubscriber; otherwise getAnnotation
            // returns null and this line throws NullPointerException.
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        MOD_BUS.post(new EntityAttributeModificationEvent());
        // The map lets a handler look up the villager renderer by type and add layers to it.
        // Map.of makes the map itself unmodifiable.
        MOD_BUS.post(new EntityRenderersEvent.AddLayers(Map.of(EntityType.f_20492_, VILLAGER_RENDERER), CONTEXT));
    }

    public static void main(String[] args) {
        load();
        System.out.println("loaded " + VillagerRevenge.class.getAnnotation(Mod.class).value()
                + ": villager attack damage " + EntityType.f_20492_.defaults.get(Attributes.f_22281_));
        // Shows whether AddLayers replaced the crossed-arms item layer.
        VILLAGER_RENDERER.f_115291_.forEach(layer -> System.out.println("villager layer " + layer.getClass().getSimpleName()));

        ServerLevel level = new ServerLevel();
        // A holds wheat and B holds the empty stack 4 blocks away. C is at 40, beyond the 30-block
        // alert radius the tests check. The baby at (2, 2) holds a poppy.
        Villager a = villager(level, 0, 0, new ItemStack(new Item("wheat")));
        Villager b = villager(level, 4, 0, ItemStack.f_41583_);
        Villager c = villager(level, 40, 0, ItemStack.f_41583_);
        Villager baby = villager(level, 2, 2, new ItemStack(new Item("poppy")));
        baby.setBaby(true);
        ServerPlayer player = place(level, new ServerPlayer(level), 1, 0);
        Runnable villagers = () -> {
            status("A", a);
            status("B", b);
            status("C", c);
            status("baby", baby);
        };

        // The player at x 1 hits A, which by the tests' rules angers A and B but not C or the
        // unalertable baby.
        player.attack(a, 1.0F);
        System.out.println("the player hits A");
        villagers.run();
        System.out.println("the player talks to B: " + player.interactOn(b));
        for (int i = 0; i < 80; i++) {
            // Health is compared around each tick, so only ticks where damage landed print; in the
            // tests an angry villager in reach hits every 36 ticks.
            float health = player.getHealth();
            level.tick();
            if (player.getHealth() < health) {
                System.out.println("tick " + level.m_46467_() + ": A hits the player, health " + player.getHealth());
            }
        }

        // The zombie at 44 is 4 blocks from C, inside the 6-block range that a tick's scan reacts
        // to.
        Zombie nearC = place(level, new Zombie(level), 44, 0);
        level.tick();
        System.out.println("a zombie comes within 4 blocks of C");
        status("C", c);
        // At x 100 the player is out of every villager's 30-block range, so it no longer takes
        // priority over the zombie as a target.
        player.setPos(100, 0, 0);
        // At (4, 3) this zombie is 3 blocks from B and 5 from A, both inside the 6-block alert
        // range around it.
        Zombie attacker = place(level, new Zombie(level), 4, 3);
        attacker.m_7327_(b);
        System.out.println("the player has left; a zombie hits B");
        villagers.run();

        nearC.setPos(200, 0, 0);
        attacker.setPos(200, 0, 0);
        // The <= runs CALM_DELAY_TICKS + 1 ticks, one more than the tests need to calm a villager
        // after its last alert.
        for (int i = 0; i <= RevengeState.CALM_DELAY_TICKS; i++) {
            level.tick();
        }
        System.out.println("tick " + level.m_46467_() + ", nothing near");
        status("A", a);
        System.out.println("the player talks to A: " + player.interactOn(a));

        // Back within reach, the player hits A again so A is angry when rendered.
        player.setPos(1, 0, 0);
        player.attack(a, 1.0F);
        PoseStack pose = new PoseStack();
        // In the tests an angry villager's item is drawn with THIRD_PERSON_RIGHT_HAND and a calm
        // one's with GROUND, so the printout shows each villager's state.
        VILLAGER_RENDERER.render(a, pose, null, 0);
        VILLAGER_RENDERER.render(baby, pose, null, 0);
        // The draws list is static and not cleared here, so it holds every draw made since the
        // renderer was built.
        ITEM_RENDERER.draws.forEach(draw -> System.out.println("client draws " + draw.stack() + " with " + draw.context()));
    }

    /**
     * Equips the villager before adding it, so the item is already in hand when the level takes it
     * in.
     */
    private static Villager villager(Level level, double x, double z, ItemStack held) {
        Villager villager = new Villager(level);
        villager.m_8061_(EquipmentSlot.MAINHAND, held);
        return place(level, villager, x, z);
    }

    private static <T extends Entity> T place(Level level, T entity, double x, double z) {
        entity.setPos(x, 0, z);
        level.add(entity);
        return entity;
    }

    /**
     * Prints the same four things assertAngryAt checks: flag, item, speed (0.297 while angry) and
     * target.
     */
    private static void status(String name, Villager villager) {
        System.out.println(name + ": angry " + RevengeState.isActive(villager) + ", holds " + villager.m_21205_()
                + ", speed " + villager.m_21051_(Attributes.f_22279_).m_22115_() + ", target "
                + (villager.m_5448_() == null ? "none" : villager.m_5448_().getClass().getSimpleName()));
    }
}
