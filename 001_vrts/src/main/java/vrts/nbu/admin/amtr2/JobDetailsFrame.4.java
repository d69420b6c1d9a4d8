package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.amtr2.jobhierarchy.JobDataHierarchyTreeTable;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyViewPanel;

/**
 * This frame displays details about a job and its tries.
 */

public class JobDetailsFrame extends CommonFrame
        implements JobDataListener, ChangeListener, ActivityMonitorConstants, JobConstants {

    // preferred size for frame
    private Dimension d = null;

    // whitespace around text areas
    private static final Insets textAreaInsets = new Insets(3, 3, 3, 3);
    // the job displayed in this frame
    private JobData job;
    // the image button to fetch data and update frame
    private CommonImageButton refreshButton;
    // the image button to view try status messages
    private CommonImageButton tsButton;
    private CommonImageButton upButton;
    private CommonImageButton downButton;

    // top details - try-XXX fields
    private JScrollPane tryStatusScrollPane = null;
    private JLabel tryLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-number-label"));
    private CommonNumberSpinner tryNumberSpinner = null;
    private JLabel tryJobPid = new JLabel();
    private JLabel tryStarted = new JLabel();
    private JLabel tryElapsed = new JLabel();
    private JLabel tryEnded = new JLabel();
    private StatusPane tryStatusList = null;

    // bottom details - written and estimated data
    private JLabel tryKBytesWritten = new JLabel();

    private JLabel tryEstimateKBytesWritten = new JLabel();
    private JLabel tryEstimateFile = new JLabel();
    private JLabel tryCurrentFile = new JLabel();
    private JLabel tryKBytesPerSecond = new JLabel();
    private JLabel tryFilesWritten = new JLabel();
    private MultilineLabel tryMediaServer = new MultilineLabel();
    private JLabel tryDestinationStorageUnit = new JLabel();
    private JLabel trySessionId = new JLabel();
    private JLabel tryMediaToEject = new JLabel();
    private JLabel m_transportTypeVal = new JLabel();


    // Table containing job info - lives in the activity monitor data panel
    private JobTableModel dataModel;


    // ActivityMonitor that owns this dialog
    private final ActivityMonitor activityMonitor;
    private JobHierarchyViewPanel jobHierarchyViewPanel;


    // key (view row) of the current job
    private int key_;


    // method to generate new key if key is duplicate is passed
    private String getNewKey(String time, Set keysOfMap) {
        String hashKey = time;
        if (keysOfMap.contains(hashKey)) {
            hashKey = hashKey + "#";
            return getNewKey(hashKey, keysOfMap);
        } else
            return hashKey;
    }

    /**
     * Enables or disables the buttons.
     */
    private void setButtonEnablement() {
        // With no job, the buttons keep whatever state they already have.
        if (job != null) {
            // only enable try status button if there is try data
            tsButton.setEnabled(job.getRecordedTryCount() > 0);

            // disable refresh button if job is done, and vice-versa
            refreshButton.setEnabled(!job.isDone());
        }
    }

    /**
     * Creates the panel that has the details.
     */
    private JPanel createDetailsPanel() {
        // gridy advances only after the value in column 1 is placed, so each label and its value
        // share one row.
        int gridy = 0;
        Insets labelInsets = new Insets(5, 0, 5, 0);
        Insets valueInsets = new Insets(5, 10, 5, 0);

        JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new BorderLayout(2, 2));
        detailsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        JPanel header = new JPanel();
        header.setLayout(new GridBagLayout());
        detailsPanel.add(header, BorderLayout.NORTH);

        JPanel headerLeftPanel = new JPanel();
        headerLeftPanel.setLayout(new GridBagLayout());
        // The header has three columns, with glue in column 1 between the left and right panels,
        // and all three share the spare width.
        Utilities.constrain(headerLeftPanel, header, 0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);
        Utilities.constrain(Box.createHorizontalGlue(), header, 1, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);
        JPanel headerRightPanel = new JPanel();
        headerRightPanel.setLayout(new GridBagLayout());
        Utilities.constrain(headerRightPanel, header, 2, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 1.0, 0, 1, 1);

        // try number
        tryLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryLabel, headerLeftPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 0, 5, 0),
                1.0, 0, 1, 1);

        // tryNumberSpinner must exist before this frame is registered as its change listener,
        // because stateChanged reaches this frame through it.
        tryNumberSpinner = new CommonNumberSpinner(1, 1, 3);
        // Try numbers start at 1, not 0.
        tryNumberSpinner.setMinimumValue(1);
        tryNumberSpinner.addChangeListener(this);

        Utilities.constrain(tryNumberSpinner, headerLeftPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        // job pid
        JLabel tryJobPidLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-job-pid-label"));
        tryJobPidLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryJobPidLabel, headerLeftPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryJobPid, headerLeftPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        // A vault job shows its session id where other jobs show the storage unit, so the left
        // panel has the same number of rows either way.
        if (job.isVault()) {

            JLabel trySessionIdLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-session-id"));
            trySessionIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(trySessionIdLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            Utilities.constrain(trySessionId, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        } else {
            JLabel tryStorageUnitLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-storage-unit-label"));
            tryStorageUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(tryStorageUnitLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            Utilities.constrain(tryDestinationStorageUnit, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        }

        // For the same reason, a vault job shows media to eject in place of the media server.
        if (job.isVault()) {

            JLabel tryMediaToEjectLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-media_to_eject"));
            tryMediaToEjectLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(tryMediaToEjectLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            Utilities.constrain(tryMediaToEject, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        } else {
            JLabel tryMediaServerLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-media-server-label"));
            tryMediaServerLabel.setHorizontalAlignment(SwingConstants.LEFT);
            Utilities.constrain(tryMediaServerLabel, headerLeftPanel,
                    0, gridy,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                    1.0, 0, 1, 1);
            // This sets a width hint so that long media server lists wrap rather than widen the
            // panel.
            tryMediaServer.setColumns(37);
            Utilities.constrain(tryMediaServer, headerLeftPanel,
                    1, gridy++,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                    1.0, 0, 1, 1);

        }

        // job details field showing the transport type

        JLabel lblTransportType = new JLabel(StringLocalizer.localizeJobFieldLabel(67));
        lblTransportType.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(lblTransportType, headerLeftPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(m_transportTypeVal, headerLeftPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);


        //reset the gridy
        gridy = 0;
        //try started

        JLabel tryStartedLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-started-label"));
        tryStartedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // The top inset of 15 matches the try-number row on the left, keeping the first rows
        // level.
        Utilities.constrain(tryStartedLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 0, 5, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryStarted, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 5, 0),
                1.0, 0, 1, 1);

        //try elapsed
        JLabel tryElapsedLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-elapsed-label"));
        tryElapsedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryElapsedLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryElapsed, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        //try ended
        JLabel tryEndedLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-ended-label"));
        tryEndedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryEndedLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryEnded, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        //try kb-per-second
        JLabel tryKBytesPerSecondLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-kbytes-per-second-label"));
        tryKBytesPerSecondLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryKBytesPerSecondLabel, headerRightPanel,
                0, gridy,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
                1.0, 0, 1, 1);
        Utilities.constrain(tryKBytesPerSecond, headerRightPanel,
                1, gridy++,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, valueInsets,
                1.0, 0, 1, 1);

        // The frame's preferred size is read before the status area is added, and the status
        // height is based on it. For example, a preferred height of 500 gives a status panel 200
        // high.
        d = getPreferredSize();

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout(2, 2));
        // The integer math multiplies before dividing, so the fraction is not lost to truncation.
        statusPanel.setPreferredSize(new Dimension(d.width, d.height * 40 / 100));
        detailsPanel.add(statusPanel, BorderLayout.CENTER);

        // status messages
        JLabel statusListLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(4));
        statusPanel.add(statusListLabel, BorderLayout.NORTH);

        tryStatusList = new StatusPane();
        tryStatusList.setBorder(new EmptyBorder(textAreaInsets));
        tryStatusScrollPane = new JScrollPane(tryStatusList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The status list is given as the viewport view both in the constructor and here.
        tryStatusScrollPane.setViewportView(tryStatusList);
        statusPanel.add(tryStatusScrollPane);

        JPanel bottomDetailsPanel = new JPanel();
        bottomDetailsPanel.setLayout(new BorderLayout(2, 2));
        bottomDetailsPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
        detailsPanel.add(bottomDetailsPanel, BorderLayout.SOUTH);

        JPanel currentWrittenData = new JPanel();
        currentWrittenData.setLayout(new GridBagLayout());
        bottomDetailsPanel.add(currentWrittenData, BorderLayout.CENTER);

        JLabel tryKBytesWrittenLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-kbytes-written-label"));
        Utilities.constrain(tryKBytesWrittenLabel, currentWrittenData,
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryKBytesWritten, currentWrittenData,
                1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);

        JLabel estimatedKBLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-kbytes-estimated-label"));
        // The estimates go in columns 6 and 7. Columns 2 to 5 hold nothing, so they take no width
        // of their own.
        Utilities.constrain(estimatedKBLabel, currentWrittenData,
                6, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryEstimateKBytesWritten, currentWrittenData,
                7, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        // tsButton must be created before this method runs. Rows 3 to 5 are empty, so it sits
        // directly under the current-file row.
        Utilities.constrain(tsButton, currentWrittenData,
                7, 6,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
                1.0, 0, 1, 1);

        JLabel tryFilesWrittenLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-files-written-label"));
        tryFilesWrittenLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(tryFilesWrittenLabel, currentWrittenData,
                0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryFilesWritten, currentWrittenData,
                1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);

        JLabel estimatedFilesLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-files-estimated-label"));
        estimatedFilesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(estimatedFilesLabel, currentWrittenData,
                6, 1,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        Utilities.constrain(tryEstimateFile, currentWrittenData,
                7, 1,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);

        JLabel currentFileLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("try-current-file"));
        currentFileLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(currentFileLabel, currentWrittenData,
                0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                1.0, 0, 1, 1);
        // The current file spans columns 1 to 7 and fills its cell, so a long path uses the whole
        // row.
        Utilities.constrain(tryCurrentFile, currentWrittenData,
                1, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                1.0, 0, 7, 1);
        // currentWrittenData has not been laid out yet, so its width is 0 here and the preferred
        // width comes to 100.
        tryCurrentFile.setPreferredSize(new Dimension(currentWrittenData.getSize().width + 100, 10));

        return detailsPanel;
    }

    /**
     * Sets key_ to the job's row in the flat table view. The flat-view code treats -1 as meaning
     * the job is not in the view.
     */
    private void getKeyForFlatView() {
        //getting key for flat view
        key_ = dataModel.getViewRowIndex(dataModel.getModelRowIndex(job));
    }

    /**
     * Moves key_ one row up or down from the job's current row and returns true only if it moved.
     * It does not change job; the caller must fetch the job at the new key.
     */
    private boolean updateKeyForFlatView(boolean move_down) {
        //updating the current key according to the view rows
        boolean fetch_needed = false;
        // The key is recomputed first, because sorting or filtering may have moved the job since
        // key_ was last set.
        getKeyForFlatView();
        if (key_ != -1) // move up or down
        {
            if (move_down) {
                // A following view row exists only if it maps to a model row. A result of -1 means
                // this is the last row.
                if (dataModel.getModelRowIndex(key_ + 1) != -1) {
                    key_++;
                    fetch_needed = true;
                } else {
                    // already at the last row so moving down is
                    // not possible
                }
            } else // move up
            {
                if (key_ > 0)    // not at the first index
                {
                    key_--;
                    fetch_needed = true;
                } else {
                    // already at the first row so moving up is
                    // not possible
                }
            }
        } else {
            // do nothing
        }
        return fetch_needed;
    }

    /**
     * Sets key_ to the job's row in the tree view, or -1 if the job cannot be found.
     */
    private void getKeyForTreeView() {
        // get appropriate row based on selection in job list
        JobDataHierarchyTreeTable job_table =
                (JobDataHierarchyTreeTable) jobHierarchyViewPanel.getTable();
        int row_count = jobHierarchyViewPanel.getTable().getRowCount();
        key_ = job_table.getRowForJob(job.getJobId());
        // When the table is filtered and the direct lookup fails, a linear scan matches on job id.
        // Rows with no job data are skipped.
        if (job_table.isFiltered() && key_ == -1) {
            int index = 0;
            for (index = 0; index < row_count; index++) {
                JobData temp_job = job_table.getJobDataAt(index);
                if (temp_job != null && temp_job.getJobId() == job.getJobId()) {
                    key_ = index;
                    break;
                }
            }
        }
    }

    /**
     * This works the same way as updateKeyForFlatView, but the bounds come from the tree table's
     * row count.
     */
    private boolean updateKeyForTreeView(boolean move_down) {
        boolean fetch_needed = false;
        getKeyForTreeView();
        int row_count = jobHierarchyViewPanel.getTable().getRowCount();
        if (key_ != -1) // move up or down
        {
            if (move_down) {
                if (key_ < row_count - 1) {
                    key_++;
                    fetch_needed = true;
                } else {
                    // already at the last row so moving down is
                    // not possible
                }
            } else //move up
            {
                if (key_ > 0) // not at the first index
                {
                    key_--;
                    fetch_needed = true;
                } else {
                    // already at the first row so moving up is
                    // not possible
                }
            }
        } else {
            //do nothing
        }
        return fetch_needed;
    }

    /**
     * Relies on key_ as set by the last key lookup. With no key, both buttons are disabled.
     */
    private void updateButtons() {
        if (key_ == -1) {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        } else {
            // first deal with where we are in the list
            if (key_ == 0) {
                upButton.setEnabled(false);
            } else {
                upButton.setEnabled(true);
            }

            // now deal with appropriate view (flat or tree based)
            if (activityMonitor.isFlatView()) {
                // In the flat view, down is possible only if the next view row maps to a model
                // row. In the tree view, it is possible only if the current row is not the last
                // one.
                if (dataModel.getModelRowIndex(key_ + 1) == -1) {
                    downButton.setEnabled(false);
                } else {
                    downButton.setEnabled(true);
                }
            } else {
                if (key_ == jobHierarchyViewPanel.getTable().getRowCount() - 1) {
                    downButton.setEnabled(false);
                } else {
                    downButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Refreshes key_ for the current view and fetches details only if the job was found. A
     * negative key leaves the frame unchanged.
     */
    public void fetchJobDetailsForKey() {
        boolean fetchNeeded = false;
        if (activityMonitor.isFlatView()) {
            getKeyForFlatView();
        } else {
            getKeyForTreeView();
        }

        if (key_ >= 0) {
            fetchAndUpdate();
        }
    }
}
