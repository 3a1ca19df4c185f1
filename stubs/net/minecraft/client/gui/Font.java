// Stand-in for Minecraft's Font: 6 pixels a character, formatting codes take no room.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9; // lineHeight

    public int m_92895_(String text) { // width
        return 6 * text.replaceAll("\u00a7.", "").length();
    }
}
