// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for an object made of fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.*;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * One field only, unlike the real builder, which takes up to sixteen.
     */
    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        Built<O, Object> built = (Built<O, Object>) builder.apply(new Instance<>());
        RecordCodecBuilder<O, Object> f = (RecordCodecBuilder<O, Object>) built.field();
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            json.add(f.field.name(), f.field.codec().encode(f.getter.apply(value)));
            return json;
        }, json -> built.constructor().apply(f.field.codec().decode(json.getAsJsonObject().get(f.field.name()))));
    }

    /** Marker for the builder's type constructor. */
    public static final class Mu<O> {
    }

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> field) { return new Products.P1<>(field); }
    }

    /** The fields and the constructor that rebuilds the object from them. */
    public record Built<O, T1>(RecordCodecBuilder<?, T1> field, Function<T1, O> constructor) implements App<Mu<O>, O> {
    }
}
