// Stand-in (stubs/) for net.minecraft.server of the build v1_12_R1: the entity behind a
// CraftEntity. It keeps the flags that NBT reads and writes (Silent, NoGravity, NoAI), noclip and
// invisibility; the stand-in server prints them with each spawned entity.
package net.minecraft.server.v1_12_R1;

public class Entity {

	public boolean noclip;
	private boolean silent;
	private boolean noGravity;
	private boolean noAI;
	private boolean invisible;

	/** Writes the entity's flags into the compound. */
	public boolean c(NBTTagCompound compound) {
		compound.setBoolean("Silent", silent);
		compound.setBoolean("NoGravity", noGravity);
		compound.setBoolean("NoAI", noAI);
		return true;
	}

	/** Reads the entity's flags from the compound. */
	public void f(NBTTagCompound compound) {
		silent = compound.getBoolean("Silent");
		noGravity = compound.getBoolean("NoGravity");
		noAI = compound.getBoolean("NoAI");
	}

	public boolean isSilent() {
		return silent;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isNoAI() {
		return noAI;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}
}
