// Stand-in for Epic Fight's Animator: plays living animations by motion and action animations tick by tick.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Animator {
    /** One tick of animation time, in seconds. */
    public static final float TICK = 0.05F;
    protected final LivingEntityPatch<?> entitypatch;
    private final Map<LivingMotions, AnimationManager.AnimationAccessor<? extends StaticAnimation>> livingAnimations = new EnumMap<>(LivingMotions.class);
    /** The name of every animation this animator started, in order. */
    public final List<String> played = new ArrayList<>();
    private AnimationPlayer player;

    public Animator(LivingEntityPatch<?> entitypatch) {
        this.entitypatch = entitypatch;
    }

    public void addLivingAnimation(LivingMotions motion, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        livingAnimations.put(motion, animation);
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getLivingAnimation(LivingMotions motion) {
        return livingAnimations.get(motion);
    }

    /**
     * The argument is ignored: this stub has one player, so every call returns the current one, or
     * null before anything has played.
     */
    public AnimationPlayer getPlayerFor(Object layer) {
        return player;
    }

    public boolean isInAction() {
        return player != null && player.getAnimation().isAction();
    }

    /**
     * transitionTime is ignored, so the new animation replaces the old one at once, where Epic
     * Fight blends poses over that time.
     */
    public void playAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float transitionTime) {
        player = new AnimationPlayer(animation);
        played.add(animation.name());
        animation.get().begin(entitypatch);
    }

    /** Advances the current animation one tick; an action that runs out gives way to the living animation. */
    public void tick() {
        AnimationManager.AnimationAccessor<? extends StaticAnimation> living = livingAnimations.get(entitypatch.currentLivingMotion);
        if (!isInAction() && living != null && (player == null || player.getAccessor() != living)) {
            playAnimation(living, 0.0F);
        }
        AnimationPlayer ticking = player;
        if (ticking == null) return;
        StaticAnimation animation = ticking.getAnimation();
        ticking.prevElapsedTime = ticking.elapsedTime;
        ticking.elapsedTime += TICK;
        animation.tick(entitypatch, ticking);
        if (player == ticking && ticking.elapsedTime >= animation.getTotalTime()) {
            if (animation.isRepeat()) {
                ticking.elapsedTime -= animation.getTotalTime();
            } else if (animation.isAction()) {
                player = null;
                living = livingAnimations.get(entitypatch.currentLivingMotion);
                if (living != null) playAnimation(living, 0.0F);
            }
        }
    }
}
