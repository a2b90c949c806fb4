// Stand-in for Minecraft's Level: a block state at each place, air where none was set, and the drops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Level {
    private static final BlockState AIR = new BlockState(ForgeRegistries.BLOCKS.register("air", new Block()));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    // For each block that dropped its loot, the tool the loot was rolled with (EMPTY for none).
    public final List<ItemStack> lootTools = new ArrayList<>();

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, new BlockState(block));
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    // As the game does, a block destroyed with its drops drops them as if mined with no tool.
    public boolean destroyBlock(BlockPos pos, boolean drop, Player player) {
        BlockState state = blocks.remove(pos);
        if (state != null && drop) Block.dropResources(state, this, pos, null, player, ItemStack.EMPTY);
        return state != null;
    }
}
