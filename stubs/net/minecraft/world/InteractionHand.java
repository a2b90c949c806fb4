// Stand-in for Minecraft's InteractionHand: which hand holds an item.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
