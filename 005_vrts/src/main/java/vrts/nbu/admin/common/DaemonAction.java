/*
 * Drives a dialog for starting, stopping, restarting and checking a daemon on device hosts, and
 * for the host's DO_NOT_EJECT_STANDALONE setting. The "start-stop-daemon" command creates or
 * reuses the DaemonDialog and picks a host to preselect from the current tree or monitor
 * selection. It then fills the dialog's host list, fetching global info through DeviceModelAdapter
 * the first time. "OK" and "APPLY" run the chosen operation through the daemon portal, saving the
 * standalone option first when the checkbox differs from the host's value, and "refresh" reloads
 * that option and pings the daemon. EMMModelAdapter callbacks keep m_currentNSUValue equal to the
 * host's last known value, which decides when to save and what to restore after a failed save.
 */
package vrts.nbu.admin.common;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.DaemonDelegate;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.emm.adapter.EMMSettingsModelAdapter;
import vrts.nbu.admin.icache.emm.adapter.IEMMConfigurationDelegate;
import vrts.nbu.admin.icache.emm.dto.EMMSettingsInfo;
import vrts.nbu.admin.icache.intf.EMMSettingsFetchedEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalDeviceInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;

/**
 * Receives user commands through actionPerformed and routes them by action command string; all
 * state lives in the fields below and is shared with the two inner listener classes.
 */
public final class DaemonAction extends BaseMMAction
{
        //
        // Private data members:
        //
        private ServerPortal                    serverPortal_;
        /**
         * Created lazily by the first "start-stop-daemon" command and reused after that; the "OK",
         * "APPLY" and "refresh" branches use it without a null check, so they need it to exist
         * already.
         */
        private DaemonDialog                    daemonDialog_           = null;
        private DaemonDelegate                  dmPortal;
        /**
         * Portal for reading and writing EMM settings on a host; its replies come back
         * asynchronously through m_emmSettingslistener.
         */
        private IEMMConfigurationDelegate       m_emmConfigurationPortal;
        /**
         * One listener instance serves both the fetch done by initNSUOption and the save done by
         * saveNSUOption.
         */
        private EMMModelAdapter                 m_emmSettingslistener;
        /**
         * At most one of this and deviceMonMgmtInf_ is set, chosen by the runtime type of the
         * constructor's baseMgmt; if neither matches, both stay null and no host is preselected
         * from a selection.
         */
        private DeviceMgmtInf                   deviceMgmtInf_          = null;
        private DeviceMonitorMgmtInf            deviceMonMgmtInf_       = null;
                
        
        /**
         * Cached global info. Once a fetch has filled it, later "start-stop-daemon" commands skip
         * the fetch and rebuild the host list from this copy; nothing in this class resets it.
         */
        private GlobalInfo                      m_globInfo              = null;
        /**
         * Last value of the standalone option known to be on the host; it starts false and is
         * compared with the checkbox to decide whether a save is needed.
         */
        private boolean                         m_currentNSUValue       = false;
        
        /**
         * Host to preselect in the dialog. It is set on each "start-stop-daemon" command and reset
         * to null once initializeDaemonDialogHostList has used it, so a later refill selects the
         * first listed host instead.
         */
        private String                          m_hostname              = null;
                
        /**
         * Setting key sent to setEMMSettings when the checkbox value changes.
         */
        public static final String              DO_NOT_EJECT_STANDALONE = "DO_NOT_EJECT_STANDALONE";
        // values the host reads back for the option (EMMConfigurationAgent compares with "yes")
        private static final String             YES                     = "yes";
        /**
         * Value saved when the checkbox is cleared, paired with YES when it is set.
         */
        private static final String             NO                      = "no";
                
        /**
        * DaemonAction().
        * <p>
        * Constructor.
        *
        * @param        uiArgSupplier   UI Argument Supplier
        * @param        baseMgmt        base management interface object
        */
        public DaemonAction(UIArgumentSupplier uiArgSupplier,
                            CommonBaseMgmtInf baseMgmt)
        {
                //
                // create superclass
                //
                super(uiArgSupplier, baseMgmt);
                // The daemon, EMM configuration and device portals are all taken from this one
                // server portal.
                serverPortal_ = PortalControl.getServerPortal(uiArgSupplier);
                dmPortal = serverPortal_.getDaemonPortal();
                m_emmConfigurationPortal = serverPortal_.getEMMConfigurationPortal();
                // A fresh listener per action object, so the callbacks update this object's dialog
                // and backup value.
                m_emmSettingslistener = new EMMModelAdapter();
                                
                // Because of the else, an object implementing both interfaces is treated only as a
                // DeviceMgmtInf.
                if (baseMgmt instanceof DeviceMgmtInf) {
                        deviceMgmtInf_ = (DeviceMgmtInf) baseMgmt;
                }
                else 
                        if (baseMgmt instanceof DeviceMonitorMgmtInf) {
                                deviceMonMgmtInf_ = (DeviceMonitorMgmtInf) baseMgmt;
                        }
                                
                // Inherited debug header, overridden so output from this action is labelled with
                // its own name.
                debugHeader_ = "DaemonAction";
        }
        
