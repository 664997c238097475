package com.zalsavo.hotbarCycle;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * The main functionality resides here.
 * A double sneak happening within {@link #maxSneakInterval} elapsed time cycles the player's inventory.
 * @see #handleSneakPress(Player)
 */
public final class HotbarCycle implements Listener {
    private final Duration maxSneakInterval;
    /**
     * Entries are keyed by player UUID and are never removed here, so the map keeps one timestamp
     * per player who has sneaked since enable. It is touched only from event handlers.
     */
    private final Map<UUID, Instant> lastSneakTimestamps = new HashMap<>();

    public HotbarCycle(Duration maxSneakInterval) {
        this.maxSneakInterval = maxSneakInterval;
    }

    /**
     * Handles the event triggered when a player toggles their sneak state.
     *
     * This method only processes the sneak toggle if the player is currently sneaking.
     * It retrieves the player associated with the event and then processes the sneak action
     * by invoking {@link #handleSneakPress(Player)} and updating the player's last sneak timestamp by invoking
     * {@link #updateLastSneakTimestamp(UUID)}.
     *
     * This method will always be called when the player's sneak state changes:
     * - When the player begins sneaking.
     * - When the player stops sneaking.
     *
     * @param event The {@link PlayerToggleSneakEvent} that is triggered when the player's sneak state changes.
     */
    @EventHandler
    public void onPlayerToggleSneak(@NotNull PlayerToggleSneakEvent event) {
        // Releasing sneak is ignored, so only the start of each sneak counts as a press and the
        // interval runs from press to press.
        if (!event.isSneaking()) {
            return;
        }
        Player player = event.getPlayer();
        handleSneakPress(player);
        // The timestamp is stored after the check, so the comparison above sees the previous press
        // rather than this one. Every press counts, so three quick presses cycle twice.
        updateLastSneakTimestamp(player.getUniqueId());
    }

    /**
     * Handles the second sneak press for a player to cycle their inventory.
     *
     * This method checks the time elapsed since the last sneak toggle.
     * If a double-sneak occurs within the configured interval,
     * it cycles the player's inventory.
     *
     * We use a helper {@link #cycleInventory(Player)} to handle the actual inventory cycling logic.
     *
     * @param player The player who triggered the sneak action.
     */
    private void handleSneakPress(@NotNull Player player) {
        UUID playerUUID = player.getUniqueId();
        Instant lastSneakTimestamp = lastSneakTimestamps.get(playerUUID);
        // A player's first press has nothing to compare with and only records its time.
        if (lastSneakTimestamp == null) {
            return;
        }

        Duration timeElapsed = Duration.between(lastSneakTimestamp, Instant.now());
        // If a second sneak press occurred within the allowed interval then rotate player's inventory.
        if (timeElapsed.compareTo(this.maxSneakInterval) > 0) {
            return;
        }
        cycleInventory(player);
    }

    /**
     * Updates the last timestamp when the player toggles sneak.
     *
     * @param playerUUID current player's {@link UUID}
     */
    private void updateLastSneakTimestamp(@NotNull UUID playerUUID) {
        // Overwriting the entry means the window always starts at the most recent press, even one
        // that just triggered a cycle.
        this.lastSneakTimestamps.put(playerUUID, Instant.now());
    }

    /**
     * Cycles the player's inventory by shifting items across the different inventory sections.
     *
     * This method shifts every item of the hotbar and the main inventory down by one row,
     * wrapping the last row around to the hotbar. After four cycles the items are back
     * in their original positions.
     *
     * @param player The player whose inventory is being cycled.
     */
    private void cycleInventory(@NotNull Player player) {
        /* Number of slots consisting the player's entire hotbar. */
        int hotbarSize = 9;
        /* Number of slots consisting the player's entire inventory. Hotbar included */
        int inventorySize = 36;
        // Get the player's current inventory contents
        ItemStack[] playerInventoryItems = player.getInventory().getContents();
        // Clone the inventory contents to cycle the items without affecting the original array
        ItemStack[] cycledInventoryItems = playerInventoryItems.clone();
        // Iterate over each item in the player's inventory
        for (int i = 0; i < inventorySize; i++) {
            // Calculate the new index by shifting the item by one row (hotbarSize slots)
            // If the index exceeds the total inventory size, use modulo to wrap around to the first row
            int newItemIndex = (i + hotbarSize) % inventorySize;
            // Assign the item to the cycled inventory at the recalculated index
            cycledInventoryItems[newItemIndex] = playerInventoryItems[i];
        }
        // Set the player's inventory contents to the cycled array of items
        player.getInventory().setContents(cycledInventoryItems);
    }
}
