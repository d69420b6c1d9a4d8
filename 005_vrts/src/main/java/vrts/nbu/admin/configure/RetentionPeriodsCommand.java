package vrts.nbu.admin.configure;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.RetentionLevelListItem;
import vrts.shared.NBUConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.nbu.admin.policymgmt.command.IndexedString;

/**
 * represents the retention period command line command
 *
 *
 */
public class RetentionPeriodsCommand implements NBUConstants
{
    private static final String COMMAND_NAME = "bpretlevel";
    private String fullPath;
    private String fullAdmincmdPath;
    private String fullPathwHost;
    private String NBPath;
    private String fileSeparator;
	private String Host= "";
    private ServerRequestPacket SRP = null;
    /**
     * originalList keeps the values last read from or accepted by the host, workingList holds the
     * edits, and defaultList holds the built-in values. The three arrays never share item objects,
     * so edits to workingList leave originalList intact.
     */
    private RetentionLevelListItem[] originalList = new RetentionLevelListItem[0];
    private RetentionLevelListItem[] workingList = new RetentionLevelListItem[0];
    private RetentionLevelListItem[] defaultList = new RetentionLevelListItem[0];
	private Vector[] scheduleList = new Vector[0];

    private final static String SCHED_KEY = "SCHED ";
    private final static String CLASS_KEY = "CLASS ";

    // this is an upper seconds limit so this corresponds to 30 years
    long lMaxSeconds = 946080000;

    private String M_arg = " -M ";

    /**
     * This table is shared by every instance and keyed by trimmed server name. Each value is an
     * AWTEventMulticaster chain, so one key can carry several listeners.
     */
    private static Hashtable listenerTable = new Hashtable();

    /**
     * Each entry's second field is the third times the unit length used in getMaxPeriodForUnit,
     * e.g. 2 × 604800 = 1209600 and 6 × 2678400 = 16070400. The last entry uses Integer.MAX_VALUE
     * with -1 for period and unit.
     */
    private static String[] defaultStrings = 
    {
    "0 604800 1 2",
    "1 1209600 2 2",
    "2 1814400 3 2",
    "3 2678400 1 3",
    "4 5356800 2 3",
    "5 8035200 3 3",
    "6 16070400 6 3",
    "7 24105600 9 3",
    "8 31536000 1 4",
    "9 2147483647 -1 -1" }; // Infinity
    public static final String RETENTION_PERIODS_CHANGED = "Retention Periods Changed";


    /**
     * constructor
     * @param basePath installation path
     * @param fileSep file separator
     */
    public RetentionPeriodsCommand(String basePath, String fileSep, String host)
    {
        NBPath = basePath;
        fileSeparator = fileSep;
		Host = host;

        fullAdmincmdPath = basePath + "cyvira" + fileSeparator + 
            "bin" + fileSeparator + "admincmd" + fileSeparator;
        // The command path is wrapped in quotes so an installation path containing spaces stays
        // one argument. basePath must already end with a separator.
        fullPath = "\"" + fullAdmincmdPath + COMMAND_NAME + "\"";
        fullPathwHost = fullPath + M_arg + Host ;
    }

    /**
     * load data from server
     * @param SR server request object
     */
    public ServerRequestPacket loadRetentionData(ServerRequest SR) throws ServerException
    {
        SRP = SR.execCommand(fullPathwHost + " -j", true);
        if (SRP.statusCode == 0)
        {
            // organize data
            int nbrLevels = SRP.dataFromServer.length;
            originalList = new RetentionLevelListItem[nbrLevels];
            workingList = new RetentionLevelListItem[nbrLevels];

            int i;
            for (i=0; i < nbrLevels; ++i)
            {
                // Each list gets its own item built from the same line, so changing a working item
                // never alters the original one.
                originalList[i] = new RetentionLevelListItem(SRP.dataFromServer[i]);
                workingList[i] = new RetentionLevelListItem(SRP.dataFromServer[i]);
            }
            // load default values
            defaultList = new RetentionLevelListItem[defaultStrings.length];
            for (i=0; i < defaultStrings.length; ++i)
            {
                defaultList[i] = new RetentionLevelListItem(defaultStrings[i]);
            }
    
	        // now, figure out which retention levels are used where
	        createScheduleList(SR, nbrLevels);
        }

        // On success this is the bppllist packet, not the -j one, because createScheduleList
        // reassigns SRP. Its status 227 has already been turned into 0 there, and it can be null.
        return SRP;
    }

