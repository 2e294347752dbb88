// Stand-in for LionfishAPI's Animation: an entity animation of a number of ticks.
package com.github.L_Ender.lionfishapi.server.animation;

public class Animation {
    private final int duration;

    private Animation(int duration) {
        this.duration = duration;
    }

    public static Animation create(int duration) {
        return new Animation(duration);
    }

    public int getDuration() {
        return duration;
    }
}
