// Stand-in for Epic Fight's AnimationPlayer: one play of one animation and its elapsed time in seconds.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationPlayer {
    private final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
    float elapsedTime;
    float prevElapsedTime;

    public AnimationPlayer(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor) {
        this.accessor = accessor;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAccessor() {
        return accessor;
    }

    public StaticAnimation getAnimation() {
        return accessor.get();
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public float getPrevElapsedTime() {
        return prevElapsedTime;
    }
}
