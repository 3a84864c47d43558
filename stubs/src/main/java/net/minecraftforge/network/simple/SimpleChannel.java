// Stand-in for Forge's SimpleChannel, not Forge's code: the server and its in-process client in one JVM, as in single player.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Send encodes, decodes and handles the message at once for the local client, where Forge delivers
 * it to every player in the dimension.
 */
public class SimpleChannel {
    private record MessageType<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, MessageType<?>> messageTypes = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored, whereas Forge writes it as the message discriminator.
        messageTypes.put(type, new MessageType<>(encoder, decoder, handler));
    }

    /** Delivers to the client only while its level is in the target dimension. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        if (clientLevel == null || clientLevel.m_46472_() != target.dimension().get()) {
            return;
        }
        MessageType<M> type = (MessageType<M>) messageTypes.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context();
        type.handler().accept(type.decoder().apply(buffer), () -> context);
    }
}
