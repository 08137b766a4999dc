// Stand-in for Minecraft's ServerPlayer: a player on the server, with its advancements.
package net.minecraft.server.level;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.advancements = new PlayerAdvancements(this);
    }

    public PlayerAdvancements getAdvancements() { return advancements; }
}
