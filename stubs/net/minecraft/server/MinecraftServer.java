// Stand-in for Minecraft 1.16.5, not the real game.
package net.minecraft.server;

import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** One world, its players and scoreboard; the constructor starts the server. */
public class MinecraftServer {
    public final Scoreboard scoreboard = new Scoreboard();
    public final ServerWorld world = new ServerWorld(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Map<String, CompoundNBT> savedPlayers = new HashMap<>();

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(this));
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public int func_110455_j() {
        return 4;
    }

    public Commands func_195571_aL() {
        return commands;
    }

    /** A new player entity, with the data saved under its name if it played before. */
    public ServerPlayerEntity login(String name) {
        ServerPlayerEntity player = new ServerPlayerEntity(world, name);
        if (savedPlayers.containsKey(name)) player.readCapabilities(savedPlayers.get(name));
        world.func_217376_c(player);
        playerList.func_181057_v().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayerEntity player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Only capability data is kept across logins here; the game saves the whole player.
        savedPlayers.put(player.func_200200_C_().getString(), player.writeCapabilities());
        playerList.func_181057_v().remove(player);
        world.entities.remove(player);
    }

    /** The player dies and comes back as a new entity, which is returned. */
    public ServerPlayerEntity respawn(ServerPlayerEntity player) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
        world.entities.remove(player);
        ServerPlayerEntity respawned = new ServerPlayerEntity(world, player.func_200200_C_().getString());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        world.func_217376_c(respawned);
        playerList.func_181057_v().set(playerList.func_181057_v().indexOf(player), respawned);
        return respawned;
    }

    public void tick() {
        world.gameTime++;
        for (Entity entity : new ArrayList<>(world.entities)) entity.tick();
        // Only this END-phase world event is posted. The game also posts a START phase and server
        // tick events.
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, world));
    }
}
