// Stand-in (stubs/): a small working replacement for the telemetry endpoint that the plugin reports
// to. A report without id and key gets a new "id,key" (a six-digit id and a 128-character key);
// one with a key and no id gets a six-digit id; one with an id and key that it issued gets SUCCESS,
// or UPDATE when its version is older than the update API's latest. It keeps what it issued for as
// long as the stand-in runs.
package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class TelemetryEndpoint {

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random random = new SecureRandom();
	private static final Map<String, String> keys = new HashMap<>();

	private TelemetryEndpoint() {
	}

	static synchronized String answer(Map<String, String> report) {
		String id = report.get("id");
		String key = report.get("key");
		if (id != null && key != null && key.equals(keys.get(id))) {
			return UpdateApi.isOlder(String.valueOf(report.get("version"))) ? "UPDATE" : "SUCCESS";
		}
		if (key != null && id == null) {
			return newId(key);
		}
		StringBuilder newKey = new StringBuilder();
		while (newKey.length() < 128) {
			newKey.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		}
		return newId(newKey.toString()) + "," + newKey;
	}

	private static String newId(String key) {
		String id;
		do {
			id = String.valueOf(100000 + random.nextInt(900000));
		} while (keys.containsKey(id));
		keys.put(id, key);
		return id;
	}
}
