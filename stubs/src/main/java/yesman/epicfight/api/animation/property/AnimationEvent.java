// Stand-in for Epic Fight's AnimationEvent: code run at a time, or over a period, of an animation, on its side.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class AnimationEvent {
    public enum Side { CLIENT, SERVER, BOTH }

    @FunctionalInterface
    public interface AnimationEventConsumer {
        void fire(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, Object params);
    }

    private final AnimationEventConsumer event;
    private final Side side;

    AnimationEvent(AnimationEventConsumer event, Side side) {
        this.event = event;
        this.side = side;
    }

    /** Fires when due in the tick from prevElapsed to elapsed and the level is on this event's side. */
    public void tick(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, float prevElapsed, float elapsed) {
        boolean client = entitypatch.getOriginal().m_9236_().f_46443_;
        if ((side == Side.BOTH || (side == Side.CLIENT) == client) && isDue(prevElapsed, elapsed)) {
            event.fire(entitypatch, animation, null);
        }
    }

    protected abstract boolean isDue(float prevElapsed, float elapsed);

    /** The last time this event can fire. */
    public abstract float endTime();

    public static class InTimeEvent extends AnimationEvent {
        private final float time;

        private InTimeEvent(float time, AnimationEventConsumer event, Side side) {
            super(event, side);
            this.time = time;
        }

        public static InTimeEvent create(float time, AnimationEventConsumer event, Side side) {
            return new InTimeEvent(time, event, side);
        }

        @Override
        protected boolean isDue(float prevElapsed, float elapsed) {
            return prevElapsed < time && time <= elapsed;
        }

        @Override
        public float endTime() {
            return time;
        }
    }

    public static class InPeriodEvent extends AnimationEvent {
        private final float start;
        private final float end;

        private InPeriodEvent(float start, float end, AnimationEventConsumer event, Side side) {
            super(event, side);
            this.start = start;
            this.end = end;
        }

        public static InPeriodEvent create(float start, float end, AnimationEventConsumer event, Side side) {
            return new InPeriodEvent(start, end, event, side);
        }

        @Override
        protected boolean isDue(float prevElapsed, float elapsed) {
            return start <= elapsed && elapsed <= end;
        }

        @Override
        public float endTime() {
            return end;
        }
    }
}
