package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import vrts.shared.admin.Schedule;

/**
 * Holds include and exclude rules of three kinds: a weekday mask for each week of the month, a
 * day-of-month mask, and sorted lists of specific dates. Every mutator sets the dirty flag.
 */
public class JSchedule extends Schedule
{
    protected long CobjID;
    /**
     * Most methods treat any type other than TYPE_EXCLUDE as include; isTodayMonthDay instead
     * treats anything other than TYPE_INCLUDE as exclude.
     */
    public static final short TYPE_INCLUDE = 1;
    public static final short TYPE_EXCLUDE = 2;
    
    protected void finalize() {
    }
    
    private boolean                 m_dirty       = false;
    private long                    m_monthDay;
    private long                    m_exmonthDay;
    private long[]                  m_weekDay;
    private long[]                  m_exweekDay;
    private int                     m_includeDayCount;
    private int                     m_excludeDayCount;
    private ArrayList<Date>         m_includeDays = new ArrayList<Date>();
    private ArrayList<Date>         m_excludeDays = new ArrayList<Date>();

    public JSchedule()
    {
        // Five masks, one per week of the month (index 0 is days 1–7), with bits 0–6 for Sunday
        // through Saturday as returned by Date.getDay().
        m_weekDay     = new long[5];
        m_exweekDay   = new long[5];
        for (int i=0;i < 5; i++)
            m_weekDay[i] = m_exweekDay[i] = 0L;
        m_monthDay      = m_exmonthDay = 0L;
        m_includeDayCount  = m_excludeDayCount = 0;
        m_dirty         = false;
    }

    public boolean  isJSchedule() { return true; }


    public boolean  GetDirty(){ return m_dirty; }
    public boolean  PutDirty( boolean dirtyVal) { m_dirty = dirtyVal; return true; }



    @Override
    public boolean  AddDayOfWeek(short exclude,byte day,byte week)
    {
        // Set before the range checks, so even a rejected call leaves the schedule dirty.
        m_dirty = true;
        if (week < 0 || week > 4)
            return false;

        if (day < 0 || day > 6)
            return false;
        if( exclude == TYPE_EXCLUDE)
            m_exweekDay[week] |= 1 << day;
        else
            m_weekDay[week] |= 1 << day;


        return true;
    }   

    @Override 
    public boolean  GetDayOfWeek(short exclude,byte day,byte week)
    {
        if (week < 0 || week > 4)
            return false;

        if (day < 0 || day > 6)
            return false;
        if( exclude == TYPE_EXCLUDE)
            {
                if((m_exweekDay[week] & (1 << day)) != 0)
                    return true;
            }
        else
            {
                if((m_weekDay[week] & (1 << day)) != 0)
                    return true;
            }
        return false;
    }   

    /**
     * Remove a day of the week from the list of acceptable days of the week
     */
    
    public boolean  ClearDayOfWeek(short exclude,byte day,byte week)
    {
        m_dirty = true;
        if (week < 0 || week > 4)
            return false;

        if (day < 0 || day > 6)
            return false;

        if( exclude == TYPE_EXCLUDE)
            m_exweekDay[week] &= ~(1 << day);
        else
            m_weekDay[week] &= ~(1 << day);

        return true;
    }

    /**
     * Remove the entire list of days of the week.  This has the effect of
     * eliminating this criteria (i.e. any and all days of the week are
     * acceptable.
     */
    @Override
    public boolean  ClearDayOfWeekList(short exclude)
    {
        m_dirty = true;
        if( exclude == TYPE_EXCLUDE)
            for (int i=0;i < 5; i++)
                {
                    m_exweekDay[i] = 0;
                }
        else
            for (int i=0;i < 5; i++)
                {
                    m_weekDay[i] = 0;
                }
        
        return false;
    }


