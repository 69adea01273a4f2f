// Stand-in for the Minecraft server that loads this plug-in, which is not rebuilt here: no world and
// no game, only the host's part of the plug-in's jobs (loading it, events, players and mobs, deaths
// and chat).
package server;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Logger logger = Logger.getLogger("Server");
    private final List<Player> players = new ArrayList<>();

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in that plugin.yml on the classpath names, gives it the data folder
     * <plugins folder>/<name> and enables it.
     */
    public void start() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, name));
        plugin.onEnable();
        logger.info("Enabled " + name + " " + description.get("version"));
    }

    /**
     * Makes an entity of the type, named after it; its getters answer from the name and value
     * pairs given, e.g. "Health", 20.0, and its setters change them.
     */
    public <T extends Entity> T spawn(Class<T> type, Object... properties) {
        EntityState state = new EntityState();
        state.values.put("Name", type.getSimpleName());
        for (int i = 0; i < properties.length; i += 2) {
            state.values.put((String) properties[i], properties[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, state));
    }

    /**
     * A new online player with full health and an empty hand.
     */
    public Player join(String name) {
        Player player = spawn(Player.class, "Name", name, "DisplayName", name, "Health", 20.0,
                "ItemInHand", new ItemStack(Material.AIR));
        players.add(player);
        return player;
    }

    /**
     * Everything the player has received, in order: chat messages and tellraw JSON.
     */
    public List<String> received(Player player) {
        return ((EntityState) Proxy.getInvocationHandler(player)).received;
    }

    /**
     * A player's death: its last damage and killer (or null) are set, a PlayerDeathEvent is fired,
     * then the event's death message is broadcast unless it is null or empty.
     */
    public void kill(Player victim, EntityDamageEvent lastDamage, Player killer) {
        EntityState state = (EntityState) Proxy.getInvocationHandler(victim);
        state.values.put("LastDamageCause", lastDamage);
        state.values.put("Killer", killer);
        PlayerDeathEvent event = new PlayerDeathEvent(victim, victim.getName() + " died");
        pluginManager.callEvent(event);
        String message = event.getDeathMessage();
        if (message != null && !message.isEmpty()) {
            broadcastMessage(message);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public int broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        return players.size();
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public CommandSender getConsoleSender() {
        return logger::info;
    }

    /**
     * Knows one command, the vanilla "tellraw <player or @a> <json>", which hands the JSON to
     * those players.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", 3);
        if (!words[0].equals("tellraw") || words.length < 3) {
            sender.sendMessage("Unknown command: " + commandLine);
            return false;
        }
        for (Player player : players) {
            if (words[1].equals("@a") || words[1].equals(player.getName())) {
                received(player).add(words[2]);
            }
        }
        return true;
    }

    /**
     * An entity's state: getX answers the value under X, setX changes it, and sendMessage keeps
     * the message.
     */
    private static final class EntityState implements InvocationHandler {

        private final Map<String, Object> values = new HashMap<>();
        private final List<String> received = new ArrayList<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            if (name.equals("sendMessage")) {
                received.add((String) args[0]);
            } else if (name.startsWith("set")) {
                values.put(name.substring(3), args[0]);
            } else {
                return values.get(name.substring(3));
            }
            return null;
        }
    }

    /**
     * Enables the plug-in from plugins/ and plays a few deaths with two players, then prints what
     * each player received.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        server.start();
        Player alex = server.join("Alex");
        Player steve = server.join("Steve");

        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.getItemMeta().setDisplayName("Excalibur");
        sword.getItemMeta().addEnchant(Enchantment.DAMAGE_ALL, 5, true);
        sword.getItemMeta().addEnchant(Enchantment.FIRE_ASPECT, 2, true);
        steve.setItemInHand(sword);
        server.kill(alex, new EntityDamageByEntityEvent(steve, DamageCause.ENTITY_ATTACK), steve);
        server.kill(steve, new EntityDamageByEntityEvent(alex, DamageCause.ENTITY_ATTACK), alex);

        Zombie zombie = server.spawn(Zombie.class, "Health", 12.5);
        server.kill(alex, new EntityDamageByEntityEvent(zombie, DamageCause.ENTITY_ATTACK), null);
        Skeleton skeleton = server.spawn(Skeleton.class, "CustomName", "Bones", "Health", 16.0);
        Projectile arrow = server.spawn(Projectile.class, "Shooter", skeleton);
        server.kill(steve, new EntityDamageByEntityEvent(arrow, DamageCause.PROJECTILE), null);
        server.kill(alex, new EntityDamageEvent(DamageCause.FALL), null);

        for (Player player : server.players) {
            System.out.println("Received by " + player.getName() + ":");
            for (String message : server.received(player)) {
                System.out.println("  " + message);
            }
        }
    }
}
