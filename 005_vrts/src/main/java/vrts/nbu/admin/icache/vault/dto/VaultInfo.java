/*
 * Wraps a Vault VaultData record together with the VaultRobotInfo it belongs to and exposes its
 * fields through getters. Identity is by the vault's key id: equals compares ids only. resetValues
 * swaps both the data and the parent in place, so existing references to this object see the new
 * values.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.VaultData;

import vrts.shared.utilities.framework.BaseInfo;

public class VaultInfo extends BaseInfo {

	private VaultRobotInfo	parent_		= null;
	private VaultData		vaultData_	= null;

	/**
	 * Constructor to create VaultInfo object
	 *
	 */
	public VaultInfo(final VaultData vaultData, final VaultRobotInfo vaultRobotInfo) {
		vaultData_ = vaultData;
		parent_ = vaultRobotInfo;
	}

	public int getVaultID() {
		return vaultData_.key.id;
	}

	public String getVaultName() {
		return vaultData_.key.name;
	}

	public String getVaultVendor() {
		return vaultData_.vlt_vendor;
	}

	/**
	 * Returns slot_offset as decimal text, so 100 becomes "100".
	 */
	public String getVaultSeed() {
		return Integer.toString(vaultData_.slot_offset);
	}

	public String getRobotVolumeGroup() {
		return vaultData_.rbt_vol_grp;
	}

	public String getOffsiteVolumeGroup() {
		return vaultData_.offsite_vol_grp;
	}

	public String getCustomerID() {
		return vaultData_.cust_id;
	}

	public boolean useContainers() {
		return vaultData_.use_containers;
	}

	/**
	 * Returns the record's own array, so a caller's edits change the wrapped data;
	 * getRetentionMaps behaves the same way.
	 */
	public String[] getMAPs() {
		return vaultData_.map_list;
	}

	public int[] getRetentionMaps() {
		return vaultData_.retention_map;
	}

	public VaultRobotInfo getParent() {
		return parent_;
	}

	public VaultData getVaultData() {
		return vaultData_;
	}

	public void resetValues(final VaultData ivd, final VaultRobotInfo parent) {
		vaultData_ = ivd;
		parent_ = parent;
	}

	@Override
	public boolean equals(final Object info) {
		// Two instances are equal when their key ids match, whatever their names or parents. The
		// argument is cast without a type check, so a non-VaultInfo throws ClassCastException and
		// null throws NullPointerException.
		final VaultInfo vinfo = (VaultInfo) info;
		if (vaultData_.key.id == vinfo.getVaultID())
			return true;
		return false;
	}

	@Override
	public String toString() {
		return getVaultName();
	}

	@Override
	public String getKey() {
		return null;
	}
}
