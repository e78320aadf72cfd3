/*
 * Registers the /pvp command, which takes a greedy string argument, and handles it only for player
 * senders. The toggle checks run in this order: usage on empty input, a state report, the
 * cooldown, the combat check, and then on or off. A real change updates the name tag, stores the
 * new status and starts a new cooldown. Every path returns 0.
 */
package com.galnono.pvptoggler.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.galnono.pvptoggler.PvPToggler;
import com.galnono.pvptoggler.data.PlayerData;
import com.galnono.pvptoggler.status.InCombatStatus;
import com.galnono.pvptoggler.utils.PlayerNameHandler;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TogglePvP {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // Only the argument node has executes, so the whole rest of the input arrives as one
        // string.
        event.getDispatcher().register(LiteralArgumentBuilder.<CommandSource>literal("pvp")
                .then(Commands.func_197056_a("arguments", StringArgumentType.greedyString())
                        .executes(TogglePvP::toggle)
                )
    );}

    private static int toggle(CommandContext<CommandSource> ctx) {
        Entity entity = ctx.getSource().func_197022_f();
        // A source with no player entity gets no reply and changes nothing.
        if (!(entity instanceof PlayerEntity)) return 0;
        LivingEntity livingEntity = (LivingEntity) entity;
        String arguments = StringArgumentType.getString(ctx, "arguments");

        if (arguments.isEmpty()) {
            ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§7Usage: §f/pvp §aon§f | §coff§r | §7state§r"), false);
            return 0;
        } else if (arguments.equalsIgnoreCase("state")) {
            if (PlayerData.getPvPStatus(livingEntity)) {
                if (livingEntity.func_70644_a(InCombatStatus.get)) {
                    ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§eYour PvP is on and you are in combat"), false);
                } else {
                    ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§eYour PvP is on and you are §7not §ein combat"), false);
                }
            } else {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§8Your PvP is off"), false);
            }
            // A state query skips the cooldown and combat checks and does not start a cooldown.
            return 0;
        }
        if (PlayerData.getNextCooldownTime(livingEntity) > livingEntity.field_70173_aa) {
            // Integer division truncates here: 719 ticks left gives 35 seconds.
            int timeLeft = (PlayerData.getNextCooldownTime(livingEntity) - livingEntity.field_70173_aa) / 20;
            // The cooldown blocks only when the remaining time is within the configured length.
            // With a 35 second cooldown, 700 ticks left (35 seconds) blocks, but 800 ticks (40
            // seconds) lets the command proceed.
            if (timeLeft <= PvPToggler.serverConfig.commandCooldownInSeconds) {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§cThis command is on cooldown. §eYou may use it again in " + timeLeft + " seconds.§r"), true);
                return 0;
            }
        }
        // The combat check comes after the cooldown check, so a player who is both on cooldown and
        // in combat sees the cooldown message.
        if (livingEntity.func_70644_a(InCombatStatus.get)) {
            if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d()) {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§cYou can't toggle PvP while in combat!"), true);
            }
            return 0;
        }
        boolean oldStatus = PlayerData.getPvPStatus(livingEntity);
        boolean pvp = false;
        // The initial value from oldStatus is always replaced in the on and off branches.
        String status = oldStatus ? "enabled" : "disabled";

        if (arguments.equalsIgnoreCase("on")) {
            pvp = true;
            status = "enabled";
            if (oldStatus != pvp) {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§eYour PvP status is now §aON"), false);
                // The name tag is updated before the stored status changes.
                PlayerNameHandler.setPlayerTeamAndNametagColor((PlayerEntity) entity, pvp);
            } else {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§e§nYour PvP is already " + status), false);
                // Asking for the status the player already has returns early, so no cooldown
                // starts.
                return 0;
            }
            if (oldStatus != pvp) {
                PlayerData.setPvPStatus(livingEntity, pvp);
            }
        } else if (arguments.equalsIgnoreCase("off")){
            pvp = false;
            status = "disabled";
            if (oldStatus != pvp) {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§eYour PvP status is now §cOFF"), false);
                PlayerNameHandler.setPlayerTeamAndNametagColor((PlayerEntity) entity, pvp);
            } else {
                ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§e§nYour PvP is already " + status), false);
                return 0;
            }
            if (oldStatus != pvp) {
                PlayerData.setPvPStatus(livingEntity, pvp);
            }
        } else {
            ((PlayerEntity) entity).func_146105_b(new StringTextComponent("§cInvalid argument. Usage: §f/pvp §aon§f | §coff§r | §7state§r"), false);
            // An unknown argument also returns without starting a cooldown.
            return 0;
        }

        // A cooldown is set only after an actual change, counted in the same ticks as
        // field_70173_aa. A 35 second setting adds 700.
        PlayerData.setNextCooldownTime(livingEntity, livingEntity.field_70173_aa + PvPToggler.serverConfig.commandCooldownInSeconds * 20);
        return 0;
    }

}
