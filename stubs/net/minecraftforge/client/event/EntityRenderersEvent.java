// Stand-in for Forge's EntityRenderersEvent, not Forge.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /**
     * Forge's AddLayers also hands out player skins and entity models; this stub keeps only
     * renderers and context.
     */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType, LivingEntityRenderer<?, ?>> renderers;
        private final EntityRendererProvider.Context context;

        public AddLayers(Map<EntityType, LivingEntityRenderer<?, ?>> renderers, EntityRendererProvider.Context context) {
            this.renderers = renderers;
            this.context = context;
        }

        public LivingEntityRenderer<?, ?> getEntityRenderer(EntityType type) {
            return renderers.get(type);
        }

        public EntityRendererProvider.Context getContext() {
            return context;
        }
    }
}
