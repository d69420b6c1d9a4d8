package vrts.nbu;

import java.text.MessageFormat;

import vrts.shared.NBUConstants;

/**
 * This class is mainly used for converting from number of seconds to days, weeks, months etc.
 * 
 */
public class NBUTimeUtil implements NBUConstants, LocalizedConstants 
{
    /*
     * The individual units vary depending on the magnitude of seconds.
     * These values represent the results of breaking a number of seconds
     * into units for num seconds.
     */
    public long seconds = 0;
    public long minutes = 0;
    public long hours = 0;
    public long days = 0;
    public long weeks = 0;
    public long months = 0;
    public long years = 0;

    private static NBUTimeUtil translatorObject = new NBUTimeUtil();
    
    // define formating strings
    public static final String SECOND_FORMAT = FMT_seconds;
    public static final String MINUTE_FORMAT = FMT_minutes;
    public static final String HOUR_FORMAT   = FMT_hours;
    public static final String DAY_FORMAT    = FMT_days;
    public static final String WEEK_FORMAT   = FMT_weeks;
    public static final String MONTH_FORMAT  = FMT_months;
    public static final String YEAR_FORMAT   = FMT_years;
    
    //-------------------------------------------------
    // constructor private, instances are only created
    //   by the conversion methods of this class
    //-------------------------------------------------
    private NBUTimeUtil() {
    }
    
    //-------------------------------------------------
    // Converts a number of seconds to a number of weeks, days, hours or minutes
    //   If the secondsIn can be pretty printed in one of those units then it will,
    //   otherwise it will go by seconds.
    //-------------------------------------------------
    public static String secondsToHoursDaysOrWeeks(long secondsIn) {
        // Picks the largest unit of week, day, hour or minute that divides the value exactly. For
        // example, 90000 gives 25 hours and 90060 gives 1501 minutes. Zero divides by every unit,
        // so it comes out as 0 weeks. Java's % keeps the sign, so negative multiples work the same
        // way: -120 gives -2 minutes.
        long    seconds = secondsIn;
        long    displayUnits;
        String  displayFormat, returnString = "";
        
        // determine format to display based on seconds in
        if ((seconds % 604800) == 0) {
            // seconds is a week multiple, display in weeks
            displayUnits = seconds / 604800;
            displayFormat = WEEK_FORMAT;
        }
        else if ((seconds % 86400) == 0) {
            // seconds is a day multiple, display in days
            displayUnits = seconds / 86400;
            displayFormat = DAY_FORMAT;
        }
        else if ((seconds % 3600) == 0) {
            // seconds is a hour multiple, display in hours
            displayUnits = seconds / 3600;
            displayFormat = HOUR_FORMAT;
        }
        else if ((seconds % 60) == 0) {
        	displayUnits = seconds / 60;
            displayFormat = MINUTE_FORMAT;
        }
        else {
            // seconds is not a multiple of a biggest units, display in seconds
            displayUnits = seconds;
            displayFormat = SECOND_FORMAT;
        } 
        
        // format the desired string
        if (displayFormat != null) {
            returnString = formatTimeString(displayFormat, displayUnits);
        }
        
        return returnString;
    }
    
    //-------------------------------------------------
    // Converts a number of seconds to a single unit (years,
    //   months, weeks, etc.) and formats a string representing it.
    //-------------------------------------------------
    public static String secondsToString(long secondsin) {
        // Unlike secondsToHoursDaysOrWeeks, this also uses 31-day months and 365-day years. A
        // value is shown in days or a larger unit only when it is a whole number of days.
        NBUTimeUtil t;
        String      format = null;
        String      returnString = "";
        long        displayUnits; 

        // Order the number of seconds by the highest value and
        // determine the format of the string to display 
        // in order of largest to smallest unit
        t = secondsToWeeks(secondsin); 
        // Leftover seconds in the week breakdown mean the value is not a whole minute, so the raw
        // count is shown. Zero is caught here because it would otherwise fall through to the year
        // branch and print 0 years.
        if (secondsin == 0 || t.seconds > 0) {
            // show in seconds
            displayUnits = secondsin;
            format = SECOND_FORMAT;
        }
        else if (t.minutes > 0){
            // show in minutes
            t = secondsToMinutes(secondsin);
            // Whole minutes but not whole hours, so the total is shown in minutes: 5400 gives 90.
            displayUnits = t.minutes;
            format = MINUTE_FORMAT;
        }
        else if (t.hours > 0){
            // show in hours
            t = secondsToHours(secondsin);
            // Whole hours but not whole days: 90000 gives 25 hours.
            displayUnits = t.hours;
            format = HOUR_FORMAT;
        }    
        else {
            // From here the value is a whole number of days, so the year breakdown leaves only
            // months, weeks and days. With none of those left, it is a whole number of 365-day
            // years.
            t = secondsToYears(secondsin);
            if (t.days == 0 && t.weeks == 0 && t.months == 0){
                // show in years
                displayUnits = t.years;
                format = YEAR_FORMAT;
            }
            else {
                // Months are always 31 days: 2678400 gives 1 month, while 30 days (2592000) falls
                // through.
                t = secondsToMonths(secondsin);
                if (t.days == 0 && t.weeks == 0){
                    // show in months
                    displayUnits = t.months;
                    format = MONTH_FORMAT;    
                } 
                else {
                    t = secondsToWeeks(secondsin);
                    // 30 days splits into 4 weeks and 2 days, so it is shown as 30 days. 14 days
                    // shows as 2 weeks.
                    if (t.days > 0){
                        // show in days
                        t = secondsToDays(secondsin);
                        displayUnits = t.days;
                        format = DAY_FORMAT;
                    }    
                    else {
                        // show in weeks
                        displayUnits = t.weeks;
                        format = WEEK_FORMAT;
                    }                                                     
                }
            }
        }
        
        // format the desired string
        if (format != null) {
            returnString = formatTimeString(format, displayUnits);
        }
        
        return returnString;       
    }
        
