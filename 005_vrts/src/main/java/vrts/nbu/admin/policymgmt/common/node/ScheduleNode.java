package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.text.CollationKey;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.table.FrequencyCell;
import vrts.common.swing.table.IntegerCell;
import vrts.common.utilities.HourFormat;
import vrts.common.utilities.framework.AbstractExportTransferable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.ScheduleNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DialogScheduleListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowTransferable;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class ScheduleNode extends BackupPolicyEndNode
    implements LazyTableValue, PolicyTableRow, StorageUnitRenderableObject,
	           VolumePoolRenderableObject, IShareGroupRenderableObject, TransferableNode
{
	private   ScheduleNodeModel      model_;
	private   boolean                dssuSchedule_ = false;

    private Transferable transferable_;
    private static String[]  PADDED_DAY_STRINGS;

    private static DialogScheduleListColumnModel transferableColumnModel = new DialogScheduleListColumnModel();

    private static HourFormat hourFormatter =
          HourFormat.getHourInstance();

    private static Image smallImage = SharedUtil.getImage(
          URL_Gs_Schedule);

    private static Image largeImage = SharedUtil.getImage(
          URL_Gl_Schedule);

    private static Icon smallIcon = new ImageIcon(smallImage);

    private static Icon largeIcon = new ImageIcon(largeImage);

    /**
     * One slot per table column, 0 to 12. Only columns 8 to 11 get custom renderers; the other
     * slots stay null. A column outside 0 to 12 throws ArrayIndexOutOfBoundsException here and in
     * compareTo.
     */
    private static final TableCellRenderer[] renderers = new TableCellRenderer[13];

    static {
        renderers[10] = new ClassNameTableCellRenderer();
        renderers[8] = new StorageUnitTableCellRenderer();
        renderers[9] = new VolumePoolTableCellRenderer();
        renderers[11] = new ShareGroupTableCellRenderer();
}

	/**
	 *	Creates a schedule node with a new model and the given name.
	 */

	public ScheduleNode(String scheduleName)
	{
		model_ = createScheduleNodeModel();
		setScheduleName(scheduleName);
	}

	/**
	 * If ScheduleNodeModel is not specified then a local version will be allocated
	 */

	public ScheduleNode(ScheduleNodeModel model) {
		// A null model is allowed here and is replaced by a fresh one, unlike setModel, which
		// rejects null.
		if (model == null)
			model_ = createScheduleNodeModel();
		else
			model_ = model;

		// Copies the model's name into the node string so the tree label matches the model.
		setScheduleName(model_.getScheduleName());
	}

	public ScheduleNode(ScheduleInfo info)
	{
		model_ = new ScheduleNodeInfoModel(info);
		setScheduleName(model_.getScheduleName());
	}

    protected ScheduleNodeModel createScheduleNodeModel() {
        return new ScheduleNodeInfoModel();
    }

	public ScheduleNodeModel getModel() {
		return model_;
	}

	public void setModel(ScheduleNodeModel model) {
		if (model == null) {
			throw new NullPointerException("ScheduleNodeModel cannot be null.");
		}

        model_ = model;
	}

    /**
     * Public no-op method.
     */

    public void initializeIncludeDates() {
    }

    /**
     * Public no-op method.
     */

    public void initializeDaysOfWeek(){
    }

    /**
     * Public no-op method.
     */

    public void initializeDaysOfMonth() {
    }

    /**
     * Public no-op method.
     */

    public void initializeExcludeDates() {
    }

	public Image getSmallImage() {
		return smallImage;
	}

	public Image getLargeImage() {
		return largeImage;
	}

	/**
	 *	Override to set stale data flag.
	 */

	public void addToParent(BackupPolicyParentNode parent) {
		// Marks the server schedule collection stale before the node is attached, so cached
		// schedule data is not reused. If there is no collection, this step is skipped.
		ServerScheduleCollection composite = parent.getServerScheduleCollection();
		if (composite != null)
			composite.setStaleData(true);
		super.addToParent(parent);
	}

	/**
	 *	Override to set stale data flag.
	 */

	public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) {
		ServerScheduleCollection composite = parent.getServerScheduleCollection();
		if (composite != null)
			composite.setStaleData(true);
		super.addToParentBefore(parent, sibling);
	}

	/**
	 *	Override to set stale data flag.
	 */

	public void removeFromParent() {
		// Reads the collection before detaching, while this node can still reach it through its
		// parent.
		ServerScheduleCollection composite = getServerScheduleCollection();
		if (composite != null)
			composite.setStaleData(true);
		super.removeFromParent();
	}

    /**
     * Built on the first call and reused after that. It offers both the table row export and the
     * plain-text window listing.
     */
    public Transferable getTransferable() {
        if (transferable_ == null) {
            Transferable[] transferables = new Transferable [2];

            transferables [0] = new PolicyTableRowTransferable(
                    this,
                    LocalizedString.TABLE_TITLE_FMT,
                    transferableColumnModel,
                    SCHEDULE_HEADER);

            transferables [1] = new ScheduleWindowsTransferable();

            transferable_ = new MultiExportTransferable(transferables);
        }

        return transferable_;
    }

	public int compareTo(JTable table, Object object, int column) {
        return BackupPoliciesUtil.compareTableRowObjects(table, renderers[column], this, object);
	}

    public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
        return renderers[col];
    }

    public Object getDisplayValueAt(int column) {
		Object displayValue;

		switch (column) {
			case 0 :
				displayValue = getCollatableNodeString();
				break;

			case 1 :
				displayValue = getScheduleTypeCollatableString();
				break;

			case 2 :
				displayValue = getSyntheticBackupCollatableString();
				break;

			case 3 :
				displayValue = getDiskOnlyBackupCollatableString();
				break;

			case 4 :
				displayValue = new FrequencyCell(getRetentionPeriodValue(), getRetentionPeriodDisplayString());
				break;

			case 5 :
				// Uses only the first retention level for sorting, so the retention array must
				// hold at least one entry.
				displayValue = new IntegerCell(getRetentions()[0], getRetentionLevelDisplayString());
				break;

			case 6 :
				displayValue = new FrequencyCell(getFrequency(), getFrequencyDisplayString());
				break;

			case 7 :
				displayValue = new IntegerCell(getMaxMPX(), getMaxMPXDisplayString());
				break;

			case 12:
				displayValue = getChecksumValidationCollatableString();
				break;

            // Columns 8 to 11, and any other column not listed, return the node itself so that
            // column's renderer can pull the storage unit, volume pool, policy name or share group
            // from it.
            default :
                displayValue = this;
        }

        return displayValue;
    }

    public Icon getSmallIcon() {
        return smallIcon;
    }

    public Icon getLargeIcon() {
        return largeIcon;
    }

    public String getRowLabel() {
        return toString();
    }

	public void addNewChild(OperationDelegate opDelegate, BackupPoliciesView view) {
		opDelegate.addNewChildNode(this, view);
	}

	public void change(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
		opDelegate.changeNode(castToScheduleNodeArray(nodes), view);
	}

	public void delete(OperationDelegate opDelegate, BackupPolicyNode[] nodes, BackupPoliciesView view) {
		opDelegate.deleteNode(castToScheduleNodeArray(nodes), view);
	}

    public void copy(OperationDelegate opDelegate, BackupPoliciesView view) {
        opDelegate.copyNode(this, view);
    }

    /**
     * Retrieves the schedule name.
     */

	public String getScheduleName() {
		return model_.getScheduleName();
	}

	/**
	 *	Sets the schedule name
	 *
	 *	@param scheduleName name for this schedule
	 */
	public void setScheduleName(String scheduleName) {
		// Keeps the model name and the node string in step. super.setNodeString is called directly
		// because the override below routes back here and would recurse.
		model_.setScheduleName(scheduleName);
		super.setNodeString(scheduleName);
	}

    /**
     * Every rename of the node goes through setScheduleName so the model name follows it.
     */
    public void setNodeString(String nodeString) {
        setScheduleName(nodeString);
    }

    /**
     * Retrieves the schedule type.
     */
	public int getScheduleType() {
		return model_.getScheduleType();
	}

	/**
	 *	Sets the schedule type
	 *
	 *	@param scheduleType Specifies the type of the schedule.
	 */
	public void setScheduleType(int scheduleType) {
		model_.setScheduleType(scheduleType);
	}

	/**
	 *	Sets the schedule type from a String
	 *
	 *	@param scheduleTypeNumberString Specifies the type of the
     *             schedule using an integer String
	 *
	 *  @exception java.lang.NumberFormatException
	 *             Thrown if the specified String does not
     *             contain a valid integer.
	 */
	public void setScheduleTypeFromIntString(String scheduleTypeNumberString)
        throws NumberFormatException {
		setScheduleType(Integer.parseInt(scheduleTypeNumberString));
	}

    /**
     * Retrieves the maximum number of multiplexed backups.
     */

	public int getMaxMPX() {
		return model_.getMaxMediaMultiplexing();
	}

    /**
     * Set the maximum number of multiplexed backups.
     */

	public void setMaxMPX(int maxMediaMultiplexing) {
        model_.setMaxMediaMultiplexing(maxMediaMultiplexing);
	}

    /**
     * Set the maximum number of multiplexed backups from a String
     */

    public void setMaxMPXFromIntString(String maxMPXString)
        throws NumberFormatException {
        setMaxMPX(Integer.parseInt(maxMPXString));
    }

    /**
     * Retrieves the backup frequency value in seconds.
     */

	public long getFrequency() {
		return model_.getFrequency();
	}

    /**
     * Sets the backup frequency in seconds
     */

	public void setFrequency(long frequency) {
		model_.setFrequency(frequency);
	}

    /**
     * Sets the backup frequency in seconds from a String.
     */

	public void setFrequencyFromLongString(String frequencyString)
        throws NumberFormatException {
		setFrequency(Long.parseLong(frequencyString));
	}

    /**
     * Retrieves the after each backup session boolean.
     */

	public boolean isAfterEachBackupSessionSelected() {
		return model_.isAfterEachBackupSessionEnabled();
	}

    /**
     * Sets a boolean attribute indicating whether the schedule is an After Each Backup Session schedule.
     */

	public void setAfterEachBackupSessionSelected(boolean afterEachBackupSessionEnabled) {
	    model_.setAfterEachBackupSessionEnabled(afterEachBackupSessionEnabled);
	}

	/**
     * Retrieves the isSSFOR residence flag
	 */
	  public boolean isResidenceSS() {
		return model_.isResidenceSS();
	  }

	/**
     * Sets the isSSFOR residence flag
	 */
	public void setIsResidenceSS(boolean isResSS) {
		model_.setIsResidenceSS(isResSS);
	}

    /**
     * Retrieves the retention levels.
     */

	public int[] getRetentions() {
		return model_.getRetentionLevels();
	}

    /**
     * Sets the retention levels
     */

	public void setRetentions(int[] retentionLevels) {
		 model_.setRetentionLevels(retentionLevels);
	}

    /**
     * Sets the retention value from an integer.
     */

  void setRetention(int retention) {
		 // Replaces all existing levels with this single one.
		 setRetentions(new int[] {retention});
  }

    /**
     * Answers a boolean describing the existence of the specified retention level.
     */

	boolean hasRetentionLevel (int retentionLevel) {
		int[] retentionLevels = getRetentions();
		// A null or empty level array means the level is absent.
		if (retentionLevels != null && retentionLevels.length > 0) {
			for (int i = 0; i < retentionLevels.length; i++) {
				if (retentionLevels [i] == retentionLevel)
					return true;
			}
		}
		return false;
	}

    /**
     * Answers the number of times the schedule references a particular retention level.
     */

	public int getRetentionCount (int forRetentionLevel) {
		int[] retentionLevels = getRetentions();
		int count = 0;
		// A null or empty level array gives a count of 0; repeated levels are each counted.
		if (retentionLevels != null && retentionLevels.length > 0) {
			for (int i = 0; i < retentionLevels.length; i++) {
				if (retentionLevels [i] == forRetentionLevel)
					count++;
			}
		}
		return count;
	}

    /**
     * Sets the retention value from a String.
     */

	public void setRetentionFromIntString(String retentionString)
        throws NumberFormatException {
		setRetention(Integer.parseInt(retentionString));
	}

    /**
     * Public no-op method.
     */

	public void setOpenWindowTimeFromLongString(String openWindowTimeString)
        throws NumberFormatException {
	}

    /**
     * Public no-op method.
     */

	public void setWindowDurationFromLongString(String windowDurationString)
        throws NumberFormatException{
	}

	/**
	 *	Returns an array of daily start times for this schedule.
	 *
	 *  @return long[] array
	 */
	public long[] getStartTimes() {
		return model_.getStartTimes();
	}

	/**
	 *	Returns an array of daily window durations for this schedule.
	 *
	 *  @return long[] array
	 */
	public long[] getDurations() {
		return model_.getDurations();
	}

	/**
	 *	Set the daily backup window start times and durations.
	 *
	 *  @param startTimes array of backup start times
	 *  @param durations array of backup durations
	 */
	public void setStartWindows(long[] startTimes, long[] durations) {
		model_.setStartWindows(startTimes, durations);
	}

	/**
	 *	Set a particular daily backup window start times .
	 *
	 *  @param startTimeString String form of the long start time
	 *  @param dayIndex day of the window being changed
	 */
	public void setStartTime(String startTimeString, int dayIndex) {
		// Writes into the arrays returned by the getters, then stores both back together. dayIndex
		// must be within the array, and a bad number raises NumberFormatException before anything
		// changes.
		long  time = Long.parseLong(startTimeString);
		long[] startTimes = getStartTimes();
		long[] durations = getDurations();
		startTimes[dayIndex] = time;
		setStartWindows(startTimes, durations);
	}

	/**
	 *	Set a particular daily backup window duration.
	 */
	public void setDuration(String durationString, int dayIndex) {
		// Same pattern as setStartTime, applied to the duration of one day.
		long  time = Long.parseLong(durationString);
		long[] startTimes = getStartTimes();
		long[] durations = getDurations();
		durations[dayIndex] = time;
		setStartWindows(startTimes, durations);
	}

    /**
     * Retrieves the storage units.
     */

	public String[] getStorageUnits() {
		return model_.getStorageUnits();
	}

    /**
     * Sets the storage units.
     */

	public void setStorageUnits(String[] storageUnits) {
		model_.setStorageUnits(storageUnits);
	}

    /**
     * Retrieves the volume pool names.
     */

	public String[] getVolumePools()
	{
		return model_.getVolumePools();
	}

    /**
     * Sets the volume pools.
     */

	public void setVolumePools(String[] volumePools)
	{
		model_.setVolumePools(volumePools);
	}

    /**
     * Gets the share group.
     */

	public String[] getShareGroups()
	{
		return model_.getShareGroups();
	}

    /**
     * Sets the share group.
     */

	public void setShareGroups(String[] shareGroups)
	{
		model_.setShareGroups(shareGroups);
	}

	public int getCopyCount() {
		return model_.getCopyCount();
	}

	public void setCopyCount(int copyCount) {
		model_.setCopyCount(copyCount);
	}

	/**
	 *	Sets the copy count from a String.
	 */
	public void setCopyCountFromIntString(String copyCountString) {
		setCopyCount(Integer.parseInt(copyCountString));
	}

    public boolean[] getFailOnError() {
        return model_.getFailOnError();
    }

    public void setFailOnError(boolean[] failOnError) {
        model_.setFailOnError(failOnError);
    }

	/**
     * Sets the Duplication Job Priority
	 */
	public void setDuplicationPriority(int duplicationPriority)
    {
		model_.setDuplicationPriority(duplicationPriority);
    }

    public int getDuplicationPriority()
    {
		return model_.getDuplicationPriority();
    }

	/**
     * Sets the Alternate Read Server
	 */

	public void setAlternateReadServer(String alternateReadServer)
    {
		model_.setAlternateReadServer(alternateReadServer);
    }

	/**
     * Retrieves the Alternate Read Server
	 */

	public String getAlternateReadServer()
    {
		return model_.getAlternateReadServer();
    }

	public boolean isCalendarSelected() {
		return model_.isCalendarEnabled();
	}

	public void setCalendarSelected(boolean calendarEnabled) {
	    model_.setCalendarEnabled(calendarEnabled);
	}

	public boolean isRetryAfterRundayAllowed() {
		return model_.isRetryAfterRundayEnabled();
	}

	public void setRetryAfterRundayAllowed(boolean retryAfterRundayEnabled) {
	    model_.setRetryAfterRundayEnabled(retryAfterRundayEnabled);
	}

	/**
	 *	Retrieve an array of include dates.
	 */
	public Date[] getIncludeDates() {
		return model_.getIncludeDates();
	}

	/**
	 *	Sets the include dates with an array of Date objects.
	 */
	public void setIncludeDates(Date[] includeDates) {
		model_.setIncludeDates(includeDates);
	}

	public void addIncludeDate(String unixTime)
        throws NumberFormatException
    {
		Date date = getDateFromUnixTimeString(unixTime);
		Date[] dates = getIncludeDates();
		// Grows the array by one and appends the new date at the end. Duplicates are not checked,
		// and getIncludeDates must not return null.
		Date[] newDates = new Date [dates.length+1];
		System.arraycopy(dates, 0, newDates, 0, dates.length);
		newDates[dates.length] = date;
		setIncludeDates(newDates);
	}

	/**
	 *	Retrieve an array of exclude dates.
	 */
	public Date[] getExcludeDates() {
		return model_.getExcludeDates();
	}

	/**
	 *	Sets the exclude dates with an array of Date objects.
	 */
	public void setExcludeDates(Date[] excludeDates) {
		model_.setExcludeDates(excludeDates);
	}

	public void addExcludeDate(String unixTime) throws NumberFormatException {
		Date date = getDateFromUnixTimeString(unixTime);
		Date[] dates = getExcludeDates();
		// Same append pattern as addIncludeDate: no duplicate check, and the current array must
		// not be null.
		Date[] newDates = new Date [dates.length+1];
		System.arraycopy(dates, 0, newDates, 0, dates.length);
		newDates[dates.length] = date;
		setExcludeDates(newDates);
	}

	/**
     * Retrieves the specified array of day of week specifiers.
	 */
    public short[] getDaysOfWeek(short type) {
        return model_.getDaysOfWeek(type);
	}

	/**
     * Sets the specified day of week specifier array.
	 */
    public void setDaysOfWeek(short type, short[] daysOfWeek) {
        model_.setDaysOfWeek(type, daysOfWeek);
	}

	/**
     * Adds a short representing the day and week combination specified.
	 */
    public void addDayOfWeek(short type, String dayIndex, String weekIndex)
        throws NumberFormatException {
        int day = Integer.parseInt(dayIndex) - 1;
        int week = Integer.parseInt(weekIndex) - 1;

		// Converts both 1-based inputs to 0-based and packs week into the high byte and day into
		// the low byte. Example: day "3", week "2" gives day 2, week 1, so (1 << 8) | 2 = 258. The
		// new entry is appended without checking for duplicates, and the current array must not be
		// null.
		short dayWeek = (short) ((week << 8) | day);
        short[] dayWeeks = getDaysOfWeek(type);
		short[] newDayWeeks = new short [dayWeeks.length+1];
		System.arraycopy(dayWeeks, 0, newDayWeeks, 0, dayWeeks.length);
		newDayWeeks[dayWeeks.length] = dayWeek;
        setDaysOfWeek(type, newDayWeeks);
    }

    /**
     * Retrieves the specified array of days of month.
     */
    public int[] getDaysOfMonth(short type){
        return model_.getDaysOfMonth(type);
	}

	/**
     * Sets the specified array of days of month.
	 */
    public void setDaysOfMonth(short type, int[] daysOfMonth) {
        model_.setDaysOfMonth(type, daysOfMonth);
	}

	/**
     * Adds an int representing the specified day of month.
	 */
    public void addDayOfMonth(short type, String date) throws NumberFormatException {
        // Converts the 1-based day of the month to 0-based before appending. Example: "1" is
        // stored as 0.
        int day = Integer.parseInt(date) - 1;

        int[] days = getDaysOfMonth(type);
		int[] newDays = new int [days.length+1];

		System.arraycopy(days, 0, newDays, 0, days.length);
		newDays[days.length] = day;

        setDaysOfMonth(type, newDays);
	}


    /**
     * Retrieves the synthetic backup boolean.
     */

	public boolean isSyntheticBackup() {
        return model_.isSyntheticBackupEnabled();
	}

    /**
     * Sets the synthetic backup boolean value.
     */

	public void setSyntheticBackup(boolean syntheticBackupEnabled) {
		model_.setSyntheticBackupEnabled(syntheticBackupEnabled);
	}

	/**
	 * Retrieves the checksum validation boolean.
	 *
	 * @return boolean
	 */
	public boolean isChecksumValidation() {
		return model_.isChecksumValidationEnabled();
    }

	/**
	 * Sets the checksum validation boolean.
	 *
	 * @param checksumValidation
	 */
	public void setChecksumValidation(boolean checksumValidation) {
		model_.setChecksumValidationEnabled(checksumValidation);
	}

    /**
     * Retrieves the disk only backup boolean.
     *
     * @return boolean
     */

	public boolean isDiskOnlyBackup() {
		return model_.isDiskOnlyBackupEnabled();
	}

    /**
     * Sets the disk only backup boolean.
     *
     * @param diskOnlyBackupEnabled
     */

	public void setDiskOnlyBackup(boolean diskOnlyBackupEnabled) {
		model_.setDiskOnlyBackupEnabled(diskOnlyBackupEnabled);
	}

	/**
	 *	Sets the flag indicating whether or not this schedule
	 *	is associated with a storage unit of type Disk.
	 */
	public void setDSSUSchedule(boolean dssuSchedule) {
		// This flag is held on the node, not in the model, so replacing the model leaves it
		// unchanged.
		dssuSchedule_ = dssuSchedule;
	}

	/**
	 *	Retrieves a flag indicating whether or not this schedule
	 *	is associated with a storage unit of type Disk.
	 */
	public boolean isDSSUSchedule() {
		return dssuSchedule_;
	}

	/**
	 * Utility routine for determining display strings.
	 */

	private String getDisplayString(String value, boolean[] enabled) {
		// The schedule type is used as an index into the per-type editable flags. A type of -1, a
		// null array or a type past the end of the array is treated as editable.
		boolean scheduleTypeEnabled = false;
		int scheduleType = getScheduleType();
		if (scheduleType != -1
			   &&  enabled != null
			   &&  scheduleType < enabled.length)
		{
			scheduleTypeEnabled = enabled[scheduleType];
			return getDisplayString(value, scheduleTypeEnabled);
		} else {
			return getDisplayString(value, true);
		}
	}

	/**
	 * Utility routine for determining display strings.
	 */

	private String getDisplayString(int value, boolean[] enabled)
	{
		return getDisplayString(getDisplayString(value), enabled);
	}

	public boolean isAutomatic() {
		int scheduleType = getScheduleType();
        // Only schedule types 0, 1, 4 and 5 count as automatic; every other value, including -1,
        // does not.
        return (scheduleType == 0
                  || scheduleType == 1
                     || scheduleType == 4
                        || scheduleType == 5);
	}

    /**
     * Copies element by element, so an array containing any node that is not a ScheduleNode raises
     * ArrayStoreException.
     */
    public static ScheduleNode[] castToScheduleNodeArray(BackupPolicyNode[] nodes)
    {
        ScheduleNode[] scheduleNodes = new ScheduleNode[nodes.length];
        System.arraycopy(nodes, 0, scheduleNodes, 0, nodes.length);

        return scheduleNodes;
    }

	/**
	 *	Copy contents of this node to the parameter node.
	 *	Necessary to be able to copy entire schedule structures.
	 */
	public void copySchedule(ScheduleNode otherNode)
	{
		// The target's name is saved first, because the cloned model carries this schedule's name.
		// Setting it again afterwards writes it into the new model and the node string.
		String scheduleName = otherNode.getScheduleName();
		ScheduleNodeModel newModel =
            (ScheduleNodeModel)model_.clone();

		otherNode.setModel(newModel);
		otherNode.setScheduleName(scheduleName);
	}

 /**
  *       Create an array whose elements are the localized day strings
  *	padded with spaces to all have the same width.
  */

  static String[] getPaddedDayStrings() {

      // This only needs to be done once

        if (PADDED_DAY_STRINGS == null) {

      // pass 1: compute size of longest day string

            int temp = 0;
            int width;
            String dayString;
            String[] days = new String [DAY_STRINGS.length];

            for (int i = 0; i < DAY_STRINGS.length; i++) {
                width = DAY_STRINGS [i].length();
                if (width > temp) {
	            temp = width;
                }
            }

      // pass 2: append spaces to all days to make all widths equal

            for (int i = 0; i < days.length; i++) {
                StringBuilder buffer = new StringBuilder();
                dayString = DAY_STRINGS [i];
                buffer.append(dayString);
                // Pads each day with trailing spaces to the length of the longest day so the
                // export columns line up. Example: lengths 6 and 9 give 3 spaces for the shorter
                // one.
                int padding = temp - dayString.length();
                for (int j = 0; j < padding; j++) {
	            buffer.append(" ");
                }
                days [i] = buffer.toString();
            }
            PADDED_DAY_STRINGS = days;
        }
        return PADDED_DAY_STRINGS;
    }
    /**
     *	Transferable implementation for schedule windows
     */

    class ScheduleWindowsTransferable extends AbstractExportTransferable {

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            // Only the default text flavor is served. Null or any other flavor raises
            // UnsupportedFlavorException.
            if (flavor == null || !flavor.equals(getDefaultTextDataFlavor()))
                throw new UnsupportedFlavorException(flavor);

            return getData();
        }

        private Reader getData() {
            StringBuilder buffer = new StringBuilder(320);

            buffer.append("  ");
            buffer.append(LocalizedString.DAILY_WINDOWS_LABEL);
            buffer.append(System.lineSeparator());

            long[] durations = getDurations();
            boolean noWindows = true;
            // Reads exactly seven entries, so the durations array must hold at least seven days.
            // Days with zero duration are left out of the export.
            for (int i = 0; i < 7; i++) {
                if (durations[i] != 0) {
                    noWindows = false;
                    buffer.append("        ");
                    buffer.append(getWindowExportString(i));
                    buffer.append(System.lineSeparator());
                }
            }

            // If every day has zero duration, a single "none defined" line is written so the
            // section is never empty.
            if (noWindows) {
                buffer.append("        ");
                buffer.append(LocalizedString.NONE_DEFINED_LABEL);
                buffer.append(System.lineSeparator());
            }

            Reader reader = new StringReader(buffer.toString());

            return reader;
        }

       /**
        *       Helper method which answers a correctly formatted BPM Copy Paste
        *	window string
        */

        private String getWindowExportString(int dayIndex) {
            String[] dayStrings = getPaddedDayStrings();

            long startTime = getStartTimes()[dayIndex];
            long duration = getDurations()[dayIndex];
            // Places the window end on a weekly timeline in seconds, counted from the start of the
            // first day. Example: dayIndex 6, startTime 79200 and duration 14400 give 79200 +
            // 518400 + 14400 = 612000.
            long endTime = startTime + (dayIndex*86400) + duration; // seconds
            // Whole days since the start of the week, wrapped so windows running past the last day
            // end on the first day. Example: 612000 / 86400 = 7, and 7 % 7 = 0; the end time shown
            // is 612000 % 86400 = 7200.
            int endDayIndex = (int)(endTime/86400);
            endDayIndex = endDayIndex % 7;

            // The duration is split into days, hours and minutes for the format, apart from the
            // start and end clock times.
            NBUTimeUtil t = NBUTimeUtil.secondsToDays(duration);

            Object[] params = {
                dayStrings[dayIndex],
                hourFormatter.format(startTime),
                dayStrings[endDayIndex],
                hourFormatter.format(endTime % 86400),
                new Long(t.days),
                new Long(t.hours),
                new Long(t.minutes)
            };

            return SharedUtil.format(LocalizedString.SCHEDULE_WINDOW_START_TO_END_FMT, params);
        }
    }

    private CollatableString getScheduleTypeCollatableString() {
        // Uses the rule's wording when the policy has a rule; otherwise falls back to the generic
        // strings for the policy type.
        ClassAttributeRule rule = getClassNode().getRule();
        return (rule != null)
                  ? rule.getScheduleTypeCollatableString(getScheduleType())
                    : ScheduleTypeStrings.getScheduleTypeCollatableString(getScheduleType(), getClassType());
    }

    String getMaxMPXDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule();
        // Passes null when there is no rule, which makes the value show as editable.
        return getDisplayString(getMaxMPX(),
                           rule != null ? rule.schedMaxMPXEditable : null);
    }

    String getFrequencyDisplayString() {
        // A calendar schedule takes precedence over after-each-session, and both take precedence
        // over the numeric frequency.
        if (isCalendarSelected())
            return LocalizedString.CALENDAR_TABLE_COL_STRING;
        else if (isAfterEachBackupSessionSelected())
                return LocalizedString.AFTER_EACH_BACKUP_TABLE_COL_STRING;
            else
                {
                    ClassAttributeRule rule = getClassNode().getRule();
                    return getDisplayString(
                        NBUTimeUtil.secondsToHoursDaysOrWeeks(getFrequency()),
                            rule != null ? rule.frequencyEditable : null);
                }
    }

    /**
     *  Utility routine for determining retention period display strings.
     */
    String getRetentionPeriodDisplayString() {
        String displayString = null;

        ClassAttributeRule rule = getClassNode().getRule();
        if (rule != null
               &&  getScheduleType() != -1
                  &&  rule.schedRetLevelEditable[getScheduleType()]) {

            // Retention text needs a server name to look up the level list; without one the cell
            // stays empty.
            String serverName = (String)getPolicyResources().get(
                "server.name");

            if (serverName != null) {
                 //
                 // special case for storage units which are residence ssfor
                 // retention period is determined by storage lifecycle
                 // application determines retention period when writing
                 // backup copies
                //

                String[] storageUnits = getStorageUnits();
                // The storage is treated as overridden only when there are no extra copies and the
                // first storage unit is named.
                boolean isStorageOverridden =
                    getCopyCount() == 0
                        && storageUnits != null
                            && storageUnits.length > 0
                                && storageUnits[0] != null;

                // Chooses which residence flag counts. Without an override the policy attributes
                // decide; with one, the schedule's own flag decides. Either way, the retention
                // then comes from the lifecycle policy rather than from the levels.
                if ((getAttributes().isResidenceSS() && !isStorageOverridden)
                        || (isStorageOverridden && isResidenceSS())) {
                    displayString = LocalizedString.DETERMINED_BY_SLP_STRING;
                } else {
                    int[] retentionLevels = getRetentions();
                    int retentionCount = getRetentions().length;
                    RetentionLevelList list =
                        RetentionLevelList.getListByServerName(serverName);

                    if (list != null && retentionCount > 0) {

                        // Slot 0 holds the count so the list format can choose its wording.
                        // Example: levels {1, 3} give {2, "<level 1 text>", "<level 3 text>"}.
                        Object[] values = new Object[retentionCount+1];
                        values[0] = new Integer(retentionCount);

                        for (int i = 0; i < retentionCount; i++) {
                            values[i+1] =
                                list.getRetentionLevelString(retentionLevels[i]);
                        }
                        displayString =
                            SharedUtil.format(LocalizedString.FOUR_ITEM_LIST_FMT, values);

                    }
                }
            }
        }
        // Any path that produced no text, such as no rule, a non-editable type, no server name, no
        // list or no levels, shows as an empty cell rather than null.
        if (displayString == null) {
            displayString = "";
        }

        return displayString;
    }

    /**
     * Answers a numeric value representing the retention period:
     * the largest value among the schedule's retention levels, or -1.
     *
     * @see vrts.nbu.admin.RetentionLevelList
     */
    long getRetentionPeriodValue() {
        // The result is the longest retention value among the schedule's levels. It stays -1 when
        // there is no rule, the type is not editable, or there is no server name, list or level.
        long value = -1;

        ClassAttributeRule rule = getClassNode().getRule();
        if (rule != null
               &&  getScheduleType() != -1
                  &&  rule.schedRetLevelEditable[getScheduleType()]) {

            String serverName = (String)getPolicyResources().get(
                "server.name");

            if (serverName != null) {
                int[] retentionLevels = getRetentions();
                int retentionCount = getRetentions().length;
                RetentionLevelList list =
                    RetentionLevelList.getListByServerName(serverName);

                if (list != null && retentionCount > 0) {

                    // sort by the longest retention period
                    for (int i = 0; i < retentionCount; i++) {
                        long newValue =
                            list.getRetentionLevelValue(retentionLevels[i]);
                        if (newValue > value) {
                            value = newValue;
                        }
                    }
                }
            }
        }
        return value;
    }

    /**
     *  Utility routine for determining retention level display strings.
     */
    String getRetentionLevelDisplayString() {
        String displayString = null;

        ClassAttributeRule rule = getClassNode().getRule();
        if (rule != null
               &&  getScheduleType() != -1
                  &&  rule.schedRetLevelEditable[getScheduleType()]) {

            int[] retentionLevels = getRetentions();
            int retentionCount = retentionLevels.length;

            if (retentionCount > 0) {
                // Same layout as the retention period list, but shows the raw level numbers
                // instead of their text.
                Object[] values = new Object[retentionCount+1];
                values[0] = new Integer(retentionCount);

                for (int i = 0; i < retentionCount; i++) {
                    values[i+1] =  String.valueOf(retentionLevels[i]);
                }
                displayString =
                    SharedUtil.format(LocalizedString.FOUR_ITEM_LIST_FMT, values);

            }
        }

        return (displayString != null) ? displayString : "";
    }

    CollationKey getRetentionPeriodCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey(getRetentionPeriodDisplayString());
    }

    public String getStorageUnitDisplayString() {
       	String displayString = null;

        ClassAttributeRule rule = getClassNode().getRule();
        if (rule != null && getScheduleType() != -1 && rule.schedStorUnitEditable[getScheduleType()]
        ) {
            String[] storageUnits = getStorageUnits();
            // A single null storage unit with copy count 0 shows as blank. Any other array,
            // including a single null entry when copies are set, goes through the list helper with
            // the "any available" label as the fallback.
            if (storageUnits != null
                   &&  (storageUnits.length != 1
                         ||  (storageUnits[0] != null || getCopyCount() != 0))) {
                displayString = getListDisplayString(storageUnits, LocalizedString.ANY_AVAILABLE_TABLE_COL_STRING);
            } else {
                displayString = "";
            }
        }

        return (displayString != null) ? displayString : "";
    }

    public CollationKey getStorageUnitCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey(getStorageUnitDisplayString());
    }

    public String getShareGroupDisplayString() {
       	// Dashes mean the column does not apply: there is no rule, or share groups are not
       	// editable for this type. An empty string means editable but unset.
       	String displayString = LABEL_DASHES;

        ClassAttributeRule rule = getClassNode().getRule();
        if (rule != null
            &&  getScheduleType() != -1 &&  rule.schedShareGroupEditable[getScheduleType()]
        ) {
            String[] shareGroups = getShareGroups();
            if (shareGroups != null) {
				   displayString = BackupPoliciesUtil.getSharegroupListDisplayString(shareGroups);
			} else {
		          displayString = "";
			}
          } else {
             	displayString = LABEL_DASHES;
		}
		
		return displayString;
       
    }

    public CollationKey getShareGroupCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey(getShareGroupDisplayString());
    }

    public String getVolumePoolDisplayString() {
       	String displayString = null;

        ClassAttributeRule rule = getClassNode().getRule();
        if (rule != null && getScheduleType() != -1 && rule.schedVolPoolEditable[getScheduleType()]
        ) {
            String[] volumePools = getVolumePools();
	     // A single null volume pool shows as blank unless there are two or more copies; otherwise
	     // the list helper is used with the fixed default pool label.
	     if (volumePools != null
	           &&  (volumePools.length != 1
		          ||  (volumePools[0] != null	
				     || getCopyCount() >= 2))) { 
          		displayString = getListDisplayString(volumePools, "CyviRa");
			} else {
	   			displayString = "";
			}
        }

        return (displayString != null) ? displayString : "";
    }

    public CollationKey getVolumePoolCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey(getVolumePoolDisplayString());
    }

	private CollatableString getSyntheticBackupCollatableString()
	{
		// With no rule, the column is shown as editable.
		ClassAttributeRule rule = getClassNode().getRule();
		return getCollatableString(isSyntheticBackup(),
			rule != null ? rule.isSyntheticBackupsEditable(getScheduleType()) : true);
	}

	/**
	 * Unlike the synthetic and disk-only columns, no editable flag is passed here, so the rule
	 * does not affect how this column is shown.
	 */
	private CollatableString getChecksumValidationCollatableString()	   
    {   
		getClassNode().getRule();		
		return getCollatableString(   
		isChecksumValidation());
    }

	private CollatableString getDiskOnlyBackupCollatableString()
	{
		ClassAttributeRule rule = getClassNode().getRule();
		return getCollatableString(isDiskOnlyBackup(),
			rule != null ? rule.isDiskOnlyBackupsEditable(getScheduleType()) : true);
	}

	/**
	 * A custom MIME type whose payload is TransferObject[]; getTransferObject supplies each
	 * element from the model.
	 */
	static DataFlavor scheduleDataFlavor = new DataFlavor(
		TransferObject[].class, "application/vrts-bpmgmt-schedulenode");

	public DataFlavor[] getDataFlavors()
	{
	       return new DataFlavor[] { scheduleDataFlavor };
	}

	public TransferObject getTransferObject()
	{
		return model_.getInfo();
	}

    public ScheduleInfo getScheduleInfo() {
        return model_.getInfo();
    }
}
