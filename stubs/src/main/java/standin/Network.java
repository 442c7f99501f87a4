// Stand-in (stubs/): the network as the stand-in server sees it. Nothing leaves this machine: an
// http or https URL that a replacement here answers gets its answer, and any other fails as with
// no network.
package standin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Network extends URLStreamHandler {

	private static boolean installed;

	/** Routes every http and https URL of this JVM here; the first call does it. */
	public static synchronized void install() {
		if (!installed) {
			final Network network = new Network();
			URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") || protocol.equals("https") ? network : null);
			installed = true;
		}
	}

	/** The replacement's answer to the URL, or null when no replacement serves it. */
	static String answer(URL url) {
		Map<String, String> query = new HashMap<>();
		for (String pair : String.valueOf(url.getQuery()).split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], parts.length > 1 ? parts[1] : "");
		}
		if (url.getHost().equals("api.spigotmc.org") && url.getPath().equals("/legacy/update.php")) {
			return UpdateApi.latest();
		}
		if (url.getHost().equals("api.telemetry.example") && url.getPath().equals("/plugins/log")) {
			return TelemetryEndpoint.answer(query);
		}
		return null;
	}

	@Override
	protected URLConnection openConnection(final URL url) {
		return new URLConnection(url) {
			@Override
			public void connect() {
			}

			@Override
			public InputStream getInputStream() throws IOException {
				String answer = answer(url);
				if (answer == null) {
					throw new UnknownHostException(url.getHost());
				}
				return new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8));
			}
		};
	}
}
