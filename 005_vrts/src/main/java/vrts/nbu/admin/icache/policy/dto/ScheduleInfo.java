package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.io.Serializable;
import java.text.ParsePosition;
import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.policy.parser.ScheduleInfoParser;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * BO object that represent a Schedule Info information.
 * 
 * @see PolicyInfo
 */
public class ScheduleInfo extends BaseInfo implements java.lang.Comparable,
		TransferObject {
	/**
	 * Schedule Name
	 * 
	 */
	public String scheduleName_;
	/**
	 * Only TYPE_INCLUDE is ever tested for. Every other type value, not just TYPE_EXCLUDE, reads
	 * or writes the exclude lists.
	 */
	public static final short TYPE_INCLUDE = 1;
    public static final short TYPE_EXCLUDE = 2;
                                               
	/**
	 * Schedule Type
	 */
	public int scheduleType_ = 0;

        /**
         * Maximum Media Multiplexing
         */
        public int maxMediaMultiplexing_ = 0;
                                                                                
	/**
         * Schedule Frequency
         */
        public long frequency_ = 0;
                                                                                
	/**
         * Number Of Copies
         */
        public int copyCount_ = 1;

	/**
         * Enable synthetic backup attribute
         */
        public boolean syntheticBackupEnabled_ = false;
        /**Checksum Validation enabled or not
	 */
	public boolean checksumValidationEnabled_ = false;

        /**
         * Enable Disk only backup
         */
        public boolean diskOnlyBackupEnabled_ = false;
	/**
         * Allow Window Dates to be selected
         */
        private boolean calendarSelected = false;

	/**
         * Schedule Retry Allowed After Run Day
         */
        private boolean retryAfterRundayAllowed = false;

	/**
        * Perform an Independent bakup after each Full Backup
        */
        private boolean afterEachBackupSession = false;

	/**
        * Boolean flag to indicate internal use only
        */
        private boolean isInternal = false;

	/**
        * option string for catalog delete
        */
        private String clearOption = "";

	/**
         * Calendar Type
         * 0 - Calendar not selected
         * 1 - Calendar selected
         * 2 - Calendar selected, Retry After Run Day allowed
         */
        public int calendar_ = 0;

	/**
         * Specific Include dates.
         */
        public long[] includeDates_ = null;

	/**
        Specific Days of the week.
        */
        private DayOfWeek[] daysOfWeek_ = null;
	/**
	 * Specific Non Days of the week.
	 */
        private DayOfWeek[] xdaysOfWeek_ = null;
	/**
        * Specific Days of the month
        */
          private int[] daysOfMonth_ = null;
	/**
	 * Specific Non Days of the month
	 */
	private int[] xdaysOfMonth_ = null;

	/**
        * Specific Exclude dates.
        */
        private long[] excludeDates_ = null;

	/**
        * Window Start Times.
        */
        private StartWindow[] startWindows_ = WEEK_NOT_ALLOWED;

	/**
        * Storage Units.
        */
        private String[] storageUnits_ = null;
	/**
	 * Volume Pools
	 */
        private String[] volumePools_ = null;
	/**
	 * Share Groups
	 */
        public String[] m_ShareGroups = null;


	/**
	 * Retention Levels
	 */
	public int[] retentionLevels_ = null;
	public boolean m_isResSS;

	public boolean []failOnError_ = null;

	public boolean m_isSLPScheduleInfo = false;

	/**
	 * Media Duplication 
	 */

        public int duplicationPriority_   = 0;
        public String alternateReadServer_= null;


        //  Constants
        //  --------------------------------------------------------------------

        /**
        First week of the month.
        */
        public static int FIRST_WEEK = 0;
                                                                                 
        /**
        Second week of the month.
        */
        public static int SECOND_WEEK = FIRST_WEEK + 1;
                                                                                 
        /**
        Third week of the month.
        */
        public static int THIRD_WEEK = FIRST_WEEK + 2;
                                                                                 
        /**
        Fourth week of the month.
        */
        public static int FOURTH_WEEK = FIRST_WEEK + 3;
                                                                                 
        /**
        Last week of the month.
        */
        public static int LAST_WEEK = FIRST_WEEK + 4;

        /**
         * Sunday (first week).
        */
        public static int SUNDAY = 0;

        /**
         * Monday.
        */
        public static int MONDAY = SUNDAY + 1;

        /**
         * Tuesday.
        */
        public static int TUESDAY = SUNDAY + 2;

        /**
         * Wednesday.
        */
        public static int WEDNESDAY = SUNDAY + 3;

        /**
         * Thursday.
        */
        public static int THURSDAY = SUNDAY + 4;

        /**
         * Friday.
        */
        public static int FRIDAY = SUNDAY + 5;

        /**
         * Saturday.
        */
        public static int SATURDAY = SUNDAY + 6;

        /**
         * Days in a Week.
        */
        public static int DAYS_IN_WEEK = 7;

        /**
         * Last Day of the month.
        */
        public static int LAST_DAY = 31;

       //  Time Window
        //  --------------------------------------------------------------------

        /**
         * Day of week not allowed
         */
        public static final ScheduleInfo.StartWindow DAY_NOT_ALLOWED =
                   new ScheduleInfo.StartWindow(0L,0L);

        /**
         * Week of days not allowed.
         */
        public static final ScheduleInfo.StartWindow[] WEEK_NOT_ALLOWED =new ScheduleInfo.StartWindow[DAYS_IN_WEEK];                                                                                
        static{
               // Static initializers run in textual order, so DAYS_IN_WEEK and DAY_NOT_ALLOWED
               // must stay declared above this array and block. If they were moved below, the
               // array would be sized 0 or filled with null. Every slot refers to the same
               // StartWindow object.
               for (int i=0; i<DAYS_IN_WEEK; i++) {
                    WEEK_NOT_ALLOWED[i] = DAY_NOT_ALLOWED;
               }
         }
        /**
         * Day of week off-hours
         */
        public static final ScheduleInfo.StartWindow DAY_OFF_HOURS =
                     new ScheduleInfo.StartWindow(18L*60*60, 11L*60*60);
        /**
         *  off-hours.
         */
        public static final ScheduleInfo.StartWindow[] WEEK_OFF_HOURS =new ScheduleInfo.StartWindow[DAYS_IN_WEEK];                                                                                
        static{
               // DAY_OFF_HOURS starts at 18L*60*60 = 64800 seconds (18:00) and lasts 11 hours
               // (39600 seconds), running past midnight to 05:00. All seven slots share that one
               // object.
               for (int i=0; i<DAYS_IN_WEEK; i++) {
                    WEEK_OFF_HOURS[i] = DAY_OFF_HOURS;
               }
         }
        /**
         * Day of week all day
         */
        public static final ScheduleInfo.StartWindow DAY_ALL_DAY =
                   new ScheduleInfo.StartWindow(0L, 24L*60*60);

        /**
         *  all day.
         */
        public static final ScheduleInfo.StartWindow[] WEEK_ALL_DAY = new ScheduleInfo.StartWindow[DAYS_IN_WEEK];                                                                                
        static{
               // DAY_ALL_DAY starts at 0 and lasts 24L*60*60 = 86400 seconds, the whole day. All
               // seven slots share that one object.
               for (int i=0; i<DAYS_IN_WEEK; i++) {
                    WEEK_ALL_DAY[i] = DAY_ALL_DAY;
               }
         }
        /**
         * Day of week workhours
         */
       public static final ScheduleInfo.StartWindow DAY_WORK_HOURS =
                     new ScheduleInfo.StartWindow(6L*60*60, 12L*60*60);
        /**
         *  Work hours.
         */
        public static final ScheduleInfo.StartWindow[] WEEK_WORK_HOURS = new ScheduleInfo.StartWindow[DAYS_IN_WEEK];                                                                                
       static{
               // DAY_WORK_HOURS starts at 6L*60*60 = 21600 seconds (06:00) and lasts 12 hours
               // (43200 seconds), ending at 18:00, where the off-hours window begins. All seven
               // slots share that one object.
               for (int i=0; i<DAYS_IN_WEEK; i++) {
                    WEEK_WORK_HOURS[i] = DAY_WORK_HOURS;
               }
         }


/** Lets return small and big icons */
        private static ImageIcon smallIcon_ = null;
	private static ImageIcon largeIcon_ = null;

        //==============================================================
        // Constructor
        //==============================================================
        public ScheduleInfo(String scheduleName) {
            this.debugHeader_       = "ICACHE.ScheduleInfo-> ";
            this.scheduleName_      = scheduleName;
        }

	ScheduleInfo( String[] cmdlineOutput) throws NBUCommandOutputException {
            this(cmdlineOutput,null);
        }

        public ScheduleInfo(String[] cmdlineOutput,ParsePosition startIdx)
        throws NBUCommandOutputException {
            this.debugHeader_ = "ICACHE.ScheduleInfo-> ";
            ScheduleInfo parsed = ScheduleInfoParser.parseScheduleInfo(cmdlineOutput,startIdx);
            scheduleName_ = parsed.scheduleName_;
            scheduleType_ = parsed.scheduleType_;
            maxMediaMultiplexing_ = parsed.maxMediaMultiplexing_;
            frequency_ = parsed.frequency_;
            alternateReadServer_ = parsed.alternateReadServer_;
            calendar_ = parsed.calendar_;
            copyCount_ = parsed.copyCount_;
            syntheticBackupEnabled_ = parsed.syntheticBackupEnabled_;
            diskOnlyBackupEnabled_ = parsed.diskOnlyBackupEnabled_;
            duplicationPriority_ = parsed.duplicationPriority_;
            m_isResSS = parsed.m_isResSS;
            includeDates_ = parsed.includeDates_;
            excludeDates_ = parsed.excludeDates_;
            daysOfWeek_ = parsed.daysOfWeek_;
            xdaysOfWeek_ = parsed.xdaysOfWeek_;
            daysOfMonth_ = parsed.daysOfMonth_;
            xdaysOfMonth_ = parsed.xdaysOfMonth_;
            startWindows_ = parsed.startWindows_;
            storageUnits_ = parsed.storageUnits_;
            volumePools_ = parsed.volumePools_;
            retentionLevels_ = parsed.retentionLevels_;
            failOnError_ = parsed.failOnError_;
            m_ShareGroups = parsed.m_ShareGroups;
        }

	//==============================================================
	// Access Methods
	//==============================================================
	public String getScheduleName() { return scheduleName_;}
	/**
	 * Sets schedule name
	 * @param scheduleName Schedule Name
	 */
	public void setScheduleName(String scheduleName) {
	    scheduleName_ = scheduleName;
	}


	/**
	 * Gets schedule type
	 * @return Schedule Type
	 */
	public int getScheduleType() {
	    return scheduleType_;
	}
	/**
	 * Sets schedule type
	 * @param scheduleType Schedule Type
	 */
	public void setScheduleType(int scheduleType) {
	    scheduleType_ = scheduleType;
	}


        /**
         * Gets Maximum Media Multiplexing
         * @return Maximum Media Multiplexing
         */
        public int getMaxMediaMultiplexing() {
            return maxMediaMultiplexing_;
        }

        /**
         * Sets Maximum Media Multiplexing
         * @param maxMediaMultiplexing Number of Max Media Multiplexing
         */
        public void setMaxMediaMultiplexing(int maxMediaMultiplexing) {
            maxMediaMultiplexing_ = maxMediaMultiplexing;
        }
        /**
         * Gets frequency
         * @return Frequency
         */
        public long getFrequency() {
            return frequency_;
        }

        /**
         * Sets frequency
         * @param frequency frequency
         */
        public void setFrequency(long frequency) {
            frequency_ = frequency;
        }
	/**
	 * Gets copy count
	 * @return Copy Count
	 */
	public int getCopyCount() {
	    return copyCount_;
	}
	/**
	 * Sets copy count
	 * @param copyCount Copy Count
	 */
	public void setCopyCount(int copyCount) {
	    copyCount_ = copyCount;
	}

	/**
         * Gets synthetic backup enabled.
         * @return Synthetic Backup
         */
        public boolean isSyntheticBackupEnabled() {
            return syntheticBackupEnabled_;
        }

        /**
         * Sets Synthetic Backup
         * @param syntheticBackupEnabled synthetic backup enabled
         */
        public void setSyntheticBackupEnabled(boolean syntheticBackupEnabled) {
            syntheticBackupEnabled_ = syntheticBackupEnabled;
        }
			
        /**
         * Gets primary backup checksum calculation enabled.
         * @return Checksum calculation.
         */
        public boolean isChecksumValidationEnabled() {
            return checksumValidationEnabled_;
        }

        /**
         * Sets primary backup checksum calculation enabled.
         * @param checksumValidationEnabled checksum calculation enabled.
         */
        public void setChecksumValidationEnabled(boolean checksumValidationEnabled) {
            checksumValidationEnabled_ = checksumValidationEnabled;
        }

        /**
         * Gets disk only backup
         * @return disk only backup
         */
        public boolean isDiskOnlyBackupEnabled() {
            return diskOnlyBackupEnabled_;
        }

        /**
         * Sets disk only backup
         * @param diskOnlyBackupEnabled Disk only backup
         */
        public void setDiskOnlyBackupEnabled(boolean diskOnlyBackupEnabled) {
            diskOnlyBackupEnabled_ = diskOnlyBackupEnabled;
        }

	/**
	 * Gets calendar type
	 * @returns Window Calendar
	 * 0 - Calendar not selected
         * 1 - Calendar selected
         * 2 - Calendar selected, Retry After Run Day allowed
	 */
	public int getCalendar() {
	    return calendar_;
	}
	/**
	 * Sets window calendar
	 * @param calendar Calendar type
	 */
	public void setCalendar(int calendar) {
	    calendar_ = calendar;
	}
	/**
        * Gets Specific Include dates.
        * @returns Include Dates
        */
        public long[] getIncludeDates() {
            return includeDates_;
        }
        /**
         * Sets Include Dates
         * @param includeDates Include Dates
         */
        public void setIncludeDates(long[] includeDates) {
            includeDates_ = includeDates;
        }
	/**
        Specific Days of the week.
        */
        public DayOfWeek[] getDaysOfWeek(short type) {
           if (type == TYPE_INCLUDE)
              return daysOfWeek_;
           else
              return xdaysOfWeek_;
        }
	public void setDaysOfWeek(short type,DayOfWeek[] daysOfWeek) {
           if (type == TYPE_INCLUDE )
              daysOfWeek_ = daysOfWeek;
           else
              xdaysOfWeek_ = daysOfWeek;
        }
	/**
         * Gets Specific include days of a month.
        * @returns Days Of Month
        */
        public int[] getDaysOfMonth(short type) {
          if (type == TYPE_INCLUDE)
               return daysOfMonth_;
          else
               return xdaysOfMonth_;
        }
	/**
         * Sets Days Of Month
         * @param daysOfMonth Days Of Month
         */
        public void setDaysOfMonth(short type,int[] daysOfMonth) {
           if (type == TYPE_INCLUDE) 
              daysOfMonth_ = daysOfMonth;
           else 
              xdaysOfMonth_ = daysOfMonth;
        }


	/**
         * Gets Specific Exclude dates.
        * @returns Exclude Dates
        */
        public long[] getExcludeDates() {
            return excludeDates_;
        }
        /**
         * Sets Exclude Dates
         * @param excludeDates Exclude Dates
         */
        public void setExcludeDates(long[] excludeDates) {
            excludeDates_ = excludeDates;
        }

	/**
        * Gets Start Windows.
        * @returns Start Windows
        */
        public StartWindow[] getStartWindows() {
            return startWindows_;
        }

        /**
         * Sets Start Windows
         * @param startWindows Start Windows
         */
        public void setStartWindows(StartWindow[] startWindows) {
            if (startWindows == null) {
                throw new NullPointerException(
                    "Start Windows cannot be null." );
            }
            // Exactly one window per day is required, index 0 for Sunday. Null entries are refused
            // as well, so getStartWindow never returns null for an array set here.
            if (startWindows.length != DAYS_IN_WEEK) {
                throw new IllegalArgumentException(
                    "Invalid Number Of days: "
                    + startWindows.length);
            }
            for (int i = 0; i < startWindows.length; i++) {
                if (startWindows[i] == null) {
                    throw new NullPointerException(
                        "Cannot set Start Windows null: " + i
                        );
                }
            }
            // The caller's array is kept as is, not copied, so later changes to it show in this
            // schedule.
            startWindows_ = startWindows;
        }
        /**
         * Gets Start Window for specific day
         * @param day Day
         * @return Start Window
         */
        public StartWindow getStartWindow(int day) {
            // Valid days run from SUNDAY to SATURDAY, 0 to 6, matching the seven slots of
            // startWindows_.
            if (day < SUNDAY || day > SATURDAY) {
                throw new IllegalArgumentException("Invalid Day: day=" + day);
            }
            return startWindows_[day];
        }
        /**
         * Sety Start Window for specific day
         * @param day Day
         * @param startWindow Start Window
         */
        public void setStartWindow(int day, StartWindow startWindow) {
            if (day < SUNDAY || day > SATURDAY) {
                throw new IllegalArgumentException("Invalid Day: day=" + day);
            }
            if (startWindow == null) {
                throw new NullPointerException(
                    "Cannot set Start Windows null");
            }
            startWindows_[day] = startWindow;
        }
	/**
        * Gets Storage Units.
        * @returns Storage Units
        */
        public String[] getStorageUnits() {
            return storageUnits_;
        }
        /**
         * Sets Storage Units
         * @param storageUnits Storage Units
         */
        public void setStorageUnits(String[] storageUnits) {
            storageUnits_ = storageUnits;
        }
	/**
        * Gets Volume Pools.
        * @returns Volume Pools
        */
        public String[] getVolumePools() {
            return volumePools_;
        }
        /**
         * Sets Volume Pools
         * @param volumePools Volume Pools
         */
        public void setVolumePools(String[] volumePools) {
            volumePools_ = volumePools;
        }
	/**
        * Gets Share Groups.
        * @returns Share Groups
        */
        public String[] getShareGroups() {
            return m_ShareGroups;
        }
        /**
         * Sets  Share Groups
         * @param shareGroups Share Groups
         */
        public void setShareGroups(String[] shareGroups) {
            m_ShareGroups = shareGroups;
        }
	/**
        * Determines if the schedule is delegated to 
	* residence specific storage selector.
        * @returns Residence Specific Storage Selector
        */
        public boolean isResidenceSS() {
            return m_isResSS;
        }
        /**
         * Sets Residence Specific Storage Selector 
         * @param isResSS Residence Specific Storage Selector 
	 * is used or not.
         */
        public void setIsResidenceSS(boolean isResSS) {
            m_isResSS = isResSS;
        }


	
	public boolean isSLPScheduleInfo() {
		return m_isSLPScheduleInfo;
	}

	public void setIsSLPScheduleInfo(boolean isSLPInfo) {
		m_isSLPScheduleInfo = isSLPInfo;
	}


	/**
	 * Gets Retention Levels
	 * @returns Retention Levels
	 */
	public int[] getRetentionLevels() {
		return retentionLevels_;
	}
	/**
	 * Sets Retention Levels Nulls are allowed.
	 */ 
	public void setRetentionLevels(int retentionLevels[]) {
		this.retentionLevels_ = retentionLevels;
	}

	public boolean [] getFailOnError() {
		return failOnError_;
	}
	/**
	 * Sets failOnError
	 *
	 */
	public void setFailOnError(boolean[] failOnError) {
		this.failOnError_ = failOnError;
	}

	/**
	 * Sets Media Duplication Priority 
	 *
	 */
	public void setDuplicationPriority(int duplicationPriority) {
		this.duplicationPriority_ = duplicationPriority;
	}
	/**
	 * Gets Media Duplication Priority 
	 *
	 */
	public int getDuplicationPriority() {
		return this.duplicationPriority_;
	}

	/**
	 * Sets the alternate read server for duplication
	 *
	 */
	public void setAlternateReadServer(String alternateReadServer) {
		this.alternateReadServer_ = alternateReadServer;
	}
	/**
	 *Gets the Alternate read server for duplication
	 *
	 */
	public String getAlternateReadServer() {
		return this.alternateReadServer_;
	}
	




	/***
	 * get small icon
	 */
	public Icon getSmallIcon()
        {
	   // Icons are cached in static fields, so one image serves every schedule. It is loaded on
	   // the first request and reused afterwards.
	   if( smallIcon_ == null )
            {
                Image i =SharedUtil.getImage(
                    LocalizedConstants.URL_Gs_Schedule);
                smallIcon_ = new ImageIcon(i);
            }
	    return smallIcon_;
	 }
	/**
	 * get large icon
	 */
	public Icon getLargeIcon()
        {
	    if( largeIcon_ == null )
            {
                Image i =SharedUtil.getImage(
                    LocalizedConstants.URL_Gl_Schedule);
                largeIcon_ = new ImageIcon(i);
	    }
	    return largeIcon_;
	}
	/**
         * Create a copy of this object with copies of its arrays.
	 * @returns Clone of this object
         */
        public Object clone() {
            // Each array is copied, so edits to the clone's arrays do not reach this object, and a
            // null array stays null. Elements of object arrays are shared between both copies;
            // DayOfWeek and StartWindow expose no setters.
            ScheduleInfo newObj = (ScheduleInfo) super.clone();
            newObj.daysOfMonth_      = (this.daysOfMonth_      != null ? (int [])this.daysOfMonth_.clone() : null);
	    newObj.xdaysOfMonth_     = (this.xdaysOfMonth_     != null ? (int [])this.xdaysOfMonth_.clone() : null);
            newObj.daysOfWeek_       = (this.daysOfWeek_       != null ? (DayOfWeek [])this.daysOfWeek_.clone() : null);
	    newObj.xdaysOfWeek_      = (this.xdaysOfWeek_      != null ? (DayOfWeek [])this.xdaysOfWeek_.clone() : null);
            newObj.excludeDates_     = (this.excludeDates_     != null ? (long []) this.excludeDates_.clone() : null);
	    newObj.failOnError_      = (this.failOnError_      != null ? (boolean []) this.failOnError_.clone() : null);
            newObj.includeDates_     = (this.includeDates_     != null ? (long [])this.includeDates_.clone() : null);
	    newObj.retentionLevels_  = (this.retentionLevels_  != null ? (int [])this.retentionLevels_.clone() : null);
            newObj.startWindows_     = (this.startWindows_     != null ? (ScheduleInfo.StartWindow [])this.startWindows_.clone() : null);
            newObj.storageUnits_     = (this.storageUnits_     != null ? (String [])this.storageUnits_.clone() : null);
            newObj.volumePools_      = (this.volumePools_      != null ? (String [])this.volumePools_.clone() : null);
            return newObj;
        }
	/**
         * Returns string representation of this object.
	 * @returns String representation of this object
         */
        public String toString() {
            String includeDatesStr      = PolicyInfo.stringify(includeDates_);
            String daysOfWeekStr        = PolicyInfo.stringify(daysOfWeek_);
            String xdaysOfWeekStr       = PolicyInfo.stringify(xdaysOfWeek_);
            String daysOfMonthStr       = PolicyInfo.stringify(daysOfMonth_);
            String xdaysOfMonthStr      = PolicyInfo.stringify(xdaysOfMonth_);
            String excludeDatesStr      = PolicyInfo.stringify(excludeDates_);
            String startWindowsStr      = PolicyInfo.stringify(startWindows_);
            String storageUnitsStr      = PolicyInfo.stringify(storageUnits_);
            String volumePoolsStr      = PolicyInfo.stringify(volumePools_);
	    String retentionLevelsStr   = PolicyInfo.stringify(retentionLevels_);    
	    String failOnErrorStr       = PolicyInfo.stringify(failOnError_);    
            return  new StringBuilder()
		.append(getClass().getName()       )
                .append("["                        )
                .append("scheduleName=")           .append(scheduleName_        )
                .append(",scheduleType=")          .append(scheduleType_      )
                .append(",maxMediaMultiplexing=")  .append(maxMediaMultiplexing_              )
                .append(",frequency=")     .append(frequency_ )
                .append(",copyCount=")     .append(copyCount_ )
                .append(",syntheticBackupEnabled=")     .append(syntheticBackupEnabled_ )
                .append(",diskOnlyBackupEnabled=").append(diskOnlyBackupEnabled_ )
                .append(",calendar=")   .append(calendar_             )
                .append(",includeDates=")  .append(includeDatesStr      )
                .append(",daysOfWeek=")    .append(daysOfWeekStr        )
                .append(",daysOfMonth=")   .append(daysOfMonthStr       )
                .append(",excludeDates=")  .append(excludeDatesStr      )
                .append(",startWindows=")  .append(startWindowsStr      )
                .append(",storageUnits=")  .append(storageUnitsStr      )
                .append(",volumePools=")  .append(volumePoolsStr      )
                .append(",retentionLevels=")  .append(retentionLevelsStr)
                .append(",failOnError=")  .append(failOnErrorStr          )

                .append("]"                        )
                .toString();
        }
	/**
        * Compares this object with the specified object for order.
        *
	* @param o The object to be compared
	* @returns Comparison result
	*/
        public int compareTo(Object o) {
            // A String argument is compared as a schedule name; anything else is cast to
            // ScheduleInfo. Other types therefore throw ClassCastException, and null throws
            // NullPointerException.
            return (o instanceof String
                        ? compareTo((String) o)
                        : compareTo((ScheduleInfo) o));
        }
        /**
        * Compares this object with the specified object for order.
        *
	* @param that The schedule to be compared
	* @returns Comparison result
	*/
        public int compareTo(ScheduleInfo that) {
            // Ordering uses only the schedule name, the same key that equals and hashCode use.
            return AlphaNumericComparator.INSTANCE.compare(
              getScheduleName(),
              that.getScheduleName());
        }


        /**
         * Compares this object with the specified object for order.
         *
        * @param scheduleName The string to be compared
        * @returns Comparison result
        */
        public int compareTo(String scheduleName) {
            return AlphaNumericComparator.INSTANCE.compare(
              getScheduleName(),
              scheduleName);
        }


		
	/**
        * Determines if the specified object is equal to this object.
        *
	* @param info The object to be compared
	* @returns true if two objects are equal
	*/
        public boolean equals(Object info)
        {
            // Equality rests only on the schedule name. A null name on the argument throws
            // NullPointerException.
            return         info != null
                        && info instanceof ScheduleInfo
                        && ((ScheduleInfo) info).getKey().equals(getKey());
        }

        /**
         * Get the hash code for this object.
	 * @returns Hash code for this object
         */
        public int hashCode() {
            // Requires a non-null name. A schedule made with the no-argument constructor must be
            // named before it is hashed or put into a hash-based collection.
            return scheduleName_.hashCode();
        }

        /**
         * Get the key of this ScheduleInfo BO object.
         * @returns Key of this object
         */
        public String getKey() { return scheduleName_;}

        //==============================================================
        // Inner Classes
        //==============================================================
        /**
	 * DayOfWeek BO class for supporting generic scheduler for icache 
         * policy GUI.
	  */
        public static class DayOfWeek implements Serializable
        {
            //==============================================================
            // Member field
            //==============================================================
            /**
            * Day of the week. Range 0-6.
            */
            private int day_;
            /**
            * Week in a month. Range 0-4.
            */
            private int week_;
            //==============================================================
            // Constructors
            //==============================================================
            /**
            Creates a new <code>DayOfWeek</code> instance initiazed to the 
            specified values.
            *
	    * @param day Day of the week
	    * @param week Week in month
            */
            public DayOfWeek(int day, int week) {
                checkSanity(day, week);
                this.day_  = day;
                this.week_ = week;
            }

            /**
            * Creates a new <code>DayOfWeek</code> instance.
            *
	    * @param dayWeek Day of the week 
            */
            public DayOfWeek(short dayWeek) {
                // The short holds the week in the high byte and the day in the low byte, the same
                // layout getDayWeek produces. Only the low four bits are read as the day, so bits
                // 4 to 7 are dropped. The week comes from a signed shift, so a negative short
                // gives a negative week, which checkSanity rejects. Example: 0x0203 (515) gives
                // day 3 (Wednesday) and week 2 (third week).
                int day = dayWeek & 0xf;
                int week = dayWeek >> 8;
                checkSanity(day, week);
                this.day_  = day;
                this.week_ = week;            }
            //==============================================================
            // Access Methods
            //==============================================================
            /**
	   	* Gets day of the week
	   	* @returns Day of the week
            */
            public int getDay() { return day_; }
            /**
	   	* Gets week of the week
	   	* @returns Week of the week
            */
            public int getWeek() { return week_; }
            /**
            * Gets day of the week, high byte is week, low byte is day
            * @return short-value with day week
            */
            public short getDayWeek(){
                // Inverse of the short constructor: the week is shifted into the high byte and the
                // day sits in the low byte. Example: day 6, week 4 gives 0x0406 (1030).
                // checkSanity keeps the day at 0 to 6, so it always fits the four bits the
                // constructor reads back, and the value round-trips.
                return (short) ( (this.week_)<<8 | this.day_ );
            }

            /**
             * Sanitized check day of the week and week in month
	     * @param day Day of the week
	     * @param week Week in month
	     */
            private static void checkSanity(int day, int week) {
                // The day must lie in 0 to 6 and the week in 0 to 4, LAST_WEEK being 4. Both
                // constructors call this before assigning, so no DayOfWeek holds an out-of-range
                // value.
                if (   day  <  SUNDAY || day  > SATURDAY
                    || week < FIRST_WEEK || week > LAST_WEEK) {
                    throw new IllegalArgumentException(
                        "Invalid Day of Week: day=" + day + " week=" + week);
                }
            }
            /**
            * Returns string representation of this object.
	    * @returns String representation of this object
            */
            public String toString() {
                return  new StringBuilder()
			.append(getClass().getName()       )
                        .append("["                        )
                        .append("day=")  .append(this.day_ )
                        .append(",week=").append(this.week_)
                        .append("]"                        )
                        .toString();
            }
            /**
            * Determines if the specified object is equal to this object.
            *
 	    * @param o Dayofweek that needs to be compared.           
 	    * @returns boolean indicating if the two objects are equal or not
	    */
            public boolean equals(Object o) {
                if (o == null || !(o instanceof DayOfWeek)) {
                    return false;
                }
                DayOfWeek d = (DayOfWeek) o;
                return (this.day_ == d.day_ && this.week_ == d.week_);
            }
           /**
	    * Shared comparator instance.
	    */
           private static Comparator comparator = null; // Singleton.

          /**
           * Compare the Day Of Week
           * @return Comparator
           */
         public static Comparator getComparator() {
            // Created on first request and kept in a static field; the comparator holds no state
            // of its own.
            if (comparator == null) {
                    /**
	 	    * Comparator to sort the daysofweek
		    */

                    class CompEquiInner1 implements Comparator {
            		/**
                  	 * Compares its two argument for order.
			 * @param o1 Object1 to be compared
			 * @param o2 Object2 to be compared
			   @returns Comparison result
			 */
                    	public int compare(Object o1, Object o2) {
                   	 // A null or non-DayOfWeek argument compares as equal to anything, so such
                   	 // entries have no defined place in a sort.
                   	 if (o1== null || o2 == null ||
			    !(o1 instanceof DayOfWeek) ||
			    !(o2 instanceof DayOfWeek))
			 {
			  	return 0;
			 }
			 DayOfWeek d1 = (DayOfWeek) o1;
                    	 DayOfWeek d2 = (DayOfWeek) o2;
			 // Orders by week first and then by day within the week, so every day of the first
			 // week sorts before any day of the second. The magnitude 2 or 1 means nothing beyond
			 // its sign.
			 if (d1.getWeek() < d2.getWeek())
			  	return -2;
                    	 else if (d1.getWeek() > d2.getWeek())
                            return 2;
			 else if (d1.getDay() < d2.getDay())
                    	    	return -1;
                    	 else if (d1.getDay() > d2.getDay())
                            return 1;
                    	 else
                           return 0;
               		}
                 }
		  comparator = new CompEquiInner1();
            }
            return comparator;
          }
	}
        /**
        * StartWindow
        */

        public static class StartWindow implements Serializable
        {
            //==============================================================
            // Member fields
            //==============================================================
            /**
            * Start time.
            */
            private long startTime_;
            /**
            * Duration.
            */
            private long duration_;
            //==============================================================
            // Constructors
            //==============================================================
            /**
            * Creates a new <code>StartWindow</code> instance.
            */
            public StartWindow() { this(0L, 0L); }
            /**
            * Creates a new <code>StartWindow</code> instance initiazed to 
	    * the specified values.
            *
            * @param startTime StartTime
            * @param duration Duration
            */
            public StartWindow(long startTime, long duration) {
                // No check is made here; any start and duration, including negative values, are
                // stored.
                this.startTime_ = startTime;
                this.duration_  = duration;
            }
            /**
             * GetStart Time
             * @return StartTime
             */
            public long getStartTime() {
                return this.startTime_;
            }
	    /**
             * GetDuration
             * @return Duration 
             */
            public long getDuration() {
                return this.duration_;
            }
	    /**
	     * Returns string representation of this object.
  	     *
  	     * @return String representation of this object.
             */
            public String toString() {
                return  new StringBuilder()
                        .append(getClass().getName()       )
                        .append("["                        )
                        .append("startTime=").append(this.startTime_)
                        .append(",duration=").append(this.duration_ )
                        .append("]"                        )
                        .toString();
            }
            /**
            * Determines if the specified object is equal to this object.
            *
            * @param o StartWindow that needs to be compared.
            * @return boolean indicating if the two objects are equal or not
            */
            public boolean equals(Object o) {
                if (o == null || !(o instanceof StartWindow)) {
                    return false;
                }
                StartWindow s = (StartWindow) o;
                return (   this.startTime_ == s.startTime_
                        && this.duration_  == s.duration_);
            }
	   /**
            * Parse Calendar - Day Of Week values
            */
            public  void parseCalendarDayOfWeek(short type,ScheduleInfo scheduleInfo,String calOutput)
          {
        	// Spaces, commas and semicolons all separate tokens. The first token is skipped and
        	// the rest are read as day/week pairs; because the count is halved, an odd trailing
        	// token is ignored. An empty string throws NoSuchElementException, and a non-numeric
        	// token throws NumberFormatException. No state of this StartWindow is used; results go
        	// only into scheduleInfo.
        	StringTokenizer dayOfWeekParser = new StringTokenizer(calOutput," ,;");
                dayOfWeekParser.nextToken();
                int len = dayOfWeekParser.countTokens()/2 ;
                if( type == TYPE_INCLUDE )
                    scheduleInfo.daysOfWeek_ = new ScheduleInfo.DayOfWeek[len];
                else
                    scheduleInfo.xdaysOfWeek_ = new ScheduleInfo.DayOfWeek[len];
                for(int i=0; i<len; i++) {
                  // The parsed values are 1-based, while DayOfWeek uses 0 to 6 for days and 0 to 4
                  // for weeks, hence the subtraction. Example: the pair "2 1" becomes Monday of
                  // the first week, and "7 5" Saturday of the last week. A pair out of range
                  // throws IllegalArgumentException from the DayOfWeek constructor, leaving the
                  // newly assigned array partly filled.
                  int day  =Integer.parseInt(dayOfWeekParser.nextToken())-1;
                  int week =Integer.parseInt(dayOfWeekParser.nextToken())-1;
                  if( TYPE_INCLUDE == type )
                     scheduleInfo.daysOfWeek_[i] = new ScheduleInfo.DayOfWeek(day,week);
                  else
                     scheduleInfo.xdaysOfWeek_[i] = new ScheduleInfo.DayOfWeek(day,week);
                 }
            }
	    /**
            * Parse Calendar - Day Of Month values
            */
            public  void parseCalendarDayOfMonth(short type,ScheduleInfo scheduleInfo,String calOutput)
          {
        	// Only whitespace separates tokens. The first token is skipped and every remaining
        	// token is one day; an empty string throws NoSuchElementException.
        	StringTokenizer dayOfMonthParser = new StringTokenizer(calOutput);
                dayOfMonthParser.nextToken();
                int len = dayOfMonthParser.countTokens();
		if( type == TYPE_INCLUDE )
                        scheduleInfo.daysOfMonth_ = new int[len];
                else
                        scheduleInfo.xdaysOfMonth_ = new int[len];
		for(int i=0;i<len; i++) {
	          if( type == TYPE_INCLUDE ) 
	             scheduleInfo.daysOfMonth_[i]=Integer.parseInt(dayOfMonthParser.nextToken())-1;
                  else 
                     scheduleInfo.xdaysOfMonth_[i]=Integer.parseInt(dayOfMonthParser.nextToken())-1;
                }
            }
	    /**
            * Parse Calendar - Exclude Dates
            */
            public  void parseCalendarExcludeDates(ScheduleInfo scheduleInfo,String calOutput)
          {
        	// Only whitespace separates tokens, and the first token is skipped; an empty string
        	// throws NoSuchElementException.
        	StringTokenizer excludeDateParser = new StringTokenizer(calOutput);
                excludeDateParser.nextToken();
                int len = excludeDateParser.countTokens();
                scheduleInfo.excludeDates_ = new long[len];
                for(int i=0; i<len; i++) {
                    // The parsed values are seconds, and multiplying by 1000 stores milliseconds.
                    // Example: 86400 becomes 86400000.
                    scheduleInfo.excludeDates_[i]=Long.parseLong(excludeDateParser.nextToken()) * 1000;
                }
            }

	    /**
	    * Parse Window Start Times
	    */
          public  void parseStartWindows( ScheduleInfo scheduleInfo,
                String windowOutput) 
          {
        	StringTokenizer windowParser = new StringTokenizer(windowOutput);
		windowParser.nextToken();
		// A fresh array replaces whatever startWindows_ held, so the shared week constants are not
		// written into. Exactly seven start/duration pairs are read, index 0 for Sunday through 6
		// for Saturday, as getStartWindow expects. Fewer tokens throw NoSuchElementException, and
		// extra tokens are ignored.
		scheduleInfo.startWindows_ = new ScheduleInfo.StartWindow[DAYS_IN_WEEK];
		for (int i=0; i<DAYS_IN_WEEK; i++)
    	 	{
		  long start    =Long.parseLong(windowParser.nextToken());
		  long duration =Long.parseLong(windowParser.nextToken());
		  scheduleInfo.startWindows_[i] = new ScheduleInfo.StartWindow(start,duration);
	 	}
          }   
	 /**
	 * Parse Storage Units.
	 */
         public  void parseStorageUnits(ScheduleInfo scheduleInfo,
	 String storageUnitOutput) 
         {
          	StringTokenizer storageUnitParser = new StringTokenizer(
                        storageUnitOutput);
                storageUnitParser.nextToken();
                // The array is sized from copyCount_, so the copy count must already be set when
                // this runs; one token is read per copy. With copyCount_ of 0 the array is empty.
                // Fewer tokens than copies throw NoSuchElementException.
                scheduleInfo.storageUnits_ = new String[scheduleInfo.copyCount_];
                for(int i=0; i<scheduleInfo.copyCount_; i++) {
                    scheduleInfo.storageUnits_[i] =
                        scheduleInfo.nullToNull(storageUnitParser.nextToken());
                }
         }
         /**
         * Parse Volume Pools.
         */
         public  void parseVolumePools(ScheduleInfo scheduleInfo,
         String volumePoolOutput)
         {
                StringTokenizer volumePoolParser = new StringTokenizer(
                        volumePoolOutput);
                volumePoolParser.nextToken();
                // Same rule as for storage units: one pool per copy, with the array sized from
                // copyCount_, which has to be set first.
                scheduleInfo.volumePools_= new String[scheduleInfo.copyCount_];
                for(int i=0; i<scheduleInfo.copyCount_; i++) {
                    scheduleInfo.volumePools_[i] =
                        scheduleInfo.nullToNull(volumePoolParser.nextToken());
                }
          }
      }         
	
       /**
         * Creates a schedule without a name.
         */
        public ScheduleInfo() {

            // scheduleName_ stays null until setScheduleName is called, and equals and hashCode
            // depend on it.
            this.debugHeader_ = "ICACHE.ScheduleInfo-> ";
	}
        /**
         * Synchronized Access Methods
         */
	private ClassAttributeRule rule;
        public synchronized ClassAttributeRule getRule() { return rule;}
        /** Set the rule
	*/
        public synchronized void setRule( ClassAttributeRule rule ) 
        {
                this.rule = rule;
        }
	/** Gets whether Window Dates selected
         */
        public synchronized boolean isCalendarSelected() {
            return this.calendarSelected;
        }

        /** Sets the Window Dates selected
         */
        public synchronized void setCalendarSelected(boolean calendarSelected) {
            this.calendarSelected = calendarSelected;
		// calendar_ is derived from both flags. It is 0 when no calendar is selected, 2 when
		// selected with retry after run day, and 1 when selected without it. Both setters
		// recompute it, so they can be called in either order. A value written by setCalendar is
		// overwritten by the next call to either setter.
		calendar_ = this.calendarSelected == true ? 
                                 (retryAfterRundayAllowed? 2: 1):0;
        }

        /** Gets whether Retry After Run day allowed
         */
        public synchronized boolean isRetryAfterRundayAllowed() {
            return retryAfterRundayAllowed;
        }

        /** Sets the Retry After Run day allowed
         */
        public synchronized void setRetryAfterRundayAllowed(boolean retryAfterRundayAllowed) {
            this.retryAfterRundayAllowed = retryAfterRundayAllowed;
		// Same derivation as in setCalendarSelected. A retry flag set while no calendar is
		// selected leaves calendar_ at 0 until the calendar is selected.
		calendar_ = this.calendarSelected == true ?
                                 (retryAfterRundayAllowed? 2: 1):0;

        }
	/** Gets whether perform an Independent Backup
         * after each Full backup  */

        public synchronized boolean isAfterEachBackupSession() {
            return afterEachBackupSession;
        }
	/** 
	 * Sets whether perform an Independent Backup 
         * after each Full backup 
	 */
        public synchronized void setAfterEachBackupSession(boolean afterEachBackupSession) {
            this.afterEachBackupSession = afterEachBackupSession;
        }
	/**
	 *
         * Gets whether the schedule is used internally only or not
	 *
	 */
	public synchronized boolean isInternal() {
	    return isInternal;
	}
	/**
	 * Sets whether the schedule is used internally only or not
	 */
	public synchronized void setInternal(boolean isInternal ) {
		this.isInternal = isInternal;
	}

	/**
	 * Gets catalog option.
         */
        public synchronized String getClearOption() {
            return clearOption;
        }
        /**
         * Sets catalog option.
         */
        public synchronized void setClearOption(String clearOption) {
            this.clearOption = clearOption;
	}

}