        /**
        * dispose()
        * <p>
        * Cleanup.
        */
        public void dispose()
        {
                // Releases the dialog; the next "start-stop-daemon" command builds a new one,
                // while m_globInfo stays cached.
                if (daemonDialog_ != null) {
                        daemonDialog_.dispose();
                        daemonDialog_ = null;
                }
        }
        
        //
        // METHODS FROM INTERFACE ActionListener STARTS
        //
        
        /**
        * actionPerformed()
        * <p>
        * This method is invoked whenever user invokes a command.
        *
        * @param event                     user generated event.
        */
        public void actionPerformed(ActionEvent event)
        {
                //
                // get the action name.
                //
                String  action_;
                        
                //
                // get the command name.
                // 
                action_ = event.getActionCommand();
                        
                // Commands are matched by exact string; an unrecognised command falls through
                // every branch and does nothing.
                if (action_.equals("start-stop-daemon"))
                {
                        // The dialog is built once with the management frame as owner and this
                        // object as its listener.
                        if (daemonDialog_ == null)
                        {
                                // instantiate DaemonDialog
                                daemonDialog_ = new DaemonDialog(commonBaseMgmtInf_.getFrame(), this);
                        }
                                
                        // get the selected host from the tree and pass it to Daemon Dialog to be selected
                        if (deviceMgmtInf_ != null) {
                                // The tree selection decides the host: a device host node yields
                                // its device hostname, a plain host node its hostname, and any
                                // other selection leaves m_hostname unchanged.
                                Object selObj = deviceMgmtInf_.getSelectedObject();
                                        
                                if (selObj instanceof GlobalDeviceInfo) {
                                        // selection is on the device host
                                        m_hostname = ((GlobalDeviceInfo)(selObj)).getDeviceHostname();
                                }
                                else {
                                        if (selObj instanceof HostInfo) {
                                                // selection is on the host other than device host
                                                m_hostname = ((HostInfo)(selObj)).getHostname();
                                        }
                                }
                        }
                        else {
                                if (deviceMonMgmtInf_ != null) {
                                        // In the device monitor view the monitor's current device
                                        // host is used instead of a tree selection.
                                        m_hostname = deviceMonMgmtInf_.getCurrentDeviceHost();
                                }
                        }
                                
                        // Show the daemon dialog
                        daemonDialog_.setVisible(true);
                                
                        // initialize only if data is not already there from global device info
                        if (m_globInfo == null) {
                                // The dialog stays busy until DeviceModelAdapter.globalInfoUpdate
                                // or its portalException callback arrives, since the fetch below
                                // answers through that listener.
                                daemonDialog_.showBusy();
                                        
                                try {
                                        // A new DeviceModelAdapter is passed on each fetch; its
                                        // globalInfoUpdate fills m_globInfo and then builds the
                                        // host list.
                                        serverPortal_.getDevicePortal().getGlobalInfo(new DeviceModelAdapter());
                                }
                                catch (PortalException e) {
                                        // A PortalException thrown at once means no callback will
                                        // come, so the busy state is cleared and the dialog hidden
                                        // here.
                                        displayMMErrorMessage(null, e.getStatusCode(), e.getMessages());
                                        daemonDialog_.showNotBusy();
                                        daemonDialog_.setVisible(false);
                                }
                        }
                        else {
                                // Global info is already cached, so the list is built at once
                                // without a portal call.
                                initializeDaemonDialogHostList();
                        }
                }
                else 
                        if (action_.equals("OK") ||
                        action_.equals("APPLY"))
                        {
                                // The wait cursor is switched off again after the operation, near
                                // the end of this branch.
                                commonBaseMgmtInf_.setWaitCursor(true);
                                // Operation codes: 1 starts, 2 stops, 3 restarts; any other value
                                // runs no operation, though "OK" still hides the dialog.
                                int opCode = daemonDialog_.getSelectedOperation();
                                boolean doNotEjectStandalone = daemonDialog_.isNSUSelected();
                                boolean verbose = daemonDialog_.isVerboseSelected();
                                int statusCode = 0;
                                        
                                // operation 2: stop
                                if (opCode == 2)
                                {
                                        try
                                        {
                                                // Example: a stop on the selected host returning 21
                                                // reaches the dialog as 7, while a return of 5 is
                                                // shown as 5.
                                                statusCode = dmPortal.stopLTIDDaemon(daemonDialog_.getSelectedHost());
                                                        
                                                // 0, 7 and 21 are all reported to the dialog as 7
                                                if ((statusCode != 0) &&
                                                (statusCode != 7) &&
                                                (statusCode != 21))
                                                {
                                                        daemonDialog_.initialize(statusCode);
                                                }
                                                else {
                                                        daemonDialog_.initialize(7);
                                                }
                                        }
                                        catch(PortalException e)
                                        {
                                                displayMMErrorMessage(null, e.getStatusCode(), e.getMessages());
                                                // On a portal failure the error is shown and the
                                                // dialog shows the exception's status code.
                                                daemonDialog_.initialize(e.getStatusCode());
                                        }
                                }
                                else 
                                        // operation 1: start
                                        if (opCode == 1)
                                        {
                                                // Host is read from the dialog's dropdown, not from
                                                // m_hostname, which may already have been reset.
                                                String lhost = daemonDialog_.getSelectedHost();
                                                        
                                                // only if the status of DNES changes
                                                if (m_currentNSUValue != doNotEjectStandalone) {
                                                        // Example: host value false and checkbox set gives a
                                                        // save of "yes" for DO_NOT_EJECT_STANDALONE; the
                                                        // save is requested before the start call, and
                                                        // m_currentNSUValue is updated only when
                                                        // emmSettingsSaved arrives.
                                                        saveNSUOption(lhost, DaemonAction.DO_NOT_EJECT_STANDALONE, (doNotEjectStandalone) ? YES : NO);
                                                }
                                                        
                                                try
                                                {
                                                        // Starts the daemon with the dialog's verbose flag;
                                                        // the returned status goes straight to the dialog
                                                        // without an error message.
                                                        statusCode = dmPortal.startLTIDDaemon(lhost, verbose);
                                                        daemonDialog_.initialize(statusCode);
                                                }
                                                catch(PortalException e)
                                                {
                                                        displayMMErrorMessage(null, e.getStatusCode(), e.getMessages());
                                                        daemonDialog_.initialize(e.getStatusCode());
                                                }
                                        }
                                        else 
                                                // operation 3: restart
                                                if (opCode == 3)
                                                {
                                                        String lhost = daemonDialog_.getSelectedHost();
                                                                
                                                        // only if the status of DNES changes
                                                        if (m_currentNSUValue != doNotEjectStandalone) {
                                                                // Same save-on-change rule as for start, so a
                                                                // restart also applies a changed checkbox.
                                                                saveNSUOption(lhost, DaemonAction.DO_NOT_EJECT_STANDALONE, (doNotEjectStandalone) ? YES : NO);
                                                        }
                                                                
                                                        try
                                                        {
                                                                // Unlike start and stop, restart returns a result
                                                                // object carrying messages, which the error display
                                                                // below uses.
                                                                DaemonResultInfo result = dmPortal.restartDaemon(lhost, verbose);
                                                                statusCode = result.getStatusCode();
                                                                        
                                                                // Only the restart branch shows an error dialog for
                                                                // a returned status; 0 and 7 are treated as no
                                                                // error, and the status is passed to the dialog
                                                                // either way.
                                                                if ((statusCode != 0) &&
                                                                (statusCode != 7))
                                                                {
                                                                        displayMMErrorMessage(null, statusCode, result.getMessages());
                                                                }
                                                                        
                                                                daemonDialog_.initialize(statusCode);
                                                        }
                                                        catch(PortalException e)
                                                        {
                                                                displayMMErrorMessage(null, e.getStatusCode(), e.getMessages());
                                                                daemonDialog_.initialize(e.getStatusCode());
                                                        }
                                                }
                                                        
                                // "OK" hides the dialog after the operation, while "APPLY" leaves
                                // it open for further operations.
                                if (action_.equals("OK"))
                                {
                                        daemonDialog_.setVisible(false);
                                }
                                        
                                commonBaseMgmtInf_.setWaitCursor(false);
                        }
                        else 
                                if (action_.equals("refresh"))
                                {
                                        // Refresh the daemon status
                                        String lhost = daemonDialog_.getSelectedHost();
                                        commonBaseMgmtInf_.setWaitCursor(true);
                                        // Requests the host's current standalone setting; the
                                        // answer updates the checkbox later through
                                        // emmSettingsFetched.
                                        initNSUOption(lhost);
                                        try
                                        {
                                                // The ping status, or the exception's status code on
                                                // failure, is shown in the dialog with no error
                                                // message.
                                                int status = dmPortal.pingLTIDDaemon(lhost);
                                                daemonDialog_.initialize(status);
                                        }
                                        catch(PortalException e)
                                        {
                                                daemonDialog_.initialize(e.getStatusCode());
                                        }
                                                
                                        commonBaseMgmtInf_.setWaitCursor(false);
                                }
        }
        
     

