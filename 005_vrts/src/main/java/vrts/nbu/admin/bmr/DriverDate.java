/*
 * Wraps a package date so the driver table sorts it chronologically and shows it in the format
 * from ResourceTranslator.
 */
package vrts.nbu.admin.bmr;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import vrts.shared.utilities.ResourceTranslator;

// -------------------------------------------------------------------------
// DriverDate
//
// This is an object wrapper we use in the DriverPackagesTableModel
//
// -------------------------------------------------------------------------

class DriverDate implements Comparable {

	Date date;

	/**
	 * The argument is milliseconds since the epoch.
	 */
	public DriverDate(long longDate) {
		date = new Date(longDate);
	}

	public Date getDate() {
		return date;
	}

	public int compareTo(DriverDate anotherDate) {
		return date.compareTo(anotherDate.getDate());
	}

	/**
	 * The raw Comparable entry point casts its argument and delegates to the typed compareTo.
	 */
	public int compareTo(Object obj) {
		return this.compareTo((DriverDate) obj);
	}

	public String toString() {
		return ResourceTranslator.formatDate(date);
	}

	/**
	 * A parse failure is swallowed and leaves date null.
	 */
	public DriverDate(String dateString) {
		Calendar cal = null;
		try {
			cal = ResourceTranslator.parseDate(dateString.trim());
		} catch(ParseException e) { }

		if (null != cal)
			date = cal.getTime();
		else
			date = null;
	}



}
