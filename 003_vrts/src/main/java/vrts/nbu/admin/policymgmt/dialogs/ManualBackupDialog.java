/*
 * Builds a dialog for starting a manual backup. It stacks three parts in one GridBag column: a
 * read-only policy name label, a single-choice schedule list and a multi-choice list of clients or
 * instances. The constructor lays everything out once. Callers then fill the dialog through
 * setClassName, setSchedules, setClients and setPolicyType, and read the choices back with
 * getSelectedSchedule and getSelectedClients. The client list type must be passed to the
 * constructor, because the instruction text above the second list is formatted from it during
 * construction and is not rebuilt when setClientListType is called later.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

public class ManualBackupDialog extends BackupPolicyEditDialog implements BackupPolicyDialogConstants, LocalizedString, NBUConstants {

    /**
     * Fixed dialog size in pixels; the minimum-size getters return these values and the
     * constructor sizes the window to them, 480 by 460.
     */
    private final int preferredWidth = 480;
    private final int preferredHeight = 460;
    private final int LEFT_INDENT = 10;
    private final int RIGHT_INDENT = 0;

    /**
     * Visible row count shared by both lists, so each scroll pane's preferred height is five rows
     * of the prototype cell height.
     */
    private static int LIST_VISIBLE_ROW_COUNT = 5;

    private JPanel topPanel;

    private JLabel classNameField;
    private JList schedulesList;
    private JList clientsList;
    /**
     * A value of 0 selects the clients wording for the instruction label, and any other value
     * selects the instances wording.
     */
    private int clientListType;

    public ManualBackupDialog(Frame parent, int clientListType) {
        super(parent, true, 1, 0,
                "");

        // Set the client list type
        setClientListType(clientListType);

        mainPanel.setLayout(new BorderLayout(0, 0));

        Color backgroundColor = getBackground();
        topPanel = new JPanel();
        GridBagLayout topPanelLayout = new GridBagLayout();
        topPanel.setLayout(topPanelLayout);
        mainPanel.add("Center", topPanel);

        // ========================================================================
        // Class Name:
        // ========================================================================
        CommonLabel classNameLabel = new CommonLabel(CLASS_TO_BACKUP);

        // gridy is post-incremented for each component, so the six components fill rows 0 to 5 of
        // a single column at gridx 0.
        int gridy = 0;
        int gridx = 0;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 10, 0, 0);
        topPanelLayout.setConstraints(classNameLabel, gbc);
        topPanel.add(classNameLabel);

        classNameField = new JLabel("");
        classNameField.setBorder(new CompoundBorder(getBevelBorder(),
                new EmptyBorder(BackupPoliciesConstants.DEFAULT_TEXT_MARGIN)));
        gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 10, 0, 0);
        topPanelLayout.setConstraints(classNameField, gbc);
        topPanel.add(classNameField);

        // ========================================================================
        // Schedules:
        // ========================================================================
        CommonLabel schedulesLabel = new CommonLabel(SCHEDULES_LABEL);
        // The constraints object is reused here rather than recreated; this works because
        // GridBagLayout.setConstraints stores a copy, and each field that differs is reassigned.
        gbc.gridx = gridx;
        gbc.gridy = gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 10, 0, 0);
        topPanelLayout.setConstraints(schedulesLabel, gbc);
        topPanel.add(schedulesLabel);

        schedulesList = new JList();
        schedulesLabel.setLabelFor(schedulesList);
        schedulesList
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A prototype value fixes both cell width and height; resetting the width to -1 afterwards
        // keeps the prototype row height but lets the width follow the actual entries.
        schedulesList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        schedulesList.setFixedCellWidth(-1);
        schedulesList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        schedulesList.setBackground(Color.white);

        gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy++;
        gbc.weightx = 1.0;
        // Both lists take weighty 0.5 while the labels take 0, so extra vertical space is split
        // evenly between the two lists.
        gbc.weighty = 0.5;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(3, 10, 0, 0);
        JScrollPane schedulesScroller = new JScrollPane(schedulesList);

        // The scroll pane's existing border becomes the inner border, wrapped by a
        // FocusedLineBorder built from the dialog background, the list and the scroller.
        schedulesScroller.setBorder(new CompoundBorder(new FocusedLineBorder(
                backgroundColor, schedulesList, schedulesScroller),
                schedulesScroller.getBorder()));
        topPanelLayout.setConstraints(schedulesScroller, gbc);
        topPanel.add(schedulesScroller);

        // ========================================================================
        // Clients:
        // ========================================================================
        MultilineLabel clientsLabel = new MultilineLabel(
                SharedUtil.format(MANUAL_BACKUP_INSTRUCTIONS_MSG, (getClientListType() == 0) ? CLIENTS_ST
                        : INSTANCES_ST));
        clientsLabel.setSize(260, 20);

        gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 10, 0, 0);
        topPanelLayout.setConstraints(clientsLabel, gbc);
        topPanel.add(clientsLabel);

        clientsList = new JList();
        // Clients allow any mix of single and range selections, so several can be chosen for one
        // backup, unlike the single-choice schedule list.
        clientsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        clientsList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        clientsList.setFixedCellWidth(-1);
        clientsList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        clientsList.setBackground(Color.white);
        gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.5;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        // Only this last row has a bottom inset, leaving 10 pixels below the stack.
        gbc.insets = new Insets(3, 10, 10, 0);
        JScrollPane clientsScroller = new JScrollPane(clientsList);

        clientsScroller.setBorder(new CompoundBorder(new FocusedLineBorder(
                backgroundColor, clientsList, clientsScroller),
                clientsScroller.getBorder()));
        topPanelLayout.setConstraints(clientsScroller, gbc);
        topPanel.add(clientsScroller);

        setTitle("");
        // The window is sized to the fixed dimensions rather than packed, so component preferred
        // sizes do not set its initial size.
        setSize(new Dimension(getMinimumWidth(), getMinimumHeight()));
    }

    public int getMinimumWidth() {
        return preferredWidth;
    }

    public int getMinimumHeight() {
        return preferredHeight;
    }

    public void setClassName(String className) {
        classNameField.setText(className);
        // Invalidating the label and validating the panel makes the layout run again at once, so
        // the row is sized for the new text.
        classNameField.invalidate();
        mainPanel.validate();
    }

    /**
     * Disables the client list for policy type 35 (checked by isCatalogBackupPolicy) and for type
     * 47; any other type leaves the list's enabled state unchanged.
     */
    public void setPolicyType(int policyType) {
        if (isCatalogBackupPolicy(policyType)) {
            clientsList.setEnabled(false);
        }
        if (policyType == 47) {
            clientsList.setEnabled(false);
        }

    }

    /**
     * setListData replaces the whole list model, which also clears any current selection.
     */
    private void setList(JList list, String[] items) {
        list.setListData(items);
    }

    public void setSchedules(String[] schedules) {
        setList(schedulesList, schedules);
    }

    public void setClients(String[] clients) {
        setList(clientsList, clients);
    }

    /**
     * Returns null when no schedule is selected; the list allows at most one selection.
     */
    public Object getSelectedSchedule() {
        return schedulesList.getSelectedValue();
    }

    /**
     * Returns the selected clients in ascending index order, or an empty array when none is
     * selected.
     */
    public Object[] getSelectedClients() {
        return clientsList.getSelectedValues();
    }

    /**
     * Overrides the base class's positioning hook with no action, so that step does nothing for
     * this dialog.
     */
    @Override
    protected void setLocation() {
        // Do nothing.
    }

    /**
     * True only for policy type 35.
     */
    private boolean isCatalogBackupPolicy(int policyType) {
        boolean rv = false;
        if (policyType == 35) {
            rv = true;
        }
        return rv;
    }

    public int getClientListType() {
        return clientListType;
    }

    public void setClientListType(int clientListType) {
        this.clientListType = clientListType;
    }

    public String getHelpID() {
        return "HSIDD_POLICY_MANUAL_BACKUP_DLG";
    }
}
