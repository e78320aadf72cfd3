// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.item;

public class Items {
    public static final Item field_190931_a = new Item("minecraft:air");
    public static final Item field_151129_at = new Item("minecraft:lava_bucket");
    public static final Item field_151033_d = new Item("minecraft:flint_and_steel");
    public static final Item field_151059_bz = new Item("minecraft:fire_charge");
}
