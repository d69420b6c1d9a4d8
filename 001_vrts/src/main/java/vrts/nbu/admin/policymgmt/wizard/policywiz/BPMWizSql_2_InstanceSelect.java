/*
 * Second SQL policy wizard page, showing the SQL instances chosen for the policy in a table with
 * Add and Delete buttons. The table model gets its rows through getSelectedRowCollection, which
 * returns the instList collection this page owns. Add opens a selection dialog seeded with the
 * current instances; on OK it adds the newly chosen instances and removes the deselected ones.
 * initializePage and resetPage replace instList with an empty collection, and cleanupPage sets it
 * to null. getInstances hands callers clones of the nodes, and the next panel is always 42.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.SqlInstancesSelectionDialog;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceCollection;
import vrts.nbu.admin.policymgmt.common.node.SqlInstanceNode;
import vrts.nbu.admin.policymgmt.common.table.DefaultSqlInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.SharedUtil;

public class BPMWizSql_2_InstanceSelect extends BackupPoliciesWizardPage implements RowCollectionSource {
    
   HelpTopicInfo helpTopicInfo = null;
   private SqlInstancesSelectionDialog addInstDlg = null;

   private PolicyTableModel tableModel;
   private JVTable table=null;
   private JVScrollPane tableScroller;
   /**
    * Null until initializePage or resetPage runs, and null again after cleanupPage; addAction and
    * getInstances dereference it, so they must run only while the page is initialized.
    */
   private SqlInstanceCollection instList = null;   
   private JVButton newButton;
   private JVButton deleteButton;

    public BPMWizSql_2_InstanceSelect(int id, BackupPoliciesWizard wizard){
        super(id, wizard);
        int gridy = addHeader(SharedUtil.format(WIZ_CLIENT_HEADER, BPM_POLICY_WIZ_HEADER_PART_INSTANCE), 
                SharedUtil.format(WIZ_CLIENT_SUB_HEADER, BPM_POLICY_WIZ_HEADER_PART_INSTANCES));
        
       Insets insets = new Insets(10, 10, 20, 10);
       
       // The model reads its rows from this page through RowCollectionSource, so replacing
       // instList changes what the table shows after the next data-changed event.
       tableModel = new PolicyTableModel(this, new DefaultSqlInstanceListColumnModel());
       table = new JVTable(tableModel);
       tableScroller = new JVScrollPane(table);
       // A zero preferred size lets the layout weights, not the row count, decide how large the
       // scroller is.
       tableScroller.setPreferredSize(new Dimension(0,0));

       table.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                processTableActionEvent();
            }
        });
    
        JVButton []buttons = createButtons(table);
        // Weights of 5.0 give the table and its buttons the spare space of the page.
        addTo(this, tableScroller, table, buttons,
              0, gridy++, 1, 1, 5.0, 5.0, GridBagConstraints.SOUTHWEST,
              GridBagConstraints.BOTH, insets);
    }
    
    private JVButton[] createButtons(JVTable table) {
       newButton = createAddButton(table, 
            new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent e) {
                        addAction();
                    }
            }, NEW_ELLIPSE_BUTTON);

        deleteButton = createDeleteButton(table, new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                deleteAction();
            }
        });

       JVButton [] buttons = new JVButton[2];
       buttons[0] = newButton;
       buttons[1] = deleteButton;
       return buttons;
    }
    
   private void processTableActionEvent() {
       System.out.println("Table is clicked");
    }
    
    private void addAction() {
        // A new dialog is built on every Add click and kept in addInstDlg so that
        // processAddInstanceResults can read its results and dispose of it.
        addInstDlg = new SqlInstancesSelectionDialog(
                            wizard,
                            wizard,
                            ORACLE_BROWSE_INSTANCE_TITLE, 
                            true, 
                            null);
        // The wait cursor stays on while the dialog is seeded and refreshed, and the saved cursor
        // is restored before the dialog is shown.
        Cursor saveCursor = addInstDlg.getCursor();

        addInstDlg.setCursor(waitCursor);
        addInstDlg.addActionListener(
            new ButtonAdapter(){
                @Override
                public void buttonClicked(ActionEvent event){
                    processAddInstanceResults(event);
                }
            }
        );

        /*
         * The OK/Cancel dialog
         */
        addInstDlg.setResizable(false);
        // Seeding the dialog with the current selection lets it report both additions and
        // deletions afterwards.
        addInstDlg.setSelectedInstances(instList.getSelectedInstances());   
        addInstDlg.refreshPanel();   
       
        addInstDlg.setCursor(saveCursor);                            
        addInstDlg.setVisible(true);        
    }
    
    private void deleteAction() {
        SqlInstanceNode node;
        Object[] selection = table.getSelectedRowObjects();

        // Each selected row object is cast to SqlInstanceNode and detached from its parent, and
        // the table is refreshed once after the loop.
        if(selection.length > 0)  {
            node = null;
            for (int i = 0; i < selection.length; i++) {
                node = (SqlInstanceNode)selection[i];
                node.removeFromParent();
            }
            tableModel.fireTableDataChanged();
        } 
    }
    
    @Override
    public void addNotify() {

        super.addNotify();
        
    }

    public SqlInstanceNode[] getInstances() {
        // Clones are returned, so callers can change the nodes without affecting the collection
        // behind the table.
        SqlInstanceNode[] instNodes = SqlInstanceNode.castNodeArray(instList.getChildren());        
        SqlInstanceNode [] tmpArray = new SqlInstanceNode[instNodes.length];
        for(int i=0; i < instNodes.length; i++) {
            tmpArray[i] = (SqlInstanceNode)instNodes[i].clone();
        }
        return tmpArray;
    }

    private void doInitialization() {
        // A fresh empty collection followed by a data-changed event clears the table for a new or
        // reset run.
        instList = new SqlInstanceCollection();
        tableModel.fireTableDataChanged();
    }        
    
    @Override
    protected void initializePage(String className, DefaultPolicyResources polResource) {
        doInitialization();
    }

    @Override
    protected void resetPage(String className) {
        doInitialization();
    }

    @Override
    protected void cleanupPage() {
        instList = null;
        tableModel.fireTableDataChanged();
    }    
    
    private void processAddInstanceResults(ActionEvent event) {
        
        // Any action command other than "OK" is treated as a cancel; both paths hide, dispose and
        // drop the dialog.
        if (event.getActionCommand().equals("OK")) {

            List<SqlInstanceInfo> selInstances = addInstDlg.getSelectedInstances();

            if (selInstances != null) {
                SqlInstanceNode instanceNodeObj = null;
                for (SqlInstanceInfo infoObj : selInstances) {
                    // One node is created per selected instance and appended to instList, so it
                    // shows up as a table row.
                    instanceNodeObj = new SqlInstanceNode(infoObj);
                    instanceNodeObj.addToParent(instList);
                }
            }

            // Instances deselected in the dialog are removed from the collection by their info
            // object.
            List<SqlInstanceInfo> removedInstances = addInstDlg.getDeletedInstances();
            if (removedInstances != null) {
                for (SqlInstanceInfo infoObj : removedInstances) {
                    instList.removeInstance(infoObj);
                }
            }                

            // The row to scroll to is the last index in the model's current row count; for
            // example, 3 rows give row 2.
            int row = tableModel.getRowCount()-1;
            tableModel.fireTableDataChanged();
            table.scrollRowToVisible(row);
            addInstDlg.setVisible(false);
            addInstDlg.dispose();
            addInstDlg = null;
            table.repaint();

        } else {
            addInstDlg.setVisible(false);
            addInstDlg.dispose();
            addInstDlg = null;
            table.repaint();
        }
    }    
   
    
    public int getNextPanel() {        
        return 42;
    }
    
    @Override
    public PolicyTableRowCollection getSelectedRowCollection(){
        // The table model uses this collection as its row source, so it is null whenever instList
        // is null.
        return instList;        
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo(){

        // The help topic is created on first request and then reused.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_SQL_INSTANCES_PANEL");
        }
        return helpTopicInfo;
    }    
}
