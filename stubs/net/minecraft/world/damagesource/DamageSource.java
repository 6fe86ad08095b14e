// Stand-in for Minecraft's DamageSource, not the game: who caused the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causer;

    public DamageSource(Entity causer) {
        this.causer = causer;
    }

    public Entity m_7639_() {
        return causer;
    }
}
