/*
 * Tests TalvaRen end to end: each test builds a StandInServer over a JUnit temporary plugins
 * folder with a chosen permission set, dispatches command lines, and compares the printed lines.
 * run clears the shared buffer before each dispatch, so only that command's output is compared.
 * writeConfig puts TalvaRen/config.yml in place before start, so the plugin finds an admin's file
 * instead of copying the bundled one.
 */
package com.TalvaRen.Blexie;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Each test loads TalvaRen by its plugin.yml on the stand-in server, in a temporary plugins folder.
 */
class TalvaRenTest {

	private static final String NO_PERMISSION = "\u00A7cYou do not have permission for this command!";
	private static final String INVALID = "\u00A7cInvalid command. Do \u00A7a'/talvaren help'\u00A7c for help.";

	@TempDir
	File plugins;

	/**
	 * JUnit makes a new test instance per test, so each test gets a fresh buffer, and every server
	 * a test starts prints into it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private StandInServer start(String... permissions) throws Exception {

		// Autoflush and UTF-8 keep the section sign intact when the buffer is decoded in run.
		return new StandInServer(plugins, Set.of(permissions), new PrintStream(out, true, UTF_8));

	}

	private List<String> run(StandInServer server, String line) {

		out.reset();
		server.dispatch(line);
		return out.toString(UTF_8).lines().toList();

	}

	private Path config() {

		return plugins.toPath().resolve("TalvaRen/config.yml");

	}

	private void writeConfig(String text) throws IOException {

		Files.createDirectories(config().getParent());
		Files.writeString(config(), text);

	}

	private static String colour(String text) {

		// Replaces every '&', so it matches the server's translation only for strings where each
		// '&' precedes a colour code, as in these tests.
		return text.replace('&', '\u00A7');

	}

	@Test
	void helpListsEveryCommand() throws Exception {

		assertEquals(List.of("\u00A77------- \u00A7cTalvaRen \u00A77------- ", "\u00A7a- /website", "\u00A7a- /forums",
				"\u00A7a- /buystore", "\u00A7a- /shop", "\u00A7a- /mutes", "\u00A7a- /bans", "\u00A7a- /punishments",
				"\u00A7a- /talvaren help", "\u00A7a- /talvaren reload", "\u00A77--------------------------- "),
				run(start("talvaren.admin"), "/talvaren help"));

	}

	@Test
	void talvarenErrors() throws Exception {

		StandInServer admin = start("talvaren.admin");
		assertEquals(List.of(INVALID), run(admin, "/talvaren"));
		// An unknown subcommand makes onCommand return false, so the server appends the usage line
		// after the plugin's own message.
		assertEquals(List.of(INVALID, "/talvaren <help|reload>"), run(admin, "/talvaren foo"));
		// talvaren.use alone lacks talvaren.admin, so help is refused.
		assertEquals(List.of(NO_PERMISSION, "/talvaren <help|reload>"), run(start("talvaren.use"), "/talvaren help"));

	}

	@Test
	void infoCommandsSendPrefixedBundledLines() throws Exception {

		Map<String, Object> bundled;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			bundled = new Yaml().load(in);
		}
		StandInServer server = start("talvaren.use");
		for (String name : List.of("website", "forums", "buystore", "shop", "mutes", "bans", "punishments")) {
			// Each info command sends its bundled value behind "&7[Info] ", e.g. website gives
			// "§7[Info] " plus the bundled website text.
			List<String> line = List.of(colour("&7[Info] " + bundled.get(name)));
			assertEquals(line, run(server, "/" + name));
			// The server strips the "talvaren:" prefix, so the prefixed label must behave the
			// same.
			assertEquals(line, run(server, "/talvaren:" + name));
		}

	}

	@Test
	void firstEnableWritesBundledConfigAndKeepsAnAdminsFile() throws Exception {

		// Enabling with no permissions and closing is enough to copy the bundled config into the
		// empty folder.
		start().close();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(config()));
		}

		writeConfig("website: '&bOurs'\n");
		StandInServer server = start("talvaren.use");
		// An existing file is left byte for byte as the admin wrote it.
		assertEquals("website: '&bOurs'\n", Files.readString(config()));
		assertEquals(List.of(colour("&7[Info] &bOurs")), run(server, "/website"));

	}

	@Test
	void disabledCommandSendsDisabledMessageWithoutPermission() throws Exception {

		writeConfig("shop_enabled: false\ndisabled_message: '&cShop is off'\n");
		// The disabled message is sent before any permission check, since this sender holds none.
		assertEquals(List.of(colour("&cShop is off")), run(start(), "/shop"));

	}

	@Test
	void infoCommandWithoutPermissionSendsUsage() throws Exception {

		assertEquals(List.of(NO_PERMISSION, "/bans"), run(start(), "/bans"));

	}

	@Test
	void reloadShowsEditedConfig() throws Exception {

		StandInServer server = start("talvaren.use", "talvaren.admin");
		List<String> old = run(server, "/website");
		writeConfig("website: '&bNew'\n");
		// The edit is not seen yet because the loaded config is kept until reload.
		assertEquals(old, run(server, "/website"));
		assertEquals(List.of("\u00A7aConfigeration reloaded."), run(server, "/talvaren reload"));
		assertEquals(List.of(colour("&7[Info] &bNew")), run(server, "/website"));

	}

}
