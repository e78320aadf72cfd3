/*
 * Loads the server settings from pvptoggler-server.json in the Forge config directory, and creates
 * that file with sample values when it is missing. When the file is read, null lists are replaced
 * with empty ones and the whole object is written back. Keys missing from the file therefore
 * reappear with the defaults from ConfigEntries. I/O failures are rethrown as unchecked
 * exceptions.
 */
package com.galnono.pvptoggler.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigBuilder {
    /**
     * Pretty printing keeps the written file readable for manual editing.
     */
    public static final Gson BUILDER = new GsonBuilder().setPrettyPrinting().create();
    public static final Path file = FMLPaths.CONFIGDIR.get().resolve("pvptoggler-server.json");

    public static ConfigEntries buildConfig() {
        try {
            if (Files.notExists(file)) {
                ConfigEntries exampleConfig = new ConfigEntries();
                // JSON has no comment syntax, so the first entry of each list is an explanatory
                // sentence stored as an ordinary list value.
                exampleConfig.banned_items_whilepvp.add("Items here will be unusable while in combat (Right clicking)");
                exampleConfig.banned_items_whilepvp.add("minecraft:ender_pearl");
                exampleConfig.banned_items_whilepvp.add("minecraft:chorus_fruit");
                exampleConfig.banned_items_whilepvp.add("waystones:warp_stone");
                exampleConfig.banned_blocks_whilepvp.add("Blocks here will not be able to be placed or interactable (Right clicked)");
                exampleConfig.banned_blocks_whilepvp.add("waystones:waystone");
                exampleConfig.only_disable_attacks.add("Items here will not be able to be used to attack");
                exampleConfig.only_disable_attacks.add("examplemod:example_pve_only_sword");
                exampleConfig.unusable_against_players.add("Items here will not be usable against players (Right clicked)");
                exampleConfig.unusable_against_players.add("iceandfire:gorgon_head");
                exampleConfig.defaultPvpStatus = false;
                exampleConfig.enableDisconnectPunishment = true;
                exampleConfig.commandCooldownInSeconds = 35;
                exampleConfig.combatStatusTimeInSeconds = 30;
                exampleConfig.respawnPvpProtectionInSeconds = 20;

                // Only the defaults are written here; a later call reads them back
                String defaultJson = BUILDER.toJson(exampleConfig);
                Files.write(file, defaultJson.getBytes());
                // The call that creates the file returns null instead of the sample object.
                // Callers get usable entries only on a later call.
                return null;
            }
            // Reading here and writing back both use the platform default charset, because no
            // charset is given.
            String json = new String(Files.readAllBytes(file));
            ConfigEntries configEntries = BUILDER.fromJson(json, ConfigEntries.class);
            // A key set explicitly to null in the JSON overrides the field initializer, so it is
            // reset to an empty list here.
            configEntries.banned_items_whilepvp = configEntries.banned_items_whilepvp == null ? new ArrayList<>() : configEntries.banned_items_whilepvp;
            configEntries.banned_blocks_whilepvp = configEntries.banned_blocks_whilepvp == null ? new ArrayList<>() : configEntries.banned_blocks_whilepvp;
            configEntries.only_disable_attacks = configEntries.only_disable_attacks == null ? new ArrayList<>() : configEntries.only_disable_attacks;
            configEntries.unusable_against_players = configEntries.unusable_against_players == null ? new ArrayList<>() : configEntries.unusable_against_players;
            String updatedJson = BUILDER.toJson(configEntries);
            // Writing back after loading makes the file list every field, including keys that were
            // absent before.
            Files.write(file, updatedJson.getBytes());
            return configEntries;
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }
}
