// Stand-in for Avalon's AnimationAttackResultEvent: runs after an attack animation's hit, with its result.
package com.merlin204.avalon.epicfight.api;

import net.minecraft.world.entity.Entity;

import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class AnimationAttackResultEvent<T> {
    @FunctionalInterface
    public interface Handler {
        void fire(LivingEntityPatch<?> entityPatch, Entity hurtEntity, AttackResult attackResult);
    }

    private final Handler handler;

    protected AnimationAttackResultEvent(Handler handler) {
        this.handler = handler;
    }

    public void fire(LivingEntityPatch<?> entityPatch, Entity hurtEntity, AttackResult attackResult) {
        handler.fire(entityPatch, hurtEntity, attackResult);
    }

    public static class SimpleEvent extends AnimationAttackResultEvent<SimpleEvent> {
        private SimpleEvent(Handler handler) {
            super(handler);
        }

        public static SimpleEvent create(Handler handler) {
            return new SimpleEvent(handler);
        }
    }
}
