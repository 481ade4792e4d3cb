/*
 * Carries one boolean state, false by default, that makes the block report still water as its
 * fluid, while its render shape means no model is ever drawn.
 */
package com.m3615.deepseas.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

// The invisible light source that the underwater flashlight places; waterlogged where it replaces water.
public class FlashlightLightBlock extends Block {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public FlashlightLightBlock(Properties properties) {
        super(properties);
        // The Block constructor has already run createBlockStateDefinition, so WATERLOGGED exists
        // in the state here; without that registration setValue would throw.
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // getSource(false) is the still, non-falling source, so a waterlogged light counts as a
        // full water block.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }
}
