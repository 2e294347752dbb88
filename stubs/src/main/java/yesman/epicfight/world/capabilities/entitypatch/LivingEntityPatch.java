// Stand-in for Epic Fight's LivingEntityPatch: animator, motion, rotation, attack bookkeeping and hit reactions.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.client.animation.ClientAnimator;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.world.damagesource.StunType;

public abstract class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected Animator animator;
    public LivingMotions currentLivingMotion = LivingMotions.IDLE;
    private final List<Entity> currentlyAttackTriedEntities = new ArrayList<>();
    private final List<LivingEntity> currentlyActuallyHitEntities = new ArrayList<>();
    /** Entities the attack phase whose window is open has already struck. */
    public final Set<Entity> phaseHits = new HashSet<>();

    public record EntityState(boolean inaction) {
    }

    /** The entity joined a level: both sides get an animator, set up by initAnimator. */
    public void onJoinWorld() {
        animator = original.m_9236_().f_46443_ ? new ClientAnimator(this) : new Animator(this);
        initAnimator(animator);
    }

    public void initAnimator(Animator animator) {
    }

    public Animator getAnimator() {
        return animator;
    }

    public ClientAnimator getClientAnimator() {
        return animator instanceof ClientAnimator clientAnimator ? clientAnimator : null;
    }

    public EntityState getEntityState() {
        return new EntityState(animator.isInAction());
    }

    public void playAnimationSynchronized(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float transitionTime) {
        // This stub only plays the animation on the local animator, whereas Epic Fight also sends
        // it to clients when it is played on the server.
        animator.playAnimation(animation, transitionTime);
    }

    public Armature getArmature() {
        AssetAccessor<? extends Armature> armature = Armatures.getArmature(original.m_6095_());
        return armature == null ? null : armature.get();
    }

    public LivingEntity getTarget() {
        return null;
    }

    public float getYRotLimit() {
        return 20.0F;
    }

    /** Turns yaw and body yaw toward the given yaw by at most limit degrees. */
    public void rotateTo(float yaw, float limit, boolean syncPrevRot) {
        // syncPrevRot is ignored and head yaw is left alone here, whereas Epic Fight also copies
        // the new yaw to the previous-tick rotations when syncPrevRot is true.
        float turn = Math.max(-limit, Math.min(limit, Mth.m_14177_(yaw - original.m_146908_())));
        original.m_146922_(original.m_146908_() + turn);
        original.f_20883_ = original.m_146908_();
    }

    public void rotateTo(Entity target, float limit, boolean syncPrevRot) {
        rotateTo(MathUtils.getYRotOfVector(target.m_20182_().m_82546_(original.m_20182_())), limit, syncPrevRot);
    }

    public abstract void updateMotion(boolean considerInaction);

    public void tick(LivingEvent.LivingTickEvent event) {
        updateMotion(true);
        animator.tick();
    }

    public List<Entity> getCurrentlyAttackTriedEntities() {
        return currentlyAttackTriedEntities;
    }

    public List<LivingEntity> getCurrentlyActuallyHitEntities() {
        return currentlyActuallyHitEntities;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
        return null;
    }

    /** Plays the hit animation of the stun type, when there is one, and says whether it did. */
    public boolean applyStun(StunType stunType, float stunTime) {
        AnimationManager.AnimationAccessor<? extends StaticAnimation> hitAnimation = getHitAnimation(stunType);
        if (hitAnimation != null) playAnimationSynchronized(hitAnimation, 0.0F);
        return hitAnimation != null;
    }

    public HitParticleType getWeaponHitParticle(InteractionHand hand) {
        // The blade particle and the blade and whoosh sounds below are fixed whatever the hand,
        // whereas Epic Fight takes them from the weapon held in that hand.
        return EpicFightParticles.HIT_BLADE.get();
    }

    public SoundEvent getWeaponHitSound(InteractionHand hand) {
        return EpicFightSounds.BLADE_HIT.get();
    }

    public SoundEvent getSwingSound(InteractionHand hand) {
        return EpicFightSounds.WHOOSH_BIG.get();
    }
}
