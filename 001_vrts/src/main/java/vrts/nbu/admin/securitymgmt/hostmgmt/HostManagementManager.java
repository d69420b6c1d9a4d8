package vrts.nbu.admin.securitymgmt.hostmgmt;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEMain;

/**
 * Holds the host and approval tabs and forwards menu, toolbar, help, print and export requests to
 * the panel of the selected tab.
 */
public class HostManagementManager implements LocalizedConstants, ChangeListener {

     private UIArgumentSupplier argSup = null;
     private CommonTabbedPane HostMgmtTabs = null;
     private HostMgmtPanel hostMgmtPanel = null;
     private ApprovalMappingsPanel approvalMappingsPanel = null;
     /**
      * These indices must match the order of the addTab calls in getDisplayComponent.
      */
     private static final int HOST_TAB = 0;
     private static final int APPROVAL_TAB = 1;
     public HostManagementManager(UIArgumentSupplier argumentSupplier){
         argSup = argumentSupplier;
     }

     /**This method will add host mgmt
         * tabs to the CommonTabbedPane
         * @return Component
        */
     public Component getDisplayComponent(){
        // Tabs are built once. Later calls refresh the pending list if the approval tab is
        // showing.
        if(HostMgmtTabs == null){
            HostMgmtTabs = new CommonTabbedPane();
            HostMgmtTabs.setTabPlacement(JTabbedPane.BOTTOM);
            // Registered before any tab exists, so stateChanged can run while
            // approvalMappingsPanel is still null and must tolerate that.
            HostMgmtTabs.addChangeListener(this);
            hostMgmtPanel = new HostMgmtPanel(argSup);
            HostMgmtTabs.addTab(LB_HOST_MGMT_TAB, hostMgmtPanel.getDisplayComponent());
            HostMgmtTabs.setIconAt(HOST_TAB, new ImageIcon(URL_GF_HostTab));
            HostMgmtTabs.getComponentAt(HOST_TAB).setName("hostTab");
            // Placeholder until the approval tab is first selected.
            HostMgmtTabs.addTab(HOST_MAPPINGS_TAB_NAME, new JPanel());
            HostMgmtTabs.setIconAt(APPROVAL_TAB, new
                    ImageIcon(URL_GF_HostApprovalTab));
            HostMgmtTabs.getComponentAt(APPROVAL_TAB).setName("approvalTab");
        }else if(HostMgmtTabs.getSelectedIndex() == APPROVAL_TAB){
            // Non-null here, because the approval tab can only have been selected through
            // stateChanged, which creates the panel.
            approvalMappingsPanel.fetchApprovalPendingList();
        }
        return HostMgmtTabs;
     }

    /**This method return the App menu bar
     * @return JMenuBar
    */
    public JMenuBar getAppMenuBar() {
        // Requires getDisplayComponent to have run first, because HostMgmtTabs is null until then.
        switch(HostMgmtTabs.getSelectedIndex()){
        case HOST_TAB:
            return hostMgmtPanel.getAppMenuBar();
        case APPROVAL_TAB:
            return approvalMappingsPanel.getAppMenuBar();
        default:
            return null;
        }
    }

    /** This method will return the App tool bar
     * @return JToolBar
     */
    public JToolBar getAppToolBar() {
        switch(HostMgmtTabs.getSelectedIndex()){
        case HOST_TAB:
            return hostMgmtPanel.getAppToolBar();
        case APPROVAL_TAB:
            return approvalMappingsPanel.getAppToolBar();
        default:
            return null;
        }
    }

    /**This method will show help content.
    */
    public void showHelp() {
        switch(HostMgmtTabs.getSelectedIndex()){
        case HOST_TAB:
            hostMgmtPanel.showHelp();
            break;
        case APPROVAL_TAB:
            approvalMappingsPanel.showHelp();
            break;
        default:
        }
    }

    /**This method will return the Object for which Print action should be enabled.
     * @return Object
    */
    public Object getTarget() {
       // Returns this so printing goes through the tab-dispatching methods below.
       return this;
    }

    /**This method will return true for printing capability.
     * @return boolean
    */
    public boolean isPrintCapable() {
        return true;
    }

    /**This method will return the Document Flavor.
     * @return DocFlavor
    */
    public DocFlavor getDocFlavor() {
        // Any index other than APPROVAL_TAB falls back to the host panel.
        if (HostMgmtTabs.getSelectedIndex() == APPROVAL_TAB)
            return approvalMappingsPanel.getPane().getDocFlavor();
        else
            return hostMgmtPanel.getPane().getDocFlavor();
    }

    /**This method return the Data associated with the docflavor.
     * @param userPageFormat
     * @return Object
    */
    public Object getPrintData(PageFormat userPageFormat) {
        if (HostMgmtTabs.getSelectedIndex() == APPROVAL_TAB) 
            return approvalMappingsPanel.getPane().getPrintData(userPageFormat);
        else
            return hostMgmtPanel.getPane().getPrintData(userPageFormat);
    }

    /**
     * @return true as this panel is exportable
     */
    public boolean isExportable() {
        return true;
    }

    /**
     * Return a transferable from the pane of the selected tab
     */
    public Transferable getTransferable() {
        if (HostMgmtTabs.getSelectedIndex() == APPROVAL_TAB) 
            return approvalMappingsPanel.getPane().getTransferable();
        else
            return hostMgmtPanel.getPane().getTransferable();
        
    }

    /**
     * @return this
     */
    public Object getExportSelection() {
        return this;
    }

    /**
     * Assumes argSup is an NBEMain. Any other supplier fails here with ClassCastException.
     */
    private void updateToolBarActions() {
        ((NBEMain) argSup).updateExportAction();
        ((NBEMain) argSup).updatePrintAction();
        ((NBEMain) argSup).updatePrintPreviewAction();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if(HostMgmtTabs.getSelectedIndex() == APPROVAL_TAB){
            if(approvalMappingsPanel == null){
                approvalMappingsPanel = new ApprovalMappingsPanel(argSup);
                HostMgmtTabs.setComponentAt(APPROVAL_TAB, approvalMappingsPanel.getDisplayComponent());
            }else
                approvalMappingsPanel.fetchApprovalPendingList();
        } else if(approvalMappingsPanel!=null && HostMgmtTabs.getSelectedIndex() == HOST_TAB && approvalMappingsPanel.isMappingsModified()) {
            hostMgmtPanel.fetchHostDBList();
            approvalMappingsPanel.setMappingsModified(false);
        }
        argSup.propertyChange(new PropertyChangeEvent(argSup.getUIContext().getSelectedObject(),"get_menu",null,null));
        // Export and print actions are refreshed on every tab change because their data comes from
        // the selected tab's pane.
        updateToolBarActions();
    }
}
