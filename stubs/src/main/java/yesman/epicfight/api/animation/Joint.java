// Stand-in for Epic Fight's Joint: a named bone with its offset from the model origin.
package yesman.epicfight.api.animation;

import net.minecraft.world.phys.Vec3;

public record Joint(String name, int id, Vec3 offset) {
    public String getName() {
        return name;
    }
}
