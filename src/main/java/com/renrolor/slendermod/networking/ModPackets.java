/*
 * Sets up one Forge SimpleChannel for the mod and wraps its send calls. register builds the
 * channel and stores it in INSTANCE. It then adds twenty message types, seven client-to-server and
 * thirteen server-to-client, each with a decoder, an encoder and a main-thread handler. Each
 * type's id is its position in the registration order, so both sides must run the same register
 * for the ids to match. The send helpers print a line to standard output and then use INSTANCE, so
 * register has to run before any of them.
 */
package com.renrolor.slendermod.networking;

import com.renrolor.slendermod.networking.packet.ClientAddRemoveSlendermanIdPacket;
import com.renrolor.slendermod.networking.packet.ClientCameraUUIDPacket;
import com.renrolor.slendermod.networking.packet.ClientChangeJumpscareStaticPacket;
import com.renrolor.slendermod.networking.packet.ClientEntitiesInitializedPacked;
import com.renrolor.slendermod.networking.packet.ClientSeeingSlendermanPacket;
import com.renrolor.slendermod.networking.packet.ClientSetChapterPacket;
import com.renrolor.slendermod.networking.packet.ClientSetLevelDataPacket;
import com.renrolor.slendermod.networking.packet.ClientSetNightEvent;
import com.renrolor.slendermod.networking.packet.ClientSetPagesPacket;
import com.renrolor.slendermod.networking.packet.ClientSlendermanEggUsed;
import com.renrolor.slendermod.networking.packet.ClientSpawnStaticPacket;
import com.renrolor.slendermod.networking.packet.CreateCustomCamera;
import com.renrolor.slendermod.networking.packet.DespawnSlendermanPacket;
import com.renrolor.slendermod.networking.packet.DisappearStaticPacket;
import com.renrolor.slendermod.networking.packet.InitializeServerConfig;
import com.renrolor.slendermod.networking.packet.KillPlayerPacket;
import com.renrolor.slendermod.networking.packet.PlayChapterMusic;
import com.renrolor.slendermod.networking.packet.PlayForestSound;
import com.renrolor.slendermod.networking.packet.ServerSeeingSlendermanPacket;
import com.renrolor.slendermod.networking.packet.ServerSetupClientLevelDataEvent;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModPackets {
    /**
     * Null until register runs; every send helper dereferences it.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Never reset, so a second call to register would hand out ids from 20 instead of 0.
     */
    private static int packetId = 0;
    /**
     * Post-increment: the first call returns 0, the next returns 1, and so on, so ids follow the
     * order of the id() calls below.
     */
    private static int id()
    {
        return packetId++;
    }

    /**
     * KillPlayerPacket gets id 0, DespawnSlendermanPacket 6, DisappearStaticPacket 7 and
     * ClientChangeJumpscareStaticPacket 19; adding or moving a message anywhere but the end
     * renumbers every message after it, so client and server builds must agree.
     */
    public static void register()
    {
        // Both accepted-version predicates return true for whatever string the peer reports, so
        // the declared "1.0" never causes a connection to be refused.
        SimpleChannel channel = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("slendermod", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        // Stored before any message is added; the builder calls below go through the local
        // channel, not the field.
        INSTANCE = channel;

        //SERVER-SIDE
        channel.messageBuilder(KillPlayerPacket.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(KillPlayerPacket::new)
                .encoder(KillPlayerPacket::toBytes)
                .consumerMainThread(KillPlayerPacket::handle)
                .add();

        // Id 1. PLAY_TO_SERVER entries are decoded from a client's buffer on the server, and
        // consumerMainThread runs the handler on the receiving side's main thread rather than the
        // network thread.
        channel.messageBuilder(ServerSetupClientLevelDataEvent.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerSetupClientLevelDataEvent::new)
                .encoder(ServerSetupClientLevelDataEvent::toBytes)
                .consumerMainThread(ServerSetupClientLevelDataEvent::handle)
                .add();

        // Id 2. Static decode/encode methods serve here where other entries use a buffer
        // constructor and toBytes; either works as long as both write and read the same fields in
        // the same order.
        channel.messageBuilder(InitializeServerConfig.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(InitializeServerConfig::decode)
                .encoder(InitializeServerConfig::encode)
                .consumerMainThread(InitializeServerConfig::handle)
                .add();

        channel.messageBuilder(ClientEntitiesInitializedPacked.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ClientEntitiesInitializedPacked::new)
                .encoder(ClientEntitiesInitializedPacked::toBytes)
                .consumerMainThread(ClientEntitiesInitializedPacked::handle)
                .add();

        channel.messageBuilder(ServerSeeingSlendermanPacket.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerSeeingSlendermanPacket::decode)
                .encoder(ServerSeeingSlendermanPacket::encode)
                .consumerMainThread(ServerSeeingSlendermanPacket::handle)
                .add();

        channel.messageBuilder(CreateCustomCamera.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(CreateCustomCamera::decode)
                .encoder(CreateCustomCamera::encode)
                .consumerMainThread(CreateCustomCamera::handle)
                .add();

        // Id 6, the last client-to-server message; the server-to-client block starts at 7 with
        // DisappearStaticPacket.
        channel.messageBuilder(DespawnSlendermanPacket.class,id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(DespawnSlendermanPacket::decode)
                .encoder(DespawnSlendermanPacket::encode)
                .consumerMainThread(DespawnSlendermanPacket::handle)
                .add();

        //CLIENT-SIDE
        channel.messageBuilder(DisappearStaticPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(DisappearStaticPacket::new)
                .encoder(DisappearStaticPacket::toBytes)
                .consumerMainThread(DisappearStaticPacket::handle)
                .add();

        // Id 8. PLAY_TO_CLIENT entries go from server to client, and their handlers touch
        // client-only state.
        channel.messageBuilder(ClientSeeingSlendermanPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSeeingSlendermanPacket::decode)
                .encoder(ClientSeeingSlendermanPacket::encode)
                .consumerMainThread(ClientSeeingSlendermanPacket::handle)
                .add();

        channel.messageBuilder(ClientCameraUUIDPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientCameraUUIDPacket::decode)
                .encoder(ClientCameraUUIDPacket::encode)
                .consumerMainThread(ClientCameraUUIDPacket::handle)
                .add();

        channel.messageBuilder(ClientSetLevelDataPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSetLevelDataPacket::decode)
                .encoder(ClientSetLevelDataPacket::encode)
                .consumerMainThread(ClientSetLevelDataPacket::handle)
                .add();

        channel.messageBuilder(ClientSlendermanEggUsed.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSlendermanEggUsed::decode)
                .encoder(ClientSlendermanEggUsed::encode)
                .consumerMainThread(ClientSlendermanEggUsed::handle)
                .add();

        channel.messageBuilder(ClientSetNightEvent.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSetNightEvent::decode)
                .encoder(ClientSetNightEvent::encode)
                .consumerMainThread(ClientSetNightEvent::handle)
                .add();

        channel.messageBuilder(ClientAddRemoveSlendermanIdPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientAddRemoveSlendermanIdPacket::decode)
                .encoder(ClientAddRemoveSlendermanIdPacket::encode)
                .consumerMainThread(ClientAddRemoveSlendermanIdPacket::handle)
                .add();

        channel.messageBuilder(ClientSetPagesPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSetPagesPacket::decode)
                .encoder(ClientSetPagesPacket::encode)
                .consumerMainThread(ClientSetPagesPacket::handle)
                .add();

        // Id 15. Like the other ::new decoders above, it builds the message straight from the
        // buffer through a constructor.
        channel.messageBuilder(PlayForestSound.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PlayForestSound::new)
                .encoder(PlayForestSound::encode)
                .consumerMainThread(PlayForestSound::handle)
                .add();

        channel.messageBuilder(PlayChapterMusic.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PlayChapterMusic::decode)
                .encoder(PlayChapterMusic::encode)
                .consumerMainThread(PlayChapterMusic::handle)
                .add();

        channel.messageBuilder(ClientSetChapterPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSetChapterPacket::decode)
                .encoder(ClientSetChapterPacket::encode)
                .consumerMainThread(ClientSetChapterPacket::handle)
                .add();

        channel.messageBuilder(ClientSpawnStaticPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientSpawnStaticPacket::decode)
                .encoder(ClientSpawnStaticPacket::encode)
                .consumerMainThread(ClientSpawnStaticPacket::handle)
                .add();

        // Id 19. Calling encoder before decoder makes no difference, because nothing is registered
        // until add() runs.
        channel.messageBuilder(ClientChangeJumpscareStaticPacket.class,id(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientChangeJumpscareStaticPacket::encode)
                .decoder(ClientChangeJumpscareStaticPacket::decode)
                .consumerMainThread(ClientChangeJumpscareStaticPacket::handle)
                .add();
    }

    /**
     * For client code. The message should be one of the classes registered above, since the
     * channel picks its id and encoder by class.
     */
    public static <MSG> void sendToServer(MSG message)
    {
        System.out.println("Sending packet to server: " + message.getClass().getSimpleName());
        INSTANCE.sendToServer(message);
    }

    /**
     * PacketDistributor.ALL targets every player connected to the server, so this is meant for
     * server-side callers.
     */
    public static <MSG> void sendToClient(MSG message)
    {
        System.out.println("Sending packet to all clients: " + message.getClass().getSimpleName());
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    /**
     * PLAYER with a supplier of the given player delivers to that one player's connection only.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player)
    {
        // The log text is built before sending, so player must not be null here.
        System.out.println("Sending packet to player " + player.m_7755_().getString() + ": " + message.getClass().getSimpleName());
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
