/*
 * Drives the chain mining mod end to end through the host helpers: the mod is loaded once, each
 * test gives a fresh player a 250-durability pickaxe, presses keys with Start.key or Start.press,
 * and breaks blocks with Start.breakBlock. Results are read back from the level's blocks, the
 * tool's damage, the tools the drops were rolled with, the player's persistent data and the
 * messages shown. vein and left place and count the six-block VEIN shape at an x offset, so
 * several veins can sit apart in one level. Key and config state is static and outlives each test,
 * so reset runs after every one.
 */
package com.example.chainmining;

import static com.mojang.blaze3d.platform.InputConstants.KEY_M;
import static com.mojang.blaze3d.platform.InputConstants.KEY_V;
import static host.Start.IRON_ORE;
import static host.Start.STONE;
import static host.Start.VEIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.chainmining.config.ChainMiningConfig;
import host.Start;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChainMiningTest {
    static final Block LOG = ForgeRegistries.BLOCKS.register("oak_log", new Block());
    static RegisterKeyMappingsEvent keys;
    /**
     * A new Level and player for each test, since JUnit builds a new instance of the class for
     * each test method.
     */
    final Level level = new Level();
    final ServerPlayer player = new ServerPlayer();

    @BeforeAll
    static void load() throws Exception {
        // Runs once, so the mod is constructed and set up a single time, and the returned event
        // keeps the key mappings it registered.
        keys = Start.load(ChainMining.class);
    }

    @BeforeEach
    void play() {
        player.mainHand = new ItemStack(new PickaxeItem(250));
        // Minecraft.getInstance() is one shared object, so its player must be pointed at this
        // test's fresh player.
        Minecraft.getInstance().player = player;
    }

    @AfterEach
    void reset() {
        // Key mappings and config values are static and outlive the test, so a held V or a changed
        // setting would leak into the next test; these restore the values the other tests assume.
        Start.key(KEY_V, false);
        ChainMiningConfig.RESPECT_TOOL_DURABILITY.set(true);
        ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.set(64);
    }

    /**
     * Places the six VEIN blocks shifted x along the x axis and returns the shifted first block,
     * the one to break.
     */
    BlockPos vein(Block block, int x) {
        for (BlockPos pos : VEIN) level.setBlock(pos.offset(x, 0, 0), block);
        return new BlockPos(x, 0, 0);
    }

    /**
     * Counts how many of the six shifted VEIN places still hold block: 5 means only the clicked
     * block went, 1 means all but the corner block.
     */
    int left(Block block, int x) {
        int n = 0;
        for (BlockPos pos : VEIN) if (level.getBlockState(pos.offset(x, 0, 0)).getBlock() == block) n++;
        return n;
    }

    @Test
    void loadRegistersBothKeysInTheModsCategory() {
        assertEquals(List.of("key.chainmining.veinmine", "key.chainmining.modeswitch"),
                keys.mappings.stream().map(KeyMapping::getName).toList());
        assertTrue(keys.mappings.stream().allMatch(k -> k.getCategory().equals("key.categories.chainmining")));
    }

    @Test
    void modeKeySwitchesTheServersModeAndShowsIt() {
        Start.press(KEY_M);
        assertEquals("MODE_STAIRCASE_DOWN", player.getPersistentData().getString("currentMiningMode"));
        // The shown text comes from the mod's en_us lang file, which Start.load read before
        // constructing the mod.
        assertEquals(List.of("Mining mode: Staircase Down"), player.messages);
        Start.press(KEY_M);
        Start.press(KEY_M);
        assertEquals("MODE_3X3", player.getPersistentData().getString("currentMiningMode"));
    }

    @Test
    void veinKeyIsHeldAtTheServerUntilReleased() {
        Start.key(KEY_V, true);
        assertTrue(player.getPersistentData().getBoolean("veinMiningKeyPressed"));
        Start.key(KEY_V, false);
        assertFalse(player.getPersistentData().getBoolean("veinMiningKeyPressed"));
        // With V released the break takes only the clicked block, so 6 placed leaves 5.
        Start.breakBlock(level, player, vein(IRON_ORE, 0));
        assertEquals(5, left(IRON_ORE, 0));
    }

    @Test
    void veinGoesWholeButNotACornerBlock() {
        Start.key(KEY_V, true);
        Start.breakBlock(level, player, vein(IRON_ORE, 0));
        // The five face-connected blocks go; VEIN[5] meets (1,1,0) only at a corner, so it is the
        // one left.
        assertEquals(1, left(IRON_ORE, 0));
        assertEquals(IRON_ORE, level.getBlockState(VEIN[5]).getBlock());
        // Damage 5 for five blocks, one point of it from the game's own break in Start.breakBlock.
        assertEquals(5, player.mainHand.getDamageValue());
        // ItemStack has no equals, so this checks that each of the five drops was rolled with the
        // very stack in hand.
        assertEquals(Collections.nCopies(5, player.mainHand), level.lootTools);
        // Logs chain with an axe as ore does with a pickaxe.
        player.mainHand = new ItemStack(new AxeItem(250));
        Start.breakBlock(level, player, vein(LOG, 10));
        assertEquals(1, left(LOG, 10));
    }

    @Test
    void areaTakesTheStoneAroundButNotOtherBlocks() {
        Start.fill(level, STONE, new BlockPos(-2, -2, -2), new BlockPos(2, 2, 2));
        level.setBlock(new BlockPos(1, 1, 1), IRON_ORE);
        Start.key(KEY_V, true);
        Start.breakBlock(level, player, new BlockPos(0, 0, 0));
        // The 5x5x5 fill holds 125 stone, 124 after the ore; the 3x3x3 cube around the broken
        // block loses its 26 stone, leaving 98, while the ore at its corner stays.
        assertEquals(98, Start.count(level, STONE, new BlockPos(-2, -2, -2), new BlockPos(2, 2, 2)));
        assertEquals(IRON_ORE, level.getBlockState(new BlockPos(1, 1, 1)).getBlock());
    }

    @Test
    void staircasesGoSixteenStepsThreeHighAlongTheFacing() {
        BlockPos from = new BlockPos(-20, -20, -20), to = new BlockPos(20, 20, 20);
        Start.fill(level, STONE, from, to);
        Start.key(KEY_V, true);
        Start.press(KEY_M);
        // The player faces NORTH unless set, so this staircase descends toward -z.
        Start.breakBlock(level, player, new BlockPos(0, 0, 0));
        Start.press(KEY_M);
        player.facing = Direction.EAST;
        // Facing EAST, the next mode's staircase climbs toward +x from (0,0,10).
        Start.breakBlock(level, player, new BlockPos(0, 0, 10));
        Start.press(KEY_M);
        for (int step = 0; step < 16; step++) {
            for (int h = 0; h < 3; h++) {
                assertNotEquals(STONE, level.getBlockState(new BlockPos(0, h - step, -step)).getBlock());
                assertNotEquals(STONE, level.getBlockState(new BlockPos(step, h + step, 10)).getBlock());
            }
        }
        // Two staircases of 16 steps, 3 high, make 96 blocks in disjoint z ranges, so exactly 96
        // of the 41³ stone are gone.
        assertEquals(41 * 41 * 41 - 96, Start.count(level, STONE, from, to));
    }

    @Test
    void maxBlocksPerOperationCapsAVein() {
        ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.set(3);
        Start.key(KEY_V, true);
        Start.breakBlock(level, player, vein(IRON_ORE, 0));
        // With the cap at 3, only three blocks break, one point of damage each.
        assertEquals(3, player.mainHand.getDamageValue());
    }

    @Test
    void toolDurabilityStopsAtTheThresholdUnlessNotRespected() {
        Start.key(KEY_V, true);
        // Leaves 12 uses of 250.
        player.mainHand.setDamageValue(250 - 12);
        Start.breakBlock(level, player, vein(IRON_ORE, 0));
        assertEquals(241, player.mainHand.getDamageValue()); // 240 by the mod, one more by the game's own break
        // The mod took the damage from 238 to 240, leaving 10 uses, then stopped and showed this
        // warning.
        assertEquals("§c⚠ Tool durability too low! Stopping mining operation.", player.messages.get(0));
        // With 9 uses left the mod refuses from the start and shows the second message; the vein
        // keeps 5, losing only the game's own break.
        Start.breakBlock(level, player, vein(IRON_ORE, 10));
        assertEquals(List.of("Tool durability too low to chain mine."), player.messages.subList(1, 2));
        assertEquals(5, left(IRON_ORE, 10));
        // With the check off, the same worn tool clears the whole vein at x 20.
        ChainMiningConfig.RESPECT_TOOL_DURABILITY.set(false);
        Start.breakBlock(level, player, vein(IRON_ORE, 20));
        assertEquals(1, left(IRON_ORE, 20));
    }

    @Test
    void aPlainBreakWithNoToolAWrongToolOrCrouching() {
        Start.key(KEY_V, true);
        // ItemStack.EMPTY has no item, so the hurtAndBreak in Start.breakBlock leaves it
        // unchanged.
        player.mainHand = ItemStack.EMPTY;
        Start.breakBlock(level, player, vein(IRON_ORE, 0));
        assertEquals(List.of("Hold a tool to chain mine."), player.messages);
        player.mainHand = new ItemStack(new ShovelItem(250));
        // A shovel does not chain ore.
        Start.breakBlock(level, player, vein(IRON_ORE, 10));
        player.mainHand = new ItemStack(new PickaxeItem(250));
        player.crouching = true;
        Start.breakBlock(level, player, vein(IRON_ORE, 20));
        // Each of the three veins lost only the clicked block.
        for (int x = 0; x <= 20; x += 10) assertEquals(5, left(IRON_ORE, x));
    }
}
