/*
 * Builds a modal dialog that shows the name of the policy to back up, a list of its schedules that
 * allows one choice, and a list of clients or instances that allows several, then hands the user's
 * picks back to the caller. The constructor stacks six rows in a single GridBagLayout column.
 * Callers fill the widgets through setClassName, setSchedules, setClients and setPolicyType. After
 * the dialog closes they read getSelectedSchedule and getSelectedClients.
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

public class ManualBackupDialog extends BackupPolicyEditDialog
    implements BackupPolicyDialogConstants, LocalizedString, NBUConstants
{
    /**
     * Returned by getMinimumWidth and getMinimumHeight, so the constructor's final setSize opens
     * the dialog at 480 by 460.
     */
    private final int preferredWidth = 480;
    private final int preferredHeight = 460;
    private final int LEFT_INDENT = 10;
    private final int RIGHT_INDENT = 0;
    /**
     * Both lists show five rows before they scroll; the height of each row comes from the
     * prototype cell value set on the list.
     */
    private static int LIST_VISIBLE_ROW_COUNT = 5;
    private JPanel topPanel;
    private JLabel classNameField;
    private JList schedulesList;
    private JList clientsList;
    /**
     * Chooses the noun in the instruction text: 0 selects CLIENTS_ST and any other value selects
     * INSTANCES_ST. It is read only while the constructor builds that label, so setting it later
     * does not change the text.
     */
    private int clientListType;

    /**
     * Create the dialog.
     */
    public ManualBackupDialog(Frame parent, int clientListType)
    {
	// Modal dialog, 1 step...
	super(parent, true, 1, 0, "");
        // Must come before the clients label is built below, because that label reads
        // getClientListType.
        setClientListType(clientListType);
	// Create the main panel
	mainPanel.setLayout(new BorderLayout(0, 0));
	// Captured once and passed to both FocusedLineBorder instances.
	Color backgroundColor = this.getBackground();

	topPanel = new JPanel();
	GridBagLayout topPanelLayout = new GridBagLayout();
	topPanel.setLayout(topPanelLayout);
	mainPanel.add("Center", topPanel);

	// Class label
        CommonLabel classNameLabel = new CommonLabel(CLASS_TO_BACKUP);


	// gridy is post-incremented for each component added, so the rows run from 0 to 5 in the order
	// added: label, name, schedules label, schedules, instructions, clients.
	int gridy = 0;
	int gridx = 0;
	GridBagConstraints gbc = new GridBagConstraints();

	gbc.gridx = gridx;
	gbc.gridy = gridy++;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 
				LEFT_INDENT, 
				0, 
				RIGHT_INDENT);
	topPanelLayout.setConstraints(classNameLabel, gbc);
	topPanel.add(classNameLabel);
	
	// Class name field
	classNameField = new JLabel("");
	classNameField.setBorder(new CompoundBorder(getBevelBorder(),
						    new EmptyBorder(BackupPoliciesConstants.
								    DEFAULT_TEXT_MARGIN)));
	
	gbc = new GridBagConstraints();

	gbc.gridx = gridx;
	gbc.gridy = gridy++;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(3, 
				LEFT_INDENT, 
				0, 
				RIGHT_INDENT);
	topPanelLayout.setConstraints(classNameField, gbc);
	topPanel.add(classNameField);
	
	// Schedules-to-run label
        CommonLabel schedulesLabel = new CommonLabel(SCHEDULES_LABEL);
	// Reuses the constraints object from the name field and resets every field that differs here;
	// setConstraints stores its own copy, so the earlier row keeps its constraints.
	gbc.gridx = gridx;
	gbc.gridy = gridy++;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 
				LEFT_INDENT, 
				0, 
				RIGHT_INDENT);
	topPanelLayout.setConstraints(schedulesLabel, gbc);
	topPanel.add(schedulesLabel);
	
	// List of schedules in this class
	schedulesList = new JList();
        schedulesLabel.setLabelFor(schedulesList);
	schedulesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The prototype sets both a fixed cell height and a fixed cell width; the next line
            // sets the width back to -1, so each cell is sized by its own text while rows keep the
            // prototype's height.
            schedulesList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	    schedulesList.setFixedCellWidth(-1);      
	    schedulesList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
	    schedulesList.setBackground(Color.white);
         

	gbc = new GridBagConstraints();
	gbc.gridx = gridx;
	gbc.gridy = gridy++;
	gbc.weightx = 1.0;
	// Both list rows take weighty 0.5, so extra vertical space is split evenly between the two
	// scroll panes while the labels and the name field keep their height.
	gbc.weighty = 0.5;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(3, 
				LEFT_INDENT, 
				0, 
				RIGHT_INDENT);
        JScrollPane schedulesScroller = new JScrollPane(schedulesList);
        // The scroll pane's own border is kept as the inner part of a compound border, with the
        // FocusedLineBorder outside it.
        schedulesScroller.setBorder(new CompoundBorder( new FocusedLineBorder(backgroundColor,
                                                           schedulesList,
                                                           schedulesScroller),schedulesScroller.getBorder()));
        
        
	topPanelLayout.setConstraints(schedulesScroller, gbc);
	topPanel.add(schedulesScroller);

	// Client list label
	MultilineLabel clientsLabel =
	    new MultilineLabel(SharedUtil.format(MANUAL_BACKUP_INSTRUCTIONS_MSG,
						 getClientListType() == 0 ? 
						 CLIENTS_ST :
                                                 INSTANCES_ST));
	
	clientsLabel.setSize(260, 20);
	gbc = new GridBagConstraints();

	gbc.gridx = gridx;
	gbc.gridy = gridy++;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 
				LEFT_INDENT, 
				0, 
				RIGHT_INDENT);
	topPanelLayout.setConstraints(clientsLabel, gbc);
	topPanel.add(clientsLabel);

	// List of clients in this class
	clientsList = new JList();
	// Unlike the schedules list, this list lets the user pick several clients, in any number of
	// ranges.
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
	// The bottom inset of 10 leaves a margin under the last row; every other row uses 0 at the
	// bottom.
	gbc.insets = new Insets(3, 
				LEFT_INDENT, 
				10, 
				RIGHT_INDENT);

        JScrollPane clientsScroller = new JScrollPane(clientsList);
        clientsScroller.setBorder(new CompoundBorder( new FocusedLineBorder(backgroundColor,
                                                           clientsList,
                                                           clientsScroller),clientsScroller.getBorder()));
	topPanelLayout.setConstraints(clientsScroller, gbc);
	topPanel.add(clientsScroller);

	// Finish layout
	setTitle("");
	setSize(new Dimension(getMinimumWidth(),
			      getMinimumHeight()));

    }

    public int getMinimumWidth()
    {
	return preferredWidth;
    }

    public int getMinimumHeight()
    {
	return preferredHeight;
    }

    public void setClassName(String className)
    {
	classNameField.setText(className);
	// Invalidating the label and then revalidating mainPanel lets the layout adjust to a name of a
	// different length.
	classNameField.invalidate();
	mainPanel.validate();
    }

    public void setPolicyType(int policyType) {
		// Only a policy type that matches the catalog check disables the choice of clients; any
		// other type leaves the list's enabled state as it was.
		if(isCatalogBackupPolicy(policyType)) {
			clientsList.setEnabled(false);	
		}
    }

    private void setList(JList list,
			 String[] items)
    {
	// Replaces the whole contents of the list, which also drops any earlier selection.
	list.setListData(items);
     
    }

    public void setSchedules(String[] schedules)
    {
	setList(schedulesList, schedules);
    }

    public void setClients(String[] clients)
    {
	setList(clientsList, clients);
    }

    public Object getSelectedSchedule()
    {
	// Null when no schedule is selected.
	return schedulesList.getSelectedValue();
    }

    public Object[] getSelectedClients()
    {
	// Returns the selected clients in list order, or an empty array when none is chosen.
	return clientsList.getSelectedValues();
    }

    // Keeps the dialog's current location.
    protected void setLocation()
    {
    }

    private boolean isCatalogBackupPolicy(int policyType)
    {
	// Compares against a single fixed policy type code.
	return (policyType == 35);
    }

    /**
     * @return Value of property clientListType.
     */
    public int getClientListType() {
        return clientListType;
    }
    
    /**
     * @param clientListType New value of property clientListType.
     */
    public void setClientListType(int clientListType) {
        this.clientListType = clientListType;
    }


    /**
	 * 
	 * @return help ID
	 */
	public String getHelpID() {
		return "HSIDD_POLICY_MANUAL_BACKUP_DLG";
	}
}
