// Stand-in for Minecraft's Player, not the game: hits and talks to entities.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private static final EntityType TYPE = new EntityType(0.6F);
    private boolean spectator;

    public Player(Level level) {
        super(TYPE, level);
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean attack(LivingEntity target, float amount) {
        return target.hurt(new DamageSource(this), amount);
    }

    // A cancelled EntityInteract answers with its cancellation result instead of the entity's own.
    public InteractionResult interactOn(Entity target) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(target);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : target.interact(this);
    }
}
