// Stand-in host (Minecraft): the client's options.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Integer> renderDistance() { return renderDistance; }
    /**
     * Ignores any server-side view-distance limit.
     */
    public int getEffectiveRenderDistance() { return renderDistance.get(); }
}
