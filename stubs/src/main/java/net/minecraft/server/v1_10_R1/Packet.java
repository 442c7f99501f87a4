// Stand-in (stubs/) for net.minecraft.server of the build v1_10_R1, compile-only: it lets the
// plugin's v1_10_R1 helpers compile; the stand-in server runs as v1_12_R1.
package net.minecraft.server.v1_10_R1;

public interface Packet<T> {
}
