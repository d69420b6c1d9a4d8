package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.prefs.Preferences;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.StackLayout;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.amtr2.jobhierarchy.JobHierarchyPanel;

/**
 * Detail window for a single job: a header with id and state, an overview grid of job fields, file
 * and status lists, and per-attempt troubleshooter windows.
 */
public class JobDetailsFrame extends CommonFrame implements JobDataListener, ChangeListener, ActivityMonitorConstants, JobConstants {
    /**
     * Preferred frame size read while building the overview. It is used only to size the file and
     * status scroll panes.
     */
    private Dimension d = null;
    private static final Insets textAreaInsets = new Insets(3, 3, 3, 3);

    private JobData job;
    /**
     * Maps an attempt number, or 0 for the general lookup, to the id Troubleshooter returned for
     * that window. Stays null until the first troubleshooter is opened.
     */
    private Hashtable<Integer, Integer> troubleshooters = null;

    private CommonImageButton tsButton;

    // jobOverviewPanel
    private JPanel jobOverviewPanel = null;
    private JPanel jobOverviewRightPanel = new JPanel();

    private JLabel jobId = new JLabel();
    private JLabel jobState = new JLabel();
    private JLabel jobType = new JLabel();
    private JLabel jobSubtype = new JLabel();
    private JLabel deviceLabel = new JLabel();
    private JLabel vaultLabel = new JLabel();
    private JLabel profileLabel = new JLabel();
    private JLabel clientLabel = new JLabel();
    private JLabel priorityLabel = new JLabel();
    private JLabel ownerLabel = new JLabel();
    private JLabel groupLabel = new JLabel();
    private JLabel compressionLabel = new JLabel();
    private JLabel offHostLabel = new JLabel();
    private JLabel dataMovementLabel = new JLabel();
    private JLabel retentionLabel = new JLabel();

    private JLabel device = new JLabel();
    private JLabel vault = new JLabel();
    private JLabel client = new JLabel();
    private JLabel profile = new JLabel();
    private JLabel masterServer = new JLabel();
    private JLabel policy = new JLabel();
    private JLabel policyType = new JLabel();
    private JLabel schedule = new JLabel();
    private JLabel scheduleType = new JLabel();
    private JLabel priority = new JLabel();
    private JLabel owner = new JLabel();
    private JLabel group = new JLabel();
    private JLabel compression = new JLabel();
    private JLabel dataMovement = new JLabel();
    private JLabel offHost = new JLabel();
    private JLabel retention = new JLabel();

    private JLabel jobStarted = new JLabel();
    private JLabel jobElapsed = new JLabel();
    private JLabel jobEnded = new JLabel();

    private JScrollPane fileListPanel = null;
    private JScrollPane statusListPanel = null;
    private JTextArea fileList = null;
    private JTextArea statusList = new JTextArea();
    private CommonNumberSpinner tryNumberSpinner = null;

    private JobHierarchyPanel jobHierarchyPanel;


