// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hurt and heal.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
    public float f_20883_;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private float health;
    private float lastHurt;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = m_21233_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * hurt: posts LivingAttackEvent first; a cancelled event or a blocked source deals nothing. A hit
     * opens a 20-tick window; in its first half only a larger hit lands, dealing the difference.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || m_21275_(source) || health <= 0.0F) {
            return false;
        }
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            // Health drops straight by the amount; Minecraft's actuallyHurt first applies armor,
            // enchantments, resistance and absorption.
            m_21153_(health - (amount - lastHurt));
        } else {
            f_19802_ = 20;
            m_21153_(health - amount);
        }
        lastHurt = amount;
        return true;
    }

    /** isDamageSourceBlocked: whether a shield stops this source. */
    public boolean m_21275_(DamageSource source) {
        // Always false here; Minecraft's is true when a raised shield faces the source.
        return false;
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the effect outright; Minecraft merges with a stronger or longer
        // one and may refuse it.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_6234_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? attribute.defaultValue() : instance.m_22135_();
    }

    public DamageSources m_269291_() {
        return damageSources;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        m_8107_();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
    }

    /** aiStep: what the entity does on its own each tick. */
    protected void m_8107_() {
    }
}
