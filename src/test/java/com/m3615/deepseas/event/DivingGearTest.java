/*
 * Starts a server with depth 192 and places fresh players at one deep-ocean column, each with a
 * single item or armor piece, then ticks the server. It checks the depth gauge readout, each
 * diving piece's effect, and the diving gear pool in vanilla chest loot tables.
 */
package com.m3615.deepseas.event;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.m3615.deepseas.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.*;

// On the integrated server, over a deep ocean floor (y -235): depth gauge, diving armor, chest loot.
class DivingGearTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        // Set before the server starts, so the generated world is 192 blocks deeper.
        Config.updateWorldDepth(192);
        server = TestHost.startServer("diving");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static ServerPlayer diver(double y, EquipmentSlot slot, Item item) {
        // Each diver is a new player added to the overworld at x -2300, z -1280 with the given
        // item in the given slot. The y value decides whether the diver is in water or in air.
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.setPos(-2300, y, -1280);
        player.setItemSlot(slot, new ItemStack(item));
        server.overworld().addFreshEntity(player);
        return player;
    }

    @Test
    void depthGaugeShowsTheDepthBelowTheEntryPoint() {
        // The first tick at y 61 sets the entry point. After moving to y 31 the gauge reads 61 -
        // 31 = 30 m, both in the second action bar message and in persistent data. A player
        // holding bread gets no message.
        ServerPlayer diver = diver(61, MAINHAND, DeepSeas.DEPTH_GAUGE.get());
        ServerPlayer other = diver(61, MAINHAND, Items.BREAD);
        server.tickServer();
        diver.setPos(-2300, 31, -1280);
        other.setPos(-2300, 31, -1280);
        server.tickServer();
        assertEquals("§bГлубина погружения: §f30.0 м", diver.getActionBarMessages().get(1).getString());
        assertEquals(30.0, diver.getPersistentData().getDouble("DeepSeasDepth"));
        assertTrue(other.getActionBarMessages().isEmpty());
        // At y 70, out of the water, the stored depth is removed and persistent data is empty
        // again.
        diver.setPos(-2300, 70, -1280);
        server.tickServer();
        assertTrue(diver.getPersistentData().isEmpty());
    }

    @Test
    void eachDivingPieceGivesItsEffectUnderWater() {
        // Matched by index: the helmet gives water breathing, the chestplate conduit power, the
        // leggings haste and the boots speed. Each diver must have exactly its own piece's effect
        // and none of the others.
        var effects = List.of(WATER_BREATHING, CONDUIT_POWER, DIG_SPEED, MOVEMENT_SPEED);
        var pieces = List.of(DeepSeas.DIVING_HELMET, DeepSeas.DIVING_CHESTPLATE, DeepSeas.DIVING_LEGGINGS, DeepSeas.DIVING_BOOTS);
        EquipmentSlot[] slots = {HEAD, CHEST, LEGS, FEET};
        for (int i = 0; i < 4; i++) {
            ServerPlayer diver = diver(31, slots[i], pieces.get(i).get());
            // The boots need the ground, so each diver is placed on it.
            diver.setOnGround(true);
            server.tickServer();
            for (int j = 0; j < 4; j++) assertEquals(i == j, diver.hasEffect(effects.get(j)), i + " gives " + j);
        }
    }

    @Test
    void bootsNeedTheGroundAndNoPieceWorksOutOfWater() {
        // The swimmer with boots is not on the ground, and the helmet wearer at y 70 is out of
        // water, so neither gets an effect.
        ServerPlayer swimmer = diver(31, FEET, DeepSeas.DIVING_BOOTS.get());
        ServerPlayer dry = diver(70, HEAD, DeepSeas.DIVING_HELMET.get());
        server.tickServer();
        assertFalse(swimmer.hasEffect(MOVEMENT_SPEED) || dry.hasEffect(WATER_BREATHING));
    }

    private static LootTable table(String name) {
        return server.getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/" + name)));
    }

    @Test
    void shipwreckAndRuinChestsCarryTheDivingGearPool() {
        for (String name : List.of("shipwreck_supply", "underwater_ruin_small", "underwater_ruin_big", "ancient_city", "end_city_treasure")) {
            // The pool must be present in each table without "city" in its name and absent from
            // the two city tables.
            assertEquals(!name.contains("city"), table(name).getPool("deepseas_diving_gear") != null, name);
        }
        Set<Item> rolled = new HashSet<>();
        // 200 rolls of the shipwreck treasure table with a seed-1 random must, between them, yield
        // the depth gauge, the helmet and the boots.
        RandomSource random = RandomSource.create(1);
        for (int i = 0; i < 200; i++) table("shipwreck_treasure").getRandomItems(random).forEach(stack -> rolled.add(stack.getItem()));
        assertTrue(rolled.containsAll(List.of(DeepSeas.DEPTH_GAUGE.get(), DeepSeas.DIVING_HELMET.get(), DeepSeas.DIVING_BOOTS.get())));
    }
}
