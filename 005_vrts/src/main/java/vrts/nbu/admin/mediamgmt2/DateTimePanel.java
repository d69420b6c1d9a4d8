/*
 * Holds a single text field that shows a date and time in the locale format produced by
 * ResourceTranslator and parses the user's text back into epoch seconds. Both setters end in the
 * Date form, and formatting or parsing failures are logged at debug level 8.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

import vrts.common.utilities.CommonTextField;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;

class DateTimePanel extends JPanel
		implements MediaManagerMgmtConstants {

	CommonTextField tfieldDateTime = null;
	static int DATETIME_WIDTH = 20;


	public DateTimePanel() {
		super();

	    setMinimumSize(new Dimension(200, 40));
		tfieldDateTime = new CommonTextField(DATETIME_WIDTH);

		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(tfieldDateTime);
	} // ()

	/**
	 * Milliseconds are divided by 1000 and any fraction is dropped, so 1500 ms gives 1. Parse
	 * failures are logged and rethrown to the caller.
	 */
	public long getDateTime() throws Exception
	{
		Calendar cal;
		try
		{
   	    	cal = ResourceTranslator.parseDateTime(tfieldDateTime.getText());
        	long secs = cal.getTime().getTime() / 1000;

			return secs;
        }
        catch(Exception exc)
		{
			debugPrint("getDateTime(Calendar) - ERROR - invalid time");
			throw exc;
        }

	} // getDateTime


	public void setDateTime(Calendar cal)
	{
		// A null calendar leaves the field's current text unchanged.
		if(cal != null)
		{
			setDateTime(cal.getTime());
		}
		else
		{
			debugPrint("setDateTime(Calendar) - ERROR - null calendar");
		} // else

	} // setDateTime


	public void setDateTime(Date date)
	{
		// If formatting fails, the field is set to this empty string, which clears any earlier
		// value.
		String str = "";

		try
		{
			str = ResourceTranslator.formatDateTime(date);
		}
		catch(Exception exc)
		{
			debugPrint("setDateTime(Date=" + date + ") ERROR - problems " +
				" translating date to locale format");
		}

		tfieldDateTime.setText(str);
	} // setDateTime


	public void setEnabled(boolean yn)
	{
	    // Only the text field's enabled state changes; the panel's own enabled flag is not
	    // updated.
	    tfieldDateTime.setEnabled(yn);
	} // setEnabled


    protected void debugPrint(String msg)
    {
		Debug.println(8,
			"MM.DateTimePanel-> " + msg, true);
	} // debugPrint

} // class DateTimePanel
