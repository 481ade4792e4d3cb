// Stand-in host (Mojang DFU): reads a value from the fields of a Gson JSON object.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract A decode(DynamicOps<JsonElement> ops, JsonObject input);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
