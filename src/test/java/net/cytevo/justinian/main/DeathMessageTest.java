/*
 * Runs the plug-in in a test server that loads it from plugin.yml, records what each player
 * receives and fires a PlayerDeathEvent per kill, then checks the chat or tellraw output. Most
 * tests write their own config.yml first; the first relies on the default being copied out.
 * Templates holding %item% become tellraw JSON with an enchantment hover; others become coloured
 * broadcast chat, and uncovered deaths keep the server's "<name> died".
 */
package net.cytevo.justinian.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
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
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

public class DeathMessageTest {
	
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private StandInServer server;
	private Player alex;
	private Player steve;
	
	/**
	 * Starts the plug-in with its own config.yml of the given plMsg and enchColor, and two players.
	 */
	private void start(String plMsg, String enchColor) throws Exception {
		// The folder must carry plugin.yml's name, since the plug-in's data folder is <plugins
		// folder>/<name>; a config.yml already there is left as written.
		File data = plugins.newFolder("Justinian");
		// Templates are single-quoted because YAML treats a leading & or % specially in a plain
		// value.
		Files.write(new File(data, "config.yml").toPath(), Arrays.asList("plMsg: '" + plMsg + "'",
				"noEnch: none", "enchColor: " + enchColor, "mobMsg: '%vic% by %mob% (%health%)'",
				"perMsg: '&c%vic% %reason%'"));
		server = new StandInServer(plugins.getRoot());
		server.start();
		alex = server.join("Alex");
		steve = server.join("Steve");
	}
	
	private void steveKillsAlex() {
		server.kill(alex, new EntityDamageByEntityEvent(steve, DamageCause.ENTITY_ATTACK), steve);
	}
	
	private JSONObject lastJson(Player player) throws Exception {
		return (JSONObject) new JSONParser().parse(server.received(player).get(server.received(player).size() - 1));
	}
	
	private static JSONObject firstExtra(JSONObject json) {
		return (JSONObject) ((JSONArray) json.get("extra")).get(0);
	}
	
	@Test
	public void enablingWritesTheDefaultConfigAndADeathUsesIt() throws Exception {
		// Without a written config.yml, saveDefaultConfig copies the classpath default, whose FALL
		// wording the assertion below pins.
		server = new StandInServer(plugins.getRoot());
		server.start();
		assertTrue(new File(plugins.getRoot(), "Justinian/config.yml").isFile());
		alex = server.join("Alex");
		server.kill(alex, new EntityDamageEvent(DamageCause.FALL), null);
		assertEquals(Arrays.asList("\u00a7cAlex \u00a77fell."), server.received(alex));
	}
	
	@Test
	public void playerKillWithItemSendsJsonToEveryPlayer() throws Exception {
		start("&c%vic% by %kill% (%health%) with %item%!", "GOLD");
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
		sword.getItemMeta().setDisplayName("Excalibur");
		sword.getItemMeta().addEnchant(Enchantment.DAMAGE_ALL, 5, true);
		sword.getItemMeta().addEnchant(Enchantment.FIRE_ASPECT, 2, true);
		steve.setItemInHand(sword);
		steveKillsAlex();
		
		// Exactly one tellraw entry reaches each player, so the "Alex died" broadcast must have
		// been suppressed.
		assertEquals(1, server.received(alex).size());
		assertEquals(server.received(alex), server.received(steve));
		JSONObject json = lastJson(alex);
		// The text stops before %item%; &c became §c and %health% is the killer's.
		assertEquals("\u00a7cAlex by Steve (20.0) with ", json.get("text"));
		JSONObject hover = (JSONObject) json.get("hoverEvent");
		assertEquals("show_text", hover.get("action"));
		// Enchantment names lose underscores and keep the order added, prefixed by GOLD as §6.
		assertEquals("\u00a76[DAMAGE ALL, FIRE ASPECT]", hover.get("value"));
		JSONObject item = firstExtra(json);
		assertEquals("Excalibur", item.get("text"));
		assertEquals("gold", item.get("color"));
		assertEquals("!", firstExtra(item).get("text"));
	}
	
