/*
 * Panel that lists Oracle UI objects in a multi-view table and, when the table fires an action,
 * selects the first chosen row's object in the framework's UI context. The constructor creates the
 * table model, wraps it in a JVMultiViewPane, attaches the listener and places the pane in the
 * centre. setChildren later replaces the table's rows.
 */
package vrts.nbu.admin.applications.oracle;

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
import vrts.nbu.admin.applications.LocalizedConstants;

public class OracleApplicationPanel extends JPanel implements LocalizedConstants
{
	
	    /**
	     * Source of the UIContext the listener uses to select objects.
	     */
	    private UIArgumentSupplier m_UIArg;

	    //Define the members
	    private OracleTableModel m_oracleAppTableModel = null;
	    private JVMultiViewPane m_oracleAppJVTablePane = null;
	    private JVTable m_oracleAppJVTable = null;
	    
	    /**
	     * Constructor
	     * @param arg  UIArgumentSupplier
	     */
	    
	    public OracleApplicationPanel(UIArgumentSupplier arg)
	    {
	        m_UIArg = arg;
	        setLayout(new BorderLayout());

	        m_oracleAppTableModel = new OracleTableModel();

	     // Any exception while building the table is only printed, not rethrown.
	     try
	        {
	         //create the table
	            m_oracleAppJVTablePane = new JVMultiViewPane(m_oracleAppTableModel);
	            m_oracleAppJVTable = m_oracleAppJVTablePane.getTable();
	            //set the listener
	            m_oracleAppJVTable.addActionListener(createActionListener());
	            
	        }
	     
	        catch (Exception e)
	        {
	            System.out.println(e);
	            e.printStackTrace();
	        }
	     
	     m_oracleAppJVTablePane.setTableTitleText(CH_Oracle);
	        add(m_oracleAppJVTablePane, BorderLayout.CENTER);
	    }
	    
	    //Define the ActionListener
	    private ActionListener createActionListener()
	    {
	        return new ActionListener()
	        {
	            public void actionPerformed(ActionEvent ae)
	            {
	                // Takes the first entry of getSelectedDataModelRows and fetches that row's
	                // object from the model. It then asks the context to select it under its
	                // parent. Row objects must be UIObjects whose parent is a UIParentNode, or the
	                // casts throw.
	                UIContext context = m_UIArg.getUIContext();
	                UIObject selectedObject =
	                    (UIObject) m_oracleAppTableModel.getRowObject(
	                        m_oracleAppJVTable.getSelectedDataModelRows()[0]);
	                        
	                        //Select the selectedObject
	                        context.select((UIParentNode)selectedObject.getParent(), selectedObject);
	            }
	        };
	    }
	    
	    /**
	     * 
	     * @param objects the UI objects to show in the table
	     */

	    public void setChildren(UIObject[] objects)
	    {
	        // A null array is ignored, so the current rows stay as they are.
	        if (objects != null) 
	        {
	            m_oracleAppTableModel.setData(objects);
	        }
	    }

}
