// Stand-in for Minecraft's client start, net.minecraft.client.main.Main: joins a small world as the local player and draws each entity each tick.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RecordingSubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.slf4j.*;

public final class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

    private Main() {
    }

    /** Arguments: the world folder, then the ticks to run. */
    public static void main(String[] args) {
        // First: the mixins must weave before the local player's or the connection's class loads.
        ModLoader.load(Dist.CLIENT);
        // The world folder and tick count are read by position; Minecraft's client takes named
        // options instead. Missing arguments throw.
        Session.run(Path.of(args[0]), Integer.parseInt(args[1]));
    }

    /** Apart from main, so that none of the classes it names loads before the mod. */
    private static final class Session {
        static void run(Path folder, int ticks) {
            // The integrated server runs the same snowy world as the dedicated start.
            MinecraftServer server = net.minecraft.server.Main.startWorld(folder);
            Minecraft client = Minecraft.getInstance();
            ClientLevel level = client.level = new ClientLevel(server.overworld());
            server.overworld().watchers.add(new ClientPacketListener());
            LocalPlayer player = client.player = new LocalPlayer(level);
            player.snapTo(14.5, 5.0, 14.5, -45.0F, 0.0F);
            level.addFreshEntity(player);
            // The player holds the Frostfang and the Glacial Core; their tooltips show once.
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("frostbear:frostfang"))));
            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("frostbear:glacial_core"))));
            for (ItemStack held : List.of(player.getMainHandItem(), player.getOffhandItem())) {
                LOGGER.info("Tooltip of {}: {}", held, held.getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL).stream()
                        .map(Component::getString).toList());
            }
            Map<Entity, String> drawn = new HashMap<>();
            for (int tick = 1; tick <= ticks; tick++) {
                server.tickServer();
                player.tick();
                level.tick();
                for (Entity entity : level.getEntities()) {
                    var collector = new RecordingSubmitNodeCollector();
                    // Printed when it first shows and whenever what it submits changes.
                    if (client.drawEntity(entity, 0.0F, collector) && !collector.submits.toString().equals(drawn.put(entity, collector.submits.toString())))
                        LOGGER.info("Tick {}: drew {}: {}", tick, entity, collector.submits);
                }
            }
            server.saveAll();
            LOGGER.info("Ran {} ticks as the local player at {}; drew {} entities; saved {} and stopped", ticks, player.position(), drawn.size(), folder);
        }
    }
}
