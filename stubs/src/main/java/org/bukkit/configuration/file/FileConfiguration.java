package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file, where a key that the
 * file lacks reads the bundled defaults.
 */
public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {

		try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
			this.values = load(in);
		}
		this.defaults = load(defaults);

	}

	private static Map<String, Object> load(InputStream in) {

		Map<String, Object> map = new Yaml().load(in);
		return map == null ? Map.of() : map;

	}

	public Object get(String path) {

		return values.containsKey(path) ? values.get(path) : defaults.get(path);

	}

	public boolean getBoolean(String path) {

		return Boolean.TRUE.equals(get(path));

	}

}
