// Stand-in for Minecraft's Level: a block state at each place, air where none was set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Level {
    private static final BlockState AIR = new BlockState(ForgeRegistries.BLOCKS.register("air", new Block()));
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, new BlockState(block));
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, Player player) {
        return blocks.remove(pos) != null;
    }
}
