/*
 * Runs one scripted scene on a fresh save at world depth 192. A player under water holds the
 * flashlight, and after each server tick the test reads block states at fixed offsets from the eye
 * block along the x axis. The steps must stay in order, because each one starts from the lights
 * the previous tick left. The last part stops and restarts the same save to check what carries
 * over.
 */
package com.m3615.deepseas.event;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import com.m3615.deepseas.*;
import com.m3615.deepseas.block.FlashlightLightBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

// The held flashlight lights the water along the look direction, each tick, until it is put away.
class FlashlightLightHandlerTest {
    /**
     * Counts a position as lit only when it holds the light block in its waterlogged state, so a
     * dry light block does not pass.
     */
    private static boolean isLight(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.is(DeepSeas.FLASHLIGHT_LIGHT.get()) && state.getValue(FlashlightLightBlock.WATERLOGGED);
    }

    private static boolean isWater(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.WATER);
    }

    @Test
    void lightsFollowTheLookAndGoWhenPutAway() {
        Config.updateWorldDepth(192);
        // The nanoTime suffix gives every run its own save folder, which the restart near the end
        // reopens by path.
        Path world = TestHost.GAME_DIR.resolve("saves/flashlight-" + System.nanoTime());
        MinecraftServer server = TestHost.startServer(world);
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(-2300.5, -100, -1279.5);
        // Yaw -90 faces +x, which is why the beam is looked for at eye.offset(4, 0, 0) and beyond.
        player.setRot(-90, 0);
        level.addFreshEntity(player);
        BlockPos eye = BlockPos.containing(player.getEyePosition());
        // Stone 12 blocks ahead must end the beam, so the water at 16 stays plain water.
        level.setBlockAndUpdate(eye.offset(12, 0, 0), Blocks.STONE.defaultBlockState());

        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(DeepSeas.UNDERWATER_FLASHLIGHT.get()));
        server.tickServer();
        assertTrue(isLight(level, eye.offset(4, 0, 0)) && isLight(level, eye.offset(8, 0, 0)));
        assertTrue(level.getBlockState(eye.offset(12, 0, 0)).is(Blocks.STONE) && isWater(level, eye.offset(16, 0, 0)));

        // Flowing water (level 1) behind the player, which the beam reaches after the turn; once
        // the light goes, it has to come back flowing, not as a source.
        level.setBlockAndUpdate(eye.offset(-8, 0, 0), Blocks.WATER.defaultBlockState().setValue(BlockStateProperties.LEVEL, 1));
        // Yaw 90 faces -x: the lights at +4 must be taken back, and new ones must reach at least
        // 40 blocks the other way.
        player.setRot(90, 0);
        server.tickServer();
        assertTrue(isWater(level, eye.offset(4, 0, 0)) && isLight(level, eye.offset(-4, 0, 0)) && isLight(level, eye.offset(-40, 0, 0)));

        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // The flashlight in the off hand keeps the light on.
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(DeepSeas.UNDERWATER_FLASHLIGHT.get()));
        server.tickServer();
        assertTrue(isLight(level, eye.offset(-4, 0, 0)));
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        server.tickServer();
        assertTrue(isWater(level, eye.offset(-4, 0, 0)));
        assertFalse(level.getFluidState(eye.offset(-8, 0, 0)).isSource(), "flowing water was made a source");

        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(DeepSeas.UNDERWATER_FLASHLIGHT.get()));
        server.tickServer();
        // No tick runs between logout and the check, so logging out must remove the lights by
        // itself.
        level.logOut(player);
        assertTrue(isWater(level, eye.offset(-4, 0, 0)));

        // Re-adds the player with the flashlight still held, so the server is stopped while it has
        // lights placed.
        level.addFreshEntity(player);
        server.tickServer();
        server.stop();
        server = TestHost.startServer(world);
        level = server.overworld();
        level.addFreshEntity(player);
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // Puts a light block where the old server's beam was; with the hand empty, a handler still
        // holding the old server's positions would remove it on the next tick.
        BlockState leftOver = DeepSeas.FLASHLIGHT_LIGHT.get().defaultBlockState().setValue(FlashlightLightBlock.WATERLOGGED, true);
        level.setBlockAndUpdate(eye.offset(-4, 0, 0), leftOver);
        server.tickServer();
        assertTrue(isLight(level, eye.offset(-4, 0, 0)), "the stopped server's lights were still tracked");
        server.stop();
    }
}
