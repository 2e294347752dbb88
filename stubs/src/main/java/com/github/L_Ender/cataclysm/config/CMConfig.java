// Stand-in for Cataclysm's config, with plain defaults.
package com.github.L_Ender.cataclysm.config;

public class CMConfig {
    public static boolean IgnisBlockBreaking = false;
    public static boolean IgnisSeparatePhaseMusic = true;
    public static double IgnisHealingMultiplier = 1.0D;
}
