// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.potion;

import net.minecraft.item.ItemStack;

import java.util.List;

public class PotionUtils {
    public static List<EffectInstance> func_185189_a(ItemStack stack) {
        return stack.effects;
    }
}
