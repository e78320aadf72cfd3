// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

import java.util.HashMap;
import java.util.Map;

public class LivingEntity extends Entity {
    public int field_70737_aN;
    public LivingEntity lastAttacked;
    public DamageSource lastDamageSource;
    public boolean usingItem;
    private float health = 20;
    private final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final Map<Effect, EffectInstance> effects = new HashMap<>();

    public LivingEntity(World world) {
        super(world);
    }

    public boolean func_70644_a(Effect effect) {
        return effects.containsKey(effect);
    }

    public boolean func_195064_c(EffectInstance effect) {
        effects.put(effect.func_188419_a(), effect);
        return true;
    }

    public ItemStack func_184586_b(Hand hand) {
        return hands[hand.ordinal()];
    }

    public ItemStack func_184614_ca() {
        return func_184586_b(Hand.MAIN_HAND);
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float health) {
        this.health = health;
    }

    public LivingEntity func_110144_aD() {
        return lastAttacked;
    }

    public DamageSource func_189748_bU() {
        return lastDamageSource;
    }

    public void func_184602_cy() {
        usingItem = false;
    }

    @Override
    public boolean func_70067_L() {
        return health > 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (field_70737_aN > 0) field_70737_aN--;
        // Effects here only count down. The game's effects also act on the entity each tick.
        effects.values().removeIf(effect -> !effect.tick());
    }
}
