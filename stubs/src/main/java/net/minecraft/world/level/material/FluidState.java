// Stand-in host (Minecraft): the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid getType() { return type; }
    /**
     * Uses a flag set at creation, where Minecraft asks the fluid type.
     */
    public boolean isSource() { return source && !isEmpty(); }
    public boolean isEmpty() { return type.isEmpty(); }

    public boolean is(TagKey<Fluid> tag) {
        Holder<Fluid> holder = BuiltInRegistries.FLUID.wrapAsHolder(type);
        return holder != null && holder.is(tag);
    }
}