	@Test
	public void playerKillWithoutItemBroadcastsTheColouredTemplate() throws Exception {
		start("&c%kill% &7killed %vic% (%health%)", "gold");
		// Sam never joined, so receives nothing; health 7.333333 shows as 7.33.
		Player wounded = server.spawn(Player.class, "DisplayName", "Sam", "Health", 7.333333,
				"ItemInHand", new ItemStack(Material.AIR));
		server.kill(alex, new EntityDamageByEntityEvent(wounded, DamageCause.ENTITY_ATTACK), wounded);
		assertEquals(Arrays.asList("\u00a7cSam \u00a77killed Alex (7.33)"), server.received(steve));
	}
	
	@Test
	public void unknownEnchColorWarnsAndKeepsTheDefaultMessage() throws Exception {
		start("%vic% with %item%", "pink");
		steveKillsAlex();
		// An unknown colour sends a dark-red warning and leaves the death message as the server's
		// default.
		assertEquals(Arrays.asList("\u00a74Incorrect color in Config!", "Alex died"), server.received(steve));
	}
	
	@Test
	public void mobKillNamesTheMobOrTheShooter() throws Exception {
		start("", "gold");
		Zombie zombie = server.spawn(Zombie.class, "CustomName", "Bob", "Health", 12.5);
		server.kill(alex, new EntityDamageByEntityEvent(zombie, DamageCause.ENTITY_ATTACK), null);
		Skeleton skeleton = server.spawn(Skeleton.class, "Health", 16.0);
		// The damager is the arrow, so the name comes from its shooter, a skeleton named after its
		// type.
		Projectile arrow = server.spawn(Projectile.class, "Shooter", skeleton);
		server.kill(steve, new EntityDamageByEntityEvent(arrow, DamageCause.PROJECTILE), null);
		assertEquals(Arrays.asList("Alex by Bob (12.5)", "Steve by Skeleton (16.0)"), server.received(alex));
	}
	
	@Test
	public void deathWithoutDamagingEntityGivesTheCausesWording() throws Exception {
		start("", "gold");
		server.kill(alex, new EntityDamageEvent(DamageCause.VOID), null);
		// VOID has a %reason% wording of its own, coloured by perMsg's &c.
		assertEquals(Collections.singletonList("\u00a7cAlex jumped into the void"), server.received(steve));
	}
	
	@Test
	public void deathThatNoTemplateCoversKeepsTheDefaultMessage() throws Exception {
		start("", "gold");
		server.kill(alex, new EntityDamageEvent(DamageCause.CONTACT), null);
		server.kill(alex, new EntityDamageByEntityEvent(server.spawn(Entity.class), DamageCause.ENTITY_ATTACK), null);
		assertEquals(Arrays.asList("Alex died", "Alex died"), server.received(steve));
		// Steve has no last damage cause.
		PlayerDeathEvent event = new PlayerDeathEvent(steve, "Steve died");
		// The handler is called directly; a null last damage cause must leave the message
		// unchanged.
		new Handler().suicide(event);
		assertEquals("Steve died", event.getDeathMessage());
	}
	
	@Test
	public void itemNameIsHandOrTheMaterialWithNoEnchantsText() throws Exception {
		start("%kill% with %item%", "red");
		steveKillsAlex();
		// An empty hand reads "hand", and with no enchantments the hover shows noEnch's "none" in
		// red, §c.
		assertEquals("hand", firstExtra(lastJson(alex)).get("text"));
		assertEquals("\u00a7cnone", ((JSONObject) lastJson(alex).get("hoverEvent")).get("value"));
		
		steve.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		steveKillsAlex();
		// An unnamed item falls back to its material, lower-cased with spaces for underscores.
		assertEquals("diamond sword", firstExtra(lastJson(alex)).get("text"));
	}
}
