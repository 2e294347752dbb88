/*
 * Adapts the Cataclysm Ignis boss to an Epic Fight mob patch, so it fights with
 * SuperIgnisAnimation clips through an Avalon behavior goal. initAI passes the behaviors built
 * from IgnisCombatBehaviors.TYPE1 to a new AvalonAnimatedAttackGoal. tick requests phase-change
 * animations from a health-style ratio, throttles path calls toward the target and turns toward it
 * on every tick. getArmature resizes the entity's box on every call, depending on whether the
 * entity state is inaction. Hit, swing and particle choices split by hand, stun is refused and no
 * hit animation is returned.
 */
package org.zalnevo.meb.entity.ignis;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.merlin204.avalon.entity.ai.AvalonAnimatedAttackGoal;
import com.merlin204.avalon.entity.api.patch.IAvalonPatch;

import java.util.Set;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.zalnevo.meb.entity.ignis.ai.IgnisCombatBehaviors;
import org.zalnevo.meb.gameassets.animations.SuperIgnisAnimation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

/**
 * The wrapped Ignis_Entity is reached as original or getOriginal(). IAvalonPatch supplies the
 * default trail hook that modifierTrailInfo falls back to.
 */
public class IgnisPatch extends MobPatch<Ignis_Entity> implements IAvalonPatch {
    /**
     * Counts down the tick calls left before the next path call. It starts at 0, so the first tick
     * with a target reaches the path call at once. It only changes while a target exists and the
     * state is not inaction.
     */
    private int delayCounter;

    @Override
    public TrailInfo modifierTrailInfo(TrailInfo oldInfo) {
        // Swaps the trail only for the ignis_1 texture and only when getBossPhase() is above 0.
        // The replacement is built fresh with just the ignis_2 texture, so other settings in
        // oldInfo are not carried over. Any other trail, or phase 0, goes to the interface
        // default.
        if(oldInfo.texturePath().toString().equals("meb_cataclysm:textures/trail/ignis_1.png") && this.original.getBossPhase()>0){
            return TrailInfo.builder().texture("meb_cataclysm:textures/trail/ignis_2.png").create();
        }
        return IAvalonPatch.super.modifierTrailInfo(oldInfo);
    }

    /**
     * Uses the same 3.5 limit that tick passes to rotateTo.
     */
    @Override
    public float getYRotLimit() {
        return 3.5F;
    }

    @Override
    protected void initAI() {
        super.initAI();
        // Passes 0 and a new goal to f_21345_.m_25352_. TYPE1 is one shared static builder, and
        // each patch calls build with itself, so every patch gets its own behaviors.
        this.original.f_21345_.m_25352_(0,
                new AvalonAnimatedAttackGoal<>(this,
                        IgnisCombatBehaviors.TYPE1.build(this)
                        ));
    }


    protected void selectGoalToRemove(Set<Goal> toRemove) {
        // Adds every goal from f_21345_.m_148105_() to toRemove, with no filtering.
        for(WrappedGoal wrappedGoal : this.original.f_21345_.m_148105_()) {
            Goal goal = wrappedGoal.m_26015_();
            toRemove.add(goal);
        }
    }


    public void rotateTo(Entity target, float limit, boolean syncPrevRot) {
        // A null target leaves the rotation unchanged. Otherwise the yaw of
        // targetPosition.m_82546_(position) goes to the float overload with the same limit and
        // sync flag.
        if (target != null) {

            Vec3 position = this.original.m_20182_();
            Vec3 targetPosition = target.m_20182_();
            float yaw = (float)MathUtils.getYRotOfVector(targetPosition.m_82546_(position));
            this.rotateTo(yaw, limit, syncPrevRot);
        }
    }


    /**
     * Each call has a side effect: it rebuilds the entity's box through m_20011_ before returning
     * the parent's armature.
     */
    public Armature getArmature(){
        float width = 2.25F;
        float height = 3.5F;
        if(this.getEntityState().inaction()) {
            width = 3.5F;
            height = 4F;
        }
        // The box is centred on m_20185_ and m_20189_ and runs from m_20186_ up by height. For
        // example, x = 10 with width 2.25 spans 8.875 to 11.125, and the inaction width of 3.5
        // spans 8.25 to 11.75.
        this.getOriginal().m_20011_(new AABB(this.original.m_20185_() + width / 2.0F, this.original.m_20186_(), this.original.m_20189_() + width / 2.0F, this.original.m_20185_() - width / 2.0F, this.original.m_20186_() + height, this.original.m_20189_() - width / 2.0F));

        return super.getArmature();
    }

