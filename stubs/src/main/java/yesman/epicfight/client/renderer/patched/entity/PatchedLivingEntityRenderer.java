// Stand-in for Epic Fight's PatchedLivingEntityRenderer: draws a patched living entity in place of its vanilla renderer.
package yesman.epicfight.client.renderer.patched.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PatchedLivingEntityRenderer<E extends LivingEntity, T extends LivingEntityPatch<E>, M extends EntityModel<E>, R extends LivingEntityRenderer<E, M>, AM extends SkinnedMesh> {
    protected final EntityType<E> entityType;
    /** Whether the patched layers were added after the renderer was built. */
    public boolean layersInitialized;

    protected PatchedLivingEntityRenderer(EntityRendererProvider.Context context, EntityType<E> entityType) {
        this.entityType = entityType;
    }

    public PatchedLivingEntityRenderer<E, T, M, R, AM> initLayerLast(EntityRendererProvider.Context context, EntityType<?> entityType) {
        layersInitialized = true;
        return this;
    }

    public abstract void render(E entity, T entitypatch, R renderer, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks);

    /** Places the pose at the entity; the host draws in entity space, so nothing moves. */
    protected void mulPoseStack(PoseStack poseStack, Armature armature, E entity, T entitypatch, float partialTicks) {
    }

    /** Poses the armature for this frame; its pose matrices stay as the animator left them. */
    protected void setArmaturePose(T entitypatch, Armature armature, float partialTicks) {
    }

    public abstract AssetAccessor<AM> getDefaultMesh();
}
