// Stand-in for Cataclysm's screen shake: an entity that shakes the screens near it.
package com.github.L_Ender.cataclysm.entity.effect;

import com.github.L_Ender.cataclysm.init.ModEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ScreenShake_Entity extends Entity {
    public final float radius;
    public final float magnitude;
    public final int duration;
    public final int fadeDuration;

    public ScreenShake_Entity(Level level, Vec3 position, float radius, float magnitude, int duration, int fadeDuration) {
        super(ModEntities.SCREEN_SHAKE.get(), level);
        m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
        this.radius = radius;
        this.magnitude = magnitude;
        this.duration = duration;
        this.fadeDuration = fadeDuration;
    }

    /** Spawns a shake; entities are spawned by the server only. */
    public static void ScreenShake(Level level, Vec3 position, float radius, float magnitude, int duration, int fadeDuration) {
        if (!level.f_46443_) level.m_7967_(new ScreenShake_Entity(level, position, radius, magnitude, duration, fadeDuration));
    }
}
