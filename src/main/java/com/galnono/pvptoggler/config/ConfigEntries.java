/*
 * A plain data holder that Gson reads from and writes to the JSON file, with each field name used
 * as its JSON key. The initializers act as defaults for keys the file leaves out.
 */
package com.galnono.pvptoggler.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigEntries {

    public boolean defaultPvpStatus;
    public boolean enableDisconnectPunishment;
    /**
     * These defaults differ from the values written into a new file (35, 30 and 20), because
     * ConfigBuilder sets those explicitly.
     */
    public int commandCooldownInSeconds = 30;
    public int combatStatusTimeInSeconds = 15;
    public long respawnPvpProtectionInSeconds = 15;
    public List<String> banned_items_whilepvp = new ArrayList<>();
    public List<String> banned_blocks_whilepvp = new ArrayList<>();
    public List<String> only_disable_attacks = new ArrayList<>();
    public List<String> unusable_against_players = new ArrayList<>();

}
