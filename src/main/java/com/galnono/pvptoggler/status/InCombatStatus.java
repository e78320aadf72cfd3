/*
 * Registers one potion effect on the mod event bus and exposes it through an object holder. The
 * effect is neutral, never counts as beneficial or instant, is hidden in the inventory, screen and
 * HUD, and has no per-tick action.
 */
package com.galnono.pvptoggler.status;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ObjectHolder;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class InCombatStatus {

    /**
     * Filled in by Forge once the registry holds an effect under this id, which matches the name
     * set in the InCombat constructor. It stays null until then, so it must not be read before
     * registration.
     */
    @ObjectHolder("pvptoggler:incombat")
    public static final Effect get = null;


    @SubscribeEvent
    public static void registerEffect(RegistryEvent.Register<Effect> event){
        event.getRegistry().register(new InCombat());
    }

    public static class InCombat extends Effect {

        public InCombat() {
            // The colour value is passed as given. The name has no namespace, so it takes that of
            // the mod registering it.
            super(EffectType.NEUTRAL,-10747904);
            setRegistryName("incombat");
        }

        @Override
        public String func_76393_a() { // getName
            return "pvptoggler.incombat";
        }

        @Override
        public boolean func_188408_i() { // isBeneficial
            return false;
        }

        @Override
        public boolean func_76403_b() { // isInstant
            return false;
        }

        /**
         * All three render hooks return false, so the effect shows no icon or text anywhere on the
         * client.
         */
        @Override
        public boolean shouldRenderInvText(EffectInstance effect){
            return false;
        }

        @Override
        public boolean shouldRender(EffectInstance effect){
            return false;
        }

        @Override
        public boolean shouldRenderHUD(EffectInstance effect){
            return false;
        }

        /**
         * Returning false for every duration and amplifier means the effect never asks for a
         * per-tick action.
         */
        @Override
        public boolean func_76397_a(int duration, int amplifier) { // isReady
            return false;
        }


    }
}
