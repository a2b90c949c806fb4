/*
 * Tells the server whether the vein-mining key is held, using a single boolean. decode reads back
 * the one boolean encode wrote. handle queues a main-thread task that records the flag under
 * "veinMiningKeyPressed" in the sender's persistent data.
 */
package com.example.chainmining.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class VeinMiningKeyPacket {
    private final boolean isKeyPressed;

    public VeinMiningKeyPacket(boolean isKeyPressed) {
        this.isKeyPressed = isKeyPressed;
    }

    public static void encode(VeinMiningKeyPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.isKeyPressed);
    }

    public static VeinMiningKeyPacket decode(FriendlyByteBuf buffer) {
        return new VeinMiningKeyPacket(buffer.readBoolean());
    }

    public static void handle(VeinMiningKeyPacket packet, CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player != null) {
            // Each packet overwrites the earlier flag, so the stored value follows the latest
            // press or release that arrived.
            context.enqueueWork(() -> {
                player.getPersistentData().putBoolean("veinMiningKeyPressed", packet.isKeyPressed);
            });
        }
        // Marked handled even when there is no sender and nothing was queued.
        context.setPacketHandled(true);
    }

    public boolean isKeyPressed() {
        return isKeyPressed;
    }
}
