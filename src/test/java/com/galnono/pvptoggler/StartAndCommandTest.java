/*
 * Checks the config and the /pvp command: defaults written to the file and read back, partial
 * files, toggling with its team and cooldown, refusal in combat, and player data surviving logout
 * and respawn and reaching the client.
 */
package com.galnono.pvptoggler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galnono.pvptoggler.config.ConfigBuilder;
import com.galnono.pvptoggler.config.ConfigEntries;
import com.galnono.pvptoggler.data.PlayerData;
import com.galnono.pvptoggler.status.InCombatStatus;

import java.nio.file.Files;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.client.Minecraft;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class StartAndCommandTest extends HostTest {

    @Test
    void startWritesDefaultsReadsThemBackAndRegisters() throws Exception {
        // HostTest deleted the file before the first load, so this is the file the mod wrote from
        // its defaults; the first entry of each list is a description line.
        String json = new String(Files.readAllBytes(ConfigBuilder.file));
        assertTrue(json.contains("\"banned_items_whilepvp\": [\n    \"Items here will be unusable while in combat (Right clicking)\",\n    \"minecraft:ender_pearl\""));
        assertTrue(json.contains("\"unusable_against_players\": [\n    \"Items here will not be usable against players (Right clicked)\""));
        assertEquals(35, PvPToggler.serverConfig.commandCooldownInSeconds);
        assertEquals(30, PvPToggler.serverConfig.combatStatusTimeInSeconds);
        assertEquals(20, PvPToggler.serverConfig.respawnPvpProtectionInSeconds);
        // Registration sets InCombatStatus.get, which HostTest uses to load the mod only once.
        assertEquals("pvptoggler:incombat", InCombatStatus.get.getRegistryName().toString());
        ServerPlayerEntity alice = join("alice", false);
        type(alice, "pvp state");
        assertEquals("§8Your PvP is off", last(alice));
    }

    @Test
    void configReadsNullListsAsEmptyAndMissingKeysAsFieldDefaults() throws Exception {
        byte[] original = Files.readAllBytes(ConfigBuilder.file);
        try {
            // A null list and a file lacking most keys: the list reads as empty, the given key as
            // 7, and missing keys take the field defaults, 15, which differ from the 30 and 20
            // written on a first start.
            Files.write(ConfigBuilder.file, "{\"banned_items_whilepvp\": null, \"commandCooldownInSeconds\": 7}".getBytes());
            ConfigEntries config = ConfigBuilder.buildConfig();
            assertTrue(config.banned_items_whilepvp.isEmpty());
            assertEquals(7, config.commandCooldownInSeconds);
            assertEquals(15, config.combatStatusTimeInSeconds);
            // buildConfig rewrites the whole file, writing null lists as [] and missing keys as
            // field defaults; the finally block puts the original bytes back for later tests.
            String json = new String(Files.readAllBytes(ConfigBuilder.file));
            assertTrue(json.contains("\"banned_items_whilepvp\": []") && json.contains("\"respawnPvpProtectionInSeconds\": 15"));
        } finally {
            Files.write(ConfigBuilder.file, original);
        }
    }

    @Test
    void toggleSetsStatusAndTeamThenCoolsDown() {
        ServerPlayerEntity alice = join("alice", false);
        // A leading slash is accepted.
        type(alice, "/pvp on");
        assertEquals("§eYour PvP status is now §aON", last(alice));
        assertTrue(PlayerData.getPvPStatus(alice));
        // Turning on puts the player in a team looked up by the player's name, whose func_96661_b
        // gives pvp_on, green, with a green prefix and friendly fire on.
        ScorePlayerTeam team = server.scoreboard.func_96509_i("alice");
        assertEquals("pvp_on", team.func_96661_b());
        assertEquals(TextFormatting.GREEN, team.color);
        assertEquals("§a", team.prefix);
        assertTrue(team.friendlyFire);
        type(alice, "pvp state");
        assertEquals("§eYour PvP is on and you are §7not §ein combat", last(alice));

        // The 35-second cooldown is 700 ticks; after 20 ticks, 680 remain, shown as 34 seconds,
        // and the refused toggle leaves PvP on.
        tick(20);
        type(alice, "pvp off");
        assertEquals("[action bar] §cThis command is on cooldown. §eYou may use it again in 34 seconds.§r", last(alice));
        assertTrue(PlayerData.getPvPStatus(alice));
        // 20 + 680 = 700 ticks ends the cooldown exactly, and turning off makes the team colour
        // dark gray.
        tick(680);
        type(alice, "pvp off");
        assertEquals("§eYour PvP status is now §cOFF", last(alice));
        assertFalse(PlayerData.getPvPStatus(alice));
        assertEquals(TextFormatting.DARK_GRAY, server.scoreboard.func_96509_i("alice").color);
    }

    @Test
    void alreadyAndInvalidArgumentsStartNoCooldown() {
        ServerPlayerEntity alice = join("alice", false);
        // Neither the already-off reply nor the invalid argument starts the cooldown, so the next
        // on goes through at once.
        type(alice, "pvp off");
        assertEquals("§e§nYour PvP is already disabled", last(alice));
        type(alice, "pvp maybe");
        assertEquals("§cInvalid argument. Usage: §f/pvp §aon§f | §coff§r | §7state§r", last(alice));
        type(alice, "pvp on");
        assertEquals("§eYour PvP status is now §aON", last(alice));
    }

    @Test
    void toggleIsRefusedInCombat() {
        ServerPlayerEntity alice = join("alice", true);
        ServerPlayerEntity bob = join("bob", true);
        // 700 ticks wait out the cooldown that join started, so the refusal below comes from
        // combat, not from the cooldown.
        tick(700);
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(alice, bob));
        type(bob, "pvp state");
        assertEquals("§eYour PvP is on and you are in combat", last(bob));
        type(bob, "pvp off");
        assertEquals("[action bar] §cYou can't toggle PvP while in combat!", last(bob));
        assertTrue(PlayerData.getPvPStatus(bob));
    }

    @Test
    void playerDataSurvivesLogoutAndDeathAndReachesTheClient() {
        // The default applies only to a player with no saved data: carol stays on after logging
        // back in with it set to false. It is set back to false for later tests.
        PvPToggler.serverConfig.defaultPvpStatus = true;
        ServerPlayerEntity carol = join("carol", false);
        assertTrue(PlayerData.getPvPStatus(carol));
        server.logout(carol);
        PvPToggler.serverConfig.defaultPvpStatus = false;
        carol = server.login("carol");
        assertTrue(PlayerData.getPvPStatus(carol));

        // A client player is set so the sync packet from join's pvp on has somewhere to land; its
        // status shows the packet arrived.
        PlayerEntity client = new PlayerEntity(new World(null, null), "alice");
        Minecraft.func_71410_x().field_71439_g = client;
        ServerPlayerEntity alice = join("alice", true);
        assertTrue(PlayerData.getPvPStatus(client));
        server.logout(alice);
        // Logging back in keeps both the status and the pvp_on team.
        alice = server.login("alice");
        assertTrue(PlayerData.getPvPStatus(alice));
        assertEquals("pvp_on", server.scoreboard.func_96509_i("alice").func_96661_b());
        // Respawning keeps the status and sets a protection time above 0.
        alice = server.respawn(alice);
        assertTrue(PlayerData.getPvPStatus(alice));
        assertTrue(PlayerData.getNextProtectionTime(alice) > 0);
    }

    @Test
    void deathResetsTheCooldown() {
        ServerPlayerEntity alice = join("alice", true);
        // Respawning clears the cooldown that join's pvp on started, so off works at once.
        alice = server.respawn(alice);
        type(alice, "pvp off");
        assertEquals("§eYour PvP status is now §cOFF", last(alice));
    }
}
