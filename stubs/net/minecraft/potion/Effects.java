// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76436_u = new Effect(EffectType.HARMFUL, 0);
    public static final Effect field_82731_v = new Effect(EffectType.HARMFUL, 0);
    public static final Effect field_76421_d = new Effect(EffectType.HARMFUL, 0);
    public static final Effect field_76437_t = new Effect(EffectType.HARMFUL, 0);
    public static final Effect field_76433_i = new Effect(EffectType.HARMFUL, 0);
    public static final Effect field_76431_k = new Effect(EffectType.HARMFUL, 0);
}
