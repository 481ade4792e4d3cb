// Stand-in host (Minecraft): a fluid with a source form and a flowing one.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    private final FluidState source = new FluidState(this, true);
    private final FluidState falling = new FluidState(this, true);
    private final FluidState flowing = new FluidState(this, false);

    public FluidState getSource(boolean isFalling) { return isFalling ? falling : source; }
    public FluidState getFlowing() { return flowing; }
}
