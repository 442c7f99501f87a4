// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: a packet.
package net.minecraft.server.v1_12_R1;

public interface Packet<T> {
}
