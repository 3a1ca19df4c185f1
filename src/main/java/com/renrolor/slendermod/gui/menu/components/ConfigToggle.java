/*
 * Pairs a text label with a Boolean CycleButton as one row of a settings list, showing custom
 * captions for the on and off states. render lays the row out at the shared top position and then
 * advances it. changeText chooses the button's caption from a boolean.
 */
package com.renrolor.slendermod.gui.menu.components;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class ConfigToggle
{
    public StringWidget label;
    public CycleButton<Boolean> cycleButton;

    public Component OnString;
    public Component OffString;

    /**
     * A null On or Off falls back to the captions "On" and "Off". The button is built with an
     * empty message, so the changeText call at the end supplies the first visible caption.
     */
    public ConfigToggle(Component component, boolean selected, CycleButton.OnValueChange<Boolean> onValueChange, int width, int height, String On, String Off)
    {
        this.label = new StringWidget(0, 0, component, Minecraft.m_91087_().f_91062_).m_267769_();
        this.cycleButton = CycleButton.m_168916_(selected).m_168936_(0, 0, width, height, Component.m_237119_(), onValueChange);

        this.OnString = On != null ? Component.m_237113_(On) : Component.m_237113_("On");
        this.OffString = Off != null ? Component.m_237113_(Off) : Component.m_237113_("Off");

        changeText(selected);
    }

    /**
     * Shows OnString for true and OffString for false. Callers pass the current value so the
     * caption matches it.
     */
    public void changeText(boolean selected)
    {
        this.cycleButton.m_93666_(selected ? OnString : OffString);
    }

    /**
     * Uses the same layout as the slider row. The label sits at left, and the button sits 200 to
     * the right and 10 above it, with a tooltip taken from comment. top then advances by
     * distanceBetweenToggles.
     */
    public void render(GuiGraphics guiGraphics, Component comment, AtomicInteger top, int distanceBetweenToggles, int left, int mouseX, int mouseY, float partialTick)
    {
        this.label.m_252865_(left);
        this.label.m_253211_(top.get());
        this.label.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        this.cycleButton.m_252865_(left + 200);
        this.cycleButton.m_253211_(top.get() - 10);
        this.cycleButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.cycleButton.m_257544_(Tooltip.m_257550_(comment));

        top.set(top.get() + distanceBetweenToggles);
    }

}
