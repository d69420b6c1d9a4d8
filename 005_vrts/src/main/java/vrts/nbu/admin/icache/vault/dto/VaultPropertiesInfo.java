/*
 * Wraps the global Vault preferences record taken from a GlobalPreferencesHolder and exposes its
 * fields. getReportInfo lazily wraps the record's report sequence in ReportInfo objects.
 * resetValues replaces the wrapped record in place.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.GlobalPreferencesHolder;
import Veritas.NetBackup.Vault.Report;

import vrts.shared.utilities.framework.BaseInfo;

public class VaultPropertiesInfo extends BaseInfo {
	private GlobalPreferences	vaultProperties_	= null;
	private ReportInfo[]		reportInfo_			= null;

	/**
	 * Constructor to create VaultPropertiesInfo object
	 *
	 */
	public VaultPropertiesInfo(final GlobalPreferencesHolder ogp) {
		// Reads the holder's value once; later changes to the holder are not seen.
		vaultProperties_ = ogp.value;
	}

	public GlobalPreferences getVaultPropertiesData() {
		return vaultProperties_;
	}

	public String getNotificationEmailAddress() {
		return vaultProperties_.notification_email;
	}

	public String getEjectNotificationEmailAddress() {
		return vaultProperties_.eject_notification_email;
	}

	public String[] getAliases() {
		return vaultProperties_.aliases_list;
	}

	public int[] getMAPS() {
		return vaultProperties_.retention_map;
	}

	public int getLookBackDays() {
		return vaultProperties_.mgo_img_slct_days;
	}

	public boolean isEjectSortByDate() {
		return vaultProperties_.sort_on_expiry_date;
	}

	public void resetValues(final GlobalPreferences igp) {
		vaultProperties_ = igp;
	}

	public ReportInfo[] getReportInfo() {

		// Wrappers are built on the first call and kept. resetValues does not touch this cache, so
		// after a reset this still returns wrappers of the earlier record's reports. An empty
		// rpt_seq yields an empty array.
		if (reportInfo_ == null) {
			final Report rpt[] = vaultProperties_.rpt_seq;
			final int len = rpt.length;

			reportInfo_ = new ReportInfo[len];
			for (int i = 0; i < len; i++)
				reportInfo_[i] = new ReportInfo(rpt[i]);
		}
		return reportInfo_;
	}

	@Override
	public String getKey() {
		return null;
	}
}
