/*
 * Payload-free server-to-client message whose handler queues a call that plays FOREST_JUMPSCARE at
 * volume 1 and pitch 1 through Minecraft.m_91087_().f_91074_.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.sound.ModSounds;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class PlayForestSound {

    public PlayForestSound() {
    }

    public PlayForestSound(FriendlyByteBuf buf) {
    }

    /**
     * Named encode and static, unlike toBytes in the other packets, so registration must reference
     * this form; it writes nothing.
     */
    public static void encode(PlayForestSound packet, FriendlyByteBuf buffer) {
    }

    public static void handle(PlayForestSound packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // HERE WE ARE ON THE CLIENT !!
            handleClientSide();
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide() {
        // A null f_91074_ here throws inside the queued work.
        Minecraft.m_91087_().f_91074_.m_5496_(ModSounds.FOREST_JUMPSCARE.get(), 1, 1);
    }
}
