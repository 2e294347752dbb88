// Stand-in for LionfishAPI's IAnimatedEntity: an entity that plays one animation at a time.
package com.github.L_Ender.lionfishapi.server.animation;

public interface IAnimatedEntity {
    Animation NO_ANIMATION = Animation.create(0);

    Animation getAnimation();

    void setAnimation(Animation animation);
}
