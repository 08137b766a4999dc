// Stand-in for DataFixerUpper's Products: groups of record fields.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class Products {
    private Products() { }

    /** One field. */
    public record P1<F, T1>(RecordCodecBuilder<?, T1> field) {
        /**
         * Ignores instance, unlike DataFixerUpper, which maps through that applicative.
         */
        public <O> App<RecordCodecBuilder.Mu<O>, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> constructor) {
            return new RecordCodecBuilder.Built<>(field, constructor);
        }
    }
}
