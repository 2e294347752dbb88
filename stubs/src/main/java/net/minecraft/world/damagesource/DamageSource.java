// Stand-in for Minecraft's DamageSource: who caused the damage and from where.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    public Entity m_7639_() {
        return entity;
    }

    public Vec3 m_7270_() {
        return entity == null ? null : entity.m_20182_();
    }
}
