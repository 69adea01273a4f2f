/*
 * Rewrites player death messages from templates supplied by Core.fileManager, with a separate
 * handler for each kind of death. When a player kills a player, the template gets the killer's
 * name and health, the victim's name and the weapon. If the template has %item%, the message goes
 * out as a JSON chat component whose hover text lists the weapon's enchantments. Otherwise it
 * becomes the plain death message. onMobDeath and suicide both receive every EntityDeathEvent and
 * split player deaths by whether the last damage came from an entity. All templates use '&' colour
 * codes, which are translated before display.
 */
package net.cytevo.justinian.main;

import com.qualaria.json.JSONColor;
import com.qualaria.json.builder.JSONChatBuilder;
import com.qualaria.json.event.HoverEventAction;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no fields, so handlers share no state. Each handler reads its template through
 * Core.fileManager on every event.
 */
public class Handler implements Listener{
	
	/**
	 * Handles deaths that have a player killer. A template with %item% is broadcast as JSON and
	 * the normal death message is cleared; any other template replaces the death message directly.
	 * An unknown enchantment colour aborts before either happens, so the server's default message
	 * stays.
	 */
	@EventHandler
	public void killedByPlayer (PlayerDeathEvent e) {
		// getKiller() is null when no player gets the credit, and instanceof is false for null, so
		// those deaths fall through to the other handlers.
		if (e.getEntity().getKiller() instanceof Player) {
			Player killer = e.getEntity().getKiller();
			Player victim = e.getEntity();
			String rawHealth = killer.getHealth()+""; 
			// Keeps at most four characters of the double's text, which is often enough for one
			// decimal: 13.333333 becomes "13.3" and 20.0 stays "20.0". Math.min avoids a substring
			// range error on shorter text.
			String health = rawHealth.substring(0, Math.min(4, rawHealth.length()));
			// The killer's current held item, read when the death is handled, stands for the
			// weapon used.
			ItemStack item = killer.getItemInHand();
			
			String base = Core.fileManager.getplMsg();
			String noEnch = Core.fileManager.getnoEnch();
			String enchColor = Core.fileManager.getEnchColor();
			
			// Placeholders are replaced in a fixed order: %kill%, then %health%, then %vic%.
			// %item% is left in place to be split on later.
			String a = base.replace("%kill%", killer.getDisplayName());
			String b = a.replace("%health%", health);
			String c = b.replace("%vic%", victim.getDisplayName());
			String itemName = "";
			// The custom display name wins over the material name, and an empty hand is reported
			// as "hand".
			if(item.getType()!=Material.AIR) {
				if (item.getItemMeta().getDisplayName() != null) {
					itemName = item.getItemMeta().getDisplayName();
				} else
					itemName = item.getType().name().replace("_", " ").toLowerCase();
			} else {
				itemName = "hand";
			}
			String rawEnchants = "";
			// UNDERLINE serves as a marker for "no colour matched yet", because none of the checks
			// below ever assign it.
			JSONColor Jcolor = JSONColor.UNDERLINE;
			// an empty hand has no item meta
			if (item.getType() != Material.AIR && item.getItemMeta().getEnchants().size() > 0) {
				ArrayList<String> enchantments = new ArrayList<>();
				for(Enchantment en : item.getItemMeta().getEnchants().keySet()) {
					enchantments.add(en.getName().replace("_", " "));
				}
				// ArrayList.toString joins the names in brackets separated by comma and space, for
				// example "[DAMAGE ALL, FIRE ASPECT]".
				rawEnchants = enchantments.toString();
			} else
				rawEnchants = noEnch;
			// The configured name is matched case-insensitively against sixteen colour names, and
			// at most one can match. A match does two things: it prefixes the hover text with the
			// matching '&' code and picks the JSONColor used for the item name.
			if (enchColor.equalsIgnoreCase("dark_blue")) {
				rawEnchants="&1"+rawEnchants;
				Jcolor = JSONColor.DARK_BLUE;
			}
			if (enchColor.equalsIgnoreCase("blue")) {
				rawEnchants="&9"+rawEnchants;
				Jcolor = JSONColor.BLUE;
			}
			if (enchColor.equalsIgnoreCase("dark_aqua")) {
				rawEnchants="&3"+rawEnchants;
				Jcolor = JSONColor.DARK_AQUA;
			}
			if (enchColor.equalsIgnoreCase("aqua")) {
				rawEnchants="&b"+rawEnchants;
				Jcolor = JSONColor.AQUA;
			}
			if (enchColor.equalsIgnoreCase("dark_red")) {
				rawEnchants="&4"+rawEnchants;
				Jcolor = JSONColor.DARK_RED;
			}
			if (enchColor.equalsIgnoreCase("red")) {
				rawEnchants="&c"+rawEnchants;
				Jcolor = JSONColor.RED;
			}
			if (enchColor.equalsIgnoreCase("yellow")) {
				rawEnchants="&e"+rawEnchants;
				Jcolor = JSONColor.YELLOW;
			}
			if (enchColor.equalsIgnoreCase("gold")) {
				rawEnchants="&6"+rawEnchants;
				Jcolor = JSONColor.GOLD;
			}
			if (enchColor.equalsIgnoreCase("dark_green")) {
				rawEnchants="&2"+rawEnchants;
				Jcolor = JSONColor.DARK_GREEN;
			}
			if (enchColor.equalsIgnoreCase("green")) {
				rawEnchants="&a"+rawEnchants;
				Jcolor = JSONColor.GREEN;
			}
			if (enchColor.equalsIgnoreCase("dark_purple")) {
				rawEnchants="&5"+rawEnchants;
				Jcolor = JSONColor.DARK_PURPLE;
			}
			if (enchColor.equalsIgnoreCase("light_purple")) {
				rawEnchants="&d"+rawEnchants;
				Jcolor = JSONColor.LIGHT_PURPLE;
			}
			if (enchColor.equalsIgnoreCase("white")) {
				rawEnchants="&f"+rawEnchants;
				Jcolor = JSONColor.WHITE;
			}
			if (enchColor.equalsIgnoreCase("gray")) {
				rawEnchants="&7"+rawEnchants;
				Jcolor = JSONColor.GRAY;
			}
			if (enchColor.equalsIgnoreCase("dark_gray")) {
				rawEnchants="&8"+rawEnchants;
				Jcolor = JSONColor.DARK_GRAY;
			}
			if (enchColor.equalsIgnoreCase("black")) {
				rawEnchants="&0"+rawEnchants;
				Jcolor = JSONColor.BLACK;
			}
			// A colour name outside the list leaves the marker unchanged. That warns every online
			// player and the server log, then leaves the event untouched.
			if (Jcolor == JSONColor.UNDERLINE) {
				Bukkit.broadcastMessage(ChatColor.DARK_RED + "Incorrect color in Config!");
				Bukkit.getLogger().severe("Incorrect color in Config! Please use one of the pre-defined colors!");
				return;
			}
			if (c.contains("%item%")) {
				// A limit of -1 keeps a trailing empty piece, so parts[1] exists even when
				// %item% ends the template. Text after a second %item% is dropped.
				String[] parts = c.split("%item%", -1);
				// The two halves are translated separately because each becomes its own JSON text
				// part around the item name.
				String colored1 = ChatColor.translateAlternateColorCodes('&', parts[0]);
				String colored2 = ChatColor.translateAlternateColorCodes('&', parts[1]);
				// Nests three parts: the text before %item% carries the enchantment hover, its
				// extra is the coloured item name, and that part's extra is the text after %item%.
				String finalOut = new JSONChatBuilder().
						withText(colored1).
						withHoverEvent(HoverEventAction.SHOW_TEXT, ChatColor.translateAlternateColorCodes('&', rawEnchants)).
						withExtra(new JSONChatBuilder().
								withText(itemName).
								withColor(Jcolor).
								withExtra(new JSONChatBuilder().withText(colored2).builder()))
						.toString();
				JSONSender.SendAllJsonMessage(finalOut);
				// Clearing the death message stops the server from sending its own line next to
				// the JSON one.
				e.setDeathMessage(null);
				return;
			}
			// With no %item% placeholder, the weapon name and enchantments are not used at all.
			e.setDeathMessage(ChatColor.translateAlternateColorCodes('&', c));
		}
	}
	
