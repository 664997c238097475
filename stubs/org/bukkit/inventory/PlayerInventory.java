// Stand-in for the Bukkit API: 36 storage slots (0-8 the hotbar), 4 armour slots, the off hand.
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack[] contents = new ItemStack[41];

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        contents = items.clone();
    }
}
