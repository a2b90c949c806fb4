// Stand-in for Minecraft's Item: an item kind and how much damage it takes before it breaks.
package net.minecraft.world.item;

public class Item {
    final int durability;

    public Item(int durability) {
        this.durability = durability;
    }
}
