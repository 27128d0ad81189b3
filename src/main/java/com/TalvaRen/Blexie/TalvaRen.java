/*
 * Answers seven informational commands with text from the plugin config, plus an admin command
 * that reloads the config or prints a command list. onCommand picks a branch by command name,
 * checks that command's *_enabled flag and then the talvaren.use permission, and hands off to a
 * handler. Each handler reads its own message key and the shared prefix, converts '&' color codes
 * and sends the result. Every call reads the config again, so no state is kept between calls.
 */
package com.TalvaRen.Blexie;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class TalvaRen extends JavaPlugin {

	@Override
	public void onEnable() {

		// Writes the bundled config.yml only when no file exists yet, so a server's edited values
		// survive restarts.
		saveDefaultConfig();
		getLogger().info("TalvaRen enabled!");

	}

	@Override
	public void onDisable() {

		getLogger().info("TalvaRen disabled!");

	}

	/**
	 * The return value follows the Bukkit contract: true means handled, false makes Bukkit also
	 * send the usage text from plugin.yml. That is why permission denials, which return false,
	 * show both the red message and the usage line.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {

		//WEBSITE
		if (command.getName().equalsIgnoreCase("website")) {
			
			// getBoolean yields false for a missing key, so a flag absent from the config behaves
			// as disabled and sends disabled_message.
			if (getConfig().getBoolean("website_enabled")) {

				// The enabled flag is checked before permission, so a disabled command shows
				// disabled_message even to senders without talvaren.use.
				if (sender.hasPermission("talvaren.use")) {

					return handleWebsite(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}

			} else if (getConfig().getBoolean("website_enabled") == false) {

				// All seven disabled branches share this one disabled_message key. Its '&' codes
				// are converted, so for example "&cDisabled" is shown in red.
				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//FORUMS
		else if (command.getName().equalsIgnoreCase("forums")) {

			if (getConfig().getBoolean("forums_enabled")) {

				if (sender.hasPermission("talvaren.use")) {

					return handleForums(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}

			} else if (getConfig().getBoolean("forums_enabled") == false) {

				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//BUYSTORE
		else if (command.getName().equalsIgnoreCase("buystore"))  {

			if (getConfig().getBoolean("buystore_enabled")) {

				if (sender.hasPermission("talvaren.use")) {

					return handleBuystore(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}
			} else if (getConfig().getBoolean("buystore_enabled") == false) {

				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//SHOP
		else if (command.getName().equalsIgnoreCase("shop")) {

			if (getConfig().getBoolean("shop_enabled")) {

				if (sender.hasPermission("talvaren.use")) {

					return handleShop(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}
			} else if (getConfig().getBoolean("shop_enabled") == false) {

				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//MUTES
		else if (command.getName().equalsIgnoreCase("mutes")) {

			if (getConfig().getBoolean("mutes_enabled")) {

				if (sender.hasPermission("talvaren.use")) {

					return handleMutes(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}
			} else if (getConfig().getBoolean("mutes_enabled") == false) {

				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//BANS
		else if (command.getName().equalsIgnoreCase("bans")) {

			if (getConfig().getBoolean("bans_enabled")) {

				if (sender.hasPermission("talvaren.use")) {

					return handleBans(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}
			} else if (getConfig().getBoolean("bans_enabled") == false) {

				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//PUNISHMENTS
		else if (command.getName().equalsIgnoreCase("punishments")) {

			if (getConfig().getBoolean("punishments_enabled")) {

				if (sender.hasPermission("talvaren.use")) {

					return handlePunishments(sender);

				} else {

					sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
					return false;

				}
			} else if (getConfig().getBoolean("punishments_enabled") == false) {

				String str = (String) getConfig().get("disabled_message");
				str = ChatColor.translateAlternateColorCodes('&', str);

				sender.sendMessage(str);
				return true;

			}

		}

		//PLUGIN CONTROL
		else if (command.getName().equalsIgnoreCase("talvaren")) {

			// Reload and help both need talvaren.admin. talvaren.use is not enough.
			if (sender.hasPermission("talvaren.admin")) {

				// Testing for no arguments first keeps args[0] below from being read on an empty
				// array. It returns true, so no usage text follows the hint.
				if (args.length == 0) {

					sender.sendMessage(ChatColor.RED + "Invalid command. Do " + ChatColor.GREEN + "'/talvaren help'" + ChatColor.RED + " for help.");
					return true;

				}

				else if (args[0].equalsIgnoreCase("reload")) {

					// Replaces the in-memory config with the file's current contents. Because
					// every branch and handler calls getConfig() on each use, edited messages and
					// flags take effect on the next command without a restart.
					this.reloadConfig();
					sender.sendMessage(ChatColor.GREEN + "Configeration reloaded.");
					return true;

				} else if (args[0].equalsIgnoreCase("help")) {

					// The help list is fixed text and does not check the *_enabled flags, so
					// disabled commands are still listed.
					sender.sendMessage(ChatColor.GRAY + "------- " + ChatColor.RED + "TalvaRen " + ChatColor.GRAY + "------- "); 
					sender.sendMessage(ChatColor.GREEN + "- /website");
					sender.sendMessage(ChatColor.GREEN + "- /forums");
					sender.sendMessage(ChatColor.GREEN + "- /buystore");
					sender.sendMessage(ChatColor.GREEN + "- /shop");
					sender.sendMessage(ChatColor.GREEN + "- /mutes");
					sender.sendMessage(ChatColor.GREEN + "- /bans");
					sender.sendMessage(ChatColor.GREEN + "- /punishments");
					sender.sendMessage(ChatColor.GREEN + "- /talvaren help");
					sender.sendMessage(ChatColor.GREEN + "- /talvaren reload");
					sender.sendMessage(ChatColor.GRAY + "--------------------------- ");

					return true;

				} else {

					sender.sendMessage(ChatColor.RED + "Invalid command. Do " + ChatColor.GREEN + "'/talvaren help'" + ChatColor.RED + " for help.");
					// An unknown subcommand returns false, unlike the empty-argument case, so
					// Bukkit appends the usage text after the hint.
					return false;

				}

			} else {

				sender.sendMessage(ChatColor.RED + "You do not have permission for this command!");
				return false;

			}

		}

		//INVALID COMMAND
		else {

			// Any command name not matched above is left unhandled, and Bukkit shows its usage
			// text.
			return false;

		}

		return false;

	}

	/**
	 * Handlers share one pattern: read the message key, convert color codes, then add the optional
	 * prefix with no separator. For example, prefix "&7[Info] " and message "&aVisit us" are sent
	 * as gray "[Info] " followed by green "Visit us". The caller has already checked the enabled
	 * flag and the permission, and the handler always returns true.
	 */
	private boolean handleWebsite(CommandSender sender) {

		String str = (String) getConfig().get("website");
		str = ChatColor.translateAlternateColorCodes('&', str);


		String prefix = (String) getConfig().get("prefix");
		// A missing prefix key becomes an empty string, so the message is sent alone instead of
		// starting with the text "null".
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

	/**
	 * Same pattern as handleWebsite, reading the "forums" key.
	 */
	private boolean handleForums(CommandSender sender) {

		String str = (String) getConfig().get("forums");
		str = ChatColor.translateAlternateColorCodes('&', str);

		String prefix = (String) getConfig().get("prefix");
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

	/**
	 * Same pattern, reading the "buystore" key. It is gated by buystore_enabled in onCommand.
	 */
	private boolean handleBuystore(CommandSender sender) {

		String str = (String) getConfig().get("buystore");
		str = ChatColor.translateAlternateColorCodes('&', str);

		String prefix = (String) getConfig().get("prefix");
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

	/**
	 * Same pattern, reading the "shop" key. It is gated by shop_enabled in onCommand.
	 */
	private boolean handleShop(CommandSender sender) {

		String str = (String) getConfig().get("shop");
		str = ChatColor.translateAlternateColorCodes('&', str);

		String prefix = (String) getConfig().get("prefix");
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

	/**
	 * Same pattern, reading the "mutes" key. It is gated by mutes_enabled in onCommand.
	 */
	private boolean handleMutes(CommandSender sender) {

		String str = (String) getConfig().get("mutes");
		str = ChatColor.translateAlternateColorCodes('&', str);

		String prefix = (String) getConfig().get("prefix");
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

	/**
	 * Same pattern, reading the "bans" key. It is gated by bans_enabled in onCommand.
	 */
	private boolean handleBans(CommandSender sender) {

		String str = (String) getConfig().get("bans");
		str = ChatColor.translateAlternateColorCodes('&', str);

		String prefix = (String) getConfig().get("prefix");
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

	/**
	 * Same pattern, reading the "punishments" key. It is gated by punishments_enabled in
	 * onCommand.
	 */
	private boolean handlePunishments(CommandSender sender) {

		String str = (String) getConfig().get("punishments");
		str = ChatColor.translateAlternateColorCodes('&', str);

		String prefix = (String) getConfig().get("prefix");
		prefix = prefix == null ? "" : ChatColor.translateAlternateColorCodes('&', prefix);

		sender.sendMessage(prefix + str);
		return true;

	}

}
