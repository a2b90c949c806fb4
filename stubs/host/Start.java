// Stand-in for the game and Forge's loader: loads the mod, builds a small level and plays a short session.
package host;

import com.example.chainmining.ChainMining;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Start {
    public static final Block STONE = ForgeRegistries.BLOCKS.register("stone", new Block());
    public static final Block IRON_ORE = ForgeRegistries.BLOCKS.register("iron_ore", new Block());
    // A vein of five, then one more block touching it only at a corner.
    public static final BlockPos[] VEIN = {new BlockPos(0, 0, 0), new BlockPos(1, 0, 0), new BlockPos(1, 1, 0),
            new BlockPos(0, 0, 1), new BlockPos(-1, 0, 1), new BlockPos(2, 2, 1)};

    // As FML does: construct the mod named by @Mod, then post its setup and key registration on the mod bus.
    public static RegisterKeyMappingsEvent load(Class<?> modClass) throws Exception {
        Component.loadLanguage(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor().newInstance();
        // Only common setup and key registration are posted here; FML also posts other lifecycle
        // events, such as client setup, which a mod listening for them would not get.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        return keys;
    }

    public static void key(int key, boolean down) {
        KeyMapping.set(key, down);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    public static void press(int key) {
        key(key, true);
        key(key, false);
    }

    // As the game does: the break event first, then the tool wears, and the block, if still there, goes and drops its loot.
    public static void breakBlock(Level level, Player player, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
        ItemStack tool = player.getMainHandItem();
        tool.hurtAndBreak(1, player, p -> {});
        if (level.destroyBlock(pos, false, player)) Block.dropResources(state, level, pos, null, player, tool);
    }

    private static List<BlockPos> box(BlockPos from, BlockPos to) {
        List<BlockPos> box = new ArrayList<>();
        for (int x = from.x(); x <= to.x(); x++)
            for (int y = from.y(); y <= to.y(); y++)
                for (int z = from.z(); z <= to.z(); z++) box.add(new BlockPos(x, y, z));
        return box;
    }

    public static void fill(Level level, Block block, BlockPos from, BlockPos to) {
        for (BlockPos pos : box(from, to)) level.setBlock(pos, block);
    }

    public static int count(Level level, Block block, BlockPos from, BlockPos to) {
        return (int) box(from, to).stream().filter(pos -> level.getBlockState(pos).getBlock() == block).count();
    }

    public static void main(String[] args) throws Exception {
        load(ChainMining.class);
        Level level = new Level();
        BlockPos from = new BlockPos(-2, -20, -20), to = new BlockPos(2, 4, 2);
        fill(level, STONE, from, to);
        for (BlockPos pos : VEIN) level.setBlock(pos, IRON_ORE);
        ServerPlayer player = new ServerPlayer();
        player.mainHand = new ItemStack(new PickaxeItem(250));
        Minecraft.getInstance().player = player;

        key(InputConstants.KEY_V, true);
        breakBlock(level, player, VEIN[0]);
        System.out.println("Iron ore left: " + count(level, IRON_ORE, from, to) + " of 6");
        System.out.println("Pickaxe damage: " + player.mainHand.getDamageValue());

        press(InputConstants.KEY_M);
        int stone = count(level, STONE, from, to);
        breakBlock(level, player, new BlockPos(0, 0, -3));
        System.out.println("Stone mined: " + (stone - count(level, STONE, from, to)));
        key(InputConstants.KEY_V, false);
    }
}
