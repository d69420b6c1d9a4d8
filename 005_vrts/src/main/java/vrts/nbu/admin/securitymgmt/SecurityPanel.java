/*
 * Shows an array of UI objects in a one-column table and, when a table action fires, selects the
 * chosen object under its parent in the UI context. The constructor builds a SecurityTableModel,
 * wraps it in a JVMultiViewPane and attaches an action listener to the pane's table; setChildren
 * later loads the objects into that same model. Because the listener and setChildren share the
 * model instance, a row reported by the table maps straight back to the array element held by the
 * model.
 */
package vrts.nbu.admin.securitymgmt;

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
import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.utilities.Debug;

public class SecurityPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Supplies the UI context that the action listener selects into; it is held from construction.
	 */
	private UIArgumentSupplier m_UIArg = null;
    private UIObject[] m_Security = null;
    
    private SecurityTableModel tableModel = null;
    private JVMultiViewPane tablePane = null;
    private JVTable table = null;

    //-------------------------------------------------------------------------
	//PUBLIC METHODS----------------------------------------------------------
    //-------------------------------------------------------------------------

    public SecurityPanel(UIArgumentSupplier arg) {
        super();

        m_UIArg = arg;

        this.setLayout(new BorderLayout());
        
        tableModel = new SecurityTableModel();
        
        //create the table pane
        try {
            tablePane = new JVMultiViewPane(tableModel);
            table = tablePane.getTable();
            // Actions on the table are routed to the listener that selects the row's object.
            table.addActionListener(createActionListener());
        }
        catch (Exception e) {
            Debug.println("Exception in SecurityPanel: " + e);
        }

        tablePane.setTableTitleText(LocalizedConstants.LB_Security_Management);
        this.add(tablePane, BorderLayout.CENTER);
    }
    
    // Selects the chosen row's object in the UI context
    private ActionListener createActionListener() {
        return new ActionListener() {
          public void actionPerformed(ActionEvent ae) {
            // Only the first selected data-model row is used, and getRowObject maps that model
            // index back to the array passed to setChildren.
            UIContext context = m_UIArg.getUIContext();
            UIObject selectedObject =  (UIObject) 
                    tableModel.getRowObject(table.getSelectedDataModelRows()[0]);
	        // The context selects by parent plus child, so the parent node is taken from the
	        // selected object itself.
	        UIParentNode node = (UIParentNode)selectedObject.getParent();
            context.select(node,selectedObject);
          }
       };
    }

    //-------------------------------------------------------------------------
	//PUBLIC METHODS----------------------------------------------------------
    //-------------------------------------------------------------------------

    public void setChildren(UIObject[] security) {
        m_Security = security;
        // A null array clears m_Security but leaves the model showing its previous rows.
        if (security != null) {
            tableModel.setData(security);
        }
    }

}
