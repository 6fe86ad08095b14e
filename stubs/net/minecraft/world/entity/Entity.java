// Stand-in for Minecraft's Entity, not the game: a position, a box, an id and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private static int nextId;

    public final EntityType type;
    private final Level level;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;

    protected Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public AABB m_20191_() {
        double half = type.width / 2.0D;
        // Height is fixed at 1.95 here; the game takes it from the type's dimensions.
        return new AABB(x - half, y, z - half, x + half, y + 1.95D, z + half);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_6084_() {
        // Alive means held by the level here; the game checks only that it was not removed.
        return level.contains(this);
    }

    public UUID m_20148_() {
        return uuid;
    }

    public int m_19879_() {
        return id;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.sounds.add(sound);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    // What talking to this entity does when no handler cancels it.
    public InteractionResult interact(Player player) {
        return InteractionResult.PASS;
    }
}
