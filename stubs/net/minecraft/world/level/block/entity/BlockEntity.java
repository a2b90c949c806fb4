// Stand-in for Minecraft's BlockEntity: the extra data some blocks hold; the stand-in's blocks hold none.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
