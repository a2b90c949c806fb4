// Stand-in for Minecraft's Block: a block type, named by ForgeRegistries.BLOCKS.
package net.minecraft.world.level.block;

public class Block {
}
