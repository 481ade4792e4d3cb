// Stand-in host (Mojang DFU): builds a record's codec from the codecs of its fields.
package com.mojang.serialization.codecs;

import java.util.function.*;

import com.google.gson.*;
import com.mojang.serialization.*;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    public RecordCodecBuilder(MapCodec<F> codec) {
        this.codec = codec;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only a two-field group exists here; the real builder has overloads for up to sixteen
         * fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new MapCodec<>() {
                @Override
                public O decode(DynamicOps<JsonElement> ops, JsonObject input) {
                    return constructor.apply(f1.codec.decode(ops, input), f2.codec.decode(ops, input));
                }
            };
        }
    }
}
