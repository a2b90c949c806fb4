/*
 * Creates the mod's one network channel and registers the two client-to-server packets it carries.
 * init gives each packet type its encoder, decoder and handler on INSTANCE. It must run before
 * either sendToServer overload is used, since the channel can only send registered types. Both
 * overloads route their packet to the server.
 */
package com.example.chainmining.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    
    public static final SimpleChannel INSTANCE = ChannelBuilder
            .named(ResourceLocation.tryBuild("chainmining", "main"))
            .optional()
            .networkProtocolVersion(1)
            .clientAcceptedVersions((status, version) -> true)
            .serverAcceptedVersions((status, version) -> true)
            .simpleChannel();

    public static void init() {
        // Each messageBuilder call takes the next message index, so both sides must register the
        // packets in this same order.
        INSTANCE.messageBuilder(VeinMiningKeyPacket.class)
                .encoder(VeinMiningKeyPacket::encode)
                .decoder(VeinMiningKeyPacket::decode)
                .consumerMainThread(VeinMiningKeyPacket::handle)
                .add();

        INSTANCE.messageBuilder(MiningModePacket.class)
                .encoder(MiningModePacket::encode)
                .decoder(MiningModePacket::decode)
                .consumerMainThread(MiningModePacket::handle)
                .add();
    }

    public static void sendToServer(VeinMiningKeyPacket packet) {
        INSTANCE.send(packet, PacketDistributor.SERVER.noArg());
    }
    
    public static void sendToServer(MiningModePacket packet) {
        INSTANCE.send(packet, PacketDistributor.SERVER.noArg());
    }
}
