// Stand-in for Cataclysm's effects.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.RegistryObject;

public class ModEffect {
    /**
     * Built here directly; Cataclysm registers its effects through a Forge deferred register.
     */
    public static final RegistryObject<MobEffect> EFFECTSTUN = RegistryObject.of(new MobEffect("cataclysm:stun"));
    public static final RegistryObject<MobEffect> EFFECTBLAZING_BRAND = RegistryObject.of(new MobEffect("cataclysm:blazing_brand"));
}