    /**
     * This method answers the question as to whether this schedule is
     * including any days of the week (as a day of execution). Even if other day rules are 
     * present, the day of week exclude rules may be empty; in this case, the day of
     * week exclude rules would NOT apply.
     */
    @Override
    public boolean  IsDayOfWeekEnabled(short exclude)
    {
        if( exclude == TYPE_EXCLUDE)
            {
                // Enabled as soon as any bit in any of the five week masks is set.
                if (m_exweekDay[0] == 0 && m_exweekDay[1] == 0 &&
                    m_exweekDay[2] == 0 && m_exweekDay[3] == 0 &&
                    m_exweekDay[4] == 0)
                    return false;
            }
        else
            {
                if (m_weekDay[0] == 0 && m_weekDay[1] == 0 &&
                    m_weekDay[2] == 0 && m_weekDay[3] == 0 &&
                    m_weekDay[4] == 0)
                    return false;
            }
        return true;
    }
    
    

    @Override
    public boolean  AddDateOfMonth(short exclude,short day)
    {
        m_dirty = true;
        if (day < 0 || day > 31)
            return false;
        if( exclude == TYPE_EXCLUDE)
            m_exmonthDay |= 1L << day;
        else
            m_monthDay |= 1L << day;

        return true;
    }

    @Override
    public boolean  GetDateOfMonth( short exclude, short day)
    {
        if (day < 0 || day > 31)
            return false;
        if( exclude == TYPE_EXCLUDE)
            {
                if((m_exmonthDay & (1L << day)) != 0)
                    return true;
            }
        else
            {
                if((m_monthDay & (1L << day)) != 0)
                    return true;
            }    
        return false;
    }

    /**
     * Remove one entry from day list
     */
    
    public boolean  ClearDateOfMonth(short exclude, short day)
    {
        m_dirty = true;
        
        if( exclude == TYPE_EXCLUDE)
            m_exmonthDay &= ~(1L << day);
        else
            m_monthDay &= ~(1L << day);
        return true;
    }


    /**
     * Like ClearDayOfWeekList, the effect of this call is to
     * eliminate the rule which says that any days of the month are
     * acceptable for execution.  Note that this effect can also be
     * achieved by setting all values within the day of month list so
     * that none of the days of the month are on the list.
     */
    @Override
    public boolean  ClearDateOfMonthList(short exclude)
    {
        m_dirty = true;
        
        if( exclude == TYPE_EXCLUDE)
            m_exmonthDay = 0L;
        else
            m_monthDay = 0L;
        
        return true;
    }
    
    /**
     * Fixed at 32 for both types so callers such as Copy visit every bit index 0–31, including the
     * last-day flag.
     */
    @Override
        public short    GetDateOfMonthCount(short exclude /*INCLUDE/EXCLUDE*/ )
    { return 32; }


    public int FindSpecificDate( short type,  Date date)
    {
        // Scans from the end, so the highest matching index is returned. Only year, month and day
        // are compared, not time of day. Returns -1 when nothing matches.
        long cnt = GetSpecificDatesCount(type);

        while(cnt > 0)
            {
                cnt--;
                Date dt = GetSpecificDate(type, cnt);
                if(dt.getYear() == date.getYear() && 
                   dt.getMonth() == date.getMonth() &&
                   dt.getDate() == date.getDate())
                    return(((int)cnt));
            }
        return -1;
        
    }