    /**
     * get unit
     * @param retentionLevel specified retention level to get unit for
     * @return the unit of the retention level
     */
    public int getUnit(int retentionLevel)
    {
        return workingList[retentionLevel].units;
    }

    /**
     * get period
     * @param retentionLevel specified retention level to get unit for
     * @return the period of the retention level
     */
    public int getPeriod(int retentionLevel)
    {
        return workingList[retentionLevel].period;
    }

    /**
     * get the number of schedules currently using a retention level
     * @param retentionLevel specified retention level to get unit for
     * @return number of schedules currently using a retention level
     */
    public int getScheduleCount(int retentionLevel)
    {
        // scheduleList is empty until a successful load, so any index throws before then.
        return scheduleList[retentionLevel].size();
    }

    /**
     * set the unit for a retention level
     * @param retentionLevel retention level to set
     * @param newUnit new unit to set
     */
    public void setUnit(int retentionLevel, int newUnit)
    {
        workingList[retentionLevel].units = newUnit;
        // The display string and seconds are recomputed so they always match units and period.
        workingList[retentionLevel].retLevelString =
            workingList[retentionLevel].toString(newUnit, workingList[retentionLevel].period);
        workingList[retentionLevel].seconds =
            workingList[retentionLevel].convertToSeconds(newUnit, workingList[retentionLevel].period);
    }

    /**
     * set the period for a retention level
     * @param retentionLevel specified retention level to get period for
     * @param newPeriod new period to set
     */
    public void setPeriod(int retentionLevel, int newPeriod)
    {
        workingList[retentionLevel].period = newPeriod;
        workingList[retentionLevel].retLevelString =
            workingList[retentionLevel].toString(workingList[retentionLevel].units, newPeriod);
        workingList[retentionLevel].seconds =
            workingList[retentionLevel].convertToSeconds(workingList[retentionLevel].units, newPeriod);
    }

