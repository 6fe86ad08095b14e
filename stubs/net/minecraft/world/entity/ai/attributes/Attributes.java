// Stand-in for Minecraft's Attributes, not the game.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage");
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed");

    private Attributes() {
    }
}
