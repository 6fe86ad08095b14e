/*
 * Replaces the villager renderer's plain crossed-arms item layer with RevengeVillagerItemLayer
 * when the client mod bus adds entity render layers, so held items are drawn by the revenge-aware
 * layer.
 */
package de.belrivo.villagerrevenge.client;

import de.belrivo.villagerrevenge.VillagerRevenge;

import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = VillagerRevenge.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    /**
     * Holds only a static event handler, so it is never instantiated.
     */
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void addVillagerItemLayer(EntityRenderersEvent.AddLayers event) {
        VillagerRenderer renderer = (VillagerRenderer) event.getEntityRenderer(EntityType.f_20492_);

        // Nothing is swapped when no renderer exists for this entity type.
        if (renderer == null) {
            return;
        }

        // Replace the vanilla crossed-arms item layer with the revenge-aware one
        renderer.f_115291_.removeIf(layer -> layer.getClass() == CrossedArmsItemLayer.class);
        // The exact-class test in removeIf leaves subclasses such as this layer untouched, so only
        // the plain layer goes before the new one is added.
        renderer.m_115326_(new RevengeVillagerItemLayer(renderer, event.getContext().m_234598_()));
    }
}
