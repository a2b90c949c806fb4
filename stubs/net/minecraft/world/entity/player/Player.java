// Stand-in for Minecraft's Player: its data, main hand, stance, facing, and the messages it is shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final CompoundTag persistentData = new CompoundTag();
    public final List<String> messages = new ArrayList<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public boolean crouching;
    public Direction facing = Direction.NORTH;

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public Direction getDirection() {
        return facing;
    }

    // The game shows the tool breaking here; the stand-in has no screen or sound for it.
    public void broadcastBreakEvent(InteractionHand hand) {
    }

    /**
     * actionBar is ignored here; in Minecraft, true puts the text above the hotbar instead of in
     * chat.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        String text = message.getString();
        messages.add(text);
        System.out.println(text);
    }
}
