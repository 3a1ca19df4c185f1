// Stand-in for Minecraft's StringWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    public StringWidget(int width, int height, Component message, Font font) {
        super(0, 0, width, height, message);
    }

    /**
     * Does nothing here; Minecraft's version left-aligns the text.
     */
    public StringWidget m_267769_() { // alignLeft
        return this;
    }
}
