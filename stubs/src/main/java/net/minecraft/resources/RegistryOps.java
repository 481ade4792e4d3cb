// Stand-in host (Minecraft): JSON reading that can look up registry entries.
package net.minecraft.resources;

import com.mojang.serialization.JsonOps;

import net.minecraft.core.RegistryAccess;

public class RegistryOps extends JsonOps {
    private final RegistryAccess registries;

    public RegistryOps(RegistryAccess registries) {
        this.registries = registries;
    }

    public RegistryAccess registries() { return registries; }
}
