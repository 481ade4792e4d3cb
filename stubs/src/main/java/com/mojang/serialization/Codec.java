// Stand-in host (Mojang DFU): reads a value from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = (ops, input) -> input.getAsString();

    A decode(DynamicOps<JsonElement> ops, JsonElement input);

    /** This codec as the named field of an object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public A decode(DynamicOps<JsonElement> ops, com.google.gson.JsonObject input) {
                if (!input.has(name)) throw new IllegalArgumentException("No key " + name + " in " + input);
                return codec.decode(ops, input.get(name));
            }
        };
    }
}
