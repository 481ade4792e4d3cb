/*
 * Keeps one shared RegistryAccess in a static field; set replaces it, get reads it, and clear
 * resets it to null.
 */
package com.m3615.deepseas.util;

import net.minecraft.core.RegistryAccess;

/**
 * 缓存 RegistryAccess 引用。
 */
public class DeepSeasRegistryAccessCache {
    private static RegistryAccess registryAccess;

    public static void set(RegistryAccess access) {
        registryAccess = access;
    }

    /**
     * Returns null before the first set or after clear, so callers must handle null.
     */
    public static RegistryAccess get() {
        return registryAccess;
    }

    public static void clear() {
        registryAccess = null;
    }
}
