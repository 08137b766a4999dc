/*
 * Spawns one frost bear guardian per igloo detected as chunks load, then decorates the ground
 * around it. onChunkLoad finds an igloo start in a chunk and queues the igloo's center in PENDING,
 * keyed by level and packed chunk position, through a task on the server's executor. onLevelTick
 * processes at most one queued igloo per call whose center chunk is loaded. It drops igloos that
 * IglooState already records. For the others it spawns a persistent bear at the surface and claims
 * the key only after the world accepts the bear. Each processed entry leaves the queue, whether
 * the spawn succeeded, was rejected or failed.
 */
package com.example.frostbear.registry;

import com.example.frostbear.FrostBear;
import com.example.frostbear.entity.FrostBearEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** Schedules a guardian for every generated igloo once the surrounding chunk is awake. */
public final class IglooSpawns {
    /**
     * Weak level keys let a level's queue be dropped along with the level; the inner map's
     * packed-chunk keys plus putIfAbsent keep one entry per igloo even if its chunk loads again
     * before processing.
     */
    private static final Map<ServerLevel, Map<Long, PendingIgloo>> PENDING = new WeakHashMap<>();

    private IglooSpawns() {
    }

    public static void onChunkLoad(ServerLevel world, ChunkAccess chunk) {
        Registry<Structure> structures = world.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Structure igloo = structures.getValue(BuiltinStructures.IGLOO);
        // Returns quietly when the structure registry holds no igloo entry.
        if (igloo == null) {
            return;
        }
        // Only a chunk that holds the igloo's structure start reports it here, so each igloo is
        // keyed by that one chunk and not by every chunk it overlaps.
        StructureStart start = chunk.getStartForStructure(igloo);
        if (start == null || !start.isValid()) {
            return;
        }
        BoundingBox box = start.getBoundingBox();
        // Only x and z of the center are kept; the spawn height is read from the heightmap later,
        // when the chunk is loaded.
        BlockPos center = box.getCenter();
        long key = chunk.getPos().pack();
        // Defer to the server thread instead of mutating the pending map inside the chunk-load callback.
        world.getServer().execute(() -> PENDING
                .computeIfAbsent(world, ignored -> new HashMap<>())
                .putIfAbsent(key, new PendingIgloo(key, center.getX(), center.getZ())));
    }

    public static void onLevelTick(ServerLevel world) {
        Map<Long, PendingIgloo> pending = PENDING.get(world);
        if (pending == null || pending.isEmpty()) {
            return;
        }
        // Entries whose center chunk is not loaded stay queued; every branch that processes an
        // entry returns, so later entries wait for following ticks.
        Iterator<PendingIgloo> iterator = pending.values().iterator();
        while (iterator.hasNext()) {
            PendingIgloo den = iterator.next();
            int chunkX = den.x() >> 4;
            int chunkZ = den.z() >> 4;
            if (!world.getChunkSource().hasChunk(chunkX, chunkZ)) {
                continue;
            }
            IglooState state = IglooState.get(world);
            // A key claimed earlier, possibly in a previous session through saved data, is dropped
            // without spawning.
            if (state.isHandled(den.key())) {
                iterator.remove();
                return;
            }
            // The bear stands on the first free block above the surface column.
            int y = world.getHeight(Heightmap.Types.WORLD_SURFACE, den.x(), den.z());
            FrostBearEntity bear = ModEntities.FROST_BEAR.get().create(world, EntitySpawnReason.STRUCTURE);
            if (bear == null) {
                iterator.remove();
                FrostBear.LOGGER.error("[FrostBear] Could not create igloo guardian at {} {}", den.x(), den.z());
                return;
            }
            // The 0.5 offsets center the bear on the block; yaw is random in [0, 360) and pitch is
            // level.
            bear.snapTo(den.x() + 0.5D, y, den.z() + 0.5D, world.getRandom().nextFloat() * 360.0F, 0.0F);
            bear.setPersistenceRequired();
            // Only a bear the world accepted claims the key and decorates the igloo; a rejected
            // spawn is logged and left unclaimed.
            if (world.addFreshEntity(bear)) {
                state.claim(den.key());
                IglooClues.decorate(world, den.x(), den.z());
                FrostBear.LOGGER.info("[FrostBear] Igloo guardian spawned at {} {} {}", den.x(), y, den.z());
            } else {
                FrostBear.LOGGER.warn("[FrostBear] Igloo guardian spawn was rejected at {} {} {}", den.x(), y, den.z());
            }
            // The entry is removed after either outcome, so a rejected igloo is retried only if
            // its chunk loads and queues it again.
            iterator.remove();
            return;
        }
    }

    private record PendingIgloo(long key, int x, int z) {
    }
}
