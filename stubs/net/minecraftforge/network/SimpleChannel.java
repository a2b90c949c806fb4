// Stand-in for Forge's SimpleChannel: a message crosses as bytes to the single-player server, sent by the one player.
package net.minecraftforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Loops each message back within send: the target is ignored and the decoded message goes straight
 * to its handler on the caller's thread, unlike Forge, which sends it over the network.
 */
public class SimpleChannel {
    private final List<MessageBuilder<?>> messages = new ArrayList<>();

    public <T> MessageBuilder<T> messageBuilder(Class<T> type) {
        return new MessageBuilder<>(type);
    }

    public void send(Object message, PacketDistributor target) {
        ByteBuf bytes = Unpooled.buffer();
        int index = 0;
        while (!messages.get(index).type.isInstance(message)) index++;
        bytes.writeByte(index);
        messages.get(index).encode(message, new FriendlyByteBuf(bytes));
        messages.get(bytes.readByte()).receive(new FriendlyByteBuf(bytes));
    }

    public class MessageBuilder<T> {
        private final Class<T> type;
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, CustomPayloadEvent.Context> consumer;

        MessageBuilder(Class<T> type) {
            this.type = type;
        }

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<T> consumerMainThread(BiConsumer<T, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.add(this);
        }

        private void encode(Object message, FriendlyByteBuf buffer) {
            encoder.accept(type.cast(message), buffer);
        }

        private void receive(FriendlyByteBuf buffer) {
            consumer.accept(decoder.apply(buffer), new CustomPayloadEvent.Context((ServerPlayer) Minecraft.getInstance().player));
        }
    }
}
