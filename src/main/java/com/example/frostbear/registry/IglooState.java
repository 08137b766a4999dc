/*
 * Saved per-level data holding the packed chunk keys of igloos that already received their
 * guardian. get loads it from the level's data storage or creates an empty one. claim adds a key
 * and marks the data dirty so it is written out. CODEC round-trips the set as a long stream under
 * the field "Handled".
 */
package com.example.frostbear.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.LongStream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Persists which igloos have already received their guardian. */
public class IglooState extends SavedData {
    /**
     * The storage id that saves are read and written under; data saved under another id is not
     * read back.
     */
    private static final Identifier ID = Identifier.fromNamespaceAndPath("frostbear", "igloos_v2");
    public static final Codec<IglooState> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.LONG_STREAM.fieldOf("Handled").forGetter(IglooState::handledStream)
    ).apply(i, IglooState::new));
    public static final SavedDataType<IglooState> TYPE = new SavedDataType<>(ID, IglooState::new, CODEC, null);

    private final Set<Long> handled = new HashSet<>();

    public IglooState() {
    }

    /**
     * Used by CODEC when loading; duplicate keys in the stream collapse into one set entry.
     */
    private IglooState(LongStream handled) {
        handled.forEach(this.handled::add);
    }

    private LongStream handledStream() {
        return handled.stream().mapToLong(Long::longValue);
    }

    public static IglooState get(ServerLevel world) {
        return world.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean claim(long chunkKey) {
        // A key already present returns false without setDirty, so a repeated claim triggers no
        // save.
        if (!handled.add(chunkKey)) {
            return false;
        }
        setDirty();
        return true;
    }

    public boolean isHandled(long chunkKey) {
        return handled.contains(chunkKey);
    }
}
