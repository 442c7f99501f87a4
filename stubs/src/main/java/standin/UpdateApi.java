// Stand-in (stubs/): a small working replacement for the resource site's update API, which the
// plugin asks for the latest version of its project. The latest version is the system property
// update.latest when a run sets it (an empty one gives an empty answer, as for an unknown project),
// else the version of the plugin that the server loaded.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class UpdateApi {

	private UpdateApi() {
	}

	static String latest() {
		Plugin[] plugins = Bukkit.getPluginManager().getPlugins();
		return System.getProperty("update.latest", plugins.length > 0 ? plugins[0].getDescription().getVersion() : "");
	}

	/** True when version is older than the latest, comparing the dotted parts as numbers. */
	static boolean isOlder(String version) {
		String[] ours = version.split("\\.");
		String[] latest = latest().split("\\.");
		for (int i = 0; i < Math.max(ours.length, latest.length); i++) {
			int difference = number(ours, i) - number(latest, i);
			if (difference != 0) {
				return difference < 0;
			}
		}
		return false;
	}

	private static int number(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
