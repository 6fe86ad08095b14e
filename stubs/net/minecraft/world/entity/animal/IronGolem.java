// Stand-in for Minecraft's IronGolem, not the game: made by a player or by the village.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
    private static final EntityType TYPE = new EntityType(1.4F);
    private final boolean playerCreated;

    public IronGolem(Level level, boolean playerCreated) {
        super(TYPE, level);
        this.playerCreated = playerCreated;
    }

    public boolean m_28876_() {
        return playerCreated;
    }
}
