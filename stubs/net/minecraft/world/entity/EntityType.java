// Stand-in for Minecraft's EntityType, not the game: a width and the default attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class EntityType {
    public static final EntityType f_20492_ = new EntityType(0.6F);

    static {
        f_20492_.defaults.put(Attributes.f_22279_, 0.5D);
    }

    public final float width;
    public final Map<Attribute, Double> defaults = new HashMap<>();

    public EntityType(float width) {
        this.width = width;
    }
}
