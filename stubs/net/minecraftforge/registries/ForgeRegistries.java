// Stand-in for Forge's ForgeRegistries: the id of each block.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Ids always use the minecraft namespace, whichever mod registers the block.
 */
public class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>();

    public static class Registry<T> {
        private final Map<T, ResourceLocation> keys = new HashMap<>();

        public T register(String path, T value) {
            keys.put(value, ResourceLocation.tryBuild("minecraft", path));
            return value;
        }

        public ResourceLocation getKey(T value) {
            return keys.get(value);
        }
    }
}
