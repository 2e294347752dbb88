// Stand-in for Minecraft's TagKey: a named tag and the values that carry it.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(String name, Set<T> values) {
    @SafeVarargs
    public static <T> TagKey<T> create(String name, T... values) {
        return new TagKey<>(name, Set.of(values));
    }
}
