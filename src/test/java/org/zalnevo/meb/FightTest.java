/*
 * Drives a server-side Ignis fight tick by tick and checks what its patched animations do to the
 * world: phase changes from health, chasing and turning, hit damage and heals, ground waves,
 * fireballs, flame strikes, parries, chained skills and trail swaps. Each test gets a fresh level,
 * Ignis, patch and 200-health player from setUp, which some tests call again to start a second
 * case in a clean world. Effects are read back from the level's recorded entities, sounds and
 * particles and from the animator's played list. Config flags changed mid-test are reset before
 * asserting, so a failed assertion cannot leak them into other tests.
 */
package org.zalnevo.meb;

import static org.junit.jupiter.api.Assertions.*;

import com.github.L_Ender.cataclysm.Cataclysm;
import com.github.L_Ender.cataclysm.config.CMConfig;
import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.entity.AnimationMonster.LLibrary_Monster;
import com.github.L_Ender.cataclysm.entity.effect.Cm_Falling_Block_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Abyss_Fireball_Entity;
import com.github.L_Ender.cataclysm.entity.projectile.Ignis_Fireball_Entity;
import com.github.L_Ender.cataclysm.init.ModEffect;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.cataclysm.init.ModSounds;
import com.merlin204.avalon.entity.ai.AvalonAnimatedAttackGoal;

import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.zalnevo.meb.entity.ignis.IgnisPatch;
import org.zalnevo.meb.gameassets.animations.SuperIgnisAnimation;
import org.zalnevo.meb.gameassets.armature.MEBCataclysmArmatures;

import standin.Host;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.StunType;

class FightTest {
    private static final String IGNIS = "meb_cataclysm:ignis/";
    private Level level;
    private Ignis_Entity ignis;
    private IgnisPatch patch;
    private Player player;

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @BeforeEach
    void setUp() {
        // A fresh server-side level for each test; the fields are overwritten, so a manual setUp()
        // call mid-test starts again from here.
        level = new Level(false);
        Host.floor(level, 0, 40);
        ignis = Host.spawnIgnis(level, 0, 0, 0);
        patch = Host.patchOf(ignis, IgnisPatch.class);
        player = Host.spawnPlayer(level, 0, 0, 5);
        // Maximum and current health are both set to 200, so the damage sums below use 200 for the
        // percentage part: 5% of it is 10.
        player.m_21051_(Attributes.f_22276_).m_22100_(200);
        player.m_21153_(200);
    }

    private void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private void play(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, int ticks) {
        // Starts the animation with no transition time, then advances the whole level, not just
        // the Ignis.
        patch.playAnimationSynchronized(animation, 0.0F);
        tick(level, ticks);
    }

    /** The actions an Ignis started, without its living animations. */
    private static List<String> actions(IgnisPatch patch) {
        // played keeps every animation the animator started, in order; dropping idle, walk and
        // death leaves only attacks, skills and phases.
        return patch.getAnimator().played.stream().filter(name -> !Set.of(IGNIS + "idle", IGNIS + "walk", IGNIS + "death").contains(name)).toList();
    }

