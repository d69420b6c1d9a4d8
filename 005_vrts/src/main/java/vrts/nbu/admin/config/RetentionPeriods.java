/*
 * Shows and edits the retention period of each retention level for the first host the property
 * manager returns. RLData reads each level from the "<host>.CLI_RL_RL<n>" properties and keeps a
 * working copy beside the original, so a row whose value or unit differs gets an asterisk.
 * Selecting a row in the level table loads the schedule list, the spinner and the units combo.
 * Spinner edits go through updateRetentionValue and combo edits through itemStateChanged; both
 * write to RLData and redraw the row. The flags dontListen and itemStateChanging keep programmatic
 * updates from re-entering those handlers. updateChangedProperties writes every level back, and
 * the Impact Report button sends the pending levels to the server and shows the report it returns
 * in a modal dialog.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * UI for the Retention Periods sub node in Host Properties
 */
public class RetentionPeriods extends ConfigObject implements ActionListener,
    ItemListener, NBUConstants, HPConstants,LocalizedConstants
{
    /**
     * Constructor
     */
    RetentionPeriods(HPD hpd)
    {
        super(hpd);
    }


    /**
     * Returns the node id for the sub nodes of properties
     * @return int the node id of this panel
     */
    protected int getNodeID()
    {
	return 3;
    }

    /**
     * @return displayName Display Name of the Panel
     */
    String getDisplayName()
    {
	return title;
    }

    /**
     * @return Image Icon for this panel
     */
    ImageIcon getImageIcon()
    {
	ImageIcon ii = new ImageIcon(URL_GF_RetentionPeriods);
	return ii;
    }

    /**
     * Get the customized panel for the sub node panel
     * @return display component for the panel
     */
    protected JPanel getMyDisplayComponent()
    {
        // We must declare and create the components first
	clValue = new CommonLabel(LB_Value);

	clUnits = new CommonLabel(LBc_Units);
	clTitle  = new CommonLabel(LB_Schedules_using_this_RL);

	// Create the units combo box and fill it
	lcUnits = new LightComboBox();

	// Item order matters: getMaxPeriodForUOM reads combo indices 0 to 4 as hours, days, weeks,
	// months and years. Infinite and Expire immediately, at indices 5 and 6, fall to its default
	// of -1.
	lcUnits.addItem(LB_Hours);
	lcUnits.addItem(LB_CDays);
	lcUnits.addItem(LB_Weeks);
	lcUnits.addItem(LB_Months);
	lcUnits.addItem(LB_Years);
	lcUnits.addItem(LB_Infinite);
	lcUnits.addItem(LB_ExpireImmd);
	// The listener is registered once here, so later calls to setSelectedItem reach
	// itemStateChanged. For that reason refreshPanelFor raises itemStateChanging while it rebuilds
	// the table.
	lcUnits.addItemListener(this);
	// The upper bound comes from the unit selected when the spinner is created; for the first
	// item, hours, that bound is 262800.
	tsValue = new TriStateSpinner(1, 1, getMaxPeriodForUOM(lcUnits.getSelectedIndex()), 1);
	clValue.setLabelFor(tsValue);
	// The tri-state behaviour lets the spinner be blank, which is how levels set to Infinite or
	// Expire immediately are shown.
	tsValue.setTriStateBehaviour(true);
	tsValue.addChangeListener(new ChangeListener(){
		public void stateChanged(ChangeEvent ce)
		{
		    // The spinner is set in code while a level is loaded; dontListen is raised around
		    // those calls so that loading a level does not write into RLData and mark it changed.
		    if (!dontListen)
		    {
			updateRetentionValue();
		    }
		}
	    });

	retLevelModel = new RetLevelTableModel();
	retLevelTablePane = new JVTablePane(retLevelModel);
	retLevelTable = retLevelTablePane.getTable();
	retLevelTable.autoAdjustColumnsToViewportSize();
	retLevelTable.setMultipleSelectionAllowed(false);
	// Custom renderer for the retention period column
	dataRenderer = new RetPeriodCellRenderer();
	// Column 1 holds RetPeriodCell objects (a number and a unit label), so it needs its own
	// renderer.
	retLevelTable.setColumnCellRenderer(1,dataRenderer);

	schListModel = new SchListTableModel();
	schListTablePane = new JVTablePane(schListModel);
	schListTable = schListTablePane.getTable();
	schListTable.autoAdjustColumnsToViewportSize();
	schListTable.setMultipleSelectionAllowed(false);

	// Add a listener for the RetLevelTable
	ListSelectionModel rowSM = retLevelTable.getSelectionModel();
	// Row selection drives the lower half of the panel: the schedule list, the enabled state of
	// the editors and their values.
	rowSM.addListSelectionListener(new MyListSelectionListener());

	cbImpactReport = new CommonImageButton(LB_ImpactReport);
	cbImpactReport.addActionListener(this);
	cbImpactReport.setDefaultCapable(false);

	Insets inset = new Insets(1,1,1,1);
	Insets labelIS = new Insets(5,1,0,1);
	JPanel jp = new JPanel(new GridBagLayout());

	jp.setBorder(new EmptyBorder(5, 5, 5, 5));
	// Row 1 holds the labels and row 2 the editors. Rows 3 to 5 hold the two tables and their
	// caption, spanning four columns, and row 6 holds the report button at the right.
	GUIHelper.addTo(jp, clValue, 0, 1, 1, 1,
		    0, 0, GridBagConstraints.WEST, 0, labelIS, 0, 0);
	GUIHelper.addTo(jp, clUnits, 1, 1, 1, 1,
		    0, 0, GridBagConstraints.WEST, 0, labelIS, 0, 0);
	GUIHelper.addTo(jp, tsValue, 0, 2, 1, 1,
		    0, 0, GridBagConstraints.WEST, 3, inset , 0, 0);
	GUIHelper.addTo(jp, lcUnits, 1, 2, 1, 1,
		    0, 0, GridBagConstraints.WEST, 2, inset , 100, 0);
	GUIHelper.addTo(jp, retLevelTablePane, 0, 3, 4, 1,
		    1, 1, GridBagConstraints.WEST, 1, new Insets(4,1,1,1), 0, 0);
	GUIHelper.addTo(jp, clTitle, 0, 4, 4, 1,
		    0, 0, GridBagConstraints.WEST, 1, labelIS, 0, 0);
	GUIHelper.addTo(jp, schListTablePane, 0, 5, 4, 1,
		    1, 1, GridBagConstraints.WEST, 1, inset, 0, 0);

	GUIHelper.addTo(jp, cbImpactReport, 3, 6, 1, 1,
		    0, 0, GridBagConstraints.EAST, 0, inset, 0, 0);
	// Explicitly add a focus enabled border to the retLevelTabel
	FocusedLineBorder focusBorder = new FocusedLineBorder(jp.getBackground(),
				retLevelTable, retLevelTablePane);
	// The focus border wraps the pane's existing border so that both are drawn.
	retLevelTablePane.setBorder(new CompoundBorder(focusBorder, retLevelTablePane.getBorder()));
	focusBorder = new FocusedLineBorder(jp.getBackground(),
				schListTable, schListTablePane);
	schListTablePane.setBorder(new CompoundBorder(focusBorder, schListTablePane.getBorder()));
	return (jp);
    }

    /**
     * Refresh data in the panel
     * @param refreshAll (true) refresh all data (false) no refresh required
     */
    protected void refreshPanel(boolean refreshAll)
    {
	// With refreshAll false this method does nothing; partial refreshes go through refreshPanelFor
	// directly.
	if (refreshAll)
	{
	    // Only the first host name is used, and both display and saving are tied to it through
	    // m_hostName.
	    m_hostName = pm.getFirstHostName();
	    refreshPanelFor(m_hostName, refreshAll);
	    if (retLevelModel.getRowCount() > 0)
	    {
		// Selecting row 0 fires MyListSelectionListener, which fills the schedule table and loads
		// the editors for level 0.
		retLevelTable.setRowSelectionInterval(0,0);
	    }
	}
    }

    private void refreshPanelFor(String hName, boolean refreshAll)
    {
	if (refreshAll)
	{
	    // itemStateChanging stays raised until the tables are rebuilt, so selection and combo
	    // events fired during the rebuild are ignored by itemStateChanged.
	    itemStateChanging = true;
	    // A fresh RLData is read from the property manager, so in-memory edits not yet written by
	    // savePanelFor are replaced.
	    rlData = new RLData(hName.trim());

	    // Populate the retLevel Table
	    int supportedLevels = rlData.getSupportedLevels();
	    retLevelModel.reset();
	    RetTableData dataObj ;
	    RetPeriodCell tmpCell;
	    String tmpStr;
	    for (int idx=0;idx<supportedLevels;idx++)
	    {
		dataObj = new RetTableData();
		dataObj.setRetLevel(idx);
		tmpStr = rlData.getUOM(idx).trim();
		tmpCell = new RetPeriodCell();
		// Infinite and Expire immediately rows carry 0 as their number, because their stored
		// values ("-1" or "0") are not meant to be shown as a count.
		if (  tmpStr.equals(LB_Infinite)
		   || tmpStr.equals(LB_ExpireImmd))
		{
		    tmpCell.setValue(0, tmpStr);
		}
		else
		{
		    // Integer.parseInt throws NumberFormatException on a non-numeric stored value; that
		    // exception is not caught here.
		    tmpCell.setValue(Integer.parseInt(rlData.getValue(idx)), tmpStr);
		}
		dataObj.setRetPeriod(tmpCell);
		dataObj.setRetCount(rlData.getClassListCount(idx));
		// An asterisk marks a level whose current value or unit differs from the original read
		// from the property manager.
		dataObj.setChangesPending(rlData.hasRPChanged(idx)?SS_Asterix:"");
		retLevelModel.addRow(dataObj);
	    }
	    retLevelModel.fireTableDataChanged();

	    // Clear the screen
	    schListModel.reset();
	    if (schListModel.getRowCount() > 0)
	    {
		schListTable.setRowSelectionInterval(0,0);
	    }
	    itemStateChanging = false;
	}
	else if (lastFocus == retLevelTablePane)
	{
	    int[] row = retLevelTable.getSelectedDataModelRows();
	    int idx = 0;
	    if (   row != null
	        && retLevelTable.getSelectedRowCount() > 0)
	    {
		// Get the retention Level
		int rl = 0;
		try
		{
		    // Column 0 holds the level as an Integer. Any failure reading it is printed and the
		    // refresh is abandoned.
		    rl = ((Integer)retLevelModel.getValueAt(row[idx], 0)).intValue();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		    return;
		}
		RetPeriodCell tmpCell;
		// Update the retention Period
		tmpCell = new RetPeriodCell();
		String tmpStr = rlData.getUOM(rl).trim();
		if (  tmpStr.equals(LB_Infinite)
		   || tmpStr.equals(LB_ExpireImmd))
		{
		    tmpCell.setValue(0,tmpStr);
		}
		else
		{
		    tmpCell.setValue(Integer.parseInt(rlData.getValue(rl)), tmpStr);
		}
		// Rows are added in level order by the full refresh, so the level is used here as the
		// model row index.
		retLevelModel.setValueAt(tmpCell, rl, 1);
		// Update the retention Count
		retLevelModel.setValueAt(rlData.getClassListCount(rl)+"", rl, 2);
		// Update the pending changes
		retLevelModel.setValueAt(rlData.hasRPChanged(rl)?SS_Asterix:"", rl, 3);

		// The spinner is set under dontListen so that reloading the value does not write it back
		// as an edit; the spinner is left alone for Infinite and Expire immediately.
		dontListen = true;
		String str = rlData.getUOM(rl).trim();
		if (  !str.equals(LB_Infinite)
		   && !str.equals(LB_ExpireImmd))
		{
		    tsValue.setCurrentValue(Integer.parseInt(rlData.getValue(rl)));
		}
		dontListen = false;
		// The unit is selected after dontListen is cleared. itemStateChanged can therefore respond
		// to it and apply the bounds for that unit.
		lcUnits.setSelectedItem(str);
		retLevelTable.setRowSelectionInterval(row[idx], row[idx]);
	    }
	    // fireTableDataChanged clears a JTable's selection, so the selected rows are captured by
	    // object first and restored afterwards.
	    HashMap map = retLevelTable.getSelectedRowObjectHash();
	    retLevelModel.fireTableDataChanged();
	    if (map != null)
	    {
		retLevelTable.setSelectedRowsFromHash(map);
	    }
	}
    }

    /**
     * Serialize the data in the UI to data store for the panel.
     */
    private void savePanelFor(final String hName)
    {
	// The key prefix is the trimmed host name plus a dot; for host "srv1", level 0 is written as
	// "srv1.CLI_RL_RL0".
	String hNameDot = hName.trim()+".";

	for (int idx=0; idx < rlData.getSupportedLevels(); idx++)
	{
	    String str = rlData.toString(idx);
	    // Every supported level is written, whether or not it changed, in the tab-separated form
	    // built by RLData.toString.
	    pm.setProperty(hNameDot+"CLI_RL_RL"+idx,str);
	}

	// The retention level list refresh is deferred with invokeLater, so it runs after the current
	// event has finished.
	SwingUtilities.invokeLater(new Runnable () 
	    {
		public void run() 
		{
		    RetentionLevelList.
			scheduleRefreshRetentionLevelList(HPDManager.getUIArgumentSupplier().getSubject(),hName);
		}
	    });
    }

    /**
     * Update changed properties to property manager for saving it at a
     * later time
     * @return null
     */
    String updateChangedProperties()
    {
	// Each call writes all levels for m_hostName, the host loaded by the last full refresh.
	savePanelFor(m_hostName);
	return null;
    }

    /**
     * ItemListener for capturing changes in the
     * combobox.
     */
    public void itemStateChanged(ItemEvent ie)
    {
	// when we change a value programatically, we
	// are sure we want not to activate
	// as a result of the programatic change.
	if (itemStateChanging)
	{
	    return;
	}
	// Only the first selected row is used; the level table allows a single selection.
	int[] row = retLevelTable.getSelectedDataModelRows();
	int idx = 0;
	if (   row != null
	    && retLevelTable.getSelectedRowCount() > 0)
	{
	    // Get the retention Level
	    int rl = 0;
	    try
	    {
		rl = ((Integer)retLevelModel.getValueAt(row[idx], 0)).intValue();
	    }
	    catch(Exception e)
	    {
		e.printStackTrace();
		return;
	    }

	    // Switching to a finite unit reloads the stored value and clamps it to the new unit's
	    // maximum. For example, 400 switched to years (maximum 30) becomes 30 in both the spinner
	    // and RLData.
	    String str = ((String)lcUnits.getSelectedItem()).trim();
	    if (  !str.equals(LB_Infinite)
	       && !str.equals(LB_ExpireImmd))
	    {
		// Fix the maximum Value based on the UOM
		int maxVal = getMaxPeriodForUOM(lcUnits.getSelectedIndex());
		// Okay. Now fix the current value such that it is within the bounds
		tsValue.setCurrentValue(Integer.parseInt(rlData.getValue(rl)));
		if (tsValue.getCurrentValue() > maxVal)
		{
		    tsValue.setCurrentValue(maxVal);
		    rlData.setValue(rl, maxVal+"");
		}
		tsValue.setMaximumValue(maxVal);
	    }

	    // Change the retlevel data
	    String tmpStr = ((String)lcUnits.getSelectedItem()).trim();
	    // RLData keeps the unit as its display label; toString turns it back into a numeric code
	    // when the level is written.
	    rlData.setUOM(rl, tmpStr);
	    RetPeriodCell  tmpCell = new RetPeriodCell(0, tmpStr);
	    dontListen = true;
	    // Infinite stores the value "-1" and Expire immediately stores "0"; the RLData constructor
	    // reads the value "0" back as Expire immediately.
	    if (tmpStr.equals(LB_Infinite))
	    {
		retLevelModel.setValueAt(tmpCell, row[idx], 1);
		dontListen = true;
		tsValue.setBlank();
		dontListen = false;
		rlData.setValue(rl, "-1");
		tsValue.setEnabled(false);
		clValue.setEnabled(false);
	    }
	    else if (tmpStr.equals(LB_ExpireImmd))
	    {
		retLevelModel.setValueAt(tmpCell, row[idx], 1);
		dontListen = true;
		tsValue.setBlank();
		dontListen = false;
		rlData.setValue(rl, "0");
		tsValue.setEnabled(false);
		clValue.setEnabled(false);
	    }
	    else
	    {
		// A blank spinner, left over from Infinite or Expire immediately, restarts at 1 when a
		// finite unit is chosen.
		if (tsValue.isBlank())
		{
		    dontListen = true;
		    tsValue.setCurrentValue(1);
		    dontListen = false;
		    rlData.setValue(rl, "1");
		}
	        int value = Integer.parseInt(rlData.getValue(rl));
		// A value below the spinner minimum, such as a leftover -1 or 0, is raised to that minimum
		// in the spinner, in RLData and in the table cell.
		if (value < tsValue.getMinimumValue())
		{
		    value = tsValue.getMinimumValue();
		    tsValue.setCurrentValue(tsValue.getMinimumValue());
		    rlData.setValue(rl, tsValue.getMinimumValue()+"");
		}
		tmpCell.setValue(value, tmpStr);
		retLevelModel.setValueAt(tmpCell, row[idx], 1);
		tsValue.setEnabled(true);
		clValue.setEnabled(true);
	    }
	    dontListen = false;
	    // The asterisk is recomputed, so switching back to the original unit and value clears it.
	    retLevelModel.setValueAt(rlData.hasRPChanged(rl)?SS_Asterix:"", row[idx], 3);
	    HashMap map = retLevelTable.getSelectedRowObjectHash();
	    retLevelModel.fireTableDataChanged();
	    if (map != null)
	    {
		// Restoring the selection can fire item events again; itemStateChanging stops this handler
		// from running nested.
		itemStateChanging = true;
	        retLevelTable.setSelectedRowsFromHash(map);
		itemStateChanging = false;
	    }
	}
    }

    //-------------------------------------------------------------------------
    // Constants for UOM in RLData
    //-------------------------------------------------------------------------
    public static final String HPCONST_HOURS         = "7";
    /**
     * These codes are stored in the third tab-separated field of each CLI_RL_RL entry, and RLData
     * maps them to and from the combo labels. Expire immediately has no unit code of its own: it
     * is written with the days code and value 0, and it is recognized on reading by a value equal
     * to HPCONST_EXPIRE_IMMD.
     */
    public static final String HPCONST_DAYS          = "1";
    public static final String HPCONST_WEEKS         = "2";
    public static final String HPCONST_MONTHS        = "3";
    public static final String HPCONST_YEARS         = "4";
    /**
     * Any unit code that is not recognized on reading is shown as Infinite, and any label that is
     * not matched on writing is given this code.
     */
    public static final String HPCONST_INFINITY      = "-1";
    public static final String HPCONST_EXPIRE_IMMD   = "0";

    //-------------------------------------------------------------------------
    // Inner class Definitions
    //-------------------------------------------------------------------------

    class MyListSelectionListener implements ListSelectionListener
    {
	public void valueChanged(ListSelectionEvent evt)
	{
	    int idx = 0;
	    int[] row = retLevelTable.getSelectedDataModelRows();
	    if (   row != null
	        && retLevelTable.getSelectedRowCount() > 0)
	    {
		// Get the retention Level
		int rl = 0;
		try
		{
		    // Column 0 holds the level as an Integer. A failure to read it is printed, and the
		    // listener then does nothing more.
		    rl = ((Integer)retLevelModel.getValueAt(row[idx], 0)).intValue();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		    return;
		}

		// Clear the screen
		Vector v = rlData.getClassList(rl);
		schListModel.reset();
		if (   v != null
		    && v.size() > 0)
		{
		    for (int i=0;i<v.size();i++)
		    {
			StringTokenizer st = new StringTokenizer((String)v.elementAt(i), ":");
			SchedData listData = new SchedData();
			listData.setClassName(st.nextToken());
			listData.setSchedName(st.nextToken());

			schListModel.addRow(listData);
		    }
		}
		schListModel.fireTableDataChanged();
		if (schListModel.getRowCount() > 0)
		{
		    // The first schedule is selected and scrolled into view so that the list starts at its
		    // top for each level.
		    schListTable.setRowSelectionInterval(0,0);
		    // Scroll the row to visible
		    schListTable.scrollRowToVisible(0);
		}

		// Levels 9 and 25 cannot be edited
		if (   rl == 9
		    || rl == 25)
		{
		    // For these two levels, all four editor controls are disabled whatever their unit is.
		    lcUnits.setEnabled(false);
		    clUnits.setEnabled(false);
		    tsValue.setEnabled(false);
		    clValue.setEnabled(false);
		}
		else
		{
		    lcUnits.setEnabled(true);
		    clUnits.setEnabled(true);

		    // For the other levels, the enabled state of the spinner follows the unit shown in the
		    // row: only a finite unit leaves it editable.
		    RetPeriodCell obj = (RetPeriodCell)retLevelModel.getValueAt(row[idx],1);
		    if (obj.getUnitString().equals(LB_Infinite))
		    {
			tsValue.setEnabled(false);
			clValue.setEnabled(false);
		    }
		    else if (obj.getUnitString().equals(LB_ExpireImmd))
		    {
			tsValue.setEnabled(false);
			clValue.setEnabled(false);
		    }
		    else
		    {
			tsValue.setEnabled(true);
			clValue.setEnabled(true);
		    }
		}

		// Infinite and Expire immediately blank the spinner. A finite unit is selected first, so
		// that the spinner maximum for that unit is set before the stored value is loaded.
		String tmpStr = rlData.getUOM(rl);
		if (  tmpStr.equals(LB_Infinite)
		   || tmpStr.equals(LB_ExpireImmd))
		{
		    dontListen = true;
		    tsValue.setBlank();
		    dontListen = false;
		}
		else
		{
		    dontListen = true;
		    lcUnits.setSelectedItem(tmpStr);
		    tsValue.setMaximumValue(getMaxPeriodForUOM(lcUnits.getSelectedIndex()));
		    tsValue.setCurrentValue(Integer.parseInt(rlData.getValue(rl)));
		    dontListen = false;
		}
		// The unit is selected again outside the branch so that Infinite and Expire immediately
		// also show their labels.
		lcUnits.setSelectedItem(tmpStr);
	    }
	}
    }

    /**
     * Get the maximum period for the given unit
     * @param unit index of the unit in the units combo box
     */
    public int getMaxPeriodForUOM(int unit)
    {
	// The argument is the combo index, for example 2 (weeks) gives 1564. The value -1, meaning no
	// selection, gives 1, and index 5 or 6 (Infinite or Expire immediately) gives -1.
	int maxPeriod;
	switch(unit)
	{
	case -1:
	    maxPeriod = 1;
	    break;
	case 0:
	    maxPeriod = 262800;
	    break;
	case 1:
	    maxPeriod = 10950;
	    break;
	case 2:
	    maxPeriod = 1564;
	    break;
	case 3:
	    maxPeriod = 353;
	    break;
	case 4:
	    maxPeriod = 30;
	    break;
	default:
	    maxPeriod = -1;
	    break;
	}
	return maxPeriod;
    }

    //-------------------------------------------------------------------------
    // Button Related Actions
    //-------------------------------------------------------------------------

    /**
     * ActionListener for the Impact Report button
     * @param ae ActionEvent for the button
     */
    public void actionPerformed(ActionEvent ae)
    {
	// The base class handles its own actions first; only the impact report button is handled here.
	super.actionPerformed(ae);

	if (ae.getSource() == cbImpactReport)
	{
	    boolean dirty = false;
	    // A report is treated as needed when at least one level differs from its original.
	    for (int idx=0; idx < rlData.getSupportedLevels(); idx++)
	    {
		if (rlData.hasRPChanged(idx) == true)
		{
		    dirty = true;
		    break;
		}
	    }
	    // When nothing is pending, the user is asked whether to run anyway. Button index 0 is Yes,
	    // and any other choice or a closed dialog ends the action.
	    if (dirty == false)
	    {
		String [] buttonLabels = new String[2];
		buttonLabels[0] = BT_Yes;
		buttonLabels[1] = BT_No;
		AttentionDialog d =
		    new AttentionDialog(hpd,SS_NotNecessary,
				     SharedUtil.getImage(URL_GF_infobubble),
				     buttonLabels,
				     SS_Runanyway);
		d.setSize(new Dimension(450,80));
		d.setVisible(true);

		if (d.getSelectedButtonIndex() != 0)
		{
		    d.dispose();
		    return;
		}
	    }

            // The dialog is modal, so this call returns only after the report dialog is dismissed.
            new IRDialog(m_hostName);
	    return;
	}
    }

    /**
     * Inner class IRDialog
     * Provides a Dialog showing the impact report with an OK Button
     */
    class IRDialog extends CommonDialog implements ActionListener
    {

	/** Report text */
	JTextArea jtaReport;

	/** OK Buttons */
	CommonImageButton cbOK;

	/**
	 * running is true while the report thread works; OK and window closing are ignored until it is
	 * cleared.
	 */
	boolean running=false;

	/**
	 * Constructor for the Dialog
	 * Runs the impact report for the host and shows its result
	 * @param hName host the report is run for
	 */
	public IRDialog(String hName)
	{
	    // Make it modal
	    super(hpd,LocalizedConstants.SS_ImpactReport+hName,true);
	    setSize(500,500);
	    jtaReport = new JTextArea();
	    jtaReport.setFocusable(false);
	    jtaReport.setEditable(false);
	    jtaReport.setBackground(Color.white);

	    cbOK = new CommonImageButton(vrts.shared.LocalizedConstants.BT_OK);
	    cbOK.addActionListener(this);

	    // Make the button boxes default
	    setDefaultButton(cbOK);

	    setLayout(new GridBagLayout());

	    JPanel jpBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT,5,5));
	    jpBtn.add(cbOK);

	    JScrollPane jspReport = new JScrollPane(jtaReport);

	    Container p = getContentPane();
	    Insets inset = new Insets(2,2,2,2);
	    GUIHelper.addTo(p, jspReport, 0, 0, 1, 1,
		    1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);
	    GUIHelper.addTo(p, jpBtn, 0, 1, 1, 1,
		    0, 0, GridBagConstraints.EAST, 0, inset, 0, 0);

	    // This text shows until the report thread replaces it.
	    jtaReport.setText(SS_RunningImpactReport);

	    addWindowListener(new WindowAdapter()
		  {
		      public void windowClosing(WindowEvent we)
		      {
			  okClicked();
		      }
		  });

            // The thread is started before setVisible, because setVisible on a modal dialog blocks
            // until it closes; starting it afterwards would run the report only after the dialog
            // was gone.
            ReportRunner rr = new ReportRunner(hName);

            Thread t = new Thread(rr);
	    running = true;
            t.start();

	    setLocationRelativeTo(hpd);
	    setVisible(true);
	}
	public void okClicked()
	{
	    // A close request while the report is still running is dropped, so the dialog stays until
	    // the thread finishes.
	    if (running)
	    {
	        return;
	    }
	    setVisible(false);
	    dispose();
	}

	/**
	 * ActionListener for the buttons
	 * @param ae ActionEvent for the button
	 */
	public void actionPerformed(ActionEvent ae)
	{
	    if (ae.getSource() == cbOK)
	    {
		okClicked();
	    }
	}

        class ReportRunner implements Runnable
        {
            String hostName;
            public ReportRunner(String hName)
            {
                hostName = hName;
            }
            public void run()
            {
                jtaReport.setText(SS_PreparingToRunImpactReport);

		// The keys carry no host prefix, and the values use the same tab-separated form that
		// savePanelFor writes.
		Hashtable ht = new Hashtable(rlData.getSupportedLevels());
	        for (int i=0; i < rlData.getSupportedLevels(); i++)
	        {
	            ht.put("CLI_RL_RL"+i, rlData.toString(i));
	        }

		try {
		    // The pending levels are sent first, and the report is fetched only if that call
		    // succeeds. On failure, the error is shown and running is cleared so that OK closes
		    // the dialog.
		    hpd.getDataManager().setSingle(m_hostName, 1,
			    DataManager.RETENTION_LEVEL_TMP, ht);
		} catch (PortalException e) {
	                AttentionDialog dlg =
	                    new AttentionDialog(hpd, e.getMessage(),
	                        ERROR_ProblemSavingData);
            	        dlg.setVisible(true);
            	        dlg.dispose();
                        jtaReport.setText(ERROR_AnErrorOccurred);
            		jtaReport.append("\n"+e.getMessage());
			running = false;
			return;
		}

                jtaReport.setText(SS_RunningImpactReport);
                String impactText = "";
                try
                {
                   // An empty report text is shown as the no-problems message instead of a blank
                   // area.
                   impactText = getHostPropertiesDelegate().
                   fetchRetentionLevelDetailsImpactReport(hostName);
                   if (impactText.length() > 0 )
                   {
                        jtaReport.setText(impactText);
                        jtaReport.setCaretPosition(0);
                   }
                   else
                   {
                        jtaReport.setText(SS_NO_PROBLEMS);
                   }
                }
                catch(PortalException pe)
                {
                       jtaReport.setText(ERROR_AnErrorOccurred);
                       jtaReport.append("\n"+pe.getMessage());
                }
		// running is cleared on both the success and the error path, before the completion beep.
		running = false;

		// To notify the completion
                beep();
            }
        }
    }

    // Host properties delegate of the current server
    private HostPropertiesDelegate getHostPropertiesDelegate()
    {
       // The delegate is looked up each time, for the current subject and server name.
       ServerPortal serverPortal = PortalControl.
          getServerPortal(HPDManager.getUIArgumentSupplier().getSubject(),
                        HPDManager.getUIArgumentSupplier().getServerName());
       return serverPortal.getHostPropertiesDelegate();
    }


    public void beep()
    {
	try
	{
	    // Any exception from the beep is ignored, so a failure to sound never disturbs the report
	    // thread.
	    Toolkit.getDefaultToolkit().beep();
	}
	catch (Exception e)
	{
	}
    }

    /**
     * Focus gain needs no handling here
     */
    public void focusGained(FocusEvent fe)
    {
    }


    /**
     * Passes focus loss on to the base class
     */
    public void focusLost(FocusEvent fe)
    {
	super.focusLost(fe);
    }

    /**
     * Stores the spinner value for the selected retention level
     * and redisplays its row in the table
     */
    private void updateRetentionValue()
    {
	String strVal;
	if (tsValue.isBlank())
	{
	    // A blank spinner is ignored for Infinite and Expire immediately. For a finite unit it is
	    // reset to 1 and stored as "1".
	    strVal = (String)lcUnits.getSelectedItem();
	    if (   strVal.equals(LB_Infinite)
		|| strVal.equals(LB_ExpireImmd))
	    {
		return;
	    }
	    strVal = "1";
	    tsValue.setCurrentValue(1);
	}
	else
	{
	    strVal = tsValue.getCurrentValue() + "";
	}

	// With no selected level there is nothing to update, although a blank spinner may already have
	// been reset above.
	if (retLevelTable.getSelectedRowCount() == 0)
	{
	    return ;
	}
	int[] row = retLevelTable.getSelectedDataModelRows();
	int idx = 0;
	int rl = 0;
	try
	{
	    rl = ((Integer)retLevelModel.getValueAt(row[idx], 0)).intValue();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	    return;
	}
	RetPeriodCell  tmpCell = new RetPeriodCell
	    (
	     Integer.parseInt(strVal),
	     (String)lcUnits.getSelectedItem()
	     );

	// The table gets a display cell built from the spinner value and the selected unit label,
	// while RLData gets the value as a string.
	retLevelModel.setValueAt(tmpCell, row[idx], 1);
	rlData.setValue(rl, strVal);
	retLevelModel.setValueAt(rlData.hasRPChanged(rl)?SS_Asterix:"", row[idx], 3);

	// The selection is captured and restored around fireTableDataChanged, as in refreshPanelFor.
	HashMap map = retLevelTable.getSelectedRowObjectHash();
	retLevelModel.fireTableDataChanged();
	if (map != null)
	{
	    retLevelTable.setSelectedRowsFromHash(map);
	}
    }

    //-------------------------------------------------------------------------
    // Private Inner Classes
    //-------------------------------------------------------------------------

    class RLData
    {
	/**
	 * The number of levels comes from CLI_RL_MAX_SUPPORTED. If that property is missing or not
	 * numeric, parseInt throws NumberFormatException and no RLData is built.
	 */
	public RLData(String hName)
	{
	    hostName = hName;
	    String hNameDot = hName + ".";
	    String suplevels = pm.getProperty(hNameDot.trim()+"CLI_RL_MAX_SUPPORTED");
	    supportedLevels = Integer.parseInt(suplevels);
	    data = new String[supportedLevels][3];
	    orgData = new String[supportedLevels][3];
	    clsList = new Vector[supportedLevels];

	    for (int idx=0; idx < supportedLevels; idx++)
	    {
		// Fallback order: the host property, then the default property, then "<idx>\t-1\t-1",
		// which reads as Infinite.
		String entry = pm.getProperty(hNameDot+"CLI_RL_RL"+idx);
		if (   entry == null
		    || entry.length() == 0)
		{
		    entry = HPDManager.getDefaultProperty("CLI_RL_RL"+idx);
		    if (   entry == null
			|| entry.length() == 0)
		    {
			entry = idx + "\t" + "-1" + "\t" + "-1";
		    }
		}

		// Entries have the form "level\tvalue\tunit" followed by optional "\tclass:schedule"
		// fields. The leading level token is skipped, and the loop index is used as the level
		// instead.
		StringTokenizer st = new StringTokenizer(entry, "\t");
		String tmpStr;
		st.nextToken();
		data[idx][posLevel] = idx + "";
		data[idx][posValue] = st.nextToken();
		tmpStr = st.nextToken();
		if (tmpStr.equals(HPCONST_HOURS))
		{
		    tmpStr = LB_Hours;
		}
		else if (tmpStr.equals(HPCONST_DAYS))
		{
		    tmpStr = LB_CDays;
		}
		else if (tmpStr.equals(HPCONST_WEEKS))
		{
		    tmpStr = LB_Weeks;
		}
		else if (tmpStr.equals(HPCONST_MONTHS))
		{
		    tmpStr = LB_Months;
		}
		else if (tmpStr.equals(HPCONST_YEARS))
		{
		    tmpStr = LB_Years;
		}
		else
		{
		    tmpStr = LB_Infinite;
		}

		// A value equal to "0" overrides the unit code; for example "5\t0\t1" is read as Expire
		// immediately, not as zero days.
		if (data[idx][posValue].equals(HPCONST_EXPIRE_IMMD))
		{
		    tmpStr = LB_ExpireImmd;
		}

		data[idx][posUOM] = tmpStr;
		if (st.hasMoreTokens())
		{
		    Vector v = new Vector();
		    while (st.hasMoreTokens())
		    {
			v.add(st.nextToken());
		    }
		}

		// Get the original data
		entry = pm.getOriginalProperty(hNameDot+"CLI_RL_RL"+idx);
		if (   entry == null
		    || entry.length() == 0)
		{
		    entry = HPDManager.getDefaultProperty("CLI_RL_RL"+idx);
		    if (   entry == null
			|| entry.length() == 0)
		    {
			entry = idx + "\t" + "-1" + "\t" + "-1";
		    }
		}

		st = new StringTokenizer(entry, "\t");
		st.nextToken();
		orgData[idx][posLevel] = idx + "";
		orgData[idx][posValue] = st.nextToken();
		tmpStr = st.nextToken();
		if (tmpStr.equals(HPCONST_HOURS))
		{
		    tmpStr = LB_Hours;
		}
		else if (tmpStr.equals(HPCONST_DAYS))
		{
		    tmpStr = LB_CDays;
		}
		else if (tmpStr.equals(HPCONST_WEEKS))
		{
		    tmpStr = LB_Weeks;
		}
		else if (tmpStr.equals(HPCONST_MONTHS))
		{
		    tmpStr = LB_Months;
		}
		else if (tmpStr.equals(HPCONST_YEARS))
		{
		    tmpStr = LB_Years;
		}
		else
		{
		    tmpStr = LB_Infinite;
		}

		if (orgData[idx][posValue].equals(HPCONST_EXPIRE_IMMD))
		{
		    tmpStr = LB_ExpireImmd;
		}

		orgData[idx][posUOM] = tmpStr;

		if (st.hasMoreTokens())
		{
		    Vector v = new Vector();
		    while (st.hasMoreTokens())
		    {
			v.add(st.nextToken());
		    }
		    clsList[idx] = v;
		}
	    }
	}
	public int getSupportedLevels()
	{
	    return supportedLevels;
	}
	public String getHostName()
	{
	    return hostName;
	}
	public String getValue(int level)
	{
	    return data[level][posValue];
	}
	public String getUOM(int level)
	{
	    return data[level][posUOM];
	}

	/**
	 * getClassList Gives a vector of strings with each string
	 * being a concatenation of Class Name with corresponding schedule
	 * Name seperated by : <ClassName>:<ScheduleName>
	 */
	public Vector getClassList(int level)
	{
	    return clsList[level];
	}

	/**
	 * A level with no class list entries counts as 0 rather than failing on null.
	 */
	public int getClassListCount(int level)
	{
	    if (clsList[level] != null)
	    {
		return clsList[level].size();
	    }
	    return 0;
	}
	public String getOrgValue(int level)
	{
	    return orgData[level][posValue];
	}
	public String getOrgUOM(int level)
	{
	    return orgData[level][posUOM];
	}
	public boolean hasRPChanged(int level)
	{
	    // Values and unit labels are compared as strings, so "07" and "7" count as a change.
	    if (  !data[level][posValue].equals(orgData[level][posValue])
	       || !data[level][posUOM].equals(orgData[level][posUOM]))
	    {
		return true;
	    }
	    return false;
	}
	public void setValue(int level, String s)
	{
	    data[level][posValue] = s;
	}
	public void setUOM(int level, String s)
	{
	    data[level][posUOM] = s;
	}
	public void setClassList(int level, Vector v)
	{
	    clsList[level] = v;
	}
	/**
	 * For example, level "3" with value "2", unit Weeks and list ["p1:full"] gives
	 * "3\t2\t2\tp1:full\t". A trailing tab is always appended.
	 */
	public String toString(int level)
	{
	    StringBuffer sb = new StringBuffer();
	    String strVal;
	    strVal = data[level][posUOM];
	    if (strVal.equals(LB_Hours))
	    {
		strVal = HPCONST_HOURS;
	    }
	    else if (strVal.equals(LB_CDays))
	    {
		strVal = HPCONST_DAYS;
	    }
	    else if (strVal.equals(LB_Weeks))
	    {
		strVal = HPCONST_WEEKS;
	    }
	    else if (strVal.equals(LB_Months))
	    {
		strVal = HPCONST_MONTHS;
	    }
	    else if (strVal.equals(LB_Years))
	    {
		strVal = HPCONST_YEARS;
	    }
	    else if (strVal.equals(LB_ExpireImmd))
	    {
		// Expire immediately is written as the days code; its stored value "0" makes it read back
		// as Expire immediately.
		strVal = HPCONST_DAYS;
	    }
	    else
	    {
		strVal = HPCONST_INFINITY;
	    }

	    sb.append(data[level][posLevel])
		.append("\t")
		.append(data[level][posValue])
		.append("\t")
		.append(strVal);

	    if (clsList[level] != null)
	    {
		for (int idx=0;idx<clsList[level].size();idx++)
		{
		    sb.append("\t")
			.append((String)clsList[level].elementAt(idx));
		}
	    }
	    sb.append("\t");
	    return sb.toString();
	}
	public String toOriginalString(int level)
	{
	    StringBuffer sb = new StringBuffer();
	    String strVal;
	    // This builds the same format as toString, from orgData instead of data.
	    strVal = orgData[level][posUOM];
	    if (strVal.equals(LB_Hours))
	    {
		strVal = HPCONST_HOURS;
	    }
	    else if (strVal.equals(LB_CDays))
	    {
		strVal = HPCONST_DAYS;
	    }
	    else if (strVal.equals(LB_Weeks))
	    {
		strVal = HPCONST_WEEKS;
	    }
	    else if (strVal.equals(LB_Months))
	    {
		strVal = HPCONST_MONTHS;
	    }
	    else if (strVal.equals(LB_Years))
	    {
		strVal = HPCONST_YEARS;
	    }
	    else if (strVal.equals(LB_ExpireImmd))
	    {
		strVal = HPCONST_DAYS;
	    }
	    else
	    {
		strVal = HPCONST_INFINITY;
	    }

	    sb.append(orgData[level][posLevel])
		.append("\t")
		.append(orgData[level][posValue])
		.append("\t")
		.append(strVal);
	    if (clsList[level] != null)
	    {
		for (int idx=0;idx<clsList[level].size();idx++)
		{
		    sb.append("\t")
			.append((String)clsList[level].elementAt(idx));
		}
	    }
	    sb.append("\t");
	    return sb.toString();
	}


	private String hostName;
	private int supportedLevels;
	// level, value, UOM per retention level
	private String[][] data;
	/**
	 * orgData keeps the level, value and unit label as first read; hasRPChanged compares data
	 * against it.
	 */
	private String[][] orgData;
	/**
	 * clsList holds one entry per level and stays null for a level whose entry has no
	 * class:schedule fields.
	 */
	private Vector[] clsList;

	// position in data arrays
	private static final int posLevel = 0;
	private static final int posValue = 1;
	private static final int posUOM = 2;
    }

    //------------------------------------------------------------------------------
    // Panel specific Constants
    //------------------------------------------------------------------------------
    private final String[] schListCols = { CH_ClassName, CH_SchedName };

    String title = SS_Retention_Periods;
    JPanel displayComponent;
    CommonLabel clValue, clUnits, clTitle;
    TriStateSpinner tsValue;
    LightComboBox lcUnits;
    RetLevelTableModel retLevelModel;
    SchListTableModel schListModel;
    JVTablePane retLevelTablePane, schListTablePane;
    JVTable retLevelTable, schListTable;
    CommonImageButton cbImpactReport;
    private RLData rlData;
    private RetPeriodCellRenderer dataRenderer;
    private static final long lMaxSeconds = 946080000L;
    /**
     * dontListen stops the spinner listener from writing into RLData while the spinner is set in
     * code.
     */
    private boolean dontListen = false;
    /**
     * itemStateChanging stops itemStateChanged from acting while tables are rebuilt or the
     * selection is restored.
     */
    private boolean itemStateChanging = false;
    /**
     * m_hostName is the host whose levels are shown, saved and reported on; it is set by each full
     * refreshPanel.
     */
    private String m_hostName ;
}
