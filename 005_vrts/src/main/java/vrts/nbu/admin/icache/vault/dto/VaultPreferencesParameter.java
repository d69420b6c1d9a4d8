/*
 * Groups global Vault preference values into one mutable object, with a getter and setter for
 * each. These are the notification and eject-notification emails, aliases, a retention map, report
 * settings, a sort flag, a day count and a last-modified time. It does no checks or conversions.
 */
package vrts.nbu.admin.icache.vault.dto;

public class VaultPreferencesParameter {

	private String		notificationEmail;
	private String		ejectNotificationEmail;
	private String[]	aliases;
	private int[]		retentionmap;
	/**
	 * Holds ReportInfo wrappers rather than raw Report records.
	 */
	private ReportInfo	rptInfo[];
	private boolean		sort;
	private int			days;
	private long		lastModTime;

	/**
	 * Stores every argument as given; the arrays are kept by reference, so later changes the
	 * caller makes to them show through the getters.
	 */
	public VaultPreferencesParameter(final String notificationEmail, final String ejectNotificationEmail,
			final String[] aliases, final int[] retentionmap, final ReportInfo[] rptInfo, final boolean sort,
			final int days, final long lastModTime) {
		this.notificationEmail = notificationEmail;
		this.ejectNotificationEmail = ejectNotificationEmail;
		this.aliases = aliases;
		this.retentionmap = retentionmap;
		this.rptInfo = rptInfo;
		this.sort = sort;
		this.days = days;
		this.lastModTime = lastModTime;
	}

	public String getNotificationEmail() {
		return notificationEmail;
	}

	public void setNotificationEmail(final String notificationEmail) {
		this.notificationEmail = notificationEmail;
	}

	public String getEjectNotificationEmail() {
		return ejectNotificationEmail;
	}

	public void setEjectNotificationEmail(final String ejectNotificationEmail) {
		this.ejectNotificationEmail = ejectNotificationEmail;
	}

	/**
	 * getAliases, getRetentionmap and getRptInfo hand back the stored arrays themselves, not
	 * copies.
	 */
	public String[] getAliases() {
		return aliases;
	}

	public void setAliases(final String[] aliases) {
		this.aliases = aliases;
	}

	public int[] getRetentionmap() {
		return retentionmap;
	}

	public void setRetentionmap(final int[] retentionmap) {
		this.retentionmap = retentionmap;
	}

	public ReportInfo[] getRptInfo() {
		return rptInfo;
	}

	public void setRptInfo(final ReportInfo[] rptInfo) {
		this.rptInfo = rptInfo;
	}

	public boolean isSort() {
		return sort;
	}

	public void setSort(final boolean sort) {
		this.sort = sort;
	}

	public int getDays() {
		return days;
	}

	public void setDays(final int days) {
		this.days = days;
	}

	public long getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(final long lastModTime) {
		this.lastModTime = lastModTime;
	}
}
