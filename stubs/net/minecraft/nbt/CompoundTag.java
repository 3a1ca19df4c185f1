// Stand-in for Minecraft's CompoundTag: a plain map.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> m_128431_() { // getAllKeys
        return values.keySet();
    }

    public void m_128365_(String key, Tag tag) { // put
        values.put(key, tag);
    }

    public void m_128405_(String key, int value) { // putInt
        values.put(key, value);
    }

    public void m_128356_(String key, long value) { // putLong
        values.put(key, value);
    }

    /**
     * Kept as a Boolean, so getInt on this key gives 0 and getBoolean on a nonzero number gives
     * false; the game stores a byte and gives 1 and true.
     */
    public void m_128379_(String key, boolean value) { // putBoolean
        values.put(key, value);
    }

    public void m_128359_(String key, String value) { // putString
        values.put(key, value);
    }

    public int m_128451_(String key) { // getInt
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long m_128454_(String key) { // getLong
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public boolean m_128471_(String key) { // getBoolean
        return values.get(key) instanceof Boolean b && b;
    }

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints like a Java map, {a=1}, where the game prints SNBT, {a:1}.
        return values.toString();
    }
}
