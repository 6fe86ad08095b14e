// Stand-in for Minecraft's VillagerModel, not the game: a plain model type.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> {
}
