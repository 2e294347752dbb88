/*
 * Builds the Epic Fight animation set for the Cataclysm Ignis boss on the IgnisArmature, and
 * supplies the event factories that give its attacks their effects. buildAnimations has to run
 * first: it fills every static accessor field, and several event lambdas read those fields
 * (SKILL_3_2, SKILL_4_2) only at the moment they fire. Melee phases hit through the colliders
 * declared here, while attackEvent, attackResultEvent and shieldSmashDamage add bonus damage,
 * burning-brand stacks with self-healing, and expanding ground shockwaves. Timed events spawn
 * fireballs and flame strikes through the private helpers. PHASE_1 and PHASE_2 raise the boss
 * phase, and the helpers and particle code read it to pick their alternate variants; event times
 * throughout are frame counts divided by 60.
 */
package org.zalnevo.meb.gameassets.animations;

import com.github.L_Ender.cataclysm.Cataclysm;
import com.github.L_Ender.cataclysm.config.CMConfig;
import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Cm_Falling_Block_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Abyss_Fireball_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Fireball_Entity;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.cataclysm.init.ModTag;
import com.github.L_Ender.cataclysm.message.MessageMusic;
import com.merlin204.avalon.epicfight.animations.AvalonAttackAnimation;
import com.merlin204.avalon.epicfight.api.AnimationAttackEvent;
import com.merlin204.avalon.epicfight.api.AnimationAttackResultEvent;
import com.merlin204.avalon.epicfight.api.AnimationBeAttackEvent;
import com.merlin204.avalon.util.AvalonAnimationUtils;
import com.merlin204.avalon.util.AvalonEventUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.PacketDistributor;

import org.zalnevo.meb.entity.ignis.IgnisArmature;
import org.zalnevo.meb.gameassets.armature.MEBCataclysmArmatures;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.StunType;

/**
 * Every member is static, so the colliders and accessors are shared by every Ignis that plays
 * these animations.
 */
public class SuperIgnisAnimation {

    /**
     * SWORD backs every phase that strikes with armature.get().sword, except the single phase in
     * SKILL_8.
     */
    public static final Collider SWORD = new MultiOBBCollider(8, 0.5,1.8, 0.5,0,1.8,0);
    /**
     * Differs from SWORD only in having 12 instead of 8 as its first argument and 20 in place of
     * 1.8 in two positions, which makes a far longer blade; SKILL_8 is its only user.
     */
    public static final Collider SWORD_F = new MultiOBBCollider(12, 0.5,20, 0.5,0,20,0);
    /**
     * Paired with armature.get().shield in every shield phase, including the shield hits of ATK_7
     * and the _s variants.
     */
    public static final Collider SHIELD = new MultiOBBCollider(8, 1,2.3, 0.5,0,0,0);
    /**
     * Used on hand_L for real fist hits in ATK_1_2b and SKILL_7. In the skill animations it sits
     * on hand_R in phases that start at 0, 0, while those skills get most of their damage from
     * added events.
     */
    public static final Collider FIST = new MultiOBBCollider(8, 0.3,0.3, 0.3,0,0,0);

    /**
     * These accessors stay null until buildAnimations assigns them, so nothing may play them
     * before registration has run.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> IDLE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> WALK;
    public static AnimationManager.AnimationAccessor<StaticAnimation> DEATH;

    /**
     * Each of these raises the boss phase partway through (to 1 and 2 respectively), which changes
     * the fireball, flame-strike and particle variants used afterwards.
     */
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> PHASE_1;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> PHASE_2;

    /**
     * Regular attacks; the suffixes a, b and _s mark branches of the same move that use different
     * timings or bonus fractions.
     */
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_1_1;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_1_2a;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_1_2b;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_1_2b_s;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_2;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_3;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_3_s;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_4;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_5;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_6;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_7;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> ATK_8;

    /**
     * Skills built mostly from scripted events; SKILL_3_2 and SKILL_4_2 are only reached through
     * other animations' events (a successful SKILL_3_1 or SKILL_3_2 pass, or a parry in
     * SKILL_4_1).
     */
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_1;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_2;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_3_1;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_3_2;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_4_1;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_4_2;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_5;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_6;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_7;
    public static AnimationManager.AnimationAccessor<AvalonAttackAnimation> SKILL_8;

    /**
     * armature.get() is called inside each factory lambda, so joint lookups such as sword, shield,
     * hand_L and hand_R happen whenever that lambda runs. Event lambdas that name other accessors
     * read the static field when the event fires, which is why SKILL_3_1 can reference SKILL_3_2
     * even though SKILL_3_2 is assigned after it.
     */
    public static void buildAnimations(AnimationManager.AnimationBuilder builder) {
        // One armature accessor is shared by all the animations below, so all of them depend on
        // the joint names it exposes.
        Armatures.ArmatureAccessor<IgnisArmature> armature = MEBCataclysmArmatures.IGNIS_ARMATURE;
        // IDLE and WALK pass true as their second argument and DEATH passes false; they carry no
        // colliders or events.
        IDLE = builder.nextAccessor("ignis/idle",
                (accessor) -> new StaticAnimation(0.15F, true, accessor, armature));

        WALK = builder.nextAccessor("ignis/walk",
                (accessor) -> new StaticAnimation(0.1F, true, accessor, armature));

        DEATH = builder.nextAccessor("ignis/death",
                (accessor) -> new StaticAnimation(0.1F, false, accessor, armature));

        // Two sword swings. attackEvent(0.05) adds 5% of the hurt entity's m_21233_ value as flat
        // bonus damage, and the result event sets fire time 1, applies a 240-tick brand and heals
        // from a base of 5, with no lift.
        ATK_1_1 = builder.nextAccessor("ignis/atk_1_1",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(35, 50, 50, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(78, 85, 90, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.05f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)));

        // Single shield phase plus a full-circle wave (spreadarc 2) that starts at frame 40 and
        // has rad 5. It runs from 40/60 ≈ 0.67 s to (40 + 15)/60 ≈ 0.92 s, and targets it hits are
        // pushed up by 0.2 per block of wave distance.
        ATK_1_2a = builder.nextAccessor("ignis/atk_1_2a",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(35, 40, 120, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                        }
                ).addAttackEvents(attackEvent(0.05f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 0f)
                ).addEvents(shieldSmashDamage(40, 2, 5, 1, 2, false, 0.8f, 0.05f, 0.2f))
        );

