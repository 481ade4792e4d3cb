// Stand-in host (NeoForge): the side the loader runs on, from -Dstandin.dist (CLIENT by default).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * NeoForge takes the side from its launch target, not a property.
     */
    public static final Dist dist = "CLIENT".equalsIgnoreCase(System.getProperty("standin.dist", "CLIENT")) ? Dist.CLIENT : Dist.DEDICATED_SERVER;
}
