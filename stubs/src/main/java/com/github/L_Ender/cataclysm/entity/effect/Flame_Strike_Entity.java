// Stand-in for Cataclysm's flame strike: keeps where and how it strikes.
package com.github.L_Ender.cataclysm.entity.effect;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Only stores its settings and never deals damage, unlike Cataclysm's flame strike, which burns
 * entities within its radius.
 */
public class Flame_Strike_Entity extends Entity {
    public final int duration;
    public final int wait;
    public final int delay;
    public final float radius;
    public final float damage;
    public final float hpDamage;
    public final boolean soul;
    public final LivingEntity caster;

    public Flame_Strike_Entity(Level level, double x, double y, double z, float yRot, int duration, int wait, int delay, float radius, float damage, float hpDamage, boolean soul, LivingEntity caster) {
        super(ModEntities.FLAME_STRIKE.get(), level);
        m_6034_(x, y, z);
        m_146922_(yRot);
        this.duration = duration;
        this.wait = wait;
        this.delay = delay;
        this.radius = radius;
        this.damage = damage;
        this.hpDamage = hpDamage;
        this.soul = soul;
        this.caster = caster;
    }
}
