/*
 * Registers the mod's structure type and structure piece type under the "deepseas" namespace,
 * through deferred registers that only take effect once register attaches them to the mod event
 * bus.
 */
package com.m3615.deepseas.world.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "deepseas");
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES = DeferredRegister.create(Registries.STRUCTURE_PIECE, "deepseas");

    /**
     * The outer lambda is the deferred supplier, and the inner lambda is the StructureType itself,
     * whose one method hands back DeepSeasStructure.CODEC.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<DeepSeasStructure>> DEEP_SEAS_STRUCTURE = STRUCTURE_TYPES.register("deepseas_structure",
            () -> () -> DeepSeasStructure.CODEC);

    /**
     * The constructor reference serves as the piece type, so DeepSeasStructurePiece needs a
     * constructor matching that functional interface.
     */
    public static final DeferredHolder<StructurePieceType, StructurePieceType> DEEP_SEAS_PIECE = STRUCTURE_PIECES.register("deepseas_piece",
            () -> DeepSeasStructurePiece::new);

    /**
     * Until this runs, neither holder can be resolved.
     */
    public static void register(IEventBus eventBus) {
        STRUCTURE_TYPES.register(eventBus);
        STRUCTURE_PIECES.register(eventBus);
    }
}
