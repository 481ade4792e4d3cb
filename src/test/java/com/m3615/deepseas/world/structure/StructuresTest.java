/*
 * All tests share one server at depth 192. The start helper reads a structure's saved start for a
 * chunk, checks its id and takes the first piece's template position. That position must lie more
 * than 20 blocks below the undug terrain height. The tests then check blocks and chest-spawner
 * pairs at fixed offsets from it, some far enough away to lie in neighbouring chunks.
 */
package com.m3615.deepseas.world.structure;

import static org.junit.jupiter.api.Assertions.*;

import com.m3615.deepseas.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

import org.junit.jupiter.api.*;

// Bunker, city and research station start on deep floors and build their pieces chunk by chunk.
class StructuresTest {
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        Config.updateWorldDepth(192);
        server = TestHost.startServer("structures");
        level = server.overworld();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /** The template position of the structure that starts in the chunk. */
    private static BlockPos start(String structure, int chunkX, int chunkZ) {
        // Uses the first start saved for the chunk; an empty list throws, which fails the test.
        CompoundTag start = level.getStructureStarts(new ChunkPos(chunkX, chunkZ)).get(0);
        assertEquals("deepseas:" + structure, start.getString("id"));
        // TPX, TPY and TPZ are the template position stored with the first child piece.
        CompoundTag piece = start.getList("Children").getCompound(0);
        BlockPos pos = new BlockPos(piece.getInt("TPX"), piece.getInt("TPY"), piece.getInt("TPZ"));
        int natural = ((NoiseBasedChunkGenerator) level.getChunkSource().getGenerator()).terrainHeight(pos.getX(), pos.getZ(), level.getChunkSource().randomState().sampler());
        assertTrue(pos.getY() < natural - 20, structure + " at " + pos + " is not on a deepened floor");
        return pos;
    }

    @Test
    void bunkerCityAndResearchStationBuildAcrossTheirChunks() {
        BlockPos bunker = start("bunker", -96, 24);
        assertTrue(level.getBlockState(bunker.offset(0, 1, -3)).is(Blocks.GOLD_BLOCK));
        TestHost.assertChestAndSpawner(level, bunker.offset(0, 2, -3), "chests/ancient_city", bunker.offset(-10, 1, -3), EntityType.ZOMBIE);
        // Either block is accepted at this wall spot 19 blocks east.
        assertTrue(level.getBlockState(bunker.offset(19, 5, 0)).is(Blocks.POLISHED_DEEPSLATE) || level.getBlockState(bunker.offset(19, 5, 0)).is(Blocks.CRYING_OBSIDIAN));

        BlockPos city = start("city", -111, 79);
        TestHost.assertChestAndSpawner(level, city.offset(0, 2, 0), "chests/underwater_ruin_big", city.offset(0, 1, -2), EntityType.DROWNED);
        // A sea lantern 45 blocks east and south of the start shows that the city was built in
        // other chunks too.
        assertTrue(level.getBlockState(city.offset(45, 9, 45)).is(Blocks.SEA_LANTERN));

        BlockPos station = start("research_station", -96, 92);
        TestHost.assertChestAndSpawner(level, station.offset(10, 1, 9), "chests/shipwreck_supply", station.offset(-8, 2, 3), EntityType.GUARDIAN);
    }

    @Test
    void aPieceLoadsBackFromItsTagThroughTheRegisteredType() {
        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        // The piece is built directly from a name and a position, with no world involved.
        CompoundTag tag = new DeepSeasStructurePiece("city", new BlockPos(100, -40, 200)).createTag(context);
        // Loads through the registered piece type deepseas:deepseas_piece rather than the class,
        // so the registration is what gets tested.
        StructurePiece loaded = BuiltInRegistries.STRUCTURE_PIECE.get(ResourceLocation.fromNamespaceAndPath("deepseas", "deepseas_piece")).load(context, tag);
        // A second save equal to the first shows that loading lost nothing.
        assertEquals(tag, loaded.createTag(context));
        // With the city at x 100, z 200, minX 55 and maxZ 245 show a box reaching 45 blocks west
        // and south of the position.
        assertEquals(55, loaded.getBoundingBox().minX());
        assertEquals(245, loaded.getBoundingBox().maxZ());
    }
}
