/*
 * Draws a string as a Forge overlay at a given scale and opacity, placing it from the screen size
 * and the text size measured once in the constructor.
 */
package com.renrolor.slendermod.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class TextOverlay {
    String text;
    private float opacity;
    private float scale;

    int textWidth;
    int textHeight;

    public void setOpacity(float newOpacity) { this.opacity = newOpacity; }

    /**
     * Needs the client's font at construction time; textWidth is not remeasured if text later
     * changes.
     */
    public TextOverlay(String text, float scale){
        Font font = Minecraft.m_91087_().f_91062_;
        this.text=text;
        this.scale=scale;

        this.textWidth = font.m_92895_(text);
        this.textHeight = font.f_92710_;
    }

    public final IGuiOverlay TEXT_OVERLAY = (gui, guiGraphics, partialTick, width, height) -> {
        RenderSystem.setShaderColor(1F,1F,1F,opacity);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(this.scale,this.scale,this.scale);
        // The int difference is divided as a float: width 400 and textWidth 100 give posX 300 /
        // 2.72 ≈ 110.3.
        float posX = (width - textWidth) / 2.72f;
        float posY = (height - textHeight) / 4.25f;
        guiGraphics.drawString(Minecraft.m_91087_().f_91062_,this.text,posX,posY,16777215,false);
        guiGraphics.m_280168_().m_85849_();
        RenderSystem.setShaderColor(1F,1F,1F,1F);
    };
}