	/**
	 * Handles player deaths with no player killer whose last damage came from an entity. The
	 * template's %mob% and %health% are filled from a mob from the lists below, and %vic% from the
	 * victim.
	 */
	@EventHandler
	public void onMobDeath(EntityDeathEvent e){
		if(e.getEntity() instanceof Player && e.getEntity().getKiller()==null){
			Player pl = (Player)e.getEntity();
			// The stored last damage cause tells what hit the player, since EntityDeathEvent
			// carries no damager itself.
			EntityDamageEvent lastDamage = pl.getLastDamageCause();
			if(!(lastDamage instanceof EntityDamageByEntityEvent)){
			return;
			} else {
				EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent) lastDamage;
				Entity ent = damageEvent.getDamager();
				String out = Core.fileManager.getmobMsg();
				String a = "";
				String b = null;
				// Damage dealt directly by a player keeps the server's default message.
				if (ent instanceof Player) {
					return;
				}
				// With PROJECTILE as the cause, the damager is taken to be the projectile, and the
				// text describes whoever shot it. A projectile is none of the mob types checked
				// later, so the shooter-based b is not overwritten.
				if(lastDamage.getCause().equals(DamageCause.PROJECTILE)) {
					Projectile proj = (Projectile) ent;
					// A shooter that is not a living entity fills in nothing, so b stays null.
					if (proj.getShooter() instanceof LivingEntity) {
						LivingEntity shooter = (LivingEntity) proj.getShooter();
						
						// Only blazes, skeletons and ghasts are recognised as shooters. The health
						// shown is the shooter's, not the projectile's.
						if(shooter instanceof Blaze) {
							if(shooter.getCustomName() != null) {
							a = out.replace("%mob%", shooter.getCustomName());
							} else
								a = out.replace("%mob%", shooter.getName());
							// Shortened to four characters like the killer's health, for example
							// 17.75 becomes "17.7".
							String rawHealth = shooter.getHealth()+""; 
							b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
						} 
						if(shooter instanceof Skeleton) {
							if(shooter.getCustomName() != null) {
							a = out.replace("%mob%", shooter.getCustomName());
							} else
								a = out.replace("%mob%", shooter.getName());
							String rawHealth = shooter.getHealth()+""; 
							b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
						} 
						if(shooter instanceof Ghast) {
							if(shooter.getCustomName() != null) {
							a = out.replace("%mob%", shooter.getCustomName());
							} else
								a = out.replace("%mob%", shooter.getName());
							String rawHealth = shooter.getHealth()+""; 
							b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
						}
					}
				}
				// These checks are independent ifs on the direct damager. For a magma cube both
				// the MagmaCube and Slime blocks run and produce the same text. A damager of none
				// of the listed types leaves b null, and the server's default message is kept.
				if(ent instanceof Zombie) {
					Zombie mob = (Zombie) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					// This is the mob's health when the player's death is handled, for example
					// "20.0" for an unhurt zombie.
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Skeleton) {
					Skeleton mob = (Skeleton) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Creeper) {
					Creeper mob = (Creeper) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Silverfish) {
					Silverfish mob = (Silverfish) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Enderman) {
					Enderman mob = (Enderman) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Blaze) {
					Blaze mob = (Blaze) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Spider) {
					Spider mob = (Spider) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof EnderDragon) {
					EnderDragon mob = (EnderDragon) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Ghast) {
					Ghast mob = (Ghast) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof IronGolem) {
					IronGolem mob = (IronGolem) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof MagmaCube) {
					MagmaCube mob = (MagmaCube) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Slime) {
					Slime mob = (Slime) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Witch) {
					Witch mob = (Witch) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Wither) {
					Wither mob = (Wither) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
				if(ent instanceof Wolf) {
					Wolf mob = (Wolf) ent;
					if(mob.getCustomName() != null) {
					a = out.replace("%mob%", mob.getCustomName());
					} else
						a = out.replace("%mob%", mob.getName());
					String rawHealth = mob.getHealth()+""; 
					b = a.replace("%health%", rawHealth.substring(0, Math.min(4, rawHealth.length())));
				} 
			// A null b means no listed mob matched, so the event is left as it was.
			if (b == null) {
				return;
			}
			// %vic% is filled last, after %mob% and %health%, and only then are the '&' colour
			// codes translated.
			String c = b.replace("%vic%",pl.getDisplayName());
			// The event is cast to PlayerDeathEvent to set the message. The instanceof Player
			// check above makes that the case for a player's death.
			String finalOut = ChatColor.translateAlternateColorCodes('&', c);
			((PlayerDeathEvent) e).setDeathMessage(finalOut);
			}
		}
	}	
	
