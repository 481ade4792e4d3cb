// Stand-in host (Minecraft): the camera, at the followed entity's eyes.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position;
    private FogType fluidInCamera;

    public void setup(Level level, Entity entity) {
        position = entity.getEyePosition();
        // Only water or none; the real camera also reports lava and powder snow.
        fluidInCamera = level.getFluidState(BlockPos.containing(position)).is(FluidTags.WATER) ? FogType.WATER : FogType.NONE;
    }

    public Vec3 getPosition() { return position; }
    public FogType getFluidInCamera() { return fluidInCamera; }
}
