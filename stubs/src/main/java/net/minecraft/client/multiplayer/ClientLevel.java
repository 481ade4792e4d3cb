// Stand-in host (Minecraft): the client's level, reading the server level (no networking).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Minecraft minecraft;
    private final Level server;

    public ClientLevel(Minecraft minecraft, Level server) {
        super(server.dimension(), server.dimensionType(), true);
        this.minecraft = minecraft;
        this.server = server;
    }

    public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
    public BlockEntity getBlockEntity(BlockPos pos) { return server.getBlockEntity(pos); }
    public Holder<Biome> getBiome(BlockPos pos) { return server.getBiome(pos); }
    /**
     * Never changes anything; the real client level sets blocks locally.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return false; }

    @Override
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // Position, volume, pitch and delay are dropped, unlike the real level.
        minecraft.getSoundManager().play(new SimpleSoundInstance(sound, source));
    }
}
