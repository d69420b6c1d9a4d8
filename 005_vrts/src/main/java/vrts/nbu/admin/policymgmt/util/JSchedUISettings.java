/*
 * Holds shared static UI settings for the scheduling views: the allowed date range, fonts taken
 * from the look-and-feel label font, an image directory, and helpers that load images from the
 * system class path. InitializeUISettings must run before FONT or CAL_FONT are used, because both
 * stay null until then, and the date dialog calls it at launch. InitializeCalendarUI then applies
 * the fonts, date limits, border highlighting and localized day, month and quarter names to a
 * calendar widget.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class 	JSchedUISettings {

    /**
     * GregorianCalendar months are zero-based, so 6 is the seventh month and 11 the twelfth. The
     * same bounds are applied to both the dialog's spinner and the calendar.
     */
    public final static Date DATE_LOW = (new GregorianCalendar(1970, 6, 1)).getTime();
    public final static Date DATE_HIGH = (new GregorianCalendar(2037, 11, 31)).getTime();    

    // fonts
	public static int FONT_SIZE = 12;
	public static int CALENDAR_FONT_SIZE = 10;

    public static Font FONT = null;
	public static Font CAL_FONT = null;
	
	public static String IMAGE_DIR = null;
	
	/**
	 * Can be called repeatedly, and the directory and both fonts are recomputed on every call. The
	 * size adjustment for the OS is checked only while a font is still null, which is only on the
	 * first call.
	 */
	public static void InitializeUISettings() {

		IMAGE_DIR = LocalizedString.IMAGE_DIRECTORY.trim();
		// Guarantees a trailing slash so that file names can be appended directly. For example,
		// "images" becomes "images/".
		if (!IMAGE_DIR.endsWith("/"))
			IMAGE_DIR = IMAGE_DIR.concat("/");
		
		if ((FONT == null) || (CAL_FONT == null)) {
			String	os = (System.getProperty("os.name")).toLowerCase();
			
			// Matches any lowercased OS name that contains both "hp" and "ux" anywhere in it.
			if (os.indexOf("hp") >= 0 && os.indexOf("ux") >= 0) {
				FONT_SIZE = 9;
				CALENDAR_FONT_SIZE = 8;
			}
		}
		
		UIDefaults defaults = UIManager.getDefaults();
		
		FONT = defaults.getFont("Label.font");
		// The calendar font keeps the label font's face but is plain and uses CALENDAR_FONT_SIZE,
		// so any change to that size must happen before this line.
		CAL_FONT = new Font(FONT.getFontName(), Font.PLAIN,
												CALENDAR_FONT_SIZE);
	}
	
	// set calendar ui color, etc
	public static void InitializeCalendarUI(final JPVCalendar calendar)	{
		
		calendar.setBorderStyle(25);
		calendar.setSundayColor(calendar.getForeground());
		calendar.setDOWFont(CAL_FONT);
		calendar.setListFont(CAL_FONT);
		calendar.setFont(CAL_FONT);
		calendar.setText3D(0, 0);
		calendar.setMonthYearFont(CAL_FONT);
		calendar.setLowerLimit(JSchedUISettings.DATE_LOW);
		calendar.setUpperLimit(JSchedUISettings.DATE_HIGH);
		calendar.setCurrentDateButton(false);
		
		calendar.addActionListener(
			new ActionListener() {
				public void actionPerformed(
						ActionEvent ev) {

					JPVCalendar	cal = (JPVCalendar)ev.getSource();

					// highlight or clear the border depending on the event modifiers
					int	iMod = ev.getModifiers();
					// Modifiers are compared for exact equality, so an event carrying any other
					// combination leaves the border as it is.
					if (iMod == 1073741824)	{
						Color	c = UIManager.getColor(
												"activeCaptionBorder");
						if (c != null)	{
							// The colour is darkened when it matches the calendar background, so
							// the border stays visible.
							if (c.equals(cal.getBackground()))	
								c = c.darker();
							cal.setBorderColor(c);
						}
					}
					else if(iMod == Integer.MIN_VALUE)	{
						// A null border colour removes the highlight.
						cal.setBorderColor(null);
					}
				}
		});
	
	calendar.setLocale(new JNBSchedUILocalization().getLocale());
	
	// set month & day of week names
	if (!LocalizedString.OVER_RIDE_CALENDAR_STRING_L10N.trim().toLowerCase().equals("yes")) {
		calendar.setLocaleStrings(true);
	}
	else {
		calendar.setLocaleStrings(false);
		// Seven day names are joined by single spaces, starting with Sunday.
		StringBuffer dow = new StringBuffer();
		dow.append(LocalizedString.SUNDAY).append(" ")
		.append(LocalizedString.MONDAY).append(" ")
		.append(LocalizedString.TUESDAY).append(" ")
		.append(LocalizedString.WEDNESDAY).append(" ")
		.append(LocalizedString.THURSDAY).append(" ")
		.append(LocalizedString.FRIDAY).append(" ")
		.append(LocalizedString.SATURDAY);
	
		calendar.setDOW (dow.toString());

	    // Indexes 0 to 11 run from January to December, matching the zero-based calendar months.
	    calendar.setMonthString(
				0,LocalizedString.JAN);
		calendar.setMonthString(
				1,LocalizedString.FEB);
		calendar.setMonthString(
				2,	LocalizedString.MAR);
		calendar.setMonthString(
				3,LocalizedString.APR);
		calendar.setMonthString(
				4,LocalizedString.MAY);
		calendar.setMonthString(
				5,LocalizedString.JUN);
		calendar.setMonthString(
				6,LocalizedString.JUL);
		calendar.setMonthString(
				7,LocalizedString.AUG);
		calendar.setMonthString(
				8,LocalizedString.SEP);
		calendar.setMonthString(
				9,LocalizedString.OCT);
		calendar.setMonthString(
				10,LocalizedString.NOV);
		calendar.setMonthString(
				11,LocalizedString.DEC);
	}
	
	// quarter strings
	calendar.
		setQuarterRangeString(0,
							LocalizedString.Q_ONE);
	calendar.
		setQuarterRangeString(1,		
			LocalizedString.FEB);
	calendar.
		setQuarterRangeString(2,		
			LocalizedString.MAR);
	calendar.
		setQuarterRangeString(3,
							LocalizedString.Q_TWO);
	calendar.
		setQuarterRangeString(4,		
			LocalizedString.MAY);
	calendar.
		setQuarterRangeString(5,		
			LocalizedString.JUN);
	calendar.
		setQuarterRangeString(6,
							LocalizedString.Q_THREE);
	calendar.
		setQuarterRangeString(7,		
			LocalizedString.AUG);
	calendar.
		setQuarterRangeString(8,		
			LocalizedString.SEP);
	calendar.
		setQuarterRangeString(9,		
							LocalizedString.Q_FOUR);
	calendar.
		setQuarterRangeString(10,		
			LocalizedString.NOV);
	calendar.
		setQuarterRangeString(11,		
			LocalizedString.DEC);
	
	// Monday becomes the first day unless IS_SUNDAY_FIRST is yes. If it is yes, the calendar's own
	// default is left unchanged.
	if (!LocalizedString.IS_SUNDAY_FIRST.trim().toLowerCase().equals("yes")) {
	    calendar.setMondayFirst(true);
	}
	
	}
	
	/**
	 * Looks the name up on the system class path, not relative to IMAGE_DIR, and returns null when
	 * no resource is found.
	 */
	static public Image getImage(String imageName) {
		
		URL imageUrl = ClassLoader.getSystemResource(imageName);
		
		Image image = null;
		
		if (imageUrl != null) {
			image = Toolkit.getDefaultToolkit().createImage(imageUrl);
		}
		
		return image;
	}
	
	/**
	 * Uses the same lookup as getImage but wraps the URL in an ImageIcon, which loads the image
	 * before returning, and returns null when the resource is missing.
	 */
	static public ImageIcon getImageIcon(String imageName) {
		
		URL imageUrl = ClassLoader.getSystemResource(imageName);		
		ImageIcon icon = null;
		
		if (imageUrl != null) {
			icon = new ImageIcon(imageUrl);
		}
		
		return icon;
		
	}
	
}
