/*
 * Shared setup for the tests: the mod loads once per JVM, each test gets a new server, and helpers
 * log players in, type commands, advance ticks and read the last message.
 */
package com.galnono.pvptoggler;

import com.galnono.pvptoggler.status.InCombatStatus;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod once, from an empty config folder, and starts a new server for each test.
 */
abstract class HostTest {
    static MinecraftServer server;

    @BeforeAll
    static void load() throws Exception {
        // A non-null InCombatStatus.get means an earlier test class already loaded the mod, so the
        // config is deleted and defaults written only before the first load; config changes made
        // by tests carry into later classes.
        if (InCombatStatus.get != null) return;
        Files.deleteIfExists(FMLPaths.CONFIGDIR.get().resolve("pvptoggler-server.json"));
        ModLoader.load(PvPToggler.class);
    }

    @BeforeEach
    void startServer() {
        server = new MinecraftServer();
        // No client player by default; a test that wants to see syncs sets one itself.
        Minecraft.func_71410_x().field_71439_g = null;
    }

    static ServerPlayerEntity join(String name, boolean pvp) {
        ServerPlayerEntity player = server.login(name);
        if (pvp) type(player, "pvp on");
        // Turning PvP on starts the command cooldown; clearing drops the toggle reply.
        player.messages.clear();
        return player;
    }

    static void type(PlayerEntity player, String line) {
        server.func_195571_aL().func_197059_a(player.func_195051_bN(), line);
    }

    static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) server.tick();
    }

    static String last(PlayerEntity player) {
        return player.messages.get(player.messages.size() - 1);
    }
}
