// Stand-in for Minecraft's LivingEntity, not the game: health, a main hand, attributes and a brain.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain brain = new Brain();
    private final RandomSource random = new RandomSource();
    private float health = 20.0F;
    private boolean sleeping;

    protected LivingEntity(EntityType type, Level level) {
        super(type, level);
        type.defaults.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
    }

    public float getHealth() {
        return health;
    }

    // As in the game, LivingAttackEvent comes first, and a cancelled one means no damage.
    public boolean hurt(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) {
            return false;
        }
        // Takes the full amount here, with no armor, invulnerability time or death handling as in
        // the game.
        health -= amount;
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public ItemStack m_21205_() {
        return equipment.getOrDefault(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public Brain m_6274_() {
        return brain;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_5803_() {
        return sleeping;
    }

    public void m_5796_() {
        sleeping = false;
    }

    /**
     * Does nothing here; the game sets the flag and the sprint speed modifier.
     */
    public void m_6858_(boolean sprinting) {
    }

    public void m_6674_(InteractionHand hand) {
    }

    public boolean m_6779_(LivingEntity target) {
        // Checks only life; the game also refuses players on peaceful and invulnerable targets.
        return target.m_6084_();
    }

    public RandomSource m_217043_() {
        return random;
    }
}