    /**
     * If your schedule is based on certain days of the week or days
     * of the month, then EVERY one of these days on which the backup
     * will start must be included with this method.
     *
     * Example -- you want to schedule your backup to run only on dates which fall
     *            on a Monday and a Tuesday.  By setting the DaysOfTheWeek parameter
     *            accordingly, all Mondays and all Tuesdays will qualify as days of execution.
     *            If you wanted to add January 4, 1999 as an extra day of execution (it was a Monday),
     *            then you would make this call.
     */
    @Override
    public boolean  AddSpecificDate(short type,Date date)
    {

        if(type == TYPE_INCLUDE ) 
            {
                
                for(int i=0; i< m_includeDayCount; i++)
                {
                    if(m_includeDays.get(i).equals(date))
                        return true;  // nothing to do, since date already covered
                }
                
                m_dirty = true;
                // The counter is kept apart from the list size, and GetSpecificDatesCount returns
                // the counter, so every add, remove and clear must update both.
                m_includeDayCount++;
                m_includeDays.add( date );
                
                // Re-sorted after every add, so indices from GetSpecificDate run in chronological
                // order. Both comparators order by the same millisecond value.
                Collections.sort(m_includeDays, new Comparator(){
                        public int compare(Object o1, Object o2) {
                            Date d1 = (Date)o1;
                            Date d2 = (Date)o2;
                            int v = d1.compareTo(d2);
                            return v;
                        }
                    });
            
            } 
        else 
            {   // for exclude dates: simple sorted list
                for(int i=0; i< m_excludeDayCount; i++)
                {
                    if(m_excludeDays.get(i).equals(date))
                        return true;  // nothing to do, since date already covered
                }
                
                m_dirty = true;
                m_excludeDayCount++;
                m_excludeDays.add( date );
                
                Collections.sort(m_excludeDays, new Comparator(){
                        public int compare(Object o1, Object o2) {
                            Date d1 = (Date)o1;
                            Date d2 = (Date)o2;
                            if(d1.getTime() < d2.getTime())
                                return(-1);
                            if(d1.getTime() == d2.getTime())
                                return(0);
                            else
                                 return(1);
                        }
                    });
            }

        
        
        return true;
    }

    // converts given date range into an array with schedule days and an additional type {1,2}
    public int[] GetNextRunDays(Date startDate, Date endDate)
    {
        int InclCount = (int)GetSpecificDatesCount(TYPE_INCLUDE);
        int ExclCount = (int)GetSpecificDatesCount(TYPE_EXCLUDE);
        int counter = 0;
        int idx = 0;
        // A first pass counts matches so the result array can be sized before filling. Both passes
        // must use the same range test or idx overruns the array.
        for(int i=0; i< InclCount; i++) {
            Date date = GetSpecificDate(TYPE_INCLUDE, i);
            // Both bounds are inclusive and compared to the millisecond, so a date on the end day
            // but later than endDate's time is left out.
            if( date.compareTo( startDate ) >= 0 && date.compareTo(endDate) <= 0 )
                counter++;
        }
        for(int i=0; i< ExclCount; i++) {
            Date date = GetSpecificDate(TYPE_EXCLUDE, i);
            if( date.compareTo( startDate ) >= 0 && date.compareTo(endDate) <= 0 )
                counter++;
        }

        // Four ints per matching date plus one trailing all-zero record. For example, 2 matches
        // give 12 ints, the last 4 being zero.
        int[] ret = new int[(counter+1) * 4];
        
        for(int i=0; i< InclCount; i++) {
            Date date = GetSpecificDate(TYPE_INCLUDE, i);
            if( date.compareTo( startDate ) >= 0 && date.compareTo(endDate) <= 0 ) {

                // Each record holds getYear() (years since 1900), getMonth() (0-based), getDay()
                // (weekday, 0 is Sunday), then 1 for include or 2 for exclude.
                ret[idx++] = date.getYear();
                ret[idx++] = date.getMonth();
                ret[idx++] = date.getDay();
                ret[idx++] = 1;  // include
            }
        }
        for(int i=0; i< ExclCount; i++) {
            Date date = GetSpecificDate(TYPE_EXCLUDE, i);
            if( date.compareTo( startDate ) >= 0 && date.compareTo(endDate) <= 0 ) {
        
                ret[idx++] = date.getYear();
                ret[idx++] = date.getMonth();
                ret[idx++] = date.getDay();
                ret[idx++] = 2;  // exclude
            }
        }
        return ret;
    }
    
    @Override
    public Date  GetSpecificDate( short type, long idx )
    {
        if(type == TYPE_EXCLUDE ) 
            return m_excludeDays.get((int)idx);
        else
            return m_includeDays.get((int)idx);    
    }


    /**
     * Remove a specific date from the list of specific dates
     */
    
    public boolean  ClearSpecificDate( short type, Date date )
    {
        m_dirty = true;

        if(type == TYPE_EXCLUDE) 
            {
                // List.remove uses Date.equals, so only an entry with the same millisecond time is
                // removed. The counter drops only when something was actually removed.
                if (m_excludeDays.remove(date))
                    m_excludeDayCount--;
            }
        else
            {
                if (m_includeDays.remove(date))
                    m_includeDayCount--;
            }
        return true;
    }

