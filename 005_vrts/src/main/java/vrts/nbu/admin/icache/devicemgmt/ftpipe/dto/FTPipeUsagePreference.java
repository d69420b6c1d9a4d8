/*
 * Models the four pipe usage choices as fixed shared instances, each pairing a stored keyword with
 * a localized display label. The constructor is private, so callers get an instance only through
 * the constants or by parsing a keyword with getUsagePreference. toString returns the keyword, not
 * the label.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import vrts.nbu.admin.icache.LocalizedConstants;

public class FTPipeUsagePreference {

	private static final String PREFERRED = "Preferred";
	private static final String ALWAYS = "Always";
	private static final String NEVER = "Never";
	private static final String FAIL = "FailIfNoFT";

	private String m_usagePref;
	private String m_displayString;

	public static final FTPipeUsagePreference PREFERRED_PREF =
		new FTPipeUsagePreference(PREFERRED, LocalizedConstants.LB_FT_Preferred);
	public static final FTPipeUsagePreference ALWAYS_PREF =
		new FTPipeUsagePreference(ALWAYS, LocalizedConstants.LB_FT_Always);
	public static final FTPipeUsagePreference FAIL_PREF =
		new FTPipeUsagePreference(FAIL, LocalizedConstants.LB_FT_Fail);
	public static final FTPipeUsagePreference NEVER_PREF =
		new FTPipeUsagePreference(NEVER, LocalizedConstants.LB_FT_Never);

	private FTPipeUsagePreference(String usagePreference, String displayString) {
		m_usagePref = usagePreference;
		m_displayString = displayString;
	}

	public String getUsagePreferenceDisplayString() {
		return m_displayString;
	}

	public String getUsagePreferenceString() {
		return m_usagePref;
	}

	/**
	 * Matches ignoring case, so "always" or "ALWAYS" both yield ALWAYS_PREF. Unmatched text such
	 * as "sometimes" falls back to PREFERRED_PREF, and a null argument throws
	 * NullPointerException.
	 */
	public static FTPipeUsagePreference getUsagePreference(String usagePreference) {
		if (usagePreference.equalsIgnoreCase(PREFERRED)) {
			return PREFERRED_PREF;
		}
		else if (usagePreference.equalsIgnoreCase(ALWAYS)) {
			return ALWAYS_PREF;
		}
		else if (usagePreference.equalsIgnoreCase(FAIL)) {
			return FAIL_PREF;
		}
		else if (usagePreference.equalsIgnoreCase(NEVER)) {
			return NEVER_PREF;
		}
		return PREFERRED_PREF;

	}

	public String toString() {
		return m_usagePref;
	}

	/**
	 * Compares the stored keywords case-sensitively; since only the four constants exist, this
	 * agrees with identity.
	 */
	public boolean equals(Object other) {
		boolean isEqual = (other == this);
		if (!isEqual) {
			if (other instanceof FTPipeUsagePreference) {
				FTPipeUsagePreference that = (FTPipeUsagePreference)other;
				isEqual = this.m_usagePref.equals(that.m_usagePref);
			}
		}
		return isEqual;
	}

}
