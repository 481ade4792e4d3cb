/*
 * Logs every isValidBiome check to standard output after it returns, without changing its result.
 * It looks up the biome at the structure's start position and the structure's registry key, then
 * prints both with the result.
 */
package com.m3615.deepseas.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Structure.class)
public class StructureMixin {
    @Inject(method = "isValidBiome", at = @At("RETURN"))
    private void onIsValidBiome(Structure.GenerationStub stub, Structure.GenerationContext context, CallbackInfoReturnable<Boolean> cir) {
        // Debug output of the biome at the structure position and the validation result
        BlockPos pos = stub.position();
        // QuartPos.fromBlock converts block coordinates to the quarter-resolution coordinates that
        // the biome source works in, for example x 100 becomes 25.
        Holder<Biome> biome = context.biomeSource().getNoiseBiome(
                QuartPos.fromBlock(pos.getX()),
                QuartPos.fromBlock(pos.getY()),
                QuartPos.fromBlock(pos.getZ()),
                context.randomState().sampler()
        );
        // registryOrThrow throws if the registry access has no structure registry.
        String structureId = context.registryAccess().registryOrThrow(Registries.STRUCTURE).getKey((Structure)(Object)this).toString();
        System.out.println("[DeepSeasDebug] isValidBiome check for " + structureId + " at " + pos + " queried biome: " + biome.unwrapKey().map(k -> k.location().toString()).orElse("unknown") + ", result: " + cir.getReturnValue());
    }
}
