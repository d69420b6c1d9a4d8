/*
 * Turns one process record from the service layer into a row of 25 table cells and keeps the
 * process id used to sort, hash and match rows. The constructor passes the record to
 * setProcessData, which copies the shared fields, reads the UNIX or Win32 details chosen by the
 * record's discriminator, then calls CreateColumns to snapshot every getter into columnValues.
 * Setters only turn raw numbers into display text, so a value set after CreateColumns reaches the
 * table only if CreateColumns runs again. Table code reads cells by index, and updateData swaps in
 * a fresher record's cells.
 */
package vrts.nbu.admin.amtr2;

import Symantec.NetBackup.SL.Discriminator;
import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Symantec.NetBackup.SL.UnixProcessInfo;
import Symantec.NetBackup.SL.Win32ProcessInfo;

import java.util.Date;

import javax.swing.Icon;

import vrts.common.swing.IconProvider;
import vrts.common.swing.table.TimeCell;

/**
 * This class represents the data or fields for a single row (process)
 *
 */
public class
ProcessData
implements ProcessConstants, Comparable<ProcessData>, IconProvider, ActivityMonitorConstants
{
    /**
     * Cells of this row, indexed by the PROC_ constants; filled by CreateColumns, changed one cell
     * at a time by setColumnValue and replaced as a whole array by updateData.
     */
    private Object [] columnValues = new Object[PROCESS_COLUMN_COUNT];
    /**
     * Process id kept apart from the cells because hashCode, compareTo and getpid read it; stays
     * -1 until setProcId or a PID cell sets it.
     */
    private int       nProcId_ = -1;

    private String  sProcessName_;
    private String  sServerName_;
    /**
     * Holds the total processor time already rounded to two decimals by setTotalProcTime, or 0.0
     * when the text could not be parsed.
     */
    private double  fTotalProcTime_;

    //For UNIX
    private Double fProcSize;
    /**
     * These UNIX-only values, together with fProcSize, stay null for Win32 and other records,
     * which leaves the size cell null and makes getStartTime return null there.
     */
    private String sPriority;
    private String sStartTime;

    //For Windows
    private String sUserTime_;
    /**
     * Win32-only display strings; for UNIX records they stay null, so their cells are null and
     * getColumnValueChecked shows them as "".
     */
    private String sTotalUserTime_;
    private String sPrivTime_;
    private String sTotalPrivTime_;
    private String sProcTime_;
    private String sElapsedTime_;

    /**
     * Despite the n prefix these hold formatted text: counts via Integer.toString and sizes via
     * AddKM, e.g. "2.50K".
     */
    private String  nHandleCount_;
    private String  nWorkingSet_;
    private String  nPeakWorkingSet_;
    private String  nPageFaults_;
    private String  nPoolPagedBytes_;
    private String  nPoolNonPagedBytes_;
    private String  nVirtualBytes_;
    private String  nPeakVirtualBytes_;
    private String  nPageFileBytes_;
    private String  nPeakPageFileBytes_;
    private String  sPrivateBytes_;

    private String  sPriorityBase_;
    private String  sThreadCount_;

    private boolean bExists_;

    private int     nImageId_;

    /**
     * All work is done by setProcessData, so a null record or one without aProcessInfo leaves
     * every cell null and the pid at -1.
     */
    ProcessData(ServiceProcessInfov1 processRecord) {
        setProcessData(processRecord);
    }

    /**
     * Calling it again with a new record rebuilds every cell, but fields that only the other
     * platform's branch sets keep whatever an earlier record put there.
     */
    public void setProcessData(ServiceProcessInfov1 processRecord) {
        if (processRecord != null) {
            if(processRecord.aProcessInfo != null) {
                this.setServerName(processRecord.aProcessInfo.serverName);
                this.setProcessName(processRecord.aProcessInfo.processName);
                this.setProcId(processRecord.aProcessInfo.procId);
                this.setTotalProcTime(processRecord.aProcessInfo.totalProcTime);

                // The discriminator picks which concrete info type aProcessInfo is; any other
                // discriminator fills only the four shared fields before the cells are built.
                if (Discriminator.UNIXDaemon.value() == processRecord.adiscriminator.value() ||
                    Discriminator.UNIXProcess.value() == processRecord.adiscriminator.value())
                {
                    // The cast through Object compiles whatever aProcessInfo is declared as, and
                    // at run time throws ClassCastException if the object is not a
                    // UnixProcessInfo.
                    UnixProcessInfo UnixProcInfo = (UnixProcessInfo)(Object)processRecord.aProcessInfo;
                    if (null != UnixProcInfo)
                    {
                        this.sPriority  = Short.toString(UnixProcInfo.priority);
                        // Stored divided by 1024 as a Double, e.g. a procSize of 3072 becomes 3.0;
                        // setProcSize, by contrast, stores its argument without dividing.
                        this.fProcSize  =  ((double)UnixProcInfo.procSize/1024);
                        this.sStartTime = UnixProcInfo.startTime;
                    }
                }
                else if (Discriminator.WIN32Process.value() == processRecord.adiscriminator.value())
                {
                    Win32ProcessInfo Win32ProcInfo = (Win32ProcessInfo)(Object)processRecord.aProcessInfo;
                    if (null != Win32ProcInfo)
                    {
                        this.setUserTime              (Win32ProcInfo.userTime);
                        this.setTotalUserTime         (Win32ProcInfo.totalUserTime);
                        this.setPrivTime              (Win32ProcInfo.privTime);
                        this.setTotalPrivTime         (Win32ProcInfo.totalPrivTime);
                        this.setProcTime              (Win32ProcInfo.procTime);
                        this.setElapsedTime           (Win32ProcInfo.elapsedTime);
                        this.setHandleCount           (Win32ProcInfo.handleCount);
                        this.setWorkingSet            (Win32ProcInfo.workingSet);
                        this.setPeakWorkingSet        (Win32ProcInfo.peakWorkingSet);
                        this.setPageFaults            (Win32ProcInfo.pageFaults);
                        this.setPoolPagedBytes        (Win32ProcInfo.poolPagedBytes);
                        this.setPoolNonPagedBytes     (Win32ProcInfo.poolNonPagedBytes);
                        this.setVirtualBytes          (Win32ProcInfo.virtualBytes);
                        this.setPeakVirtualBytes      (Win32ProcInfo.peakVirtualBytes);
                        this.setPageFileBytes         (Win32ProcInfo.pageFileBytes);
                        this.setPeakPageFileBytes     (Win32ProcInfo.peakPageFileBytes);
                        this.setPrivateBytes          (Win32ProcInfo.privateBytes);
                        this.setPriorityBase          (Win32ProcInfo.priorityBase);
                        this.setThreadCount           (Win32ProcInfo.threadCount);
                    }
                }

                // Runs last so the cells see every value set above.
                CreateColumns();
            }
        }
    }

    public void CreateColumns() {
        nProcId_ = getProcId();

        columnValues[PROC_NAME]               = (Object)this.getProcessName            ();
        columnValues[PROC_SERVER]             = (Object)this.getServerName             ();
        columnValues[PROC_PID]                = (Object)nProcId_; // used for proper sorting integer column
        columnValues[PROC_PROCESSOR_TIME]     = this.getProcTime                       ();
        columnValues[PROC_TOTAL_PROCESSOR_TIME]= this.getTotalProcTime                 ();
        columnValues[PROC_WORKING_SET]        = this.getWorkingSet                     ();
        columnValues[PROC_ELAPSED_TIME]       = this.getElapsedTime                    ();
        columnValues[PROC_USER_TIME]          = this.getUserTime                       ();
        columnValues[PROC_TOTAL_USER_TIME]    = this.getTotalUserTime                  ();
        columnValues[PROC_PRIVILEFED_TIME]    = this.getPrivTime                       ();
        columnValues[PROC_TOTAL_PRIVILEFED_TIME] = this.getTotalPrivTime                 ();
        columnValues[PROC_VIRTUAL_BYTES]      = this.getVirtualBytes                   ();
        columnValues[PROC_PEAK_VIRTUAL_BYTES] = this.getPeakVirtualBytes               ();
        columnValues[PROC_PAGE_FAULT_PER_SERCOND]    = this.getPageFaults                     ();
        columnValues[PROC_PEAK_WORKING_SET]   = this.getPeakWorkingSet                 ();
        columnValues[PROC_POOL_PAGED_BYTES]   = this.getPoolPagedBytes                 ();
        columnValues[PROC_POOL_NON_PAGED_BYTES]= this.getPoolNonPagedBytes              ();
        columnValues[PROC_PAGE_FILE_BYTES]    = this.getPageFileBytes                  ();
        columnValues[PROC_PEAK_PAGE_FILE_BYTES] =this.getPeakPageFileBytes             ();
        columnValues[PROC_PRIVATE_BYTES]      = this.getPrivateBytes                   ();
        columnValues[PROC_THEAD_CONTROL]      = this.getThreadCount                    ();
        columnValues[PROC_PRIORITY_BASE]      = this.getPriorityBase                   ();
        columnValues[PROC_HHANDLE_COUNT]      = this.getHandleCount                    ();
        // Null for non-UNIX rows, since fProcSize is only set in the UNIX branch.
        columnValues[PROC_SIZE]               = this.getProcSize                       ();
        // getStartTime parses the stored text each time; a non-numeric start time throws
        // NumberFormatException out of CreateColumns and so out of the constructor.
        columnValues[PROC_START_TIME]         = this.getStartTime                      ();
    }

    /**
     * setColumnValue
     * this method is used to set table cell value for the given column.
     * @param col int  column id
     * @param value Object an object represent value of field.
     */
    public void
        setColumnValue(int col, Object value)
    {
        // Only the upper bound is checked here; a negative col fails on the array access with
        // ArrayIndexOutOfBoundsException instead.
        if (col >= PROCESS_COLUMN_COUNT)
            throw new IllegalArgumentException("setFieldValue() field out of range");
        // Keeps nProcId_ in step with the PID cell so hashCode and compareTo agree with equals;
        // the value must be an Integer, else ClassCastException, and null throws
        // NullPointerException.
        if (col == PROC_PID)
            nProcId_ = ((Integer)value).intValue();
        columnValues[col] = value;
    }

    /**
     * getColumnValue
     * Returns the associated cell value of the field (may be null)
     */
    public Object
        getColumnValue(int col)
    {
        if (col >= PROCESS_COLUMN_COUNT)
            throw new IllegalArgumentException(
                    "ProcessData.getColumnValue() - column out of range " + col);
        return columnValues[col];
    }

    /**
     * getColumnValueChecked
     * Convenience method which returns "" for null column values.
     */
    public Object
        getColumnValueChecked(int col)
    {
        Object o = getColumnValue(col);
        if (o != null)
            return o;
        return "";
    }

    /**
     * getpid
     *
     * @return int pid
     */
    public int
        getpid()
    {
        return nProcId_;
    }

    /**
     * updateData
     *
     * @param newData ProcessData
     */

    public void updateData(ProcessData newData) {
        // The new array is taken by reference, not copied, so afterwards this row and newData
        // share the same cells and a setColumnValue on either shows in both.
        Object [] newValues = newData.getColumnValues();
        Object [] oldValues = columnValues;
        columnValues = newValues;
        // The old array is cleared in place, which also empties it for any other object still
        // holding it. nProcId_ is left unchanged, so hashCode and compareTo keep the earlier pid
        // even if the new PID cell differs.
        for (int i=0;i<PROCESS_COLUMN_COUNT;i++)
            oldValues[i] = null;
    }

    /**
     * getColumnValues
     *
     * @return Object []
     */

    protected Object [] getColumnValues() {
        // Returns the live array itself; writes into it bypass the range check and the nProcId_
        // sync done by setColumnValue.
        return columnValues;
    }

    /**
     * compareTo
     * Comparing the two processes pid. pid is used for both and also
     * for hashcoding.
     * @param cmpProc ProcessData the process data to compare
     * @return int the comparision result
     */
    public int
        compareTo(ProcessData cmpProc)
    {
        int cmppid = cmpProc.getpid();
        // Compares explicitly rather than subtracting, which could overflow; e.g. pid 5 against 9
        // gives -1, and 9 against 9 gives 0.
        return nProcId_ < cmppid ? -1 : ( nProcId_ == cmppid ? 0 : 1);
    }

    /**
     * toString
     *
     * @return String  the pid as a String
     */

    public String
        toString()
    {
        // Throws NullPointerException if CreateColumns never ran, because the PID cell is still
        // null then.
        return columnValues[PROC_PID].toString();
    }

    /**
     * equals
     *
     * @param o Object
     */

    public boolean
        equals(Object o)
    {
        if (o == null)
            return false;
        // Matches on text, so this row equals any object whose toString is the same pid, e.g.
        // another ProcessData with pid 1234 or the String "1234"; like toString it fails if the
        // PID cell is null.
        return columnValues[PROC_PID].toString().equals(o.toString());
    }

    /**
     * hashCode
     *
     * @return int
     */

    public int
        hashCode()
    {
        // Uses nProcId_ while equals uses the PID cell; they agree whenever the two hold the same
        // pid, as CreateColumns and setColumnValue keep them.
        return nProcId_;
    }

    /**
     * getSmallIcon
     *
     * @return Icon
     */
    public Icon
        getSmallIcon()
    {
        // Both icon sizes return the same process icon from CellVendor.
        return getIcon();
    }

    /**
     * getLargeIcon
     *
     * @return Icon
     */

    public Icon
        getLargeIcon()
    {
        return getIcon();
    }

    /**
     * getIcon
     *
     * @return Icon
     */

    private Icon
        getIcon()
    {
        Icon icon = CellVendor.vendProcessIcon();
        return icon;
    }

    public int getProcId()
    {
        return nProcId_;
    }

    public void setProcId(int nProcId)
    {
        nProcId_ = nProcId;
    }

    public String getProcessName()
    {
        return sProcessName_;
    }

    public void setProcessName(String sProcessName_)
    {
        this.sProcessName_ = sProcessName_;
    }

    public String getServerName()
    {
        return sServerName_;
    }

    public void setServerName(String sServerName_)
    {
        this.sServerName_ = sServerName_;
    }

    public double getTotalProcTime()
    {
        return fTotalProcTime_;
    }

    double getRoundedTotalProcessorTime(String csTotalProcTime)
    {
        double fRetValue = 0.0;
        try{
            // Rounds to two decimals by scaling: "12.345" gives 1234.5, Math.round makes 1235, and
            // dividing by 100.0 yields 12.35.
            fRetValue = Math.round(Double.parseDouble(csTotalProcTime)*100)/100.0;
        }catch(Exception e){
            // Null or non-numeric text lands here, so the total falls back to 0.0 after the stack
            // trace is printed.
            e.printStackTrace();
        }
        return fRetValue;
    }

    String getRoundedTime(java.util.Date time)
    {
        String csReturnVal = "";
        try{
            // Date.getTime gives back the millisecond count passed to the setters, printed with
            // two decimals, e.g. 1500 becomes "1500.00"; the default locale may use a comma as the
            // separator, and a null time ends in "".
            csReturnVal = String.format("%.2f", (double)time.getTime());
        }catch(Exception ex){}
        return csReturnVal;
    }

    public void setTotalProcTime(String sTotalProcTime_)
    {
        this.fTotalProcTime_ = getRoundedTotalProcessorTime(sTotalProcTime_);
    }

    public Double getProcSize()
    {
        return fProcSize;
    }

    public void setProcSize(double sProcSize)
    {
        // Stores the value as given, unlike setProcessData, which divides the record's size by
        // 1024.
        this.fProcSize = sProcSize;
    }

    public String getPriority()
    {
        return sPriority;
    }

    public void setPriority(String sPriority)
    {
        this.sPriority = sPriority;
    }

    public TimeCell getStartTime()
    {
        TimeCell timeCell = null;
        if (sStartTime != null && !sStartTime.isEmpty()) {
            // Integer.parseInt is not guarded here, so text such as "abc" throws
            // NumberFormatException to the caller; an empty string skips parsing and yields an
            // empty cell, while null yields null.
            int time = Integer.parseInt(sStartTime);
            // Only values above 1000000000 are treated as real start times;
            // smaller ones are probably bogus.
            if (time > 1000000000)
                timeCell = new TimeCell(time);
        }
        // with no time to show, use an empty time cell.
        if (timeCell == null && sStartTime != null)
            timeCell = new TimeCell((java.util.Date )null);
        return timeCell;
    }

    public void setStartTime(String sStartTime)
    {
        this.sStartTime = sStartTime;
    }

    public String getUserTime()
    {
        return sUserTime_;
    }

    /**
     * The result gets a "%" suffix, e.g. 1500 becomes "1500.00%"; the two total setters below
     * leave it off.
     */
    public void setUserTime(long millis)
    {
        //these fields are given in milli-seconds
        this.sUserTime_ = getRoundedTime(new java.util.Date(millis))+"%";
    }

    public String getTotalUserTime()
    {
        return sTotalUserTime_;
    }

    public void setTotalUserTime(long millis)
    {
        this.sTotalUserTime_ = getRoundedTime(new java.util.Date(millis));
    }

    public String getPrivTime()
    {
        return sPrivTime_;
    }

    public void setPrivTime(long millis)
    {
        this.sPrivTime_ = getRoundedTime(new java.util.Date(millis))+"%";
    }

    public String getTotalPrivTime()
    {
        return sTotalPrivTime_;
    }

    public void setTotalPrivTime(long millis)
    {
        this.sTotalPrivTime_ = getRoundedTime(new java.util.Date(millis));
    }

    public String getProcTime()
    {
        return sProcTime_;
    }

    public void setProcTime(long millis)
    {
        this.sProcTime_ = getRoundedTime(new java.util.Date(millis)) + "%";
    }

    public String getElapsedTime()
    {
        return sElapsedTime_;
    }

    public void setElapsedTime(long millis)
    {
        // The cast to int keeps only the low 32 bits, so values beyond Integer.MAX_VALUE (about
        // 24.8 days of milliseconds) wrap before formatting.
        this.sElapsedTime_ = Utilities.formatElapsedTime((int) millis);
    }

    public String getHandleCount()
    {
        return nHandleCount_;
    }

    public void setHandleCount(int HandleCount_)
    {
        this.nHandleCount_ = Integer.toString(HandleCount_);
    }

    public String getWorkingSet()
    {
        return nWorkingSet_;
    }

    /**
     * Formats a count with binary suffixes; both thresholds are strict, so 1024 stays "1024", 1025
     * becomes "1.00K", 1048576 becomes "1024.00K" and 3145728 becomes "3.00M". Zero and negative
     * values fall to the plain %d form.
     */
    String AddKM(int value)
    {
        String retStr = "";
        if(value > 1024)
        {
            if(value > 1048576)
            {
                double d = ((double)value)/1048576.0;
                retStr = String.format("%.2fM", d);
            }else{
                retStr = String.format("%.2fK", ((double)value)/1024.0);
            }
        }else{
            retStr = String.format("%d", value);
        }
        return retStr;
    }

    public void setWorkingSet(int WorkingSet_)
    {
        this.nWorkingSet_ = AddKM(WorkingSet_);
    }

    public String getPeakWorkingSet()
    {
        return nPeakWorkingSet_;
    }

    public void setPeakWorkingSet(int PeakWorkingSet_)
    {
        this.nPeakWorkingSet_ = AddKM(PeakWorkingSet_);
    }

    public String getPageFaults()
    {
        return nPageFaults_;
    }

    public void setPageFaults(int PageFaults_)
    {
        // Page faults go through the same K/M scaling as the byte counts, e.g. 2048 shows as
        // "2.00K".
        this.nPageFaults_ = AddKM(PageFaults_);
    }

    public String getPoolPagedBytes()
    {
        return nPoolPagedBytes_;
    }

    public void setPoolPagedBytes(int PoolPagedBytes_)
    {
        this.nPoolPagedBytes_ = AddKM(PoolPagedBytes_);
    }

    public String getPoolNonPagedBytes()
    {
        return nPoolNonPagedBytes_;
    }

    public void setPoolNonPagedBytes(int PoolNonPagedBytes_)
    {
        this.nPoolNonPagedBytes_ = AddKM(PoolNonPagedBytes_);
    }

    public String getVirtualBytes()
    {
        return nVirtualBytes_;
    }

    public void setVirtualBytes(int VirtualBytes_)
    {
        this.nVirtualBytes_ = AddKM(VirtualBytes_);
    }

    public String getPeakVirtualBytes()
    {
        return nPeakVirtualBytes_;
    }

    public void setPeakVirtualBytes(int PeakVirtualBytes_)
    {
        this.nPeakVirtualBytes_ = AddKM(PeakVirtualBytes_);
    }

    public String getPageFileBytes()
    {
        return nPageFileBytes_;
    }

    public void setPageFileBytes(int PageFileBytes_)
    {
        this.nPageFileBytes_ = AddKM(PageFileBytes_);
    }

    public String getPeakPageFileBytes()
    {
        return nPeakPageFileBytes_;
    }

    public void setPeakPageFileBytes(int PeakPageFileBytes_)
    {
        this.nPeakPageFileBytes_ = AddKM(PeakPageFileBytes_);
    }

    public String getPrivateBytes()
    {
        return sPrivateBytes_;
    }

    public void setPrivateBytes(int PrivateBytes_)
    {
        this.sPrivateBytes_ = AddKM(PrivateBytes_);
    }

    public String getPriorityBase()
    {
        return sPriorityBase_;
    }

    public void setPriorityBase(int PriorityBase_)
    {
        this.sPriorityBase_ = Integer.toString(PriorityBase_);
    }

    public String getThreadCount()
    {
        return sThreadCount_;
    }

    public void setThreadCount(int ThreadCount_)
    {
        this.sThreadCount_ = Integer.toString(ThreadCount_);
    }

    public boolean isbExists()
    {
        return bExists_;
    }

    public void setbExists(boolean bExists_)
    {
        this.bExists_ = bExists_;
    }

    public int getImageId()
    {
        return nImageId_;
    }

    public void setImageId(int nImageId_)
    {
        this.nImageId_ = nImageId_;
    }
}
