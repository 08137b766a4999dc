// Stand-in for DataFixerUpper's Codec: turns a value into JSON and back.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.function.Function;
import java.util.stream.*;

public interface Codec<A> {
    Codec<LongStream> LONG_STREAM = of(stream -> {
        JsonArray array = new JsonArray();
        stream.forEach(value -> array.add(new JsonPrimitive(value)));
        return array;
    }, json -> StreamSupport.stream(json.getAsJsonArray().spliterator(), false).mapToLong(JsonElement::getAsLong));
    /**
     * Encodes straight to JSON with no DataResult, unlike DataFixerUpper's DynamicOps encode.
     */
    JsonElement encode(A value);
    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public JsonElement encode(A value) { return encoder.apply(value); }
            @Override
            public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
