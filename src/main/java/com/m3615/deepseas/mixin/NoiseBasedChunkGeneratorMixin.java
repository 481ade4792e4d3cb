/*
 * Hooks two points of noise-based chunk generation. After the air carving step it passes the chunk
 * to DeepSeasGenerator.modifyChunk. After getBaseHeight it may report a deeper ocean floor for
 * columns below sea level. The depth below sea level is scaled by a smoothed multiplier, deepened
 * by a trench in deep ocean biomes and clamped to a bedrock cap, and the result is used only when
 * it lowers the floor.
 */
package com.m3615.deepseas.mixin;

import com.m3615.deepseas.Config;
import com.m3615.deepseas.world.BiomeInjector;
import com.m3615.deepseas.world.DeepSeasGenerator;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NoiseBasedChunkGenerator.class)
public class NoiseBasedChunkGeneratorMixin {

    @Inject(method = "applyCarvers", at = @At("RETURN"))
    private void onApplyCarvers(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving carvingStep, CallbackInfo ci) {
        // The liquid carving step does not trigger the modification.
        if (carvingStep == GenerationStep.Carving.AIR) {
            DeepSeasGenerator.modifyChunk(level, chunk, randomState);
        }
    }

    @Inject(method = "getBaseHeight", at = @At("RETURN"), cancellable = true)
    private void onGetBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState, CallbackInfoReturnable<Integer> cir) {
        // The heightmap value sits one above the floor block, so one is taken off here and added
        // back when returning.
        int naturalY = cir.getReturnValueI() - 1;
        
        int seaLevel = 63;
        
        // Other heightmap types, and floors at or above sea level, keep their original height.
        if (naturalY < seaLevel && (type == Heightmap.Types.OCEAN_FLOOR_WG || type == Heightmap.Types.OCEAN_FLOOR)) {
            ChunkGenerator generator = (ChunkGenerator) (Object) this;
            // The biome is sampled at the sea-level quart, 63 >> 2 = 15, using quart coordinates x
            // >> 2 and z >> 2.
            var biome = generator.getBiomeSource().getNoiseBiome(x >> 2, seaLevel >> 2, z >> 2, randomState.sampler());
            
            double multiplier = DeepSeasGenerator.getSmoothedDepthMultiplier(x, z, generator, randomState);
            
            // A multiplier of 1.0 or less leaves the height untouched.
            if (multiplier > 1.0) {
                int naturalDepth = seaLevel - naturalY;
                double currentScaledDepth = naturalDepth * multiplier;

                int trenchDepth = 0;
                boolean isDeepOcean = BiomeInjector.isDeepOceanBiome(biome);
                if (isDeepOcean) {
                    trenchDepth = DeepSeasGenerator.getTrenchDepth(x, z, Config.minY, seaLevel, currentScaledDepth);
                }
                
                // Example: naturalY 43 gives depth 20, and multiplier 1.5 gives 30.0; with no
                // trench, newDepth is 30 and newFloorY is 33, returned as 34. The cast drops any
                // fractional depth.
                int newDepth = (int) (currentScaledDepth + trenchDepth);
                int newFloorY = seaLevel - newDepth;
                
                int capY = BiomeInjector.getBedrockCap(x, z, Config.minY);
                if (newFloorY < capY) {
                    newFloorY = capY;
                }

                // If clamping to the cap leaves the floor at or above the natural one, the
                // original height is kept.
                if (newFloorY < naturalY) {
                    cir.setReturnValue(newFloorY + 1);
                }
            }
        }
    }
}
