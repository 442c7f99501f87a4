// Stand-in (stubs/): starts the stand-in server in the working folder. It ticks 20 times a second
// and reads console lines from standard input; besides the server's own lines, `wait TICKS` holds
// the next lines back for that many ticks, and `stop` (or the end of input) stops the server.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public final class Main {

	private Main() {
	}

	public static void main(String[] args) throws InterruptedException {
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		}, "Console reader");
		reader.setDaemon(true);
		CraftServer server = new CraftServer(System.out);
		server.start();
		reader.start();
		long waiting = 0;
		while (true) {
			long next = System.nanoTime() + 50_000_000L;
			while (waiting == 0 && !lines.isEmpty()) {
				String line = lines.poll().trim();
				if (line.equalsIgnoreCase("stop")) {
					server.stop();
					return;
				} else if (line.matches("(?i)wait \\d+")) {
					waiting = Long.parseLong(line.substring(5));
				} else {
					server.runLine(line);
				}
			}
			server.tick();
			waiting = Math.max(0, waiting - 1);
			Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
		}
	}
}
