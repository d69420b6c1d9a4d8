package vrts.nbu.admin.devicemgmt.credentials;

import java.awt.Component;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractParentNodeManager;

/**
 * Parent node manager that lists its child nodes in a CredentialsPanel.
 */
public class CredentialsNodeManager extends AbstractParentNodeManager 
{
	private CredentialsPanel		m_credentialPanel;
	
	/**
	 * Create manager with specified UI arguments.
	 */
	public CredentialsNodeManager(UIArgumentSupplier argumentSupplier) 
	{
		super(argumentSupplier);
	}
	
	
	/**
	 * Get component for displaying the credential nodes.
	 */
	public Component getDisplayComponent() 
	{
		// The panel is built on first call, and the children are set only then.
		if (m_credentialPanel == null) 
		{
			m_credentialPanel = new CredentialsPanel(argumentSupplier_);
			m_credentialPanel.setChildNodes(getChildNodes());
		}
		return m_credentialPanel;
	}
	
	/**
	 * Get selected object in child component.
	 */
	public Object getSelectedObject() 
	{
		// Always null: this manager reports no selection of its own.
		return null;
	}
	
	
	/**
	 * Get selected objects for menu updating and executing.
	 */
	public Object[] getSelectedObjects() 
	{
		return null;
	}

}
