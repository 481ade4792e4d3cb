package com.m3615.deepseas.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;

public class ClientHelper {
    // Есть ли у игрока клиента ночное зрение
    public static boolean hasNightVision() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.player.hasEffect(MobEffects.NIGHT_VISION);
    }

    // Дальность прорисовки клиента в блоках
    public static float getRenderDistanceBlocks() {
        return Minecraft.getInstance().options.getEffectiveRenderDistance() * 16.0f;
    }
}
