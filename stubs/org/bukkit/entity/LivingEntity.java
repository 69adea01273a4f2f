// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.entity;

public interface LivingEntity extends Entity {

    double getHealth();

    /**
     * The player credited with this entity's death, or null.
     */
    Player getKiller();
}
