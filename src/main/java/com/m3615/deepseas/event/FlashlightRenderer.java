package com.m3615.deepseas.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber(modid = "deepseas", value = Dist.CLIENT)
public class FlashlightRenderer {
}