    /**
     * Like ClearDayOfWeekList and ClearDateOfMonth, this call
     * eliminates the criteria of screening the execution days for
     * specific dates of execution.  Therefore, any/all dates will
     * qualify as days of execution after this call is made.
     */
    @Override 
    public boolean  ClearSpecificDateList( short type )
    {
        m_dirty = true;
        if(type == TYPE_EXCLUDE) 
            {
                m_excludeDayCount = 0;
                m_excludeDays.clear();
            }
        else
            {
                m_includeDayCount = 0;
                m_includeDays.clear();
            }
        
        return true;
    }
    
    /**
     * Returns the number of days currently in the Specific Date
     * product parameter.
     */
    @Override
        public long GetSpecificDatesCount( short exclude)
    {
        if(exclude == TYPE_EXCLUDE) 
            return m_excludeDayCount;
        else
            return m_includeDayCount;
    }

    /**
     * Returns the schedule to its initial state (no dates of the month,
     * days of the week or specific dates criterias).
     */
    public boolean  ResetAll()
    {
        
        // day of week list
        m_dirty = true;
        for (int i=0; i < 5; i++)
        {
            m_weekDay[i] = 0L; 
            m_exweekDay[i] = 0L;
        }

        // date of month list
        m_monthDay = 0L;
        m_exmonthDay = 0L;

        // all specific dates
        m_includeDayCount = 0;
        m_includeDays.clear();
        m_excludeDayCount = 0;
        m_excludeDays.clear();

        return true;
    }

    /**
     * Replaces the rules of this schedule with those of the given schedule.
     */
    public boolean Copy(JSchedule s)
    {
        // Reset first so the copy replaces rules instead of merging them. Because the Add methods
        // set the flag, the schedule is dirty afterwards.
        ResetAll();

        long count = s.GetSpecificDatesCount(TYPE_INCLUDE);
        for(int i=0;i<count;i++)
            AddSpecificDate(TYPE_INCLUDE, s.GetSpecificDate(TYPE_INCLUDE, i));
        count = s.GetSpecificDatesCount(TYPE_EXCLUDE);            
        for(int i=0;i<count;i++)
            AddSpecificDate(TYPE_EXCLUDE, s.GetSpecificDate(TYPE_EXCLUDE, i));
        
        // The loop bounds match exactly the week 0–4 and day 0–6 ranges AddDayOfWeek accepts.
        for (byte i=0; i < 5; i++)
        {
            for (byte j=0; j < 7; j++)
            {
                if (s.GetDayOfWeek(TYPE_INCLUDE, j, i)) {
                    AddDayOfWeek(TYPE_INCLUDE, j, i);
                }
                if (s.GetDayOfWeek(TYPE_EXCLUDE, j, i)) {
                    AddDayOfWeek(TYPE_EXCLUDE, j, i);
                }
            }
        }
        short cnt = s.GetDateOfMonthCount(TYPE_INCLUDE);
        for (short i=0; i < cnt; i++)
        {
            if (s.GetDateOfMonth(TYPE_INCLUDE, i)) {
                AddDateOfMonth(TYPE_INCLUDE, i);
            }
            if (s.GetDateOfMonth(TYPE_EXCLUDE, i)) {
                AddDateOfMonth(TYPE_EXCLUDE, i);
            }
        }

        return true;
    }

    /**
     * Returns true if dirty and false otherwise.
     */
    public boolean  IsDirty()
    {
      return m_dirty;
    }

    /**
     * returns: 0 .. not a running day
     *        > 0 .. scheduled
     *        < 0 .. excluded
     */
    public int isTodayRunDay(Date date)
    {
        // Exclude rules are checked before include rules, so a date matched by both returns -1.
        if( isTodayWeekday(date, TYPE_EXCLUDE) )
            return -1;
        if( isTodayMonthDay(date, TYPE_EXCLUDE) )
            return -1;
        if( isTodaySpecified(date, TYPE_EXCLUDE) )
            return -1;

        if( isTodayWeekday(date, TYPE_INCLUDE) )
            return 1;
        if( isTodayMonthDay(date, TYPE_INCLUDE) )
            return 1;
        if( isTodaySpecified(date, TYPE_INCLUDE) )
            return 1;

        return 0;
    }


