/*
 * An empty server-to-client signal that starts the disappear visuals. It writes and reads no
 * bytes, because toBytes is empty and the buffer constructor ignores its argument. On the client,
 * handle queues work on the main thread that resets and starts the local player's
 * disappearVisualsTimer. This happens only while PlayerData.seeingSlenderman is true.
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

public class DisappearStaticPacket {

    public DisappearStaticPacket() {
        //IMPORTANT ---- THIS WILL RUN ON SERVER
    }

    public DisappearStaticPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {

    }

    public static void handle(DisappearStaticPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide();
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide() {
        Player player = Minecraft.m_91087_().f_91074_;
        player.getCapability(PlayerDataProvider.PLAYER_DATA).ifPresent(data ->{
            // A signal that arrives while seeingSlenderman is false is dropped.
            if(data.seeingSlenderman) {
                data.disappearVisualsTimer.reset();
                data.disappearVisualsTimer.start();
            }
        });
    }
}
