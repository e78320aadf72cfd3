/*
 * When a player logs in to a server world, the stored PvP status is applied. On the first join it
 * is set to the configured default and the first-join flag is cleared, so later logins keep
 * whatever status is stored. Every login then refreshes the player's team and nametag colour from
 * that stored status.
 */
package com.galnono.pvptoggler.event;

import com.galnono.pvptoggler.PvPToggler;
import com.galnono.pvptoggler.data.PlayerData;
import com.galnono.pvptoggler.utils.PlayerNameHandler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetDefaultPvP {
    @SubscribeEvent
    public static void setPvP(PlayerEvent.PlayerLoggedInEvent event){

        Entity entity = event.getEntity();

        if(!(event.getEntity() instanceof PlayerEntity)){
            return;
        }

        // Only server-world logins go on, so the stored data and the team changes are made on the
        // server only.
        if(event.getEntity().field_70170_p.field_72995_K || !(event.getEntity().field_70170_p instanceof ServerWorld)){
            return;
        }

        if (entity instanceof LivingEntity) {

            // Clearing the flag right after applying the default means a status the player changes
            // later is not reset at the next login.
            if (PlayerData.isFirstJoin((LivingEntity) entity)) {
                PlayerData.setPvPStatus((LivingEntity) entity, PvPToggler.serverConfig.defaultPvpStatus);
                PlayerData.setFirstJoin((LivingEntity) entity, false);
            }
            // This runs on every login, not just the first, so the team and nametag colour always
            // match the stored status.
            PlayerNameHandler.setPlayerTeamAndNametagColor((PlayerEntity) entity, PlayerData.getPvPStatus((LivingEntity) entity));

        }
    }
}
