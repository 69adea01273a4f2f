// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /**
     * Null for AIR, which has no meta. Unlike Bukkit's copy, the meta returned is the item's own.
     */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta;
    }
}
