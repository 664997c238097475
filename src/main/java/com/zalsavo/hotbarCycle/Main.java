package com.zalsavo.hotbarCycle;

import java.time.Duration;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entrypoint. We first save the default config.yml,
 * then read the maximum second sneak press interval and finally register the handler.
 *
 * @see #CONFIG_PATH_MAX_SNEAK_INTERVAL
 * @see HotbarCycle#onPlayerToggleSneak(org.bukkit.event.player.PlayerToggleSneakEvent)
 */
public class Main extends JavaPlugin {

    /**
     * Config path of the maximum interval between two sneak presses in milliseconds <i>(ms)</i>.
     * @see #onEnable()
     */
    private static final String CONFIG_PATH_MAX_SNEAK_INTERVAL = "max_sneak_interval";



    /**
     * This method is invoked when the plugin is enabled.
     * Here we save the default config.yml into the plugin's data folder
     * and read the maximum second sneak press interval, which we keep internally as a {@link Duration},
     * at {@link #CONFIG_PATH_MAX_SNEAK_INTERVAL}.
     * After that a new {@link HotbarCycle} is registered.
     */
    @Override
    public void onEnable() {
        // The default config.yml must be saved before reading, so a fresh install picks up the
        // bundled interval instead of the getInt fallback.
        saveDefaultConfig();
        int interval = getConfig().getInt(CONFIG_PATH_MAX_SNEAK_INTERVAL);
        // A missing or non-numeric key reads as 0 through getInt, giving a zero interval, which
        // only matches presses in the same instant. Negative values make every comparison fail, so
        // cycling never happens.
        // One shared instance is registered, so all players use the same map and interval.
        getServer().getPluginManager().registerEvents(new HotbarCycle(Duration.ofMillis(interval)), this);
    }
}
