/*
 * Asks the client to play a chapter's music, chosen by an int that is the only payload. handle
 * queues the work on the client's main thread. handleClientSide takes the local player and
 * switches on the value. Only value 1 is handled: it plays PROLOGUE_MUSIC through the player's
 * m_5496_ with both float arguments set to 1. Any other value plays nothing.
 */
package com.renrolor.slendermod.networking.packet;

import com.renrolor.slendermod.sound.ModSounds;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class PlayChapterMusic {
        private final int value;

        public PlayChapterMusic(int value) {
            this.value = value;
        }

        public static void encode(PlayChapterMusic packet, FriendlyByteBuf buffer) {
            //IMPORTANT ---- THIS WILL RUN ON SERVER
            buffer.writeInt(packet.value);
        }

        public static PlayChapterMusic decode(FriendlyByteBuf buffer) {
            //IMPORTANT ---- THIS WILL RUN ON CLIENT
            return new PlayChapterMusic(buffer.readInt());
        }

        public static void handle(PlayChapterMusic packet, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                // HERE WE ARE ON THE CLIENT !!
                handleClientSide(packet);
            });
            context.setPacketHandled(true);
        }

        @OnlyIn(Dist.CLIENT)
        private static void handleClientSide(PlayChapterMusic packet) {
            Player player = Minecraft.m_91087_().f_91074_;
            switch (packet.value) {
                case 1:
                    // For example, value 2 matches no case and the switch ends without any sound.
                    player.m_5496_(ModSounds.PROLOGUE_MUSIC.get(), 1, 1);
            }
        }
}
