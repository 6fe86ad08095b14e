// Stand-in for Minecraft's SoundEvents, not the game.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12507_ = new SoundEvent("entity.villager.no");

    private SoundEvents() {
    }
}
