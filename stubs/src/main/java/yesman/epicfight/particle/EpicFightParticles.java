// Stand-in for Epic Fight's particles.
package yesman.epicfight.particle;

import net.minecraftforge.registries.RegistryObject;

/**
 * Declares only two of Epic Fight's particle types.
 */
public class EpicFightParticles {
    public static final RegistryObject<HitParticleType> HIT_BLADE = RegistryObject.of(new HitParticleType("epicfight:blade"));
    public static final RegistryObject<HitParticleType> HIT_BLUNT = RegistryObject.of(new HitParticleType("epicfight:blunt"));
}
