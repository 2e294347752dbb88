// Stand-in for Forge and the game: finds and loads the mod, makes levels, spawns, ticks and renders; its main is the example.
package standin;

import com.github.L_Ender.cataclysm.Cataclysm;
import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;
import yesman.epicfight.client.renderer.patched.entity.PatchedLivingEntityRenderer;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Host {
    /** Full brightness, as packed light. */
    private static final int FULL_BRIGHT = 15728880;
    private static final Map<EntityType<?>, EntityRenderer<?>> VANILLA_RENDERERS = new HashMap<>();
    private static Object mod;

    /** Loads the mod once: finds it through mods.toml, constructs it, registers its subscribers and posts the loading events. */
    public static synchronized Object load() throws Exception {
        if (mod != null) return mod;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        // Only the first modId in mods.toml is read, whereas Forge loads every mod entry the file
        // lists.
        Matcher modIdMatcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modIdMatcher.find()) throw new IllegalStateException("mods.toml names no modId");
        String modId = modIdMatcher.group(1);
        List<Class<?>> classes = new ArrayList<>();
        for (String file : classFilesBeside(modsToml)) {
            // Like Forge's scan, only classes that name the Mod annotations are loaded (mixin classes must never be).
            try (InputStream in = loader.getResourceAsStream(file)) {
                if (!new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod")) continue;
            }
            classes.add(Class.forName(file.substring(0, file.length() - ".class".length()).replace('/', '.'), false, loader));
        }

        EpicFightCapabilities.registerListeners(MinecraftForge.EVENT_BUS);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) mod = type.getConstructor().newInstance();
        }
        if (mod == null) throw new IllegalStateException("No @Mod class for " + modId);
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only MOD-bus subscribers are registered here; Forge would also register FORGE-bus
            // subscribers on the game bus and honour their dist.
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && subscriber.modid().equals(modId)) subscribe(modBus, type);
        }
        modBus.post(new EntityPatchRegistryEvent());
        modBus.post(new AnimationManager.AnimationRegistryEvent());
        modBus.post(new EntityAttributeModificationEvent());
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        commonSetup.runEnqueuedWork();
        Cataclysm.registerRenderers();
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new PatchedRenderersEvent.Add());
        return mod;
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(IEventBus bus, Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                bus.addListener((Class<Event>) method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(method.toString(), e);
                    }
                });
            }
        }
    }

    /** The class files in the folder or jar that holds META-INF/mods.toml. */
    private static List<String> classFilesBeside(URL modsToml) throws Exception {
        List<String> entries = new ArrayList<>();
        if (modsToml.getProtocol().equals("jar")) {
            ((JarURLConnection) modsToml.openConnection()).getJarFile().stream().forEach(entry -> entries.add(entry.getName()));
        } else {
            Path root = Paths.get(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> entries.add(root.relativize(file).toString().replace(File.separatorChar, '/')));
            }
        }
        return entries.stream().filter(name -> name.endsWith(".class") && !name.contains("-")).toList();
    }

    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static Ignis_Entity spawnIgnis(Level level, double x, double y, double z) {
        return spawn(ModEntities.IGNIS.get(), level, x, y, z);
    }

    public static Player spawnPlayer(Level level, double x, double y, double z) {
        return spawn(EntityType.PLAYER, level, x, y, z);
    }

    /** A square of stone, radius blocks each way, whose top is at height y. */
    public static void floor(Level level, int y, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) level.setBlock(new BlockPos(x, y - 1, z), Blocks.f_50069_.m_49966_());
        }
    }

    public static <T extends LivingEntityPatch<?>> T patchOf(Entity entity, Class<T> type) {
        return EpicFightCapabilities.getEntityPatch(entity, type);
    }

    /** Renders one client frame of the level: patched entities by their patched renderer, the rest by their vanilla one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MultiBufferSource renderFrame(Level level, PoseStack poseStack) {
        MultiBufferSource buffer = new MultiBufferSource();
        for (Entity entity : level.entities) {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.m_6095_());
            // Vanilla renderers are built lazily, one per entity type on first use, where
            // Minecraft builds all of them on resource reload.
            EntityRenderer vanilla = provider == null ? null : VANILLA_RENDERERS.computeIfAbsent(entity.m_6095_(), type -> provider.create(new EntityRendererProvider.Context()));
            PatchedLivingEntityRenderer patched = PatchedRenderersEvent.RENDERERS.get(entity.m_6095_());
            LivingEntityPatch<?> patch = patchOf(entity, LivingEntityPatch.class);
            if (patched != null && patch != null && (vanilla == null || vanilla instanceof LivingEntityRenderer)) {
                patched.render((LivingEntity) entity, patch, (LivingEntityRenderer) vanilla, buffer, poseStack, FULL_BRIGHT, 1.0F);
            } else if (vanilla != null) {
                vanilla.m_7392_(entity, entity.m_146908_(), 1.0F, poseStack, buffer, FULL_BRIGHT);
            }
        }
        return buffer;
    }

    /** The example: an Ignis fights a player for a while, then one client frame is rendered. */
    public static void main(String[] args) throws Exception {
        load();
        Level level = new Level(false);
        floor(level, 0, 30);
        Ignis_Entity ignis = spawnIgnis(level, 0, 0, 0);
        Player player = spawnPlayer(level, 0, 0, 5);
        player.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(1000);
        player.m_21153_(1000);
        ignis.m_6710_(player);
        float playerHealth = player.m_21223_();
        for (int tick = 1; tick <= 600; tick++) {
            if (tick % 40 == 0) ignis.m_6469_(player.m_269291_().m_269333_(player), 90.0F);
            level.tick();
        }
        LivingEntityPatch<?> patch = patchOf(ignis, LivingEntityPatch.class);
        System.out.println("Animations played: " + patch.getAnimator().played.stream().filter(name -> !name.endsWith("idle") && !name.endsWith("walk")).toList());
        System.out.printf("Ignis: phase %d, health %.0f/%.0f; player took %.0f damage%n", ignis.getBossPhase(), ignis.m_21223_(), ignis.m_21233_(), playerHealth - player.m_21223_());
        Map<String, Integer> spawned = new TreeMap<>();
        level.entities.forEach(entity -> spawned.merge(entity.m_6095_().toString(), 1, Integer::sum));
        System.out.println("Entities: " + spawned);
        System.out.println("Sounds: " + level.sounds.size() + ", particles: " + level.particles.size() + ", packets: " + Cataclysm.NETWORK_WRAPPER.sent.stream().map(sent -> sent.message()).toList());

        Level client = new Level(true);
        Ignis_Entity shown = spawnIgnis(client, 0, 0, 0);
        shown.f_19797_ = 13;
        renderFrame(client, new PoseStack()).draws.forEach(draw -> System.out.println("Drawn: " + draw.what() + " with " + draw.renderType().texture()));
    }
}
