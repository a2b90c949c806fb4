// Stand-in for Minecraft's HoeItem: a tool kind.
package net.minecraft.world.item;

public class HoeItem extends Item {
    public HoeItem(int durability) {
        super(durability);
    }
}
