// Stand-in of the Spigot API, since none is served here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	public FileConfiguration(File file) {
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				Map<String, Object> read = new Yaml().load(reader);
				if (read != null) {
					values.putAll(read);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * Top-level keys only; Bukkit also resolves dotted paths and default values.
	 */
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
}
