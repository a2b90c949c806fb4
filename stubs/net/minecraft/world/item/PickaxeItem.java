// Stand-in for Minecraft's PickaxeItem: a tool kind.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(int durability) {
        super(durability);
    }
}
