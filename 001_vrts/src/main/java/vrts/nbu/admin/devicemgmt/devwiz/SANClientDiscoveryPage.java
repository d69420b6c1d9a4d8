/*
 * Hosts an FTDeviceDiscoveryPagePanel and routes its requests to a SANClientDiscoveryDataHandler,
 * which reports back through sanClientsListLoaded, ftUsageChanged and handlePortalException.
 * startExecution creates the handler and starts the client listing. Adding a client and changing
 * usage both go through that handler, so startExecution must have run first. showBusy disables
 * controls 8101, 8102 and 8104 and shows a wait cursor. Each callback restores them through
 * showNotBusy.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.util.Collection;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

/**
 * SANClientDiscoveryPage is for the FT server configuration wizard.
 */

public class SANClientDiscoveryPage extends DeviceWizardPanel implements ExecuteWizardPanel    {
    private FTDeviceDiscoveryPagePanel m_discoveryPage;
    private SANClientDiscoveryDataHandler m_dataHandler;

    public SANClientDiscoveryPage(DeviceWizardInfo deviceWizardInfo, Dialog parent)    {
        super(6, deviceWizardInfo, LB_SAN_Clients_Title, LB_SAN_Clients_Sub_Title, false);
        // m_discoveryPage is assigned only in createMainPanel, so these calls depend on that
        // method having run during the super constructor call.
        m_discoveryPage.setParentDialog(parent);
        m_discoveryPage.setControlPoint(this);
    }

    protected Component createMainPanel() {
        m_discoveryPage = new FTDeviceDiscoveryPagePanel();
        return m_discoveryPage;
    }

    public boolean nextClicked()    {
        return true;
    }

    public void startExecution()    {
        showBusy();

        // A new handler is created on each execution, replacing any earlier one. Its results come
        // back through the callback methods below.
        m_dataHandler = new SANClientDiscoveryDataHandler( getDeviceWizardInfo().getUiArgumentSupplier(), this);
        m_dataHandler.fetchSANClientListing();
    }

    public int getNextPanel()    {
        return(7);
    }

    public boolean helpPageAvailableHere() {
        return true;
    }

    protected HelpTopicInfo helpTopicInfo_ = null;

    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "HIIDD_SAN_CLIENTS");
        }
        return helpTopicInfo_;
    }


    public int getPreviousPanel()    {
        return(5);
    }

    /**
     * Receives the loaded SAN client list, hands it to the panel and ends the busy state started
     * in startExecution.
     */
    public void sanClientsListLoaded(Collection sanClientList) {

        m_discoveryPage.setData(sanClientList);
        showNotBusy();
    }

    public void handlePortalException(PortalException exception)    {
        // Ends the busy state first, so the controls are usable again after the error message is
        // shown.
        showNotBusy();

        displayErrorMessage(exception.getLocalizedMessage());
        exception.printStackTrace();
    }

    public void addNewSANClient(String clientName) {
        showBusy();
        // Uses the handler created in startExecution. Busy stays on until one of the callbacks
        // calls showNotBusy.
        m_dataHandler.addNewSANClient( clientName );
    }

    public void fireFatUsageChanged(FTClientInfo ftClientInfo, FTUsageInfo ftUsageInfo)    {
        showBusy();

        // Passes the changed client and usage to the handler with a fixed third argument of 2.
        m_dataHandler.fireUsagePreferenceChanged(ftClientInfo, ftUsageInfo, 2);
    }

    public void ftUsageChanged(Collection changedSANClientList) {
        m_discoveryPage.changeUsagePreferences(changedSANClientList);
        showNotBusy();
    }

    protected void showBusy() {
        // The same three controls are toggled back in showNotBusy, so the two methods must stay
        // paired.
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8104, false);

        setWaitCursor(true);
    }

    protected void showNotBusy() {
        setEnabled(8102, true);
        setEnabled(8101, true);
        setEnabled(8104, true);

        setWaitCursor(false);
    }
}
