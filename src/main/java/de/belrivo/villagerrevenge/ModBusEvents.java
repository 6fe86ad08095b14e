/*
 * Gives entity type f_20492_ a base value of 1.0 for attribute f_22281_ during attribute setup,
 * through a handler that the annotation subscribes to the mod event bus.
 */
package de.belrivo.villagerrevenge;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = VillagerRevenge.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class ModBusEvents {

    private ModBusEvents() {
    }

    @SubscribeEvent
    public static void addVillagerAttackDamage(EntityAttributeModificationEvent event) {
        // Skipped when the type already has the attribute, so an existing base value is left in
        // place.
        if (!event.has(EntityType.f_20492_, Attributes.f_22281_)) {
            event.add(EntityType.f_20492_, Attributes.f_22281_, 1.0D);
        }
    }
}
