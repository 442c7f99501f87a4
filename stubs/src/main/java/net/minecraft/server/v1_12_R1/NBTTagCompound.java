// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: an NBT compound of named
// values; a boolean is kept as a byte, as in NBT.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

	private final Map<String, Byte> map = new HashMap<>();

	public void setBoolean(String key, boolean value) {
		map.put(key, (byte) (value ? 1 : 0));
	}

	public boolean getBoolean(String key) {
		Byte value = map.get(key);
		return value != null && value != 0;
	}
}