    public boolean isTodaySpecified(Date date, short type)
    {
        long count = GetSpecificDatesCount( type );
        for( int i=0; i<count; i++) 
            {
                Date x = GetSpecificDate( type, i );
                // Only year, month and day are compared, so a stored time of day does not matter.
                if(x.getYear() == date.getYear() && 
                   x.getMonth() == date.getMonth() &&
                   x.getDate() == date.getDate())
                    return true;
            }
        return false;
    }

    public boolean isTodayWeekday( Date date, short type )
    {
        long wday;
        int ld = lastDayOfMonth(date);
        // Week-5 bits also match the last seven days of the month. For a 31-day month, lw is 25,
        // so dates 25–31 match, and dates 25–28 can also match through week index 3.
        int lw = ld - 6;
        
        /* the fifth week entry also matches any day within the last
           seven days of the month.
        */

        if (type == TYPE_EXCLUDE) 
            {
                wday = m_exweekDay[4];
            } 
        else 
            {
                wday = m_weekDay[4];
            }
        
        // getDay() gives 0 for Sunday through 6 for Saturday, the same range AddDayOfWeek stores.
        if (date.getDate() >= lw && date.getDate() <= ld &&
            ((wday & (1L << date.getDay())) != 0) )
            {
                return true;
            }
        int x = date.getDate();
        // Dates 1–7 give 0, 8–14 give 1, and 29–31 give 4.
        int w = (x-1)/7;    // get the week of this date
        
        if (w > 4)          // only 5 weeks are allowed
            return false;

        if (type == TYPE_EXCLUDE) 
            {
                wday = m_exweekDay[w];
		    } 
        else 
            {
                wday = m_weekDay[w];
		    }

        if( (wday & (1L << date.getDay())) != 0 )
            return true;
        else
            return false;
    }


    public boolean isTodayMonthDay(Date date, short type)
    {
        long	mday;
        
        int LastDay = lastDayOfMonth( date );
		
        if (type == TYPE_INCLUDE)
            mday = m_monthDay;
        else
            mday = m_exmonthDay;
			
        // Bit 31 matches whichever date is the month's last day. In a 30-day month it matches the
        // 30th.
        if( (mday & 0x80000000L) != 0L)
            {
            /* bit 31 stands for the last day of the month */
            if( LastDay == date.getDate() )
                    return true;
            }
			
        int dt = date.getDate();
        // Date dt is tested at bit dt-1. For example, the 1st is bit 0 and the 31st is bit 30.
        long s = 1L << (dt-1);
        if( (mday & s) != 0 )
            return true;
        else
            return false;
    }

    /*
     * It returns the last day of the month (i.e., 28,30,31) for Feb,
     * Apr/Jun/Sep/Nov, and Jan/NOT_Apr/NOT_Jun/NOT_Sep/NOT_Nov
     * respectively
     */
    public int lastDayOfMonth( Date date )
    {
        int dom = date.getMonth();
        // Adding 1 lets the cases use 1-based month numbers; getMonth() is 0-based.
        switch (dom+1)
        {
            case 2:                     // February      28 or 29
            // Leap year for every four years, except years divisible by 100
            // that are not divisible by 400.
            if ((date.getYear() % 4 == 0 && date.getYear() % 100 != 0) || 
                (date.getYear() + 1900)  % 400 == 0)
                return 29;	
            else
                return 28;
            case 4: case 6: case 9: case 11: case 13:    // Apr, jun, sep, nov      30
                return 30;
            default:                // Jan, Mar, May, Jul, Aug, Oct, Dec      31
                return 31;
        }
    }

    /**
     * Always reports the schedule as valid.
     **/
    public boolean  IsValid(){ return true; }

}
