/*
 * Static helpers read and write per-entity PvP state kept in a capability on a LivingEntity: the
 * PvP flag, a first-join flag, a cooldown time and a spawn-protection time. Getters copy the field
 * out through a holder and return false or 0 when the capability is absent. Setters write the
 * field, then call syncPlayerVariables on the same entity, and do nothing without the capability.
 */
package com.galnono.pvptoggler.data;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.entity.LivingEntity;

public class PlayerData {

	public static boolean getPvPStatus(LivingEntity player) {
		// The lambda cannot assign a local variable, so the value leaves through this holder; it
		// starts false, so an entity lacking the capability reads as PvP disabled.
		AtomicBoolean status = new AtomicBoolean();
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
			status.set(capability.pvpenabled);
		});
		return status.get();
	}

	public static void setPvPStatus(LivingEntity player, boolean status) {
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.pvpenabled = status;
			// The sync sits inside the same ifPresent, so nothing is sent when the capability is
			// absent.
			capability.syncPlayerVariables(player);
		});
	}

	public static boolean isFirstJoin(LivingEntity player) {
		AtomicBoolean isFirst = new AtomicBoolean();
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
			isFirst.set(capability.firstjoin);
		});
		return isFirst.get();
	}

	public static void setFirstJoin(LivingEntity player, boolean status) {
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.firstjoin = status;
			capability.syncPlayerVariables(player);
		});
	}

	public static int getNextCooldownTime(LivingEntity player) {
		int[] nextCooldownTime = {0};
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
			nextCooldownTime[0] = capability.nextCooldownTime;
		});
		return nextCooldownTime[0];
	}

	public static void setNextCooldownTime(LivingEntity player, int cooldownTime) {
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.nextCooldownTime = cooldownTime;
			capability.syncPlayerVariables(player);
		});
	}

	public static long getNextProtectionTime(LivingEntity player) {
		// A one-element array serves as the holder here, as no atomic wrapper is used for long.
		long[] nextProtectionTime = {0};
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
			nextProtectionTime[0] = capability.pvpSpawnProtection;
		});
		return nextProtectionTime[0];
	}

	public static void setNextProtectionTime(LivingEntity player, long protectionTime) {
		player.getCapability(PvPCapability.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.pvpSpawnProtection = protectionTime;
			capability.syncPlayerVariables(player);
		});
	}
}
