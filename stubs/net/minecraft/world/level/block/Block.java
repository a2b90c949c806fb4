// Stand-in for Minecraft's Block: a block type, named by ForgeRegistries.BLOCKS.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    // The loot is rolled with the tool, so the level keeps the tool of each drop.
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Player player, ItemStack tool) {
        level.lootTools.add(tool);
    }
}
