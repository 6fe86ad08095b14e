// Stand-in for Minecraft's Zombie, not the game: a monster that hits for 3.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private static final EntityType TYPE = new EntityType(0.6F);

    static {
        TYPE.defaults.put(Attributes.f_22281_, 3.0D);
    }

    public Zombie(Level level) {
        super(TYPE, level);
    }
}
