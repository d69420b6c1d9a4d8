/*
 * Shows, in a read-only five-column table, the SQL instances that belong to one instance group.
 * The constructors store the view and the group, then build the table and layout, but they load no
 * data. refreshPanel loads data only while the table is still empty. It asks the active view's
 * server portal for its SQL delegate, and in the delegate's callback it keeps the cached instances
 * whose group equals the selected group's name. It passes that list to the inner table model,
 * which holds the rows the table draws from.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstgrpInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.client.JBP.BaseTableModel;

public class SqlInstancesPreviewDialog
    extends CommonBaseDialog {

	private JVTablePane tablePane_;
	private JVTable table_;
	private TableModel tableModel_;
	private BackupPoliciesView activeView_;
    /**
     * Group whose name filters the delegate's instances inside the initTable callback.
     */
    private SqlInstgrpInfo selectedGroupObj;
    /**
     * Set in initTable and read again inside the callback to fetch the cached instance list.
     */
    private SqlAppDelegate m_sqlAppDelegate;

	public SqlInstancesPreviewDialog(Dialog parent, String title, boolean modal, ActionListener listener, BackupPoliciesView activeView,SqlInstgrpInfo sgInfo) {
		super(parent, title, modal, listener);
		activeView_ = activeView;
		selectedGroupObj = sgInfo;
		// Builds only the table and buttons; rows appear after refreshPanel is called.
		initComponents();
	}
	
	public SqlInstancesPreviewDialog(Frame parent, String title, boolean modal, ActionListener listener, BackupPoliciesView activeView,SqlInstgrpInfo sgInfo) {
		super(parent, title, modal, listener);
		activeView_ = activeView;
		selectedGroupObj = sgInfo;
		initComponents();
	}

	private void initComponents() {
		
		// The model is created first because the pane wraps it; table_ is taken from the pane so
		// updateModel can repaint it.
		tableModel_ = new InstanceTableModel();
		
		//Create the JVTablePane
        tablePane_ = new JVMultiViewPane(tableModel_);
        tablePane_.setTableTitleText(LocalizedConstants.TR_Instances);
        table_		= tablePane_.getTable();
        tablePane_.setSortable(false);

		// layout panel.
		setLayout(new GridBagLayout());
        
    // Row 0 holds the table pane with both weights at 1.0, so it takes all extra space; the button
    // row below has weighty 0 and only stretches horizontally.
    GUIHelper.addTo(this, tablePane_,
						0, 0,
						1, 1,
						1.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
						new Insets(0, 5, 0, 5),
						0, 0);
		
		GUIHelper.addTo(this, buildControlButtonPanel(),
						0, 1,
						1, 1,
						1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
						new Insets(10, 10, 10, 10),
						0, 0);
		pack();

	}

	private JPanel buildControlButtonPanel() {
		// Only OK and Cancel are requested; the other three button slots are "none".
		return createButtonPanel( "OK","CANCEL","none","none", "none", 0);
	}

	public void refreshPanel() {
		setWaitCursor(true);
		// An empty model counts as "not loaded", so a group with no matching instances sends a new
		// request on every refresh.
		if (!isTableLoaded())
			initTable();
		setWaitCursor(false);
	} 

	public BackupPoliciesView getActiveView() {
		return activeView_;
	}
	
	protected void okButton_clicked() {
                fireActionPerformed("OK");
	}
	
	/**
         * method to handle help related actions.
         */
        protected void helpButton_clicked() {
                if (helpTopicInfo != null) {
                        Util.showHelpTopic(helpTopicInfo.helpSet,
                        helpTopicInfo.helpTopic,
                        Util.getWindow(this));
                }
        }
	/**
	 * Row count doubles as the loaded flag; there is no separate state.
	 */
	private boolean isTableLoaded() {
		return (tableModel_.getRowCount() > 0);
	}
	
	private void initTable() {
	    // activeView_ must be non-null here, because its argument supplier selects the server
	    // portal that provides the delegate.
	    m_sqlAppDelegate = PortalControl.getServerPortal(activeView_.getUIArgumentSupplier()).getSqlAppDelegate();
	    m_sqlAppDelegate.getSqlInstances(new ISqlAppCB(){
                public void operationComplete(SqlAppCB cb) {
                    // The result is read from the delegate's cache after completion, not from the
                    // callback argument.
                    ArrayList<SqlInstanceInfo> all = m_sqlAppDelegate.getSqlInstancesFromCache();
                    ArrayList<SqlInstanceInfo> selectedInsts = new ArrayList<SqlInstanceInfo>();
                    for (SqlInstanceInfo inst : all) {
                        // Matching is exact, case-sensitive string equality between each
                        // instance's group and the selected group's name.
                        if (inst.getGroup().equals(selectedGroupObj.getGroupName())) {
                            selectedInsts.add(inst);
                        }
                    }
                    ((InstanceTableModel)tableModel_).updateModel(selectedInsts);
                    
                }
	    });
	}
	

	/**
	 * Table model backed by a list of SqlInstanceInfo, one row per instance, with columns fixed by
	 * the offset constants below.
	 */
	private class InstanceTableModel extends BaseTableModel {

        private ArrayList<SqlInstanceInfo>   m_data         = new ArrayList<SqlInstanceInfo>();

        public InstanceTableModel() {
            super();
        }

        /**
         * Keeps the caller's list itself rather than a copy, then notifies listeners and repaints
         * so the new rows show at once.
         */
        public void updateModel(ArrayList<SqlInstanceInfo> data) {
            m_data = data;
            fireTableDataChanged();
            table_.repaint();
        }

        /**
         * method to return the column title for given column number.
         */
        public String getColumnName(int column) {
            // Any column outside 0–4 gets an empty title.
            String colName = "";
            switch(column) {
                case INSTANCE_NAME_OFFSET :
                    colName = LocalizedConstants.CH_Instance_Name;
                    break;
                case STATE_OFFSET :
                    colName = LocalizedConstants.CH_Instance_State;
                    break;
                case HOST_OFFSET :
                    colName = LocalizedConstants.CH_Instance_Host;
                    break;
                case INSTANCE_GROUP_OFFSET :
                    colName = LocalizedConstants.CH_Instance_Group;
                    break;
                case REGISTERED_OFFSET :
                    colName = LocalizedConstants.CH_Registered;
                    break;
            }
            return colName;
        }

        /**
         * method to return the value for the given row and column in the table.
         *@param row - row value.
         *@param column - column value.
         *@return the value at the given row and column.
         */
        public Object getValueAt(int row, int column) {

            Object value = null;

            // if rows are not yet added no need to continue.
            if ((m_data == null)|| (row >= m_data.size()))
                return value;

            // get resource info object.
            SqlInstanceInfo infoObj = (SqlInstanceInfo) m_data.get(row);

            switch(column) {
                case INSTANCE_NAME_OFFSET :
                    value = infoObj.getName();
                    break;
                case STATE_OFFSET :
                    value = infoObj.getStateValue();
                    break;
                    
                case HOST_OFFSET :
                    value = infoObj.getClient();
                    break;

                case INSTANCE_GROUP_OFFSET :
                    value = infoObj.getGroup();
                    break;

                case REGISTERED_OFFSET :
                    // A registered value of 0 or less shows an empty cell; positive values are
                    // read as milliseconds by Date, so 1000 becomes one second after the epoch.
                    long lgValue = infoObj.getRegistered();
                    
                    if(lgValue <= 0)
                        value = null;
                    else
                        value = new Date(lgValue);
                    break;
            }
            return value;    
        }

        /**
         * method to check whether the cell at row and column is editable.
         *@param row - row value.
         *@param column - column value.
         *@return true if the cell is editable else false.
         */
        public boolean isCellEditable(int row, int column) {
            return false;        
        }

        /**
         * method to get the number of columns in the table.
         */
        public int getColumnCount() {
            return NUMBER_OF_COLUMNS;        
        }

        /**
         * method to get the number of rows in the table.
         */
        public int getRowCount() {
            // A null list counts as zero rows, which isTableLoaded reads as not loaded.
            return (m_data == null)?0:m_data.size();
        }

        /**
         * method to get the class type of the column.used to decide the renderers to be used while displaying each colulm.
         *@param col - column number.
         *@return class of the column.
         */
        public Class getColumnClass(int col) {

            // Columns 0–3 report String and column 4 reports Date, which selects the renderer;
            // other columns return null.
            switch(col) {
                case INSTANCE_NAME_OFFSET :
                case STATE_OFFSET :
                case HOST_OFFSET:
                case INSTANCE_GROUP_OFFSET :
                    return String.class;

                case REGISTERED_OFFSET :
                    return java.util.Date.class;
            }
            return null;

        }
	
        /**
         * method to get the identifier for the passed column.
         */
        public String getColumnIdentifier(int column) {

            // Stable non-localized keys for each column, unlike the translated titles in
            // getColumnName; unknown columns get "".
            String retString = "";
            switch (column) {
                case INSTANCE_NAME_OFFSET :
                    retString = "instanceName";
                    break;
                case STATE_OFFSET :
                    retString = "state";
                    break;
                case HOST_OFFSET :
                    retString = "host";
                    break;
                case INSTANCE_GROUP_OFFSET :
                    retString = "instanceGroup";
                    break;
                case REGISTERED_OFFSET :
                    retString = "registered";
                    break;

            }
            return retString;

        }                                                         

        /**
         *Overriding method to get the model identifier for the table.
         *@return model identifier which is "previewInstanceTable" for this table model.
         */
        public String getModelIdentifier() {
            return "previewInstanceTable";
        }

        /**
         * NUMBER_OF_COLUMNS must stay in step with the offsets 0 to 4 used by every switch above.
         */
        private static final int NUMBER_OF_COLUMNS = 5;
        private static final int INSTANCE_NAME_OFFSET = 0;
        private static final int STATE_OFFSET = 1;
        private static final int HOST_OFFSET = 2;
        private static final int INSTANCE_GROUP_OFFSET = 3;
        private static final int REGISTERED_OFFSET =4;
    }
    
}
