// Stand-in for the Bukkit API, which no reachable registry serves: only the members this project calls.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
