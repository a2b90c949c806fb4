// Stand-in for Minecraft's client: the one game and its player.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * In Minecraft this is a LocalPlayer, so a ServerPlayer fits here only in this stub.
     */
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
