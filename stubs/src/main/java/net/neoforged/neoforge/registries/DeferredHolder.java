// Stand-in host (NeoForge): a holder of a registry entry that exists once the registry is filled.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    private Holder.Reference<R> holder() {
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRIES.get(key.registry());
        return registry.getHolder(key).orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key));
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() { return (T) holder().value(); }

    @Override
    public R value() { return get(); }

    public ResourceKey<R> getKey() { return key; }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    @Override
    public boolean is(TagKey<R> tag) { return holder().is(tag); }

    @Override
    public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key.equals(key); }

    @Override
    public int hashCode() { return key.hashCode(); }
}
