/*
 * Builds a dialog for picking SQL Server datafiles (selection type 3) or filegroups (selection
 * type 7) for a policy's backup selection list, shown as a tree of instances with a table for the
 * node selected in the tree. InstanceTree.Panel asks the SQL delegate for instances and keeps only
 * those named by the policy's instance list or instance groups. It then loads each instance's
 * files or filegroups, at once when the delegate already has them cached and otherwise when the
 * tree asks for the node's children. Each file row is tied to a SelectionGroup entry keyed by its
 * name, so rows with the same name in any instance always share one checked state.
 * getSelectedFiles reads the chosen names back from that group, and initialize must set the group
 * on the panel before any children load.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlDatafile;
import vrts.nbu.admin.icache.applications.sql.dto.SqlFilegroup;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * SQL NEW/EDIT BACKUP SELECTION -- DATAFILE OR FILEGROUP SELECTION DIALOG
 */
public class SqlBackupFilesSelectionDialog extends TreeTableSelectableBaseDialog {
  /**
   * Policy whose attributes give the selection type (3 or 7) read by getSelectionType and
   * setSelectedFiles.
   */
  private ClassNode classNode;

  /**
   * Shared with the tree panel in initialize; it holds the checked state for every name, whether
   * or not a row for it has been loaded yet.
   */
  private SelectionGroup selectionGroup = new SelectionGroup();

  /**
   * Both constructors build the tree panel and table map from the node's selection list type
   * before initialize runs; they differ only in the kind of parent window.
   */
  public SqlBackupFilesSelectionDialog(Dialog parent, BackupPoliciesView activeView, String title,
      boolean modal, ActionListener listener, ClassNode node, ArrayList<String> selections) {
    super(parent, activeView, title, modal, listener, new InstanceTree.Panel(node),
        new SelectableTableMap(node.getAttributes().getBackupSelectionListType()));

    initialize(node, selections);
  }

  public SqlBackupFilesSelectionDialog(Frame parent, BackupPoliciesView activeView,
      String title, boolean modal, ActionListener listener, ClassNode node,
      ArrayList<String> selections) {
    super(parent, activeView, title, modal, listener, new InstanceTree.Panel(node),
        new SelectableTableMap(node.getAttributes().getBackupSelectionListType()));

    initialize(node, selections);
  }

  private void initialize(ClassNode node, ArrayList<String> selections) {
    classNode = node;

    ((InstanceTree.Panel) getTreePanel()).setSelectionGroup(selectionGroup);
    // The help topic is set only for types 3 and 7; any other type keeps whatever topic the base
    // dialog has.
    if (node.getAttributes().getBackupSelectionListType() == 3) {
      setHelpTopicInfo(new HelpTopicInfo("Main", "HSIDD_POLICY_SQL_DATAFILE_SELECT_DLG"));
    } else if (node.getAttributes().getBackupSelectionListType() == 7) {
      setHelpTopicInfo(new HelpTopicInfo("Main", "HSIDD_POLICY_SQL_FILEGROUP_SELECT_DLG"));
    }

    // Seeds an entry per preselected name before any file row exists, so each DatafileTable.STO or
    // FilegroupTable.STO built later starts in state 2 through EntrySTO's constructor. Duplicate
    // names fold into one entry, and a name that no loaded instance shows is still returned by
    // getSelectedFiles.
    for (String s : selections) {
      SelectionGroup.Entry e = selectionGroup.getEntry(s);
      e.setSelected(true);
    }

    getTable().getTable().setMultipleSelectionAllowed(false);

    // A left double-click on an instance row selects that instance's node in the tree, which moves
    // the table to its files; any other click or row type is ignored.
    getTable().getTable().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2) {
          return;
        } else if (!SwingUtilities.isLeftMouseButton(e)) {
          return;
        }

        // Maps the view row to the model row so sorting does not change which object is read; the
        // range check below also covers the case where nothing is selected.
        int row = getTable().getTable().convertRowIndexToTableModel(getTable().getTable().getSelectedRow());
        SelectableTableBaseModel model = (SelectableTableBaseModel) getTable().getTable().getDataModel();

