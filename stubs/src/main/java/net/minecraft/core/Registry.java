// Stand-in host (Minecraft): a registry of keyed entries with tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Holder.Reference<T> register(ResourceLocation location, T value) {
        // There is no freezing here; the real registry throws on any registration after it is
        // frozen.
        if (byLocation.containsKey(location)) throw new IllegalStateException("Duplicate registration " + location + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, location), value);
        byLocation.put(location, holder);
        byValue.put(value, holder);
        return holder;
    }

    public T get(ResourceLocation location) {
        Holder.Reference<T> holder = byLocation.get(location);
        return holder == null ? null : holder.value();
    }

    public T get(ResourceKey<T> key) { return get(key.location()); }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(byLocation.get(key.location()));
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
        return Optional.ofNullable(byLocation.get(location));
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    public boolean containsKey(ResourceLocation location) { return byLocation.containsKey(location); }

    public Collection<Holder.Reference<T>> holders() { return byLocation.values(); }

    public Stream<T> stream() { return byLocation.values().stream().map(Holder.Reference::value); }

    /** Binds the tag to the given entries (added to what it holds). */
    public void bindTag(TagKey<T> tag, List<Holder.Reference<T>> entries) {
        // The real registry instead rebinds all tags together, dropping earlier bindings.
        entries.forEach(holder -> holder.tags.add(tag));
    }

    public List<Holder.Reference<T>> getTag(TagKey<T> tag) {
        return byLocation.values().stream().filter(holder -> holder.is(tag)).toList();
    }
}
