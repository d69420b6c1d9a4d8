/*
 * Base for device allocation records, holding the name and the allocation host. Subclasses get
 * static helpers that split a line into fields and convert them, plus two debug writers that share
 * a prefix.
 */
package vrts.nbu.admin.icache.common.dto;

import java.util.Date;
import java.util.StringTokenizer;

import vrts.shared.admin.DeviceMonitorMgmtConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

public abstract class DeviceAllocationInfo implements DeviceMonitorMgmtConstants {

	protected String name_;
	protected String daHost_;

	public String getName() {
		return this.name_;
	}

	public String getDAHost() {
		return this.daHost_;
	}

	/**
	 * Treats s as seconds since the epoch and multiplies by 1000 for Date, so "60" becomes 60000
	 * ms. Blank, "0" and non-numeric input all give "".
	 */
	protected static String parseDate(String s) {
		if (SharedUtil.isBlank(s)) {
			return "";
		}
		String fmtStr = null;

		try {
			long unixDate = Long.parseLong(s) * 1000;
			if (unixDate == 0) {
				return "";
			}
			Date date = new Date(unixDate);
			fmtStr = ResourceTranslator.formatDateTime(date);
			return fmtStr;
		} catch (NumberFormatException e) {
			Debug
					.println("parseDate(" + s
							+ "): ERROR - unable to extract date/time from unix time");
			return "";
		}
	}

	/**
	 * Accepts only "1" or "0". A value such as "2" throws the generic Exception, while non-numeric
	 * text throws NumberFormatException from Integer.parseInt.
	 */
	protected static boolean getBoolean10(String s) throws Exception {
		if (SharedUtil.isBlank(s)) {
			throw new Exception("Null/empty boolean field");
		}
		int i = Integer.parseInt(s);
		if (i != 1 && i != 0) {
			throw new Exception("Not a boolean field: " + s);
		}
		return (i == 1) ? true : false;
	}

	/**
	 * For a non-blank line, always returns exactly nfields slots: extra tokens are dropped and
	 * missing ones stay null, so "A B" with nfields 3 gives {A, B, null}. A blank line gives null.
	 */
	protected static String[] tokenize(String line, int nfields) {
		if (SharedUtil.isBlank(line)) {
			return null;
		}
		String[] tokens = new String[nfields];
		StringTokenizer stok = new StringTokenizer(line);
		for (int field = 0; stok.hasMoreElements() && field < nfields; field++) {
			tokens[field] = stok.nextToken();
		}
		return tokens;
	}

	/**
	 * Any failure, including null input, becomes a plain Exception that drops the original
	 * message.
	 */
	protected int parseInt(String s) throws Exception {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			throw new Exception("Unparseable int field");
		}
	}

	/**
	 * errorPrint and debugPrint differ only in the level passed to Debug.println.
	 */
	protected void errorPrint(String msg) {
		Debug.println(4, "DMTR.DeviceAllocationInfo.java-> " + msg, true);
	}

	protected void debugPrint(String msg) {
		Debug.println(8, "DMTR.DeviceAllocationInfo.java-> " + msg, true);
	}

	public void setDaHost(String daHost) {
		daHost_ = daHost;
	}

	public void setName(String name) {
		this.name_ = name;
	}

}
