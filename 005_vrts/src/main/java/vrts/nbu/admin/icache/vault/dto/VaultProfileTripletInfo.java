/*
 * Holds vault and profile triplet data: a triplet list, vault names, a separate
 * tripletsForDefEject_ list and two hash tables. The fields are public and also reachable through
 * plain getters and setters.
 */
package vrts.nbu.admin.icache.vault.dto;

import java.util.Hashtable;

/**
 * Holds triplets information for vault and profile.
 */

public class VaultProfileTripletInfo {
	public String	triplets_[]		= null;
	public String	vaultNames_[]	= null;

	public String	tripletsForDefEject_[]	= null;
	/**
	 * Raw Hashtable, so keys and values are untyped Object and need casts when read.
	 */
	public Hashtable	tripletsHash_;
	public Hashtable	defEjectTripletsHash_;

	/**
	 * Every field starts null and none is filled here, so each must be set before a getter returns
	 * anything else.
	 */
	public VaultProfileTripletInfo() {
		tripletsForDefEject_ = null;
		defEjectTripletsHash_ = null;
	}

	public String[] getTriplets() {
		return triplets_;
	}

	public void setTriplets(final String[] triplets_) {
		this.triplets_ = triplets_;
	}

	public String[] getVaultNames() {
		return vaultNames_;
	}

	public void setVaultNames(final String[] vaultNames_) {
		this.vaultNames_ = vaultNames_;
	}

	public String[] getTripletsForDefEject() {
		return tripletsForDefEject_;
	}

	public void setTripletsForDefEject(final String[] tripletsForDefEject_) {
		this.tripletsForDefEject_ = tripletsForDefEject_;
	}

	public Hashtable getTripletsHash() {
		return tripletsHash_;
	}

	public void setTripletsHash(final Hashtable tripletsHash_) {
		this.tripletsHash_ = tripletsHash_;
	}

	public Hashtable getDefEjectTripletsHash() {
		return defEjectTripletsHash_;
	}

	public void setDefEjectTripletsHash(final Hashtable defEjectTripletsHash_) {
		this.defEjectTripletsHash_ = defEjectTripletsHash_;
	}
}
