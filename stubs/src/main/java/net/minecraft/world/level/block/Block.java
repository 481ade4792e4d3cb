// Stand-in host (Minecraft): a block type.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create();
        registerDefaultState(stateDefinition.any());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() { return defaultBlockState; }

    public boolean isAir() { return properties.air; }

    /** The block entity this block keeps, if any (an EntityBlock's part in the game). */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    /**
     * Gives the bare registry key, where Minecraft's Block prints it wrapped as Block{key}.
     */
    @Override
    public String toString() {
        Object key = BuiltInRegistries.BLOCK.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }
}
