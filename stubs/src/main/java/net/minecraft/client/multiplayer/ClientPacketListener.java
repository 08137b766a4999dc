// Stand-in for Minecraft's ClientPacketListener: handles what the server sends; here it watches the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class ClientPacketListener implements ServerLevel.Watcher {
    /** The host hands the event on to its entity; the stand-in's entities answer none, so only the mod's mixin acts here. */
    public void handleEntityEvent(ClientboundEntityEventPacket packet) { }

    @Override
    public void entityEvent(Entity entity, byte event) { handleEntityEvent(new ClientboundEntityEventPacket(entity, event)); }

    /** Count 0: one particle moving along the offsets times speed; else count particles spread by the offsets. */
    @Override
    public void particles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        ClientLevel level = Minecraft.getInstance().level;
        var random = level.getRandom();
        if (count == 0) level.addParticle(particle, x, y, z, dx * speed, dy * speed, dz * speed);
        for (int i = 0; i < count; i++) {
            level.addParticle(particle, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
                    random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
        }
    }
}
