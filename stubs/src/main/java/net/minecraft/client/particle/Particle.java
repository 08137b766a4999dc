// Stand-in for Minecraft's Particle (and its textured quad kind): a client-side particle that moves, slows and ages.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected int age;
    protected int lifetime = 20;
    /** Share of the speed kept each tick. */
    protected float friction = 0.98F;
    /** Pull down per tick, in units of 0.04 blocks per tick. */
    protected float gravity;
    protected float alpha = 1.0F;
    protected float quadSize = 0.1F;
    protected Identifier sprite;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        // Moves straight through blocks; Minecraft's particles collide and slow on the ground.
        x += xd;
        y += yd;
        z += zd;
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    protected void setSpriteFromAge(SpriteSet sprites) {
        if (!removed) sprite = sprites.get(age, lifetime);
    }

    public Vec3 getPos() { return new Vec3(x, y, z); }
    public int getLifetime() { return lifetime; }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
}
