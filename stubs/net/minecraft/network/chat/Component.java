// Stand-in for Minecraft's Component: literal or translatable text, read back with getString.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237119_() { // empty
        return new MutableComponent("");
    }

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(key);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable: the key, then the arguments
        StringBuilder text = new StringBuilder(key);
        for (Object arg : args) {
            text.append(' ').append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        return new MutableComponent(text.toString());
    }
}
