// Stand-in for Avalon's AnimationAttackEvent: runs before an attack animation's hit, and may change its damage source.
package com.merlin204.avalon.epicfight.api;

import net.minecraft.world.entity.Entity;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class AnimationAttackEvent<T> {
    @FunctionalInterface
    public interface Handler {
        void fire(LivingEntityPatch<?> entityPatch, Entity hurtEntity, EpicFightDamageSource damageSource);
    }

    private final Handler handler;

    protected AnimationAttackEvent(Handler handler) {
        this.handler = handler;
    }

    public void fire(LivingEntityPatch<?> entityPatch, Entity hurtEntity, EpicFightDamageSource damageSource) {
        handler.fire(entityPatch, hurtEntity, damageSource);
    }

    public static class SimpleEvent extends AnimationAttackEvent<SimpleEvent> {
        private SimpleEvent(Handler handler) {
            super(handler);
        }

        public static SimpleEvent create(Handler handler) {
            return new SimpleEvent(handler);
        }
    }
}
