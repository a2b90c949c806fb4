/*
 * Adds chain mining to Forge: when a player breaks a block with the chain key held, extra blocks
 * around it are broken with the same tool. On the client, two key mappings switch the mining mode
 * and report the chain key's up/down state, and both are sent to the server as packets. On each
 * block break, the handler reads the key flag and mode from the player's persistent data, then
 * picks a flood fill for ore and wood or a fixed shape (cube or staircase) for stone and dirt.
 * Blocks are sorted into categories by substrings of their registry names, and the same tests
 * decide which tool fits. mineBlocks then breaks only blocks of the original type, dropping items
 * with the held tool and costing one durability each, up to a configured cap.
 */
package com.example.chainmining;

import com.example.chainmining.config.ChainMiningConfig;
import com.example.chainmining.mining.MiningMode;
import com.example.chainmining.network.MiningModePacket;
import com.example.chainmining.network.NetworkHandler;
import com.example.chainmining.network.VeinMiningKeyPacket;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

// 主模组类，负责连锁挖矿功能的核心逻辑
@Mod(ChainMining.MODID)
public class ChainMining {
    public static final String MODID = "chainmining";
    
    /**
     * Static and used only by the client key handler; the server reads its own copy from the
     * player's persistent data in onBlockBreak, so both start at MODE_3X3.
     */
    private static MiningMode currentMode = MiningMode.MODE_3X3; // 当前挖矿模式
    /**
     * Stays null until registerKeyBindings runs; onKeyInput dereferences both mappings, so key
     * events must not arrive before registration.
     */
    private static KeyMapping veinMineKey; // 连锁挖矿按键
    private static KeyMapping modeSwitchKey; // 模式切换按键
    
    /**
     * Last chain key state sent to the server, so a packet goes out only when the state changes,
     * not on every key event.
     */
    private static boolean wasVeinMineKeyDown = false;

