// Stand-in for Minecraft's MinecraftServer: its players, commands (recorded) and chat.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;

/**
 * Unlike Minecraft, m_129893_ returns a source not bound to this server.
 */
public class MinecraftServer {
    public final List<Component> chat = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public PlayerList m_6846_() { // getPlayerList
        return playerList;
    }

    public CommandSourceStack m_129893_() { // createCommandSourceStack
        return new CommandSourceStack();
    }

    public Commands m_129892_() { // getCommands
        return commands;
    }
}
