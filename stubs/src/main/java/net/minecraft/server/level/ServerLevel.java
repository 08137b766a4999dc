// Stand-in for Minecraft's ServerLevel: a level that ticks, sends particles and events to watchers, and keeps saved data.
package net.minecraft.server.level;

import com.google.gson.*;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage;
    private final @Nullable Path entitiesFile;
    /** Where particles and entity events go: the clients watching this level. */
    public final List<Watcher> watchers = new ArrayList<>();
    /** Every particle burst sent, for whoever listens. */
    public final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, Consumer<LevelChunk> generator, @Nullable Path dataFolder, long seed) {
        super(false, server.registryAccess(), seed);
        this.server = server;
        this.chunkSource = new ServerChunkCache(this, generator);
        this.dataStorage = new DimensionDataStorage(dataFolder);
        this.entitiesFile = dataFolder == null ? null : dataFolder.resolveSibling("entities.json");
    }

    /** Writes the entities that are saved with the level, each with its type. */
    public void saveEntities() {
        if (entitiesFile == null) return;
        JsonArray saved = new JsonArray();
        for (Entity entity : getEntities()) {
            if (!entity.shouldBeSaved()) continue;
            JsonValues values = new JsonValues(new JsonObject());
            values.json().addProperty("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
            entity.saveWithoutId(values);
            saved.add(values.json());
        }
        try {
            Files.createDirectories(entitiesFile.getParent());
            Files.writeString(entitiesFile, saved.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Brings back the entities saved with the level. */
    public void loadEntities() {
        if (entitiesFile == null || !Files.exists(entitiesFile)) return;
        try {
            for (JsonElement saved : new JsonParser().parse(Files.readString(entitiesFile)).getAsJsonArray()) {
                JsonObject json = saved.getAsJsonObject();
                Entity entity = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(json.get("id").getAsString())).create(this, EntitySpawnReason.LOAD);
                entity.load(new JsonValues(json));
                addFreshEntity(entity);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public MinecraftServer getServer() { return server; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public @Nullable Entity getEntity(UUID uuid) {
        for (Entity entity : getEntities()) {
            if (entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }

    /** One game tick: entities, then the level tick event. */
    public void tick() {
        // Only time and entities advance; the real tick also runs weather, blocks and chunks.
        gameTime++;
        tickEntities();
        // No LevelTickEvent.Pre is posted first, as NeoForge does for a real level.
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(particle, x, y, z, count));
        for (Watcher watcher : watchers) watcher.particles(particle, x, y, z, count, dx, dy, dz, speed);
        // Always 1; the real level returns how many players it sent the particles to.
        return 1;
    }

    @Override
    public void broadcastEntityEvent(Entity entity, byte event) {
        // Each watcher gets it whatever the distance; the real level sends only to players
        // tracking the entity.
        for (Watcher watcher : watchers) watcher.entityEvent(entity, event);
    }

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) { }

    /** A client connection, as far as this level sends it anything. */
    public interface Watcher {
        void particles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed);
        void entityEvent(Entity entity, byte event);
    }
}
