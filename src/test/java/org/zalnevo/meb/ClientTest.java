/*
 * Checks the client side of the Ignis patch: client setup gives Ignis an EmptyRenderer while the
 * Leviathan keeps its model and texture, and the patched renderer draws a body mesh and a shield
 * mesh whose textures follow the tick counter, the boss phase and the shield state. Frames are
 * flattened into "mesh texture" strings, and the debug flag and Ignis's armature are restored
 * after use so later tests see the defaults.
 */
package org.zalnevo.meb;

import static org.junit.jupiter.api.Assertions.*;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.merlin204.avalon.entity.client.renderer.EmptyRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zalnevo.meb.entity.ignis.IgnisArmature;
import org.zalnevo.meb.entity.ignis.client.IgnisRendererPatch;
import org.zalnevo.meb.gameassets.armature.MEBCataclysmArmatures;

import standin.Host;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.gameasset.Armatures;

class ClientTest {
    private static final String TEXTURES = "cataclysm:textures/entity/ignis/";

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    /** What one frame drew: each mesh or debug text with its texture. */
    private static List<String> frame(Level level, PoseStack poseStack) {
        // A draw without a texture shows its texture as "null", as the debug text in the hit-box
        // frame does.
        return Host.renderFrame(level, poseStack).draws.stream().map(draw -> draw.what() + " " + draw.renderType().texture()).toList();
    }

    @Test
    void clientSetupPutsAnEmptyRendererInPlaceOfIgnisOnly() {
        assertInstanceOf(EmptyRenderer.class, EntityRenderers.PROVIDERS.get(ModEntities.IGNIS.get()).create(new EntityRendererProvider.Context()));
        Level client = new Level(true);
        Host.spawn(ModEntities.THE_LEVIATHAN.get(), client, 0, 0, 0);
        assertEquals(List.of("cataclysm:the_leviathan cataclysm:textures/entity/the_leviathan.png"), frame(client, new PoseStack()));
    }

    @Test
    void patchedRendererDrawsBodyAndShieldWithTheirTextures() {
        assertTrue(PatchedRenderersEvent.RENDERERS.get(ModEntities.IGNIS.get()) instanceof IgnisRendererPatch renderer && renderer.layersInitialized);
        Level client = new Level(true);
        Ignis_Entity ignis = Host.spawnIgnis(client, 0, 0, 0);
        PoseStack poseStack = new PoseStack();
        // The body texture follows this counter: 13 expects idle frame 6 here, and 20 with boss
        // phase 1 expects soul idle frame 2 below.
        ignis.f_19797_ = 13;
        assertEquals(List.of("meb_cataclysm:entity/ignis " + TEXTURES + "ignis_idle_6.png", "meb_cataclysm:entity/ignis_shield " + TEXTURES + "ignis_shield.png"), frame(client, poseStack));
        // Depth 0 after the frame means every push made while rendering was popped again.
        assertEquals(0, poseStack.depth());

        ignis.f_19797_ = 20;
        ignis.setBossPhase(1);
        assertEquals(List.of("meb_cataclysm:entity/ignis " + TEXTURES + "ignis_soul_idle_2.png", "meb_cataclysm:entity/ignis_shield " + TEXTURES + "ignis_soul_shield.png"), frame(client, poseStack));
        ignis.setIsShieldBreak(true);
        // With the shield broken, only the body mesh is drawn.
        assertEquals(List.of("meb_cataclysm:entity/ignis " + TEXTURES + "ignis_soul_idle_2.png"), frame(client, poseStack));

        client.tick();
        Minecraft.m_91087_().m_91290_().m_114468_(true);
        List<String> withHitBoxes = frame(client, poseStack);
        // Switched off right after the frame so no later frame or test draws the debug text.
        Minecraft.m_91087_().m_91290_().m_114468_(false);
        assertEquals(List.of("meb_cataclysm:entity/ignis " + TEXTURES + "ignis_soul_idle_2.png", "meb_cataclysm:ignis/idle null"), withHitBoxes);

        // An armature whose mesh path does not resolve must make the renderer draw nothing and
        // still leave the stack balanced; the finally block puts back the real armature for other
        // tests.
        Armatures.registerEntityTypeArmature(ModEntities.IGNIS.get(), Armatures.ArmatureAccessor.create("meb_cataclysm", "entity/missing", IgnisArmature::new));
        try {
            assertEquals(List.of(), frame(client, poseStack));
            assertEquals(0, poseStack.depth());
        } finally {
            Armatures.registerEntityTypeArmature(ModEntities.IGNIS.get(), MEBCataclysmArmatures.IGNIS_ARMATURE);
        }
    }
}
