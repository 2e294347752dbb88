// Stand-in for Epic Fight's sounds.
package yesman.epicfight.gameasset;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares only four of Epic Fight's many sound events.
 */
public class EpicFightSounds {
    public static final RegistryObject<SoundEvent> BLADE_HIT = RegistryObject.of(new SoundEvent("epicfight:entity.hit.blade"));
    public static final RegistryObject<SoundEvent> BLUNT_HIT_HARD = RegistryObject.of(new SoundEvent("epicfight:entity.hit.blunt_hard"));
    public static final RegistryObject<SoundEvent> WHOOSH_BIG = RegistryObject.of(new SoundEvent("epicfight:entity.weapon.whoosh_big"));
    public static final RegistryObject<SoundEvent> CLASH = RegistryObject.of(new SoundEvent("epicfight:entity.hit.clash"));
}