    public ChainMining() {
        // 注册配置文件
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChainMiningConfig.SPEC);
        // 注册模组初始化事件
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // 注册按键绑定事件（仅客户端，服务端上该方法不存在）
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // RegisterKeyMappingsEvent is posted on the mod event bus, so the listener goes here
            // and not on MinecraftForge.EVENT_BUS.
            FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerKeyBindings);
        }
        // 注册按键输入和方块破坏事件
        MinecraftForge.EVENT_BUS.register(this);
        
        // 初始化网络系统
        NetworkHandler.init();
    }

    private void setup(final FMLCommonSetupEvent event) {
    }

    /**
     * Assigns the static fields that onKeyInput reads; both mappings share one category so they
     * appear together in the controls screen.
     */
    @OnlyIn(Dist.CLIENT)
    private void registerKeyBindings(final RegisterKeyMappingsEvent event) {
        // 注册连锁挖矿按键（默认V键）
        veinMineKey = new KeyMapping(
            "key.chainmining.veinmine",
            InputConstants.KEY_V,
            "key.categories.chainmining"
        );
        
        // 注册模式切换按键（默认M键）
        modeSwitchKey = new KeyMapping(
            "key.chainmining.modeswitch",
            InputConstants.KEY_M,
            "key.categories.chainmining"
        );
        
        // Until a mapping is registered, the game does not track it, and isDown and consumeClick
        // would never report a press.
        event.register(veinMineKey);
        event.register(modeSwitchKey);
    }
    
    /**
     * Reached through EVENT_BUS.register(this). consumeClick takes one queued press per call, so
     * each key event advances the mode at most one step.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onKeyInput(InputEvent.Key event) {
        // 处理模式切换按键
        if (modeSwitchKey.consumeClick()) {
            // 切换到下一个挖矿模式
            currentMode = currentMode.next();
            // 发送模式切换数据包到服务端
            NetworkHandler.sendToServer(new MiningModePacket(currentMode));
            
            // 显示模式切换消息
            Player player = Minecraft.getInstance().player;
            // The mode has already changed and been sent by this point; with no player in a world,
            // only the status message is skipped.
            if (player != null) {
                // Passing true shows the text in the action bar above the hotbar instead of in
                // chat.
                player.displayClientMessage(
                    Component.translatable("message.chainmining.mode_switch", currentMode.getDisplayName()),
                    true
                );
            }
        }
        
        // 检查连锁挖矿按键状态变化
        boolean isKeyDown = veinMineKey.isDown();
        // Edge detection: pressing V sends true once, events while it stays held send nothing, and
        // releasing it sends false once.
        if (isKeyDown != wasVeinMineKeyDown) {
            wasVeinMineKeyDown = isKeyDown;
            // 发送按键状态到服务端
            NetworkHandler.sendToServer(new VeinMiningKeyPacket(isKeyDown));
        }
    }
    
    /**
     * Per-player state comes from persistent data, not the static currentMode, so each player's
     * own key flag and mode decide. Every early return below only skips the extra blocks; the
     * event is not canceled, so the original block still breaks.
     */
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // The cast makes the event's level a Level, which Block.dropResources in mineBlocks
        // requires.
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        Block block = state.getBlock();
        
        // 检查连锁挖矿按键状态和当前挖矿模式
        boolean isVeinMiningActive = player.getPersistentData().getBoolean("veinMiningKeyPressed");
        // CompoundTag.getString returns an empty string for a missing key, so a player whose mode
        // was never stored falls back to MODE_3X3.
        String savedMode = player.getPersistentData().getString("currentMiningMode");
        MiningMode serverMode = savedMode.isEmpty() ? MiningMode.MODE_3X3 : MiningMode.valueOf(savedMode);
        
        // 只有在连锁挖矿模式激活且未潜行时才执行连锁挖矿
        if (isVeinMiningActive && !player.isCrouching()) {
            ItemStack tool = player.getMainHandItem();
            
            // 检查工具是否满足使用条件
            if (!checkToolDurability(tool, player)) {
                // An empty hand, or durability at or below the threshold, shows a message and
                // leaves just the one block broken.
                return;
            }
            
            // 验证当前工具是否适合破坏该方块
            if (!isCorrectToolForBlock(tool, block, state)) {
                // Wood, dirt, stone, ore and plant blocks must be hit with their own tool class;
                // for example, a log broken with a pickaxe gets no chain.
                return;
            }
            
            Set<BlockPos> blocksToMine;
            
            // 根据方块类型选择挖矿方式
            if (isOreBlock(block) || isWoodBlock(block)) {
                // 矿石和木材使用矿脉挖掘模式
                blocksToMine = getVeinMineBlocks(level, pos, block, tool);
            } else if (isStonelike(block) || isDirtLike(block)) {
                // 石头和土地类方块使用模式化挖掘
                blocksToMine = getPatternMineBlocks(level, pos, block, player, tool, serverMode);
            } else {
                // Only ore, wood, stone and dirt are chained. Ore is tested first, so
                // minecraft:redstone_ore, whose name also contains "stone", is vein-mined rather
                // than pattern-mined.
                return;
            }
            
            // 执行方块破坏（起始方块由游戏自身破坏）
            blocksToMine.remove(pos);
            // The event's own break removes the start block, so it is dropped here and only the
            // rest are broken manually.
            if (!blocksToMine.isEmpty()) {
                // The start state is passed so mineBlocks breaks only blocks of that same Block.
                mineBlocks(level, blocksToMine, player, state);
            }
        }
    }
    
    /**
     * Breadth-first flood fill across the six face neighbours, collecting connected positions of
     * exactly targetBlock that the tool's category accepts. The result includes startPos.
     */
    private Set<BlockPos> getVeinMineBlocks(Level level, BlockPos startPos, Block targetBlock, ItemStack tool) {
        Set<BlockPos> toMine = new HashSet<>();
        Queue<BlockPos> toCheck = new LinkedList<>();
        toCheck.add(startPos);
        
        while (!toCheck.isEmpty()) {
            BlockPos pos = toCheck.poll();
            // A neighbour is checked only against toMine when it is queued, not against the queue,
            // so the same position can be queued twice; this check stops it from being counted
            // twice.
            if (toMine.contains(pos)) continue;
            
            BlockState state = level.getBlockState(pos);
            if (state.getBlock() == targetBlock && canMineBlockWithTool(level, pos, tool.getItem())) {
                toMine.add(pos);
                
                // The cap only stops new neighbours from being queued. Matching positions already
                // in the queue are still added, so with a cap of 64 the set can exceed 64;
                // mineBlocks enforces the real limit.
                if (toMine.size() < ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.get()) {
                    for (Direction dir : Direction.values()) {
                        BlockPos neighborPos = pos.relative(dir);
                        if (!toMine.contains(neighborPos)) {
                            toCheck.add(neighborPos);
                        }
                    }
                }
            }
        }
        
        return toMine;
    }
    
    /**
     * Candidates from both shapes are filtered only by tool category, not by targetBlock;
     * mineBlocks later keeps only blocks of the original type.
     */
    private Set<BlockPos> getPatternMineBlocks(Level level, BlockPos startPos, Block targetBlock, Player player, ItemStack tool, MiningMode mode) {
        switch (mode) {
            case MODE_3X3:
                return getAreaBlocks(level, startPos, targetBlock, tool.getItem());
            case MODE_STAIRCASE_DOWN:
            case MODE_STAIRCASE_UP:
                return getStaircaseBlocks(level, startPos, targetBlock, player, tool.getItem(), mode);
            default:
                return Collections.singleton(startPos);
        }
    }
    
    /**
     * Builds a 16-step staircase in the player's horizontal facing, one block forward and one down
     * or up per step, with a 3-tall column at each step. Facing north (stepZ -1) in down mode from
     * (0,64,0), step 2 has its base at (0,62,-2) and covers y 62 to 64.
     */
    private Set<BlockPos> getStaircaseBlocks(Level level, BlockPos startPos, Block targetBlock, Player player, Item tool, MiningMode mode) {
        Set<BlockPos> toMine = new HashSet<>();
        Direction facing = player.getDirection();
        boolean goingDown = mode == MiningMode.MODE_STAIRCASE_DOWN;
        
        // 楼梯模式：向前挖16格，每格3格高
        int stairLength = 16;
        int height = 3; // 每格挖3格高
        
        // At most 16 × 3 = 48 positions before the tool filter; step 0 includes startPos, which
        // the caller removes.
        for (int step = 0; step < stairLength; step++) {
            // 计算当前步骤的Y坐标偏移
            int yOffset = goingDown ? -step : step;
            
            // 计算当前步骤的基础位置
            BlockPos stepBase = startPos.offset(
                facing.getStepX() * step,
                yOffset,
                facing.getStepZ() * step
            );
            
            // 从底部到顶部挖掘3格高度
            for (int h = 0; h < height; h++) {
                BlockPos pos = stepBase.above(h);
                if (canMineBlockWithTool(level, pos, tool)) {
                    toMine.add(pos);
                }
            }
        }
        
        return toMine;
    }
    
    /**
     * Checks every position in a cube of side 2·radius+1 centred on the broken block; a radius of
     * 1 gives 3×3×3 = 27 positions, including the start.
     */
    private Set<BlockPos> getAreaBlocks(Level level, BlockPos startPos, Block targetBlock, Item tool) {
        Set<BlockPos> toMine = new HashSet<>();
        int radius = MiningMode.MODE_3X3.getRadius();
        
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = startPos.offset(x, y, z);
                    if (canMineBlockWithTool(level, pos, tool)) {
                        toMine.add(pos);
                    }
                }
            }
        }
        
        return toMine;
    }
    
    /**
     * toMine is a HashSet, so its iteration order is unspecified, and once the cap is reached it
     * is arbitrary which candidates were broken. mined starts at 1 for the start block, so a cap
     * of 64 allows at most 63 extra blocks.
     */
    private void mineBlocks(Level level, Set<BlockPos> toMine, Player player, BlockState originalState) {
        ItemStack tool = player.getMainHandItem();
        int maxBlocks = ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.get();
        int mined = 1; // 起始方块已计入
        
        for (BlockPos pos : toMine) {
            if (mined >= maxBlocks) break;
            
            // 检查工具耐久度
            if (ChainMiningConfig.RESPECT_TOOL_DURABILITY.get()) {
                // Checked again before each block because hurtAndBreak lowers durability as the
                // loop runs. With a maximum of 250 and a threshold of 10, mining stops once damage
                // reaches 240.
                int currentDurability = tool.getMaxDamage() - tool.getDamageValue();
                if (currentDurability <= ChainMiningConfig.TOOL_DURABILITY_THRESHOLD.get()) {
                    // The §c formatting code colours this literal message red, unlike the
                    // translated messages in checkToolDurability.
                    player.displayClientMessage(Component.literal("§c⚠ Tool durability too low! Stopping mining operation."), true);
                    return;
                }
            }
            
            BlockState stateToBreak = level.getBlockState(pos);
            // 确保方块类型相同才破坏
            if (stateToBreak.getBlock() == originalState.getBlock()) {
                // 按手中工具掉落，保留时运、精准采集等附魔
                Block.dropResources(stateToBreak, level, pos, level.getBlockEntity(pos), player, tool);
                level.destroyBlock(pos, false, player);
                // One durability per extra block. If the tool breaks, the callback plays the
                // main-hand break effect.
                tool.hurtAndBreak(1, player, p -> p.broadcastBreakEvent(InteractionHand.MAIN_HAND));
                mined++;
            }
        }
    }
    
    /**
     * Checks in order: an empty hand fails; with the durability option off any tool passes;
     * otherwise remaining = max − damage must be above the threshold, so 250 − 245 = 5 fails
     * against a threshold of 10.
     */
    private boolean checkToolDurability(ItemStack tool, Player player) {
        if (tool.isEmpty()) {
            player.displayClientMessage(Component.translatable("message.chainmining.no_tool"), true);
            return false;
        }
        
        if (!ChainMiningConfig.RESPECT_TOOL_DURABILITY.get()) {
            return true;
        }
        
        int remainingDurability = tool.getMaxDamage() - tool.getDamageValue();
        if (remainingDurability <= ChainMiningConfig.TOOL_DURABILITY_THRESHOLD.get()) {
            player.displayClientMessage(Component.translatable("message.chainmining.low_durability"), true);
            return false;
        }
        
        return true;
    }
    
    /**
     * Reads the block at pos fresh and maps the tool class to one name category; any item that is
     * not a shovel, pickaxe, axe or hoe accepts nothing.
     */
    private boolean canMineBlockWithTool(Level level, BlockPos pos, Item tool) {
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        
        if (tool instanceof ShovelItem) {
            return isDirtLike(block);
        } else if (tool instanceof PickaxeItem) {
            return isStonelike(block) || isOreBlock(block);
        } else if (tool instanceof AxeItem) {
            return isWoodBlock(block);
        } else if (tool instanceof HoeItem) {
            return isPlantlike(block);
        }
        
        return false;
    }
    
    /**
     * Category order decides overlaps: minecraft:mangrove_roots matches wood (via "mangrove")
     * before plant (via "roots"), so it needs an axe; minecraft:grass_block matches dirt before
     * plant, so it needs a shovel.
     */
    private boolean isCorrectToolForBlock(ItemStack tool, Block block, BlockState state) {
        Item item = tool.getItem();
        
        // 优先检查具体的工具类型，而不是依赖游戏机制
        if (isWoodBlock(block)) {
            // 木材类方块必须使用斧头
            return item instanceof AxeItem;
        } else if (isDirtLike(block)) {
            // 土地类方块必须使用铲子
            return item instanceof ShovelItem;
        } else if (isStonelike(block) || isOreBlock(block)) {
            // 石头和矿石类方块必须使用镐子
            return item instanceof PickaxeItem;
        } else if (isPlantlike(block)) {
            // 植物类方块必须使用锄头
            return item instanceof HoeItem;
        }
        
        // Blocks outside every category fall back to the game's own tool check for drops.
        return tool.isCorrectToolForDrops(state);
    }
    
    /**
     * Matches on the full namespace:path string, so text in the namespace counts too;
     * minecraft:raw_iron_block qualifies through "raw".
     */
    private boolean isOreBlock(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("ore") || blockName.contains("ancient_debris") || blockName.contains("raw");
    }
    
    /**
     * Broad substrings widen the category: minecraft:cherry_leaves contains "cherry", so it counts
     * as wood and needs an axe.
     */
    private boolean isWoodBlock(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("log") || blockName.contains("wood") || blockName.contains("stem") || 
               blockName.contains("hyphae") || blockName.contains("bamboo") || blockName.contains("planks") ||
               blockName.contains("mangrove") || blockName.contains("cherry");
    }
    
    /**
     * Checked before the plant test in isCorrectToolForBlock, so any name containing "grass" is
     * treated as dirt there.
     */
    private boolean isDirtLike(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("dirt") || blockName.contains("grass") || blockName.contains("sand") || 
               blockName.contains("gravel") || blockName.contains("clay") || blockName.contains("soul_sand") ||
               blockName.contains("mud") || blockName.contains("mycelium") || blockName.contains("podzol") ||
               blockName.contains("farmland") || blockName.contains("soul_soil") || blockName.contains("moss") ||
               blockName.contains("suspicious");
    }
    
    /**
     * "stone" also matches names such as redstone_ore, so a pickaxe accepts those blocks through
     * either this test or the ore test.
     */
    private boolean isStonelike(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("stone") || blockName.contains("deepslate") || 
               blockName.contains("netherrack") || blockName.contains("end_stone") ||
               blockName.contains("obsidian") || blockName.contains("prismarine") ||
               blockName.contains("basalt") || blockName.contains("blackstone") ||
               blockName.contains("andesite") || blockName.contains("diorite") ||
               blockName.contains("granite") || blockName.contains("tuff") ||
               blockName.contains("calcite") || blockName.contains("copper") ||
               blockName.contains("iron_block") || blockName.contains("gold_block") ||
               blockName.contains("diamond_block") || blockName.contains("emerald_block") ||
               blockName.contains("lapis_block") || blockName.contains("redstone_block") ||
               blockName.contains("quartz_block") || blockName.contains("amethyst") ||
               blockName.contains("brick") || blockName.contains("concrete") ||
               blockName.contains("terracotta");
    }
    
    /**
     * Used only for hoes, in canMineBlockWithTool and isCorrectToolForBlock; onBlockBreak still
     * never chains a block that is only plant-like.
     */
    private boolean isPlantlike(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("leaves") || blockName.contains("crops") || 
               blockName.contains("sapling") || blockName.contains("flower") ||
               blockName.contains("mushroom") || blockName.contains("fungus") ||
               blockName.contains("roots") || blockName.contains("vine") ||
               blockName.contains("wart") || blockName.contains("kelp") ||
               blockName.contains("grass") || blockName.contains("fern") ||
               blockName.contains("bush") || blockName.contains("azalea") ||
               blockName.contains("coral") || blockName.contains("wheat") ||
               blockName.contains("potato") || blockName.contains("carrot") ||
               blockName.contains("beetroot") || blockName.contains("bamboo") ||
               blockName.contains("cactus") || blockName.contains("sugar_cane") ||
               blockName.contains("lily") || blockName.contains("melon") ||
               blockName.contains("pumpkin") || blockName.contains("cocoa") ||
               blockName.contains("berry") || blockName.contains("seagrass") ||
               blockName.contains("pickle");
    }
}
