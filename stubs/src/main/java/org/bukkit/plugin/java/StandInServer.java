package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

/**
 * Stands in for a Bukkit server: loads the plug-in that plugin.yml names, then hands it commands
 * typed one a line, from a sender that holds the permissions given as the program's arguments.
 */
public class StandInServer implements CommandSender {

	private final Set<String> permissions;
	private final PrintStream out;
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;
	private final String prefix;

	@SuppressWarnings("unchecked")
	public StandInServer(File pluginsFolder, Set<String> permissions, PrintStream out) throws Exception {

		this.permissions = permissions;
		this.out = out;
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		prefix = ((String) description.get("name")).toLowerCase() + ":";
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();

	}

	public static void main(String[] args) throws Exception {

		StandInServer server = new StandInServer(new File("plugins"), Set.of(args), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.dispatch(line);
		}
		server.close();

	}

	// A leading '/' is optional; the first word is the label, which may carry the plug-in's name as a
	// prefix (/talvaren:website), and the rest are the args.
	public void dispatch(String line) {

		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String name = words[0].toLowerCase();
		if (name.startsWith(prefix)) {
			name = name.substring(prefix.length());
		}
		Map<String, Object> command = commands.get(name);
		if (command == null) {
			sendMessage("Unknown command.");
		} else if (!plugin.onCommand(this, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sendMessage(((String) command.get("usage")).replace("<command>", words[0]));
		}

	}

	public void close() {

		plugin.onDisable();

	}

	@Override
	public void sendMessage(String message) {

		out.println(message);

	}

	@Override
	public boolean hasPermission(String name) {

		return permissions.contains(name);

	}

}
