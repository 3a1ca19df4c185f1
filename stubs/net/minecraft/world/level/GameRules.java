// Stand-in for Minecraft's GameRules: the rules the mod names, kept in a map.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    /**
     * Only two rules exist here; Minecraft defines many.
     */
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", () -> new BooleanValue(true)); // RULE_DAYLIGHT
    public static final Key<IntegerValue> f_46143_ = new Key<>("randomTickSpeed", () -> new IntegerValue(3)); // RULE_RANDOMTICKING
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { // getRule
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    public boolean m_46207_(Key<BooleanValue> key) { // getBoolean
        return m_46170_(key).m_46223_();
    }

    public int m_46215_(Key<IntegerValue> key) { // getInt
        return m_46170_(key).m_46288_();
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Supplier<T> factory;

        Key(String id, Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean m_46223_() { // get
            return value;
        }

        /**
         * The server is ignored here; Minecraft's setter also runs the rule's change callback with
         * it.
         */
        public void m_46246_(boolean value, MinecraftServer server) { // set
            this.value = value;
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public int m_46288_() { // get
            return value;
        }

        /**
         * As above, no change callback runs.
         */
        public void m_151489_(int value, MinecraftServer server) { // set
            this.value = value;
        }
    }
}
