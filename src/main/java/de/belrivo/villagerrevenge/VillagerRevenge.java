/*
 * Mod entry point: its constructor registers RevengeEvents' static handlers on the Forge game bus,
 * while ModBusEvents subscribes itself through its annotation.
 */
package de.belrivo.villagerrevenge;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod(VillagerRevenge.MOD_ID)
public final class VillagerRevenge {

    public static final String MOD_ID = "villager_revenge";

    public VillagerRevenge() {
        MinecraftForge.EVENT_BUS.register(RevengeEvents.class);
    }
}
