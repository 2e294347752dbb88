// Stand-in for Epic Fight's HitParticleType.
package yesman.epicfight.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class HitParticleType extends SimpleParticleType {
    public HitParticleType(String name) {
        super(name);
    }
}
