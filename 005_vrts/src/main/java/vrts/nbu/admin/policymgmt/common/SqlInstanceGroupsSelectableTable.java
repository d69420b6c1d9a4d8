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

/**
 * This class presents the view for showing the list of available instance
 * groups and selected ones in a table panel.
 */
public class SqlInstanceGroupsSelectableTable extends RowsHeaderSelectableTable {

  /**
   * Debug level checked before logging callback results.
   */
  private static final int LOG_HIGH = 16;
  private static final ImageIcon imgGrpIcon = new ImageIcon(
      LocalizedConstants.URL_Apps_Sql_Igrp_Node);

  private boolean isTableLoaded = false;

  private BackupPoliciesView activeView_;
  /**
   * Groups already selected, keyed by group name. Names, not objects, decide whether a row starts
   * checked and what counts as added or deleted.
   */
  private HashMap<String, SqlInstgrpInfo> selectedInstGroups = new HashMap<String, SqlInstgrpInfo>();

  private CommonBaseDialog parentDialog = null;

  private SqlAppDelegate m_sqlAppDelegate;

  /**
   * Creates the instance group selection table.
   * @param aView base view.
   * @param dialog Dialog on which this table resides.
   */
  public SqlInstanceGroupsSelectableTable(BackupPoliciesView aView,
      CommonBaseDialog dialog) {

    super(LocalizedConstants.CH_Instance_Group,
        new SqlInstanceGroupSelectableTableModel());
    activeView_ = aView;

    parentDialog = dialog;
  }

  /**
   * Returns true if table is loaded.
   * @return true if table is loaded otherwise false
   */
  public boolean isTableLoaded() {
    return isTableLoaded;
  }

  /**
   * Initializes table.
   */
  public void initTable() {
    // The caller clears the wait cursor; initTable does not reset it.
    parentDialog.setWaitCursor(true);
    setTableLoaded(false);
    // The header checkbox is backed by a placeholder group named after the column header, starting
    // unselected.
    SqlInstanceGroupSelectableTableObject headObj = createGroupTableObject(
        createDummyGroupInfoObject(0),
        0);
    setHeaderSelectableObj(headObj);
    setTableModel();
    // The refresh flag is not read by loadData.
    loadData(true);
    
  }

  /**
   * Loads data for the table.
   * @param refresh True if table needs to be reloaded.
   */
  private void loadData(boolean refresh) {
    // The delegate is looked up again on every load from the active view's argument supplier.
    m_sqlAppDelegate = PortalControl.getServerPortal(activeView_.getUIArgumentSupplier()).getSqlAppDelegate();
      // Send the request; the table is filled in the callback
      m_sqlAppDelegate.getSqlInstgrps(new ISqlAppCB() {
          
          public void operationComplete(SqlAppCB cb) {
              if(Debug.doDebug(LOG_HIGH))
                  Debug.println(-1,
                      "SqlInstanceGroupsSelectableTable.loadData - " + cb);
              // On a portal error the table stays unloaded, so the next refreshPanel calls
              // initTable again.
              if (cb.getPortalException() != null) {
                  return;
              }

              SqlInstgrpInfo[] allgroups = cb.getInstgrpsInfo();
              
              SqlInstanceGroupSelectableTableObject[] instGrpTableObjs =
                  new SqlInstanceGroupSelectableTableObject[allgroups
                                                             .length];
              // A row starts at state 2 (selected) when its name is in selectedInstGroups,
              // otherwise 0. setSelectedObjects has to run before the data arrives for this to
              // apply.
              for (int i = 0; i < allgroups.length; i++) {
                  SqlInstgrpInfo selectedGrp = selectedInstGroups
                      .get(allgroups[i].getGroupName());
                  instGrpTableObjs[i] = createGroupTableObject(allgroups[i],
                      selectedGrp == null ? 0
                          : 2);
              }//End for(int i = 0; i < allgroups.length; i++)
              // The rows keep the server's order.
              getTableModel().setData(instGrpTableObjs);

              // Refresh the object's state
              if (instGrpTableObjs.length > 0) {
                  // Any row will do: propogateChanges ignores its argument and recomputes the
                  // header state from all rows.
                  propogateChanges(instGrpTableObjs[instGrpTableObjs.length - 1]);
              }//End if (instGrpTableObjs.length > 0)

              setTableLoaded(true);
          }//End operationComplete()
      });//End SqlAppCB.()
  }

  /**
   * Creates a placeholder group info object used for the table header.
   * @param numTemplates unused.
   * @return group info object named after the column header.
   */
  private SqlInstgrpInfo createDummyGroupInfoObject(int numTemplates) {
    // The parameter is ignored.
    SqlInstgrpInfo tInfo;
    tInfo = new SqlInstgrpInfo();
    tInfo.setGroupName(LocalizedConstants.CH_Instance_Group);
    return tInfo;
  }

  /**
   * Recomputes the selection state for the whole table based on the row selected
   * and then updates the table and table header selection state.
   * @param sto row object which was selected.
   */
  @Override
  protected void propogateChanges(SelectableTableObject sto) {
    // The header checkbox mirrors the combined state of the rows; the icons are then redrawn.
    int cumulativeState = getCumulativeState();
    TableColumn tc = getSelectableTableColumn(getTable());
    SelectableTableObject obj = (SelectableTableObject) tc.getHeaderValue();
    obj.setSelectionState(cumulativeState);
    updateImages();
  }

