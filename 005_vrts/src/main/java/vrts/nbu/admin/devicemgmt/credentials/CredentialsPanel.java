/*
 * Panel that lists credential child nodes in a one-column multi-view table. When the table fires
 * an action, the panel selects the chosen node in the UI context. setChildNodes feeds the table
 * model. actionPerformed maps the selected row back to its node and selects that node under its
 * parent.
 */
package vrts.nbu.admin.devicemgmt.credentials;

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
 * A panel listing the credential nodes.
 */
public class CredentialsPanel extends JPanel implements ActionListener
{
	private UIArgumentSupplier			m_uiArgs;
	private CredentialsNodeTableModel	m_credentialsTableModel;
	private JVMultiViewPane				m_credentialsTablePane = null;
	private JVTable						m_credentialsTable =null;
	
	/**
	 * Create panel with specified UI Arguments.
	 */
	
	public CredentialsPanel(UIArgumentSupplier args)
	{
		m_uiArgs = args;
        createPanel();
	}
	 
    
    private void createPanel()
	{
		setLayout(new BorderLayout());
        		                         
		// Setting Table Model on the JTable
		m_credentialsTableModel = new CredentialsNodeTableModel ();
		// The table comes from this pane, so the listener added below reads selections against the
		// same model.
		m_credentialsTablePane = new JVMultiViewPane(m_credentialsTableModel);
		m_credentialsTable = m_credentialsTablePane.getTable ();
		m_credentialsTable.addActionListener (this);
		m_credentialsTablePane.setTableTitleText (LocalizedConstants.LB_Credentials);
		
		add(m_credentialsTablePane,BorderLayout.CENTER);
    }

	
	
	/**
	 * Handle action.
	 */
	public void actionPerformed(ActionEvent event)
	{
		UIContext context = m_uiArgs.getUIContext();
		// Only the first selected row is used, and at least one row must be selected.
		int selectedRow  = m_credentialsTable.getSelectedDataModelRows()[0];
		UIObject selectedObj  = 	(UIObject) m_credentialsTableModel.getRowObject(selectedRow);
		// The node's parent must be a UIParentNode for this cast to succeed.
		context.select(((UIParentNode) selectedObj.getParent()), selectedObj);
		
	}
    

    /**
	* Set list of child nodes.
	*/
	
	public void setChildNodes(UIObject[] children)
	{
		// Replaces the model's rows and fires a table refresh.
		m_credentialsTableModel.setData(children);
    }
}
