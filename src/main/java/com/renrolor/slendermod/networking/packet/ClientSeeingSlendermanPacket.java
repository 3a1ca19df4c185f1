/*
 * Tells the client whether its player is currently seeing the slenderman, by copying one boolean
 * into seeingSlenderman of the local player's PlayerDataProvider capability. Encoding writes that
 * single boolean and decoding reads it back. handle defers the update to the client main thread.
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

public class ClientSeeingSlendermanPacket {

    private final boolean value;

    public ClientSeeingSlendermanPacket(boolean value)
    {
        this.value = value;
    }

    public static void encode(ClientSeeingSlendermanPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.value);
    }

    public static ClientSeeingSlendermanPacket decode(FriendlyByteBuf buf) {
        return new ClientSeeingSlendermanPacket(buf.readBoolean());
    }

    public static void handle(ClientSeeingSlendermanPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Code to execute on client-side
            handleClientSide(msg);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(ClientSeeingSlendermanPacket msg)
    {
        final Player player = Minecraft.m_91087_().f_91074_;
        // No update happens when the local player is null or the f_46443_ flag of its m_9236_() is
        // false; the if covers only the capability statement.
        if(player != null && player.m_9236_().f_46443_)
            player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(playerData ->
            {
                // Overwrites the previous value with exactly what the server sent, true or false.
                playerData.seeingSlenderman = msg.value;
            });
        // Outside the if, so it prints even when the update was skipped.
        System.out.println("Client-side packet handler executed.");
    }
}
