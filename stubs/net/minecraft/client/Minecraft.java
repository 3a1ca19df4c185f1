// Stand-in for Minecraft's client: one object holding the client side of the single-player game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    public static final boolean f_91002_ = false; // ON_OSX
    private static Minecraft instance = new Minecraft();

    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    public Screen f_91080_; // screen
    private final Window window = new Window(854, 480);
    private TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private Entity cameraEntity;
    private MinecraftServer singleplayerServer;

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    /** Host: starts over with a fresh client (no level, player, screen, sounds); loaded textures stay. */
    public static void reset() {
        TextureManager textures = instance.textureManager;
        instance = new Minecraft();
        instance.textureManager = textures;
    }

    public Window m_91268_() { // getWindow
        return window;
    }

    public TextureManager m_91097_() { // getTextureManager
        return textureManager;
    }

    public SoundManager m_91106_() { // getSoundManager
        return soundManager;
    }

    public void m_91152_(Screen screen) { // setScreen
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public Entity m_91288_() { // getCameraEntity (the player until another is set)
        return cameraEntity != null ? cameraEntity : f_91074_;
    }

    public void m_91118_(Entity entity) { // setCameraEntity
        cameraEntity = entity;
    }

    public MinecraftServer m_91092_() { // getSingleplayerServer
        return singleplayerServer;
    }

    /** Host: the server of the single-player world. */
    public void setSingleplayerServer(MinecraftServer server) {
        singleplayerServer = server;
    }
}