	/**
	 * Handles player deaths with no player killer whose last damage did not come from an entity.
	 * Each known DamageCause maps to a fixed phrase that fills %reason% in the template.
	 */
	@EventHandler
	public void suicide (EntityDeathEvent e){
		// Runs alongside onMobDeath for the same event. The instanceof check below makes at most
		// one of the two go on; with no last damage cause neither does.
		if(e.getEntity() instanceof Player && e.getEntity().getKiller()==null){
			Player pl = (Player)e.getEntity();
			 EntityDamageEvent lastDamage = pl.getLastDamageCause();
			// A missing last damage cause or an entity cause is left to onMobDeath or to the
			// server, so the message is not written twice.
			if(lastDamage == null || lastDamage instanceof EntityDamageByEntityEvent){
				return;
			} else {
				// This template is filled with %reason% and %vic% only.
				String out = Core.fileManager.getperMsg();
				String a = null;
				// Causes not listed here leave a null, and the server's default message is kept.
				DamageCause cause = lastDamage.getCause();
				if (cause == DamageCause.BLOCK_EXPLOSION) {
					a = out.replace("%reason%", "was blown up");
				}
				if (cause == DamageCause.DROWNING) {
					a = out.replace("%reason%", "drowned");
				}
				if (cause == DamageCause.FALL) {
					a = out.replace("%reason%", "fell");
				}
				if (cause == DamageCause.CUSTOM) {
					a = out.replace("%reason%", "died");
				}
				if (cause == DamageCause.FALLING_BLOCK) {
					a = out.replace("%reason%", "was crushed by a block");
				}
				// FIRE and FIRE_TICK give the same phrase, so standing in fire and burning
				// afterwards read alike.
				if (cause == DamageCause.FIRE) {
					a = out.replace("%reason%", "burned");
				}
				if (cause == DamageCause.FIRE_TICK) {
					a = out.replace("%reason%", "burned");
				}
				if (cause == DamageCause.LAVA) {
					a = out.replace("%reason%", "went for a swim in lava");
				}
				if (cause == DamageCause.LIGHTNING) {
					a = out.replace("%reason%", "was struck by lightning");
				}
				if (cause == DamageCause.MAGIC) {
					a = out.replace("%reason%", "was murdered");
				}
				if (cause == DamageCause.MELTING) {
					a = out.replace("%reason%", "melted");
				}
				if (cause == DamageCause.POISON) {
					a = out.replace("%reason%", "was poisoned to death");
				}
				if (cause == DamageCause.STARVATION) {
					a = out.replace("%reason%", "starved");
				}
				if (cause == DamageCause.SUFFOCATION) {
					a = out.replace("%reason%", "suffocated");
				}
				if (cause == DamageCause.SUICIDE) {
					a = out.replace("%reason%", "committed suicide");
				}
				if (cause == DamageCause.THORNS) {
					a = out.replace("%reason%", "touched a few thorns");
				}
				if (cause == DamageCause.VOID) {
					a = out.replace("%reason%", "jumped into the void");
				  }
				// Any cause without a phrase keeps the server's default message.
				if (a == null) {
					return;
				}
				// The victim name goes in after the reason, so a reason phrase can never contain a
				// %vic% that gets replaced.
				String b = a.replace("%vic%", pl.getDisplayName());
				String finalOut = ChatColor.translateAlternateColorCodes('&', b);
				((PlayerDeathEvent) e).setDeathMessage(finalOut);
			}
		}
	}
}
