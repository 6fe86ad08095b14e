// Stand-in for Minecraft's Mob, not the game: a target, two goal selectors, a path and drop chances.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;

    protected Mob(EntityType type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /**
     * Does nothing here; the game's Mob stores the aggressive flag in the entity's synced data.
     */
    public void m_21561_(boolean aggressive) {
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public float getDropChance(EquipmentSlot slot) {
        return dropChances.getOrDefault(slot, 0.085F);
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    // Hits for the mob's attack damage; like the game, a mob without that attribute cannot hit.
    public boolean m_7327_(Entity target) {
        AttributeInstance damage = m_21051_(Attributes.f_22281_);
        if (damage == null) {
            throw new IllegalArgumentException("Can't find attack damage attribute");
        }
        return target instanceof LivingEntity living
                && living.hurt(new DamageSource(this), (float) damage.m_22115_());
    }

    /**
     * Ticks the two selectors and nothing else; the game ticks them in its server-side AI step,
     * along with sensing and navigation.
     */
    public void aiStep() {
        f_21346_.tick();
        f_21345_.tick();
    }
}
