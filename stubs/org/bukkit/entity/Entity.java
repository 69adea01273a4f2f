// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {

    /**
     * The type's name, e.g. "Zombie", or a player's name.
     */
    String getName();

    /**
     * Null while the entity has no custom name.
     */
    String getCustomName();

    EntityDamageEvent getLastDamageCause();
}
