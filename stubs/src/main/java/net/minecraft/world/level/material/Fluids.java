// Stand-in host (Minecraft): the vanilla fluids that the mod uses.
package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

public class Fluids {
    /**
     * Only empty and water exist in this stub; Minecraft also registers flowing water, lava and
     * flowing lava.
     */
    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final FlowingFluid WATER = register("water", new FlowingFluid());

    static {
        BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, List.of(BuiltInRegistries.FLUID.wrapAsHolder(WATER)));
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), fluid);
        return fluid;
    }
}
