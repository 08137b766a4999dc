package com.example.frostbear.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * Mist of the Frost Bear's breath: it drifts on along the motion the server gave it, slows, lifts
 * a little, swells and fades out in under a second.
 */
public class FrostBreathParticle extends Particle {

    /** Peak opacity; the mist never hides what stands behind it. */
    private static final float MAX_ALPHA = 0.7F;

    private final SpriteSet sprites;
    private final float startSize;

    protected FrostBreathParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz,
                                  SpriteSet sprites, RandomSource random) {
        super(level, x, y, z);
        this.sprites = sprites;
        // The spawn motion is kept as given, so the puffs follow the direction of the cone.
        this.xd = dx;
        this.yd = dy;
        this.zd = dz;
        // 12 to 19 ticks: long enough to read as a cone, short enough not to fog the arena.
        this.lifetime = 12 + random.nextInt(8);
        // Strong drag stops the drift within the cone; the breath is warmer than the air, so it
        // lifts slightly instead of falling.
        this.friction = 0.88F;
        this.gravity = -0.04F;
        // 0.25 up to but not including 0.4, so the puffs differ a little in size.
        this.quadSize = 0.25F + random.nextFloat() * 0.15F;
        // Kept because quadSize is recomputed from it every tick; scaling quadSize by itself would
        // compound the growth.
        this.startSize = this.quadSize;
        this.alpha = MAX_ALPHA;
        setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Clamped to 1 so the size never passes double and the alpha never drops below zero; at
        // age 6 of 12, life is 0.5, the size is 1.5 times the start and the alpha is 0.35.
        float life = Math.min(1F, (float) this.age / this.lifetime);
        // Swells to twice its size while it thins to nothing, so puffs blend into one cloud.
        this.quadSize = this.startSize * (1F + life);
        this.alpha = MAX_ALPHA * (1F - life);
        // The sprite follows age, so the frames advance with the fade.
        setSpriteFromAge(this.sprites);
    }

    /** Provider registered for the frost breath particle type; the sprites come from its definition. */
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z,
                                       double dx, double dy, double dz, RandomSource random) {
            // Every particle of this type shares the one sprite set the factory was built with.
            return new FrostBreathParticle(level, x, y, z, dx, dy, dz, this.sprites, random);
        }
    }
}
