// Stand-in for Avalon's AvalonEventUtils: ready-made animation events.
package com.merlin204.avalon.util;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.property.AnimationEvent;

public class AvalonEventUtils {
    /** From start to end frame, moves the entity toward its target by speed blocks a tick, stopping stopAt blocks short. */
    public static AnimationEvent.InPeriodEvent chaseToTarget(int startFrame, int endFrame, float speed, float stopAt) {
        return AnimationEvent.InPeriodEvent.create(startFrame / 60.0F, endFrame / 60.0F, (entitypatch, animation, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            LivingEntity target = entitypatch.getTarget();
            if (target == null) return;
            Vec3 toTarget = new Vec3(target.m_20185_() - entity.m_20185_(), 0, target.m_20189_() - entity.m_20189_());
            double step = Math.min(speed, toTarget.m_82553_() - stopAt);
            if (step <= 0) return;
            Vec3 next = entity.m_20182_().m_82549_(toTarget.m_82541_().m_82490_(step));
            entity.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        }, AnimationEvent.Side.BOTH);
    }

    /** From start to end frame, turns the entity toward its target by at most limit degrees a tick. */
    public static AnimationEvent.InPeriodEvent rotateToTarget(int startFrame, int endFrame, float limit) {
        return AnimationEvent.InPeriodEvent.create(startFrame / 60.0F, endFrame / 60.0F, (entitypatch, animation, params) -> {
            LivingEntity target = entitypatch.getTarget();
            if (target != null) entitypatch.rotateTo(target, limit, false);
        }, AnimationEvent.Side.BOTH);
    }

    public static AnimationEvent.InTimeEvent simpleSound(int frame, SoundEvent sound, float volume, float pitch) {
        return AnimationEvent.InTimeEvent.create(frame / 60.0F, (entitypatch, animation, params) -> entitypatch.getOriginal().m_5496_(sound, volume, pitch), AnimationEvent.Side.BOTH);
    }
}
