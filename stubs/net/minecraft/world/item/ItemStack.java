// Stand-in for Minecraft's ItemStack: an item in hand and the damage it has taken, empty once it breaks.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private Item item;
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
        // This throws on EMPTY, where Minecraft gives 0 for an empty stack.
        return item.durability;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public void hurtAndBreak(int amount, Player player, Consumer<Player> onBroken) {
        if (item == null) return;
        damage += amount;
        if (damage >= item.durability) {
            item = null;
            onBroken.accept(player);
        }
    }

    // The stand-in tags no block as mineable by a tool beyond the kinds the mod names itself.
    public boolean isCorrectToolForDrops(BlockState state) {
        return false;
    }
}
