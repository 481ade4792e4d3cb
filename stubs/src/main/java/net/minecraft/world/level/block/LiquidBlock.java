// Stand-in host (Minecraft): a fluid's block: its source at level 0, flowing above.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.LEVEL);
    }

    /**
     * Any nonzero level gives one flowing state; Minecraft varies amount and falling.
     */
    @Override
    protected FluidState getFluidState(BlockState state) { return state.getValue(BlockStateProperties.LEVEL) == 0 ? fluid.getSource(false) : fluid.getFlowing(); }
}
