package com.example.frostbear.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.frostbear.entity.FrostBearEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IglooGuardianTest {
    /** The frost bears of the server's world after a few ticks. */
    private static List<FrostBearEntity> guardians(MinecraftServer server) {
        // Five ticks let the igloo's guardian appear.
        for (int tick = 0; tick < 5; tick++) {
            server.tickServer();
        }
        return server.overworld().getEntities().stream().filter(FrostBearEntity.class::isInstance).map(FrostBearEntity.class::cast).toList();
    }

    @Test
    void anIglooGetsOneGuardianAndNoneMoreAfterARestart(@TempDir Path world) {
        ModLoader.load(Dist.CLIENT);
        // Reopening the same temporary folder later loads this saved world.
        MinecraftServer server = Main.startWorld(world);
        List<FrostBearEntity> first = guardians(server);
        // Persistence required, so the guardian stays and is saved with the chunk.
        assertTrue(first.size() == 1 && first.get(0).isPersistenceRequired());
        // Hurt, so the saved bear tells itself apart from a fresh guardian.
        first.get(0).setHealth(10);
        server.saveAll();
        // Reopened, the igloo's chunk loads again: only the saved guardian stands there.
        List<FrostBearEntity> reopened = guardians(Main.startWorld(world));
        // A second guardian would show here if the igloo spawned again on reload.
        assertEquals(1, reopened.size());
        assertTrue(reopened.get(0).getHealth() < reopened.get(0).getMaxHealth());
    }
}
