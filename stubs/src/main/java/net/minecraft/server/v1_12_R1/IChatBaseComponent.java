// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: a chat component, read from
// JSON text by ChatSerializer through the served gson package.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {

	/** The component as compact JSON. */
	String toJson();

	public static class ChatSerializer {

		/** Malformed JSON throws com.google.gson.JsonParseException. */
		public static IChatBaseComponent a(String json) {
			final JsonElement element = JsonParser.parseString(json);
			return () -> element.toString();
		}
	}
}
