// Stand-in for the host (Mojang DataFixerUpper): the format a codec reads (Gson JSON here).
package com.mojang.serialization;

public interface DynamicOps<T> {
}
