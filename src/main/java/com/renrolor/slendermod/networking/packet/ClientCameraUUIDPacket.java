/*
 * Delivers a custom camera UUID from the server to the client's player data. The UUID travels as
 * its two 64-bit halves, most significant first. The client handler rebuilds it on the main thread
 * and stores it in customCamera of the PlayerDataProvider capability.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.player.PlayerDataProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ClientCameraUUIDPacket {

    /**
     * Rebuilt with new UUID(most, least), so this half and leastSigBits must never be swapped.
     */
    private final long mostSigBits;
    private final long leastSigBits;

    public ClientCameraUUIDPacket(long mostSigBits, long leastSigBits)
    {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    public static void encode(ClientCameraUUIDPacket msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.mostSigBits);
        buf.writeLong(msg.leastSigBits);
    }

    /**
     * The first readLong becomes mostSigBits, because Java evaluates arguments left to right; this
     * matches the write order in encode.
     */
    public static ClientCameraUUIDPacket decode(FriendlyByteBuf buf) {
        return new ClientCameraUUIDPacket(buf.readLong(), buf.readLong());
    }

    public static void handle(ClientCameraUUIDPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Code to execute on client-side
            handleClientSide(msg);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientCameraUUIDPacket msg)
    {
        final Player player = Minecraft.m_91087_().f_91074_;
        player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData ->
        {
            System.out.println("Client: " + new UUID(msg.mostSigBits, msg.leastSigBits));
            // Replaces any earlier value; nothing changes if the player has no such capability.
            playerData.customCamera = new UUID(msg.mostSigBits, msg.leastSigBits);
        });
    }
}
