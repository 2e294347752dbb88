// Stand-in for Epic Fight's StaticAnimation: a living animation with no clip here; it lasts one second.
package yesman.epicfight.api.animation.types;

import net.minecraftforge.event.entity.living.LivingAttackEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class StaticAnimation {
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
    protected final AssetAccessor<? extends Armature> armature;
    private final boolean repeat;

    /**
     * transitionTime is not kept in this stub, unlike Epic Fight's StaticAnimation, which stores
     * it as the blend-in time.
     */
    public StaticAnimation(float transitionTime, boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this.repeat = repeat;
        this.accessor = accessor;
        this.armature = armature;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isAction() {
        return false;
    }

    public float getTotalTime() {
        return 1.0F;
    }

    public void begin(LivingEntityPatch<?> entitypatch) {
    }

    public void tick(LivingEntityPatch<?> entitypatch, AnimationPlayer player) {
    }

    /** The entity playing this animation is being attacked. */
    public void onBeAttacked(LivingEntityPatch<?> entitypatch, LivingAttackEvent event, AnimationPlayer player) {
    }
}
