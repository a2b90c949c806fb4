// Stand-in for Minecraft's ItemStack: an item in hand and the damage it has taken.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public int getMaxDamage() {
        return item.durability;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    // The stand-in tags no block as mineable by a tool beyond the kinds the mod names itself.
    public boolean isCorrectToolForDrops(BlockState state) {
        return false;
    }
}
