// Stand-in for Minecraft's GuiGraphics: records what is drawn, in screen pixels, with the shader color's alpha.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** One thing drawn: a texture blit, a string (text) or a fill (neither), with its color and alpha. */
    public record Draw(ResourceLocation texture, String text, float x, float y, float width, float height, int color, float alpha) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { // pose
        return pose;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // blit
        record(texture, null, x, y, width, height, 0xFFFFFF);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { // fill
        // Unlike the game, which swaps reversed corners, width or height can come out negative
        // here.
        record(null, null, x1, y1, x2 - x1, y2 - y1, color);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { // drawString
        return drawString(font, text, x, y, color, shadow);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        int width = font.m_92895_(text);
        record(null, text, x, y, width, 9, color);
        return (int) x + width + (shadow ? 1 : 0);
    }

    private void record(ResourceLocation texture, String text, float x, float y, float width, float height, int color) {
        float[] p = pose.current();
        draws.add(new Draw(texture, text, p[0] + p[3] * x, p[1] + p[4] * y, p[3] * width, p[4] * height, color, RenderSystem.getShaderColor()[3]));
    }
}
