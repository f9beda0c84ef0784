// Stand-in for NeoForge's DeferredHolder: an entry's id, and its value once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    private final ResourceLocation id;
    private final Function<ResourceLocation, ? extends T> factory;
    private T value;

    DeferredHolder(ResourceLocation id, Function<ResourceLocation, ? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void create() {
        value = factory.apply(id);
    }

    public ResourceLocation getId() {
        return id;
    }

    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry entry not present: " + id);
        }
        return value;
    }
}
