// Stand-in for Minecraft's ClientPacketListener: handles what the server sends the client.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.entity.Entity;

public class ClientPacketListener {
    public void handleEntityEvent(ClientboundEntityEventPacket packet) {
        ClientLevel level = Minecraft.getInstance().level;
        Entity entity = level == null ? null : packet.getEntity(level);
        if (entity != null) entity.handleEntityEvent(packet.getEventId());
    }
}
