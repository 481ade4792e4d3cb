// Stand-in host (Minecraft): a fluid type.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this, true);

    public FluidState defaultFluidState() { return defaultState; }

    public boolean isEmpty() { return this == Fluids.EMPTY; }
}
