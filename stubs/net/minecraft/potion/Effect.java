// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Effect extends ForgeRegistryEntry<Effect> {
    private final EffectType type;

    public Effect(EffectType type, int liquidColor) {
        // liquidColor is dropped here; the game's Effect keeps it.
        this.type = type;
    }

    public String func_76393_a() {
        return "effect";
    }

    public boolean func_188408_i() {
        return type == EffectType.BENEFICIAL;
    }

    public boolean func_76403_b() {
        return false;
    }

    public boolean func_76397_a(int duration, int amplifier) {
        return false;
    }

    public boolean shouldRender(EffectInstance effect) {
        return true;
    }

    public boolean shouldRenderInvText(EffectInstance effect) {
        return true;
    }

    public boolean shouldRenderHUD(EffectInstance effect) {
        return true;
    }
}
