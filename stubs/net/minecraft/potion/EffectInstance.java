// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.potion;

public class EffectInstance {
    private final Effect effect;
    private int duration;

    public EffectInstance(Effect effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.effect = effect;
        this.duration = duration;
    }

    public Effect func_188419_a() {
        return effect;
    }

    public int func_76459_b() {
        return duration;
    }

    /** One tick less; false once the effect has run out. */
    public boolean tick() {
        return --duration > 0;
    }
}
