// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final InputConstants.Key key;
    private int clickCount;

    /**
     * The conflict context and category are ignored here; Forge's KeyMapping keeps both.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        ALL.add(this);
    }

    /** Host: a press of its key counts one click on every mapping bound to that key. */
    public void click() {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.clickCount++;
    }

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public Component m_90863_() { // getTranslatedKeyMessage
        return key.m_84875_();
    }

    public String m_90860_() { // getName
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }
}
