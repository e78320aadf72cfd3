import com.galnono.pvptoggler.PvPToggler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/**
 * Runs PvPToggler in the stand-in host with the game dir run/. Logs in the players named as
 * arguments, then reads lines "<player> <command line>" or "tick <n>" from standard input and
 * prints what each player was sent after each line, colour codes left out.
 */
public class ExampleServer {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        System.setProperty("gameDir", "run");
        ModLoader.load(PvPToggler.class);
        MinecraftServer server = new MinecraftServer();
        Map<String, ServerPlayerEntity> players = new LinkedHashMap<>();
        for (String name : args) players.put(name, server.login(name));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            if (words[0].equals("tick")) {
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) server.tick();
            } else if (players.containsKey(words[0]) && words.length == 2) {
                server.func_195571_aL().func_197059_a(players.get(words[0]).func_195051_bN(), words[1]);
            } else {
                System.out.println("Expected \"<player> <command line>\" or \"tick <n>\"");
            }
            for (Map.Entry<String, ServerPlayerEntity> player : players.entrySet()) {
                for (String message : player.getValue().messages) System.out.println(player.getKey() + ": " + message.replaceAll("\u00a7.", ""));
                player.getValue().messages.clear();
            }
        }
    }
}
