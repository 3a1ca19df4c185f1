// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int value) { // getOrCreate
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public int m_84873_() { // getValue
            return value;
        }

        /**
         * Gives a literal character or Type.value; Minecraft uses translated or GLFW key names.
         */
        public Component m_84875_() { // getDisplayName: printable GLFW keys are their character
            return Component.m_237113_(value >= 32 && value < 127 ? String.valueOf((char) value) : type + "." + value);
        }
    }
}
