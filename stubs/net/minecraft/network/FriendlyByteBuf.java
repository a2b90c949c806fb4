// Stand-in for Minecraft's FriendlyByteBuf: a packet's bytes, in a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf bytes;

    public FriendlyByteBuf(ByteBuf bytes) {
        this.bytes = bytes;
    }

    public void writeBoolean(boolean value) {
        bytes.writeBoolean(value);
    }

    public boolean readBoolean() {
        return bytes.readBoolean();
    }

    public void writeEnum(Enum<?> value) {
        // Writes a four-byte int, where Minecraft writes the ordinal as a VarInt.
        bytes.writeInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[bytes.readInt()];
    }
}
