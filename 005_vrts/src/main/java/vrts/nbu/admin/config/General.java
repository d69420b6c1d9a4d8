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

class General extends ConfigObject implements LocalizedConstants {
    JPanel displayComponent;
    String title = SS_Gen_Props;
    HostsTableModel tableModel;
    JVTable hostsTable;
    JVScrollPane scroller;
    /**
     * Built when the object is created. It registers itself with the server portal's delegate at
     * that point, and cleanUp removes the registration.
     */
    private HostNameContentProvider m_contentProvider =
                    new HostNameContentProvider();
    General(HPD hpd)
    {
        super(hpd);
    }
    
    protected int getNodeID(){
        return 0;
    }
    
    String getDisplayName() 
    {
        return title;
    }

    ImageIcon getImageIcon()
    {
	// A new icon is built on every call. Nothing is cached.
	ImageIcon ii = new ImageIcon(URL_GF_GeneralServer);

        return ii;
    }

    /**
     * subclass must implement this and return it's display component. 
     */
    protected JPanel getMyDisplayComponent()
    {
        // host type 3 is a pure client
        if (hpd.getHostType() == 3) 
            tableModel = new ClientHostsTableModel(hpd.getHostType());
        else 
            tableModel = new HostsTableModel(hpd.getHostType());
        hostsTable = new JVTable(tableModel);
        scroller = new JVScrollPane(hostsTable);

        /* If the scroller has focus, put a colored line around it */
        FocusedLineBorder focusBorder =
             new FocusedLineBorder(scroller.getBackground(), hostsTable,
                                   scroller);
        scroller.setBorder(
                      new CompoundBorder(focusBorder, scroller.getBorder()));
        BorderLayout bl = new BorderLayout();
        bl.setHgap(5);
        JPanel jp = new JPanel(bl);
        jp.add(scroller, BorderLayout.CENTER);
  
        hostsTable.autoAdjustColumnsToViewportSize();
        // Only one host row can be selected at a time.
        hostsTable.setMultipleSelectionAllowed(false);
        return jp;
    }

   protected void setBtnsState(){
       // The defaults button is always disabled because this panel is read-only, and
       // updateChangedProperties returns null.
       btn_defaults.setEnabled(false);
   }

   protected void refreshPanel(boolean refreshAll)
   {
       tableModel.reset();

       ConfigArgsSupplier[] cArgs = pm.getHosts();
       int count = cArgs.length;
       for (int i = 0; i < count; i++){
	   tableModel.addRow(cArgs[i]);
           // This is an asynchronous request, so the reply fills in the row by host name. The row
           // for this host is added just above, so it exists before any reply can match it.
           m_contentProvider.fetchHostName(cArgs[i].getHostName().toString(),
                                           false);

           if (cArgs[i].getNodeList() != null)
           {
               for (int j = 0; j < cArgs[i].getNodeList().length; j++){ 
                   ServerObjectInfo node = cArgs[i].getNodeList()[j];
                   // A node supplies only its name and server type. The other columns are copied
                   // from the host that owns the node list.
                   ConfigArgsSupplier cArgNode = new ConfigArgsSupplier(
                                        node.getServerName(),
                                        node.getServerType(), null);
                   cArgNode.setHostType(cArgs[i].getHostType().toString());
                   cArgNode.setOS(cArgs[i].getOS().toString());
                   cArgNode.setMachineType(
                               cArgs[i].getMachineType().toString());
                   cArgNode.setMasterServer(
                             cArgs[i].getMasterServer().toString());
                   cArgNode.setInstalledEEBs(
                             cArgs[i].getInstalledEEBs().toString());
                   cArgNode.setHardwareDescription(
                             cArgs[i].getHardwareDescription().toString());
                   cArgNode.setCPUArchitecture(
                             cArgs[i].getCPUArchitecture().toString());
                   cArgNode.setServers(cArgs[i].getServers().toString());
                   cArgNode.setUUID(cArgs[i].getUUID().toString());
                   cArgNode.setHostDBEntry(cArgs[i].isHostDBEntry());
                   //only the node name is needed for this
                   //content provider for this except
                   //server type information?
                   m_contentProvider.fetchHostName(node.getServerName(),
                                                   false);
                   tableModel.addRow(cArgNode);
               }
           }
       }
       // reset() cleared all rows above, so listeners are told that both the structure and the
       // data changed.
       tableModel.fireTableStructureChanged();
       tableModel.fireTableDataChanged();

       // The first row is selected only when a row exists, because an empty table has no row 0 to
       // select.
       if (tableModel.getRowCount() > 0)
           hostsTable.setRowSelectionInterval(0, 0); 
   }

