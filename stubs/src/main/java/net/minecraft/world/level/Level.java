// Stand-in for Minecraft's Level: a server or client world of entities and blocks that records what happens in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource(0);
    /** The mobGriefing game rule. */
    public boolean mobGriefing = true;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public record Particle(ParticleOptions type, Vec3 position, Vec3 speed) {
    }

    public record Sound(Entity source, SoundEvent sound, float volume, float pitch) {
    }

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box)) found.add(type.cast(entity));
        }
        return found;
    }

    /** addFreshEntity: the entity joins the level and Forge's join event is posted. */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        // Unlike Forge, a cancelled join event does not stop the entity from being added, and the
        // call still returns true.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
        return true;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60734_() == Blocks.f_50016_;
    }

    /**
     * dropBlock and the entity are ignored here: no drops, sounds or break particles occur, unlike
     * Minecraft's destroyBlock.
     */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity entity) {
        return !m_46859_(pos) && blocks.remove(pos) != null;
    }

    /**
     * The particle is recorded on either side, while a Minecraft server level's addParticle draws
     * nothing.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(particle, new Vec3(x, y, z), new Vec3(xSpeed, ySpeed, zSpeed)));
    }

    public void playSound(Entity source, SoundEvent sound, float volume, float pitch) {
        sounds.add(new Sound(source, sound, volume, pitch));
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) entity.m_8119_();
    }
}
