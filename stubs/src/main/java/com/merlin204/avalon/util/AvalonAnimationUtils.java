// Stand-in for Avalon's AvalonAnimationUtils: attack phases from frames, and joint positions in the world.
package com.merlin204.avalon.util;

import com.merlin204.avalon.epicfight.animations.AvalonAttackAnimation;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

public class AvalonAnimationUtils {
    /** Frames are 1/60 s. */
    public static AvalonAttackAnimation.AvalonPhase createSimplePhase(int start, int contact, int end, InteractionHand hand, Joint joint, Collider collider) {
        return new AvalonAttackAnimation.AvalonPhase(start / 60.0F, contact / 60.0F, end / 60.0F, hand, joint, collider, StunType.SHORT);
    }

    /** The entity's position plus the joint's offset turned by the entity's yaw. */
    public static Vec3 getJointWorldPos(LivingEntityPatch<?> entitypatch, Joint joint) {
        LivingEntity entity = entitypatch.getOriginal();
        Vec3 offset = joint == null ? Vec3.ZERO : joint.offset();
        return entity.m_20182_().m_82549_(offset.m_82524_(-entity.m_146908_() * ((float) Math.PI / 180F)));
    }
}
