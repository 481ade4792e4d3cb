// Stand-in host (NeoForge): the fog colour and distance events of a frame.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.*;

/**
 * Holds only the camera; NeoForge's ViewportEvent also carries the game renderer and the partial
 * tick.
 */
public abstract class ViewportEvent extends Event {
    private final Camera camera;

    protected ViewportEvent(Camera camera) { this.camera = camera; }

    public Camera getCamera() { return camera; }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(Camera camera, float red, float green, float blue) {
            super(camera);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }

    /**
     * Unlike NeoForge's RenderFog, this one carries no fog mode or fog type.
     */
    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        private float near, far;
        private FogShape shape;

        public RenderFog(Camera camera, float near, float far, FogShape shape) {
            super(camera);
            this.near = near;
            this.far = far;
            this.shape = shape;
        }

        public float getNearPlaneDistance() { return near; }
        public float getFarPlaneDistance() { return far; }
        public FogShape getFogShape() { return shape; }
        public void setNearPlaneDistance(float distance) { near = distance; }
        public void setFarPlaneDistance(float distance) { far = distance; }
        public void setFogShape(FogShape shape) { this.shape = shape; }
    }
}