   /**
    * because this is read-only, we do not need to implement this.
    */
   String updateChangedProperties(){return null;}

   /**
    * set the ipaddress for a given host
    */
   private void setHostName(String host, String ipAddress)
   {
       // tableModel stays null until getMyDisplayComponent has run, so a host name result that
       // arrives before the panel is built is dropped.
       if (tableModel != null)
       {
           tableModel.updateRow(host, ipAddress);
           tableModel.fireTableDataChanged();
       }
   }

   /**
    * An inner class that implements methods to facilate fetching the 
    * host name data, etc.
    */
   private class HostNameContentProvider implements IHostNameModelListener {

    
       private HostPropertiesDelegate hpDelegate = null;  

       /**
        * Constructor
        */
       public HostNameContentProvider() {
        initialize();
       } //HostNameContentProvider()
        
       /**
        * Initializes the host properties delegate for fetching the 
        * ip address of the host and register myself as a listener to the
        * delegate.
        */
       private void initialize() {
           ServerPortal serverPortal = HPDManager.getServerPortal();
           hpDelegate = serverPortal.getHostPropertiesDelegate();
           hpDelegate.addHostNameModelListener(this);
       } //intialize()
        
       /**
        * Fetches the ip address of the specified host. 
        * @param host(String) Host whose IP address has to be fetched
        * @param inSync True if this is called from the JT or the AWT thread
        */
       public void fetchHostName(String host, boolean inSync) {
	    if (hpDelegate != null) {
                // With inSync false the request is sent off and the address comes back later
                // through hostNameFetched. Errors on that path only reach portalException, which
                // just logs them. With inSync true the call blocks, and a failure is shown in an
                // error dialog.
                if (inSync == false) {
                    hpDelegate.fetchIPAddress(host, this);
                } else {
                    try{
                        String ipAddress = hpDelegate.fetchIPAddress(host);
                        setHostName(host, ipAddress);
                    } catch (PortalException e) {
                        CommonBaseDialog.displayNBUErrorMessage(hpd, 
                           getNodeTitle(), e.getStatusCode(),
                               new String[]{e.getMessage()});
                    } 
                }
            }
       } //fetchHostName()
        
       /**
        * Called if there is any error encountered.
        * @param e(PortalExceptionEvent) Exception event encountered.
        */
       public void portalException(PortalExceptionEvent e) {
           String errMessage = e.getPortalException().getMessage();
           Debug.println(errMessage);
       } //portalException()
        
       /**
        * Removes this as the listener from the delegate.
        */
       public void deRegisterListener() {
           if (hpDelegate != null) {
               hpDelegate.removeHostNameModelListener(this);
           } 
       } //deRegisterListener()

       /**
        * Called by the delegate for updating the changed model value
        * @param event(HostNameModelEvent) Fired Host name model event 
        * containing updated data for a particular host.
        */
       public void hostNameFetched(HostNameModelEvent event) {
           // The callback carries the host and its address. Together they update the matching row
           // through setHostName.
           setHostName(event.getHost(), event.getIpaddress());
       } //hostNameFetched()
   }

   protected void cleanUp()
   {
       // Stops the delegate from calling back into this panel once it is torn down.
       m_contentProvider.deRegisterListener();
   } //cleanUp()
}