    /**
     * Builds a two-column grid: labels in column 0, values in column 1. gridy advances only after
     * the value is placed, so each label shares a row with its value. Spaced insets (15 above)
     * start a visual group and unspaced insets (5 above) continue it. This method also assigns the
     * jobOverviewPanel, fileList and fileListPanel fields.
     */
    private JPanel createOverviewPanel() {
        int gridy = 0;

        Insets unspacedLabelInsets = new Insets(5, 0, 0, 0);
        Insets unspacedValueInsets = new Insets(5, 5, 0, 0);
        Insets spacedLabelInsets = new Insets(15, 0, 0, 0);
        Insets spacedValueInsets = new Insets(15, 5, 0, 0);

        jobOverviewPanel = new JPanel();
        jobOverviewPanel.setLayout(new BorderLayout(2, 2));

        JPanel jobOverviewLeftOuterPanel = new JPanel();
        // "West" is the BorderLayout constraint string for the left side. The label and value
        // column keeps its preferred width there.
        jobOverviewPanel.add(jobOverviewLeftOuterPanel, "West");

        JPanel jobOverviewLeftPanel = new JPanel();
        jobOverviewLeftOuterPanel.add(jobOverviewLeftPanel, "North");
        jobOverviewLeftPanel.setLayout(new GridBagLayout());

        JLabel jobTypeLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("job-type-label"));
        jobTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobTypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);

        Utilities.constrain(jobType, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobSubtypeLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("job-backup-subtype-label"));
        jobSubtypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobSubtypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobSubtype, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // Spaced insets start the device, vault and profile group.
        deviceLabel.setText(StringLocalizer.localizeJobFieldLabel(49));
        deviceLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(deviceLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(device, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        vaultLabel.setText(StringLocalizer.localizeJobFieldLabel(50));
        vaultLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(vaultLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(vault, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        profileLabel.setText(StringLocalizer.localizeJobFieldLabel(51));
        profileLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(profileLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(profile, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // Client, master server and policy each start a spaced group of their own. The policy
        // group continues through schedule type.
        clientLabel.setText(StringLocalizer.localizeJobFieldLabel(7));
        clientLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(clientLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(client, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel masterServerLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(26));
        masterServerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(masterServerLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(masterServer, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel policyLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(5));
        policyLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(policyLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(policy, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel policyTypeLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(22));
        policyTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(policyTypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(policyType, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel scheduleLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(6));
        scheduleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(scheduleLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(schedule, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel scheduleTypeLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(23));
        scheduleTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(scheduleTypeLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(scheduleType, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // Priority opens the group that runs through off-host.
        priorityLabel.setText(StringLocalizer.localizeJobFieldLabel(24));
        priorityLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(priorityLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(priority, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        ownerLabel.setText(StringLocalizer.localizeJobFieldLabel(20));
        ownerLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(ownerLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(owner, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        groupLabel.setText(StringLocalizer.localizeJobFieldLabel(25));
        groupLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(groupLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(group, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        compressionLabel.setText(StringLocalizer.localizeJobFieldLabel(29));
        compressionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(compressionLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(compression, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        dataMovementLabel.setText(StringLocalizer.localizeJobFieldLabel(58));
        dataMovementLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(dataMovementLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(dataMovement, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        offHostLabel.setText(StringLocalizer.localizeJobFieldLabel(63));
        offHostLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(offHostLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(offHost, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // Started, elapsed and ended times form the final group.
        JLabel jobStartedLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(9));
        jobStartedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobStartedLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobStarted, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, spacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobElapsedLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(10));
        jobElapsedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobElapsedLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobElapsed, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        JLabel jobEndedLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(11));
        jobEndedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobEndedLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(jobEnded, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);


        // Last row of the ended-time group, using the same unspaced insets.
        retentionLabel.setText(StringLocalizer.localizeJobDetailsLabel("retention-label"));
        retentionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(retentionLabel, jobOverviewLeftPanel, 0, gridy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedLabelInsets, 1.0, 0.0, 1, 1);
        Utilities.constrain(retention, jobOverviewLeftPanel, 1, gridy++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, unspacedValueInsets, 1.0, 0.0, 1, 1);

        // Added with no constraint, so BorderLayout puts it in the center, where it takes the
        // width the west column leaves.
        jobOverviewPanel.add(jobOverviewRightPanel);
        jobOverviewRightPanel.setLayout(new StackLayout(1, 0));


        JLabel jobInfoLabel = new JLabel(StringLocalizer.localizeJobDetailsLabel("file-list-label"));
        jobOverviewRightPanel.add(jobInfoLabel, "Left Bottom Fill*1 Flush");


        // Captures the frame's preferred size at this point so both scroll panes can be sized as
        // fractions of it. With 960 x 600, the file list asks for 720 x 180 and the status list
        // for 720 x 90. Integer division truncates, so 75% of 333 is 249.
        d = getPreferredSize();
        fileList = new JTextArea();
        fileList.setEditable(false);
        fileList.setFocusable(true);
        fileList.setBorder(new EmptyBorder(textAreaInsets));
        fileListPanel = new JScrollPane(fileList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        fileListPanel.setPreferredSize(new Dimension((d.width * 75) / 100, (d.height * 30) / 100));
        fileListPanel.setViewportView(fileList);
        jobOverviewRightPanel.add(fileListPanel, "Left Center Fill*7 Flush");

        JLabel statusListLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(4));

        jobOverviewRightPanel.add(statusListLabel, "Left Bottom Fill*1 Flush");

        statusList.setEditable(false);
        statusList.setFocusable(true);
        statusList.setBorder(new EmptyBorder(textAreaInsets));
        statusListPanel = new JScrollPane(statusList, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Half the file list's height share: 15% of the preferred height against 30%.
        statusListPanel.setPreferredSize(new Dimension((d.width * 75) / 100, (d.height * 15) / 100));
        statusListPanel.setViewportView(statusList);
        jobOverviewRightPanel.add(statusListPanel, "Left Center Fill*4 Flush");

        // Troubleshooter button
        tsButton = new CommonImageButton(
                StringLocalizer.getButtonLabelMapping("troubleshooter"));

        tsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showTroubleshooter();
            }
        });

        // Lets listeners that switch on the command string recognise this button.
        tsButton.setActionCommand("troubleshooter");

        // Update the static fields when we first show the details panel
        updateOverviewStaticFields();

        return jobOverviewPanel;
    }

    /**
     * Opens or re-raises a troubleshooter window for the attempt chosen in tryNumberSpinner. The
     * spinner must already exist, because it is read without a null check. Windows are tracked per
     * attempt in troubleshooters: a positive try number is its own key, and key 0 holds the
     * general lookup that has no status code.
     */
    private void showTroubleshooter() {
        Integer troubleshooterInstance = null;
        String status = null;
        int statusInt = -1;
        int tryNumber = -1;

        tryNumber = tryNumberSpinner.getCurrentValue();
        // The spinner value counts from one, while getTryStatus takes a zero-based index, so
        // attempt 3 reads index 2. A value of zero or less, or a job with no recorded attempts,
        // leaves status null and statusInt at -1.
        if (tryNumber > 0 && job.getRecordedTryCount() > 0) {
            status = job.getTryStatus(tryNumber - 1);
        }

        // The status string must be a decimal integer. Anything else makes new Integer throw
        // NumberFormatException out of this handler.
        if (status != null) {
            Integer statusInteger = new Integer(status);
            statusInt = statusInteger.intValue();
        }

        if (troubleshooters != null) {
            if (tryNumber > 0) {
                // Reuses the window opened earlier for this same attempt, if any.
                troubleshooterInstance = troubleshooters.get(new Integer(tryNumber));
            } else {
                // Zero or negative spinner values all share the general lookup under key 0.
                troubleshooterInstance = troubleshooters.get(new Integer(0));
            }
        }

        // Reuses a troubleshooter only if Troubleshooter.toFront reports it could raise it. On
        // false, the instance is dropped and a new one is opened below, replacing the map entry
        // under the same key.
        if (troubleshooterInstance != null) {
            if (Troubleshooter.toFront(troubleshooterInstance.intValue()) == true) {
                return;
            }

            troubleshooterInstance = null;
        }

        if (troubleshooters == null) {
            troubleshooters = new Hashtable<>();
        }

        // A status-specific lookup needs both a positive attempt and a status parsed as zero or
        // more. Otherwise a general lookup opens and is stored under key 0, whatever attempt the
        // spinner shows.
        if (tryNumber > 0 && statusInt >= 0) {
            String[] titleParameters = { Integer.toString(job.getJobId()), new Integer(tryNumber).toString() };
            String title = StringLocalizer.localizeFrameTitleId("job-attempt-troubleshooter-title", titleParameters);
            // The title carries the job id and attempt number, so windows for different attempts
            // can be told apart.
            troubleshooterInstance = Troubleshooter.showLookup(this, statusInt, title);
            troubleshooters.put(new Integer(tryNumber), troubleshooterInstance);
        } else {
            troubleshooterInstance = Troubleshooter.showLookup(this);
            troubleshooters.put(new Integer(0), troubleshooterInstance);
        }


    }

    /**
     * The job must be set before this runs, because its id is read here. The four cells sit in row
     * 0 at consecutive gridx values. The 150 right inset on each value keeps a gap before the next
     * label.
     */
    private JPanel createHeaderPanel() {
        int gridx = 0;

        JPanel jobDetailsHeaderPanel = new JPanel();
        jobDetailsHeaderPanel.setLayout(new GridBagLayout());
        jobDetailsHeaderPanel.setBorder(new EmptyBorder(5, 10, 0, 0));

        JLabel jobIdLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(0));
        jobIdLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobIdLabel, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        // Replaces the jobId label created at field initialisation. Anything that held the earlier
        // instance will not see this text.
        jobId = new JLabel(new Integer(job.getJobId()).toString());
        Utilities.constrain(jobId, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 150), 1.0, 1.0, 1, 1);

        JLabel jobStateLabel = new JLabel(StringLocalizer.localizeJobFieldLabel(2));
        jobStateLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Utilities.constrain(jobStateLabel, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        Utilities.constrain(jobState, jobDetailsHeaderPanel, gridx++, 0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 150), 1.0, 1.0, 1, 1);

        return jobDetailsHeaderPanel;
    }

    @Override
    public String toString()
    {
        // Delegates to the job, so calling it before job is set throws NullPointerException.
        return job.toString();
    }

    /**
     * Does nothing until a hierarchy panel exists.
     */
    public void deleteJobs(JobData[] jobsToDelete)
    {
        if (jobHierarchyPanel != null)
        {
            jobHierarchyPanel.deleteJobs(jobsToDelete);
        }
    }

    /**
     * Returns if the job Hierarchy table for this job is empty or not
     */

    public boolean isJobHierarchyTableEmplty()
    {
        // With no hierarchy panel this reports false, meaning not empty.
        boolean empty = false;
        if (jobHierarchyPanel != null) {
            empty = jobHierarchyPanel.isJobHierarchyTableEmplty();
        }

        return empty;
    }

    /**
     * Stores the window height and width in the user preferences when they
     * differ from the default window size.
     */
    private void savePreviousDimentions() {
        // Saves each dimension separately, and only when it differs from the default content size
        // plus the frame insets. With a top inset of 30 and a bottom inset of 8, a height of 638
        // counts as default and is not written, so any height saved earlier stays. Stored values
        // include the insets. The node is named after the runtime class, so a subclass gets its
        // own node.
        Preferences previousDimension = Preferences.userRoot().node(this.getClass().getName());
        if (previousDimension != null) {
            if (getInsets().top + getInsets().bottom + 600 != getSize().height) {
                previousDimension.putInt("JobDetailsFrame.height", getSize().height);
            }
            if (getInsets().left + getInsets().right + 960 != getSize().width) {
                previousDimension.putInt("JobDetailsFrame.width", getSize().width);
            }
        }
    }
}