        //
        // Private methods:
        //
        private void initNSUOption(String _selectedHost)
        {
                // A null host sends no request, so the checkbox and m_currentNSUValue keep their
                // previous state.
                if (_selectedHost != null) {
                        m_emmConfigurationPortal.getEMMSettings(_selectedHost, m_emmSettingslistener);
                }
        }
        
        private void saveNSUOption(String _selectedHost, String _key, String _value)
        {
                if (_selectedHost != null) {
                        // The save result arrives through the same listener, as emmSettingsSaved
                        // or portalException with operation 1.
                        m_emmConfigurationPortal.setEMMSettings(_selectedHost, _key, _value, m_emmSettingslistener);
                }
        }
        
        /**
         * Builds the dialog's host list from the device hosts and chooses the host to select in
         * it.
         */
        private void initializeDaemonDialogHostList()
        {
                //
                // get all the device hosts
                //
                String[] hostlist = getAllDeviceHosts(m_hostname);
                ArrayList hosts = new ArrayList();
                        
                // Example: hosts A (active), B (passive) and C (virtual) give the list A, C. When
                // m_globInfo is null nothing passes and the list is empty.
                for (int i = 0; i < hostlist.length; i++) {
                        // daemon start/stop is not available on passive nodes
                        if (m_globInfo != null &&
                        (m_globInfo.getHostInfo(hostlist[i]).isActiveNode() ||
                        m_globInfo.getHostInfo(hostlist[i]).isVirtualNode())) {
                                hosts.add(hostlist[i]);
                        }
                }
                        
                // Copies the filtered names into an array of exactly the matching size for the
                // dialog.
                String[] finalHostList = new String[hosts.size()];
                hosts.toArray(finalHostList);
                        
                // The preselected host is passed as is, whether or not it survived the filter
                // above.
                if (m_hostname != null && m_hostname.length() > 0) {
                        // set the passed in host as selected host in the dropdown
                        daemonDialog_.initialize(finalHostList, m_hostname);
                        // reset the m_hostname
                        m_hostname = null;
                }
                else {
                        // The first active or virtual host is selected. An empty list selects
                        // no host.
                        daemonDialog_.initialize(finalHostList, (finalHostList.length > 0) ? finalHostList[0] : null);
                }
        }
        
