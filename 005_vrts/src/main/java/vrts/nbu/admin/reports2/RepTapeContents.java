/*
 * Builds the media contents report for one medium. preRunReport either asks the user for a job
 * priority or, on servers older than the given version, shows a warning to confirm. It stores the
 * choice in m_priority, which getReportCommand then adds to the bpmedialist command.
 * processResults treats the first returned line as a header that supplies the media ID and
 * allocated time for every row, and treats each later line as one fragment row. The inner table
 * model reads columnVectors directly and shows fragment number -1 as the TIR label.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.swing.table.IntegerCell;
import vrts.common.utilities.AttentionDialog;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;

public class RepTapeContents
        extends ReportPaneTemplate
        implements ReportsConstants, LocalizedConstants {

    private ServerPortal serverPortal_;

    /**
     * This array is shared with RepTapeContentsTableModel.getValueAt, which reads it directly
     * instead of going through the base model.
     */
    private Vector[] columnVectors;

    /**
     * -1 means no -priority option is sent. preRunReport sets it before each run.
     */
    private int m_priority = -1;
    /**
     * Holds the default shown in the priority dialog, parsed from the job-priority defaults.
     */
    private int m_defaultPriority = 0;

    private final static String[] columnNames = {
        CH_MediaID,
        CH_FileNumber,
        CH_BackupID,
        CH_CreationDate,
        CH_ExpirationTime,
        CH_Retention_Period,
        CH_CopyNumber,
        CH_FragmentNumber,
        CH_BlockSize,
        CH_AllocatedTime};

    /**
     * Retention uses RetPeriodCell and fragment number uses IntegerCell, which matches what
     * processResults stores and what getValueAt returns.
     */
    private final static Class[] columnClasses = {
        Object.class,
        Number.class,
        Object.class,
        java.util.Date.class,
        java.util.Date.class,
        RetPeriodCell.class,
        Number.class,
        IntegerCell.class,
        Number.class,
        java.util.Date.class};

    private static final int COL_ID_CH_MediaID = 0;
    private static final int COL_ID_CH_FileNumber = 1;
    private static final int COL_ID_CH_BackupID = 2;
    private static final int COL_ID_CH_CreationDate = 3;
    private static final int COL_ID_CH_ExpirationTime = 4;
    private static final int COL_ID_CH_RetentionLevel = 5;
    private static final int COL_ID_CH_CopyNumber = 6;
    private static final int COL_ID_CH_FragmentNumber = 7;
    private static final int COL_ID_CH_BlockSize = 8;
    private static final int COL_ID_CH_AllocatedTime = 9;

    public RepTapeContents(ReportsManager rm) {
        super(rm);
        who = "rpt2.RepTapeContents -> ";

        int[] idefaultColumns = {
            COL_ID_CH_MediaID,
            COL_ID_CH_FileNumber,
            COL_ID_CH_BackupID,
            COL_ID_CH_CreationDate,
            COL_ID_CH_ExpirationTime,
            COL_ID_CH_RetentionLevel,
            COL_ID_CH_CopyNumber,
            -1, -1, -1};

        // The first seven column indices are listed, and fragment number, block size and allocated
        // time are replaced by -1.
        setDataModel(new RepTapeContentsTableModel(columnNames, columnClasses, "RepTapeContents", idefaultColumns));

    }

    protected String getReportTitle() {
        return LB_TapeContents;
    }

    protected QueryPaneTemplate createQueryPane() {
        return new StdQueryPane(this, reportsManager, getReportID());
    }

    /**
     * The same ID is handed to the query pane by createQueryPane.
     */
    protected int getReportID() {
        return 10;
    }

    protected String getReportCommand() {
        StringBuffer sbCmd = new StringBuffer();

        // This report takes no time range. Only the owner and media ID filters, the optional
        // priority and the server are added. Example: with owner o, media m and priority 50, it
        // ends in -owner o -ev m -priority 50 -M followed by the server name.
        sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bpmedialist\" -q -l -mcontents");
        String strTmp = ((StdQueryPane)qp).getRunMediaOwner();
        if (strTmp != null)
            sbCmd.append(" -owner ").append(strTmp);

            strTmp = ((StdQueryPane)qp).getRunMediaID();
        if (strTmp != null)
            sbCmd.append(" -ev ").append(strTmp);

        // The value is appended only after preRunReport has taken a priority from the dialog. The
        // incompatible-server path resets it to -1 first.
        if (m_priority != -1)
            sbCmd.append(" -priority ").append(m_priority);

        sbCmd.append(" -M ").append(reportsManager.getServerName());

        return sbCmd.toString();
    }

    /**
     * Invoked before the report is run. On servers of version 6.5.2 or later
     * asks the user for the job priority, otherwise shows a warning to confirm.
     *
     * @return false if the user cancelled the report
     */
    protected boolean preRunReport() {
        boolean bRetVal = true;

        Subject subject = reportsManager.getSubject();
        String server = reportsManager.getServerName();
        // Resetting m_priority here keeps a priority chosen in an earlier run from reaching an
        // older server. Only the first button, index 0, lets the report run.
        if (!HostGenderInfoProvider.isHostVersionCompatible(subject, server, "6.5.2")) {
            m_priority = -1;
            String[] buttonLabels = {BT_Ok, BT_Cancel };
            AttentionDialog d = new AttentionDialog(reportsManager.getFrame(), LB_MediaContentsWarningMessage, buttonLabels, LB_TapeContentsReport);
            d.setVisible(true);
            bRetVal = (d.getSelectedButtonIndex() == 0) ? true : false;
            d.dispose();
        } else {
            // The default priority string is parsed to int. A non-numeric value throws
            // NumberFormatException out of preRunReport.
            m_defaultPriority = Integer.parseInt(JobPriorityDefaultsProvider.getPriorityForJobType(subject, server, "13"));
            ReportsJobPriorityDialog jobPriorityDlg = new ReportsJobPriorityDialog(reportsManager.getFrame(), LB_TapeContentsReport, m_defaultPriority);
            jobPriorityDlg.setVisible(true);
            // The dialog supplies both the chosen priority and whether the user confirmed.
            m_priority = jobPriorityDlg.getPriority();
            bRetVal = jobPriorityDlg.getOperation();
        }
        return bRetVal;
    }

    protected void processResults(ServerRequestPacket srp) {

        // Results are not null and error message is not set
        String[] data = srp.dataFromServer;
        // At least two lines are needed, the header and one fragment line. With fewer lines, or
        // with the no-report message, the method returns and the model is left untouched.
        if (data.length < 2
                || data[0].equals(
                LocalizedConstants.ERROR_No_Report_Available)) {
            return;
        }

        // The model is cleared only after the guard passes, and then its vectors are fetched for
        // filling.
        dataModel.clearData();
        columnVectors = dataModel.getDataVector();
        debugPrint("Number of rows " + data.length);

        // Processing the first line
        StringTokenizer st = new StringTokenizer(data[0]);

        // Media ID goes into first column
        CollatableString collMediaID = new CollatableString(st.nextToken());

        // skip next 4 entries
        st.nextToken();
        // The header layout is media ID, four skipped fields, then the allocated time in epoch
        // seconds, which is multiplied by 1000 for Date.
        st.nextToken();
        st.nextToken();
        st.nextToken();

        // Allocated time goes into 10th column
        java.util.Date allocatedTime = new java.util.Date(Long.parseLong(st.nextToken()) * 1000L);

        // Each entry of rlArr is indexed by retention level. Elements 1 and 2 of an entry build
        // that level's RetPeriodCell.
        int[][] rlArr = reportsManager.getRDM().getRetenionLevels(false);

        for (int row = 1; row < data.length; row++) {
            if (data[row].length() > 0) {
                try {
                    // add Media ID to first column
                    columnVectors[0].add(collMediaID);

                    // add allocated time to 10th column
                    columnVectors[9].add(allocatedTime);

                    // process the data line
                    st = new StringTokenizer(data[row]);

                    // skip first entry
                    st.nextToken();

                    // Backup ID goes into third column
                    columnVectors[COL_ID_CH_BackupID].add(st.nextToken());
                    // Creation Date goes into fourth column
                    columnVectors[3].add(new Date(Long.parseLong(st.nextToken()) * 1000L));
                    // Expiration Time goes into fifth column
                    columnVectors[4].add(new Date(Long.parseLong(st.nextToken()) * 1000L));
                    // Retention Level goes into sixth column
                    int ii = Integer.parseInt(st.nextToken());
                    // retCellHash is keyed by level, so every fragment with the same retention
                    // level shares one cell. A level outside rlArr throws and the line goes to
                    // handleParseException.
                    Integer iiObj = new Integer(ii);
                    RetPeriodCell retCell = (RetPeriodCell) retCellHash.get(iiObj);
                    if (retCell == null) {
                        retCell = new RetPeriodCell(rlArr[ii][1], rlArr[ii][2]);
                        retCellHash.put(iiObj, retCell);
                    }
                    columnVectors[5].add(retCell);

                    // Fragment Number goes into eighth column
                    columnVectors[COL_ID_CH_FragmentNumber].add(new Integer(st.nextToken()));
                    // File Number goes into second column
                    columnVectors[COL_ID_CH_FileNumber].add(new Integer(st.nextToken()));
                    // Block Size goes into ninth column
                    columnVectors[COL_ID_CH_BlockSize].add(new Integer(st.nextToken()));

                    // skip 7 elements
                    st.nextToken();
                    // The data line layout is: one skipped field, backup ID as plain text,
                    // creation time, expiration time, retention level, fragment number, file
                    // number, block size, seven skipped fields, and finally the copy number.
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();
                    st.nextToken();

                    // The copy number is the last field used, and it lands in column 6.
                    columnVectors[COL_ID_CH_CopyNumber].add(new Integer(st.nextToken()));

                } catch (Exception e) {
                    // The media ID and allocated time were already added for this line, so those
                    // two vectors keep an entry even when the rest fails.
                    handleParseException(e,data[row]);
                }
            }
        }
    }//processResults()

    /**
     * Columns are read from the outer columnVectors rather than from the base model's own storage.
     */
    private class RepTapeContentsTableModel extends BasicReportModel{

        public RepTapeContentsTableModel(String columnNames[], Class[] columnClasses, String rName, int[] defaultColumns) {
            super(columnNames, columnClasses, rName, defaultColumns);
        }

        public Object getValueAt(int rowIndex, int columnIndex) {

            // A row index past the end of a column's vector returns null, which covers columns
            // that are shorter than others.
            if (rowIndex < columnVectors[columnIndex].size()) {
                // Fragment number -1 is shown as TIR
                if (columnIndex == COL_ID_CH_FragmentNumber) {
                    // A stored -1 becomes an IntegerCell labeled LB_TIR, and other values become
                    // plain IntegerCells. A new cell object is created on every call.
                    if (((Integer)columnVectors[columnIndex].elementAt(rowIndex)).intValue() == -1) {
                        return new IntegerCell(-1, LB_TIR);
                    }
                    else {
                        return new IntegerCell(((Integer)columnVectors[columnIndex].elementAt(rowIndex)).intValue());
                    }
                }
                return columnVectors[columnIndex].elementAt(rowIndex);
            }
            return null;
        }
    }
}
