// Stand-in for Minecraft's EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final Collection<T> values;

    protected EnumProperty(String name, Class<T> clazz) {
        super(name);
        values = Arrays.asList(clazz.getEnumConstants());
    }

    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> clazz) { // create
        return new EnumProperty<>(name, clazz);
    }

    @Override
    public Collection<T> m_6908_() {
        return values;
    }
}
