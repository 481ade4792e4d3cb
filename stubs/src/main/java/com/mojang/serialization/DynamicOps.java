// Stand-in host (Mojang DFU): the format a codec reads (Gson JSON here).
package com.mojang.serialization;

public interface DynamicOps<T> {
}
