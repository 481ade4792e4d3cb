// Stand-in host (NeoForge): a mod's config, its spec and its file.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String modId) {
    public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
    public ModConfigSpec getSpec() { return spec; }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
