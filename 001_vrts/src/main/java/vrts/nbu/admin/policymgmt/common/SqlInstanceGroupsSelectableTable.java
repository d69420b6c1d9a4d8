/*
 * Shows SQL instance groups as rows of a checkbox table whose header box reflects the combined
 * state of the rows. Callers hand in the groups already chosen with setSelectedObjects, then call
 * initTable, which fetches the groups asynchronously from the server's SQL delegate and marks rows
 * whose group name is in that map as selected. Once isTableLoaded reports true, getSelectedObjects
 * returns checked rows that were not already chosen, and getDeletedObjects returns previously
 * chosen groups whose rows are now unchecked. The selectedInstGroups map, keyed by group name, is
 * the baseline that both compare against.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumn;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;

public class SqlInstanceGroupsSelectableTable extends RowsHeaderSelectableTable {

	private static final int LOG_HIGH = 16;

	private static final ImageIcon imgGrpIcon = new ImageIcon(
			vrts.nbu.LocalizedConstants.URL_Apps_Sql_Igrp_Node);

	private boolean isTableLoaded = false;
	private BackupPoliciesView activeView_;
	/**
	 * Groups chosen before the table opened, keyed by group name; a later entry with the same name
	 * replaces an earlier one in setSelectedObjects.
	 */
	private HashMap<String, SqlInstgrpInfo> selectedInstGroups = new HashMap<String, SqlInstgrpInfo>();

	private CommonBaseDialog parentDialog = null;
	private SqlAppDelegate m_sqlAppDelegate;

	public SqlInstanceGroupsSelectableTable(BackupPoliciesView aView,
			CommonBaseDialog dialog) {
		super(LocalizedConstants.CH_Instance_Group,
				new SqlInstanceGroupSelectableTableModel());

		this.activeView_ = aView;
		this.parentDialog = dialog;
	}

	public boolean isTableLoaded() {
		return isTableLoaded;
	}

	/**
	 * Resets the loaded flag and the header before the asynchronous load; the wait cursor set here
	 * is cleared only inside the load callback.
	 */
	public void initTable() {

		parentDialog.setWaitCursor(true);
		setTableLoaded(false);

		// selection states: 0 = unselected, 1 = partially selected, 2 = selected
		SqlInstanceGroupSelectableTableObject headObj = createGroupTableObject(
				createDummyGroupInfoObject(0), 0);

		// The header gets a placeholder info object named after the column title and starts
		// unselected; propogateChanges recomputes its state once rows exist.
		setHeaderSelectableObj(headObj);

		setTableModel();
		loadData(true);
	}

	private void loadData(boolean refresh) {

		// The delegate call returns at once and the callback fills the rows later, so
		// isTableLoaded stays false until it has run, and selectedInstGroups must already be set
		// by then.
		m_sqlAppDelegate = PortalControl.getServerPortal(
				activeView_.getUIArgumentSupplier()).getSqlAppDelegate();
		m_sqlAppDelegate.getSqlInstgrps(new ISqlAppCB() {
			public void operationComplete(SqlAppCB cb) {

				if (Debug.doDebug(LOG_HIGH)) {
					Debug.println(-1,
							"SqlInstanceGroupsSelectableTable.loadData - "
									+ cb);
				}

				parentDialog.setWaitCursor(false);

				// On a server error the table keeps its previous data and isTableLoaded stays
				// false, though the wait cursor has already been reset.
				if (cb.getPortalException() != null) {
					return;
				}

				SqlInstgrpInfo[] allgroups = cb.getInstgrpsInfo();
				SqlInstanceGroupSelectableTableObject[] instGrpTableObjs = new SqlInstanceGroupSelectableTableObject[allgroups.length];

				for (int i = 0; i < allgroups.length; i++) {

					// A row starts selected (2) when its group name matches a key in
					// selectedInstGroups, otherwise unselected (0); no row starts partially
					// selected.
					SqlInstgrpInfo selectedGrp = selectedInstGroups
							.get(allgroups[i].getGroupName());
					instGrpTableObjs[i] = createGroupTableObject(allgroups[i],
							selectedGrp == null ? 0 : 2);
				}

				getTableModel().setData(instGrpTableObjs);

				// propogateChanges scans all rows rather than the one passed in, so the last row
				// only serves to trigger the header update; with no rows the header keeps its
				// initial unselected state.
				if (instGrpTableObjs.length > 0) {
					propogateChanges(instGrpTableObjs[instGrpTableObjs.length - 1]);
				}

				setTableLoaded(true);
			}
		});

	}

	private SqlInstgrpInfo createDummyGroupInfoObject(int i) {
		SqlInstgrpInfo tInfo = new SqlInstgrpInfo();
		tInfo.setGroupName(LocalizedConstants.CH_Instance_Group);
		return tInfo;
	}

	/**
	 * Recomputes the header checkbox from every row rather than from sto, then redraws the images.
	 */
	protected void propogateChanges(SelectableTableObject sto) {

		int cumulativeState = getCumulativeState();
		TableColumn tc = getSelectableTableColumn(getTable());
		SelectableTableObject obj = (SelectableTableObject) tc
				.getHeaderValue();
		obj.setSelectionState(cumulativeState);

		updateImages();

	}

	/**
	 * Returns 2 when every row is selected, 0 when no row is selected or partial, and 1 otherwise.
	 * Example: with row states 2 then 0, both flags are false after the second row, the loop
	 * stops, and the result is 1. An empty table leaves both flags true and returns 2.
	 */
	private int getCumulativeState() {

		int retVal = 0;

		// Get all of the objects.
		SelectableTableObject[] tabObjects = getTableModel().getData();
		SelectableTableObject currentObj = null;

		// now chase through each and set a selection state.
		boolean noneSelected = true;
		boolean allSelected = true;
		int selectionState = 0;

		for (int i = 0; i < tabObjects.length; i++) {

			currentObj = tabObjects[i];
			selectionState = currentObj.getSelectionState();
			if (selectionState == 2) {

				noneSelected = false;

			} else if (selectionState == 0) {

				allSelected = false;
			} else if (selectionState == 1) {
				noneSelected = false;
				allSelected = false;
			}

			if (!allSelected && !noneSelected) {
				break;
			}
		}

		if (allSelected) {
			retVal = 2;
		} else if (noneSelected) {
			retVal = 0;
		} else {
			retVal = 1;
		}

		return retVal;
	}

	public void setTableLoaded(boolean isTableLoaded) {
		this.isTableLoaded = isTableLoaded;
	}

	private SqlInstanceGroupSelectableTableObject createGroupTableObject(
			SqlInstgrpInfo infoObj, int selState) {
		SqlInstanceGroupSelectableTableObject oigsto = new SqlInstanceGroupSelectableTableObject(
				infoObj, selState);
		oigsto.setImage(imgGrpIcon);
		return oigsto;
	}

	/**
	 * Replaces the whole baseline rather than adding to it; getSelectedObjects and
	 * getDeletedObjects compare rows against it by group name.
	 */
	public void setSelectedObjects(ArrayList<SqlInstgrpInfo> selectedInst) {

		selectedInstGroups = new HashMap<String, SqlInstgrpInfo>();

		for (SqlInstgrpInfo grpInfoObj : selectedInst) {
			selectedInstGroups.put(grpInfoObj.getGroupName(), grpInfoObj);
		}
	}

	/**
	 * To return only the newly selected instance groups in the table. This
	 * method excludes the already selected ones.
	 * 
	 * @return the newly selected instance group info objects.
	 */
	public SqlInstgrpInfo[] getSelectedObjects() {

		// Example: with baseline {A} and rows A and B checked, only B is returned.
		ArrayList<SqlInstgrpInfo> newSelectedGrps = getSelectedInfoObjects();
		ArrayList<SqlInstgrpInfo> retList = new ArrayList<SqlInstgrpInfo>();

		for (SqlInstgrpInfo grpInfo : newSelectedGrps) {

			if (!selectedInstGroups.containsKey(grpInfo.getGroupName())) {
				retList.add(grpInfo);
			}

		}

		retList.trimToSize();

		return retList.toArray(new SqlInstgrpInfo[retList.size()]);

	}

	private ArrayList<SqlInstgrpInfo> getSelectedInfoObjects() {

		ArrayList<SqlInstgrpInfo> retList = new ArrayList<SqlInstgrpInfo>();
		SelectableTableObject sto = null;
		SqlInstgrpInfo infoObj = null;
		// Only rows in state 2 are collected; a partial row (1) counts as neither selected here
		// nor unselected in getUnSelectedInfoObjects.
		for (int i = 0; i < getTableModel().getRowCount(); i++) {
			sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel())
					.getRowObject(i);
			infoObj = ((SqlInstanceGroupSelectableTableObject) sto).getInfo_();
			if (sto.getSelectionState() == 2) {
				retList.add(infoObj);
			}
		}

		return retList;

	}

	private ArrayList<SqlInstgrpInfo> getUnSelectedInfoObjects() {

		ArrayList<SqlInstgrpInfo> retList = new ArrayList<SqlInstgrpInfo>();
		SelectableTableObject sto = null;
		SqlInstgrpInfo infoObj = null;
		for (int i = 0; i < getTableModel().getRowCount(); i++) {
			sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel())
					.getRowObject(i);
			infoObj = ((SqlInstanceGroupSelectableTableObject) sto).getInfo_();
			if (sto.getSelectionState() == 0) {
				retList.add(infoObj);
			}
		}

		return retList;

	}

	/**
	 * Returns baseline groups whose row is now unchecked (state 0), in the map's iteration order.
	 * Example: with baseline {A, B}, A unchecked and B checked, only A is returned. A baseline
	 * group with no row in the table is not returned.
	 */
	protected SqlInstgrpInfo[] getDeletedObjects() {

		ArrayList<SqlInstgrpInfo> newSelectedObjects = getUnSelectedInfoObjects();
		ArrayList<SqlInstgrpInfo> deletedObject = new ArrayList<SqlInstgrpInfo>();

		Iterator<String> selectedItr = selectedInstGroups.keySet().iterator();
		SqlInstgrpInfo delObj = null;
		boolean found = false;

		while (selectedItr.hasNext()) {

			found = false;
			delObj = selectedInstGroups.get(selectedItr.next());

			for (SqlInstgrpInfo grpObj : newSelectedObjects) {
				if (delObj.getGroupName().equals(grpObj.getGroupName())) {
					found = true;
					break;
				}
			}

			if (found) {
				deletedObject.add(delObj);
			}
		}

		deletedObject.trimToSize();

		return deletedObject
				.toArray(new SqlInstgrpInfo[deletedObject.size()]);
	}

}
