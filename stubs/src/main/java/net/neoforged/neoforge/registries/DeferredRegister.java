// Stand-in host (NeoForge): entries of a mod, created from their suppliers when their registry is filled.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        if (entries.putIfAbsent(holder, supplier) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return holder;
    }

    /**
     * Unlike NeoForge, which throws IllegalStateException when registered to a second bus or given
     * entries after its RegisterEvent fired, this stub checks neither.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey().equals(registryKey)) {
                entries.forEach((holder, supplier) -> event.register(registryKey, holder.getKey().location(), supplier::get));
            }
        });
    }
}
