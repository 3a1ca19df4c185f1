// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<MessageBuilder<?>> messages = new ArrayList<>();
    public final List<String> delivered = new ArrayList<>(); // "<message> -> server" / "<message> -> client of <uuid>"

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> getMessageTypes() { // in registration order
        return messages.stream().<Class<?>>map(m -> m.type).toList();
    }

    /**
     * index and direction are dropped, because messages are matched by class here rather than by
     * the index Forge writes ahead of each packet.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type);
    }

    public <M> void sendToServer(M message) {
        MinecraftServer server = Minecraft.m_91087_().m_91092_();
        var local = Minecraft.m_91087_().f_91074_;
        // Only an in-process server receives the message. Without an integrated server it is
        // dropped, whereas Forge sends it over the connection.
        ServerPlayer sender = server == null || local == null ? null : server.m_6846_().m_11259_(local.m_20148_());
        if (sender != null) deliver(message, sender, "-> server");
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MinecraftServer server = Minecraft.m_91087_().m_91092_();
        if (server == null) return;
        for (ServerPlayer player : List.copyOf(server.m_6846_().m_11314_())) { // getPlayerList().getPlayers(): the connected clients
            // Only ALL and a single-player target are told apart. Any other distributor reaches
            // just the player equal to its argument, unlike Forge's tracking and dimension
            // targets.
            if (target.distributor() == PacketDistributor.ALL || player == target.arg()) deliver(message, null, "-> client of " + player.m_20148_());
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender, String direction) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.stream().filter(b -> b.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        delivered.add(message.getClass().getSimpleName() + " " + direction);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread. Forge's consumerMainThread queues it
        // onto the receiving side's main thread.
        m.consumer.accept(m.decoder.apply(buf), () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type) {
            this.channel = channel;
            this.type = type;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.add(this);
        }
    }
}
