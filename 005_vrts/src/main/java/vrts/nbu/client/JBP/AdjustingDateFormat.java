package vrts.nbu.client.JBP;

import java.text.SimpleDateFormat;

import vrts.common.utilities.AbstractAdjustingDateFormat;
import vrts.common.utilities.TimeZoneListener;
import vrts.shared.utilities.ResourceTranslator;

/**
 * Date format that adjusts to the client's time zone, using the
 * date formatter supplied by the ResourceTranslator.
 */
public class AdjustingDateFormat extends AbstractAdjustingDateFormat 
{
	public AdjustingDateFormat() {
		super();
	}

	public AdjustingDateFormat(TimeZoneListener timeZoneListener) {
		super(timeZoneListener);
	}

	/**
	* create a Formatter for the format you want to use
	*/
	protected SimpleDateFormat getNewFormatter() {
		// Time-zone adjustment is left to the base class. This method only supplies the formatter.
		return ResourceTranslator.getDateFormatter();		
	}

}
