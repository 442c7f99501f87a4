// Stand-in (stubs/) for net.minecraft.server of the build v1_9_R1, compile-only: it lets the
// plugin's v1_9_R1 helpers compile; the stand-in server runs as v1_12_R1.
package net.minecraft.server.v1_9_R1;

public class Entity {

	public boolean noclip;

	public boolean c(NBTTagCompound compound) {
		throw new UnsupportedOperationException("v1_9_R1 runs only on its own server");
	}

	public void f(NBTTagCompound compound) {
		throw new UnsupportedOperationException("v1_9_R1 runs only on its own server");
	}
}
