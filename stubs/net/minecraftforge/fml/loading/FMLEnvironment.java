// Stand-in for FML's environment: the side the game runs on, a client here.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed at CLIENT; FML sets it at launch.
     */
    public static final Dist dist = Dist.CLIENT;
}
