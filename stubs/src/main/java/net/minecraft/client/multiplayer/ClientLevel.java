// Stand-in for Minecraft's ClientLevel: the client's view of the integrated server's level, with its own player and particles.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.particle.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;

public class ClientLevel extends Level {
    /** Client and server share the process, so the client reads the server's blocks and entities. */
    private final Level world;
    public final List<Particle> particles = new ArrayList<>();
    /** Particles of types with no registered provider, as added. */
    public final List<AddedParticle> plainParticles = new ArrayList<>();

    public ClientLevel(Level world) {
        super(true, world.registryAccess(), 0L);
        this.world = world;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return world.getBlockState(pos); }

    /** The server's entities, then the client's own. */
    @Override
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(world.getEntities());
        all.addAll(super.getEntities());
        return all;
    }

    @Override
    public Entity getEntity(int id) { return super.getEntity(id) != null ? super.getEntity(id) : world.getEntity(id); }

    @Override
    @SuppressWarnings("unchecked")
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Minecraft hands particles to its ParticleEngine; this stub keeps them in its own lists.
        var provider = (ParticleProvider<ParticleOptions>) ModLoader.particleProviders.getProviders().get(options.getType());
        if (provider == null) plainParticles.add(new AddedParticle(options, x, y, z));
        else particles.add(provider.createParticle(options, this, x, y, z, dx, dy, dz, getRandom()));
    }

    /** The particles move and age; the dead ones go. */
    public void tick() {
        particles.forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public record AddedParticle(ParticleOptions options, double x, double y, double z) { }
}
