// Stand-in for a Minecraft server: loads the plug-in named in plugin.yml, then plays one player read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Unlike Bukkit, which finds plug-in jars in the plugins folder, this stub enables only the
     * plugin.yml on the classpath, giving it a data folder named after the plug-in.
     */
    public void load(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name"));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        Player player = new Player();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            ItemStack[] contents = player.getInventory().getContents();
            switch (words[0]) {
                case "put" -> {
                    contents[Integer.parseInt(words[1])] = new ItemStack(words[2]);
                    player.getInventory().setContents(contents);
                }
                case "sneak", "release" -> server.pluginManager.callEvent(new PlayerToggleSneakEvent(player, words[0].equals("sneak")));
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "print" -> {
                    for (int row = 0; row < contents.length; row += 9) {
                        System.out.println(Arrays.stream(contents, row, Math.min(row + 9, contents.length))
                                .map(item -> item == null ? "-" : item.toString()).collect(Collectors.joining(" ")));
                    }
                    System.out.println();
                }
                default -> System.out.println("Unknown line: " + line);
            }
        }
    }
}
