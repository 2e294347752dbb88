// Stand-in for Epic Fight's MobPatch: removes chosen goals on join and picks the aggressive living motion.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

import yesman.epicfight.api.animation.LivingMotions;

public abstract class MobPatch<T extends Mob> extends LivingEntityPatch<T> {
    @Override
    public void onJoinWorld() {
        if (!original.m_9236_().f_46443_) initAI();
        super.onJoinWorld();
    }

    protected void initAI() {
        Set<Goal> toRemove = new HashSet<>();
        selectGoalToRemove(toRemove);
        toRemove.forEach(original.f_21345_::m_25363_);
    }

    /**
     * Empty in this stub, so initAI removes no goals and the mob keeps its vanilla AI, unlike Epic
     * Fight, whose MobPatch collects the mob's vanilla attack goals here.
     */
    protected void selectGoalToRemove(Set<Goal> toRemove) {
    }

    @Override
    public LivingEntity getTarget() {
        return original.m_5448_();
    }

    protected void commonAggressiveMobUpdateMotion(boolean considerInaction) {
        boolean moving = original.m_20185_() != original.f_19854_ || original.m_20189_() != original.f_19856_;
        if (original.m_21223_() <= 0.0F) {
            currentLivingMotion = LivingMotions.DEATH;
        } else if (considerInaction && getEntityState().inaction() || !moving) {
            currentLivingMotion = LivingMotions.IDLE;
        } else {
            currentLivingMotion = getTarget() != null ? LivingMotions.CHASE : LivingMotions.WALK;
        }
    }
}
