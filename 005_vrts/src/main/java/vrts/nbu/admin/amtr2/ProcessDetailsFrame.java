/*
 * Shows the live statistics of one process in a window of caption and value label pairs, with
 * buttons to step through the processes listed in a ProcessTable. The constructor fills the labels
 * from the given ProcessData row, then calls refresh. refresh looks the row up again by processPid
 * through the ProcessDataChannel and rewrites every value label, showing "-" for a null column.
 * The Up and Down buttons move key_ through the table's rows, take the next PID from that row,
 * refresh, and select the same row in the table. When a lookup returns no data, the frame stops
 * updating and shows a notice that the process has terminated.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.SharedUtil;

/**
 * Constants such as URL_Gs_DaemonProc_Up_Arrow are not declared here, so they come from the
 * implemented interfaces or the superclass. The window is laid out in three regions: statistics in
 * NORTH, buttons in SOUTH, and the termination notice in CENTER once the process has ended.
 */
class ProcessDetailsFrame extends CommonFrame implements
        ActivityMonitorConstants, ProcessConstants, LocalizedConstants
{
    /**
     * Appended to every caption, so a caption reads like "Name:" beside its value label.
     */
    private static String labelDelim = ":";
    /**
     * With preferredHeight this is what getPreferredSize returns, so pack() sizes the frame to 550
     * by 450 whatever the labels need.
     */
    private int preferredWidth = 550;
    private int preferredHeight;

    /**
     * Built only in refresh, when the channel finds no data for processPid.
     */
    private CommonLabel terminatedLabel = null;
    /**
     * Caption labels are created once in the constructor and never changed; only the matching
     * ...Value labels below are rewritten.
     */
    private CommonLabel processName = null;
    private CommonLabel processServer = null;
    private CommonLabel PID = null;
    private CommonLabel processorTime = null;
    private CommonLabel totalProcessorTime = null;
    private CommonLabel workingSet = null;
    private CommonLabel elapsedTime = null;
    private CommonLabel userTime = null;
    private CommonLabel totalUserTime = null;
    private CommonLabel privilegedTime = null;
    private CommonLabel totalPrivilegedTime = null;
    private CommonLabel virtualBytes = null;
    private CommonLabel peakVirtualBytes = null;
    private CommonLabel pageFaultsPerSecond = null;
    private CommonLabel peakWorkingSet = null;
    private CommonLabel poolPagedBytes = null;
    private CommonLabel poolNonPagedBytes = null;
    private CommonLabel pageFileBytes = null;
    private CommonLabel peakPageFileBytes = null;
    private CommonLabel privateBytes = null;
    private CommonLabel threadControl = null;
    private CommonLabel priorityBase = null;
    private CommonLabel handleCount = null;
    private CommonLabel priority = null;
    private CommonLabel processSize = null;
    private CommonLabel startTime = null;
    
    /**
     * Value labels: each is bound to one column index of the ProcessData row, both when the
     * constructor creates it and when refresh rewrites it.
     */
    private CommonLabel processNameValue = null;
    private CommonLabel processServerValue = null;
    private CommonLabel PIDValue = null;
    private CommonLabel processorTimeValue = null;
    private CommonLabel totalProcessorTimeValue = null;
    private CommonLabel workingSetValue = null;
    private CommonLabel elapsedTimeValue = null;
    private CommonLabel userTimeValue = null;
    private CommonLabel totalUserTimeValue = null;
    private CommonLabel privilegedTimeValue = null;
    private CommonLabel totalPrivilegedTimeValue = null;
    private CommonLabel virtualBytesValue = null;
    private CommonLabel peakVirtualBytesValue = null;
    private CommonLabel pageFaultsPerSecondValue = null;
    private CommonLabel peakWorkingSetValue = null;
    private CommonLabel poolPagedBytesValue = null;
    private CommonLabel poolNonPagedBytesValue = null;
    private CommonLabel pageFileBytesValue = null;
    private CommonLabel peakPageFileBytesValue = null;
    private CommonLabel privateBytesValue = null;
    private CommonLabel threadControlValue = null;
    private CommonLabel priorityBaseValue = null;
    private CommonLabel handleCountValue = null;
    private CommonLabel priorityValue = null;
    private CommonLabel processSizeValue = null;
    private CommonLabel startTimeValue = null;

    /**
     * Up and Down are enabled and disabled as key_ reaches the first or last table row.
     */
    private CommonImageButton upButton;
    private CommonImageButton downButton;
    private CommonImageButton closeButton;
    private CommonImageButton helpButton;

    /**
     * Current row data, replaced only when a refresh returns a non-null row; getColumnValueDashed
     * and toString read whatever it holds at the time.
     */
    private ProcessData process_ = null;
    /**
     * Supplies the rows that Up and Down step through, and receives the row selection so the table
     * follows the frame.
     */
    private ProcessTable table_ = null;
    /**
     * Source of fresh data, queried by PID on each refresh.
     */
    private final ProcessDataChannel processChannel;
    /**
     * Once set, finished() skips all of its work, so later refreshes, including those started by
     * Up or Down, leave labels and title unchanged.
     */
    private boolean processTerminated = false;
    /**
     * Holds this frame so the anonymous listeners, where this would mean the listener, can dispose
     * it or pass it as the help window's owner.
     */
    private final Frame myFrame;

    /**
     * Index of the shown process in table_; the Up and Down handlers change it and getKey reads it
     * back.
     */
    private int key_ = 0;

    /**
     * Lets the button handlers read key_ when fetching the row from the table.
     */
    private int getKey()
    {
        return key_;
    }
    
    

    /**
     * Tested in finished() before the termination notice is built.
     */
    JPanel terminatedPanel = null;

    /**
     * The constructor reads process right away, so it must not be null. key should be that
     * process's row index in table. aServerPortal is not used in the body.
     */
    public ProcessDetailsFrame(ServerPortal aServerPortal, ProcessTable table,
            int key, ProcessData process, ProcessDataChannel processChannel)
    {
        // Set up the window
        table_ = table;
        key_ = key;
        process_ = process;
        this.processChannel = processChannel;
        preferredHeight = 450;
        myFrame = this;
        
        // The PID from column 2 is the key for every later channel lookup and goes into the title.
        // Up and Down replace it when they change rows.
        processPid = (process_.getColumnValueChecked(2)).toString();
            
        String[] processID = {processPid};
        // The title is built from a localized template with the PID as its only parameter; refresh
        // rebuilds it the same way.
        setTitle(StringLocalizer.localizeFrameTitleId("proc-details-title", processID));
        // Adds the frame insets to the preferred size. pack() at the end of the constructor
        // resizes the frame again using getPreferredSize.
        setSize(getInsets().left + getInsets().right + preferredWidth,
                getInsets().top + getInsets().bottom + preferredHeight);
        // Closing the window only disposes this frame; the table and the channel are left alone.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                myFrame.dispose();
            }
        });
        setLayout(new BorderLayout());

        // Create the north panel
        JPanel northPanel = new JPanel();
        // Every statistic goes into this grid. Its rows are counted by the gridy field, which
        // starts at 0 because field initializers run before the constructor body.
        northPanel.setLayout(new GridBagLayout());
        add(northPanel, BorderLayout.NORTH);

        // Process name
        processName = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Name")
                + labelDelim);
        // Pattern for each row: the caption is placed at the current gridy. The value placed after
        // it passes gridy++, so the row is used first and the next pair starts on a new row.
        Utilities.constrain(processName, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // Name, server and the time and size figures are read through getColumnValueChecked here.
        // Process size and start time use getColumnValueDashed, so a null there already shows "-"
        // when the frame opens.
        processNameValue = new CommonLabel(process_.getColumnValueChecked(0)
                .toString());
        Utilities.constrain(processNameValue, northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 3, 1);

        // PID
        PID = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-PID")
                + labelDelim);
        Utilities.constrain(PID, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        PIDValue = new CommonLabel(process_
                .getColumnValueChecked(2).toString());
        Utilities.constrain(PIDValue, northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 3, 1);

        // Server name
        processServer = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Server")
                + labelDelim);
        Utilities.constrain(processServer, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        processServerValue = new CommonLabel(process_
                .getColumnValueChecked(1).toString());
        Utilities.constrain(processServerValue , northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 3, 1);
        
        // Spacer rows
        Utilities.constrain(new CommonLabel(""), northPanel, 0, gridy++,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // Each blank label post-increments gridy, so a spacer block takes two empty rows. After
        // name at row 0, PID at row 1 and server at row 2, the blanks fill rows 3 and 4 and
        // process size starts at row 5.
        Utilities.constrain(new CommonLabel(""), northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Process Size 
        processSize = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-proc-size")
                + labelDelim);
        Utilities.constrain(processSize, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        processSizeValue = new CommonLabel(getColumnValueDashed(5)
                .toString());
        // This value passes plain gridy, so start time can share the row in grid columns 2 and 3.
        Utilities.constrain(processSizeValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Start Time
        startTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-start-time")
                + labelDelim);
        Utilities.constrain(startTime, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        startTimeValue = new CommonLabel(getColumnValueDashed(6)
                .toString());
        // The value in grid column 3 ends the row. Every two-pair row closes this way, with its
        // left value passing plain gridy and its right value passing gridy++.
        Utilities.constrain(startTimeValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // User Time
        userTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-User-Time")
                + labelDelim);
        Utilities.constrain(userTime, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // User time and total user time come from columns 9 and 10 of the row; column numbers do
        // not follow the order of rows on screen.
        userTimeValue = new CommonLabel(process_.getColumnValueChecked(9)
                .toString());
        Utilities.constrain(userTimeValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Total User Time
        totalUserTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Total-User-Time")
                + labelDelim);
        Utilities.constrain(totalUserTime, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        totalUserTimeValue = new CommonLabel(process_
                .getColumnValueChecked(10).toString());
        Utilities.constrain(totalUserTimeValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Privileged Time
        privilegedTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Privileged-Time")
                + labelDelim);
        Utilities.constrain(privilegedTime, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        privilegedTimeValue = new CommonLabel(process_.getColumnValueChecked(11)
                .toString());
        Utilities.constrain(privilegedTimeValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Total Privileged Time
        totalPrivilegedTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Total-Privileged-Time")
                + labelDelim);
        Utilities.constrain(totalPrivilegedTime, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        totalPrivilegedTimeValue = new CommonLabel(process_
                .getColumnValueChecked(12).toString());
        Utilities.constrain(totalPrivilegedTimeValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1); 
        
        // Processor Time
        processorTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Processor-Time")
                + labelDelim);
        Utilities.constrain(processorTime, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // Processor time reads columns 3 and 4, though it is placed after the user and privileged
        // time rows.
        processorTimeValue = new CommonLabel(process_
                .getColumnValueChecked(3).toString());
        Utilities.constrain(processorTimeValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Total Processor Time
        totalProcessorTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Total-Processor-Time")
                + labelDelim);
        Utilities.constrain(totalProcessorTime, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        totalProcessorTimeValue = new CommonLabel(process_
                .getColumnValueChecked(4).toString());
        Utilities.constrain(totalProcessorTimeValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Elapsed Time
        elapsedTime = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Elapsed-Time")
                + labelDelim);
        Utilities.constrain(elapsedTime, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        elapsedTimeValue = new CommonLabel(process_
                .getColumnValueChecked(8).toString());
        // Elapsed time has no partner, so its own value increments gridy and the right half of
        // this row stays empty.
        Utilities.constrain(elapsedTimeValue, northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Spacer rows
        Utilities.constrain(new CommonLabel(""), northPanel, 0, gridy++,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        Utilities.constrain(new CommonLabel(""), northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Working Set
        workingSet = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Working-Set")
                + labelDelim);
        Utilities.constrain(workingSet, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // Working set is column 7 and peak working set is column 16, so a pair on screen may take
        // columns that are far apart.
        workingSetValue = new CommonLabel(process_
                .getColumnValueChecked(7).toString());
        Utilities.constrain(workingSetValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Peak Working Set
        peakWorkingSet = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Peak-Working-Set")
                + labelDelim);
        Utilities.constrain(peakWorkingSet, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        peakWorkingSetValue = new CommonLabel(process_
                .getColumnValueChecked(16).toString());
        Utilities.constrain(peakWorkingSetValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Virtual Bytes 
        virtualBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Virtual-Bytes")
                + labelDelim);
        Utilities.constrain(virtualBytes, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        virtualBytesValue = new CommonLabel(process_
                .getColumnValueChecked(13).toString());
        Utilities.constrain(virtualBytesValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Peak Virtual Bytes 
        peakVirtualBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Peak-Virtual-Bytes")
                + labelDelim);
        Utilities.constrain(peakVirtualBytes, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        peakVirtualBytesValue = new CommonLabel(process_
                .getColumnValueChecked(14).toString());
        Utilities.constrain(peakVirtualBytesValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Page Faults Per Second
        pageFaultsPerSecond = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Page-Faults-Per-Second")
                + labelDelim);
        Utilities.constrain(pageFaultsPerSecond, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        pageFaultsPerSecondValue = new CommonLabel(process_
                .getColumnValueChecked(15).toString());
        // Page faults per second stands alone on its row, like elapsed time.
        Utilities.constrain(pageFaultsPerSecondValue, northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Pool Paged Bytes
        poolPagedBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Pool-Paged-Bytes")
                + labelDelim);
        Utilities.constrain(poolPagedBytes, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        poolPagedBytesValue = new CommonLabel(process_
                .getColumnValueChecked(17).toString());
        Utilities.constrain(poolPagedBytesValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Pool Non Paged Bytes
        poolNonPagedBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Pool-Non-Paged-Bytes")
                + labelDelim);
        Utilities.constrain(poolNonPagedBytes, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        poolNonPagedBytesValue = new CommonLabel(process_
                .getColumnValueChecked(18).toString());
        Utilities.constrain(poolNonPagedBytesValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Page File Bytes
        pageFileBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Page-File-Bytes")
                + labelDelim);
        Utilities.constrain(pageFileBytes, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        pageFileBytesValue = new CommonLabel(process_
                .getColumnValueChecked(19).toString());
        Utilities.constrain(pageFileBytesValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Peak Page File Bytes
        peakPageFileBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Peak-Page-File-Bytes")
                + labelDelim);
        Utilities.constrain(peakPageFileBytes, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        peakPageFileBytesValue = new CommonLabel(process_
                .getColumnValueChecked(20).toString());
        Utilities.constrain(peakPageFileBytesValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Private Bytes
        privateBytes = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Private-Bytes")
                + labelDelim);
        Utilities.constrain(privateBytes, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        privateBytesValue = new CommonLabel(process_
                .getColumnValueChecked(21).toString());
        // Private bytes is also alone on its row; the spacer that follows separates the memory
        // rows from the priority and thread rows.
        Utilities.constrain(privateBytesValue, northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Spacer rows
        Utilities.constrain(new CommonLabel(""), northPanel, 0, gridy++,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        Utilities.constrain(new CommonLabel(""), northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Priority Base
        priorityBase = new CommonLabel(StringLocalizer
                .localizeProcDetailsLabel("proc-detail-Priority-Base")
                + labelDelim);
        Utilities.constrain(priorityBase, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // Priority base is column 23. The two fields named priority are never assigned.
        priorityBaseValue = new CommonLabel(process_
                .getColumnValueChecked(23).toString());
        Utilities.constrain(priorityBaseValue, northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Spacer rows
        Utilities.constrain(new CommonLabel(""), northPanel, 0, gridy++,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        Utilities.constrain(new CommonLabel(""), northPanel, 1, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Thread Control
        threadControl = new CommonLabel(StringLocalizer
		.localizeProcDetailsLabel("proc-detail-Thread-Control")
		+ labelDelim);
        Utilities.constrain(threadControl, northPanel, 0, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        // Thread control reads column 22 and handle count column 24; column 23 went to priority
        // base above.
        threadControlValue = new CommonLabel(process_
                .getColumnValueChecked(22).toString());
        Utilities.constrain(threadControlValue, northPanel, 1, gridy,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        // Handle Count
        handleCount = new CommonLabel(StringLocalizer
		.localizeProcDetailsLabel("proc-detail-Handle-Count")
		+ labelDelim);
        Utilities.constrain(handleCount, northPanel, 2, gridy,
                GridBagConstraints.WEST, 0, labelInsets, 1.0, 1.0, 1, 1);
        handleCountValue = new CommonLabel(process_
                .getColumnValueChecked(24).toString());
        Utilities.constrain(handleCountValue, northPanel, 3, gridy++,
                GridBagConstraints.WEST, 0, valueInsets, 1.0, 1.0, 1, 1);
        
        
         
        
        // Create the buttons panel
        JPanel buttonPanel = new JPanel();
        // GridLayout(1, 0, 5, 0) gives one row with as many equal-width columns as there are
        // buttons, separated by 5 pixels.
        buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        buttonPanel.setLayout(new GridLayout(1, 0, 5, 0));

        upButton = new CommonImageButton();
        upButton.setActionCommand("Up");
        upButton.setIcon(new ImageIcon(URL_Gs_DaemonProc_Up_Arrow));
        upButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Moves one row up. Going from row 1 to 0 disables Up and enables Down. From row 3
                // to 2 only Down is enabled, since moving up always leaves a row below.
                key_--;
                if (ProcessDetailsFrame.this.key_ == 0)
                {
                    key_ = 0;
                    upButton.setEnabled(false);
                    downButton.setEnabled(true);
                } else
                {
                    downButton.setEnabled(true);
                }
                // When key_ is not negative, the PID is taken from the table row at key_. The
                // labels change only after refresh finishes, and the table selection is moved to
                // the same row.
                if (key_ >= 0)
                {
                    // process_ is not replaced here. The new row is fetched by refresh through
                    // processPid and written to process_ when the lookup succeeds.
                    processPid = Integer.toString(table_.getProcessAtIndex(getKey()).getProcId());
                    refresh();
                    table_.setRowSelection(ProcessDetailsFrame.this.key_);
                }
            }
        });
        buttonPanel.add(upButton);

        downButton = new CommonImageButton();
        downButton.setActionCommand("Down");
        downButton.setIcon(new ImageIcon(URL_Gs_DaemonProc_Down_Arrow));
        downButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Checks the row before moving. With 5 rows, pressing Down on row 3 (5 - 2)
                // disables Down, then moves key_ to row 4, the last one. Any other press only
                // enables Up.
                if (key_ == table_.getRowCount() - 2)
                {
                    downButton.setEnabled(false);
                    upButton.setEnabled(true);
                } else
                {
                    upButton.setEnabled(true);
                }
                // The move happens only while a row exists below, so key_ never goes past
                // getRowCount() - 1.
                if (key_ < table_.getRowCount() - 1)
                {
                    key_++;
                    processPid = Integer.toString(table_.getProcessAtIndex(getKey()).getProcId());
                    refresh();
                    table_.setRowSelection(key_);
                }
            }
        });
        buttonPanel.add(downButton);

        // Sets the starting button state: Up is off on the first row and Down is off on the last
        // row. Because this is an else-if, a frame opened on row 0 keeps Down enabled.
        if (key_ == 0)
        {
            upButton.setEnabled(false);
        } else if (key_ == table_.getRowCount() - 1)
        {
            downButton.setEnabled(false);
        }

        // Close disposes the frame, the same as the window's close box.
        closeButton = new CommonImageButton(StringLocalizer
                .getButtonLabelMapping("button-close"));
        closeButton.setActionCommand("button-close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent)
            {
                myFrame.dispose();
            }
        });
        buttonPanel.add(closeButton);

        helpButton = new CommonImageButton(StringLocalizer
                .getButtonLabelMapping("button-help"));
        helpButton.setActionCommand("button-help");
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Opens a fixed help topic with this frame's window as its owner.
                Util.showHelpTopic("Main", "AmtrMainHelp", Util
                        .getWindow(myFrame));
            }
        });
        buttonPanel.add(helpButton);

        // Add the buttons to the south panel
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        // Anchored EAST, so the button group sits at the right of the south panel.
        Utilities.constrain(buttonPanel, southPanel, 0, 0,
                GridBagConstraints.EAST, 0, new Insets(0, 0, 0, 0), 1.0, 0.0,
                0, 1);
        add(southPanel, BorderLayout.SOUTH);

        // Update the display from the data
        refresh();
        // Pack the frame
        pack();
        // Focus goes to Close after packing, and Close is also registered as the frame's default
        // button.
        closeButton.requestFocus();
        setDefaultButton(closeButton);
    }

    
    
    /**
     * Row counter for the statistics grid. Only the constructor advances it, and refresh never
     * lays anything out again.
     */
    int gridy = 0;
    /**
     * Captions get a 20-pixel left indent and values none; both get 5 pixels above, which spaces
     * the rows.
     */
    Insets labelInsets = new Insets(5, 20, 0, 0);
    Insets valueInsets = new Insets(5, 0, 0, 0);
    /**
     * PID string used by refresh to look up the row. It is set in the constructor and by the Up
     * and Down handlers, and it also fills the title and the termination message.
     */
    String processPid = null;
    
    /**
     * Reads a column of the current process_ and turns it into display text, with "-" for a null
     * value. For example, a null start time becomes "-".
     */
    String getColumnValueDashed(int column)
    {   Object value = process_.getColumnValue(column);
    if(null == value)
        return "-";
    return value.toString();
    }

    
    
    /**
     * Fetches the current processPid from the channel and applies the result to the labels. It is
     * called once by the constructor and after every Up or Down move; each call starts a separate
     * worker.
     */
    public void refresh()
    {
        SwingWorker worker = new SwingWorker() {
            // Carries the lookup result from construct() to finished(); null means the channel
            // returned no row for the PID.
            ProcessData updatedProcess = null;

            public Object construct()
            {
                // The PID is trimmed before the lookup, so padding in the string does not change
                // which process is looked up.
                updatedProcess = processChannel.getProcessData(processPid.trim());
                return null;
            }

            public void finished()
            {   
                // After termination this check skips everything, so a single terminated lookup
                // stops all further updates of this frame.
                if(!processTerminated)
                {
                    // If the lookup returns null, the process has ended: every label and the
                    // title keep their previous values and the terminated notice is added.
                    if (updatedProcess != null)
                    {
                        // The new row is stored before the labels are set, because
                        // getColumnValueDashed reads process_.
                        process_ = updatedProcess;
                        processNameValue.setText(getColumnValueDashed(0));
                        processServerValue.setText(getColumnValueDashed(1));
                        PIDValue.setText(getColumnValueDashed(2));
                        processorTimeValue.setText(getColumnValueDashed(3));
                        totalProcessorTimeValue.setText(getColumnValueDashed(
                                4));
                        processSizeValue.setText(getColumnValueDashed(5));
                        startTimeValue.setText(getColumnValueDashed(6));
                        workingSetValue.setText(getColumnValueDashed(7));
                        elapsedTimeValue.setText(getColumnValueDashed(8));
                        userTimeValue.setText(getColumnValueDashed(9));
                        totalUserTimeValue.setText(getColumnValueDashed(10));
                        privilegedTimeValue.setText(getColumnValueDashed(11));
                        totalPrivilegedTimeValue.setText(getColumnValueDashed(
                                12));
                        virtualBytesValue.setText(getColumnValueDashed(13));
                        peakVirtualBytesValue.setText(getColumnValueDashed(14));
                        pageFaultsPerSecondValue.setText(getColumnValueDashed(15));
                        peakWorkingSetValue.setText(getColumnValueDashed(16));
                        poolPagedBytesValue.setText(getColumnValueDashed(17));
                        poolNonPagedBytesValue.setText(getColumnValueDashed(18));
                        pageFileBytesValue.setText(getColumnValueDashed(19));
                        peakPageFileBytesValue.setText(getColumnValueDashed(20));
                        privateBytesValue.setText(getColumnValueDashed(21));
                        threadControlValue.setText(getColumnValueDashed(22));
                        priorityBaseValue.setText(getColumnValueDashed(23));
                        handleCountValue.setText(getColumnValueDashed(24));
                        
                        // The title is rebuilt so it shows the PID of the row now on screen after
                        // an Up or Down move.
                        String[] processID = {processPid};
                        setTitle(StringLocalizer.localizeFrameTitleId("proc-details-title", processID));
                    } else {
                        // Set before the notice is built, so any later finished() call returns at
                        // once.
                        processTerminated = true;
                        if(terminatedPanel == null)
                        {
                            JPanel terminatedPanel = new JPanel();
                            terminatedPanel.setLayout(new GridBagLayout());

                            // The PID is the only parameter of the localized termination message.
                            String[] parameters = {processPid};

                            // SharedUtil.format puts the PID into the localized message template.
                            terminatedLabel = new CommonLabel(
                                    SharedUtil
                                            .format(
                                                    StringLocalizer
                                                            .localizeMessageText("process-terminated-message"),
                                                    parameters));
                            Utilities.constrain(terminatedLabel, terminatedPanel, 0, 0,
                                    GridBagConstraints.CENTER, 0, new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);

                            // CENTER is the one region not already used by the statistics (NORTH)
                            // or the buttons (SOUTH).
                            add(terminatedPanel, BorderLayout.CENTER);
                            // The frame is already laid out, so it is laid out again to show the notice.
                            validate();
                        }
                    
                    }
                }
            }
        };
        // Starts the worker. refresh returns at once, and the labels change only when finished()
        // runs.
        worker.start();
    }


    /**
     * Fixed size: pack() in the constructor uses this, so the frame opens at 550 by 450 whatever
     * the labels need.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(preferredWidth, preferredHeight);
    }

    /**
     * Delegates to the current row, so the text follows the process last loaded by refresh.
     */
    public String toString()
    {
        return process_.toString();
    }
}
