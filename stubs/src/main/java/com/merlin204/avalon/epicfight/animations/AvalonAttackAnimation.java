// Stand-in for Avalon's AvalonAttackAnimation: an action whose phases hit what their colliders meet, with its events.
package com.merlin204.avalon.epicfight.animations;

import com.merlin204.avalon.epicfight.api.AnimationAttackEvent;
import com.merlin204.avalon.epicfight.api.AnimationAttackResultEvent;
import com.merlin204.avalon.epicfight.api.AnimationBeAttackEvent;
import com.merlin204.avalon.util.AvalonAnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public class AvalonAttackAnimation extends StaticAnimation {
    /** Stun time, in seconds, that a hit gives a patched entity. */
    private static final float STUN_TIME = 0.5F;
    private final AvalonPhase[] phases;
    public final int flagA;
    public final int flagB;
    private final List<AnimationAttackEvent<?>> attackEvents = new ArrayList<>();
    private final List<AnimationAttackResultEvent<?>> attackResultEvents = new ArrayList<>();
    private final List<AnimationBeAttackEvent.InPeriodEvent> beAttackEvents = new ArrayList<>();
    private final List<AnimationEvent> events = new ArrayList<>();
    public boolean rawMove;
    public boolean verticalMove;
    public boolean gravityOff;
    private boolean damageMiss;

    public AvalonAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature, AvalonPhase... phases) {
        this(transitionTime, accessor, armature, 0, 0, phases);
    }

    public AvalonAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature, int flagA, int flagB, AvalonPhase... phases) {
        super(transitionTime, false, accessor, armature);
        this.flagA = flagA;
        this.flagB = flagB;
        this.phases = phases;
    }

    public AvalonAttackAnimation addAttackEvents(AnimationAttackEvent<?>... attackEvents) {
        this.attackEvents.addAll(Arrays.asList(attackEvents));
        return this;
    }

    public AvalonAttackAnimation addAttackResultEvents(AnimationAttackResultEvent<?>... attackResultEvents) {
        this.attackResultEvents.addAll(Arrays.asList(attackResultEvents));
        return this;
    }

    public AvalonAttackAnimation addBeAttackEvents(AnimationBeAttackEvent.InPeriodEvent... beAttackEvents) {
        this.beAttackEvents.addAll(Arrays.asList(beAttackEvents));
        return this;
    }

    public AvalonAttackAnimation addEvents(AnimationEvent... events) {
        this.events.addAll(Arrays.asList(events));
        return this;
    }

    public AvalonAttackAnimation useRawMove() {
        rawMove = true;
        return this;
    }

    public AvalonAttackAnimation useVerticalMove() {
        verticalMove = true;
        return this;
    }

    public AvalonAttackAnimation noGravity() {
        gravityOff = true;
        return this;
    }

    /** Attacks on the entity miss while this animation plays. */
    public AvalonAttackAnimation damageMiss() {
        damageMiss = true;
        return this;
    }

    @Override
    public boolean isAction() {
        return true;
    }

    /** The latest phase end or event time. */
    @Override
    public float getTotalTime() {
        // Epic Fight takes an animation's length from its loaded clip; this stub derives it only
        // from phase ends and event end times, giving 0 when both lists are empty.
        float total = 0.0F;
        for (AvalonPhase phase : phases) total = Math.max(total, phase.end);
        for (AnimationEvent event : events) total = Math.max(total, event.endTime());
        return total;
    }

    @Override
    public void begin(LivingEntityPatch<?> entitypatch) {
        entitypatch.getCurrentlyAttackTriedEntities().clear();
        entitypatch.getCurrentlyActuallyHitEntities().clear();
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch, AnimationPlayer player) {
        float prev = player.getPrevElapsedTime();
        float elapsed = player.getElapsedTime();
        if (!entitypatch.getOriginal().m_9236_().f_46443_) {
            for (AvalonPhase phase : phases) {
                if (prev <= phase.contact && phase.start < elapsed) attack(entitypatch, phase, prev <= phase.start);
            }
            AvalonPhase current = Arrays.stream(phases).filter(phase -> elapsed <= phase.end).findFirst().orElse(null);
            // Before the current phase starts, a mob stops and turns toward its target.
            if (current != null && elapsed < current.start && entitypatch instanceof MobPatch<?> mobpatch && mobpatch.getTarget() != null) {
                mobpatch.getOriginal().m_21573_().m_26573_();
                mobpatch.rotateTo(mobpatch.getTarget(), mobpatch.getYRotLimit(), false);
            }
        }
        for (AnimationEvent event : events) {
            if (entitypatch.getAnimator().getPlayerFor(null) != player) return;
            event.tick(entitypatch, accessor, prev, elapsed);
        }
    }

    private void attack(LivingEntityPatch<?> entitypatch, AvalonPhase phase, boolean opens) {
        LivingEntity attacker = entitypatch.getOriginal();
        if (opens) {
            entitypatch.phaseHits.clear();
            attacker.m_5496_(entitypatch.getSwingSound(phase.hand), 1.0F, 1.0F);
        }
        int maxStrikes = (int) attacker.m_21133_(EpicFightAttributes.MAX_STRIKES.get());
        Collider collider = phase.collider;
        Joint joint = entitypatch.getArmature().searchJointByName(phase.joint.getName());
        // Hits come from one box placed at the joint's current world position and turned only by
        // the attacker's yaw; Epic Fight's colliders follow the joint's full transform over the
        // tick.
        for (LivingEntity target : attacker.m_9236_().m_45976_(LivingEntity.class, collider.boxAt(AvalonAnimationUtils.getJointWorldPos(entitypatch, joint), attacker.m_146908_()))) {
            if (target == attacker || target.m_21223_() <= 0.0F || entitypatch.phaseHits.contains(target) || entitypatch.phaseHits.size() >= maxStrikes) continue;
            entitypatch.phaseHits.add(target);
            entitypatch.getCurrentlyAttackTriedEntities().add(target);
            EpicFightDamageSource source = new EpicFightDamageSource(attacker);
            for (AnimationAttackEvent<?> event : attackEvents) event.fire(entitypatch, target, source);
            float damage = source.calculateDamage((float) attacker.m_21133_(Attributes.f_22281_));
            LivingEntityPatch<?> targetPatch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
            AttackResult.ResultType result = AttackResult.ResultType.SUCCESS;
            int invulnerableTime = target.f_19802_;
            target.f_19802_ = 0;
            boolean hurt = target.m_6469_(source, damage);
            target.f_19802_ = invulnerableTime;
            if (!hurt) {
                AnimationPlayer targetPlayer = targetPatch == null ? null : targetPatch.getAnimator().getPlayerFor(null);
                boolean misses = targetPlayer != null && targetPlayer.getAnimation() instanceof AvalonAttackAnimation animation && animation.damageMiss;
                result = misses ? AttackResult.ResultType.MISSED : AttackResult.ResultType.BLOCKED;
            } else {
                entitypatch.getCurrentlyActuallyHitEntities().add(target);
                attacker.m_5496_(entitypatch.getWeaponHitSound(phase.hand), 1.0F, 1.0F);
                attacker.m_9236_().m_7106_(entitypatch.getWeaponHitParticle(phase.hand), target.m_20185_(), target.m_20186_() + target.m_20191_().f_82292_ / 2 - target.m_20191_().f_82289_ / 2, target.m_20189_(), 0, 0, 0);
                // Every hit stuns for the same fixed time; Epic Fight's attack animations scale
                // stun time with the attack's impact.
                if (targetPatch != null) targetPatch.applyStun(phase.stunType, STUN_TIME);
            }
            for (AnimationAttackResultEvent<?> event : attackResultEvents) event.fire(entitypatch, target, new AttackResult(result, damage));
        }
    }

    @Override
    public void onBeAttacked(LivingEntityPatch<?> entitypatch, LivingAttackEvent event, AnimationPlayer player) {
        if (damageMiss) {
            event.setCanceled(true);
            return;
        }
        for (AnimationBeAttackEvent.InPeriodEvent beAttackEvent : beAttackEvents) {
            if (!event.isCanceled()) beAttackEvent.fire(entitypatch, event, player.getElapsedTime());
        }
    }

    /** A window of the animation, in seconds, in which its collider at the joint hits. */
    public static class AvalonPhase {
        final float start;
        final float contact;
        final float end;
        final InteractionHand hand;
        final Joint joint;
        final Collider collider;
        final StunType stunType;

        public AvalonPhase(float start, float contact, float end, InteractionHand hand, Joint joint, Collider collider, StunType stunType) {
            this.start = start;
            this.contact = contact;
            this.end = end;
            this.hand = hand;
            this.joint = joint;
            this.collider = collider;
            this.stunType = stunType;
        }
    }
}
