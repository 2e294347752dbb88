// Stand-in for Avalon's AvalonCombatBehaviors: weighted series of animation behaviors with predicates and cooldowns.
package com.merlin204.avalon.entity.ai;

import java.util.ArrayList;
import java.util.List;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

public class AvalonCombatBehaviors<T extends MobPatch<?>> {
    private final T mobpatch;
    private final List<BehaviorSeries<T>> series;
    private final int[] cooldowns;
    private BehaviorSeries<T> current;
    private int next;

    private AvalonCombatBehaviors(T mobpatch, List<BehaviorSeries<T>> series) {
        this.mobpatch = mobpatch;
        this.series = series;
        this.cooldowns = new int[series.size()];
    }

    @SuppressWarnings("rawtypes")
    public static Builder builder() {
        return new Builder<>();
    }

    /** One tick of every series' cooldown. */
    public void tick() {
        for (int i = 0; i < cooldowns.length; i++) if (cooldowns[i] > 0) cooldowns[i]--;
    }

    public int getCooldown(int seriesIndex) {
        return cooldowns[seriesIndex];
    }

    /** Plays the running series' next behavior if its predicates hold; else ends that series and starts a new one by weight. */
    public void playNext() {
        if (current != null && next < current.behaviors.size() && current.behaviors.get(next).checkPredicates(mobpatch)) {
            current.behaviors.get(next++).execute(mobpatch);
            return;
        }
        if (current != null) cooldowns[series.indexOf(current)] = current.cooldown;
        current = null;
        List<BehaviorSeries<T>> candidates = new ArrayList<>();
        float totalWeight = 0.0F;
        for (int i = 0; i < series.size(); i++) {
            if (cooldowns[i] <= 0 && series.get(i).behaviors.get(0).checkPredicates(mobpatch)) {
                candidates.add(series.get(i));
                totalWeight += series.get(i).weight;
            }
        }
        double pick = mobpatch.getOriginal().m_217043_().m_188500_() * totalWeight;
        for (BehaviorSeries<T> candidate : candidates) {
            pick -= candidate.weight;
            if (pick < 0.0D || candidate == candidates.get(candidates.size() - 1)) {
                current = candidate;
                next = 1;
                candidate.behaviors.get(0).execute(mobpatch);
                return;
            }
        }
    }

    public static class Builder<T extends MobPatch<?>> {
        private final List<BehaviorSeries.Builder<T>> series = new ArrayList<>();

        public Builder<T> newBehaviorSeries(BehaviorSeries.Builder<T> builder) {
            series.add(builder);
            return this;
        }

        public AvalonCombatBehaviors<T> build(T mobpatch) {
            return new AvalonCombatBehaviors<>(mobpatch, series.stream().map(BehaviorSeries.Builder::build).toList());
        }
    }

    public static class BehaviorSeries<T extends MobPatch<?>> {
        private final float weight;
        private final int cooldown;
        public final boolean canBeInterrupted;
        public final boolean looping;
        private final List<Behavior<T>> behaviors;

        private BehaviorSeries(Builder<T> builder) {
            this.weight = builder.weight;
            this.cooldown = builder.cooldown;
            this.canBeInterrupted = builder.canBeInterrupted;
            this.looping = builder.looping;
            this.behaviors = builder.behaviors.stream().map(Behavior.Builder::build).toList();
        }

        @SuppressWarnings("rawtypes")
        public static Builder builder() {
            return new Builder<>();
        }

        public static class Builder<T extends MobPatch<?>> {
            private float weight;
            private int cooldown;
            private boolean canBeInterrupted;
            private boolean looping;
            private final List<Behavior.Builder<T>> behaviors = new ArrayList<>();

            public Builder<T> weight(float weight) {
                this.weight = weight;
                return this;
            }

            public Builder<T> cooldown(int cooldown) {
                this.cooldown = cooldown;
                return this;
            }

            public Builder<T> canBeInterrupted(boolean canBeInterrupted) {
                this.canBeInterrupted = canBeInterrupted;
                return this;
            }

            public Builder<T> looping(boolean looping) {
                this.looping = looping;
                return this;
            }

            public Builder<T> nextBehavior(Behavior.Builder<T> behavior) {
                behaviors.add(behavior);
                return this;
            }

            BehaviorSeries<T> build() {
                return new BehaviorSeries<>(this);
            }
        }
    }

    public static class Behavior<T extends MobPatch<?>> {
        private final AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;
        private final List<Condition<T>> predicates;

        private Behavior(Builder<T> builder) {
            this.animation = builder.animation;
            this.predicates = List.copyOf(builder.predicates);
        }

        @SuppressWarnings("rawtypes")
        public static Builder builder() {
            return new Builder<>();
        }

        public boolean checkPredicates(T mobpatch) {
            return predicates.stream().allMatch(condition -> condition.predicate(mobpatch));
        }

        public void execute(T mobpatch) {
            mobpatch.playAnimationSynchronized(animation, 0.0F);
        }

        public static class Builder<T extends MobPatch<?>> {
            private AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;
            private final List<Condition<T>> predicates = new ArrayList<>();

            public Builder<T> animationBehavior(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
                this.animation = animation;
                return this;
            }

            public Builder<T> predicate(Condition<T> predicate) {
                predicates.add(predicate);
                return this;
            }

            Behavior<T> build() {
                return new Behavior<>(this);
            }
        }
    }
}
