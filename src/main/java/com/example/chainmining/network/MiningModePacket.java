/*
 * Carries a chosen mining mode from client to server. encode and decode write and read the same
 * single enum. handle queues a main-thread task that stores the mode's name in the sending
 * player's persistent data.
 */
package com.example.chainmining.network;

import com.example.chainmining.mining.MiningMode;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class MiningModePacket {
    private final MiningMode mode;

    public MiningModePacket(MiningMode mode) {
        this.mode = mode;
    }

    public static void encode(MiningModePacket packet, FriendlyByteBuf buffer) {
        // writeEnum sends the ordinal, so both sides need the same constant order.
        buffer.writeEnum(packet.mode);
    }

    public static MiningModePacket decode(FriendlyByteBuf buffer) {
        return new MiningModePacket(buffer.readEnum(MiningMode.class));
    }

    public static void handle(MiningModePacket packet, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // With no sending player nothing is stored, but the packet is still marked handled below.
        if (player != null) {
            context.enqueueWork(() -> {
                // Saved by constant name, so renaming a MiningMode constant leaves older saved
                // values matching no constant.
                player.getPersistentData().putString("currentMiningMode", packet.mode.name());
            });
        }
        context.setPacketHandled(true);
    }

    public MiningMode getMode() {
        return mode;
    }
}