    @Override
    public void tick(LivingEvent.LivingTickEvent event) {
        super.tick(event);
        // Phase checks run only when the level's f_46443_ is false and no action is in progress.
        // The two checks are independent: at phase 0 with a ratio of 0.3 (30 over 100), PHASE_1
        // and then PHASE_2 are both requested in the same tick.
        if (!this.original.m_9236_().f_46443_ && !getEntityState().inaction()) {
            // 检测阶段1
            if(original.getBossPhase() < 1 && original.m_21223_()/original.m_21233_() < 0.7F){
                // For example, 69 over 100 gives 0.69, which is below 0.7, so PHASE_1 is requested
                // while getBossPhase() is still 0. The check repeats on later ticks until the
                // phase is at least 1 or an action is in progress.
                playAnimationSynchronized(SuperIgnisAnimation.PHASE_1,0F);
            }
            // 检测阶段2
            if(original.getBossPhase() < 2 && original.m_21223_()/original.m_21233_() < 0.4F){
                // Uses the same ratio with a 0.4 threshold, for any phase below 2.
                playAnimationSynchronized(SuperIgnisAnimation.PHASE_2,0F);
            }
        }
        if (!getEntityState().inaction()) {
            LivingEntity target = getOriginal().m_5448_();

            if (target != null) {
                // Runs on every tick that has a target, regardless of delayCounter.
                getOriginal().m_21563_().m_24960_(target, 30.0F, 30.0F);
                double distSq = getOriginal().m_20275_(target.m_20185_(), target.m_20191_().f_82289_, target.m_20189_());

                // Decrements first and acts once the counter reaches 0 or below.
                if (--this.delayCounter <= 0) {
                    // The reset value is 4 plus m_188503_(7). For example, a roll of 3 gives 7
                    // tick calls until the next path attempt.
                    this.delayCounter = 4 + getOriginal().m_217043_().m_188503_(7);

                    // Compares squared values, so no square root is taken. An attribute value of
                    // 16 gives a limit of 256, so a target 20 units away (400) counts as beyond
                    // it.
                    if (distSq > Math.pow(getOriginal().m_21051_(Attributes.f_22277_).m_22135_(), 2)) {
                        // Short-circuits: m_5624_ runs only when m_21691_() is false, and a false
                        // result from it adds 5 more tick calls to the wait.
                        if (!getOriginal().m_21691_() && !(getOriginal().m_21573_().m_5624_(target, 1.0D))) {
                            this.delayCounter += 5;
                        }
                    } else {
                        // Inside the limit, the path call is made and its result is ignored.
                        getOriginal().m_21573_().m_5624_(target, 1.0D);
                    }
                }
            }

            // Runs even when the target block above was skipped, and a null getTarget() makes it
            // do nothing.
            this.rotateTo(getTarget(), 3.5F, true);
        }
    }

    /**
     * MEBCataclysmMod registers this static hook on the mod event bus. Each call adds one
     * attribute with its base value to the IGNIS entity type.
     */
    public static void initAttributes(EntityAttributeModificationEvent event) {
        event.add(ModEntities.IGNIS.get(), EpicFightAttributes.MAX_STRIKES.get(), 20.0D);
        event.add(ModEntities.IGNIS.get(), EpicFightAttributes.IMPACT.get(), 10.0D);
        event.add(ModEntities.IGNIS.get(), EpicFightAttributes.WEIGHT.get(), 800);
        event.add(ModEntities.IGNIS.get(), EpicFightAttributes.ARMOR_NEGATION.get(), 30D);
        // Gives the vanilla attribute f_22278_ a value of 99999999, alongside the Epic Fight
        // attributes above.
        event.add(ModEntities.IGNIS.get(), Attributes.f_22278_, 99999999);
    }

    @Override
    public void initAnimator(Animator animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotions.IDLE, SuperIgnisAnimation.IDLE);
        animator.addLivingAnimation(LivingMotions.WALK, SuperIgnisAnimation.WALK);
        // CHASE reuses the WALK clip, so chasing and walking look the same.
        animator.addLivingAnimation(LivingMotions.CHASE, SuperIgnisAnimation.WALK);
        animator.addLivingAnimation(LivingMotions.DEATH,SuperIgnisAnimation.DEATH);
    }
    /**
     * Passes considerInaction straight to the shared aggressive-mob motion update.
     */
    @Override
    public void updateMotion(boolean considerInaction) {
        super.commonAggressiveMobUpdateMotion(considerInaction);
    }
    /**
     * The off hand gets blunt particles and the main hand gets blade ones. The two sound methods
     * below split by hand in the same way.
     */
    @Override
    public HitParticleType getWeaponHitParticle(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? EpicFightParticles.HIT_BLUNT.get() : EpicFightParticles.HIT_BLADE.get();
    }
    @Override
    public SoundEvent getWeaponHitSound(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? EpicFightSounds.BLUNT_HIT_HARD.get() : EpicFightSounds.BLADE_HIT.get();
    }
    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? EpicFightSounds.WHOOSH_BIG.get() : ModSounds.STRONGSWING.get();
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {//不播有受击动画
        return null;
    }

    /**
     * Always reports the stun as not applied, whatever the type or time.
     */
    @Override
    public boolean applyStun(StunType stunType, float stunTime) {
        return false;
    }

}
