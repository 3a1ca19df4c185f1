/*
 * Draws one shared texture over the GUI at the opacity held in the public opacity field, through
 * the BLACK_SCREEN overlay; preloadTextures hands that texture to the client's texture manager.
 */
package com.renrolor.slendermod.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class BlackScreen {
    public float opacity = 0f;
    static ResourceLocation texture = new ResourceLocation("slendermod", "textures/misc/black.png");

    public static void preloadTextures(){
        TextureManager textureManager = Minecraft.m_91087_().m_91097_();
        textureManager.m_118506_(texture);
    }

    public final IGuiOverlay BLACK_SCREEN = (gui, guiGraphics, partialTick, width, height) -> {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1F, 1F, 1F, opacity);
        guiGraphics.m_280163_(texture,0,0,0F,0F,width,height,width,height);
        // Shader colour is global render state, so alpha goes back to 1 here or later drawing
        // would inherit this opacity.
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    };
}
