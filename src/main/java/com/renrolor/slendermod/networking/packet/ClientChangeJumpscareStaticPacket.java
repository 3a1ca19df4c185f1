/*
 * Server-to-client signal that restarts the jumpscare static timer in the local player's data. It
 * carries one boolean. On receipt, the client main thread resets and then starts randomStaticTimer
 * in the PlayerDataProvider capability.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.player.PlayerDataProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class ClientChangeJumpscareStaticPacket {

    private final boolean start;

    public ClientChangeJumpscareStaticPacket(boolean start)
    {
        this.start = start;
    }

    public static void encode(ClientChangeJumpscareStaticPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.start);
    }

    public static ClientChangeJumpscareStaticPacket decode(FriendlyByteBuf buf) {
        return new ClientChangeJumpscareStaticPacket(buf.readBoolean());
    }

    /**
     * The lambda runs later on the client main thread, while setPacketHandled is called right
     * away.
     */
    public static void handle(ClientChangeJumpscareStaticPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Code to execute on client-side
            handleClientSide(msg);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientChangeJumpscareStaticPacket msg)
    {

        final Player player = Minecraft.m_91087_().f_91074_;
        // Skips the update when there is no local player or when the f_46443_ flag of its
        // m_9236_() is false.
        if(player != null && player.m_9236_().f_46443_) {
            player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData -> {
                // Reset comes before start, so each packet begins the timer again from its reset
                // state.
                playerData.randomStaticTimer.reset();
                playerData.randomStaticTimer.start();
            });
        }
    }
}
