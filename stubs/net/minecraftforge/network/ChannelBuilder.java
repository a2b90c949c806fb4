// Stand-in for Forge's ChannelBuilder: in single-player both sides run one protocol version, so its tests always pass.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder optional() {
        return this;
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    /**
     * The tests are never called here; Forge calls them on connecting.
     */
    public ChannelBuilder clientAcceptedVersions(BiPredicate<Object, Integer> test) {
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(BiPredicate<Object, Integer> test) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
