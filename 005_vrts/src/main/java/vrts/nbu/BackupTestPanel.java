package vrts.nbu;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.ListNoSelectionModel;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyActionListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * The Panel used to display, and run, the set of Backup Policy Backup Tests.
 */
public class BackupTestPanel extends Container {
    /**
     * The checkbox is disabled at construction and stays unusable until initialize() receives a
     * non-null model.
     */
    private JCheckBox startBackupCheckBox_ = new JCheckBox(LocalizedConstants.CB_PanelInstallTest_StartNow);
    private CommonLabel policyListLabel_ = new CommonLabel(LocalizedConstants.LB_PanelInstallTest_PolicyToUse);
    private CommonLabel policyFileListLabel_ = new CommonLabel(LocalizedConstants.LB_PanelInstallTest_FileList);
    private JList policyList_ = new JList();
    private JList policyFileList_ = new JList();
    private BackupTestModel model_;

    private static EmptyListModel emptyListModel_ = new EmptyListModel();

    // number of visible rows in the lists
    private static final int DEFAULT_LIST_ROWS = 10;

    /**
     * Construct the Panel
     */
    public BackupTestPanel() {
        // setup a grid bag layout
        setLayout(new GridBagLayout());

        // set label and list properties
        policyListLabel_.setLabelFor(policyList_);
        // The prototype text sets the fixed cell height that the scroll pane heights below
        // multiply, so these calls must come before the scroll panes are sized.
        initializeListSettings(policyList_, "ABCDEFGHIJKLMNOPQRS");
        initializeListSettings(policyFileList_, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

        // initialize the policy file list settings
        policyFileList_.setSelectionModel(new ListNoSelectionModel());
        // The file list only displays the selected policy's backup selections. It cannot be
        // selected, and Tab skips it.
        policyFileList_.setFocusable(false);
        policyFileList_.setRequestFocusEnabled(false);

        // set the default insets to zero and update them as needed
        Insets insets = new Insets(0, 0, 0, 0);
        // Grid rows: 0 holds the checkbox, 1 the two labels, 2 the two lists.
        int gridy = 0;

        // add the start backup test checkbox
        startBackupCheckBox_.setEnabled(false);
        // The checkbox spans both columns (gridwidth 2).
        GUIHelper.addTo(this, startBackupCheckBox_, 
            0, gridy, 2, 1, 0.0, 0.1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0);
        gridy++;

        // add labels for the two lists
        insets.top = 3;
        GUIHelper.addTo(this, policyListLabel_, 
            0, gridy, 1, 1, 0.0, 0.1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        // A left inset of 15 separates the second column from the first.
        insets.left = 15;
        GUIHelper.addTo(this, policyFileListLabel_, 
            1, gridy, 1, 1, 0.0, 0.1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        gridy++;
        // Reset so the first list on the next row starts flush left.
        insets.left = 0;

        // add the lists
        JScrollPane classListScroller = new JScrollPane(policyList_);
        // The preferred width of 1 leaves the column widths to the 0.33/0.67 weights. The height
        // is ten rows of the prototype cell height.
        classListScroller.setPreferredSize(new Dimension(1, policyList_.getFixedCellHeight() * DEFAULT_LIST_ROWS));
        GUIHelper.addTo(this, classListScroller, 
            0, gridy, 1, 1, 0.33, 0.1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);
        insets.left = 15;
        insets.right = 5;
        JScrollPane classFileListScroller = new JScrollPane(policyFileList_);
        classFileListScroller.setPreferredSize(new Dimension(1, policyFileList_.getFixedCellHeight() * DEFAULT_LIST_ROWS));
        GUIHelper.addTo(this, classFileListScroller, 
            1, gridy, 1, 1, 0.67, 0.1, 
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        // the lists stay disabled until a model is hooked up
        setEnabledLists(false);

        // hook the listeners to the lists
        policyList_.addListSelectionListener(new ListSelectionListener() {
            // This also fires when initialize() selects row 0, and with index -1 when the
            // selection is cleared, which empties the file list.
            public void valueChanged(ListSelectionEvent e) {
                processPolicyListSelection();
            }
        });

    }

    /**
     * Set the back end model that contains the policies and their information
     */
    public void setModel(BackupTestModel model) {
        // A null model is ignored and the previous model is kept. Use initialize(null) to clear
        // it.
        if (model != null) {
            model_ = model;
        }
    }

    /**
     * Get the back end model that contains the policies and their information
     */
    public BackupTestModel getModel() {
        return model_;
    }

    /**
     * Enable/Disable user controls
     */
    public void setEnabled(boolean enabled) {

        // make sure the checkbox is being set correctly
        if (!enabled) {
            // A disabled panel never keeps the checkbox selected, so re-enabling always starts
            // unchecked.
            startBackupCheckBox_.setSelected(false);
        }

        // keep the checkbox and lists in-sync
        startBackupCheckBox_.setEnabled(enabled);
        setEnabledLists(enabled);

        super.setEnabled(enabled);
    }

    /**
     * Initialize the panel and hook the model
     */
    public void initialize(BackupTestModel model) {
        // Unlike setModel(), this accepts null and then disables every control.
        model_ = model;

        // clear out the lists
        policyList_.setModel(emptyListModel_);
        // Both lists are reset to the shared empty model before being refilled, so stale data from
        // a previous model never remains.
        policyFileList_.setModel(emptyListModel_);
        startBackupCheckBox_.setSelected(false);

        // if there is a model, then fill in the policy data
        if (model_ != null) {
            int policyCount = model_.getTestPolicyCount();
            policyList_.setListData(model.getTestPolicies());

            // select the first one
            if (policyCount > 0) {
                // Row 0 is selected so that a policy is always chosen when any exist. The file
                // list is filled explicitly as well.
                policyList_.setSelectionInterval(0, 0);
                changePolicyFileList(0);
            }

            // Enabling makes the checkbox usable, but it stays unchecked until the user selects
            // it.
            setEnabled(true);

            // else there is no model and nothing to enable
        } else {
            setEnabled(false);
        }

    }

    /**
     * Is the option enabled and selected to start the backup tests?
     */
    public boolean isStartBackupTestEnabled() {
        return startBackupCheckBox_.isEnabled() && startBackupCheckBox_.isSelected();
    }

    /**
     * Does the panel have a valid backup policy to run a backup test on? 
     */
    public boolean arePoliciesSelected() {
        if (model_ == null) {
            return false;
        }
        int policyIndex = policyList_.getSelectedIndex();
        if (policyIndex >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Run the selected policy backup tests.
     */
    public void runSelectedBackupTest(IPolicyDelegate policyDelegate, PolicyActionListener listener) {
        // The delegate is called only when the checkbox is enabled and checked, a policy row is
        // selected and a model is present. Otherwise a message is printed and nothing runs.
        if (startBackupCheckBox_.isEnabled() && startBackupCheckBox_.isSelected()) {
            int policyIndex = policyList_.getSelectedIndex();
            if (policyIndex >= 0) {
                if (model_ != null) {
                    PolicyInfo testPolicy = model_.getTestPolicy(policyIndex);
                    policyDelegate.doManualBackupTest(testPolicy, listener);
                } else {
                    System.out.println("BackupTestPanel.runSelectedBackupTest(): backup selected, but BackupTestModel is null");
                }

            } else {
                System.out.println("BackupTestPanel.runSelectedBackupTest(): backup selected, but nothing selected");
            }
        }
    }

    /**
     * initialize the given list settings
     */
    private void initializeListSettings(JList list, String prototype) {
        list.setPrototypeCellValue(prototype);
        // A width of -1 makes the width come from the content again, while the height taken from
        // the prototype is kept.
        list.setFixedCellWidth(-1);
        list.setVisibleRowCount(DEFAULT_LIST_ROWS);
    }

    /**
     * Enable/Disable the lists
     */
    private void setEnabledLists(boolean enabled) {

        // enable/disable the controls
        policyListLabel_.setEnabled(enabled);
        // Focus is moved off the policy list before it may be disabled, so it does not stay on a
        // disabled component.
        if (policyList_.hasFocus()) {
            policyList_.transferFocus();
        }
        policyList_.setEnabled(enabled);
        setListBackground(policyList_, enabled);
        policyFileListLabel_.setEnabled(enabled);
        policyFileList_.setEnabled(enabled);
        setListBackground(policyFileList_, enabled);
    }

    /**
     * Change the background color of the list depending on enabled setting
     */
    private void setListBackground(JList list, boolean enabled) {
        // White marks an active list; the common background colour makes a disabled list look
        // inactive.
        list.setBackground(enabled ? Color.white : CommonUIConstants.BACKGROUND_COLOR);
    }

    /**
     * Policy selection changed
     */
    private void processPolicyListSelection() {
        changePolicyFileList(policyList_.getSelectedIndex());
    }

    /** 
     * change the file list
     */
    private void changePolicyFileList(int policyIndex) {

        Object[] backupSelectionNames;
        // With no model, or index -1 for no selection, the file list is shown empty.
        if (model_ != null && policyIndex >= 0) {
            backupSelectionNames = model_.getBackupSelectionNames(policyIndex);
        } else {
            backupSelectionNames = new Object[0];
        }
        policyFileList_.setListData(backupSelectionNames);
    }

    /**
     * A stateless list model with size 0, shared by all panels to clear their lists.
     */
    static class EmptyListModel extends AbstractListModel {
        public int getSize() {
            return 0;
        }

        public Object getElementAt(int i) {
            return null;
        }
    }

}
