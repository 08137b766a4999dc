// Stand-in for Minecraft's DimensionDataStorage: saved data by id, in JSON files under data/.
package net.minecraft.world.level.storage;

import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.minecraft.world.level.saveddata.*;

import org.jspecify.annotations.Nullable;

public class DimensionDataStorage {
    private final @Nullable Path dataFolder;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    /** A null folder keeps everything in memory. */
    public DimensionDataStorage(@Nullable Path dataFolder) { this.dataFolder = dataFolder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            Path file = file(type);
            if (file == null || !Files.exists(file)) return type.constructor().get();
            try {
                return type.codec().decode(new JsonParser().parse(Files.readString(file, StandardCharsets.UTF_8)));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }

    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            Path file = file(type);
            if (file == null || !data.isDirty()) return;
            try {
                Files.createDirectories(file.getParent());
                // An IOException escapes here as UncheckedIOException and ends the whole save;
                // Minecraft logs a failed write and goes on.
                Files.writeString(file, ((SavedDataType<SavedData>) type).codec().encode(data).toString(), StandardCharsets.UTF_8);
            } catch (IOException e) { throw new UncheckedIOException(e); }
            data.setDirty(false);
        });
    }

    private @Nullable Path file(SavedDataType<?> type) {
        return dataFolder == null ? null : dataFolder.resolve(type.id().namespace()).resolve(type.id().path() + ".json");
    }
}