    //-------------------------------------------------
    // Formats a number of units with the given
    //    MessageFormat pattern
    //-------------------------------------------------
    private static String formatTimeString(String format, long units)
    {
        // the pattern gets the same value as both of its arguments
         Object[] args = { new Long(units) , new Long(units) };
         // A new MessageFormat is made on every call. MessageFormat instances are not
         // synchronized, so none is shared between callers.
         MessageFormat f = new MessageFormat(format);             
         StringBuffer result = f.format(args, new StringBuffer(), null);
         
         return result.toString();
    }
    
    //-------------------------------------------------
    // Converts a number of seconds to a number of
    //   components (years, months, etc.) and prints   
    //   a string for each of the components.
    //-------------------------------------------------
    public static String secondsToFullString(long secs) {
        // Lists the nonzero parts of the year breakdown in English. The unit words are fixed here
        // and do not come from the formats. 90061 gives "1 days, 1 hours, 1 minutes, 1 seconds".
        // Zero or negative input gives an empty string.
        String returnString = "";
        NBUTimeUtil t = secondsToYears(secs);

        if (t.years > 0) {
            returnString += t.years + " years";
        }
        if (t.months > 0) {
            if (returnString.length() > 0) {
                returnString += ", ";
            }
            returnString += t.months + " months";
        }
        if (t.weeks > 0) {
            if (returnString.length() > 0) {
                returnString += ", ";
            }
            returnString += t.weeks + " weeks";
        }
        if (t.days > 0) {
            if (returnString.length() > 0) {
                returnString += ", ";
            }
            returnString += t.days + " days";
        }
        if (t.hours > 0) {
            if (returnString.length() > 0) {
                returnString += ", ";
            }
            returnString += t.hours + " hours";
        }
        if (t.minutes > 0) {
            if (returnString.length() > 0) {
                returnString += ", ";
            }
            returnString += t.minutes + " minutes";
        }
        if (t.seconds > 0) {
            if (returnString.length() > 0) {
                returnString += ", ";
            }
            returnString += t.seconds + " seconds";
        }
        return returnString;
    }


    //-------------------------------------------------
    // Convert minutes to days, hours, minutes, and seconds.
    // e.g. given 1567: days = 1, hours = 2, minutes = 7, sec = 0
    //-------------------------------------------------
    public static NBUTimeUtil minutesToDays(long minutes) {
        // given minutes calculate days, hours, seconds and
        //  return an NBUTimeUtil object.    
        NBUTimeUtil t = new NBUTimeUtil();
        // Weeks are not split out, so days can exceed 6. The remainder is turned into seconds so
        // that secondsToHours can finish the split.
        t.days = minutes / (60*24);
        
        long secondsLeftOver = (minutes % (60*24)) * 60;
        if (secondsLeftOver > 0){
            NBUTimeUtil newT = secondsToHours(secondsLeftOver);
            
            t.hours = newT.hours;
            t.minutes = newT.minutes;
            t.seconds = newT.seconds;
        }
        return t;
    }      
    
    //-------------------------------------------------
    // Convert given seconds to minutes and seconds.
    //-------------------------------------------------
    public static NBUTimeUtil secondsToMinutes(long seconds) {
        // Java division truncates toward zero, so negative input gives negative parts: -61 gives
        // -1 minute and -1 second.
        NBUTimeUtil t = new NBUTimeUtil();
        t.minutes = seconds / 60;
        t.seconds = seconds % 60;
        return t;
    }
      
