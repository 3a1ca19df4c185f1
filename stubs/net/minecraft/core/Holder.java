// Stand-in for Minecraft's Holder (with Forge's Supplier view).
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import java.util.Collection;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends Supplier<T> {
    T m_203334_(); // value

    Either<ResourceKey<T>, T> m_203439_(); // unwrap

    @Override
    default T get() {
        return m_203334_();
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        /**
         * Starts empty, so is() gives false before tags are bound; the game's Reference throws
         * until its tags are bound.
         */
        private Set<TagKey<T>> tags = Set.of();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public boolean m_203656_(TagKey<T> tag) { // is
            return tags.contains(tag);
        }

        public Stream<TagKey<T>> m_203616_() { // tags
            return tags.stream();
        }

        public void m_205769_(Collection<TagKey<T>> tags) { // bindTags
            this.tags = Set.copyOf(tags);
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public Either<ResourceKey<T>, T> m_203439_() {
            return Either.left(key);
        }
    }
}