        //
        // Private class to contain all devicewizard response handlers.
        //
        private class DeviceModelAdapter implements DeviceModelListener
        {
                //
                // Public methods
                //
                public void globalInfoUpdate(DeviceModelEvent _event)
                {
                        // Clears the busy state set before the fetch, then caches the info so
                        // later openings skip the fetch.
                        daemonDialog_.showNotBusy();
                        m_globInfo = _event.getGlobalInfo();
                                
                        initializeDaemonDialogHostList();
                }
                        
                public void portalException(PortalExceptionEvent pe) {
                        // On a failed fetch the error is shown, the cursor restored and the dialog
                        // hidden, since there is no host list to show.
                        displayMMErrorMessage(null, pe.getPortalException().getStatusCode(), pe.getPortalException().getMessages());
                        daemonDialog_.setWaitCursor(false);
                        daemonDialog_.setVisible(false);
                }
                
                /**
                 * Restart prompts are not used by this action, so the callback does nothing.
                 */
                public void askDaemonRestart(DeviceModelEvent e) {}
        }
                
        /**
         * Overrides only the fetch, save and failure callbacks needed to keep the checkbox and
         * m_currentNSUValue in step with the host.
         */
        private class EMMModelAdapter extends EMMSettingsModelAdapter
        {
                public void emmSettingsFetched(EMMSettingsFetchedEvent event)
                {
                        EMMSettingsInfo emmSettingsInfo = event.getEmmSettingsInfo();
                                
                        if (emmSettingsInfo != null) {
                                // Both the checkbox and the backup take the fetched value, so a
                                // later operation saves only when the user has changed it since.
                                daemonDialog_.setNSUCheckboxState(emmSettingsInfo.getEjectStandalone());
                                // backup
                                m_currentNSUValue = emmSettingsInfo.getEjectStandalone();
                        }
                }
                        
                public void portalException(PortalExceptionEvent e)
                {
                        displayMMErrorMessage(null, e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
                                
                        // restore the DO_NOT_EJECT_STANDALONE option in the Daemon Dialog
                        // if this is due to save failure (operation 1)
                        if (e.getOperation() == 1) {
                                // After a failed save the checkbox is reverted to the last value
                                // known to be on the host, keeping the dialog and the backup in
                                // agreement.
                                daemonDialog_.setNSUCheckboxState(m_currentNSUValue);
                        }
                }
                        
                /**
                 * The backup is read from the checkbox when this callback runs, not taken from the
                 * value that was sent.
                 */
                public void emmSettingsSaved()
                {
                        // set the retore backup
                        m_currentNSUValue = daemonDialog_.isNSUSelected();
                }
        }
                
}
