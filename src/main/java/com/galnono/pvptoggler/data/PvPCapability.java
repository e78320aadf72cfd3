/*
 * Keeps four PvP values on each player entity as a Forge capability. The constructor hooks init to
 * common setup and the subscribers to the game bus. init registers the sync packet and the
 * capability, which lets Forge fill PLAYER_VARIABLES_CAPABILITY, so the providers made in
 * attachCapabilities depend on it having run. Each provider owns one PlayerVariables and saves or
 * loads it through PlayerVariablesStorage. clonePlayer copies the values onto the new entity, and
 * syncPlayerVariables ships them in a PlayerVariablesSyncMessage whose handler copies them into
 * the client's player.
 */
package com.galnono.pvptoggler.data;

import com.galnono.pvptoggler.PvPToggler;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * The per-player PvP data: attached to every player, saved with it, carried over a respawn and
 * synced to that player's client.
 */
public class PvPCapability extends PvPTogglerElements.ModElement {
	/**
	 * Forge sets this when init registers PlayerVariables; before that it is null, and the
	 * provider's save and load calls through it would throw a NullPointerException.
	 */
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	public PvPCapability() {
		FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
		MinecraftForge.EVENT_BUS.register(this);
	}

	private void init(FMLCommonSetupEvent event) {
		// Packet id 0: buffer encodes, the PacketBuffer constructor decodes and handler applies;
		// the storage registered next is what the provider's serializeNBT and deserializeNBT reach
		// through the capability.
		PvPToggler.PACKET_HANDLER.registerMessage(0, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
		CapabilityManager.INSTANCE.register(PlayerVariables.class, new PlayerVariablesStorage(), PlayerVariables::new);
	}

	@SubscribeEvent
	public void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only players get a provider, and each gets a new one, so no two players share a
		// PlayerVariables.
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation(PvPToggler.MODID, "player_variables"), new PlayerVariablesProvider());
	}

	/**
	 * The new player after a respawn or a return from the End keeps the old one's data.
	 */
	@SubscribeEvent
	public void clonePlayer(PlayerEvent.Clone event) {
		// If the old entity has no data, a fresh PlayerVariables is copied, giving the new entity
		// the field defaults: PvP off, first join true and both times 0. Nothing is sent to the
		// client here.
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
		event.getPlayer().getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(clone -> clone.copy(original));
	}

	public static class PlayerVariables {
		public boolean pvpenabled = false;
		public boolean firstjoin = true;
		public int nextCooldownTime = 0;
		public long pvpSpawnProtection = 0;

		/**
		 * Copies all four fields; a new field must also go into both NBT methods and both message
		 * methods.
		 */
		void copy(PlayerVariables other) {
			pvpenabled = other.pvpenabled;
			firstjoin = other.firstjoin;
			nextCooldownTime = other.nextCooldownTime;
			pvpSpawnProtection = other.pvpSpawnProtection;
		}

		/**
		 * Sends the values to the player's own client; on the client it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			// Client-side players are not ServerPlayerEntity, so nothing is sent from there; the
			// packet goes to this one player only.
			if (entity instanceof ServerPlayerEntity)
				PvPToggler.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new PlayerVariablesSyncMessage(this));
		}
	}

	private static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			// Each value is saved under a key equal to its field name, and readNBT reads the same
			// keys back.
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74757_a("pvpenabled", instance.pvpenabled);
			nbt.func_74757_a("firstjoin", instance.firstjoin);
			nbt.func_74768_a("nextCooldownTime", instance.nextCooldownTime);
			nbt.func_74772_a("pvpSpawnProtection", instance.pvpSpawnProtection);
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The cast expects the compound that writeNBT produces.
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.pvpenabled = nbt.func_74767_n("pvpenabled");
			instance.firstjoin = nbt.func_74767_n("firstjoin");
			instance.nextCooldownTime = nbt.func_74762_e("nextCooldownTime");
			instance.pvpSpawnProtection = nbt.func_74763_f("pvpSpawnProtection");
		}
	}

	private static class PlayerVariablesProvider implements ICapabilitySerializable<INBT> {
		private final PlayerVariables instance = new PlayerVariables();

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
			// The direction is ignored; each lookup of this capability wraps the same instance, so
			// a change made through any lookup is the one that gets saved.
			return capability == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> instance).cast() : LazyOptional.empty();
		}

		@Override
		public INBT serializeNBT() {
			return PLAYER_VARIABLES_CAPABILITY.writeNBT(instance, null);
		}

		@Override
		public void deserializeNBT(INBT nbt) {
			PLAYER_VARIABLES_CAPABILITY.readNBT(instance, null, nbt);
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Keeps the given object, not a copy, so the encoder writes whatever values it holds when
		 * the packet is encoded.
		 */
		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		/**
		 * Reads in the order buffer writes: two booleans, an int and a long, 1 + 1 + 4 + 8 = 14
		 * bytes; changing one side alone shifts every later value.
		 */
		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			data = new PlayerVariables();
			data.pvpenabled = buffer.readBoolean();
			data.firstjoin = buffer.readBoolean();
			data.nextCooldownTime = buffer.readInt();
			data.pvpSpawnProtection = buffer.readLong();
		}

		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			buffer.writeBoolean(message.data.pvpenabled);
			buffer.writeBoolean(message.data.firstjoin);
			buffer.writeInt(message.data.nextCooldownTime);
			buffer.writeLong(message.data.pvpSpawnProtection);
		}

		/**
		 * Runs on the client, which writes the values into its own player.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The copy is queued onto the main thread instead of running on the network thread,
			// and the packet is marked handled either way.
			context.enqueueWork(() -> Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(variables -> variables.copy(message.data)));
			context.setPacketHandled(true);
		}
	}
}
