// Stand-in for Forge's EntityAttributeModificationEvent, not Forge: edits an entity type's default attributes.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public boolean has(EntityType type, Attribute attribute) {
        return type.defaults.containsKey(attribute);
    }

    public void add(EntityType type, Attribute attribute, double value) {
        type.defaults.put(attribute, value);
    }
}
