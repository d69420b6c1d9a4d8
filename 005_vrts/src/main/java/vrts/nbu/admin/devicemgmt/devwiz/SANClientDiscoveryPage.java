/*
 * Shows the SAN clients found on the system in an FTDeviceDiscoveryPagePanel and lets the user add
 * clients and change their usage preference. startExecution creates the
 * SANClientDiscoveryDataHandler and asks it for the listing. The handler reports back through
 * sanClientsListLoaded, ftUsageChanged or handlePortalException. Each request first calls
 * showBusy, and each of those callbacks calls showNotBusy, so the controls stay disabled while a
 * request is outstanding.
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
 * Wizard page that discovers and lists the SAN clients.
 *
 */

public class SANClientDiscoveryPage extends DeviceWizardPanel implements ExecuteWizardPanel
{

    private FTDeviceDiscoveryPagePanel m_discoveryPage;
    private SANClientDiscoveryDataHandler m_dataHandler;

    protected HelpTopicInfo helpTopicInfo_ = null;


    public SANClientDiscoveryPage(DeviceWizardInfo deviceWizardInfo, Dialog parent)
    {
        // m_discoveryPage is used right after super returns, so createMainPanel must already have
        // set it during the superclass constructor; because the field has no initializer, that
        // value is not overwritten afterwards.
        super(6, deviceWizardInfo, LB_SAN_Clients_Title, LB_SAN_Clients_Sub_Title, false);
        m_discoveryPage.setParentDialog(parent);
        m_discoveryPage.setControlPoint(this);
    }


    protected Component createMainPanel()
    {
        m_discoveryPage = new FTDeviceDiscoveryPagePanel();
        return m_discoveryPage;
    }

    public boolean nextClicked()
    {
        return true;
    }

    // retrieve SAN Client off the system.
    public void startExecution()
    {
        showBusy();
        // The handler is created only here, so addNewSANClient and fireFatUsageChanged need
        // startExecution to have run first.
        m_dataHandler = new SANClientDiscoveryDataHandler(getDeviceWizardInfo().getUiArgumentSupplier(), this);
        m_dataHandler.fetchSANClientListing();
    }

    public int getNextPanel()
    {
        return 7;
    }


    public boolean helpPageAvailableHere()
    {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";
        if (helpTopicInfo_ == null)
            helpTopicInfo_ = new HelpTopicInfo(helpSet, "HIIDD_SAN_CLIENTS");
        return helpTopicInfo_;
    }




    public int getPreviousPanel()
    {
        return 5;
    }


    public void sanClientsListLoaded(Collection sanClientList)
    {
        m_discoveryPage.setData(sanClientList);
        showNotBusy();
    }


    public void handlePortalException(PortalException exception)
    {
        // The busy state is cleared before the error is shown, so the page is usable again after a
        // failed request.
        showNotBusy();
        displayErrorMessage(exception.getLocalizedMessage());
           exception.printStackTrace();
    }


    public void addNewSANClient(String clientName)
    {
        showBusy();
        m_dataHandler.addNewSANClient(clientName);
    }


    public void fireFatUsageChanged(FTClientInfo ftClientInfo, FTUsageInfo ftUsageInfo)
    {
        showBusy();
        m_dataHandler.fireUsagePreferenceChanged(ftClientInfo,ftUsageInfo,2);
    }


    public void ftUsageChanged(Collection changedSANClientList)
    {
        m_discoveryPage.changeUsagePreferences(changedSANClientList);
        showNotBusy();
    }

    protected void showBusy()
    {
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8104, false);
        setWaitCursor(true);
    }

    protected void showNotBusy()
    {
        setEnabled(8102, true);
        setEnabled(8101, true);
        setEnabled(8104, true);
        setWaitCursor(false);
    }


}
