// Stand-in for Minecraft's AxeItem: a tool kind.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(int durability) {
        super(durability);
    }
}
