package vrts.nbu.admin.amtr2;

/**
* Serves as a compatible object for the Activity Monitor JobTable.
* This class handles the KBYTES_COLUMN and KBYTES_PER_SEC_COLUMN columns.
*/
public class KByteCell
    implements Comparable<KByteCell>, ActivityMonitorConstants
{
    long sizeValue = 0;


    /**
	 * Constructor.
	 *
	 * @param	number	The Kbyte number
	 */
	public KByteCell(Long number)
	{
		sizeValue = number.longValue();
	}


	public String toString()
	{
		double doubleValue = 0;
    	String s = null;

        try
        {
			// Going through Float keeps about seven significant digits, so large values lose
			// precision before formatting.
			doubleValue = new Float(sizeValue).doubleValue(); //convert to double
		}
        catch (NumberFormatException e)
        {
			doubleValue = new Float("0.0").doubleValue(); //convert to double
		}

		// Divides by 1048576 for M and 1024 for K. Example: 3000000 gives (3000000 + 5242.88) /
		// 1048576 = 2.866, shown as 2.86M.
		double testValue = doubleValue / 1048576; //convert to meg value

        if (testValue < .005) //if meg amount is less then .005M then display as K
        {
            // Adding 5.12, which is 0.005 of 1024, makes the two-decimal cut round half up: 2000
            // gives 1.958, shown as 1.95K.
            double kbValue = (doubleValue + 5.12) / 1024.0; //round and convert to K
			s = new Float(kbValue).toString();
			int point = s.indexOf("."); //shorten the string to insert the "K" designation
			s = s.substring(0, point + 3) + "K";
        }
        else
        {
        	double mbValue = (doubleValue + 5242.88) / 1048576; //round and convert to M
        	s = new Float(mbValue).toString();
			int point = s.indexOf("."); //shorten the string to insert the "M" designation
			s = (s + "0").substring(0, point + 3) + "M";
        }

		return s;
    }


    /**
	 * Sets the value of the job.
	 *
	 * @param	value	The Kbyte value
	 */
	public void setValue(long value)
	{
		sizeValue = value;
	}


    /**
	 * Returns the value of the job.
	 *
	 * @return	The Kbyte value
	 */
	public long getValue()
	{
		return sizeValue;
	}


    /**
	 * Implements the Comparable interface.
	 *
	 * @param	cellData	The cell data to compare to
	 * @return	An integer indicating whether this object is less than,
	 *		equal to, or greater than the parameter
	 */
	public int compareTo(KByteCell cellData)
    {
		// A null argument sorts this cell after it.
		if ( cellData != null )
		{
			if ( sizeValue == cellData.getValue() )
			{   return 0;
			}
			return ((sizeValue > cellData.getValue()) ? 1 : -1);
		}
		return 1;
    }



}
