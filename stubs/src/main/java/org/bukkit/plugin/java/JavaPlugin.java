package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for Bukkit's JavaPlugin: the plug-in's logger, and its config.yml in the data folder,
 * with the config.yml bundled in its jar as defaults.
 */
public abstract class JavaPlugin {

	private File dataFolder;
	private FileConfiguration config;

	// The stand-in server gives the data folder before onEnable.
	void init(File dataFolder) {

		this.dataFolder = dataFolder;

	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		return false;

	}

	public Logger getLogger() {

		return Logger.getLogger(dataFolder.getName());

	}

	// Keeps the values it loaded until reloadConfig reads the file again.
	public FileConfiguration getConfig() {

		if (config == null) {
			reloadConfig();
		}
		return config;

	}

	public void saveDefaultConfig() {

		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}

	}

	public void reloadConfig() {

		try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}

	}

}
