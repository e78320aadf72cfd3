// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    public Item(String name) {
        setRegistryName(name);
    }
}
