/*
 * Draws the Cataclysm Ignis boss through Epic Fight's skinned-mesh pipeline instead of its own
 * model. Each render call poses the shared armature, then draws the body mesh and, while the
 * shield is intact, a separate shield mesh using the same pose matrices. Textures switch to the
 * soul set once getBossPhase() is above zero. The body texture cycles through eight idle frames
 * that are driven by the entity's f_19797_ counter. The texture arrays are static but are only
 * filled by the constructor, so lookups before any instance exists find null entries.
 */
package org.zalnevo.meb.entity.ignis.client;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.merlin204.avalon.entity.client.model.EmptyEntityModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.zalnevo.meb.entity.ignis.IgnisPatch;

import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class IgnisRendererPatch extends PatchedLivingEntityRenderer<Ignis_Entity, IgnisPatch , EmptyEntityModel<Ignis_Entity >, LivingEntityRenderer<Ignis_Entity , EmptyEntityModel<Ignis_Entity >>, SkinnedMesh> {
    /**
     * The body and shield are separate mesh assets, loaded lazily through accessors.
     * getDefaultMesh exposes only the body mesh.
     */
    private final AssetAccessor<SkinnedMesh> meshAssetAccessor = Meshes.MeshAccessor.create("meb_cataclysm", "entity/ignis",  jsonModelLoader -> jsonModelLoader.loadSkinnedMesh(SkinnedMesh::new));
    private final AssetAccessor<SkinnedMesh> shieldAccessor = Meshes.MeshAccessor.create("meb_cataclysm", "entity/ignis_shield",  jsonModelLoader -> jsonModelLoader.loadSkinnedMesh(SkinnedMesh::new));
    /**
     * These eight-entry arrays are indexed by frame number. They are rebuilt with identical paths
     * each time a renderer is constructed.
     */
    private static final ResourceLocation[] TEXTURE_PROGRESS = new ResourceLocation[8];
    private static final ResourceLocation[] TEXTURE_SOUL_PROGRESS = new ResourceLocation[8];
    private static final ResourceLocation IGNIS_SHIELD = ResourceLocation.parse("cataclysm:textures/entity/ignis/ignis_shield.png");
    private static final ResourceLocation IGNIS_SOUL_SHIELD = ResourceLocation.parse("cataclysm:textures/entity/ignis/ignis_soul_shield.png");

    public IgnisRendererPatch(EntityRendererProvider.Context context, EntityType<?> entityType) {
        super(context, (EntityType) entityType);
        // Frame i maps to ignis_idle_i.png, or ignis_soul_idle_i.png for the soul set. For
        // example, i = 3 gives textures/entity/ignis/ignis_idle_3.png.
        for (int i = 0; i < 8; ++i) {
            TEXTURE_PROGRESS[i] = ResourceLocation.fromNamespaceAndPath("cataclysm", "textures/entity/ignis/ignis_idle_" + i + ".png");
            TEXTURE_SOUL_PROGRESS[i] = ResourceLocation.fromNamespaceAndPath("cataclysm", "textures/entity/ignis/ignis_soul_idle_" + i + ".png");
        }
    }

    public ResourceLocation getTextureLocation(Ignis_Entity entity) {
            // The frame index is the counter halved, modulo 8, then truncated. For a counter of
            // 21, 21 * 0.5 = 10.5, 10.5 % 8 = 2.5, which becomes frame 2. The frame advances once
            // every two counts and repeats every 16.
            return this.getGrowingTexture(entity, (int)(entity.f_19797_ * 0.5F % 8.0F));
    }

    public ResourceLocation getTextureShieldLocation(Ignis_Entity entity) {
        // A phase above zero selects the soul shield texture.
        return entity.getBossPhase() > 0 ? IGNIS_SOUL_SHIELD : IGNIS_SHIELD;
    }

    public ResourceLocation getGrowingTexture(Ignis_Entity entity, int age) {
        // The index passes through Mth.m_14045_ with bounds 0 and 7 before it reaches either
        // array, and the boss phase picks which array is used.
        return entity.getBossPhase() > 0 ? TEXTURE_SOUL_PROGRESS[Mth.m_14045_(age, 0, 7)] : TEXTURE_PROGRESS[Mth.m_14045_(age, 0, 7)];
    }

    @Override
    public  void render(Ignis_Entity entity, IgnisPatch entityPatch, LivingEntityRenderer renderer, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        Minecraft mc = Minecraft.m_91087_();
        Armature armature = entityPatch.getArmature();

        SkinnedMesh mesh = meshAssetAccessor.get();
        ResourceLocation texture = getTextureLocation(entity);

        // This bails out before the pose stack is pushed, so an early return never leaves the
        // stack unbalanced. A texture can be null here if no renderer has filled the static arrays
        // yet.
        if (armature == null || mesh == null || texture == null){
            return;
        }
        // This call is paired with m_85849_ at the end. Together they keep the transforms from
        // mulPoseStack out of whatever is drawn afterwards.
        poseStack.m_85836_();
        mulPoseStack(poseStack, armature, entity, entityPatch, partialTicks);

        // The armature pose must be set before either draw, because both meshes skin against
        // armature.getPoseMatrices().
        this.setArmaturePose(entityPatch, armature, partialTicks);

        mesh.draw(poseStack, buffer, RenderType.m_110458_(texture), packedLight,1.0f, 1.0f, 1.0f, 1.0f, OverlayTexture.f_118083_, entityPatch.getArmature(), armature.getPoseMatrices());
        // The shield is drawn only while getIsShieldBreak() is false. It reuses the body's
        // armature pose so it moves with the bones.
        if(!entity.getIsShieldBreak()){
            shieldAccessor.get().draw(poseStack, buffer, RenderType.m_110458_(getTextureShieldLocation(entity)), packedLight,1.0f, 1.0f, 1.0f, 1.0f, OverlayTexture.f_118083_, entityPatch.getArmature(), armature.getPoseMatrices());
        }
        // Debug drawing happens inside the pushed pose, so it lines up with the drawn mesh.
        if (mc.m_91290_().m_114377_()) {
            entityPatch.getClientAnimator().renderDebuggingInfoForAllLayers(poseStack, buffer, partialTicks);
        }

        poseStack.m_85849_();
    }

    @Override
    public AssetAccessor<SkinnedMesh> getDefaultMesh() {
        return this.meshAssetAccessor;
    }
}
