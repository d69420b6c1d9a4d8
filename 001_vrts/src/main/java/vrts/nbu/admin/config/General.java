/*
 * Shows a single-selection table of the hosts that pm supplies, with each host's nodes as extra
 * rows, and fills in IP addresses as they arrive. refreshPanel rebuilds the model row by row and
 * asks the inner provider for each name's address asynchronously. The provider registered itself
 * as a listener on the host-properties delegate when this object was built. Replies come back
 * through hostNameFetched to setHostName, which updates the matching row. getMyDisplayComponent
 * must run before refreshPanel, which uses tableModel and hostsTable without a null check.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostNameModelEvent;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.IHostNameModelListener;
import vrts.shared.utilities.Debug;

class General extends ConfigObject
	implements LocalizedConstants
{

    /**
     * This constructor sets storage for the hpd data member
     */
    General(HPD hpd)
    {
	super(hpd);
    }
    

    /** Data Members */
    JPanel displayComponent;
    String title = SS_Gen_Props;
    HostsTableModel tableModel;
    JVTable hostsTable;
    JVScrollPane scroller;
    
    /**
     * Built by a field initializer, so the listener registration with the server portal's delegate
     * happens while General itself is constructed.
     */
    private HostNameContentProvider m_contentProvider = new HostNameContentProvider();
    
    protected int getNodeID()
    {
	return 0;
    }
    
    /**
     * This method returns the title string to caller
     * @return title
     */
    String getDisplayName()
    {
	return title;
    }
    
    
    
    /**
     * This function returns the appropriate ImageIcon to display
     * for the General
     * @return ImageIcon
     */
    ImageIcon getImageIcon()
    {
	ImageIcon ii;
	ii = new ImageIcon(URL_GF_GeneralServer);
	return ii;
    }			     	
    
    protected JPanel getMyDisplayComponent() 
    {	
	tableModel = new HostsTableModel(hpd.getHostType());
	hostsTable = new JVTable(tableModel);
	scroller = new JVScrollPane(hostsTable);
	FocusedLineBorder focusBorder = new FocusedLineBorder(scroller.getBackground(), 
		hostsTable, scroller);
	scroller.setBorder(new CompoundBorder(focusBorder, scroller.getBorder()));
	BorderLayout bl = new BorderLayout();
	bl.setHgap(5);
	JPanel jp = new JPanel(bl);
	jp.add(scroller, BorderLayout.CENTER);
	hostsTable.autoAdjustColumnsToViewportSize();
	hostsTable.setMultipleSelectionAllowed(false);
	return jp;
    }
    
    protected void setBtnsState()
    {
	// The defaults button stays disabled because this panel has nothing to restore;
	// updateChangedProperties below returns null.
	btn_defaults.setEnabled(false);
    }
    
    
    /**
     * This method gets the correct host information from the
     * platformmodel and resets the table model
     */
    protected void refreshPanel(boolean refreshAll)
    {
	tableModel.reset();
	ConfigArgsSupplier[] cArgs = pm.getHosts();
	
	int count = cArgs.length;
	
	for (int i = 0; i < count; i++) 
	{
	    tableModel.addRow(cArgs[i]);
	    // The fetch is asynchronous (inSync false), so the row shows no address until
	    // hostNameFetched delivers it.
	    m_contentProvider.fetchHostName(cArgs[i].getHostName().toString(), false);
	    
	    // Node rows copy host type, OS and machine type from their parent host. For example, a
	    // host with two nodes adds three rows: the host, then each node.
	    if (cArgs[i].getNodeList() != null)
	    {			    
		for (int j = 0; j < cArgs[i].getNodeList().length; j++)
		{	
		    ServerObjectInfo node = cArgs[i].getNodeList()[j];
		    ConfigArgsSupplier cArgNode 	    
		    = new ConfigArgsSupplier(node.getServerName(),
			    node.getServerType(), null);
		    cArgNode.setHostType(cArgs[i].getHostType().toString());
		    cArgNode.setOS(cArgs[i].getOS().toString());
		    cArgNode.setMachineType(cArgs[i].getMachineType().toString());
		    
		    m_contentProvider.fetchHostName(node.getServerName(), false);
		    tableModel.addRow(cArgNode);
		}		
	    }
	}

	tableModel.fireTableStructureChanged();
	tableModel.fireTableDataChanged();
	// Columns are refitted after the row set changes, since widths depend on the new content.
	hostsTable.autoAdjustColumnsToViewportSize();

	// select the first row
	if (tableModel.getRowCount() > 0)
	    hostsTable.setRowSelectionInterval(0, 0);
    }
    
    /**
     * no-op
     * @returns null
     */
    protected String updateChangedProperties()
    {
	return null;
    }
    
    
    /*
     * Updates the IP address of a host in the table.
     */
    private void setHostName(String host, String ipAddress)
    {
	// A listener reply can arrive before getMyDisplayComponent has created the model, so it is
	// dropped here.
	if (tableModel == null)
	    return;
	
	tableModel.updateRow(host, ipAddress);
	tableModel.fireTableDataChanged();	
    }
    /**
     * Host Name and IP address fetch class .
     */
    private class HostNameContentProvider implements IHostNameModelListener
    {
	private HostPropertiesDelegate hpDelegate = null;
	
	public HostNameContentProvider()
	{
	    initialize();
	}
	
	private void initialize()
	{
	    ServerPortal serverPortal = HPDManager.getServerPortal();	    
	    hpDelegate = serverPortal.getHostPropertiesDelegate();    
	    hpDelegate.addHostNameModelListener(this);
	}
	
	public void fetchHostName(String host, boolean inSync)
	{
	    if (hpDelegate != null)
	    {
		// The asynchronous path returns at once. The synchronous path blocks and shows a
		// PortalException in an error dialog instead of passing it on.
		if (!inSync)
		    hpDelegate.fetchIPAddress(host, this);
		else
		{
		    try
		    {
			String ipAddress = hpDelegate.fetchIPAddress(host);
			setHostName(host, ipAddress);
		    }
		    catch(PortalException e)
		    {
			CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(), e.getStatusCode(), new String[] { e.getMessage()	});
		    }		    
		}
	    }
	}
	
	public void portalException(PortalExceptionEvent e)
	{
	    // Failures of asynchronous fetches are only written to the debug log, and the row keeps
	    // its current value.
	    String errMessage = e.getPortalException().getMessage();
	    Debug.println(errMessage);
	}	
	
	
	public void deRegisterListener()
	{
	    if (hpDelegate != null)
	    {
		hpDelegate.removeHostNameModelListener(this);
	    }
	}


	/**
	 * On host name fetch.
	 */
	public void hostNameFetched(HostNameModelEvent event) 
	{
	    setHostName(event.getHost(), event.getIpaddress());	    
	}
    }
    
    protected void cleanUp()
    {
	// Removes the listener so the delegate stops calling back into this panel after it is
	// discarded.
	m_contentProvider.deRegisterListener();
    }
}
