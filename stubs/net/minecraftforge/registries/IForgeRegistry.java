// Stand-in for Forge 36, not the real loader.
package net.minecraftforge.registries;

public interface IForgeRegistry<V extends ForgeRegistryEntry<V>> {
    void register(V value);
}
