/*
 * Builds a panel that shows the given child UI objects in an RbacTableModel inside a multi-view
 * table pane. When the table raises an action, such as activating a row, the first selected row's
 * object is selected in the current UIContext under its parent node. If building the pane throws,
 * the exception is printed and the panel stays empty with no listener attached.
 */
package vrts.nbu.admin.rbac;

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

public class RbacManagementPanel extends JPanel implements LocalizedConstants 
{
    /**
     * Asked for the UIContext on each action, not once when the panel is built.
     */
    private UIArgumentSupplier m_UIArg;
    
    private JVMultiViewPane m_rbacAppJVTablePane = null;
    private JVTable m_rbacAppJVTable = null;
    private RbacTableModel m_rbacAppTableModel = null;
    
//  === Constructor ==================
    public RbacManagementPanel(UIArgumentSupplier arg,UIObject[] children ) {  	
        m_UIArg = arg;
        setLayout( new BorderLayout() );
        
        m_rbacAppTableModel = new RbacTableModel(children);
        // If this block fails, m_rbacAppJVTable may stay null and the action listener is never
        // attached.
        try {
            m_rbacAppJVTablePane =  new JVMultiViewPane(m_rbacAppTableModel);
            m_rbacAppJVTable = m_rbacAppJVTablePane.getTable();
            m_rbacAppJVTable.addActionListener( createActionListener() );
            m_rbacAppJVTablePane.setTableTitleText(CH_RbacName);
            this.add( m_rbacAppJVTablePane, BorderLayout.CENTER );

        } catch ( Exception e ) {
            System.out.println(e);
            e.printStackTrace();
        }       
    }
    // End of Constructor
    
    private ActionListener createActionListener() {
        return  new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            	UIContext context = m_UIArg.getUIContext();
                // Only the first selected row is used. Its row object must be a UIObject whose
                // parent is a UIParentNode, or the casts throw ClassCastException.
                UIObject selectedObject = (UIObject) m_rbacAppTableModel.
                		getRowObject( m_rbacAppJVTable.getSelectedDataModelRows()[0] );
                context.select( (UIParentNode)selectedObject.getParent(), selectedObject );
            }
        };
    }
}
