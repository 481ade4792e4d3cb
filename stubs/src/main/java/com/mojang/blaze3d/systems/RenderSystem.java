// Stand-in host (Mojang): the applied fog.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

public class RenderSystem {
    private static float[] shaderFogColor = {0, 0, 0, 1};
    private static float shaderFogEnd;
    private static FogShape shaderFogShape = FogShape.SPHERE;

    /**
     * Makes a new array on each call, whereas Minecraft overwrites one array in place.
     */
    public static void setShaderFogColor(float red, float green, float blue) { shaderFogColor = new float[] {red, green, blue, 1}; }
    public static float[] getShaderFogColor() { return shaderFogColor; }
    public static void setShaderFogEnd(float end) { shaderFogEnd = end; }
    public static float getShaderFogEnd() { return shaderFogEnd; }
    public static void setShaderFogShape(FogShape shape) { shaderFogShape = shape; }
    public static FogShape getShaderFogShape() { return shaderFogShape; }
}