    private <T extends Entity> List<T> spawned(Class<T> type) {
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private boolean played(SoundEvent sound) {
        return level.sounds.stream().anyMatch(played -> played.sound() == sound);
    }

    @Test
    void combatGoalPlaysSeriesWhosePredicatesHoldThenTheirNextBehavior() {
        // With the shield broken and the target 3 behind, a single tick must pick exactly one
        // series, opening with one of the four skills.
        ignis.setIsShieldBreak(true);
        player.m_6034_(0, 0, -3);
        ignis.m_6710_(player);
        tick(level, 1);
        assertTrue(Set.of(IGNIS + "skill_1", IGNIS + "skill_2", IGNIS + "skill_5", IGNIS + "skill_6").containsAll(actions(patch)));
        assertEquals(1, actions(patch).size());

        // A target 50 away matches no series predicate, so five ticks start nothing.
        Level far = new Level(false);
        Ignis_Entity idle = Host.spawnIgnis(far, 0, 0, 0);
        idle.m_6710_(Host.spawnPlayer(far, 0, 0, 50));
        tick(far, 5);
        assertEquals(List.of(), actions(Host.patchOf(idle, IgnisPatch.class)));

        // The choice among series is random, so fresh phase-2 fights are tried until one opens
        // with ATK_1_1; if none does in 400 trials the fail below stops the test from passing
        // without checking anything.
        for (int trial = 0; trial < 400; trial++) {
            Level arena = new Level(false);
            Ignis_Entity fighter = Host.spawnIgnis(arena, 0, 0, 0);
            fighter.setBossPhase(2);
            fighter.m_6710_(Host.spawnPlayer(arena, 0, 0, 5));
            arena.tick();
            IgnisPatch fighterPatch = Host.patchOf(fighter, IgnisPatch.class);
            if (!actions(fighterPatch).equals(List.of(IGNIS + "atk_1_1"))) continue;
            // Up to 200 ticks for the series to reach three actions; the second must be one of the
            // ATK_1_2 follow-ups.
            for (int tick = 0; tick < 200 && actions(fighterPatch).size() < 3; tick++) arena.tick();
            assertTrue(Set.of(IGNIS + "atk_1_2a", IGNIS + "atk_1_2b", IGNIS + "atk_1_2b_s").contains(actions(fighterPatch).get(1)), actions(fighterPatch).toString());
            // The first goal is read as the combat goal; after the series, one of its first three
            // series slots must carry a cooldown of 30.
            var behaviors = ((AvalonAnimatedAttackGoal<?>) fighter.f_21345_.m_148105_().iterator().next().m_26015_()).combatBehaviors;
            assertTrue(IntStream.range(0, 3).anyMatch(series -> behaviors.getCooldown(series) == 30));
            return;
        }
        fail("No Ignis chose the ATK_1_1 series");
    }

    @Test
    void tickPlaysPhasesFromHealth() {
        // 650 health starts phase_1 while the boss phase is 0; at 350 both phase_1 and phase_2
        // play after one tick, and a boss already in phase 1 at 500 plays neither.
        ignis.m_21153_(650);
        tick(level, 1);
        assertEquals(List.of(IGNIS + "phase_1"), actions(patch));

        Ignis_Entity low = Host.spawnIgnis(level, 20, 0, 0);
        low.m_21153_(350);
        Ignis_Entity secondPhase = Host.spawnIgnis(level, -20, 0, 0);
        secondPhase.setBossPhase(1);
        secondPhase.m_21153_(500);
        tick(level, 1);
        assertEquals(List.of(IGNIS + "phase_1", IGNIS + "phase_2"), actions(Host.patchOf(low, IgnisPatch.class)));
        assertEquals(List.of(), actions(Host.patchOf(secondPhase, IgnisPatch.class)));
    }

    @Test
    void tickLooksAtPathsToAndTurnsTowardTheTarget() {
        // With the target 31 away on x, the Ignis looks at it, finds a path, turns 3.5 degrees per
        // tick (-3.5 after one tick, -10.5 after three) and moves toward positive x in the CHASE
        // motion.
        player.m_6034_(31, 0, 0);
        ignis.m_6710_(player);
        tick(level, 1);
        assertSame(player, ignis.m_21563_().lookAt());
        assertTrue(ignis.m_21691_());
        assertEquals(-3.5F, ignis.m_146908_(), 1.0E-4F);
        tick(level, 2);
        assertEquals(-10.5F, ignis.m_146908_(), 1.0E-4F);
        assertTrue(ignis.m_20185_() > 0);
        assertEquals(LivingMotions.CHASE, patch.currentLivingMotion);
        assertSame(SuperIgnisAnimation.WALK, patch.getAnimator().getPlayerFor(null).getAccessor());

        // At 40 away none of this happens: no path, no movement, and the motion stays IDLE after
        // 12 ticks.
        Level far = new Level(false);
        Ignis_Entity alone = Host.spawnIgnis(far, 0, 0, 0);
        alone.m_6710_(Host.spawnPlayer(far, 40, 0, 0));
        tick(far, 12);
        assertFalse(alone.m_21691_());
        assertEquals(0.0D, alone.m_20185_());
        assertEquals(LivingMotions.IDLE, Host.patchOf(alone, IgnisPatch.class).currentLivingMotion);
    }

    @Test
    void boxFollowsThePose() {
        patch.getArmature();
        // At rest the box is 2.25 wide and 3.5 tall; 20 ticks into ATK_2 it reaches back to z
        // -1.75 and grows to 4 tall.
        AABB rest = ignis.m_20191_();
        assertEquals(2.25D, rest.f_82291_ - rest.f_82288_, 1.0E-6D);
        assertEquals(3.5D, rest.f_82292_ - rest.f_82289_, 1.0E-6D);
        play(SuperIgnisAnimation.ATK_2, 20);
        AABB action = ignis.m_20191_();
        assertEquals(-1.75D, action.f_82290_, 1.0E-6D);
        assertEquals(4.0D, action.f_82292_ - action.f_82289_, 1.0E-6D);
    }

    @Test
    void attackPhasesHitWithHpDamageBrandHealAndFire() {
        // The player and a second Ignis stand 0.5 on either side, so both are inside the swing.
        player.m_6034_(0, 0, 0.5);
        Ignis_Entity other = Host.spawnIgnis(level, 0, 0, -0.5);
        ignis.m_21153_(900);
        play(SuperIgnisAnimation.ATK_1_1, 35);
        // Two hits of 20 plus 5% of the 200 maximum: 200 - 2 * 30 = 140 left.
        assertEquals(200 - 2 * (20 + 200 * 0.05F), player.m_21223_(), 1.0E-3F);
        // After two hits the brand is at amplifier 1 with 240 ticks left.
        assertEquals(1, player.m_21124_(ModEffect.EFFECTBLAZING_BRAND.get()).m_19564_());
        assertEquals(240, player.m_21124_(ModEffect.EFFECTBLAZING_BRAND.get()).m_19557_());
        // The Ignis heals 5 + 10 per hit: 900 + 30 = 930.
        assertEquals(900 + 2 * (5 + 10), ignis.m_21223_(), 1.0E-3F);
        assertTrue(player.m_20094_() > 0);
        assertTrue(played(ModSounds.STRONGSWING.get()) && played(EpicFightSounds.BLADE_HIT.get()));
        assertTrue(level.particles.stream().anyMatch(particle -> particle.type() == EpicFightParticles.HIT_BLADE.get()));
        // The other Ignis takes damage but is not left in an inaction state.
        assertTrue(other.m_21223_() < other.m_21233_());
        assertFalse(Host.patchOf(other, IgnisPatch.class).getEntityState().inaction());
    }

    @Test
    void offHandHitsAreBluntCappedBrandHealsMoreAndAirborneLifts() {
        player.m_6034_(0, 0, 0.5);
        // The brand starts at amplifier 4, and the off-hand hit leaves it at 4 rather than raising
        // it.
        player.m_7292_(new MobEffectInstance(ModEffect.EFFECTBLAZING_BRAND.get(), 100, 4, false, true, true));
        ignis.m_21153_(500);
        play(SuperIgnisAnimation.ATK_3, 20);
        assertEquals(4, player.m_21124_(ModEffect.EFFECTBLAZING_BRAND.get()).m_19564_());
        // From 500 the heal brings the Ignis to 525.
        assertEquals(525, ignis.m_21223_(), 1.0E-3F);
        // The hit sets an upward velocity of exactly 1.5 and, unlike ATK_1_1, sets no fire.
        assertEquals(1.5D, player.m_20184_().f_82480_, 1.0E-6D);
        assertEquals(0, player.m_20094_());
        assertTrue(played(EpicFightSounds.WHOOSH_BIG.get()) && played(EpicFightSounds.BLUNT_HIT_HARD.get()));
        assertTrue(level.particles.stream().anyMatch(particle -> particle.type() == EpicFightParticles.HIT_BLUNT.get()));
    }

    @Test
    void groundWaveRaisesBlocksHurtsLaunchesAndBreaksTaggedBlocks() {
        // The f_50224_ block placed under the wave at z 3 must be empty afterwards.
        level.setBlock(new BlockPos(0, -1, 3), Blocks.f_50224_.m_49966_());
        // An ally Ignis inside the wave is left at full health.
        Ignis_Entity ally = Host.spawnIgnis(level, 3, 0, 2);
        play(SuperIgnisAnimation.ATK_1_2a, 30);
        // One wave hit of 20 * 0.8 plus 5% of 200: 200 - (16 + 10) = 174.
        assertEquals(200 - (20 * 0.8F + 200 * 0.05F), player.m_21223_(), 1.0E-3F);
        // The launch speed upward lands between 0.6 and 0.75.
        assertTrue(player.m_20184_().f_82480_ >= 0.6D && player.m_20184_().f_82480_ <= 0.75D);
        assertEquals(ally.m_21233_(), ally.m_21223_());
        assertTrue(played(SoundEvents.f_12513_));
        assertEquals(1, spawned(ScreenShake_Entity.class).size());
        // The wave raises falling blocks, at least one of them carrying the f_50069_ block.
        assertTrue(spawned(Cm_Falling_Block_Entity.class).stream().anyMatch(block -> block.block.m_60734_() == Blocks.f_50069_));
        assertTrue(level.m_46859_(new BlockPos(0, -1, 3)));

        // setUp() rebuilds the level, Ignis and player, so this case starts clean.
        setUp();
        player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        player.m_21153_(1000);
        player.m_6034_(4, 0, 0);
        play(SuperIgnisAnimation.SKILL_1, 20);
        // One SKILL_1 hit of 20 * 1.5 plus 15% of 1000: 1000 - (30 + 150) = 820, so the hurt
        // window must not hit twice.
        assertEquals(1000 - (20 * 1.5F + 1000 * 0.15F), player.m_21223_(), 1.0E-3F, "one hit per hurt window");

        // With mobGriefing off, the block breaks only when IgnisBlockBreaking is on; the flag is
        // reset before the assertion.
        for (boolean configBreaks : new boolean[] {false, true}) {
            setUp();
            level.mobGriefing = false;
            CMConfig.IgnisBlockBreaking = configBreaks;
            level.setBlock(new BlockPos(0, -1, 3), Blocks.f_50224_.m_49966_());
            play(SuperIgnisAnimation.ATK_1_2a, 30);
            CMConfig.IgnisBlockBreaking = false;
            assertEquals(configBreaks, level.m_46859_(new BlockPos(0, -1, 3)));
        }
    }

    @Test
    void skill5ShootsTurnedFireballsGrabsAndStrikesOnlyOnGround() {
        // The Ignis faces yaw 90 with the target 7 away on negative x.
        ignis.m_146922_(90);
        ignis.f_20883_ = 90;
        player.m_6034_(-7, 0, 0);
        play(SuperIgnisAnimation.SKILL_5, 25);
        List<Ignis_Fireball_Entity> fireballs = spawned(Ignis_Fireball_Entity.class);
        // Two fireballs with timers 54 and 41; the first moves along z only and is not a soul
        // fireball in phase 0, and one abyss fireball has timer 28.
        assertEquals(List.of(54, 41), fireballs.stream().map(fireball -> fireball.timer).toList());
        assertEquals(0.0D, fireballs.get(0).m_20184_().f_82479_, 1.0E-3D);
        assertTrue(fireballs.get(0).m_20184_().f_82481_ > 0 && !fireballs.get(0).soul);
        assertEquals(28, spawned(Ignis_Abyss_Fireball_Entity.class).get(0).timer);
        // On the floor a single flame strike lands at y 0, and the grab pulls the player toward +x
        // and lifts it by 0.15.
        assertEquals(1, spawned(Flame_Strike_Entity.class).size());
        assertEquals(0.0D, spawned(Flame_Strike_Entity.class).get(0).m_20186_());
        assertTrue(player.m_20184_().f_82479_ > 0, "pulled toward the Ignis");
        assertEquals(0.15D, player.m_20184_().f_82480_, 1.0E-6D, "lifted off the ground");

        // A level without a floor and a boss in phase 1: the grab pulls without lifting, no flame
        // strike is made and every fireball is a soul fireball.
        Level air = new Level(false);
        Ignis_Entity floating = Host.spawnIgnis(air, 0, 0, 0);
        floating.setBossPhase(1);
        Host.patchOf(floating, IgnisPatch.class).playAnimationSynchronized(SuperIgnisAnimation.SKILL_5, 0.0F);
        Player flying = Host.spawnPlayer(air, 0, 0, 7);
        tick(air, 25);
        assertTrue(flying.m_20184_().f_82481_ < 0 && flying.m_20184_().f_82480_ == 0, "pulled, not lifted");
        assertTrue(air.entities.stream().noneMatch(Flame_Strike_Entity.class::isInstance));
        assertTrue(air.entities.stream().filter(Ignis_Fireball_Entity.class::isInstance).allMatch(fireball -> ((Ignis_Fireball_Entity) fireball).soul));
    }

    @Test
    void skill8LaysALineOfEightStrikesAhead() {
        player.m_6034_(0, 0, 10);
        ignis.m_6710_(player);
        // Counting only radius-2 strikes, eight run along z from 8.5 to 38.25, spaced (38.25 -
        // 8.5) / 7 = 4.25 apart.
        play(SuperIgnisAnimation.SKILL_8, 85);
        List<Flame_Strike_Entity> line = spawned(Flame_Strike_Entity.class).stream().filter(strike -> strike.radius == 2).toList();
        assertEquals(8, line.size());
        assertEquals(8.5D, line.get(0).m_20189_(), 1.0E-3D);
        assertEquals(38.25D, line.get(7).m_20189_(), 1.0E-3D);
    }

    @Test
    void phasesMissAttacksSetThePhaseSendMusicAndFireSoulVolleys() {
        // The channel's sent list is shared by all tests, so packet counts are taken from this
        // baseline and keep adding up across the setUp() calls below.
        int sent = Cataclysm.NETWORK_WRAPPER.sent.size();
        play(SuperIgnisAnimation.PHASE_1, 12);
        // Mid-phase the Ignis refuses damage from the player and stays at full health.
        assertFalse(ignis.m_6469_(player.m_269291_().m_269333_(player), 50));
        assertEquals(ignis.m_21233_(), ignis.m_21223_());
        // After 62 ticks in all, the phase has set boss phase 1, sent two packets and fired four
        // soul fireballs.
        tick(level, 50);
        assertEquals(1, ignis.getBossPhase());
        assertEquals(2, Cataclysm.NETWORK_WRAPPER.sent.size() - sent);
        assertTrue(spawned(Ignis_Fireball_Entity.class).stream().allMatch(fireball -> fireball.soul));
        assertEquals(4, spawned(Ignis_Fireball_Entity.class).size());

        // With separate phase music off, PHASE_2 sends one packet, taking the count to 3; the flag
        // is restored before any assertion.
        CMConfig.IgnisSeparatePhaseMusic = false;
        setUp();
        play(SuperIgnisAnimation.PHASE_2, 100);
        CMConfig.IgnisSeparatePhaseMusic = true;
        assertEquals(2, ignis.getBossPhase());
        assertEquals(3, Cataclysm.NETWORK_WRAPPER.sent.size() - sent);
        assertTrue(spawned(Ignis_Fireball_Entity.class).stream().allMatch(fireball -> fireball.soul));

        setUp();
        // With no boss music, PHASE_1 sends nothing and the count stays at 3.
        ignis.setBossMusic(null);
        play(SuperIgnisAnimation.PHASE_1, 60);
        assertEquals(3, Cataclysm.NETWORK_WRAPPER.sent.size() - sent);
    }

    @Test
    void phaseBurstsFlamesFromTheChestOnTheClientOnly() {
        // The server level records no particles; the same phase on a client level bursts them in
        // groups of 152, at least ten groups in 40 ticks, all at the Ignis's x of 4.
        play(SuperIgnisAnimation.PHASE_1, 40);
        assertEquals(0, level.particles.size());
        Level client = new Level(true);
        Ignis_Entity shown = Host.spawnIgnis(client, 4, 0, 0);
        IgnisPatch shownPatch = Host.patchOf(shown, IgnisPatch.class);
        shownPatch.playAnimationSynchronized(SuperIgnisAnimation.PHASE_1, 0.0F);
        tick(client, 40);
        assertEquals(0, client.particles.size() % 152);
        assertTrue(client.particles.size() >= 152 * 10);
        assertTrue(client.particles.stream().allMatch(particle -> particle.type() == ParticleTypes.f_123744_ && particle.position().f_82479_ == 4));
        // In boss phase 1 the burst switches to f_123745_ particles: one group of 152 in two
        // ticks.
        shown.setBossPhase(1);
        client.particles.clear();
        tick(client, 2);
        assertTrue(client.particles.size() == 152 && client.particles.get(0).type() == ParticleTypes.f_123745_);
    }

    /**
     * A minimal patch for the Leviathan: motion updates do nothing, and a LONG stun plays SKILL_1
     * so the test can see it in the played list; any other stun gives null.
     */
    static class LeviathanPatch extends MobPatch<LLibrary_Monster> {
        @Override
        public void updateMotion(boolean considerInaction) {
        }

        @Override
        public AnimationManager.AnimationAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
            return stunType == StunType.LONG ? SuperIgnisAnimation.SKILL_1 : null;
        }
    }