  /**
   * Computes the combined selection state of all the rows.
   * States: 0 none selected, 1 mixed, 2 selected.
   * @return 2 if all rows are selected, 0 if none, otherwise 1
   */
  private int getCumulativeState() {
    // With no rows both flags stay true, so an empty table reports 2 (all selected).
    int retVal = 0;
    SelectableTableObject[] tabObjects = getTableModel().getData();
    SelectableTableObject currentObj = null;
    boolean noneSelected = true;
    boolean allSelected = true;
    for (int i = 0; i < tabObjects.length; i++) {
      currentObj = tabObjects[i];
      int selectionState = currentObj.getSelectionState();
      if (selectionState == 2) {
        noneSelected = false;
      } else if (selectionState == 0) {
        allSelected = false;
      } else if (selectionState == 1) {
        noneSelected = false;
        allSelected = false;
      }
      // Once both selected and unselected rows have been seen the result must be 1, so the scan
      // stops.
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

  /**
   * Sets the table loaded value.
   * @param isTableLoaded true if table is loaded otherwise false
   */
  public void setTableLoaded(boolean isTableLoaded) {
    this.isTableLoaded = isTableLoaded;
  }

  /**
   * Creates <code>SqlInstanceGroupSelectableTableObject</code> for the given group.
   * @param infoObj group info object whose table obj needs to be created.
   * @param selState selection state of the group.
   * @return table row object for the given group info object.
   * @see SqlInstanceGroupSelectableTableObject
   */
  private SqlInstanceGroupSelectableTableObject createGroupTableObject(
      SqlInstgrpInfo infoObj, int selState) {
    SqlInstanceGroupSelectableTableObject oigsto = new SqlInstanceGroupSelectableTableObject(
        infoObj, selState);
    oigsto.setImage(imgGrpIcon);
    return oigsto;
  }

  /**
   * Sets the selected objects for the table.
   * @param selectedInst list of previously selected group info objects.
   */
  public void setSelectedObjects(ArrayList<SqlInstgrpInfo> selectedInst) {
    // Replaces any earlier set. If two entries share a group name, the later one is kept.
    this.selectedInstGroups = new HashMap<String, SqlInstgrpInfo>();
    for (SqlInstgrpInfo grpInfoObj : selectedInst) {
      this.selectedInstGroups.put(grpInfoObj.getGroupName(), grpInfoObj);
    }
  }//End setSelectedObjects()

  /**
   * Returns the newly selected Objects.
   * @return array of newly selected info objects.
   */
  public SqlInstgrpInfo[] getSelectedObjects() {
    // Returns only groups checked now that were not in the earlier set. Example: before {A}, now
    // checked {A, B} gives [B].
    ArrayList<SqlInstgrpInfo> newSelectedGrps = getSelectedInfoObjects();
    ArrayList<SqlInstgrpInfo> retList = new ArrayList<SqlInstgrpInfo>();
    for (SqlInstgrpInfo grpInfo : newSelectedGrps) {
      if (!this.selectedInstGroups.containsKey(grpInfo.getGroupName())) {
        retList.add(grpInfo);
      }
    }
    retList.trimToSize();
    return retList.toArray(new SqlInstgrpInfo[retList.size()]);
  }

  /**
   * Returns the list of selected info object.
   * @return list of selected info object
   */
  private ArrayList<SqlInstgrpInfo> getSelectedInfoObjects() {
    ArrayList<SqlInstgrpInfo> retList = new ArrayList<SqlInstgrpInfo>();
    SelectableTableObject sto = null;
    SqlInstgrpInfo infoObj = null;
    for (int i = 0; i < getTable().getRowCount(); i++) {
      // Assumes every row is an instance group object; any other row type fails the cast.
      sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel()).getRowObject(i);
      infoObj = ((SqlInstanceGroupSelectableTableObject) sto).getInfo_();
      if (sto.getSelectionState() == 2) {
        retList.add(infoObj);
      }
    }//End for
    return retList;
  }

  /**
   * Returns the list of unselected info objects.
   * @return list of unselected info objects.
   */
  private ArrayList<SqlInstgrpInfo> getUnSelectedInfoObjects() {
    ArrayList<SqlInstgrpInfo> retList = new ArrayList<SqlInstgrpInfo>();
    SelectableTableObject sto = null;
    SqlInstgrpInfo infoObj = null;
    for (int i = 0; i < getTable().getRowCount(); i++) {
      sto = (SelectableTableObject) ((VTableEnhancedModel) getTableModel()).getRowObject(i);
      infoObj = ((SqlInstanceGroupSelectableTableObject) sto).getInfo_();
      if (sto.getSelectionState() == 0) {
        retList.add(infoObj);
      }
    }//End for
    return retList;
  }
  
  /**
   * Computes and returns the list of deleted group info objects.
   * @return array of deleted group info objects.
   */
  protected SqlInstgrpInfo[] getDeletedObjects() {
    // Holds the rows now at state 0, despite the variable name.
    ArrayList<SqlInstgrpInfo> newSelectedObjects = getUnSelectedInfoObjects();
    ArrayList<SqlInstgrpInfo> deletedObject = new ArrayList<SqlInstgrpInfo>();
    Iterator<String> selectedItr = this.selectedInstGroups.keySet().iterator();
    SqlInstgrpInfo delObj = null;
    boolean found = false;
    while (selectedItr.hasNext()) {
      found = false;
      delObj = this.selectedInstGroups.get(selectedItr.next());
      for (SqlInstgrpInfo grpObj : newSelectedObjects) {
        if (delObj.getGroupName().equals(grpObj.getGroupName())) {
          found = true;
          break;
        }
      }
      // A previously selected group counts as deleted only if its row is now unchecked (state 0).
      // A group with no row, or a row in state 1, is not reported. Example: before {A, B}, A now
      // unchecked and B missing gives [A].
      if (found) {
        deletedObject.add(delObj);
      }
    }//End while (selectedItr.hasNext())
    deletedObject.trimToSize();
    return deletedObject
        .toArray(new SqlInstgrpInfo[deletedObject.size()]);
  }//End getDeletedObjects()

}
