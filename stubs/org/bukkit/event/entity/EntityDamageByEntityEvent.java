// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {

    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, DamageCause cause) {
        super(cause);
        this.damager = damager;
    }

    /**
     * The entity that dealt the damage; for a shot, the projectile and not its shooter.
     */
    public Entity getDamager() {
        return damager;
    }
}
