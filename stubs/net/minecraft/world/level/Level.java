// Stand-in for Minecraft's Level, not the game: the entities in it, the game time and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Concrete here; the game's Level is abstract.
 */
public class Level {
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean contains(Entity entity) {
        return entities.contains(entity);
    }

    // As in the game, a cancelled EntityJoinLevelEvent keeps the entity out.
    public void add(Entity entity) {
        if (!MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)) && !entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof LivingEntity living && living.m_6084_()) {
                // The post result is ignored, unlike the game, where a cancelled living tick skips
                // the entity's update.
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
                if (living instanceof Mob mob) {
                    mob.aiStep();
                }
            }
        }
    }
}
