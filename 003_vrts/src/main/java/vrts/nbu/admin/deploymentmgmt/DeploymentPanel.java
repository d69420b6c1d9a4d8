package vrts.nbu.admin.deploymentmgmt;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;

/**
 * The panel associated with "Deployment Management" node. Displays the list of its child objects.
 */
public class DeploymentPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    // The UIContext supplier
    private UIArgumentSupplier m_UIArg = null;

    // Tabular display of deployment info
    private DeploymentTableModel tableModel = null;
    /**
     * The pane wraps tableModel; table is that pane's table, taken so a listener can be attached.
     */
    private JVMultiViewPane tablePane = null;
    private JVTable table = null;

    /**
     * Constructor
     * @param arg
     */
    public DeploymentPanel(final UIArgumentSupplier arg){
            // Kept so the context is fetched when an action fires, not fixed at construction.
            m_UIArg = arg;
            setLayout(new BorderLayout());

            tableModel = new DeploymentTableModel();
            tablePane = new JVMultiViewPane (tableModel);
            table = tablePane.getTable();
            // Attached only after the pane has created its table.
            table.addActionListener(createActionListener());
            tablePane.setTableTitleText(vrts.nbe.LocalizedConstants.TR_DEPLOYMENT_MGMT);
            add(tablePane,BorderLayout.CENTER);

    }

    /**
     * Sets up the deployment table action listener.
     * @return ActionListener In charge of handling user interaction regarding the object selected on deployment table (such as select).
     */
    private ActionListener createActionListener(){
                return (new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                                UIContext context = m_UIArg.getUIContext();
                                // Only the first selected row is used, and the action expects at
                                // least one selected row. The index is a model row, so it
                                // addresses tableModel directly even when the view is sorted.
                                UIObject selectedObject = (UIObject) tableModel.getRowObject(table.getSelectedDataModelRows()[0]);
                                // Selection takes the parent node plus the object, so the object's
                                // parent must be a UIParentNode.
                                context.select((UIParentNode)selectedObject.getParent(), selectedObject );
                        }
                });
        }

    /**
     * Updates the list of child objects shown in the table.
     * @param deployment Child objects to display
     */
    public void setChildren(UIObject[] deployment){
    	// A null array leaves the current rows shown; an empty array clears the table.
    	if(deployment != null)
            tableModel.setData(deployment);
   }


}
