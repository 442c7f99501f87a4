// Stand-in (stubs/) for net.minecraft.server of the build v1_9_R2, compile-only: it lets the
// plugin's v1_9_R2 helpers compile; the stand-in server runs as v1_12_R1.
package net.minecraft.server.v1_9_R2;

public interface IChatBaseComponent {

	public static class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			throw new UnsupportedOperationException("v1_9_R2 runs only on its own server");
		}
	}
}
