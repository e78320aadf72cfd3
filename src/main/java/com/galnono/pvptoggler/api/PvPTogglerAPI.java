/*
 * Static helpers for reading and setting combat and protection state. Combat means the entity has
 * the InCombatStatus effect. Protection compares a stored time from PlayerData with the world
 * value from func_82737_E.
 */
package com.galnono.pvptoggler.api;

import com.galnono.pvptoggler.PvPToggler;
import com.galnono.pvptoggler.data.PlayerData;
import com.galnono.pvptoggler.status.InCombatStatus;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;

public class PvPTogglerAPI {

    public static boolean isInCombat(LivingEntity entity) {
        if (entity.func_70644_a(InCombatStatus.get)) {
            return true;
        }
        return false;
    }

    public static void applyCombat(LivingEntity entity) {
        // The duration is in ticks at 20 per second, so a setting of 30 seconds gives 600 ticks.
        // The amplifier is 0 and both flags are false.
        entity.func_195064_c(new EffectInstance(InCombatStatus.get, PvPToggler.serverConfig.combatStatusTimeInSeconds * 20, 0, false, false));
    }

    public static long getProtectionTimeLeft(LivingEntity entity) {
        // The result goes negative once protection has passed. For example, a stored 1200 with a
        // current 1000 gives 200 left.
        return PlayerData.getNextProtectionTime(entity) - entity.field_70170_p.func_82737_E();
    }

    public static long getProtectionTime(LivingEntity entity) {
        return PlayerData.getNextProtectionTime(entity);
    }

    public static boolean isProtected(LivingEntity entity) {
        // The comparison is strict, so protection ends on the tick where both values are equal.
        if (getProtectionTime(entity) > entity.field_70170_p.func_82737_E()) {
            return true;
        }
        return false;
    }

}
