/*
 * Exercises the plug-in end to end through the stub server. Each test loads it into a fresh
 * temporary plugins folder, builds players whose 41 slots hold distinct named items, and fires
 * sneak toggles through the plugin manager. A quick second sneak press shifts the 36 storage slots
 * one row of nine down, wrapping the bottom row into the hotbar, while armour and off-hand slots
 * stay put. The tests fix the pairing rules: a release between presses doesn't stop the next press
 * from pairing, each further quick press cycles again, and presses by different players never
 * pair.
 */
package com.zalsavo.hotbarCycle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HotbarCycleTest {
    @TempDir
    File plugins;
    final Server server = new Server();

    Player playerWithItems() {
        Player player = new Player();
        // Slots 0-35 are storage, 36-39 armour and 40 the off hand; distinct names make every move
        // visible.
        ItemStack[] items = new ItemStack[41];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ItemStack("item" + i);
        }
        player.getInventory().setContents(items);
        return player;
    }

    void press(Player player, boolean sneaking) throws ReflectiveOperationException {
        server.getPluginManager().callEvent(new PlayerToggleSneakEvent(player, sneaking));
    }

    void assertCycled(Player player, ItemStack[] before, int times) {
        // Cloning first keeps slots 36-40 at their old items, since only storage indices are
        // overwritten below.
        ItemStack[] expected = before.clone();
        for (int i = 0; i < 36; i++) {
            // Each storage item moves 9 slots per cycle, modulo 36: with times 1, slot 0 lands in
            // 9 and slot 27 wraps to 0.
            expected[(i + 9 * times) % 36] = before[i];
        }
        assertArrayEquals(expected, player.getInventory().getContents());
    }

    @Test
    void enableSavesBundledConfigAndRegistersListener() throws Exception {
        server.load(plugins);
        Path config = plugins.toPath().resolve("HotbarCycle/config.yml");
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
        Player player = playerWithItems();
        press(player, true);
        press(player, true);
        // One cycle moves item0 from the first hotbar slot to slot 9, which shows the listener was
        // registered.
        assertEquals("item0", player.getInventory().getContents()[9].toString());
    }

    @Test
    void doubleSneakMovesStorageOneRowDownAndKeepsArmourAndOffHand() throws Exception {
        server.load(plugins);
        Player player = playerWithItems();
        ItemStack[] before = player.getInventory().getContents();
        press(player, true);
        press(player, true);
        assertCycled(player, before, 1);
    }

    @Test
    void singlePressAndReleaseDoNotCycleButTheNextPressDoes() throws Exception {
        server.load(plugins);
        Player player = playerWithItems();
        ItemStack[] before = player.getInventory().getContents();
        press(player, true);
        press(player, false);
        assertCycled(player, before, 0);
        press(player, true);
        assertCycled(player, before, 1);
    }

    @Test
    void everyQuickPressCountsAndFourCyclesRestore() throws Exception {
        server.load(plugins);
        Player player = playerWithItems();
        ItemStack[] before = player.getInventory().getContents();
        for (int i = 0; i < 3; i++) {
            press(player, true);
        }
        // Three presses give two cycles, because the second and third presses each pair with the
        // press before.
        assertCycled(player, before, 2);
        press(player, true);
        press(player, true);
        // Four cycles move everything 36 slots, which is back to the starting layout.
        assertArrayEquals(before, player.getInventory().getContents());
    }

    @Test
    void twoPlayersPressesDoNotPair() throws Exception {
        server.load(plugins);
        Player first = playerWithItems();
        Player second = playerWithItems();
        ItemStack[] firstBefore = first.getInventory().getContents();
        ItemStack[] secondBefore = second.getInventory().getContents();
        press(first, true);
        press(second, true);
        assertCycled(first, firstBefore, 0);
        assertCycled(second, secondBefore, 0);
    }

    @Test
    void editedConfigIsKeptAndItsIntervalUsed() throws Exception {
        Path config = plugins.toPath().resolve("HotbarCycle/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "max_sneak_interval: 50\n");
        server.load(plugins);
        // The existing file must not be overwritten by the bundled default.
        assertEquals("max_sneak_interval: 50\n", Files.readString(config));
        Player player = playerWithItems();
        ItemStack[] before = player.getInventory().getContents();
        press(player, true);
        // The 300 ms pause is meant to exceed the configured interval of 50, so the second press
        // shouldn't pair with the first.
        Thread.sleep(300);
        press(player, true);
        assertCycled(player, before, 0);
    }
}
