/*
 * Builds a dialog that shows the policy chosen for deployment, a single-select list of schedules
 * and a multi-select list of clients, stacked as rows in column 0 of a GridBag panel set in the
 * center of mainPanel. Callers fill it through setClassName, setSchedules and setClients, then
 * read the user's choice back through getSelectedSchedule and getSelectedClients. The two lists
 * take all extra vertical space between them, and the fixed 480 by 460 size comes from the
 * minimum-size getters.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs;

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
import vrts.nbu.admin.deploymentmgmt.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPolicyEditDialog;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * Dialog to detail information required to manually deploy a policy
 * 
 * 
 * @see DeploymentPolicyEditDialog
 */

public class ManualDeploymentDialog extends DeploymentPolicyEditDialog
		implements NBUConstants {

	private static final long serialVersionUID = 1L;

	private static final int preferredWidth = 480;

	private static final int preferredHeight = 460;

	private static final int LEFT_INDENT = 10;

	private static final int RIGHT_INDENT = 0;

	private static int LIST_VISIBLE_ROW_COUNT = 5;

	private JPanel topPanel;

	private JLabel classNameField;

	private JList schedulesList;

	private JList clientsList;

	public ManualDeploymentDialog(Frame parent) {

		super(parent, true, 1, 0, "");

		mainPanel.setLayout(new BorderLayout(0, 0));

		Color backgroundColor = getBackground();

		JScrollPane scrollPane;
		topPanel = new JPanel();
		GridBagLayout topPanelLayout = new GridBagLayout();
		topPanel.setLayout(topPanelLayout);

		mainPanel.add(topPanel, "Center");

		CommonLabel classNameLabel = new CommonLabel(
				LocalizedConstants.POLICY_SELECTED_FOR_DEPLOYMENT);
		// gridy is post-incremented on each use, so each component gets the next row: label 0,
		// name 1, schedules label 2, schedules list 3, instructions 4, clients list 5.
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
		// A bevel border plus the default text margin makes the read-only name look like a field.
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

		CommonLabel schedulesLabel = new CommonLabel(
				SCHEDULES_LABEL);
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
		schedulesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The prototype value sets both fixed cell width and height from a 26-letter string; the
		// next line clears the width so cells size to their content, while row height stays fixed
		// from the prototype.
		schedulesList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		schedulesList.setFixedCellWidth(-1);
		// Five visible rows set the preferred height of the scroll viewport.
		schedulesList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
		schedulesList.setBackground(Color.white);
		gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy++;
		gbc.weightx = 1.0;
		// Both lists use weighty 0.5 and every other row uses 0, so extra height is split evenly
		// between the two lists.
		gbc.weighty = 0.5;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(3, 10, 0, 0);
		scrollPane = new JScrollPane(schedulesList);
		// The focus line border goes outside the scroll pane's own border, which is kept as the
		// inner part of the compound border.
		scrollPane.setBorder(new CompoundBorder(new FocusedLineBorder(
				backgroundColor, schedulesList, scrollPane), scrollPane
				.getBorder()));
		topPanelLayout.setConstraints(scrollPane, gbc);
		topPanel.add(scrollPane);

		MultilineLabel clientsLabel = new MultilineLabel(
				LocalizedConstants.MANUAL_DEPLOYMENT_INSTRUCTIONS_MSG);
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
		// Only this last row has a bottom inset of 10, which leaves a margin below the clients
		// list.
		gbc.insets = new Insets(3, 10, 10, 0);
		scrollPane = new JScrollPane(clientsList);
		scrollPane.setBorder(new CompoundBorder(new FocusedLineBorder(
				backgroundColor, clientsList, scrollPane), scrollPane
				.getBorder()));
		topPanelLayout.setConstraints(scrollPane, gbc);
		topPanel.add(scrollPane);

		setTitle("");
		// The dialog is sized from the minimum-size getters, 480 by 460, not from the preferred
		// sizes of its contents.
		setSize(new Dimension(getMinimumWidth(), getMinimumHeight()));
	}

	public int getMinimumWidth() {

		return preferredWidth;
	}

	public int getMinimumHeight() {

		return preferredHeight;
	}

	/**
	 * Set the name of the class to be deployed. For display purposes in this
	 * dialog only.
	 */
	public void setClassName(String className) {

		classNameField.setText(className);
		// Invalidating the label and then validating mainPanel lays the row out again, so it can
		// resize for a longer or shorter policy name.
		classNameField.invalidate();
		mainPanel.validate();
	}

	private static void setList(JList list, String[] data) {

		// setListData replaces the list's model with one built from the given array.
		list.setListData(data);
	}

	public void setSchedules(String[] scheduleNames) {

		setList(schedulesList, scheduleNames);
	}

	public void setClients(String[] clientNames) {

		setList(clientsList, clientNames);
	}

	/**
	 * The name of the selected schedule or the first schedule name listed if
	 * none selected.
	 */
	public Object getSelectedSchedule() {

		// The fallback reads element 0 from the model, so it relies on at least one schedule
		// having been set through setSchedules.
		return schedulesList.getSelectedValue() != null ? schedulesList
				.getSelectedValue() : schedulesList.getModel().getElementAt(0);
	}

	/**
	 * The names of the clients selected, if any. If none are selected, the
	 * Object array will be of length zero.
	 */
	public Object[] getSelectedClients() {

		// getSelectedValues returns the selected values in increasing index order.
		return clientsList.getSelectedValues();
	}

	// Leaves the dialog location unchanged.
	protected void setLocation() {

	}

	/**
	 * The help id is a fixed string; it is not taken from a panel as in the schedule dialog.
	 */
	public String getHelpID() {

		return "HEIDD_MANUAL_DEPLYOMENT_DLG";
	}
}
