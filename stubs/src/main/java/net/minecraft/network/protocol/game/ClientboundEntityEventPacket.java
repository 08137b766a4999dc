// Stand-in for Minecraft's ClientboundEntityEventPacket: an entity event sent to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ClientboundEntityEventPacket {
    private final int entityId;
    private final byte eventId;

    public ClientboundEntityEventPacket(Entity entity, byte eventId) {
        this.entityId = entity.getId();
        this.eventId = eventId;
    }

    public byte getEventId() { return eventId; }
    public @Nullable Entity getEntity(Level level) { return level.getEntity(entityId); }
}
