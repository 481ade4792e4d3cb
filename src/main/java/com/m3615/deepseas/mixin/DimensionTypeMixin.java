/*
 * Overrides the vertical bounds of the overworld: for any DimensionType whose effects location has
 * the path overworld, minY returns Config.minY, and both height and logicalHeight return
 * Config.height, cancelling the vanilla getter. When Config.isRemoteClient is true, the vanilla
 * values pass through, and all three hooks make the same choice.
 */
package com.m3615.deepseas.mixin;

import com.m3615.deepseas.Config;

import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DimensionType.class)
public class DimensionTypeMixin {

    private boolean isRemoteClient() {
        return Config.isRemoteClient;
    }

    @Inject(method = "minY", at = @At("HEAD"), cancellable = true)
    private void modifyMinY(CallbackInfoReturnable<Integer> cir) {
        DimensionType self = (DimensionType) (Object) this;

        // Only the path is compared, so an overworld effects location in any namespace matches.
        if (self.effectsLocation().getPath().equals("overworld")) {
            if (isRemoteClient()) return;
            cir.setReturnValue(Config.minY);
        }
    }

    @Inject(method = "height", at = @At("HEAD"), cancellable = true)
    private void modifyHeight(CallbackInfoReturnable<Integer> cir) {
        DimensionType self = (DimensionType) (Object) this;

        if (self.effectsLocation().getPath().equals("overworld")) {
            if (isRemoteClient()) return;
            cir.setReturnValue(Config.height);
        }
    }

    /**
     * Logical height gets the full Config.height, the same value as height.
     */
    @Inject(method = "logicalHeight", at = @At("HEAD"), cancellable = true)
    private void modifyLogicalHeight(CallbackInfoReturnable<Integer> cir) {
        DimensionType self = (DimensionType) (Object) this;

        if (self.effectsLocation().getPath().equals("overworld")) {
            if (isRemoteClient()) return;
            cir.setReturnValue(Config.height);
        }
    }
}
