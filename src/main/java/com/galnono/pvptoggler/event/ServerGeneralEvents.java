package com.galnono.pvptoggler.event;

import com.galnono.pvptoggler.PvPToggler;
import com.galnono.pvptoggler.api.PvPTogglerAPI;
import com.galnono.pvptoggler.data.PlayerData;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.PotionEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

/**
 * The goal of this file is to register Game events.
 */

@Mod.EventBusSubscriber
public class ServerGeneralEvents {

    /**
     * Server-side, once per tick, after the world has updated.
     */
    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.side != LogicalSide.SERVER || event.phase != TickEvent.Phase.END)
            return; // Only execute on server end tick

        // Game time modulo 20, so only ticks such as 40 and 60 pass.
        if (event.world.func_82737_E() % 20 != 0)
            return; // Only execute every 20 ticks (1 second)

        World world = event.world;

        // Loop through all players
        List<ServerPlayerEntity> players = world.func_73046_m().func_184103_al().func_181057_v();
        for (ServerPlayerEntity player : players) {

            // Ticks left are divided by 20 with integer division, so 59 ticks shows as 2 seconds.
            if (PvPTogglerAPI.isProtected(player)) {
                // Show the player how long their spawn protection lasts
                player.func_241151_a_(
                        new StringTextComponent(
                                "§a Spawn Protection for §e" + PvPTogglerAPI.getProtectionTimeLeft(player) / 20
                                        + "§a seconds"),
                        ChatType.GAME_INFO, Util.field_240973_b_);
            }
        }
    }

    /**
     * Runs for every player death, whatever the cause.
     */
    @SubscribeEvent
    public static void resetCooldown(LivingDeathEvent event) {
        if (event.getEntityLiving() instanceof PlayerEntity) {
            PlayerData.setNextCooldownTime(event.getEntityLiving(), 0);
        }
    }

    /**
     * Fires on every world join, including respawns and dimension changes. Protection is granted
     * only to players with PvP on.
     */
    @SubscribeEvent
    public static void addProtection(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof PlayerEntity && PlayerData.getPvPStatus((LivingEntity) event.getEntity())) {
            // Expiry is game time plus seconds times 20. For example, time 1000 with 10 seconds
            // gives 1200. The 20L keeps the sum in long arithmetic.
            PlayerData.setNextProtectionTime(((LivingEntity) event.getEntity()),
                    event.getEntity().field_70170_p.func_82737_E()
                            + PvPToggler.serverConfig.respawnPvpProtectionInSeconds * 20L);
        }

        // The same join event also screens thrown potions.
        Entity entity = event.getEntity();
        World world = event.getWorld();

        // Ensure we are on the server side and handle only thrown entities
        if (entity instanceof ThrowableEntity && !world.field_72995_K) {
            ThrowableEntity throwableEntity = (ThrowableEntity) entity;

            // Check if the thrower is a PlayerEntity
            if (throwableEntity.func_234616_v_() instanceof PlayerEntity) {
                PlayerEntity thrower = (PlayerEntity) throwableEntity.func_234616_v_();

                // Check if the potion contains a harmful effect
                if (hasHarmfulPotionEffect(throwableEntity)) {
                    // Define a bounding box for player detection
                    AxisAlignedBB area = throwableEntity.func_174813_aQ().func_186662_g(8.0D); // grown by 8.0 on each side

                    // Get all PlayerEntities in the area
                    List<PlayerEntity> nearbyPlayers = world.func_217357_a(PlayerEntity.class, area);

                    // Check each nearby player
                    for (PlayerEntity nearbyPlayer : nearbyPlayers) {

                        // If the thrower has PVP enabled
                        if (PlayerData.getPvPStatus(thrower)) {
                            // If the nearby player has PVP disabled
                            if (!PlayerData.getPvPStatus(nearbyPlayer)) {
                                // Cancel the event if a non-PVP player is detected
                                event.setCanceled(true);
                                // Cancelling the join keeps the potion out of the world entirely,
                                // so no one nearby is affected, mobs included.
                                return; // Exit after cancelling the event
                            }

                            if (PvPTogglerAPI.isProtected(thrower) || PvPTogglerAPI.isProtected(nearbyPlayer)) {
                                // Cancel the event if the thrower or the nearby player is protected
                                event.setCanceled(true);
                                return; // Exit after cancelling the event
                            }

                            // Combat is applied to the thrower only, and only when at least one
                            // player is within range.
                            PvPTogglerAPI.applyCombat(thrower);
                        } else {
                            // If the thrower has PVP disabled, cancel the event immediately
                            event.setCanceled(true);
                            // The thrower is usually inside its own potion's box, so a PvP-off
                            // thrower cancels as soon as any player is in range.
                            return; // Exit after cancelling the event
                        }
                    }
                }
            }
        }
    }

    /**
     * Screens a harmful potion again where it lands, as players there may have been out of range
     * of the throw. Cancelling alone would let the potion fly on, so it is also removed.
     */
    @SubscribeEvent
    public static void screenPotionImpact(ProjectileImpactEvent.Throwable event) {
        ThrowableEntity throwableEntity = event.getThrowable();
        if (throwableEntity.field_70170_p.field_72995_K || !(throwableEntity.func_234616_v_() instanceof PlayerEntity)
                || !hasHarmfulPotionEffect(throwableEntity))
            return;

        AxisAlignedBB area = throwableEntity.func_174813_aQ().func_186662_g(8.0D);
        for (PlayerEntity nearbyPlayer : throwableEntity.field_70170_p.func_217357_a(PlayerEntity.class, area)) {
            if (!PlayerData.getPvPStatus(nearbyPlayer) || PvPTogglerAPI.isProtected(nearbyPlayer)) {
                event.setCanceled(true);
                throwableEntity.func_70106_y();
                return;
            }
        }
    }

    // Helper method to check for harmful potion effects in a thrown potion
    private static boolean hasHarmfulPotionEffect(ThrowableEntity throwableEntity) {

        // Only PotionEntity throws are inspected. Other throwables never count as harmful and are
        // never cancelled.
        if (throwableEntity instanceof PotionEntity) {
            PotionEntity potionEntity = (PotionEntity) throwableEntity;
            for (EffectInstance effect : PotionUtils.func_185189_a(potionEntity.func_184543_l())) {
                Effect potionEffect = effect.func_188419_a();

                if (isHarmfulEffect(potionEffect)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only effects in this fixed set make a throw count as harmful. Every other effect lets the
     * potion land.
     */
    private static boolean isHarmfulEffect(Effect effect) {
        return effect == Effects.field_76436_u // Poison
                || effect == Effects.field_82731_v // Wither
                || effect == Effects.field_76421_d // Slowness
                || effect == Effects.field_76437_t // Weakness
                || effect == Effects.field_76433_i // Harming
                || effect == Effects.field_76431_k; // Nausea
    }
}
