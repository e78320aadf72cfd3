package com.galnono.pvptoggler.event;

import com.google.common.collect.Multimap;
import com.galnono.pvptoggler.PvPToggler;
import com.galnono.pvptoggler.api.PvPTogglerAPI;
import com.galnono.pvptoggler.data.PlayerData;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge handlers that block player-versus-player damage unless both sides opted in, and mark both
 * players as in combat.
 */
@Mod.EventBusSubscriber
public class CombatEvents {

    /**
     * Handles direct melee swings by a player. Cancelling here stops the hit before any damage is
     * dealt.
     */
    @SubscribeEvent
    public static void cancelPlayerAttacks(AttackEntityEvent event) {
        PlayerEntity attacker = event.getPlayer();
        Entity victim = event.getTarget();

        if (attacker == null || victim == null)
            return;

        // Only player victims are filtered, so hits on mobs are never blocked here.
        if (!(victim instanceof PlayerEntity))
            return;

        boolean victimPvpStatus = PlayerData.getPvPStatus((LivingEntity) victim);
        boolean attackerPvpStatus = PlayerData.getPvPStatus(attacker);

        // Check if both the attacker and victim have PVP enabled
        if (!attackerPvpStatus || !victimPvpStatus) {
            event.setCanceled(true); // Cancel the attack
            return;
        }

        // Check if the weapon is listed in the only_disable_attacks list
        if (PvPToggler.serverConfig.only_disable_attacks.contains(
                event.getPlayer().func_184614_ca().func_77973_b().getRegistryName().toString())) {
            // Reached only when both players have PvP on. Listed items are still refused against
            // players, matched by full registry name in namespace:path form.
            event.setCanceled(true); // Cancel the attack
            return;
        }

        // Check attack damage attribute of weapon
        ItemStack itemStack = attacker.func_184614_ca();
        if (!(victim instanceof LivingEntity) || itemStack == null) {
            // Do nothing
        } else {
            Multimap<Attribute, AttributeModifier> attributeModifiers = itemStack
                    .func_111283_C(EquipmentSlotType.MAINHAND);

            // Sums every main-hand attack damage modifier. For example, 6.0 and 3.0 give 9.0.
            // Anything above 50.0 is refused even between consenting players.
            double attackDamage = attributeModifiers.get(Attributes.field_233823_f_).stream()
                    .mapToDouble(AttributeModifier::func_111164_d).sum();

            if (attackDamage > 50.0) {
                event.setCanceled(true);
                return;
            }
        }

        if (!(attacker instanceof PlayerEntity))
            return;

        // A protected side takes no damage in preventDamages, so neither is tagged.
        if (PvPTogglerAPI.isProtected(attacker) || PvPTogglerAPI.isProtected((LivingEntity) victim))
            return;

        // Apply combat status to both players
        PvPTogglerAPI.applyCombat(attacker);
        PvPTogglerAPI.applyCombat((LivingEntity) victim);
    }

    /**
     * Covers every damage source, including arrows, pets and ridden mounts, not only melee.
     */
    @SubscribeEvent
    public static void preventDamages(LivingAttackEvent event) {
        Entity victim = event.getEntity();
        Entity attacker = event.getSource().func_76346_g();

        // If the attacker or victim is null, do nothing.
        if (attacker == null || victim == null)
            return;

        // If the victim is not a player, do nothing.
        if (!(victim instanceof PlayerEntity))
            return;

        // Handle arrow entity to determine the true source (shooter)
        if (attacker instanceof AbstractArrowEntity) {
            AbstractArrowEntity arrow = (AbstractArrowEntity) attacker;
            // Only arrows shot by a player are credited to the shooter. Other arrows stay the
            // attacker, fail the LivingEntity check below and are never cancelled.
            if (arrow.func_234616_v_() instanceof PlayerEntity) {
                attacker = arrow.func_234616_v_();
            }
        }

        // If the attacker is not a LivingEntity, do nothing.
        if (!(attacker instanceof LivingEntity))
            return;

        // Check if the attacker is a player and handle PVP logic
        if (attacker instanceof PlayerEntity) {
            boolean attackerPvpStatus = PlayerData.getPvPStatus((LivingEntity) attacker);
            boolean victimPvpStatus = PlayerData.getPvPStatus((LivingEntity) victim);

            // Cancel attack if either attacker or victim has PVP disabled
            if (!attackerPvpStatus || !victimPvpStatus) {
                event.setCanceled(true);
                return;
            }

            // Cancel attack if either attacker or victim is under protection
            if (PvPTogglerAPI.isProtected((LivingEntity) victim) || PvPTogglerAPI.isProtected((LivingEntity) attacker)) {
                event.setCanceled(true);
                return;
            }
        }

        // Check if the entity causing the damage is a tamed entity and handle PVP
        // status
        if (attacker instanceof TameableEntity && ((TameableEntity) attacker).func_70909_n()) {
            // Untamed animals, and tamed ones whose owner is not a player, fall through
            // unfiltered.
            TameableEntity pet = (TameableEntity) attacker;
            LivingEntity owner = pet.func_70902_q();

            if (owner instanceof PlayerEntity) {
                // Check if the owner of the pet has PVP enabled
                boolean ownerPvpStatus = PlayerData.getPvPStatus(owner);
                boolean victimPvpStatus = PlayerData.getPvPStatus((LivingEntity) victim);

                if (!ownerPvpStatus || !victimPvpStatus) {
                    event.setCanceled(true);
                    return;
                }
            }
        }

        // Handle riding an entity
        if (attacker.func_184207_aI() && attacker.func_184179_bs() instanceof PlayerEntity) {
            PlayerEntity rider = (PlayerEntity) attacker.func_184179_bs();
            boolean riderPvpStatus = PlayerData.getPvPStatus(rider);
            boolean victimPvpStatus = PlayerData.getPvPStatus((LivingEntity) victim);

            if (!riderPvpStatus || !victimPvpStatus) {
                event.setCanceled(true);
                return;
            }
        }

        // If the attacker is a Player, we should apply combat status
        if (!(attacker instanceof PlayerEntity))
            return;

        // Apply combat status to both players
        PvPTogglerAPI.applyCombat((LivingEntity) attacker);
        PvPTogglerAPI.applyCombat((LivingEntity) victim);
    }

    /**
     * Kills a player who disconnects while in combat, if the disconnect
     * punishment is enabled.
     */
    @SubscribeEvent
    public static void disconnectionPunishment(PlayerEvent.PlayerLoggedOutEvent event) {
        // Runs only for server worlds, so client logout events are ignored.
        if (!(event.getPlayer().func_130014_f_() instanceof ServerWorld))
            return;
        if (!PvPToggler.serverConfig.enableDisconnectPunishment)
            return;

        // Health is zeroed only when the player is both in combat and shows recent damage or
        // targeting.
        PlayerEntity player = event.getPlayer();

        // check if the player is in combat
        if (PvPTogglerAPI.isInCombat(player) && hasRecentlyTakenOrDealtDamage(player)) {
            // set health to 0 to force death
            player.func_70606_j(0);
        }
    }

    // Helper method to determine if the player has taken or dealt damage in combat
    private static boolean hasRecentlyTakenOrDealtDamage(PlayerEntity player) {
        // Check for recent damage taken
        if (player.field_70737_aN > 0) {
            return true;
        }

        // Check if the player is targeting or being targeted by someone
        if (player.func_110144_aD() != null || player.func_189748_bU() != null) {
            return true;
        }

        return false;
    }
}
