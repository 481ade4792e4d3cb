/*
 * Overrides minY and height for noise settings whose own stored minY is -64, returning Config.minY
 * and Config.height unless Config.isRemoteClient is set.
 */
package com.m3615.deepseas.mixin;

import com.m3615.deepseas.Config;

import net.minecraft.world.level.levelgen.NoiseSettings;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NoiseSettings.class)
public abstract class NoiseSettingsMixin {

    @Shadow @Final private int minY;
    @Shadow @Final private int height;

    private boolean isRemoteClient() {
        return Config.isRemoteClient;
    }

    @Inject(method = "minY", at = @At("HEAD"), cancellable = true)
    private void modifyMinY(CallbackInfoReturnable<Integer> cir) {
        // Мод работает в Overworld, чей стандартный minY - это -64
        if (this.minY == -64) {
            if (isRemoteClient()) return;
            cir.setReturnValue(Config.minY);
        }
    }

    @Inject(method = "height", at = @At("HEAD"), cancellable = true)
    private void modifyHeight(CallbackInfoReturnable<Integer> cir) {
        // Uses the same -64 test as minY, so both values change together.
        if (this.minY == -64) {
            if (isRemoteClient()) return;
            cir.setReturnValue(Config.height);
        }
    }
}
