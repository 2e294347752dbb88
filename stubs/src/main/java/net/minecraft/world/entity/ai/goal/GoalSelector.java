// Stand-in for Minecraft's GoalSelector: each tick, every goal whose canUse holds is ticked.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) {
        availableGoals.removeIf(wrapped -> wrapped.m_26015_() == goal);
    }

    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    /**
     * Ignores priority and flags, and never calls start or stop, unlike Minecraft.
     */
    public void m_25373_() {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.m_26015_().m_8036_()) wrapped.m_26015_().m_8037_();
        }
    }
}
