// Stand-in for Forge's PlayerInteractEvent, not Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds no player or hand, which the game's event carries.
 */
public class PlayerInteractEvent extends Event {
    private InteractionResult cancellationResult = InteractionResult.PASS;

    public InteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(InteractionResult result) {
        this.cancellationResult = result;
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Entity target) {
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
