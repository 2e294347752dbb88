// Stand-in for Cataclysm's LLibrary_Monster: a monster that keeps the animation it is given.
package com.github.L_Ender.cataclysm.entity.AnimationMonster;

import com.github.L_Ender.lionfishapi.server.animation.Animation;
import com.github.L_Ender.lionfishapi.server.animation.IAnimatedEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class LLibrary_Monster extends Monster implements IAnimatedEntity {
    private Animation animation = NO_ANIMATION;

    public LLibrary_Monster(EntityType<? extends LLibrary_Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public Animation getAnimation() {
        return animation;
    }

    @Override
    public void setAnimation(Animation animation) {
        // Only stores it, unlike Cataclysm's version, which also resets the animation tick to
        // zero.
        this.animation = animation;
    }
}
