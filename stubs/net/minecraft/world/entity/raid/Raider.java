// Stand-in for Minecraft's Raider, not the game.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Concrete here; the game's Raider is abstract.
 */
public class Raider extends Monster {
    private static final EntityType TYPE = new EntityType(0.6F);

    public Raider(Level level) {
        super(TYPE, level);
    }
}
