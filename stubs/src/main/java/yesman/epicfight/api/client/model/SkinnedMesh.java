// Stand-in for Epic Fight's SkinnedMesh: a mesh that hands itself to the buffer source when drawn.
package yesman.epicfight.api.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class SkinnedMesh {
    public final ResourceLocation location;

    public SkinnedMesh(ResourceLocation location) {
        this.location = location;
    }

    /**
     * Pose, light, colour and armature are ignored; Epic Fight's SkinnedMesh writes posed vertices
     * instead.
     */
    public void draw(PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, int packedLight, float r, float g, float b, float a, int overlay, Armature armature, OpenMatrix4f[] poses) {
        buffer.draw(renderType, this);
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
