// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageCause {
        BLOCK_EXPLOSION,
        CONTACT,
        CUSTOM,
        DROWNING,
        ENTITY_ATTACK,
        FALL,
        FALLING_BLOCK,
        FIRE,
        FIRE_TICK,
        LAVA,
        LIGHTNING,
        MAGIC,
        MELTING,
        POISON,
        PROJECTILE,
        STARVATION,
        SUFFOCATION,
        SUICIDE,
        THORNS,
        VOID
    }
}
