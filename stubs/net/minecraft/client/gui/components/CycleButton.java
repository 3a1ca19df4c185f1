// Stand-in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueText;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, List<T> values, Function<T, Component> valueText, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.valueText = valueText;
        this.onValueChange = onValueChange;
        m_168892_(value);
    }

    public static Builder<Boolean> m_168916_(boolean initialValue) { // onOffBuilder
        // Labels are literal ON and OFF here, unlike Minecraft, which uses its translatable on/off
        // option texts.
        return new Builder<>(List.of(true, false), on -> Component.m_237113_(on ? "ON" : "OFF"), initialValue);
    }

    /** Goes to the next value, then tells the listener. */
    @Override
    public void m_5691_() { // onPress
        // Always steps forward here, unlike Minecraft, which steps backward while Shift is held.
        m_168892_(values.get((values.indexOf(value) + 1) % values.size()));
        onValueChange.m_168965_(this, value);
    }

    public void m_168892_(T value) { // setValue
        this.value = value;
        String label = valueText.apply(value).getString();
        m_93666_(Component.m_237113_(name.getString().isEmpty() ? label : name.getString() + ": " + label));
    }

    public T m_168883_() { // getValue
        return value;
    }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value); // onValueChange
    }

    public static class Builder<T> {
        private final List<T> values;
        private final Function<T, Component> valueText;
        private final T initialValue;

        Builder(List<T> values, Function<T, Component> valueText, T initialValue) {
            this.values = values;
            this.valueText = valueText;
            this.initialValue = initialValue;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) { // create
            return new CycleButton<>(x, y, width, height, name, values, valueText, initialValue, onValueChange);
        }
    }
}
