package vrts.nbu.admin.policymgmt.util;

import java.util.Locale;

/** A collection of NB settings for AUI (i18n/l10n settings) **/
public class JNBSchedUILocalization {
    private final static String defResLocation = "vrts.calendar.resources";
    private final static String defResBaseName = "SchedUI";

    /** Set the locale. This defaults to the system default locale. **/
	public void setLocale(Locale l){
		// A null locale means the system default locale.
		if(l == null) locale = Locale.getDefault();
		else locale = l;
	}
	/** Get the locale **/
	public Locale getLocale(){return locale;}

	/** Set the Resources location. This defaults to vrts.calendar.resources.  **/
	public void setResourceBundleLocation(String pkgname){
		// Null restores the default location. Any other value is kept after trimming, so a blank
		// name becomes an empty string.
		if(pkgname == null) resLocation = defResLocation;
		else resLocation = pkgname.trim();
	}
	/** Get the Resources location **/
	public String getResourceBundleLocation(){return resLocation;}

	/** Set the basename of the Resources. This defaults to SchedUI. **/
	public void setResourceBundleName(String resname){
		// Null or blank restores the default base name.
		if(resname == null || resname.trim().equals(""))
			resBaseName = defResBaseName;
		else
			resBaseName = resname.trim();
	}
	/** Get the basename of the Resources**/
	public String getResourceBundleName(){return resBaseName;}

    /**
     * These fields are static, so every instance shares them. A setter called on one instance
     * changes the values seen by all.
     */
    private static Locale locale = Locale.getDefault();
    private static String resLocation = defResLocation;
    private static String resBaseName = defResBaseName;

}
