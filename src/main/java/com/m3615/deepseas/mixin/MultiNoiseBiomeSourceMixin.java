package com.m3615.deepseas.mixin;

import com.m3615.deepseas.util.DeepSeasRegistryAccessCache;
import com.m3615.deepseas.world.BiomeInjector;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiNoiseBiomeSource.class)
public abstract class MultiNoiseBiomeSourceMixin {
    @Inject(method = "getNoiseBiome", at = @At("RETURN"), cancellable = true)
    private void onGetNoiseBiome(int x, int y, int z, Climate.Sampler sampler, CallbackInfoReturnable<Holder<Biome>> cir) {
        // y is a quart position (blockY >> 2).
        // Below sea level the biome at the sea-level quart (y = 15) is looked up, and if it is
        // one of this mod's biomes it is used for the whole column.
        Holder<Biome> original = cir.getReturnValue();
        if (original == null) return;
        
        RegistryAccess registryAccess = DeepSeasRegistryAccessCache.get();
        if (registryAccess == null) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) {
                registryAccess = server.registryAccess();
            }
        }
        if (registryAccess == null) return;

        int seaLevelNoiseY = 63 >> 2;
        
        // If we are generating underground, check what surface biome is at this X,Z
        if (y < seaLevelNoiseY) {
            Holder<Biome> surfaceBiome = ((MultiNoiseBiomeSource)(Object)this).getNoiseBiome(x, seaLevelNoiseY, z, sampler);
            
            // Check if surface biome is one of our mod's biomes
            if (surfaceBiome != null && surfaceBiome.unwrapKey().map(key -> "deepseas".equals(key.location().getNamespace())).orElse(false)) {
                // Use the surface biome instead of the underground one
                cir.setReturnValue(surfaceBiome);
                return;
            }
        }
        
        // Otherwise, do normal override matching
        int blockX = x << 2;
        int blockZ = z << 2;
        Holder<Biome> routed = BiomeInjector.reroute(blockX, blockZ, original, registryAccess);
        if (routed != original) {
            cir.setReturnValue(routed);
        }
    }
}