    @Test
    void parryCancelsFrontalAttacksStunsAndCounters() {
        // The provider is added only for this spawn and removed at once, so later Leviathan spawns
        // are not given LeviathanPatch.
        EpicFightCapabilities.PATCH_PROVIDERS.put(ModEntities.THE_LEVIATHAN.get(), entity -> LeviathanPatch::new);
        Armatures.registerEntityTypeArmature(ModEntities.THE_LEVIATHAN.get(), MEBCataclysmArmatures.IGNIS_ARMATURE);
        LLibrary_Monster leviathan = Host.spawn(ModEntities.THE_LEVIATHAN.get(), level, 3, 0, 3);
        EpicFightCapabilities.PATCH_PROVIDERS.remove(ModEntities.THE_LEVIATHAN.get());
        play(SuperIgnisAnimation.SKILL_4_1, 14);
        // At tick 14 of SKILL_4_1 a hit from the front is parried: the damage is refused,
        // skill_4_2 follows, and the attacker gets a stun at amplifier 2 for 40 ticks and plays
        // its LONG-stun animation.
        assertFalse(ignis.m_6469_(leviathan.m_269291_().m_269333_(leviathan), 10));
        assertEquals(IGNIS + "skill_4_2", actions(patch).get(1));
        assertEquals(2, leviathan.m_21124_(ModEffect.EFFECTSTUN.get()).m_19564_());
        assertEquals(40, leviathan.m_21124_(ModEffect.EFFECTSTUN.get()).m_19557_());
        assertEquals(List.of(IGNIS + "skill_1"), Host.patchOf(leviathan, LeviathanPatch.class).getAnimator().played);
        // The clash sound is only heard after two more ticks.
        tick(level, 2);
        assertTrue(played(EpicFightSounds.CLASH.get()));

        setUp();
        play(SuperIgnisAnimation.SKILL_4_1, 14);
        // From behind, at z -3, the hit lands, and so does a sourceless hit of 20; no counter
        // plays and nobody is stunned.
        player.m_6034_(0, 0, -3);
        assertTrue(ignis.m_6469_(player.m_269291_().m_269333_(player), 10));
        assertTrue(ignis.m_6469_(new DamageSource(null), 20), "larger than the last hit of the window");
        assertEquals(List.of(IGNIS + "skill_4_1"), actions(patch));
        assertNull(player.m_21124_(ModEffect.EFFECTSTUN.get()));
    }

