// Stand-in for Avalon's AnimationBeAttackEvent: handles attacks on the entity while its animation is in a window.
package com.merlin204.avalon.epicfight.api;

import net.minecraftforge.event.entity.living.LivingAttackEvent;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class AnimationBeAttackEvent {
    @FunctionalInterface
    public interface Handler {
        void fire(LivingEntityPatch<?> entityPatch, LivingAttackEvent event);
    }

    public static class InPeriodEvent extends AnimationBeAttackEvent {
        private final float start;
        private final float end;
        private final Handler handler;

        private InPeriodEvent(float start, float end, Handler handler) {
            this.start = start;
            this.end = end;
            this.handler = handler;
        }

        public static InPeriodEvent create(float start, float end, Handler handler) {
            return new InPeriodEvent(start, end, handler);
        }

        public void fire(LivingEntityPatch<?> entityPatch, LivingAttackEvent event, float elapsed) {
            if (start <= elapsed && elapsed <= end) handler.fire(entityPatch, event);
        }
    }
}
