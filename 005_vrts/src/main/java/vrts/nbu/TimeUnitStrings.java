package vrts.nbu;

import java.util.Enumeration;
import java.util.Vector;

/** Helper class which builds lists of the internationalized String
    representations of time units.
*/
public class TimeUnitStrings implements LocalizedConstants
{
    /**
        Time unit representing seconds.
    */
    public static final int SECONDS = 0;

    /**
        Time unit representing minutes.
    */
    public static final int MINUTES = 1;

    /**
        Time unit representing hours.
    */
    public static final int HOURS = 2;

    /**
        Time unit representing days.
    */
    public static final int DAYS = 3;

    /**
        Time unit representing weeks.
    */
    public static final int WEEKS = 4;

    /**
        Time unit representing months.
    */
    public static final int MONTHS = 5;

    /**
        Time unit representing years.
    */
    public static final int YEARS = 6;

    /**
        This is the maximum index range of time units.
    */
    public static final int MAX_ELEMENTS = 7;

    // Holds an ordered list of the time units that are to be
    // represented by this instance of TimeUnitStrings.
    Vector theList = new Vector();


    /**
        An array of the String equivalents of the time units.  The size
        of the array corresponds to the range of possible time units
        defined for this class.
    */
    public static final String[] translatedTimeUnits = new String[]
    {
        LB_seconds,
        LB_minutes,
        LB_hours,
        LB_days,
        LB_weeks,
        LB_months,
        LB_years
    };

    /*
        Builds an ordered list of time units based on the given array of
        valid time units. The order of the list is dictated by the
        constant int values defined as public static final members of
        this class. This order is, from smallest to largest:

        <UL>
        <LI>SECONDS
        <LI>MINUTES
        <LI>HOURS
        <LI>DAYS
        <LI>WEEKS
        <LI>MONTHS
        <LI>YEARS
        </UL>

        @param validUnits The original unordered array of valid time units.
        Valid values for the members of this array are any values in the
        range 0-6 inclusive.  A working TimeUnitStrings instance contains
        only those members in its list. If no units are to be represented,
        then the array may be of zero (0) length.

        @throws ArrayIndexOutOfBoundsException if the value of one of the
        given time units is not in the proper range.
    */
    public TimeUnitStrings( int[] validUnits )
        throws ArrayIndexOutOfBoundsException
    {
        // A zero-length array leaves the list empty.
        buildList( validUnits );
    }

    private void buildList( int[] validUnits )
        throws ArrayIndexOutOfBoundsException
    {
        for ( int i = 0; i < validUnits.length; i++ )
        {
            // translatedTimeUnits is indexed by the unit constant, so its entries must stay in
            // SECONDS-to-YEARS order. Items keep the order of validUnits and are not sorted, and
            // each item's index is its position i. A unit outside 0-6 throws
            // ArrayIndexOutOfBoundsException after the earlier units have already been added.
            // Duplicates are added twice, and a null array throws NullPointerException.
            theList.addElement(
                new TimeUnitListItem(
                    translatedTimeUnits[ validUnits[ i ] ],
                    validUnits[ i ],
                    i ) );
        }
    }

    /**
        Builds an ordered list of time units based on the given flags
        representing existence or non-existence of the time
        units represented by the paramters in this order:

        <UL>
        <LI>SECONDS
        <LI>MINUTES
        <LI>HOURS
        <LI>DAYS
        <LI>WEEKS
        <LI>MONTHS
        <LI>YEARS
        </UL>

        Each parameter is true if the corresponding time unit is to be
        included in the list.
    */
    public TimeUnitStrings(
        boolean seconds,
        boolean minutes,
        boolean hours,
        boolean days,
        boolean weeks,
        boolean months,
        boolean years )
    {
        // figure out how many (if any) units to include in the list
        int count = 0;
        // Flags are checked from smallest to largest, so the result is always in ascending unit
        // order. For example, minutes and days set gives {MINUTES, DAYS} = {1, 3} with count 2.
        int[] tempUnits = new int[ MAX_ELEMENTS ];
        if ( seconds )  // always 0 if present
            tempUnits[ count++ ] = SECONDS;
        if ( minutes )
            tempUnits[ count++ ] = MINUTES;
        if ( hours )
            tempUnits[ count++ ] = HOURS;
        if ( days )
            tempUnits[ count++ ] = DAYS;
        if ( weeks )
            tempUnits[ count++ ] = WEEKS;
        if ( months )
            tempUnits[ count++ ] = MONTHS;
        if ( years )
            tempUnits[ count++ ] = YEARS;

        // Trims to the units that are present. All flags false gives a zero-length array and an
        // empty list.
        int[] units = new int[ count ];
        System.arraycopy( tempUnits, 0, units, 0, units.length );

        buildList( units );
    }