    @Test
    void skill3ChainsWhileItConnects() {
        player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        player.m_21153_(1000);
        player.m_6034_(0, 0, 0.5);
        // Within reach the chain repeats skill_3_2 at least twice in 70 ticks, hence 1000 health
        // for the player to survive it.
        play(SuperIgnisAnimation.SKILL_3_1, 70);
        assertTrue(actions(patch).stream().filter((IGNIS + "skill_3_2")::equals).count() >= 2, actions(patch).toString());

        setUp();
        // Out of reach, at 20 away, only the opening plays.
        player.m_6034_(0, 0, 20);
        play(SuperIgnisAnimation.SKILL_3_1, 40);
        assertEquals(List.of(IGNIS + "skill_3_1"), actions(patch));

        setUp();
        // A player at 1 health dies on the first hit, and the chain stops after one skill_3_2.
        player.m_21153_(1);
        player.m_6034_(0, 0, 0.5);
        play(SuperIgnisAnimation.SKILL_3_1, 200);
        assertEquals(List.of(IGNIS + "skill_3_1", IGNIS + "skill_3_2"), actions(patch), "the chain ends on the corpse");
    }

    @Test
    void skillsChaseAndTurnTowardTheTarget() {
        player.m_6034_(0, 0, 10);
        ignis.m_6710_(player);
        play(SuperIgnisAnimation.SKILL_2, 35);
        // SKILL_2 carries the Ignis more than halfway to a target 10 ahead.
        assertTrue(ignis.m_20189_() > 5);

        setUp();
        player.m_6034_(10, 0, 0);
        ignis.m_6710_(player);
        play(SuperIgnisAnimation.SKILL_7, 5);
        // With the target on +x, the yaw is -35 after five ticks: 7 degrees per tick.
        assertEquals(-5 * (3.5F + 3.5F), ignis.m_146908_(), 1.0E-3F, "the event's turn plus the 3.5-degree turn before a phase");
    }

    @Test
    void trailTurnsToIgnis2OnceThePhaseIsAboveZero() {
        TrailInfo first = TrailInfo.builder().texture("meb_cataclysm:textures/trail/ignis_1.png").create();
        TrailInfo other = TrailInfo.builder().texture("epicfight:textures/trail/blade.png").create();
        // In phase 0 the trail comes back as the same object; from phase 1 the ignis_1 texture
        // becomes ignis_2, while a trail with another texture is returned unchanged.
        assertSame(first, patch.modifierTrailInfo(first));
        ignis.setBossPhase(1);
        assertEquals(ResourceLocation.parse("meb_cataclysm:textures/trail/ignis_2.png"), patch.modifierTrailInfo(first).texturePath());
        assertSame(other, patch.modifierTrailInfo(other));
    }
}
