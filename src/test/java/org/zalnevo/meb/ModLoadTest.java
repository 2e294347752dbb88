/*
 * Checks what loading the mod sets up for Ignis: the patch provider, animations and armature
 * registered by the subscribers, the Epic Fight attributes, the armature's joints, the combat goal
 * and living animations of a spawned Ignis, and the mixins that turn off the shield and
 * Cataclysm's own animations for Ignis alone. The last test runs Host.main and checks what it
 * prints about a fight and a frame.
 */
package org.zalnevo.meb;

import static org.junit.jupiter.api.Assertions.*;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.entity.AnimationMonster.LLibrary_Monster;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.github.L_Ender.lionfishapi.server.animation.IAnimatedEntity;
import com.merlin204.avalon.entity.ai.AvalonAnimatedAttackGoal;
import com.merlin204.avalon.epicfight.animations.AvalonAttackAnimation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zalnevo.meb.entity.ignis.IgnisArmature;
import org.zalnevo.meb.entity.ignis.IgnisPatch;
import org.zalnevo.meb.gameassets.animations.SuperIgnisAnimation;
import org.zalnevo.meb.gameassets.armature.MEBCataclysmArmatures;

import standin.Host;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

class ModLoadTest {
    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @Test
    void hostFindsConstructsAndRunsTheSubscribers() throws Exception {
        // Loading again hands back the mod instance, and the registrations from loading are in
        // place.
        assertInstanceOf(MEBCataclysmMod.class, Host.load());
        assertTrue(EpicFightCapabilities.PATCH_PROVIDERS.containsKey(ModEntities.IGNIS.get()));
        assertTrue(AnimationManager.animations().containsKey("meb_cataclysm:ignis/idle"));
        assertSame(MEBCataclysmArmatures.IGNIS_ARMATURE, Armatures.getArmature(ModEntities.IGNIS.get()));
    }

    @Test
    void ignisGetsItsAttributes() {
        Ignis_Entity ignis = Host.spawnIgnis(new Level(false), 0, 0, 0);
        assertEquals(20.0D, ignis.m_21133_(EpicFightAttributes.MAX_STRIKES.get()));
        assertEquals(10.0D, ignis.m_21133_(EpicFightAttributes.IMPACT.get()));
        assertEquals(800.0D, ignis.m_21133_(EpicFightAttributes.WEIGHT.get()));
        assertEquals(30.0D, ignis.m_21133_(EpicFightAttributes.ARMOR_NEGATION.get()));
        assertEquals(99999999.0D, ignis.m_21133_(Attributes.f_22278_));
    }

    @Test
    void armatureComesFromThePlaceholderAndAMissingJointIsOnlyLogged() {
        IgnisArmature armature = MEBCataclysmArmatures.IGNIS_ARMATURE.get();
        // Each named joint field must be the same object the armature finds under that joint's
        // name.
        for (var joint : List.of(armature.arm_up_L, armature.arm_up_R, armature.arm_down_L, armature.arm_down_R, armature.hand_L,
                armature.hand_R, armature.body, armature.chest, armature.head, armature.sword, armature.shield)) {
            assertSame(joint, armature.searchJointByName(joint.getName()));
        }
        // A joint map holding only body still builds: the present joint is bound and a missing one
        // stays null rather than throwing.
        IgnisArmature partial = new IgnisArmature("partial", 1, armature.body, Map.of("body", armature.body));
        assertSame(armature.body, partial.body);
        assertNull(partial.sword);
    }

    @Test
    void everyAnimationIsNamedAndBuilds() {
        var names = AnimationManager.animations().keySet().stream().filter(name -> name.startsWith("meb_cataclysm:ignis/")).toList();
        // There are 27 names under meb_cataclysm:ignis/, 24 of them attack animations, and each
        // attack must have a positive total time.
        assertEquals(27, names.size());
        for (String name : names) {
            var animation = AnimationManager.animations().get(name).get();
            assertNotNull(animation, name);
            if (animation instanceof AvalonAttackAnimation attack) assertTrue(attack.getTotalTime() > 0, name);
        }
        // The registry holds the very accessor exposed as SuperIgnisAnimation.SKILL_8.
        assertSame(AnimationManager.animations().get("meb_cataclysm:ignis/skill_8"), SuperIgnisAnimation.SKILL_8);
        assertEquals(24, names.stream().filter(name -> AnimationManager.animations().get(name).get() instanceof AvalonAttackAnimation).count());
    }

    @Test
    void spawnedIgnisIsPatchedWithOneCombatGoalAndItsLivingAnimations() {
        Ignis_Entity ignis = Host.spawnIgnis(new Level(false), 0, 0, 0);
        IgnisPatch patch = Host.patchOf(ignis, IgnisPatch.class);
        assertNotNull(patch);
        // Copied first so the assertions work on a fixed list; exactly one goal must remain, the
        // Avalon combat goal, in place of the entity's own melee goal.
        List<WrappedGoal> goals = List.copyOf(ignis.f_21345_.m_148105_());
        assertEquals(1, goals.size());
        assertInstanceOf(AvalonAnimatedAttackGoal.class, goals.get(0).m_26015_());
        Animator animator = patch.getAnimator();
        assertSame(SuperIgnisAnimation.IDLE, animator.getLivingAnimation(LivingMotions.IDLE));
        assertSame(SuperIgnisAnimation.WALK, animator.getLivingAnimation(LivingMotions.WALK));
        // Chasing reuses the walk animation.
        assertSame(SuperIgnisAnimation.WALK, animator.getLivingAnimation(LivingMotions.CHASE));
        assertSame(SuperIgnisAnimation.DEATH, animator.getLivingAnimation(LivingMotions.DEATH));
    }

    @Test
    void mixinsDisableTheShieldAndCataclysmAnimationsForIgnisOnly() {
        Level level = new Level(false);
        Ignis_Entity ignis = Host.spawnIgnis(level, 0, 0, 0);
        Player player = Host.spawnPlayer(level, 0, 0, 3);
        var frontal = player.m_269291_().m_269333_(player);
        // Even from the front, canBlockDamageSource gives false for Ignis and the 10 damage lands,
        // leaving 990.
        assertFalse(ignis.canBlockDamageSource(frontal));
        assertTrue(ignis.m_6469_(frontal, 10.0F));
        assertEquals(990.0F, ignis.m_21223_());

        // Ignis ignores Cataclysm's SWING_ANIMATION and stays at NO_ANIMATION, while a Leviathan
        // keeps it.
        ignis.setAnimation(Ignis_Entity.SWING_ANIMATION);
        assertSame(IAnimatedEntity.NO_ANIMATION, ignis.getAnimation());
        LLibrary_Monster leviathan = Host.spawn(ModEntities.THE_LEVIATHAN.get(), level, 10, 0, 0);
        leviathan.setAnimation(Ignis_Entity.SWING_ANIMATION);
        assertSame(Ignis_Entity.SWING_ANIMATION, leviathan.getAnimation());
    }

    @Test
    void exampleFightsAndRenders() throws Exception {
        // System.out is swapped for a buffer while Host.main runs and restored in finally, so
        // later tests print to the console again even if the run throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Host.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        // The text must name an Ignis animation that was played and the body mesh drawn with idle
        // frame 6.
        assertTrue(text.contains("Animations played: [meb_cataclysm:ignis/"), text);
        assertTrue(text.contains("Drawn: meb_cataclysm:entity/ignis with cataclysm:textures/entity/ignis/ignis_idle_6.png"), text);
    }
}