    /** Gives public access to the elements of this instance of
        TimeUnitStrings.
        @return The list of time units in an internationalized String
        representation.
    */
    public Enumeration elements()
    {
    	return new Enumeration()
    	{
    	    // Each call returns a new enumeration starting at 0 that reads theList directly, not a
    	    // snapshot.
    	    int index = 0;
            public boolean hasMoreElements()
            {
                return( index < theList.size() );
            }
            public Object nextElement()
            {
                String theString = null;

                // Past the end this returns null instead of throwing.
                if ( index < theList.size() )
                {
                    theString = (
                        ( TimeUnitListItem )theList.elementAt( index ) ).
                        toString();
                    index++;
                }

                return theString;
            }
        };
    }

    /**
        Gets the time unit associated with a given element in this
        instance's list of time units.
        @param index The index of the desired list member.
        @return The time unit associated with that member value.
        @see #SECONDS
        @see #MINUTES
        @see #HOURS
        @see #DAYS
        @see #WEEKS
        @see #MONTHS
        @see #YEARS
        @see #MAX_ELEMENTS
    */
    public int getTimeUnitAtIndex( int index )
        throws ArrayIndexOutOfBoundsException
    {
        // index is a position in this list, not a unit constant. For a list built from {MINUTES,
        // DAYS}, index 1 returns DAYS (3). An out-of-range index throws from Vector.elementAt.
        return ( ( TimeUnitListItem )theList.elementAt( index ) ).unit;
    }

    /**
        Expresses a numeric time measurement in terms of its equivalent
        in seconds.
        @param time The time measurement to express in seconds.
        @param index The index in this instance's list of time units
        that represents the units of the given time.
        @return The time expressed in seconds.
        @throws ArrayIndexOutOfBoundsException if the index value is not
        in the proper range.
    */
    public long getTimeAsSeconds( int time, int index )
        throws ArrayIndexOutOfBoundsException
    {
        // The unit comes from this instance's list. For a list {SECONDS, HOURS}, time 90 at index
        // 0 returns 90, while index 1 converts 90 hours through NBUTimeUtil.
        int unit = getTimeUnitAtIndex( index );

        long unitSeconds;

        if ( unit == SECONDS )
            unitSeconds = time;
        else if ( unit == MINUTES )
            unitSeconds = NBUTimeUtil.minutesToSeconds( time );
        else if ( unit == HOURS )
            unitSeconds = NBUTimeUtil.hoursToSeconds( time );
        else if ( unit == DAYS )
            unitSeconds = NBUTimeUtil.daysToSeconds( time );
        else if ( unit == WEEKS )
            unitSeconds = NBUTimeUtil.weeksToSeconds ( time );
        else if ( unit == MONTHS )
            unitSeconds = NBUTimeUtil.monthsToSeconds( time );
        else if ( unit == YEARS )
            unitSeconds = NBUTimeUtil.yearsToSeconds( time );
        else
        {
            System.out.println(
            "TimeUnitStrings-> getTimeAsSeconds(): invalid unit = " + unit );
            unitSeconds = 0;
        }

        return unitSeconds;
    }

    /** A helper class for holding internationalized representations of
        time units.  Instances of this class are added to instances of
        the java.util.Vector class, which then provides convenience
        functions for manipulating the ordered list.
    */
    class TimeUnitListItem
    {
        String unitString;
        int unit;
        int index;

        public TimeUnitListItem( String unitString, int unit, int index )
        {
            this.unitString = unitString;
            this.unit = unit;
            this.index = index;
        }

        // Overrides Object.toString(). Gives public access to this item's
        // internationalized time unit String.
        public String toString()
        {
            // elements() returns this text, so it is what the user sees for the unit.
            return unitString;
        }
    }

}
