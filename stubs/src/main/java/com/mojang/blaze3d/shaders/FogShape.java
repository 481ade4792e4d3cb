// Stand-in host (Mojang): the fog's shape.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE, CYLINDER
}
