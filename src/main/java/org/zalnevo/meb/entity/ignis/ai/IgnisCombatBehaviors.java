/*
 * Defines the combat behavior table that IgnisPatch.initAI builds into its
 * AvalonAnimatedAttackGoal. TYPE1 is one chained AvalonCombatBehaviors builder holding weighted,
 * cooled-down behavior series, each tied to a SuperIgnisAnimation. TargetInGirdCondition
 * rectangles gate each behavior by target area, and two local conditions add state gates:
 * cheackPhase compares the boss phase, and haveShield checks that the shield is not broken. Every
 * series is marked non-interruptible and non-looping.
 */
package org.zalnevo.meb.entity.ignis.ai;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.merlin204.avalon.entity.ai.AvalonCombatBehaviors;
import com.merlin204.avalon.entity.condition.TargetInGirdCondition;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

import org.zalnevo.meb.entity.ignis.IgnisPatch;
import org.zalnevo.meb.gameassets.animations.SuperIgnisAnimation;

import yesman.epicfight.data.conditions.Condition;

/**
 * Holds only the static TYPE1 table and the two condition classes, and is never instantiated. Each
 * IgnisPatch turns the shared builder into its own behaviors by calling TYPE1.build(this).
 */
public class IgnisCombatBehaviors{
    /**
     * ATK series come first, then SKILL series. The first three series share the ATK_1_1 opener
     * with the same Rectangle(2, 4, -2, 6) gate and differ only in the follow-up: ATK_1_2a needs
     * the shield, ATK_1_2b needs phase 2 and ATK_1_2b_s needs the shield. Weights are relative:
     * the ATK series sum to 310 and the SKILL series to 820, out of 1130, and SKILL_3_1 alone has
     * 200. Cooldowns run from 15 up to 350, the longest being SKILL_8. Phase 2 gates ATK_1_2b,
     * ATK_3, SKILL_7 and SKILL_8, while haveShield gates ATK_1_2a, ATK_1_2b_s, ATK_3_s, ATK_4,
     * ATK_5, ATK_7, ATK_8 and SKILL_4_1.
     */
    public static final AvalonCombatBehaviors.Builder<IgnisPatch> TYPE1 = AvalonCombatBehaviors.builder()
            //   单系列攻击行动
            // 连咖
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(10)
                    .cooldown(30)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_1_1)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 4, -2, 6)))
                    ).nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_1_2a)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(5, -5, -5, 5)))
                    ))
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(10)
                    .cooldown(30)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_1_1)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 4, -2, 6)))
                    ).nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_1_2b)
                            .predicate(new cheackPhase(2))
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 6)))
                    ))
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(10)
                    .cooldown(30)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_1_1)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 4, -2, 6)))
                    ).nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_1_2b_s)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 6)))
                    ))
            // 大范围劈砍
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(30)
                    .cooldown(15)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_2)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 2, -2, 8)))
                    )
            )
            // 往前刺
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(20)
                    .cooldown(30)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_3)
                            .predicate(new cheackPhase(2))
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 4, -2, 8)))
                    )
            )
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(10)
                    .cooldown(15)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_3_s)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 4, -2, 8)))
                    )
            )
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(20)
                    .cooldown(15)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_4)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 6)))
                    )
            )
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(50)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_5)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(8, -8, -8, 8)))
                    )
            )
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(50)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_6)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 8)))
                    )
            )
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(50)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_7)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 8)))
                    )
            )
            // 大范围左
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(50)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.ATK_8)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 5)))
                    )
            )




            // 群体 法术 攻击动作
            // 多段旋转打击
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(100)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_1)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(10, -10, -10, 10)))
                    )
            )
            // 大范围雪球术 远程攻击
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(100)
                    .cooldown(80)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_2)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(20, -20, -20, 20)))
                    )
            )
            // 眩晕术
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(200)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_3_1)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 5)))
                    )
            )
            // 暴击术
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(100)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_4_1)
                            .predicate(new haveShield())
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 2)))
                    )
            )
            // 火球术
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(80)
                    .cooldown(40)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_5)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(10, -10, -10, 10)))
                    )
            )
            // 熔岩爆发术
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(80)
                    .cooldown(80)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_6)
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(30, -30, -30, 30)))
                    )
            )
            // 火爆烈术
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(80)
                    .cooldown(80)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_7)
                            .predicate(new cheackPhase(2))
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(2, 0, -2, 10)))
                    )
            )
            // 超级爆炸
            .newBehaviorSeries(AvalonCombatBehaviors.BehaviorSeries.builder()
                    .weight(80)
                    .cooldown(350)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(AvalonCombatBehaviors.Behavior.builder()
                            .animationBehavior(SuperIgnisAnimation.SKILL_8)
                            .predicate(new cheackPhase(2))
                            .predicate(new TargetInGirdCondition<>(new TargetInGirdCondition.Rectangle(5, 0, -5, 25)))
                    )
            )


            ;

    /**
     * Passes only when getBossPhase() equals the stored phase exactly. TYPE1 only creates it with
     * 2, so its four gated behaviors fail at phases 0 and 1, and would also fail at any value
     * above 2.
     */
    private static class cheackPhase implements Condition<IgnisPatch>{

        /**
         * Set once at construction and compared on every predicate call.
         */
        private final int phase;
        /**
         * Private, so only TYPE1 in this class creates instances.
         */
        private cheackPhase(int phase) {
            this.phase = phase;
        }

        /**
         * Returns null instead of parsing the tag; nothing in this class reads a condition from
         * tag data.
         */
        @Override
        public Condition<IgnisPatch> read(CompoundTag compoundTag) throws IllegalArgumentException {
            return null;
        }

        /**
         * Produces no tag, so together with read, this condition has no stored form.
         */
        @Override
        public CompoundTag serializePredicate() {
            return null;
        }

        /**
         * Reads the phase from the original entity on each call. For example, phase 1 against a
         * stored 2 gives false.
         */
        @Override
        public boolean predicate(IgnisPatch ignisPatch) {
            return ignisPatch.getOriginal().getBossPhase() == phase;
        }

        /**
         * Exposes no editable parameters, so the screen argument goes unused.
         */
        @Override
        public List<ParameterEditor> getAcceptingParameters(Screen screen) {
            return List.of();
        }
    }

    /**
     * A stateless gate for shield moves; each use in TYPE1 creates a separate, field-free
     * instance.
     */
    private static class haveShield implements Condition<IgnisPatch>{

        /**
         * As in cheackPhase, both reading and writing a tag yield only null.
         */
        @Override
        public Condition<IgnisPatch> read(CompoundTag compoundTag) throws IllegalArgumentException {
            return null;
        }

        @Override
        public CompoundTag serializePredicate() {
            return null;
        }

        /**
         * True while getIsShieldBreak() is false. Once it reports true, this condition fails for
         * ATK_1_2a, ATK_5, SKILL_4_1 and the other shield-gated behaviors.
         */
        @Override
        public boolean predicate(IgnisPatch ignisPatch) {
            return !ignisPatch.getOriginal().getIsShieldBreak();
        }

        /**
         * Returns an empty list, as cheackPhase does.
         */
        @Override
        public List<ParameterEditor> getAcceptingParameters(Screen screen) {
            return List.of();
        }
    }

}