    /**
     * Determine if unit or period for a retention level has changed.
     * @param retentionLevel retention level to check
     * @return true if period or unit has changed, otherwise false to indicate no change
     */
    public boolean hasChanged(int retentionLevel)
    {
        boolean changed = false;
        if (workingList[retentionLevel].units != originalList[retentionLevel].units)
            changed = true;
        else
        {
            // entry disabled
            if (workingList[retentionLevel].units == -1)
                changed = false;
            else if (workingList[retentionLevel].period != originalList[retentionLevel].period)
            {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * check to see if any retention periods have changed
     * @return true if any period or unit has changed, otherwise false if nothing has changed
     */
    public boolean anyChanged()
    {
        for (int i=0; i < getCount(); ++i)
        {
            if (hasChanged(i))
                return true;
        }
        return false;
    }

    /**
     * add an action listener for the specified server
     * @param listener action listener to add
     * @param serverName name of the server to add listener for
     */ 
    static public synchronized void addActionListener(ActionListener listener, String serverName)
    {
        if (serverName != null && listener != null && serverName.trim().length() > 0)
        {
            // AWTEventMulticaster.add with a null chain returns the listener itself, so the first
            // registration needs no special case.
            ActionListener  tempListener = (ActionListener)listenerTable.get(serverName.trim());
            tempListener = AWTEventMulticaster.add(tempListener, listener);
            listenerTable.put( serverName.trim(), tempListener );
        }
    }

    /**
     * remove an action listener for the specified server
     * @param listener action listener to remove
     * @param serverName name of the server to remove listener for
     */
    static public synchronized void removeActionListener(ActionListener listener, String serverName)
    {
        if (serverName != null && listener != null && serverName.trim().length() > 0)
        {
            ActionListener  tempListener = (ActionListener)listenerTable.get(serverName.trim());

            tempListener = AWTEventMulticaster.remove(tempListener, listener);

            // A null chain means the last listener is gone, so the key is dropped instead of
            // storing null.
            if (tempListener != null)
                listenerTable.put( serverName.trim(), tempListener );
            else
                listenerTable.remove( serverName.trim() );
        }
    }

    /**
     * update retention periods
     * @param SR server request object
     * @return ServerRequestPacket status code is zero for OK
     */
    public ServerRequestPacket updateRetentionPeriods(ServerRequest SR) throws ServerException
    {
        // With status preset to 0, a call with no changed levels reports success without running
        // any command.
        ServerRequestPacket tempSrp = new ServerRequestPacket();
        tempSrp.statusCode = 0;

        for (int i=0; i < workingList.length; ++i)
        {
            if (hasChanged(i))
            {
                tempSrp = SR.execCommand(fullPathwHost + " -jr " + i + " " + workingList[i].period + " " +
                    workingList[i].units, false);

                // Levels before the failing one have already been applied on the host, and
                // listeners are not notified.
                if (tempSrp.statusCode != 0)
                    return tempSrp;
            }
        }
        // notify action listener that the retention periods have been changed
        ActionListener actionListener = (ActionListener)listenerTable.get(Host);
        if (actionListener != null)
            actionListener.actionPerformed(new ActionEvent(this, 1, RETENTION_PERIODS_CHANGED));
        
            return tempSrp;
    }


    /**
     * get count
     * @return count of retention levels
     */
    public int getCount()
    {
        return originalList.length;
    }

    /**
     * get retention period as a string
     * @param retentionLevel specified level
     * @return the string formatted ala BP
     */
    public String getRetentionPeriod(int retentionLevel)
    {
        return workingList[retentionLevel].toString();
    }

    /**
     * reset the specified retention level to the last known value obtained on remote host
     * @param retentionLevel specified level
     */
    public void reset(int retentionLevel)
    {
        workingList[retentionLevel].units = originalList[retentionLevel].units;
        workingList[retentionLevel].period = originalList[retentionLevel].period;
        workingList[retentionLevel].seconds = originalList[retentionLevel].seconds;
        workingList[retentionLevel].retLevelString =
            originalList[retentionLevel].retLevelString;
    }

    /**
     * reset all retention values to what was obtained on remote host
     */
    public void resetAll()
    {
        for (int i=0; i < getCount(); ++i)
            reset(i);
    }

    /**
     * set the working list to BP default values
     */
    public void setToDefaults()
    {
        for (int i=0; i < getCount(); ++i)
        {
            // The index runs to the server's level count, so that count must not exceed
            // defaultStrings.length (10).
            workingList[i].units = defaultList[i].units;
            workingList[i].period = defaultList[i].period;
            workingList[i].seconds = defaultList[i].seconds;
            workingList[i].retLevelString = defaultList[i].retLevelString;    
        }
    }

    /**
     * set the original list to whatever values were accepted
     */
    public void updateOldValues()
    {
        for (int i=0; i < getCount(); ++i)
        {
            // Fields are copied rather than items swapped, so the two lists keep separate objects.
            originalList[i].units = workingList[i].units;
            originalList[i].period = workingList[i].period;
            originalList[i].seconds = workingList[i].seconds;
            originalList[i].retLevelString =
                workingList[i].retLevelString;    
        }
    }

    /**
     * get a list of class-schedule pairs that use this retention level
     * @param retnLevel chosen retention level
     * @return null if there aren't any schedule-class pairs for this level, otherwise return the appropriate array of data
     */
    public String[] getClassScheduleList(int retnLevel)
    {
        String[] temp = null;
        // When no schedule uses the level, the result is null rather than an empty array.
        if (scheduleList[retnLevel].size() > 0)
        {
            temp = new String[scheduleList[retnLevel].size()];
            for (int i=0; i < temp.length; ++i)
                temp[i] = (String)scheduleList[retnLevel].elementAt(i);
        }
        return temp;
    }


    /**
     * determine impact that will be caused by changing the retention levels
     * @param SR server request object to use
     * @return ServerRequestPacket object
     */
    public ServerRequestPacket getImpact(ServerRequest SR) throws ServerException
    {
        // submit the working values of every level except the last (infinity) one
        int i;
        // Every level except the last is submitted. An empty workingList submits nothing and goes
        // straight to -x.
        for (i=0; i < workingList.length-1; ++i)
        {
            SRP = SR.execCommand(fullPathwHost + " -js " + i + " " +
                workingList[i].period + " " + workingList[i].units, false);
    
            if (SRP.statusCode != 0)
                return SRP;
        }

        // This is reached only if every -js submission returned status 0.
        return SR.execCommand(fullPathwHost + " -x ", true);
    }

    /**
     * get the maximum period allowed for a specified unit
     * @param unit to start with
     * @return max allowed
     */
    public int getMaxPeriodForUnit(int unit)
    {
        int maxPeriod;
        // The unit length is days, weeks, 31-day months or 365-day years. With 946080000 seconds
        // this gives 10950, 1564, 353 and 30. Unit -1 allows 1, and an unknown unit gives -1.
        switch (unit)
        {
            case -1:
                 maxPeriod = 1;
                 break;

            case 1:
                 maxPeriod = (int)( lMaxSeconds / 86400L );
                 break;

            case 2:
                 maxPeriod = (int)( lMaxSeconds / 604800L );
                 break;

            case 3:
                // just make the max into something that is legal for months
                // for months, assume 31 days in each month
                 maxPeriod = (int)( lMaxSeconds / 2678400L );
                 break;

            case 4:
                // just make the max into something that is legal for years
                 maxPeriod = (int)( lMaxSeconds / 31536000L );
                 break;
            default:
                 maxPeriod = -1;
        }

        return maxPeriod;
    }

    //
    // Builds, per retention level, the list of "class schedule" pairs that use it.
    //
    private void createScheduleList(ServerRequest SR, int count) throws ServerException
    {
        Vector[] vTemp = new Vector[count];
        for (int i=0; i < count; ++i)
            vTemp[i] = new Vector(10,20);
    	// Every level starts with an empty list, so levels that no schedule uses still have an
    	// entry.
    	SRP = SR.execCommand("\"" + fullAdmincmdPath + "bppllist" + "\" -allclasses -l" + M_arg + Host, true);
        if (SRP != null)
        {
            if (SRP.statusCode == 0)
            {
                String className = "";
                for (int i=0; i < SRP.dataFromServer.length; ++i)
                {
                    if (SRP.dataFromServer[i] == null)
                        continue;

                    String sTemp = SRP.dataFromServer[i].trim();
                    if ( sTemp.startsWith( CLASS_KEY ) )
                    {
                        IndexedString classString = new IndexedString( sTemp );
                        // A CLASS line sets the class name for the SCHED lines after it. SCHED
                        // lines before any CLASS line get an empty class name.
                        className = classString.getStringAtIndex( 1 );
                    }

                    else if ( sTemp.startsWith( SCHED_KEY ) )
                    {
                        IndexedString iString = new IndexedString( sTemp );
            	        String classSched = new String(className + " " + iString.getStringAtIndex(1));
                        // Field 5 must parse as an int below count. Otherwise
                        // NumberFormatException or ArrayIndexOutOfBoundsException ends the load.
                        int retLevel = Integer.parseInt(iString.getStringAtIndex(5));
                        vTemp[retLevel].addElement(classSched);
                    }
                }
            }
            else if (SRP.statusCode == 227)
                SRP.statusCode = 0;
        }

        // scheduleList is replaced even when the listing failed or returned null, so it then holds
        // only empty lists.
        scheduleList = vTemp;
    }

    private String[] getClassList(ServerRequest SR) throws ServerException
    {
        String[] temp = null;
        // This returns null when the packet is null or its status is nonzero. Blank lines are
        // skipped.
        SRP = SR.execCommand("\"" + fullAdmincmdPath + "bppllist" + "\" -l" + M_arg + Host, true);
        if (SRP != null)
        {
            if (SRP.statusCode == 0)
            {
                Vector vTemp = new Vector();
                for (int i=0; i < SRP.dataFromServer.length; ++i)
                {
                    if (SRP.dataFromServer[i] == null)
                        continue;

                    String sTemp = SRP.dataFromServer[i].trim();
                    if (sTemp.length() > 0)
                        vTemp.addElement(sTemp);
                }

                temp = new String[vTemp.size()];
                for (int i=0; i < temp.length; ++i)
                    temp[i] = (String)vTemp.elementAt(i);
            }
        }

        return temp;
    }

    private String[] getSchedList(ServerRequest SR, String className) throws ServerException
    {
        String[] temp = null;
    	// className is passed unquoted. Only lines starting with "SCHED " are kept, and failure
    	// returns null.
    	SRP = SR.execCommand("\"" + fullAdmincmdPath + "bpplsched" + "\" " + className + " -l" + M_arg + Host, true);

        if (SRP != null)
        {
            Vector vTemp = new Vector(5);
            if (SRP.statusCode == 0)
            {
                for (int i=0; i < SRP.dataFromServer.length; ++i)
                {
                    if (SRP.dataFromServer[i] == null)
                        continue;

                    String sTemp = SRP.dataFromServer[i].trim();
                    if ( sTemp.startsWith( SCHED_KEY) )
                        vTemp.addElement(sTemp);
                }
                temp = new String[vTemp.size()];
                for (int i=0; i < temp.length; ++i)
                    temp[i] = (String)vTemp.elementAt(i);
            }
        }

        return temp;
    }

}
