/*
 * Pairs a text label with a CustomSlider and lays both out as one row of a settings list. Each
 * render call draws the row at the shared top position and then moves that position down for the
 * next row.
 */
package com.renrolor.slendermod.gui.menu.components;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class ConfigSlider
{
    public StringWidget label;
    public CustomSlider slider;

    /**
     * Both widgets start at 0,0 because render sets their real position every frame. The min/max
     * range and Message go straight to the slider.
     */
    public ConfigSlider(Component component, int initialValue, String Message, int min, int max)
    {
        this.label = new StringWidget(0, 0, component, Minecraft.m_91087_().f_91062_).m_267769_();
        this.slider = new CustomSlider(0, 0, 200, 20, component, initialValue, min, max, Message);
    }

    /**
     * top is shared by all rows. With top 40 and distanceBetweenToggles 25, this row draws at 40
     * and leaves 65 for the next one.
     */
    public void render(GuiGraphics guiGraphics, Component comment, AtomicInteger top, int distanceBetweenToggles, int left, int mouseX, int mouseY, float partialTick)
    {
        this.label.m_252865_(left);
        this.label.m_253211_(top.get());
        this.label.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        this.slider.m_252865_(left + 200);
        this.slider.m_253211_(top.get() - 10);
        this.slider.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.slider.m_257544_(Tooltip.m_257550_(comment));

        top.set(top.get() + distanceBetweenToggles);
    }

}
