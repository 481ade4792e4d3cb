// Stand-in host (Mojang DFU): plain Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Implements no ops here, unlike DFU's JsonOps.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }
}