        if (row >= 0 && row < model.getRowCount()) {
          Object obj = model.getRowObject(row);
          if (!(obj instanceof InstanceTable.STO)) {
            return;
          }

          InstanceTable.STO sto = (InstanceTable.STO) obj;
          if (sto.getTreeNode() != null) {
            getTreePanel().getTreeObject().selectNode(sto.getTreeNode());
          }
        }
      }
    });

  }

  /**
   *
   * @return ArrayList<String> representing the list of selected files
   */
  public ArrayList<String> getSelectedFiles() {
    // Entries come from a HashMap, so the order of the returned names is not defined and does not
    // follow the table.
    return selectionGroup.getSelectedList();
  }

  /**
   * Always returns an empty list.
   * @return ArrayList<String> representing the list of selected items to
   *         delete
   */
  public static ArrayList<String> getDeletedFiles() {
    return new ArrayList<>();
  }

  public int getSelectionType() {
    return classNode.getAttributes().getBackupSelectionListType();
  }

  @Override
  protected void okButton_clicked() {
    // Only fires an action with the "OK" command; the chosen names are read separately through
    // getSelectedFiles.
    fireActionPerformed("OK");
  }

  /**
   * Passes the given names to the tree panel as datafile or filegroup
   * objects, depending on the selection type.
   */
  public void setSelectedFiles(ArrayList<String> selectedList) {
    // Type 3 wraps each name as a SqlDatafile logical name and type 7 as a SqlFilegroup name; any
    // other type passes nothing to the panel.
    int selectionType = classNode.getAttributes().getBackupSelectionListType();

    if (selectionType == 3) {
      List<SqlDatafile> selectedDfinfos = new ArrayList<>(selectedList.size());
      SqlDatafile dfInfo = null;

      for (String info : selectedList) {
        dfInfo = new SqlDatafile();
        dfInfo.setLogicalName(info);

        selectedDfinfos.add(dfInfo);
      }

      getTreePanel().setSelectedObjects((ArrayList<? extends BaseInfo>) selectedDfinfos);
    } else if (selectionType == 7) {

      List<SqlFilegroup> selectedFgInfos = new ArrayList<>(selectedList.size());
      SqlFilegroup fgInfo = null;

      for (String info : selectedList) {
        fgInfo = new SqlFilegroup();
        fgInfo.setName(info);

        selectedFgInfos.add(fgInfo);
      }

      getTreePanel().setSelectedObjects((ArrayList<? extends BaseInfo>) selectedFgInfos);
    }
  }

  /**
   * Supplies the table with one model and title per key, picked by selection type: key 0 holds the
   * instances model and key 2 holds the datafile or filegroup model.
   */
  static class SelectableTableMap extends RowsHeaderSelectableTable {
    /**
     * Static, so every dialog in the process uses the same model objects; a type other than 3 or 7
     * passes null maps to the base table.
     */
    private static HashMap<Integer, HashMap<Integer, SelectableTableBaseModel>> modelMapMap;
    private static HashMap<Integer, HashMap<Integer, String>> titleMapMap;

    static {
      HashMap<Integer, SelectableTableBaseModel> datafileModelMap = new HashMap<>();
      HashMap<Integer, SelectableTableBaseModel> filegroupModelMap = new HashMap<>();

      HashMap<Integer, String> datafileTitleMap = new HashMap<>();
      HashMap<Integer, String> filegroupTitleMap = new HashMap<>();

      // One InstanceTable.Model object sits under key 0 for both selection types.
      SelectableTableBaseModel instTableModel = new InstanceTable.Model();
      String instTableTitle = LocalizedConstants.TR_Instances;

      datafileModelMap.put(0, instTableModel);
      datafileTitleMap.put(0, instTableTitle);
      filegroupModelMap.put(0, instTableModel);
      filegroupTitleMap.put(0, instTableTitle);

      // Key 2 is where the two types differ: datafile columns for type 3 and filegroup columns for
      // type 7.
      datafileModelMap.put(2, new DatafileTable.Model());
      datafileTitleMap.put(2, LocalizedConstants.TR_Datafiles);
      filegroupModelMap.put(2, new FilegroupTable.Model());
      filegroupTitleMap.put(2, LocalizedConstants.TR_Filegroups);

      modelMapMap = new HashMap<>();
      titleMapMap = new HashMap<>();

      modelMapMap.put(3, datafileModelMap);
      titleMapMap.put(3, datafileTitleMap);

      modelMapMap.put(7, filegroupModelMap);
      titleMapMap.put(7, filegroupTitleMap);
    }

    public SelectableTableMap(int selectionType) {
      super(titleMapMap.get(selectionType), modelMapMap.get(selectionType), true);
    }
  }

  /**
   * Selection group shares entries among several STOs; each unique
   * datafile/filegroup name is associated with 1 entry.  Each entry
   * has a reference to a list of STOs and modifying the Entry updates the STOs
   */
  class SelectionGroup {
    /**
     * One entry per unique name; it owns the authoritative boolean and pushes it to every STO
     * registered for that name.
     */
    class Entry {
      private boolean isSelected;
      private ArrayList<SelectableTableObject> stoList = new ArrayList<>();

      /**
       * Maps the boolean to the table's state codes: true gives 2 and false gives 0.
       */
      int convertSelectionState(boolean tf) {
        return (tf ? 2 : 0);
      }

      int getSelectionState() {
        return convertSelectionState(isSelected);
      }

      /**
       * The early return and the assignment of isSelected before the loop stop recursion: an STO
       * updated in the loop calls back into setSelected with the same value and returns at once.
       */
      void setSelected(boolean tf) {
        if (tf == isSelected) {
          return;
        }

        isSelected = tf;
        int selState = getSelectionState();

        // Update the STOs
        for (SelectableTableObject sto : stoList) {
          // The check skips the STO that started the change, which already holds the new state.
          if (sto.getSelectionState() != selState) {
            sto.setSelectionState(selState);
          }
        }
      }

      void addSTO(SelectableTableObject sto) {
        stoList.add(sto);
      }

      boolean getSelected() {
        return isSelected;
      }
    }

    // map from datafile/filegroup name --> entry holding its SelectableTableObject(s)
    private HashMap<String, SelectionGroup.Entry> sgMap = new HashMap<>();

    /**
     * Creates the entry on first use, so callers never get null and the same name always maps to
     * one entry.
     */
    SelectionGroup.Entry getEntry(String setKey) {
      SelectionGroup.Entry e = sgMap.get(setKey);
      if (e == null) {
        e = new SelectionGroup.Entry();
        sgMap.put(setKey, e);
      }

      return e;
    }

    /**
     * Returns every name whose entry is selected, including names from the initial selections that
     * no displayed row matches.
     */
    ArrayList<String> getSelectedList() {
      ArrayList<String> result = new ArrayList<>();

      for (Map.Entry<String, SelectionGroup.Entry> e : sgMap.entrySet()) {
        if (e.getValue().getSelected()) {
          result.add(e.getKey());
        }
      }

      return result;
    }
  }

  /**
   * Simple extension to SelectabableTableObjectAdapter
   * that plugs in an entry constructor argument
   * that will be used to update shared state
   *
   */
  static class EntrySTO extends SelectableTableObjectAdapter {
    /**
     * Null only if no entry is passed; setSelectionState then sets the raw state without telling
     * other rows.
     */
    SelectionGroup.Entry m_entry = null;

    public EntrySTO(SelectionGroup.Entry entry, String name, SelectableTreeNode node) {
      // Starts from the entry's current state, so a row for a preselected name appears checked at
      // once, then registers itself so later changes reach it.
      super(name, entry.getSelectionState(), node);
      m_entry = entry;

      m_entry.addSTO(this);
    }

    @Override
    public void setSelectionState(int state) {
      // Any non-zero state counts as selected; for example a request for state 1 becomes 2 through
      // convertSelectionState.
      boolean selected = (state != 0);

      // allow the entry to set the selection; any non-zero state means selected
      if (m_entry != null) {
        state = m_entry.convertSelectionState(selected);
      }

      // only fire updates if some state is actually changing
      if (state != getSelectionState()) {
        // Example: checking a row moves this STO from 0 to 2, then the entry sets isSelected and
        // moves every other row with the same name to 2; each of those calls back here, finds the
        // entry already selected, and stops.
        super.setSelectionState(state);

        // update the states of all other STOs
        if (m_entry != null) {
          m_entry.setSelected(selected);
        }
      }
    }
  }

  static class InstanceTree {
    final static String STR_INSTANCES_TITLE = LocalizedConstants.TR_Instances;
    final static String STR_INSTANCES_HEADER = LocalizedConstants.CH_Instance_Name;

    /**
     * Icons are built once per class load and reused for every instance, filegroup and datafile
     * row.
     */
    final static ImageIcon instIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Instances);
    final static ImageIcon fgIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Filegroups);
    final static ImageIcon dfIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Datafiles);

    /**
     * Top level Instance Tree panel
     *
     */
    static class Panel extends SelectableTreePanel {
      /**
       * Policy read for the client list type and for the per-instance database filter in
       * shouldFileBeDisplayed.
       */
      private ClassNode classNode;
      /**
       * Client list type captured at construction; 1 means the policy lists instances and 2 means
       * it lists instance groups.
       */
      private int clientType;
      private int selectionType;
      private SelectionGroup selectionGroup;

      /**
       * Root of the tree; it stays unselectable until every instance child has loaded its files.
       */
      private Node allInstanceNode;
      /**
       * Instance nodes under the root, checked in loadChildren to decide when the root becomes
       * selectable.
       */
      private ArrayList<Node> allInstanceNodeChildren;

      /**
       * Instances kept after filtering; it grows on each loadData callback and is never cleared
       * here.
       */
      private ArrayList<SqlInstanceInfo> instList = new ArrayList<>();

      public Panel(ClassNode node) {
        super(STR_INSTANCES_TITLE);

        this.classNode = node;
        clientType = classNode.getAttributes().getClientListType();
        selectionType = classNode.getAttributes().getBackupSelectionListType();
      }

      void setSelectionGroup(SelectionGroup selgrp) {
        this.selectionGroup = selgrp;
      }

      @Override
      public void initTree() {
        makeTree();
      }

      @Override
      public void makeTree() {
        // Marks the tree loaded before the asynchronous request, so it does not wait on the
        // callback.
        setTreeLoaded(true);
        setLoadInterrupted(false);

        loadData(true);
      }

      /**
       * Load the instances
       */
      @Override
      protected void loadData(boolean refresh) {
        // The busy cursor is cleared in the callback, not when this method returns, because
        // refreshSqlInstances reports back through the ISqlAppCB.
        getArgSupplier().getParentDialog().showBusyCursor(true);

        SqlAppDelegate delegate = PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier()).getSqlAppDelegate();
        delegate.refreshSqlInstances(new ISqlAppCB() {
          // Builds a length-prefixed key so distinct name and client pairs cannot collide:
          // instance "SQL1" on client "hostA" gives "4/SQL1,5/hostA". The builder is reused
          // between calls.
          private String makeKey(StringBuilder sb, SqlInstanceInfo inst) {
            String name = inst.getName();
            String client = inst.getClient();

            sb.delete(0, sb.length()).append(name.length()).append("/").append(name).append(",").append(client.length()).append("/").append(client);
            return sb.toString();
          }

          @Override
          public void operationComplete(SqlAppCB cb) {
            // On a server error the message is shown and the parent dialog hidden, with no tree
            // built.
            getArgSupplier().getParentDialog().showBusyCursor(false);

            if (Debug.doDebug(16)) {
              Debug.println(-1, "SqlBackupFileSelectionDialog loadData() - " + cb);
            }

            if (cb.getPortalException() != null) {
              AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(), cb.getPortalException().getLocalizedMessage(),
                  STR_INSTANCES_TITLE, 2);
              getArgSupplier().getParentDialog().setVisible(false);
              return;
            }

            // if class is of type(Instances) the children are filtered
            if (clientType == 1) {
              // Keeps a refreshed instance only if it is not UNREGISTERED and its name and client
              // both match an instance selected in the policy.
              SqlInstanceCollection col = classNode.getSqlInstances();
              if (col != null) {
                StringBuilder sb = new StringBuilder();

                HashSet<String> nameSet = new HashSet<>();
                for (SqlInstanceInfo inst : col.getSelectedInstances()) {
                  nameSet.add(makeKey(sb, inst));
                }

                // Each refreshed instance is checked against the key set in one lookup instead of
                // a scan of the policy's list.
                for (SqlInstanceInfo inst : cb.getInstancesInfo()) {
                  if (inst.getState() != SqlInstanceInfo.istate.UNREGISTERED &&
                      nameSet.contains(makeKey(sb, inst))) {
                    instList.add(inst);
                  }
                }
              }
            } else if (clientType == 2) {
              // Keeps a registered instance only when its group is non-empty and named by the
              // policy; empty group names are dropped on both sides so they never match.
              SqlInstanceGroupCollection col = classNode.getSqlInstanceGroups();
              if (col != null) {
                HashSet<String> nameSet = new HashSet<>();
                for (String grp : col.getInstanceGroupNames()) {
                  if (grp.length() > 0) {
                    nameSet.add(grp);
                  }
                }

                for (SqlInstanceInfo inst : cb.getInstancesInfo()) {
                  if (inst.getState() != SqlInstanceInfo.istate.UNREGISTERED) {
                    String grp = inst.getGroup();
                    if (grp.length() > 0 && nameSet.contains(grp)) {
                      instList.add(inst);
                    }
                  }
                }
              }

            }

            //
            // Add the root node and make it appear unselectable
            //
            allInstanceNode = new Node(STR_INSTANCES_TITLE, null, 0, getArgSupplier());
            // Any client type other than 1 or 2 leaves instList empty, so the root gets no
            // children.
            allInstanceNodeChildren = new ArrayList<>(instList.size());

            // The root's header row is never checkable, and the root node starts unselectable as
            // well.
            SelectableTableObjectAdapter selectableHeader = new SelectableTableObjectAdapter(STR_INSTANCES_HEADER);
            selectableHeader.setTreeNode(allInstanceNode);
            selectableHeader.setSelectable(false);

            allInstanceNode.setCurrentSto(selectableHeader);
            allInstanceNode.setSelectable(false);
            allInstanceNode.registerChildNodeLoader(Panel.this, getTreeObject(), true);
            getTreeObject().add(allInstanceNode);

            // Instances whose files the delegate already caches are collected here and loaded
            // after the root's table data is set.
            ArrayList<Node> preloadedNodes = new ArrayList<>();

            //
            // Add the children to the root node
            //
            InstanceTable.STO allInstanceSTOArray[] = new InstanceTable.STO[instList.size()];
            int instCount = 0;

            for (SqlInstanceInfo inst : instList) {
              Node childNode = new Node(inst.getName(), inst.getClient(), inst, getArgSupplier());
              allInstanceNodeChildren.add(childNode);

              // Instance rows start in state 0 and unselectable; loadChildren enables them once
              // that instance's files arrive.
              InstanceTable.STO sto = new InstanceTable.STO(inst, 0, childNode, instIcon);
              sto.setSelectable(false);
              allInstanceSTOArray[instCount++] = sto;

              // The cache check matches the selection type, so a datafile cache does not count for
              // filegroup selection.
              boolean alreadyHaveDbInfo = false;

              if (selectionType == 3) {
                alreadyHaveDbInfo = delegate.isSqlDatafileInCache(inst);
              } else if (selectionType == 7) {
                alreadyHaveDbInfo = delegate.isSqlFilegroupInCache(inst);
              }

              childNode.setInstanceSTO(sto);
              childNode.registerChildNodeLoader(Panel.this, getTreeObject(), true);
              childNode.setSiblingSelectionAllowed(true);
              childNode.setSelectable(false);

              if (alreadyHaveDbInfo) {
                preloadedNodes.add(childNode);
              }

              getTreeObject().add(allInstanceNode, childNode);
            }

            // The root's table lists the instance rows, built in the same order as the tree
            // children.
            allInstanceNode.setChildStoArray(allInstanceSTOArray);
            nodeTableDataChanged(allInstanceNode);

            // Loading cached instances here fills their file lists at once, without waiting for
            // the user to expand them.
            for (Node n : preloadedNodes) {
              loadChildren(null, n);
            }

            // Selects and expands the root so the instances table is what the dialog first shows.
            getTreeObject().selectNode(allInstanceNode);
            getTreeObject().expandNode(allInstanceNode);
          }
        });

      }

      /**
       * Selections for this dialog are kept in the outer SelectionGroup, not gathered through
       * these panel hooks.
       */
      @Override
      protected ArrayList<? extends BaseInfo> getSelectedObjects() {
        return null;
      }

      @Override
      protected ArrayList<? extends BaseInfo> getDeletedObjects() {
        return null;
      }

      @Override
      protected void setSelectedObjects(ArrayList<? extends BaseInfo> selectedObjs) {
        return;
      }

      @Override
      public boolean loadChildren(CommonTree t, CommonTreeNode treeNode) {
        // Returns true for nodes with nothing to fetch, such as the root, which has no instance
        // info.
        if (!(treeNode instanceof Node)) {
          return true;
        }

        Node instanceNode = (Node) treeNode;

        // Nodes without instance info (such as the root) have no files to load
        SqlInstanceInfo inst = instanceNode.getInstInfo();
        if (inst == null) {
          return true;
        }

        // Cleared in the callback; the method returns true right after sending the request, before
        // any files arrive.
        getArgSupplier().getParentDialog().showBusyCursor(true);

        // made selectable once the file query succeeds
        SelectableTableObjectAdapter selectableHeader = new SelectableTableObjectAdapter(
            selectionType == 3 ? LocalizedConstants.CH_FileName : LocalizedConstants.CH_FileGroup);

        // Installed as the node's current STO before the query, so the header shows but stays
        // unselectable if the query fails.
        selectableHeader.setTreeNode(instanceNode);
        instanceNode.setCurrentSto(selectableHeader);

        SqlAppDelegate delegate = PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier()).getSqlAppDelegate();
        // On success the callback builds the file rows, enables this instance and, once all
        // instances are enabled, the root.
        ISqlAppCB callBack = new ISqlAppCB() {

          @Override
          public void operationComplete(SqlAppCB cb) {
            getArgSupplier().getParentDialog().showBusyCursor(false);

            if (Debug.doDebug(16)) {
              Debug.println(-1, "SqlBackupFileSelectionDialog loadChildren() - " + cb);
            }

            // After an error the instance stays unselectable, which keeps the root unselectable
            // too.
            if (cb.getPortalException() != null) {
              AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(), cb.getPortalException().getLocalizedMessage(),
                  STR_INSTANCES_TITLE, 2);
              return;
            }

            // Stays null only when the selection type is neither 3 nor 7, in which case nothing in
            // the tree changes.
            ArrayList<SelectableTableObject> stoList = null;

            if (selectionType == 3) {
              SqlDatafile allDatafiles[] = cb.getInstanceDatafiles();

              // convert the result list into an STO list
              stoList = new ArrayList<>(allDatafiles.length);

              for (SqlDatafile file : allDatafiles) {
                // Filters on the file's own instance name and database, because the result may
                // hold files of instances the policy does not cover.
                if (shouldFileBeDisplayed(inst, file.getInstanceInfo().getName(), file.getDbName())) {
                  // Keyed by logical name alone, so files with the same logical name in different
                  // instances or databases share one entry and are checked together.
                  stoList.add(new DatafileTable.STO(file, selectionGroup.getEntry(file.getLogicalName()), instanceNode, dfIcon));
                }
              }
            } else if (selectionType == 7) {
              SqlFilegroup allFilegroups[] = cb.getInstanceFilegroups();

              // convert the result list into an STO list
              stoList = new ArrayList<>(allFilegroups.length);

              for (SqlFilegroup grp : allFilegroups) {
                if (shouldFileBeDisplayed(inst, grp.getInstanceInfo().getName(), grp.getDbName())) {
                  // Keyed by filegroup name alone, so for example every "PRIMARY" row shown in any
                  // instance is checked or cleared together.
                  stoList.add(new FilegroupTable.STO(grp, selectionGroup.getEntry(grp.getName()), instanceNode, fgIcon));
                }
              }
            }

            //
            // For the STO for the loaded Instance node
            // Cascade the selectability of this state to the SelectableTreeNode
            // representation in the instances table
            //
            if (stoList != null) {
              // make the table header selectable to indicate success querying subobjs.
              selectableHeader.setSelectable(true);
              // Sets the header again after it became selectable so the node holds the enabled
              // header.
              selectableHeader.setTreeNode(instanceNode);
              instanceNode.setCurrentSto(selectableHeader);

              // correctly update the model
              instanceNode.setChildStoArray(stoList.toArray(new SelectableTableObject[stoList.size()]));
              // Enables the instance row and node, then copies the node's aggregate state,
              // computed in updateNode, to the instance row so the instances table matches its
              // files.
              instanceNode.getInstanceSTO().setSelectable(true);
              instanceNode.setSelectable(true);
              instanceNode.updateNode();
              instanceNode.getInstanceSTO().setSelectionState(instanceNode.getSelectionState());

              // The root becomes selectable only when every instance child has loaded; a single
              // failed or unloaded instance keeps it disabled.
              boolean enableRootNode = true;
              for (Node n : allInstanceNodeChildren) {
                if (!n.isSelectable()) {
                  enableRootNode = false;
                  break;
                }
              }

              if (enableRootNode) {
                allInstanceNode.getCurrentSto().setSelectable(true);
                allInstanceNode.setSelectable(true);
              }

              // Refreshes the root's state so the root row reflects the newly loaded instance's
              // selection.
              allInstanceNode.updateNode();
              allInstanceNode.getCurrentSto().setSelectionState(allInstanceNode.getSelectionState());

              nodeTableDataChanged(instanceNode);
            }
          }
        };

        // The request matches the selection type; for any other type no request is sent and the
        // busy cursor stays on.
        if (selectionType == 3) {
          delegate.getSqlDatafiles(inst, callBack);
        } else if (selectionType == 7) {
          delegate.getSqlFilegroups(inst, callBack);
        }

        return true;
      }

      /**
       * A file should be displayed if it is in the instance collection we want;
       * however, it is possible we may have the list of all instances and need
       * to filter depending on the type of client configuration for the class.
       *
       * NOTE: the treeInstance is needed to provide only the good instances in a group
       * in the case of an instance group configuration
       */
      private boolean shouldFileBeDisplayed(SqlInstanceInfo treeInstance, String instanceName, String dbName) {
        // Reads the client type again from the policy rather than the field captured at
        // construction.
        int clientType = classNode.getAttributes().getClientListType();

        if (clientType == 1) {
          SqlInstanceCollection instCollection = classNode.getSqlInstances();
          // Type 1: the file is shown if any policy instance entry has the same instance name and
          // a database that is null, "$ALL" or equal to the file's database. Example: an entry for
          // "SQL1" with database "Sales" shows Sales files of SQL1 and hides its HR files.
          if (instCollection != null && instCollection.getChildCount() > 0) {
            BackupPolicyNode[] nodes = instCollection.getChildren();

            for (int i = 0; i < nodes.length; ++i) {
              SqlInstanceNode nodeInstance = (SqlInstanceNode) nodes[i];
              // Matches on instance name only, not on client, unlike the key used when filtering
              // instances in loadData.
              if (nodeInstance.getInstanceName().equals(instanceName)) {
                String nodeDB = nodeInstance.getDatabase();
                if (nodeDB == null) {
                  return true;
                } else if (nodeDB.equals("$ALL") || nodeDB.equals(dbName)) {
                  return true;
                }
              }
            }
          }
        } else if (clientType == 2) {
          // Type 2: the group filter was already applied to the instance list, so the file only
          // needs to belong to the instance under this tree node.
          if (treeInstance.getName().equals(instanceName)) {
            return true;
          }
        }

        // Reached for any other client type, or when no type 1 entry matches.
        return false;
      }
    }

    /**
     * A node representing a hierarchical structure for selecting as tree
     * containing instances and their underlying files.
     */
    static class Node extends GroupSelectableTreeNode {
      /**
       * Null for the root node, which loadChildren uses to skip fetching.
       */
      private SqlInstanceInfo inst;
      /**
       * The row for this instance in the root's table; loadChildren enables it and copies the
       * node's aggregate state into it.
       */
      private InstanceTable.STO sto;

      /**
       * Used for instance children, with the client name passed as extra info.
       */
      public Node(String nodeName, String extraInfo, SqlInstanceInfo inst, DialogArgumentSupplier arSup) {
        super(nodeName, extraInfo, arSup);
        this.inst = inst;
      }

      /**
       * Used for the root, with a node type and no instance info.
       */
      public Node(String nodeName, SqlInstanceInfo inst, int nodeType, DialogArgumentSupplier arSup) {
        super(nodeName, nodeType, arSup);
        this.inst = inst;
      }

      // No server request is built for this node
      protected static ServerRequestPacket loadData(Object object) {
        // Returns null, so this node type builds no server request; files are fetched through the
        // delegate in Panel.loadChildren.
        return null;
      }

      @Override
      public ImageIcon getImage() {
        // Every node, the root included, shows the instances icon, built anew on each call.
        return new ImageIcon(vrts.nbu.LocalizedConstants.URL_Apps_Sql_Instances);
      }

      SqlInstanceInfo getInstInfo() {
        return inst;
      }

      void setInstanceSTO(InstanceTable.STO sto) {
        this.sto = sto;
      }

      InstanceTable.STO getInstanceSTO() {
        return sto;
      }
    }

  }

  static class InstanceTable {

    /**
     * Columns for the instances table; each row object is an InstanceTable.STO.
     */
    static class Model extends SelectableTableBaseModel implements BackupPoliciesConstants {  // Note: data for this model is kept as STOs

      private static enum COLS {

        INST_NAME("instanceName", LocalizedConstants.CH_Instance_Name, STO.class),
        STATE("state", LocalizedConstants.CH_Instance_State, String.class),
        HOST("host", LocalizedConstants.CH_Instance_Host, String.class),
        INST_GRP("instanceGroup", LocalizedConstants.CH_Instance_Group, String.class),
        REGISTERED("registered", LocalizedConstants.CH_Registered, Date.class);

        final String id;
        final String hdr;
        final Class<?> cl;

        COLS(String id, String hdr, Class<?> cl) {
          this.id = id;
          this.hdr = hdr;
          this.cl = cl;
        }
      }
      /**
       * Cached once because values() returns a new array on each call; column index i maps to the
       * i-th constant in declaration order.
       */
      private static final COLS[] columns = COLS.values();

      @Override
      public String getModelIdentifier() {
        return "InstanceTableModel";
      }

      @Override
      public int getColumnCount() {
        return columns.length;
      }

      @Override
      public Class<?> getColumnClass(int col) {
        return columns[col].cl;
      }

      @Override
      public String getColumnIdentifier(int col) {
        return columns[col].id;
      }

      @Override
      public String getColumnName(int col) {
        return columns[col].hdr;
      }

      @Override
      public Object getValueAt(int row, int col) {
        STO sto = (STO) data_[row];

        switch (columns[col]) {
        case INST_NAME:
          // Returns the STO itself, matching the STO column class, so the name cell gets the row
          // object with its icon and selection state.
          return sto;
        case STATE:
          return sto.getInstance().getStateValue();
        case HOST:
          return sto.getInstance().getClient();
        case INST_GRP:
          return sto.getInstance().getGroup();
        case REGISTERED:
          // Wraps the long value from getRegistered in a Date to match the column class.
          return new Date(sto.getInstance().getRegistered());
        default:
          return "";
        }
      }

    }

    /**
     * Simple extension to SelectableTableObject flyweight adapter; support for
     * representating sql instance descriptor entities state and caching into a
     * sql file selection tree.
     *
     */
    static class STO extends SelectableTableObjectAdapter {
      /**
       * The instance this row describes, read by the model for state, host and group.
       */
      private SqlInstanceInfo m_inst;

      /**
       * The instance name becomes the row text, and the icon is shared from InstanceTree.
       */
      public STO(SqlInstanceInfo inst, int state, SelectableTreeNode fromNode, ImageIcon icon) {
        super(inst.getName(), state, fromNode);
        this.m_inst = inst;
        setImage(icon);
      }

      public SqlInstanceInfo getInstance() {
        return m_inst;
      }

    }
  }

  static class DatafileTable {

    /**
     * Columns for datafile rows; each row is a DatafileTable.STO built in Panel.loadChildren.
     */
    static class Model extends SelectableTableBaseModel {  // Note: data for this model is kept as STOs

      private static enum COLS {

        FILE_NAME("datafileName", LocalizedConstants.CH_FileName, STO.class),
        DATABASE("datafileDB", LocalizedConstants.CH_Database, String.class),
        SIZE("datafileSize", LocalizedConstants.CH_Size, Long.class),
        STATE("datafileState", LocalizedConstants.CH_State, String.class),
        ACCESS("datafileAccess", LocalizedConstants.CH_Access, String.class);

        final String id;
        final String hdr;
        final Class<?> cl;

        COLS(String id, String hdr, Class<?> cl) {
          this.id = id;
          this.hdr = hdr;
          this.cl = cl;
        }
      }
      /**
       * Column index i maps to the i-th constant in declaration order.
       */
      private static final COLS[] columns = COLS.values();

      @Override
      public String getModelIdentifier() {
        return "DatafileTableModel";
      }

      @Override
      public int getColumnCount() {
        return columns.length;
      }

      @Override
      public Class<?> getColumnClass(int col) {
        return columns[col].cl;
      }

      @Override
      public String getColumnIdentifier(int col) {
        return columns[col].id;
      }

      @Override
      public String getColumnName(int col) {
        return columns[col].hdr;
      }

      @Override
      public Object getValueAt(int row, int col) {
        STO sto = (STO) data_[row];

        switch (columns[col]) {
        case FILE_NAME:
          return sto;
        case DATABASE:
          return sto.getFile().getDbName();
        case SIZE:
          // Appends a unit suffix to the size, for example 512 becomes "512 MB".
          return sto.getFile().getSize() + " MB";
        case STATE:
          return sto.getFile().getState();
        case ACCESS:
          // The read-only flag picks one of two localized access labels.
          boolean access = sto.getFile().isReadOnly();
          if (access) {
            return LocalizedConstants.ST_ReadOnly;
          } else {
            return LocalizedConstants.ST_ReadWrite;
          }
        default:
          return "";
        }
      }
    }

    /**
     * Datafile row tied to the SelectionGroup entry for its logical name through EntrySTO.
     */
    static class STO extends EntrySTO {
      private SqlDatafile file;

      /**
       * The logical name is both the row text and, in Panel.loadChildren, the key of the entry
       * passed in.
       */
      public STO(SqlDatafile f, SelectionGroup.Entry e, SelectableTreeNode node, ImageIcon icon) {
        super(e, f.getLogicalName(), node);
        file = f;
        setImage(icon);
      }

      public SqlDatafile getFile() {
        return file;
      }
    }

  }

  static class FilegroupTable {

    /**
     * Columns for filegroup rows; each row is a FilegroupTable.STO.
     */
    static class Model extends SelectableTableBaseModel {  // Note: data for this model is kept as STOs

      private static enum COLS {

        FG_NAME("filegroupName", LocalizedConstants.CH_FileGroup, STO.class),
        DATABASE("filegroupDatabase", LocalizedConstants.CH_Database, String.class),
        SIZE("filegroupSize", LocalizedConstants.CH_Size, Long.class),
        TYPE("filegroupType", LocalizedConstants.CH_Type, String.class),
        ACCESS("filegroupAccess", LocalizedConstants.CH_Access, String.class);

        final String id;
        final String hdr;
        final Class<?> cl;

        COLS(String id, String hdr, Class<?> cl) {
          this.id = id;
          this.hdr = hdr;
          this.cl = cl;
        }
      }
      /**
       * Column index i maps to the i-th constant in declaration order.
       */
      private static final COLS[] columns = COLS.values();

      @Override
      public String getModelIdentifier() {
        return "FilegroupTableModel";
      }

      @Override
      public int getColumnCount() {
        return columns.length;
      }

      @Override
      public Class<?> getColumnClass(int col) {
        return columns[col].cl;
      }

      @Override
      public String getColumnIdentifier(int col) {
        return columns[col].id;
      }

      @Override
      public String getColumnName(int col) {
        return columns[col].hdr;
      }

      @Override
      public Object getValueAt(int row, int col) {
        STO sto = (STO) data_[row];

        switch (columns[col]) {
        case FG_NAME:
          return sto;
        case DATABASE:
          return sto.getFilegroup().getDbName();
        case SIZE:
          // Appends a unit suffix to the size, for example 40 becomes "40 MB".
          return sto.getFilegroup().getSize() + " MB";
        case TYPE:
          // Known type codes are turned into localized labels; any other code is returned as it
          // is.
          String type = sto.getFilegroup().getType();

          switch (type) {
          case "FG":
            return LocalizedConstants.ST_Rows;

          case "FD":
            return LocalizedConstants.ST_Filestream;

          case "FX":
            return LocalizedConstants.ST_MemoryOptimized;
          }

          return type;
        case ACCESS:
          boolean access = sto.getFilegroup().isReadOnly();
          if (access) {
            return LocalizedConstants.ST_ReadOnly;
          } else {
            return LocalizedConstants.ST_ReadWrite;
          }
        default:
          return "";
        }
      }
    }

    /**
     * Filegroup row tied to the SelectionGroup entry for its filegroup name through EntrySTO.
     */
    static class STO extends EntrySTO {
      private SqlFilegroup filegroup;

      /**
       * The filegroup name is both the row text and the entry key used when the row was built.
       */
      public STO(SqlFilegroup fg, SelectionGroup.Entry e, SelectableTreeNode node, ImageIcon icon) {
        super(e, fg.getName(), node);
        filegroup = fg;
        setImage(icon);
      }

      public SqlFilegroup getFilegroup() {
        return filegroup;
      }
    }

  }
}
