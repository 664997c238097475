// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class ItemStack {
    private final String name;

    public ItemStack(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
