/*
 * Pairs a retention period count with a localized unit label, renders them as text, and orders
 * cells by their length in seconds. compareTo depends on getValue, so sorting puts an immediate
 * expiry (0 seconds) first and puts any unrecognized label last, because that label is treated as
 * forever.
 */
package vrts.nbu.admin.config;

import vrts.shared.NBUConstants;

public class RetPeriodCell implements Comparable, NBUConstants, HPConstants, LocalizedConstants
{
    private int period;
    private String unitString;


/**
 * 
 * @param val  an int : period
 * @param retString String: text of unit
 */
    public RetPeriodCell(int val, String retString)
    {
        period =  val;
        unitString = retString;
    }

    /**
     * Leaves unitString null, so setValue must be called before getValue, getUnitString or equals.
     */
    public RetPeriodCell()
    {
        
    }
    
    public int getPeriod()
    {
        return period;
    }
    
    public String getUnitString()
    {
        return unitString.trim();
    }
    
    public boolean equals(RetPeriodCell cell)
    {
        if ((cell.getPeriod() == period) &&
            (unitString.equals(cell.getUnitString())))
            return true;
        else
            return false;
    }
    
   public String toString()
   {
        if (period == 0)
            return unitString;
         
        return Integer.toString(period)+" "+unitString; 
   }

    public void setValue(int value, String retString)
    {
        period = value;
        unitString = retString;
    }
    /**
     * Get period value in seconds
     * @return long
     */
    public long getValue()
    {
        // Months count as 31 days (2678400 s) and years as 365 days (31536000 s). For example, 2
        // weeks gives 2 × 604800 = 1209600.
        long temp = -1;
        if (unitString.equals(LB_ExpireImmd))
            temp = 0;
        else if (unitString.equals(LB_Hours))
            temp = period*3600;
        else if (unitString.equals(LB_CDays))
            temp = period*86400;
        else if (unitString.equals(LB_Weeks))
            temp = period*604800;
        else if (unitString.equals(LB_Months))
            temp = period*2678400;
        else if (unitString.equals(LB_Years))
            temp = period*31536000;
        else // forever
            temp = Integer.MAX_VALUE;
        
        return temp;
    }
    
    
    public int compareTo(Object cell)
    {
        RetPeriodCell otherCell  = (RetPeriodCell)cell;
        long value = otherCell.getValue();
        if (getValue() == value)
            return 0;
        else if (getValue() > value)
            return 1;
        else return -1;
    }
}
