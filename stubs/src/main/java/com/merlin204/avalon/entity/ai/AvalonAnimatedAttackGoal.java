// Stand-in for Avalon's AvalonAnimatedAttackGoal: with a live target, plays the combat behaviors whenever the mob is free.
package com.merlin204.avalon.entity.ai;

import net.minecraft.world.entity.ai.goal.Goal;

import yesman.epicfight.world.capabilities.entitypatch.MobPatch;

public class AvalonAnimatedAttackGoal<T extends MobPatch<?>> extends Goal {
    protected final T mobpatch;
    public final AvalonCombatBehaviors<T> combatBehaviors;

    public AvalonAnimatedAttackGoal(T mobpatch, AvalonCombatBehaviors<T> combatBehaviors) {
        this.mobpatch = mobpatch;
        this.combatBehaviors = combatBehaviors;
    }

    @Override
    public boolean m_8036_() {
        return mobpatch.getTarget() != null && mobpatch.getTarget().m_21223_() > 0.0F;
    }

    @Override
    public void m_8037_() {
        combatBehaviors.tick();
        if (!mobpatch.getEntityState().inaction()) combatBehaviors.playNext();
    }
}
