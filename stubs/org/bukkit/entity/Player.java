// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends LivingEntity, CommandSender {

    String getDisplayName();

    /**
     * AIR for an empty hand.
     */
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);
}
