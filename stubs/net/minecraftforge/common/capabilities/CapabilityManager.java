// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.fml.ModLoader;

import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    /** Fills the mod's @CapabilityInject fields of this type. */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        Capability<T> capability = new Capability<>(storage);
        ModLoader.inject(CapabilityInject.class, inject -> inject.value() == type ? capability : null);
    }
}