        // Left-fist strike with a 15% bonus fraction; its result event sets no fire but pushes
        // damaged targets up by 1.5.
        ATK_1_2b = builder.nextAccessor("ignis/atk_1_2b",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(45, 50, 80, InteractionHand.OFF_HAND, armature.get().hand_L, FIST),
                        }
                ).addAttackEvents(attackEvent(0.15f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 1.5f))
        );

        // Same timings and result as ATK_1_2b, but struck with the shield collider and a bonus
        // fraction of 0.05.
        ATK_1_2b_s = builder.nextAccessor("ignis/atk_1_2b_s",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(45, 50, 80, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                        }
                ).addAttackEvents(attackEvent(0.05f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 1.5f)
                )
        );

        // Two sword phases with useRawMove; the result event matches ATK_1_1 (fire 1, brand 240,
        // heal base 5).
        ATK_2 = builder.nextAccessor("ignis/atk_2",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(45, 55, 55, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(68, 75, 80, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).useRawMove(
                ).addAttackEvents(attackEvent(0.06f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f))
        );

        // Shield strike whose only difference from ATK_3_s is the 0.15 bonus fraction against
        // 0.05.
        ATK_3 = builder.nextAccessor("ignis/atk_3",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(45, 50, 80, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                        }
                ).addAttackEvents(attackEvent(0.15f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 1.5f))
        );

        ATK_3_s = builder.nextAccessor("ignis/atk_3_s",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(45, 50, 80, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                        }
                ).addAttackEvents(attackEvent(0.05f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 1.5f))
        );

        // Like ATK_3 but with noGravity, a later window (60 to 85) and a 0.1 bonus fraction.
        ATK_4 = builder.nextAccessor("ignis/atk_4",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(60, 75, 85, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                        }
                ).noGravity(
                ).addAttackEvents(attackEvent(0.1f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 1.5f))
        );

        // One shield phase plus two full-circle waves. The first starts at 35 with rad 10 and ends
        // at 65/60 s, lifting 0.8 per block; the second starts at 80 with rad 3 and ends at 89/60
        // s, lifting 0.2 per block.
        ATK_5 = builder.nextAccessor("ignis/atk_5",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(30, 35, 90, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                        }
                ).addAttackEvents(attackEvent(0.05f)
                ).addAttackResultEvents(attackResultEvent(0, 240, 5, 0f)
                ).addEvents(shieldSmashDamage(35, 2, 10, 1,2, false, 1.3f, 0.05f, 0.8f)
                       , shieldSmashDamage(80, 2, 3, 1,2, false, 0.6f, 0.05f, 0.2f)
                )
        );

        // Three sword phases under useRawMove and noGravity; each hit adds 6% of m_21233_ as bonus
        // damage.
        ATK_6 = builder.nextAccessor("ignis/atk_6",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(30, 40, 40, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(60, 70, 70, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(90, 100, 120, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.06f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)
                ).useRawMove(
                ).noGravity()
        );

        // Opens with a shield phase (OFF_HAND) and follows it with two sword phases, sharing one
        // set of attack and result events.
        ATK_7 = builder.nextAccessor("ignis/atk_7",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(50, 65, 65, InteractionHand.OFF_HAND, armature.get().shield, SHIELD),
                                AvalonAnimationUtils.createSimplePhase(100, 110, 110, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(130, 140, 145, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.06f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)
                ).useRawMove(
                ).noGravity()
        );

        // Two sword phases; the call order of useRawMove among the builder calls does not change
        // which options are set.
        ATK_8 = builder.nextAccessor("ignis/atk_8",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(30, 40, 40, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(60, 70, 72, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.06f)
                ).useRawMove(
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)
                ).noGravity()
        );

        // Three full-circle waves with no attack or result events, so hits here never brand or
        // heal. Spans: 38 to 83 and 103 to 148 (rad 15, 45 frames each), then 178 to 238 (rad 20).
        // The middle wave has grab set, so it closes inward and pulls targets toward Ignis instead
        // of lifting them.
        SKILL_1 = builder.nextAccessor("ignis/skill_1",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 200, InteractionHand.OFF_HAND, armature.get().hand_R, FIST),
                        }
                ).addEvents(shieldSmashDamage(38, 2, 15, 1, 2, false, 1.5f, 0.15f, 0.8f)
                        , shieldSmashDamage(103, 2, 15, 1, 2, true, 1.5f, 0.15f, 0.8f)
                        , shieldSmashDamage(178, 2, 20, 1, 2, false, 1.5f, 0.15f, 0.8f)
                )
        );

        // Moves under useRawMove, useVerticalMove and noGravity. chaseToTarget covers frames 55 to
        // 130, and it ends before the single rad 20 wave that runs from 145 to 205.
        SKILL_2 = builder.nextAccessor("ignis/skill_2",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 200, InteractionHand.OFF_HAND, armature.get().hand_R, FIST),
                        }
                ).useRawMove(
                ).useVerticalMove(
                ).noGravity(
                ).addEvents(shieldSmashDamage(145, 2, 20, 1, 2, false, 1.5f, 0.15f, 0.8f)
                        , AvalonEventUtils.chaseToTarget(55, 130, 1, 0)
                        )
        );

        // Two sword phases; at 80/60 s, right as the second phase's window closes, the event below
        // decides whether the combo continues into SKILL_3_2.
        SKILL_3_1 = builder.nextAccessor("ignis/skill_3_1",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(40, 50, 50, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(70, 80, 90, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.06f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)
                ).addEvents(AnimationEvent.InTimeEvent.create(80.0F / 60.0F, (livingEntityPatch, self, params) -> {
                    // Any entity that was tried or actually hit during this animation is enough to
                    // continue; a swing that found no one ends the combo. The check runs on both
                    // sides.
                    if (!livingEntityPatch.getCurrentlyAttackTriedEntities().isEmpty() || !livingEntityPatch.getCurrentlyActuallyHitEntities().isEmpty()) {
                        livingEntityPatch.playAnimationSynchronized(SKILL_3_2, 0.0f);}
                }, AnimationEvent.Side.BOTH))
        );

        // Follow-up combo. Its event replays SKILL_3_2 itself at 40/60 s, so the chain lasts as
        // long as each repeat tries or lands a hit.
        SKILL_3_2 = builder.nextAccessor("ignis/skill_3_2",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(10, 20, 20, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(30, 40, 50, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.06f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)
                ).addEvents(AnimationEvent.InTimeEvent.create(40.0F / 60.0F, (livingEntityPatch, self, params) -> {
                    // Same test as in SKILL_3_1. Playing SKILL_3_2 from within SKILL_3_2 restarts
                    // it from the beginning with a transition time of 0.
                    if (!livingEntityPatch.getCurrentlyAttackTriedEntities().isEmpty() || !livingEntityPatch.getCurrentlyActuallyHitEntities().isEmpty()) {
                        livingEntityPatch.playAnimationSynchronized(SKILL_3_2, 0.0f);}
                }, AnimationEvent.Side.BOTH))
        );


        // Guard stance. The parry window runs from frame 30 to 70 (0.5 s to about 1.17 s), ending
        // with the phase at 70, and a frontal hit inside it switches to SKILL_4_2.
        SKILL_4_1 = builder.nextAccessor("ignis/skill_4_1",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 70, InteractionHand.OFF_HAND, armature.get().hand_R, FIST),
                        }
                ).addBeAttackEvents(parry(30, 70))

        );

        // Counter after a parry. At frame 5 it plays the clash sound and starts a narrow 0.7π wave
        // of rad 8 with damage multiplier 2, which lifts targets by 0.8 per block of distance.
        SKILL_4_2 = builder.nextAccessor("ignis/skill_4_2",
                (accessor) -> new AvalonAttackAnimation(0.01F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 80, InteractionHand.OFF_HAND, armature.get().hand_R, FIST),
                        }
                ).addEvents(
                        AvalonEventUtils.simpleSound(5, EpicFightSounds.CLASH.get(), 10, 0.5f),
                        shieldSmashDamage(5, 0.7F, 8, 1, 2, false, 2f, 0.15f, 0.8f)

                )
        );

        // At 40/60 s, on the server, fires three projectiles and places a flame strike at Ignis's
        // feet. A grabbing wave with rad 13 starts at the same frame and runs to 79/60 s, pulling
        // targets inward.
        SKILL_5 = builder.nextAccessor("ignis/skill_5",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 40, InteractionHand.OFF_HAND, armature.get().hand_R, FIST),
                        }
                ).addEvents(AnimationEvent.InTimeEvent.create(40.0F / 60.0F, (livingEntityPatch, self, params) -> {
                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // Shot offsets are given relative to Ignis's facing and are rotated inside
                        // the helper. The abyss shot gets the smallest timer here (28).
                        shootFireball(ignis, new Vec3(2,3,0),54);
                        shootFireball(ignis, new Vec3(-2,3,0),41);
                        shootAbyssFireball(ignis, new Vec3(0,3,0),28);
                        // xx and zz are the cosine and sine of m_146908_ plus 90 degrees, a unit
                        // vector in the horizontal plane; rot is derived from that pair through
                        // Mth.m_14136_.
                        float xx = (float) Math.cos(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float zz = (float) Math.sin(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float rot = (float) Mth.m_14136_(xx, zz);
                        int delay = 3;
                        // Both height bounds are Ignis's own m_20186_, so the ground search in
                        // spawnFlameStrike only tests two block heights. The wait and delay
                        // arguments are both 3, and the soul flag follows getBossPhase() > 0.
                        spawnFlameStrike(ignis, ignis.m_20185_(), ignis.m_20189_(), ignis.m_20186_(), ignis.m_20186_(), rot, 60, delay, delay, 8.0f, ignis.getBossPhase()>0);

                    }
                }, AnimationEvent.Side.SERVER), shieldSmashDamage(40, 2, 13, 1, 2, true, 1f, 0.15f, 0.1f))
        );

        // A single server event at 1 s fires a five-shot fan. There is no melee hit and no wave,
        // so the projectiles are its only damage.
        SKILL_6 = builder.nextAccessor("ignis/skill_6",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 90, InteractionHand.OFF_HAND, armature.get().hand_R, FIST),
                        }
                ).addEvents(AnimationEvent.InTimeEvent.create(1, (livingEntityPatch, self, params) -> {
                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // Offsets run -5, -2, 0, 2, 5 sideways, all lifted by 3. The fireball
                        // timers rise from left to right (45, 61, 77, 93), and the central abyss
                        // shot gets the largest timer, 109.
                        shootFireball(ignis, new Vec3(-5,3,0),45);
                        shootFireball(ignis, new Vec3(-2,3,0),61);
                        shootAbyssFireball(ignis, new Vec3(0,3,0),109);
                        shootFireball(ignis, new Vec3(2,3,0),77);
                        shootFireball(ignis, new Vec3(5,3,0),93);

                    }
                }, AnimationEvent.Side.SERVER))

        );


        // Seven strikes in sequence. The rotateToTarget windows fill the gaps between them (0 to
        // 60 before the first at 65, 100 to 130, 170 to 200, 215 to 235), so Ignis re-aims only
        // between swings. The final half-circle wave (spreadarc 1, rad 10) starts at 295 and runs
        // to 325/60 s, past the last phase's end at 300.
        SKILL_7 = builder.nextAccessor("ignis/skill_7",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(65, 75, 75, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(90, 100, 100, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(130, 140, 140, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(160, 170, 170, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(205, 215, 215, InteractionHand.OFF_HAND, armature.get().hand_L, FIST),
                                AvalonAnimationUtils.createSimplePhase(235, 245, 245, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                                AvalonAnimationUtils.createSimplePhase(255, 265, 300, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).addAttackEvents(attackEvent(0.08f)
                ).addAttackResultEvents(attackResultEvent(1, 240, 5, 0f)
                ).addEvents(
                        AvalonEventUtils.rotateToTarget(0, 60, 3.5f),
                        AvalonEventUtils.rotateToTarget(100, 130, 3.5f),
                        AvalonEventUtils.rotateToTarget(170, 200, 3.5f),
                        AvalonEventUtils.rotateToTarget(215, 235, 3.5f),
                        shieldSmashDamage(295, 1, 10, 1, 2, false, 1f, 0.15f, 0.1f)
                )
        );


        // Event order: the fireball fan at 0.5 s, a flame strike at Ignis's feet at 1 s, turning
        // toward the target until frame 230, a small rad 3 wave from 210 to 219, the SWORD_F swing
        // from 230, and a line of flame strikes at 4 s. Its hits carry a 25% bonus fraction, a
        // 400-tick brand and a heal base of 20.
        SKILL_8 = builder.nextAccessor("ignis/skill_8",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature, 1, 3,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(230,240,350, InteractionHand.MAIN_HAND, armature.get().sword, SWORD_F),
                        }
                ).addAttackEvents(attackEvent(0.25f)
                ).addAttackResultEvents(attackResultEvent(1, 400, 20, 0f)
                ).addEvents(AnimationEvent.InTimeEvent.create(60 / 60.0F, (livingEntityPatch, self, params) -> {

                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // Same facing vector as in SKILL_5; here the strike uses wait and delay 10
                        // and radius 5.
                        float xx = (float) Math.cos(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float zz = (float) Math.sin(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float rot = (float) Mth.m_14136_(xx, zz);
                        int delay = 10;
                        spawnFlameStrike(ignis, ignis.m_20185_(), ignis.m_20189_(), ignis.m_20186_(), ignis.m_20186_(), rot, 60, delay, delay,5,ignis.getBossPhase()>0);

                    }
                }, AnimationEvent.Side.SERVER)
                , AnimationEvent.InTimeEvent.create(30/60.0f, (livingEntityPatch, self, params) -> {

                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // The timers mirror around the centre (20, 40, 60, 40, 20), so the fan is
                        // symmetric, with the abyss shot in the middle getting the largest timer.
                        shootFireball(ignis, new Vec3(-5,3,0),20);
                        shootFireball(ignis, new Vec3(-2,3,0),40);
                        shootAbyssFireball(ignis, new Vec3(0,3,0),60);
                        shootFireball(ignis, new Vec3(2,3,0),40);
                        shootFireball(ignis, new Vec3(5,3,0),20);

                    }
                }, AnimationEvent.Side.SERVER)
                , AnimationEvent.InTimeEvent.create(240/60.0f, (livingEntityPatch, self, params) -> {

                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // The target is read once when the event fires; turning stopped at frame
                        // 230, so the line follows the current facing rather than the target's
                        // position.
                        LivingEntity currentTarget = livingEntityPatch.getTarget(); // 获取目标
                        float xx = (float) Math.cos(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float zz = (float) Math.sin(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float rot = (float) Mth.m_14136_(xx, zz);
                        // With a target, the ground search for each strike spans the height gap
                        // between Ignis and the target; without one, it uses Ignis's height only.
                        if (currentTarget != null) {
                            // Example: a target at y 70 and Ignis at y 64 give minY 64 and maxY
                            // 71, so each strike searches for ground from 71 down to 63.
                            double minY = Math.min(currentTarget.m_20186_(), ignis.m_20186_());
                            double maxY = Math.max(currentTarget.m_20186_(), ignis.m_20186_()) + 1.0D;
                            // Eight strikes are placed in a straight line along the xx, zz
                            // direction.
                            for (int j = 0; j < 8; j++) {
                                // Distances start two steps out: j = 0 gives 8.5 and j = 7 gives
                                // 38.25, with 4.25 between neighbours.
                                double dist = 4.25D * (j + 2);
                                // The cast truncates, so the delays are 0, 1, 3, 4, 6, 7, 9, 10
                                // and the line ignites outward in uneven steps.
                                int delay = (int) (1.5F * j);
                                spawnFlameStrike(ignis, ignis.m_20185_() + xx * dist, ignis.m_20189_() + zz * dist, minY, maxY, rot, 60, delay, delay,2,ignis.getBossPhase()>0);
                            }
                        } else {
                            // Same line as above, but the search height is pinned to Ignis's own
                            // m_20186_.
                            for (int j = 0; j < 8; j++) {
                                double dist = 4.25D * (j + 2);
                                int delay = (int) (1.5F * j);
                                spawnFlameStrike(ignis, ignis.m_20185_() + xx * dist, ignis.m_20189_() + zz * dist, ignis.m_20186_(), ignis.m_20186_(), rot, 60, delay, delay,2,ignis.getBossPhase()>0);
                            }
                        }

                    }
                }, AnimationEvent.Side.SERVER)
                ,  AvalonEventUtils.rotateToTarget(0, 230, 15)
                , shieldSmashDamage(210, 2, 3, 1, 0, false, 2f, 0.15f, 0.1f))
        );

        // Transition into boss phase 1. damageMiss is set, and the phase uses 0, 0, 300. Events:
        // client particle bursts from 1 s to 3 s, a flame strike and the first music message at 1
        // s, then the phase change, the second music message, a fireball fan and a full-circle
        // wave at 170/60 s.
        PHASE_1 = builder.nextAccessor("ignis/phase_1",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature, 1, 3,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 300, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).damageMiss(
                ).addEvents(AnimationEvent.InPeriodEvent.create(60 / 60.0F, 180 / 60.0F, (livingEntityPatch, self, params) -> {
                    // Runs only where ignis.m_9236_().f_46443_ is true, as well as being
                    // registered for the CLIENT side; the particles are visual only.
                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        if (ignis.m_9236_().f_46443_) {
                            // Only even f_19797_ values emit a burst, so over the two-second
                            // window bursts come on every other tick.
                            if (ignis.f_19797_ % 2 == 0) {
                                float explosionSize = 2.5f; // 爆炸范围
                                float explosionStrength = 0f; // 爆炸强度
                                Vec3 chest = AvalonAnimationUtils.getJointWorldPos(livingEntityPatch, livingEntityPatch.getArmature().searchJointByName("chest"));
                                double centerX = chest.f_82479_;
                                double centerY = chest.f_82480_;
                                double centerZ = chest.f_82481_;
                                // 0.017453292519943295 is π/180, so theta is f_20883_ in radians
                                // plus one radian. It only matters when multiplied by
                                // explosionStrength.
                                double theta = ignis.f_20883_ * 0.017453292519943295D + 1.0D;
                                double thetaX = Math.cos(theta);
                                double thetaZ = Math.sin(theta);
                                for (float gridY = -explosionSize; gridY <= explosionSize; gridY += 1.0F) {
                                    for (float gridX = -explosionSize; gridX <= explosionSize; gridX += 1.0F) {
                                        for (float gridZ = -explosionSize; gridZ <= explosionSize; gridZ += 1.0F) {
                                            // Each grid coordinate is jittered by half the
                                            // difference of two m_188500_ draws; because both
                                            // draws come from the same source, the jitter is
                                            // centred on the grid point.
                                            double offsetX = gridX + (ignis.m_217043_().m_188500_() - ignis.m_217043_().m_188500_()) * 0.5D;
                                            double offsetY = gridY + (ignis.m_217043_().m_188500_() - ignis.m_217043_().m_188500_()) * 0.5D;
                                            double offsetZ = gridZ + (ignis.m_217043_().m_188500_() - ignis.m_217043_().m_188500_()) * 0.5D;
                                            // speedDivisor is about twice the offset's length, plus
                                            // a small random term. Dividing the offset by it gives
                                            // every particle a speed near 0.5 pointing away from
                                            // the chest, whatever the grid cell.
                                            double speedDivisor = Mth.m_14116_((float) (offsetX*offsetX + offsetY*offsetY + offsetZ*offsetZ)) / 0.5D + ignis.m_217043_().m_188583_() * 0.05D;
                                            // The type is picked per particle from the current
                                            // boss phase. In PHASE_1 the phase becomes 1 at 170/60
                                            // ≈ 2.83 s, inside the 1 to 3 s window, so the last
                                            // bursts switch to f_123745_.
                                            ParticleOptions particle = ignis.getBossPhase()>0? ParticleTypes.f_123745_:ParticleTypes.f_123744_;
                                            // With explosionStrength at 0 the thetaX and thetaZ
                                            // terms vanish, so every particle starts exactly at
                                            // the chest joint and the grid only shapes the
                                            // velocities.
                                            ignis.m_9236_().m_7106_(particle, centerX + explosionStrength * thetaX, centerY,centerZ + explosionStrength * thetaZ, offsetX / speedDivisor, offsetY / speedDivisor, offsetZ / speedDivisor);
                                            // This skip makes the grid a hollow shell. On inner
                                            // gridY and gridX layers, gridZ jumps from -2.5 by 4 to
                                            // 1.5 and the loop step takes it to 2.5, so only the
                                            // two end cells emit. Each axis takes the six values
                                            // -2.5 to 2.5, so a burst is 6³ - 4³ = 152 particles
                                            // instead of 216.
                                            if (gridY != -explosionSize && gridY != explosionSize && gridX != -explosionSize && gridX != explosionSize) gridZ += explosionSize * 2.0F - 1.0F;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, AnimationEvent.Side.CLIENT)
                , AnimationEvent.InTimeEvent.create(60 / 60.0F, (livingEntityPatch, self, params) -> {

                    // At 1 s: a flame strike at Ignis's feet with duration 80, wait and delay 10
                    // and radius 5, followed by a music message.
                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        float xx = (float) Math.cos(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float zz = (float) Math.sin(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float rot = (float) Mth.m_14136_(xx, zz);
                        int delay = 10;
                        spawnFlameStrike(ignis, ignis.m_20185_(), ignis.m_20189_(), ignis.m_20186_(), ignis.m_20186_(), rot, 80, delay, delay,5,ignis.getBossPhase()>0);
                        // Sent only from the server and only when getBossMusic() is non-null; it
                        // goes to players tracking Ignis and to Ignis itself, with false as the
                        // flag.
                        if (!ignis.m_9236_().f_46443_ && ignis.getBossMusic() != null) {
                            Cataclysm.NETWORK_WRAPPER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> ignis), new MessageMusic(ignis.m_19879_(), false));
                        }
                    }
                }, AnimationEvent.Side.SERVER)
                , AnimationEvent.InTimeEvent.create(170/60.0f, (livingEntityPatch, self, params) -> {

                    // At 170/60 s the phase changes, and everything below happens in the same
                    // tick.
                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // The phase is set before the fireballs below are fired, so shootFireball
                        // already sees a phase above 0 and marks every fireball in this fan with
                        // setSoul(true).
                        ignis.setBossPhase(1);
                        // The second message, with true as its flag, also requires
                        // CMConfig.IgnisSeparatePhaseMusic.
                        if (CMConfig.IgnisSeparatePhaseMusic && !ignis.m_9236_().f_46443_ && ignis.getBossMusic() != null) {
                            Cataclysm.NETWORK_WRAPPER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> ignis), new MessageMusic(ignis.m_19879_(), true));
                        }
                        // Same symmetric fan as SKILL_8's; it fires together with the rad 15 wave
                        // that starts at frame 170 and runs until 215/60 ≈ 3.58 s.
                        shootFireball(ignis, new Vec3(-5,3,0),20);
                        shootFireball(ignis, new Vec3(-2,3,0),40);
                        shootAbyssFireball(ignis, new Vec3(0,3,0),60);
                        shootFireball(ignis, new Vec3(2,3,0),40);
                        shootFireball(ignis, new Vec3(5,3,0),20);

                    }
                }, AnimationEvent.Side.SERVER)
                , shieldSmashDamage(170, 2, 15, 1, 0, false, 2f, 0.15f, 0.1f))
        );

        // Transition into boss phase 2, with a longer 380-frame phase. The particle window and the
        // 1 s strike match PHASE_1. The phase change comes at 185, after the particle window ends
        // at 180, and the fireball fan is delayed to 270, with a wave at each of those two
        // moments.
        PHASE_2 = builder.nextAccessor("ignis/phase_2",
                (accessor) -> new AvalonAttackAnimation(0.1F, accessor, armature, 1, 3,
                        new AvalonAttackAnimation.AvalonPhase[]{
                                AvalonAnimationUtils.createSimplePhase(0, 0, 380, InteractionHand.MAIN_HAND, armature.get().sword, SWORD),
                        }
                ).damageMiss(
                ).addEvents(AnimationEvent.InPeriodEvent.create(60 / 60.0F, 180 / 60.0F, (livingEntityPatch, self, params) -> {
                    // The burst code is repeated from PHASE_1 rather than shared, so a change made
                    // to one does not reach the other.
                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        if (ignis.m_9236_().f_46443_) {
                            if (ignis.f_19797_ % 2 == 0) {
                                float explosionSize = 2.5f; // 爆炸范围
                                float explosionStrength = 0f; // 爆炸强度
                                Vec3 chest = AvalonAnimationUtils.getJointWorldPos(livingEntityPatch, livingEntityPatch.getArmature().searchJointByName("chest"));
                                double centerX = chest.f_82479_;
                                double centerY = chest.f_82480_;
                                double centerZ = chest.f_82481_;
                                double theta = ignis.f_20883_ * 0.017453292519943295D + 1.0D;
                                double thetaX = Math.cos(theta);
                                double thetaZ = Math.sin(theta);
                                for (float gridY = -explosionSize; gridY <= explosionSize; gridY += 1.0F) {
                                    for (float gridX = -explosionSize; gridX <= explosionSize; gridX += 1.0F) {
                                        for (float gridZ = -explosionSize; gridZ <= explosionSize; gridZ += 1.0F) {
                                            double offsetX = gridX + (ignis.m_217043_().m_188500_() - ignis.m_217043_().m_188500_()) * 0.5D;
                                            double offsetY = gridY + (ignis.m_217043_().m_188500_() - ignis.m_217043_().m_188500_()) * 0.5D;
                                            double offsetZ = gridZ + (ignis.m_217043_().m_188500_() - ignis.m_217043_().m_188500_()) * 0.5D;
                                            double speedDivisor = Mth.m_14116_((float) (offsetX*offsetX + offsetY*offsetY + offsetZ*offsetZ)) / 0.5D + ignis.m_217043_().m_188583_() * 0.05D;
                                            ParticleOptions particle = ignis.getBossPhase()>0? ParticleTypes.f_123745_:ParticleTypes.f_123744_;
                                            ignis.m_9236_().m_7106_(particle, centerX + explosionStrength * thetaX, centerY,centerZ + explosionStrength * thetaZ, offsetX / speedDivisor, offsetY / speedDivisor, offsetZ / speedDivisor);
                                            if (gridY != -explosionSize && gridY != explosionSize && gridX != -explosionSize && gridX != explosionSize) gridZ += explosionSize * 2.0F - 1.0F;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, AnimationEvent.Side.CLIENT)
                , AnimationEvent.InTimeEvent.create(60 / 60.0F, (livingEntityPatch, self, params) -> {

                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        float xx = (float) Math.cos(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float zz = (float) Math.sin(Math.toRadians(ignis.m_146908_() + 90.0F));
                        float rot = (float) Mth.m_14136_(xx, zz);
                        int delay = 10;
                        spawnFlameStrike(ignis, ignis.m_20185_(), ignis.m_20189_(), ignis.m_20186_(), ignis.m_20186_(), rot, 80, delay, delay,5,ignis.getBossPhase()>0);
                        if (!ignis.m_9236_().f_46443_ && ignis.getBossMusic() != null) {
                            Cataclysm.NETWORK_WRAPPER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> ignis), new MessageMusic(ignis.m_19879_(), false));
                        }
                    }
                }, AnimationEvent.Side.SERVER)
                , AnimationEvent.InTimeEvent.create(185/60.0f, (livingEntityPatch, self, params) -> {

                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // Only the phase and the optional music message change here; the
                        // projectiles come later, at 270/60 s = 4.5 s.
                        ignis.setBossPhase(2);
                        if (CMConfig.IgnisSeparatePhaseMusic && !ignis.m_9236_().f_46443_ && ignis.getBossMusic() != null) {
                            Cataclysm.NETWORK_WRAPPER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> ignis), new MessageMusic(ignis.m_19879_(), true));
                        }
                    }
                }, AnimationEvent.Side.SERVER)
                , AnimationEvent.InTimeEvent.create(270/60.0f, (livingEntityPatch, self, params) -> {

                    Entity entity =livingEntityPatch.getOriginal();
                    if (entity instanceof Ignis_Entity ignis) {
                        // The same fan as PHASE_1 fires together with the second wave. Each wave
                        // has rad 15 and covers 45 frames: 185 to 230 and 270 to 315, both within
                        // the phase's 380.
                        shootFireball(ignis, new Vec3(-5,3,0),20);
                        shootFireball(ignis, new Vec3(-2,3,0),40);
                        shootAbyssFireball(ignis, new Vec3(0,3,0),60);
                        shootFireball(ignis, new Vec3(2,3,0),40);
                        shootFireball(ignis, new Vec3(5,3,0),20);

                    }
                }, AnimationEvent.Side.SERVER)
                ,shieldSmashDamage(185, 2, 15, 1, 0, false, 2f, 0.15f, 0.1f)
                ,shieldSmashDamage(270, 2, 15, 1, 0, false, 2f, 0.15f, 0.1f)
        ));
    }

    // 格挡：正面受击时播放反击动画 (SKILL_4_2)，并使攻击者硬直
    public static AnimationBeAttackEvent.InPeriodEvent parry(int startFrame, int endFrame){
        // Frames are converted to seconds the same way as in the animation events. The handler
        // receives each incoming attack while the window is open.
        return AnimationBeAttackEvent.InPeriodEvent.create(startFrame / 60.0F, endFrame / 60.0F, (livingEntityPatch, livingAttackEvent) -> {
            // A source with no position, so that m_7270_ returns null, never counts as frontal,
            // and that hit goes through without a parry.
            boolean isFront = false;
            Vec3 sourceLocation = livingAttackEvent.getSource().m_7270_();
            if (sourceLocation != null) {
                // The view vector is adjusted by removing its own f_82480_ component and then
                // normalized, so the test is made in the horizontal plane only.
                Vec3 viewVector = livingEntityPatch.getOriginal().m_20252_(1.0F);
                viewVector = viewVector.m_82492_(0.0, viewVector.f_82480_, 0.0).m_82541_();
                Vec3 toSourceLocation = sourceLocation.m_82546_(livingEntityPatch.getOriginal().m_20182_()).m_82541_();
                // Only a result above zero for the comparison between the direction to the source
                // and the adjusted view counts as a frontal hit; exactly side-on or behind does
                // not.
                if (toSourceLocation.m_82526_(viewVector) > 0.0D) isFront = true;
            }

            if (isFront) {
                // Switching to SKILL_4_2 here is what turns the guard into a counterattack; that
                // animation's event then deals the damage.
                livingEntityPatch.playAnimationSynchronized(SKILL_4_2, 0.0f);
                // The attacker's patch is looked up from m_7639_. Only a MobPatch that has a LONG
                // hit animation is made to play it; players and other patches skip this step.
                EntityPatch source = EpicFightCapabilities.getEntityPatch(livingAttackEvent.getSource().m_7639_(), LivingEntityPatch.class);
                if (source instanceof MobPatch<?> sourcePatch) {
                    if (sourcePatch.getHitAnimation(StunType.LONG) != null) {
                        sourcePatch.playAnimationSynchronized(sourcePatch.getHitAnimation(StunType.LONG), 0.0f);
                    }
                }

                // Every living attacker gets the stun effect, whether or not it had a patch above.
                Entity sourceEntity = livingAttackEvent.getSource().m_7639_();
                if (sourceEntity instanceof LivingEntity attacker) {
                    // EFFECTSTUN for 40 ticks at amplifier 2.
                    MobEffectInstance effectInstance = new MobEffectInstance(ModEffect.EFFECTSTUN.get(), 40, 2, false, true, true);
                    attacker.m_7292_(effectInstance);
                }
                // Cancelling the event blocks the frontal hit itself; hits from the side or behind
                // inside the window are not cancelled.
                livingAttackEvent.setCanceled(true);
            }
        });
    }

    /**
     * Adds a flat bonus equal to hpDamage times the hurt entity's m_21233_ value to the damage
     * source of each hit. With 0.05 and a value of 100 the bonus is 5; non-living targets get
     * none.
     */
    public static AnimationAttackEvent<?> attackEvent(float hpDamage) {
        return AnimationAttackEvent.SimpleEvent.create((entityPatch, hurtEntity, damageSource) -> {
            if (hurtEntity instanceof LivingEntity livingEntity) {
                damageSource.attachDamageModifier(ValueModifier.adder(livingEntity.m_21233_() * hpDamage));
            }
        });
    }

    /**
     * The brand stacks on repeated hits, and each application heals Ignis more as the stack grows.
     * Fire needs actual damage (dealtDamage), while branding, healing and lift only need
     * shouldCount.
     */
    public static AnimationAttackResultEvent<?> attackResultEvent(int fireTime, int brandTicks, int heal, float airborne) {
        return AnimationAttackResultEvent.SimpleEvent.create((entityPatch, hurtEntity, attackResult) -> {

            if (attackResult.resultType.dealtDamage() && hurtEntity instanceof LivingEntity entityHit) {
                entityHit.m_20254_(fireTime);
            }
            if (attackResult.resultType.shouldCount() && hurtEntity instanceof LivingEntity entityHit) {

                // Every caller passes 240 or 400, so branding always happens in this file's
                // animations.
                if (brandTicks > 0) {
                    MobEffectInstance brandEffectInstance = entityHit.m_21124_(ModEffect.EFFECTBLAZING_BRAND.get());
                    // The brand amplifier goes to 0 on a fresh target, or to the old amplifier
                    // plus 1 on an already branded one. The old effect is removed first so that
                    // the new instance replaces it with a fresh duration.
                    int amplifier = 1;

                    if (brandEffectInstance != null) {
                        amplifier += brandEffectInstance.m_19564_();
                        entityHit.m_6234_(ModEffect.EFFECTBLAZING_BRAND.get());
                    } else {
                        // A fresh target: 1 minus 1 gives amplifier 0.
                        amplifier--;
                    }

                    // The amplifier is capped at 4. Example: a target already at amplifier 4
                    // computes 5 and is clamped back to 4.
                    amplifier = Mth.m_14045_(amplifier, 0, 4);
                    MobEffectInstance effectInstance = new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND.get(), brandTicks, amplifier, false, true, true);
                    entityHit.m_7292_(effectInstance);

                    // Example: heal base 5, with CMConfig.IgnisHealingMultiplier at 1 and
                    // amplifier 2, heals Ignis by 5 × 1 × 3 = 15. A first hit at amplifier 0 heals
                    // 5.
                    entityPatch.getOriginal().m_5634_((float) heal * (float)CMConfig.IgnisHealingMultiplier * (float)(amplifier + 1));
                }
                // The lift is added to the target's current velocity rather than replacing it.
                if (airborne > 0) {
                    entityHit.m_20256_(entityHit.m_20184_().m_82520_(0, airborne, 0));
                }
            }
        });
    }

    // 以扇形向外扩散的地面冲击波：掀起方块并伤害范围内的实体，grab 时由外向内收拢
    public static AnimationEvent.InPeriodEvent shieldSmashDamage(int startFrame, float spreadarc, int rad, float mxy, float vec, boolean grab, float damage, float hpdamage, float airborne) {
        // Worked numbers: startFrame 40 with rad 5 gives start 40/60 ≈ 0.667 s and end 55/60 ≈
        // 0.917 s. Every radius step therefore takes 3 frames, one twentieth of a second.
        float start = startFrame / 60.0F;
        float end = (startFrame + rad * 3) / 60.0F;
        return AnimationEvent.InPeriodEvent.create(start, end, (entityPatch, self, params) -> {

            Entity entity =entityPatch.getOriginal();
            if (entity instanceof Ignis_Entity ignis) {
                // The radius comes from the animation's elapsed time rather than from a counter,
                // so ticks that run late still place the wave where it belongs.
                float time = entityPatch.getAnimator()
                        .getPlayerFor(null)
                        .getElapsedTime();
                // Example with the numbers above: at 0.8 s, (0.133 / 0.25) × 5 = 2.67, which
                // truncates to 2. After the end, the min clamps progress to 1, so the distance is
                // rad.
                int distance = (int) (rad * Math.min((time - start) / (end - start), 1.0F));
                // The sound and ScreenShake fire on every tick whose raw distance is 1, so usually
                // once per wave. They are keyed before the grab inversion and run on both sides.
                if (distance == 1) {
                    entityPatch.getOriginal().m_5496_(SoundEvents.f_12513_, 1.5f, 0.8F + entityPatch.getOriginal().m_217043_().m_188501_() * 0.1F);
                    ScreenShake_Entity.ScreenShake(entityPatch.getOriginal().m_9236_(), entityPatch.getOriginal().m_20182_(), 20.0F, 0.3F, 0, 20);
                }
                // A grabbing wave runs from rad down to 0. Example: rad 15 with a raw distance of
                // 2 gives 13.
                if (grab) {
                    distance = Math.max(0, rad - distance);
                }
                // 0.017453292519943295 is π/180. Adding π/2 turns f_20883_ a quarter turn,
                // matching the +90 degrees used for the vec offset below.
                double perpFacing = ignis.f_20883_ * 0.017453292519943295D;
                double facingAngle = perpFacing + 1.5707963267948966D;
                // A single row, taken from m_20191_().f_82289_ minus 0.5 and floored, is the
                // starting height for every column's ground search.
                int hitY = Mth.m_14107_(ignis.m_20191_().f_82289_ - 0.5D);
                // spreadarc scales the arc: 2 gives a full circle, 1 a half circle and 0.7 about
                // 126 degrees.
                double spread = Math.PI * spreadarc;
                // The number of columns grows with the radius, about one per block of arc.
                // Examples: distance 5 on a full circle gives ceil(31.4) = 32; distance 8 at
                // spreadarc 0.7 gives ceil(17.6) = 18; distance 0 gives none.
                int arcLen = Mth.m_14165_(distance * spread);
                // The vertical band for entity hits runs from one block below m_20186_ to mxy
                // above it.
                double minY = ignis.m_20186_() - 1.0D;
                double maxY = ignis.m_20186_() + mxy;
                for (int i = 0; i < arcLen; i++) {
                    // i = 0 lands at facingAngle minus half the spread and the last column at plus
                    // half. On a full circle both ends fall on the same direction behind Ignis.
                    double theta = (i / (arcLen - 1.0D) - 0.5D) * spread + facingAngle;
                    double vx = Math.cos(theta);
                    double vz = Math.sin(theta);
                    // vec shifts the whole arc along the same +90-degree direction. Callers pass 2
                    // or 0, and 0 keeps the arc centred on Ignis.
                    double px = ignis.m_20185_() + vx * distance + vec * Math.cos((ignis.f_20883_ + 90.0F) * Math.PI / 180.0D);
                    double pz = ignis.m_20189_() + vz * distance + vec * Math.sin((ignis.f_20883_ + 90.0F) * Math.PI / 180.0D);
                    // factor only matters for grab pulls, where 1 - factor equals distance/12.
                    float factor = 1.0F - distance / 12.0F;
                    int hitX = Mth.m_14107_(px);
                    int hitZ = Mth.m_14107_(pz);
                    BlockPos pos = new BlockPos(hitX, hitY, hitZ);
                    BlockState block = ignis.m_9236_().m_8055_(pos);
                    // The search goes down at most 256 blocks looking for a block whose render
                    // shape is MODEL.
                    int maxDepth = 256;
                    for (int k = 0; k < maxDepth && block.m_60799_() != RenderShape.MODEL; k++) {
                        pos = pos.m_7495_();
                        block = ignis.m_9236_().m_8055_(pos);
                    }
                    // When no such block is found, the default state of Blocks.f_50016_ is used
                    // for the falling block.
                    if (block.m_60799_() != RenderShape.MODEL) {
                        block = Blocks.f_50016_.m_49966_();
                    }
                    // The client runs the block search too, but only the server spawns falling
                    // blocks, breaks blocks and deals damage.
                    if (!ignis.m_9236_().f_46443_) {
                        // The falling block appears just above the starting row at the column
                        // centre, not at the block that was found. It is given an upward push of
                        // 0.2 plus a random term scaled by 0.15.
                        Cm_Falling_Block_Entity fallingBlockEntity = new Cm_Falling_Block_Entity(ignis.m_9236_(), hitX + 0.5D, hitY + 1.0D, hitZ + 0.5D, block, 10);
                        fallingBlockEntity.m_5997_(0.0D, 0.2D + ignis.m_217043_().m_188583_() * 0.15D, 0.0D);
                        ignis.m_9236_().m_7967_(fallingBlockEntity);
                        // Only blocks with the IGNIS_CAN_DESTROY_CRACKED_BLOCK tag are broken, at
                        // the position the search reached. With CMConfig.IgnisBlockBreaking off,
                        // ForgeEventFactory.getMobGriefingEvent decides instead.
                        if (!ignis.m_9236_().f_46443_ && block.m_204336_(ModTag.IGNIS_CAN_DESTROY_CRACKED_BLOCK)) {
                            if (CMConfig.IgnisBlockBreaking) {
                                ignis.m_9236_().m_46953_(pos, false, ignis);
                            } else if (ForgeEventFactory.getMobGriefingEvent(ignis.m_9236_(), ignis)) {
                                ignis.m_9236_().m_46953_(pos, false, ignis);
                            }
                        }
                        // The hit box is a one-block-wide column centred on the wave point, so
                        // only entities on the ring's edge are hit.
                        AABB selection = new AABB(px - 0.5D, minY, pz - 0.5D, px + 0.5D, maxY, pz + 0.5D);
                        List<LivingEntity> hit = ignis.m_9236_().m_45976_(LivingEntity.class, selection);
                        for (LivingEntity target : hit) {
                            // Allies according to m_7307_, any Ignis_Entity, and Ignis itself are
                            // excluded.
                            if (!ignis.m_7307_(target) && !(target instanceof Ignis_Entity) && target != ignis) {
                                DamageSource damageSource = ignis.m_269291_().m_269333_(ignis);
                                // Damage is the f_22281_ attribute times damage, plus the target's
                                // m_21233_ times hpdamage. Example: 20 × 1.5 + 40 × 0.15 = 36.
                                boolean damaged = target.m_6469_(damageSource,(float) ((ignis.m_21133_(Attributes.f_22281_) * damage + target.m_21233_()* hpdamage )));
                                if (damaged) {
                                    // Knockback only follows when m_6469_ reports that damage was
                                    // applied.
                                    if (grab) {
                                        double magnitude = -4.0D;
                                        // The pull is opposite to the column direction, so it
                                        // points toward Ignis. Example: at distance 6, 0.5 × -4 =
                                        // -2 along vx and vz, and grounded targets also get 0.15
                                        // upward.
                                        double x = vx * (1.0F - factor) * magnitude;
                                        double y = 0.0D;
                                        if (target.m_20096_()) {
                                            y += 0.15D;
                                        }

                                        double z = vz * (1.0F - factor) * magnitude;
                                        target.m_20256_(target.m_20184_().m_82520_(x, y, z));
                                        // continue skips the lift below, so grabbed targets are
                                        // pulled in and never thrown upward.
                                        continue;
                                    }
                                    // The lift grows with distance. Example: airborne 0.2 at
                                    // distance 5 gives 1.0, plus a random term of up to 0.15 from
                                    // f_46441_.
                                    target.m_20256_(target.m_20184_().m_82520_(0.0D, airborne * distance + ignis.m_9236_().f_46441_.m_188500_() * 0.15D, 0.0D));
                                }

                            }
                        }
                    }
                }
            }
        }, AnimationEvent.Side.BOTH);
    }

    /**
     * Same spawn and aim as shootFireball, but creates the abyss projectile and never sets a soul
     * flag.
     */
    private static void shootAbyssFireball(Ignis_Entity ignis, Vec3 shotAt, int timer) {
        // The offset is rotated by minus m_146908_ in radians, so the (x, y, z) arguments are read
        // relative to Ignis's facing.
        shotAt = shotAt.m_82524_(-ignis.m_146908_() * 0.017453292F);
        Ignis_Abyss_Fireball_Entity shot = new Ignis_Abyss_Fireball_Entity(ignis.m_9236_(), ignis);
        // The spawn point sits one block above m_20186_ and is offset by (m_20205_ + 1) × 0.15
        // along the f_20883_ direction.
        shot.m_6034_(
                ignis.m_20185_() - (ignis.m_20205_() + 1.0F) * 0.15D * Mth.m_14031_(ignis.f_20883_ * 0.017453292F),
                ignis.m_20186_() + 1.0D,
                ignis.m_20189_() + (ignis.m_20205_() + 1.0F) * 0.15D * Mth.m_14089_(ignis.f_20883_ * 0.017453292F)
        );
        double shotX = shotAt.f_82479_;
        double shotY = shotAt.f_82480_;
        double shotZ = shotAt.f_82481_;
        // The lift is 0.35 times the horizontal length of the offset. Example: (2, 3, 0) gives
        // 0.7, so the aim becomes (2, 3.7, 0) after rotation; a centre shot at (0, 3, 0) gets no
        // lift.
        float lift = Mth.m_14116_((float) (shotX * shotX + shotZ * shotZ)) * 0.35F;
        // Every shot passes 0.25 and 3.0 as the last two arguments of m_6686_, in both helpers.
        shot.m_6686_(shotX, shotY + lift, shotZ, 0.25F, 3.0F);
        // The timer differs per shot so that the fan's projectiles do not all act on the same
        // tick.
        shot.setUp(timer);
        ignis.m_9236_().m_7967_(shot);

    }

    /**
     * Fires one fireball from in front of Ignis along a facing-relative offset; the timer value
     * goes to setUp unchanged.
     */
    private static void shootFireball(Ignis_Entity ignis, Vec3 shotAt, int timer) {
        shotAt = shotAt.m_82524_(-ignis.m_146908_() * 0.017453292F);
        Ignis_Fireball_Entity shot = new Ignis_Fireball_Entity(ignis.m_9236_(), ignis);
        shot.m_6034_(
                ignis.m_20185_() - (ignis.m_20205_() + 1.0F) * 0.15D * Mth.m_14031_(ignis.f_20883_ * 0.017453292F),
                ignis.m_20186_() + 1.0D,
                ignis.m_20189_() + (ignis.m_20205_() + 1.0F) * 0.15D * Mth.m_14089_(ignis.f_20883_ * 0.017453292F)
        );
        double shotX = shotAt.f_82479_;
        double shotY = shotAt.f_82480_;
        double shotZ = shotAt.f_82481_;
        float lift = Mth.m_14116_((float) (shotX * shotX + shotZ * shotZ)) * 0.35F;
        shot.m_6686_(shotX, shotY + lift, shotZ, 0.25F, 3.0F);
        shot.setUp(timer);
        // Any boss phase above 0 produces the soul variant, so fireballs fired after
        // setBossPhase(1) in the same tick already get it.
        if(ignis.getBossPhase()>0) shot.setSoul(true);
        ignis.m_9236_().m_7967_(shot);

    }

    /**
     * Finds the first standing surface at the column (x, z) between maxY and about minY, then
     * spawns a Flame_Strike_Entity on it. If no surface is found, nothing is spawned.
     */
    private static void spawnFlameStrike(Ignis_Entity ignis, double x, double z, double minY, double maxY, float rotation, int duration, int wait, int delay, float radius,boolean soul) {
        // The search starts from the block containing (x, maxY, z) and moves downward.
        BlockPos pos = BlockPos.m_274561_(x, maxY, z);
        boolean foundGround = false;
        double surfaceY = 0.0D;
        // Checks each height from maxY down to floor(minY) - 1. Example: minY = maxY = 64 tests
        // pos 64 and then 63, then stops.
        do {
            BlockPos belowPos = pos.m_7495_();
            BlockState belowState = ignis.m_9236_().m_8055_(belowPos);
            // A height counts as ground when the block below has a sturdy top face, tested with
            // m_60783_ and Direction.UP.
            if (belowState.m_60783_(ignis.m_9236_(), belowPos, Direction.UP)) {
                // When pos itself holds a block that is not empty according to m_46859_, its
                // shape's top raises the strike above the bare block boundary.
                if (!ignis.m_9236_().m_46859_(pos)) {
                    BlockState state = ignis.m_9236_().m_8055_(pos);
                    VoxelShape shape = state.m_60812_(ignis.m_9236_(), pos);
                    // An empty collision shape leaves surfaceY at 0, so the strike sits on the
                    // block boundary.
                    if (!shape.m_83281_()) surfaceY = shape.m_83297_(Direction.Axis.Y);
                }
                foundGround = true;
                break;
            }
            pos = pos.m_7495_();
        } while (pos.m_123342_() >= Mth.m_14107_(minY) - 1);

        // A column with no sturdy ground in range produces no strike at all, which can leave gaps
        // in SKILL_8's line over drops.
        if (foundGround) {
            // The soul flag selects 8 instead of 6 for the argument after radius and is also
            // passed on to the entity itself.
            ignis.m_9236_().m_7967_(new Flame_Strike_Entity(
                    ignis.m_9236_(),
                    x,
                    pos.m_123342_() + surfaceY,
                    z,
                    rotation,
                    duration,
                    wait,
                    delay,
                    radius,
                    soul? 8:6,
                    6f,
                    soul,
                    ignis
            ));
        }
    }

}
