/*
 * Shows the job hierarchy dialog: a JobHierarchyPanel above a row with Close and Help buttons. The
 * constructor builds and packs the layout. showHierarchyDialog then loads the job map, the
 * parent-child map and the selected job into the panel before making the dialog visible. Closing
 * by button or by the window's X runs closeDialog. That removes the panel's job listener, resets
 * the activity monitor's dialog reference, then hides and disposes the window. Job deletions and
 * emptiness checks are passed on to the panel.
 */
package vrts.nbu.admin.amtr2.jobhierarchy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.amtr2.ActivityMonitor;
import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.amtr2.JobParentChildMap;
import vrts.nbu.admin.amtr2.JobTableModel;
import vrts.nbu.admin.amtr2.StringLocalizer;
import vrts.shared.utilities.SharedUtil;

@SuppressWarnings("serial")
public class JobHierarchyDialog extends CommonDialog {

    JobTableModel jobDataModel;

    JobData currentJob;

    JobHierarchyPanel jobHierarchyPanel;

    ActivityMonitor activityMonitor;

    public JobHierarchyDialog(ActivityMonitor activityMonitor, JobData aJob, JobTableModel dataModel,
            boolean showTransportCol, boolean b652AndAbove) {
        super(activityMonitor.getParentFrame(), StringLocalizer.localizeFrameTitleId("job-hierarchy-title"),
                false);

        // to modify the dialog icon
        setIconImage(SharedUtil.getImage(LocalizedConstants.URL_Gs_hierarchyMenuIcon));

        // Routes the X button through closeDialog so that the listener removal and the monitor
        // reset happen there as well, not only on Close.
        addWindowListener(new WindowAdapter() {
            // close the dialog while clicking x button
            @Override
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });

        // These fields must be set before init, because init passes jobDataModel to the panel it
        // creates.
        this.currentJob = aJob;
        this.jobDataModel = dataModel;
        this.activityMonitor = activityMonitor;
        init(activityMonitor, showTransportCol, b652AndAbove);
        // pack sizes the dialog from the panel's preferred 960x400 plus the button row.
        pack();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void showHierarchyDialog(HashMap<Integer, JobData> jobDataMap,
            JobParentChildMap jobParentChildMap) {
        // The hierarchy is loaded before setVisible so that the table is filled when the dialog
        // first appears.
        jobHierarchyPanel.initJobHierarchy(jobDataMap, jobParentChildMap, currentJob);

        setVisible(true);
    }

    private void init(ActivityMonitor activityMonitor, boolean showTransportCol, boolean b652AndAbove) {
        // intilise JobHierarchyPanel
        jobHierarchyPanel = new JobHierarchyPanel(activityMonitor, jobDataModel, showTransportCol,
                b652AndAbove);
        jobHierarchyPanel.setPreferredSize(new Dimension(960, 400));
        this.add(jobHierarchyPanel, BorderLayout.CENTER);
        this.add(getButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * 
     * @return the JPanel contains the close and help button
     */
    private JPanel getButtonPanel() {
        JPanel burronPanel = new JPanel();
        burronPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Close button:Will close this Dialog
        CommonImageButton closeBtn = new CommonImageButton(StringLocalizer
                .getButtonLabelMapping("button-close"));
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }

        });
        // Help button:Will show the help topic
        CommonImageButton helpBtn = new CommonImageButton(StringLocalizer
                .getButtonLabelMapping("button-help"));
        helpBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showHelp();
            }

        });

        // close and help button's location
        gbc.insets = new Insets(15, 0, 15, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        // The empty label at column 0 takes all the extra width (weightx 1), pushing both buttons
        // to the right edge.
        gbc.weightx = 1;
        gbc.gridx = 0;
        burronPanel.add(new JLabel(), gbc);// empty space
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.NONE;
        // The buttons take no extra width and keep their natural size.
        gbc.weightx = 0;
        burronPanel.add(closeBtn, gbc);
        gbc.gridx = 2;
        // A 15-pixel right inset keeps the Help button off the dialog's edge; Close has only 5
        // pixels between it and Help.
        gbc.insets = new Insets(15, 0, 15, 15);
        burronPanel.add(helpBtn, gbc);
        closeBtn.requestFocus();
        // add it into CommonDialog, this will transfer the Enter key into Close
        // button
        this.setDefaultButton(closeBtn);

        return burronPanel;
    }

    /**
     * close the window, set its visible to be false and dispose it
     */
    public void closeDialog() {
        if (jobHierarchyPanel != null) {
            // The listener is removed so that the closed panel stops receiving job updates.
            jobHierarchyPanel.removeJobListener();
        }
        if (activityMonitor != null) {
            // The activity monitor is told to reset its dialog reference, so it no longer refers
            // to this disposed window.
            activityMonitor.resetJobHierarchyDialog();
        }
        this.setVisible(false);
        this.dispose();
    }

    private void showHelp() {
        Util.showHelpTopic("Main", "AmtrMainHelp", Util.getWindow(this));
    }

    /**
     * Pass the jobs to delete
     * 
     * @param jobsToDelete
     */
    public void deleteJobs(JobData[] jobsToDelete) {
        if (jobHierarchyPanel != null) {
            // Has no effect if the panel has not been created.
            jobHierarchyPanel.deleteJobs(jobsToDelete);
        }

    }

    public boolean isJobHierarchyTableEmplty() {
        // Reports false, meaning not empty, when there is no panel; otherwise the panel's own
        // answer is returned.
        boolean empty = false;
        if (jobHierarchyPanel != null) {
            empty = jobHierarchyPanel.isJobHierarchyTableEmplty();
        }
        return empty;
    }

}
