// Stand-in for Bukkit's JavaPlugin; config.yml holds "path: value" lines.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Properties;
import org.bukkit.Server;

public abstract class JavaPlugin {
	Server server;
	File file;
	final Properties config = new Properties();

	public abstract void onEnable();
	public abstract void onDisable();

	// called by the server; reads config.yml there
	public void initialize(Server server, File folder) throws IOException {
		this.server = server;
		file = new File(folder, "config.yml");
		// Loaded with Properties, so only flat "path: value" lines are read, not nested YAML as in
		// Bukkit.
		if (file.exists()) try (Reader in = new FileReader(file)) { config.load(in); }
	}

	public Server getServer() { return server; }
	public JavaPlugin getConfig() { return this; }
	public String getString(String path, String def) { return config.getProperty(path, def); }
	public void set(String path, Object value) { config.setProperty(path, String.valueOf(value)); }

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (PrintWriter out = new PrintWriter(file)) {
			for (String path : config.stringPropertyNames()) out.println(path + ": " + config.getProperty(path));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
