/*
 * Renders a string as a Forge overlay at a chosen scale and offset, faded by an opacity that
 * callers set with setOpacity.
 */
package com.renrolor.slendermod.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

@OnlyIn(Dist.CLIENT)
public class FunnyTextOverlay {
    String text = "\u00a7kFuckYouiujfnbiowefiqwfmqewfw";
    private float opacity;
    private float scale = 2.5F;

    int widthOffset;
    int heightOffset;

    public void setOpacity(float newOpacity) { this.opacity = newOpacity; }

    /**
     * Text and scale are always overwritten here, so each instance draws with the values passed in
     * rather than the field initialisers.
     */
    public FunnyTextOverlay(String text, float scale, int widthOffset, int heighOffset){
        this.text=text;
        this.scale=scale;

        this.widthOffset=widthOffset;
        this.heightOffset=heighOffset;
    }

    public final IGuiOverlay TEXT_FILTER = (gui, guiGraphics, partialTick, width, height) -> {
        RenderSystem.setShaderColor(1F,1F,1F,opacity);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(this.scale,this.scale,this.scale);
        // widthOffset and heightOffset are the draw position after the scale call, and the colour
        // returns to full alpha once drawing ends so later rendering is not faded.
        guiGraphics.m_280056_(Minecraft.m_91087_().f_91062_,text,widthOffset,heightOffset,16777215,false);
        guiGraphics.m_280168_().m_85849_();
        RenderSystem.setShaderColor(1F,1F,1F,1F);
    };
}
