/*
 * Shows a policy's schedules as a table with a calendar above it, where the calendar marks each
 * schedule's date range and flags the selected rows. The constructor creates the new, delete and
 * change actions, lays out the calendar and the table, and makes the change action the
 * double-click action. Every table data change and every selection change goes through
 * updateScheduleView, which rebuilds the calendar in a single pass over the model rows. The table
 * rows come from the current class node's schedules.
 */
package vrts.nbu.admin.deploymentmgmt.dialogs.policy;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.calendar.JVCalendar;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.deploymentmgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.deploymentmgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.deploymentmgmt.common.node.DeploymentPolicyLeafNode;
import vrts.nbu.admin.deploymentmgmt.common.node.OperationDelegate;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.table.DialogScheduleListColumnModel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class EditClassSchedulesPanel extends EditClassElementsPanel implements NBUHelpConstants
{
    private static final long serialVersionUID = 1L;

    private JVCalendar scheduleViewPanel;
    private static final String SCHEDULE_CALENDAR_NAME = "Schedule Calendar";

    /**
     * @param opDelegate
     * @param view
     * @param classNodeProvider
     */
    public EditClassSchedulesPanel(OperationDelegate opDelegate,
	    BackupPoliciesView view, ClassNodeProvider classNodeProvider)
    {
	// The superclass constructor wires the table listeners before scheduleViewPanel is assigned,
	// so nothing reached from it may call updateScheduleView directly.
	super(opDelegate, view, classNodeProvider, new DialogScheduleListColumnModel());

	/* Operations, other specific components will be handled by the class panel. */
	OperationAdapter actions[] = new OperationAdapter[3];
	actions[0] = new NewAdapter(this);
	actions[1] = new DeleteAdapter(this);
	OperationAdapter changeAction = new ChangeAdapter(this);
	actions[2] = changeAction;

	scheduleViewPanel = new JVCalendar();
	scheduleViewPanel.setName(SCHEDULE_CALENDAR_NAME);

	scheduleViewPanel.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		JVCalendar cal = (JVCalendar) e.getSource();
		int iMod = e.getModifiers();

		// cancel the calendar event when this modifier bit is set
		if ((iMod & 0x1000000) != 0)
		{
		    cal.eventCancel();
		}
	    }
	});

	// Three actions with three per row give one button row; each button starts disabled until a
	// tableSelection property change enables it, and the same actions fill the table's popup menu.
	setActions(actions);

	// registerDoubleClickAction keeps a dispatcher only when the adapter's operation key is
	// CHANGE; otherwise double clicks do nothing.
	registerDoubleClickAction(changeAction);
	
	/* Add components to panel. */
	addComponents();

	Font font = (Font) UIManager.getDefaults().getFont(
		"InternalFrame.titleFont");
	setFont(font.deriveFont(Font.PLAIN));

	// The computed preferred size is replaced with a fixed 725 by 600.
	Dimension d = getPreferredSize();
	d.width = 725;
	d.height = 600;

	setPreferredSize(d);
	
	// Add a listener to the table model so that we get notified when table is changed
	table.getModel().addTableModelListener(new TableModelListener(){
	    public void tableChanged(TableModelEvent e)
	    {
		updateScheduleView();

	    }
	});
    }

    private void addComponents()
    {
	addTablePanel();
	// The calendar sits at grid row 0 with weight 1.0, the table panel at row 1 with weight 0.5,
	// and the buttons at row 2.
	GUIHelper.addTo(this, scheduleViewPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(0, 10, 5, 5), 0, 0);

	addMainPanel(1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.deploymentmgmt.common.EditClassTabPanel#isApplyButtonAllowed
     * ()
     */
    public boolean isApplyButtonAllowed()
    {
	return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.deploymentmgmt.common.EditClassTabPanel#getHelpID()
     */
    public String getHelpID()
    {
	return ("DPMSchedulesTabHelp");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.deploymentmgmt.dialogs.policy.EditClassElementsPanel#getParentNode
     * ()
     */
    public DeploymentPolicyLeafNode getParentNode()
    {
	// Returns null when there is no class node, so callers such as updateTable skip their
	// row-collection setup.
	if (getClassNode() != null)
	    return getClassNode().getSchedules();

	return null;
    }

    protected void updateScheduleView()
    {
	// Get selected row indexes
	Object obj = null;
	// Sorting lets one forward index match the rows in order: for a selection {4,1} the array
	// becomes [1,4], and selectionIndex moves from 0 to 1 at row 1, then to 2 at row 4.
	int[] selectedRows = table.getSelectedDataModelRows();
	Arrays.sort(selectedRows);
	int selectionIndex = 0;
	boolean selected = false;

	// Clear the current schedule view
	scheduleViewPanel.removeCustomDates();

	VTableEnhancedModel model = (VTableEnhancedModel) table.getDataModel();

	int count = model.getRowCount();
	for (int i = 0; i < count; i++)
	{
	    selected = false;

	    if (selectionIndex < selectedRows.length
		    && i == selectedRows[selectionIndex])
	    {
		selected = true;
		selectionIndex++;
	    }
	    obj = model.getRowObject(i);
	    // Rows that are not ScheduleNode, or that have no ScheduleInfo, add no range but still use
	    // up their selection match.
	    if (obj instanceof ScheduleNode)
	    {
		ScheduleNode sNode = (ScheduleNode) obj;
		ScheduleInfo schedInfo = sNode.getScheduleInfo();
		if (schedInfo != null)
		{
		    //Add this node to the calendar
		    scheduleViewPanel
			    .addCustomDateRange(
				    schedInfo.getStartTime(),
				    schedInfo.getEndTime(),
				    sNode.getScheduleInfo()
					    .getScheduleType() - 5, selected);
		}
	    }
	}
    }
}
