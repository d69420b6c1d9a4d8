/*
 * Represents one deployment schedule as both a policy tree node and a table row, keeping all
 * schedule data in a ScheduleNodeModel and forwarding getters and setters to it. Copy, change and
 * delete are handed to an OperationDelegate, either with this node or with a ScheduleNode[]
 * selection. Adding the node to a parent, or removing it, first marks the parent's
 * ServerScheduleCollection stale. For export, a cached transferable pairs a table-row export with
 * an inner transferable that writes each day's start window as text.
 */
package vrts.nbu.admin.deploymentmgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.ColorIcon;
import vrts.common.utilities.HourFormat;
import vrts.common.utilities.framework.AbstractExportTransferable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeInfoModel;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ScheduleNodeModel;
import vrts.nbu.admin.deploymentmgmt.common.table.DialogScheduleListColumnModel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowTransferable;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the Deployment Schedule Node for the GUI Deployment Policy Tree.
 * It models the DeploymentSchedule using ScheduleInfo.
 */
public class ScheduleNode extends DeploymentPolicyEndNode implements
        LazyTableValue, PolicyTableRow, TransferableNode {

    /**
     * Holds all of the data concerning a Deployment Schedule.
     */
    private ScheduleNodeModel model_;

    private Transferable transferable_;

    private static String[] PADDED_DAY_STRINGS;
    private static DialogScheduleListColumnModel transferableColumnModel = new DialogScheduleListColumnModel();
    private static HourFormat hourFormatter = HourFormat.getHourInstance();
    private static final TableCellRenderer[] renderers;

    static {
        // There are five slots, one per table column, but only slot 4 is filled.
        // getTableCellRenderer and compareTo therefore use null for columns 0 to 3, and a column
        // of 5 or more throws ArrayIndexOutOfBoundsException.
        renderers = new TableCellRenderer[5];

        renderers[4] = new ClassNameTableCellRenderer();

    }

    public ScheduleNode(String scheduleName) {

        // createScheduleNodeModel can be overridden, so a subclass's version runs here before that
        // subclass's own fields are initialized.
        model_ = createScheduleNodeModel();
        setScheduleName(scheduleName);
    }

    public ScheduleNode(ScheduleNodeModel model) {

        // A null model is replaced by a fresh default model, so model_ is never null. The node
        // string is then taken from the model's name.
        if (model == null) {
            model_ = createScheduleNodeModel();
        } else {
            model_ = model;
        }
        setScheduleName(model_.getScheduleName());
    }

    public ScheduleNode(ScheduleInfo info) {

        // ScheduleCollection.importTransferable builds one pasted node per ScheduleInfo through
        // this constructor.
        model_ = new ScheduleNodeInfoModel(info);
        setScheduleName(model_.getScheduleName());
    }

    protected ScheduleNodeModel createScheduleNodeModel() {
        return new ScheduleNodeInfoModel();
    }

    public ScheduleNodeModel getModel() {
        return model_;
    }

    /**
     * Null is rejected so that model_ stays non-null for every forwarding method. Only the model
     * is swapped; the node string keeps the old name until setScheduleName is called, as
     * copySchedule does.
     */
    public void setModel(ScheduleNodeModel model) {

        if (model == null) {
            throw new NullPointerException("ScheduleNodeModel cannot be null.");
        }
        model_ = model;
    }

    public void initializeIncludeDates() {
        // Do nothing yet.
    }

    public Image getSmallImage() {
        return null;
    }

    public Image getLargeImage() {
        return null;
    }

    public void addToParent(DeploymentPolicyParentNode parent) {

        // Flags the parent's ServerScheduleCollection as stale before the node is linked, and
        // skips parents that have none. addToParentBefore and removeFromParent follow the same
        // pattern.
        ServerScheduleCollection composite = parent.getServerScheduleCollection();
        if (composite != null) {
            composite.setStaleData(true);
        }
        super.addToParent(parent);
    }

    public void addToParentBefore(DeploymentPolicyParentNode parent, DeploymentPolicyNode sibling) {

        ServerScheduleCollection composite = parent.getServerScheduleCollection();
        if (composite != null) {
            composite.setStaleData(true);
        }
        super.addToParentBefore(parent, sibling);
    }

    public void removeFromParent() {
        // The collection is looked up while this node is still attached, before
        // super.removeFromParent detaches it.
        ServerScheduleCollection composite = getServerScheduleCollection();
        if (composite != null) {
            composite.setStaleData(true);
        }
        super.removeFromParent();
    }

    public Transferable getTransferable() {

        // Built once and then reused. ScheduleWindowsTransferable reads start times and durations
        // only when getTransferData is called, so its text reflects the model at export time.
        if (transferable_ == null) {
            Transferable[] transferables = new Transferable[]{
                    new PolicyTableRowTransferable(this, LocalizedConstants.TABLE_TITLE_FMT, transferableColumnModel, SCHEDULE_HEADER),
                    new ScheduleWindowsTransferable()
            };
            transferable_ = new MultiExportTransferable(transferables);
        }
        return transferable_;
    }

    public int compareTo(JTable table, Object o, int column) {
        return BackupPoliciesUtil.compareTableRowObjects(table, renderers[column], this, o);
    }

    public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
        return renderers[col];
    }

    public Object getDisplayValueAt(int columnIndex) {

        Object displayValue;
        // Columns map as follows: 0 is the node name and 1 is the schedule type text. Columns 2
        // and 3 are the start and end time from the ScheduleInfo, or null when there is none. Any
        // other index returns the node itself, which is drawn by the ClassNameTableCellRenderer in
        // slot 4.
        switch (columnIndex) {

            case 0:
                displayValue = getCollatableNodeString();
                break;

            case 1:
                displayValue = getScheduleTypeCollatableString();
                break;

            case 2: {
                ScheduleInfo sched = getScheduleInfo();
                if (sched != null) {
                    displayValue = sched.getStartTime();
                } else {
                    displayValue = null;
                }
                break;
            }

            case 3: {
                ScheduleInfo sched = getScheduleInfo();
                if (sched != null) {
                    displayValue = sched.getEndTime();
                } else {
                    displayValue = null;
                }
                break;
            }

            default:
                displayValue = this;
                break;
        }
        return displayValue;
    }

    public Icon getSmallIcon() {

        int scheduleType = getScheduleType();
        Icon icon;
        // Types 6, 7 and 8 each get a new 18-by-10 ColorIcon in their DeploymentConstants color on
        // every call. Any other type has no icon, and getLargeIcon returns the same result.
        switch (scheduleType) {

            case 6:
                icon = new ColorIcon(DeploymentConstants.PRECHECK_SCHEDULE_COLOR, 18, 10);
                break;

            case 7:
                icon = new ColorIcon(DeploymentConstants.DOWNLOAD_ONLY_SCHEDULE_COLOR, 18, 10);
                break;

            case 8:
                icon = new ColorIcon(DeploymentConstants.INSTALL_AND_UPGRADE_SCHEDULE_COLOR, 18, 10);
                break;

            default:
                icon = null;
                break;
        }
        return icon;
    }

    public Icon getLargeIcon() {
        return getSmallIcon();
    }

    public String getRowLabel() {
        return toString();
    }

    /**
     * @param thiz
     * @param _data
     */
    public void addNewChild(OperationDelegate thiz, BackupPoliciesView _data) {
        thiz.addNewChildNode(this, _data);
    }

    /**
     * @param thiz        the OperationDelegate to handle this operation
     * @param components  the nodes to change
     * @param dataRequest the BackupPoliciesView to use
     */
    public void change(OperationDelegate thiz, DeploymentPolicyNode[] components, BackupPoliciesView dataRequest) {
        thiz.changeNode(castToScheduleNodeArray(components), dataRequest);
    }

    /**
     * @param thiz        the OperationDelegate to handle this operation
     * @param components
     * @param dataRequest
     */
    public void delete(OperationDelegate thiz, DeploymentPolicyNode[] components, BackupPoliciesView dataRequest) {
        thiz.deleteNode(castToScheduleNodeArray(components), dataRequest);
    }

    /**
     * Hands the copy of this node to the OperationDelegate.
     *
     * @param thiz        the OperationDelegate to handle this operation
     * @param _dataObject May contain the BackupPoliciesView for this Operation
     */
    public void copy(OperationDelegate thiz, BackupPoliciesView _dataObject) {
        thiz.copyNode(this, _dataObject);
    }

    public String getScheduleName() {
        return model_.getScheduleName();
    }

    public void setScheduleName(String scheduleName) {
        model_.setScheduleName(scheduleName);
        // Calls super.setNodeString directly because this class overrides setNodeString to call
        // back here, so calling the override would recurse without end.
        super.setNodeString(scheduleName);
    }

    public void setNodeString(String nodeString) {
        setScheduleName(nodeString);
    }

    public int getScheduleType() {
        return model_.getScheduleType();
    }

    public void setScheduleType(int scheduleType) {
        model_.setScheduleType(scheduleType);
    }

    public void setScheduleTypeFromIntString(String scheduleTypeNumberString)
            throws NumberFormatException {
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int, and
        // the type is then left unchanged.
        setScheduleType(Integer.parseInt(scheduleTypeNumberString));
    }

    public Date[] getIncludeDates() {
        return model_.getIncludeDates();
    }

    public void setIncludeDates(Date[] includeDates) {
        model_.setIncludeDates(includeDates);
    }

    public void addIncludeDate(String unixTime) throws
            NumberFormatException {

        // Needs getIncludeDates to return a non-null array. The dates are copied into an array one
        // element longer, with the new date appended last; duplicates are not checked.
        Date date = getDateFromUnixTimeString(unixTime);
        Date[] dates = getIncludeDates();
        Date[] newDates = new Date[dates.length + 1];
        System.arraycopy(dates, 0, newDates, 0, dates.length);
        newDates[dates.length] = date;
        setIncludeDates(newDates);
    }

    /**
     * This method casts an array of DeploymentPolicyNodes to ScheduleNodes.
     *
     * @param components the array to cast
     * @return ScheduleNode[] the cast array
     */
    public static ScheduleNode[] castToScheduleNodeArray(DeploymentPolicyNode[] components) {

        ScheduleNode[] scheduleNodes = new ScheduleNode[components.length];
        // System.arraycopy throws ArrayStoreException if any element is not a ScheduleNode, and
        // NullPointerException for a null array. Null elements are copied as null.
        System.arraycopy(components, 0, scheduleNodes, 0, components.length);
        return scheduleNodes;
    }

    /**
     * This method copies this schedule's settings into the given ScheduleNode,
     * keeping that node's name.
     *
     * @param otherNode The ScheduleNode that receives the copy
     */
    public void copySchedule(ScheduleNode otherNode) {

        // The target's name is saved before its model is replaced by a clone of this node's model.
        // It is then written back through setScheduleName into both the new model and the node
        // string. For example, copying Weekly into a node named Copy leaves a node named Copy
        // holding a clone of Weekly's model.
        String scheduleName = otherNode.getScheduleName();
        ScheduleNodeModel newModel = (ScheduleNodeModel) model_.clone();
        otherNode.setModel(newModel);
        otherNode.setScheduleName(scheduleName);
    }

    static String[] getPaddedDayStrings() {

        // Computed once and cached in the static field. Each entry is padded with spaces to the
        // length of the longest day string, so a 6-character name beside a 9-character longest one
        // gets 3 spaces and the exported columns line up.
        if (PADDED_DAY_STRINGS == null) {

            int temp = 0;
            String[] days = new String[DAY_STRINGS.length];

            // find the longest string
            for (int i = 0; i < DAY_STRINGS.length; i++) {
                int width = DAY_STRINGS[i].length();
                if (width > temp) {
                    temp = width;
                }
            }

            // pad each of the strings to the longest strings width
            for (int day = 0; day < days.length; day++) {
                StringBuilder buffer = new StringBuilder();
                String dayString = DAY_STRINGS[day];
                buffer.append(dayString);
                int padding = (temp - dayString.length());
                for (int i = 0; i < padding; i++) {
                    buffer.append(" ");
                }
                days[day] = buffer.toString();
            }

            PADDED_DAY_STRINGS = days;

        }

        return PADDED_DAY_STRINGS;
    }


    /**
     * An inner class, so it reads the enclosing node's start times and durations each time its
     * data is requested.
     */
    class ScheduleWindowsTransferable extends AbstractExportTransferable {

        public Object getTransferData(DataFlavor flavor)
                throws UnsupportedFlavorException, IOException {

            // Only the default text flavor is served. Any other flavor, including null, raises
            // UnsupportedFlavorException.
            if ((flavor != null) && flavor.equals(getDefaultTextDataFlavor())) {
                return getData();
            }
            throw new UnsupportedFlavorException(flavor);
        }

        private Reader getData() {

            StringBuilder buffer = new StringBuilder(320);
            buffer.append("  ");
            buffer.append(LocalizedConstants.DAILY_WINDOWS_LABEL);
            buffer.append(System.getProperty("line.separator"));
            long[] durations = getDurations();
            boolean noWindows = true;
            // Expects at least seven durations, one for each day index 0 to 6. A day with zero
            // duration has no window and is skipped; if all seven are zero, the none-defined label
            // is written instead.
            for (int day = 0; day < 7; day++) {
                if (durations[day] != 0) {
                    noWindows = false;
                    buffer.append("        ");
                    buffer.append(getWindowExportString(day));
                    buffer.append(System.getProperty("line.separator"));
                }
            }
            if (noWindows) {
                buffer.append("        ");
                buffer.append(LocalizedConstants.NONE_DEFINED_LABEL);
                buffer.append(System.getProperty("line.separator"));
            }
            java.io.Reader reader;
            reader = new StringReader(buffer.toString());
            return reader;
        }

        private String getWindowExportString(int dayIndex) {

            String[] dayStrings = getPaddedDayStrings();
            long startTime = getStartTimes()[dayIndex];
            long duration = getDurations()[dayIndex];
            // 86400 seconds per day
            long endTime = startTime + (dayIndex * 86400) + duration;

            // endTime counts seconds from the start of day 0, so dividing by 86400 and then taking
            // mod 7 gives the end day, wrapping past the end of the week. For example, day 6 with
            // start 79200 and duration 14400 gives 612000. 612000 / 86400 = 7, which is 0 mod 7,
            // and 612000 % 86400 = 7200, so the window ends on day 0 at 7200 seconds.
            int endDayIndex = (int) (endTime / 86400L);
            endDayIndex %= 7;

            // The duration is reported separately as the days, hours and minutes fields of the
            // NBUTimeUtil result.
            NBUTimeUtil t = NBUTimeUtil.secondsToDays(duration);
            Object[] params = new Object[]{
                    dayStrings[dayIndex],
                    hourFormatter.format(startTime),
                    dayStrings[endDayIndex],
                    hourFormatter.format(endTime % 86400L),
                    t.days,
                    t.hours,
                    t.minutes
            };

            return SharedUtil.format(LocalizedConstants.SCHEDULE_WINDOW_START_TO_END_FMT, params);
        }
    }

    private CollatableString getScheduleTypeCollatableString() {
        return ScheduleTypeStrings.getScheduleTypeCollatableString(getScheduleType(), getClassType());
    }


    /**
     * ScheduleCollection lists this as the only flavor it imports, which lets schedule nodes be
     * pasted into it.
     */
    static DataFlavor scheduleDataFlavor =
            new DataFlavor(TransferObject[].class,
                    "application/vrts-dpmgmt-schedulenode");

    public DataFlavor[] getDataFlavors() {
        DataFlavor[] retVal;
        retVal = new DataFlavor[]{scheduleDataFlavor};
        return retVal;
    }

    public TransferObject getTransferObject() {
        return model_.getInfo();
    }

    public ScheduleInfo getScheduleInfo() {
        return model_.getInfo();
    }

    public void setStartTime(String startTimeString, int dayIndex) {

        // Parsing happens first, so a NumberFormatException leaves the schedule unchanged. If
        // either array is null, nothing is stored. Otherwise the edited array goes back through
        // setStartWindows, so the model sees the change whether or not getStartTimes returned a
        // copy. dayIndex must be within the array.
        long time = Long.parseLong(startTimeString);
        long[] startTimes = getStartTimes();
        long[] durations = getDurations();
        if (startTimes != null && durations != null) {
            startTimes[dayIndex] = time;
            setStartWindows(startTimes, durations);
        }
    }

    public void setDuration(String durationString, int dayIndex) {

        // Follows the same steps as setStartTime, but edits the durations array instead.
        long time = Long.parseLong(durationString);
        long[] startTimes = getStartTimes();
        long[] durations = getDurations();
        if (startTimes != null && durations != null) {
            durations[dayIndex] = time;
            setStartWindows(startTimes, durations);
        }
    }

    public long[] getStartTimes() {
        return model_.getStartTimes();
    }

    public long[] getDurations() {
        return model_.getDurations();
    }

    public void setStartWindows(long[] startTimes, long[] durations) {
        model_.setStartWindows(startTimes, durations);
    }

}
