/*
 * After BiomeSource.possibleBiomes returns, this adds the eight biomes listed in BiomeInjector to
 * the reported set, taking each one from the live biome registry. Registry access comes from
 * DeepSeasRegistryAccessCache, or from the running server if the cache is empty. If neither is
 * available, the original result is returned unchanged. The returned set is copied and replaced
 * rather than edited in place.
 */
package com.m3615.deepseas.mixin;

import com.m3615.deepseas.util.DeepSeasRegistryAccessCache;
import com.m3615.deepseas.world.BiomeInjector;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BiomeSource.class)
public abstract class BiomeSourcePossibleBiomesMixin {
    @Inject(method = "possibleBiomes", at = @At("RETURN"), cancellable = true)
    private void onPossibleBiomes(CallbackInfoReturnable<Set<Holder<Biome>>> cir) {
        // The cache is preferred, and the current server is asked only when the cache holds null.
        RegistryAccess registryAccess = DeepSeasRegistryAccessCache.get();
        if (registryAccess == null) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) {
                registryAccess = server.registryAccess();
            }
        }
        if (registryAccess == null) return;

        Registry<Biome> biomeRegistry = registryAccess.registryOrThrow(Registries.BIOME);
        // Copying means the set object returned by the original method is never mutated, and
        // re-adding a biome that is already present changes nothing.
        Set<Holder<Biome>> updated = new HashSet<>(cir.getReturnValue());

        ResourceKey<Biome>[] customKeys = new ResourceKey[]{
                BiomeInjector.SHALLOWS,
                BiomeInjector.DUNES_AND_MOUNTAINS,
                BiomeInjector.TRENCH,
                BiomeInjector.LOST_REEF,
                BiomeInjector.GLOWING_REEF,
                BiomeInjector.UNCHARTED_DEPTHS,
                BiomeInjector.DEEP_PLAINS,
                BiomeInjector.GLOWING_ABYSS
        };

        for (ResourceKey<Biome> customKey : customKeys) {
            // A key with no registered biome is skipped quietly instead of failing.
            biomeRegistry.getHolder(customKey).ifPresent(updated::add);
        }

        cir.setReturnValue(updated);
    }
}