    //-------------------------------------------------
    // Convert given seconds to hours, minutes, and seconds.
    //-------------------------------------------------
    public static NBUTimeUtil secondsToHours(long seconds) {
        // Each breakdown sets its own unit and hands a positive remainder to the next smaller one,
        // and units above it stay 0. A zero or negative remainder leaves the smaller fields at 0.
        // For example, 3725 gives 1 hour, 2 minutes, 5 seconds.
        NBUTimeUtil t = new NBUTimeUtil();
        t.hours = seconds / 3600;
        long modulus = seconds % 3600;

        if (modulus > 0){
            NBUTimeUtil newT = secondsToMinutes(modulus);
            
            t.minutes = newT.minutes;
            t.seconds = newT.seconds;
        }
        return t;
    }

    //-------------------------------------------------
    // Convert given seconds to days, hours, minutes, and seconds.
    //-------------------------------------------------
    public static NBUTimeUtil secondsToDays(long seconds) {
        NBUTimeUtil t = new NBUTimeUtil();
        t.days = seconds / 86400;
        long modulus = seconds % 86400;

        if (modulus > 0) {
            NBUTimeUtil newT = secondsToHours(modulus);

            t.hours = newT.hours;
            t.minutes = newT.minutes;
            t.seconds = newT.seconds;
        }
        return t;
    }
    
    //-------------------------------------------------
    // Convert given seconds to weeks, days, hours, minutes, and seconds
    //-------------------------------------------------
    public static NBUTimeUtil secondsToWeeks(long seconds){
        NBUTimeUtil t = new NBUTimeUtil();
        t.weeks = seconds / 604800;
        long modulus = seconds % 604800;
        
        if (modulus > 0){
            NBUTimeUtil newT = secondsToDays(modulus);
            
            t.days = newT.days;
            t.hours = newT.hours;
            t.minutes = newT.minutes;
            t.seconds = newT.seconds;
            newT = null;
        }
        return t;        
    }

    //-------------------------------------------------
    // Convert given seconds to months, weeks, days, hours, minutes, and seconds
    //-------------------------------------------------
    public static NBUTimeUtil secondsToMonths(long seconds){
        // A month is always 31 days (2678400 seconds), matching monthsToSeconds. The remainder is
        // under 31 days, so it holds at most 4 weeks and 2 days plus a partial day.
        NBUTimeUtil t = new NBUTimeUtil();
        t.months = seconds / 2678400;
        long modulus = seconds % 2678400;
        
        if (modulus > 0){
            NBUTimeUtil newT = secondsToWeeks(modulus);
            
            t.weeks = newT.weeks;
            t.days = newT.days;
            t.hours = newT.hours;
            t.minutes = newT.minutes;
            t.seconds = newT.seconds;
            newT = null;
        }
        
        return t;        
    }

    //-------------------------------------------------
    // Convert given seconds to years, months, weeks, days, hours, minutes, and seconds
    //-------------------------------------------------
    public static NBUTimeUtil secondsToYears(long seconds){
        // A year is always 365 days (31536000 seconds) with no leap days, matching yearsToSeconds.
        // The remainder holds at most 11 months, 3 weeks and 2 days plus a partial day.
        NBUTimeUtil t = new NBUTimeUtil();
        t.years = seconds / 31536000;
        long modulus = seconds % 31536000;
        
        if (modulus > 0){
            NBUTimeUtil newT = secondsToMonths(modulus);
            
            t.months = newT.months;
            t.weeks = newT.weeks;
            t.days = newT.days;
            t.hours = newT.hours;
            t.minutes = newT.minutes;
            t.seconds = newT.seconds;
            newT = null;
        }
        return t;        
    }
    
    //-------------------------------------------------
    // Returns the corresponding number of seconds
    // of the given minutes, weeks, days, etc.
    //-------------------------------------------------
    
    public static long minutesToSeconds(long minutes) {
        // These multiply in long arithmetic with no overflow check, so very large counts wrap
        // silently. The 31-day month and 365-day year match the breakdown methods, so
        // monthsToSeconds(1) is 2678400, which converts back to exactly 1 month.
        return (minutes * 60);
    }
    
    public static long hoursToSeconds(long hours){
        return (hours * 60 * 60);
    }
    
    public static long daysToSeconds(long days){
        return (days * 24 * 60 * 60);
    }

    public static long weeksToSeconds(long weeks){
        return (weeks * 7 * 24 * 60 * 60);
    }
    
    public static long monthsToSeconds(long months){
        return (months * 31 * 24 * 60 * 60);
    }
    
    public static long yearsToSeconds(long years){
        return (years * 365 * 24 * 60 * 60);
    }

}
