// Stand-in for Cataclysm's sounds.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Built here directly; Cataclysm registers its sounds through a Forge deferred register.
     */
    public static final RegistryObject<SoundEvent> STRONGSWING = RegistryObject.of(new SoundEvent("cataclysm:strongswing"));
    public static final RegistryObject<SoundEvent> IGNIS_MUSIC = RegistryObject.of(new SoundEvent("cataclysm:ignis_music"));
}
