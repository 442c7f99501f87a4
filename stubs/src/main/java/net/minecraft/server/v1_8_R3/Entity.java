// Stand-in (stubs/) for net.minecraft.server of the build v1_8_R3, compile-only: it lets the
// plugin's v1_8_R3 helpers compile; the stand-in server runs as v1_12_R1.
package net.minecraft.server.v1_8_R3;

public class Entity {

	public boolean noclip;

	public boolean c(NBTTagCompound compound) {
		throw new UnsupportedOperationException("v1_8_R3 runs only on its own server");
	}

	public void f(NBTTagCompound compound) {
		throw new UnsupportedOperationException("v1_8_R3 runs only on its own server");
	}
}
