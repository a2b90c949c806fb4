// Stand-in for Minecraft's ShovelItem: a tool kind.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(int durability) {
        super(durability);
    }
}
