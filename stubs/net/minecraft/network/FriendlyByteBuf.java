// Stand-in for Minecraft's FriendlyByteBuf: values are read back in the order written (a wrong read type throws).
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeInt(int value) {
        values.add(value);
        return this;
    }

    public int readInt() {
        // Reading an empty buffer throws NoSuchElementException here, where Minecraft's buffer
        // throws IndexOutOfBoundsException.
        return (Integer) values.remove();
    }

    public FriendlyByteBuf writeLong(long value) {
        values.add(value);
        return this;
    }

    public long readLong() {
        return (Long) values.remove();
    }

    public FriendlyByteBuf writeDouble(double value) {
        values.add(value);
        return this;
    }

    public double readDouble() {
        return (Double) values.remove();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public boolean readBoolean() {
        return (Boolean) values.remove();
    }
}
