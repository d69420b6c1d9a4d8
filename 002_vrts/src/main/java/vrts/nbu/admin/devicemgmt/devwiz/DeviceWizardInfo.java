package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Hashtable;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.DeviceWizardDelegate;
import vrts.nbu.admin.icache.misc.dto.WizardHostInfo;
import vrts.shared.utilities.HostnameValidator;

/**
 * An instance of this class will be passed to each page. The class will contain the various
 * items of information that needs to be shared between the pages. A page can use the instance
 * to get these items and set back running values as the pages are iterated.
 */
public class DeviceWizardInfo {
    private AgentIntf[] agents_ = null;
    private DeviceConfigWizard deviceConfigWizard_ = null;
    private ArrayList devices_ = null;
    private ArrayList backedUpDBHosts_ = null;
    private boolean canUndoChanges_ = false;
    private ArrayList changedGlobalDBHosts_ = null;
    private Dialog dialog_ = null;
    private boolean globalDBBackedUp_ = false;
    private DeviceWizardPanel.DataLoader dataLoaderDialog_ = null;
    private String globalDBHostName_ = null;
    private String hostname_ = null;
    private Hashtable ltidActions_ = new Hashtable();
    private boolean loadError_ = false;
    private boolean loadInterrupted_ = false;
    private DeviceWizardDelegate wizardDelegate_;
    private boolean isBusinesServer_ = false;
    private HostnameValidator hostnameValidator_ = null;
    /**
     * The hosts that are scanned in this wizard session.
     */
    private WizardHostInfo[] scanHosts_ = null;
    private String[] hostsToBackUp_ = null;
    private boolean acsScan_ = false;
    private boolean tlmScan_ = false;
    private boolean ndmpScan_ = false;
    private String[][] originalGlobalDBHosts_ = null;
    private ServerPortal serverPortal_ = null;
    private DefaultWizardPanelArgSupplier wizard_;
    private UIArgumentSupplier uiArgumentSupplier_ = null;

    /**
     * Appends the specified host to the list of successfully backed up
     * Globale DB hosts.
     * @param backedUpDBHost the successfully backed up Globale DB host
     */
    public void addBackedUpDBHost(Object backedUpDBHost) {
        // The getter call is needed for its side effect: it creates the list if it is null, which
        // it is after cleanup() or setBackedUpDBHosts(null). Without it, add() would throw
        // NullPointerException.
        getBackedUpDBHosts(); backedUpDBHosts_.add(backedUpDBHost);
    }

    /**
     * Appends the specified host to the list of changed Global DB hosts.
     * @param changedGlobalDBHost the changed Global DB host
     */
    public void addChangedGlobalDBHost(Object changedGlobalDBHost) {
        // This call creates the list if it is null (for example after cleanup()), so the add below
        // never meets a null field.
        getChangedGlobalDBHosts();
        changedGlobalDBHosts_.add(changedGlobalDBHost);
    }

    /**
     * Appends the specified device to the list of devices currently added to the current
     * host.
     * @param device the device added to the host
     */
    public void addDevices(Object device) {
    	// This call creates the list if it is null, so adding the first device after cleanup() or
    	// setDevices(null) still works.
    	getDevices();
    	devices_.add(device);
    }

    /**
     * Resets only the per-session results. The dialog, host name, portals, wizard, delegate,
     * validator, data loader and the ACS/NDMP scan flags are kept. The lists set to null here are
     * recreated empty by their getters on next use.
     */
    public void cleanup() {
        setAgents(null);
        setBackedUpDBHosts(null);
        setCanUndoChanges(false);
        setChangedGlobalDBHosts(null);
        setDevices(null);
        setGlobalDBBackedUp(false);
        setGlobalDBHostName(null);
        setHostsToBackUp(null);
        setBusinesServer(false);
        setLoadError(false);
        setLoadInterrupted(false);
        // The existing table is emptied in place, so anyone holding a reference from
        // getLtidActions() also sees it cleared. This needs the table to be non-null; after
        // setLtidActions(null) this line throws.
        getLtidActions().clear();
        setOriginalGlobalDBHosts((String[][])null);
        setScanHosts(null);
    }

    /**
     * Returns whether or not the global Device Database changes made in this session
     * of the Wizard can be backed out. These changes include those which have not been
     * written out to the database.
     * @return Whether or not the Global Device Database changes made in this session of the
     * Wizard can be backed out.
     */
    public boolean canUndoChanges() {
        return canUndoChanges_;
    }

    public boolean getACSScan() { return acsScan_; }
    public boolean getTLMScan() { return tlmScan_; }

    /**
     * Returns the agent at the given index of the agents array
     * @param index the index of the agent
     * @return the agent at the given index
     */
    public AgentIntf getAgent(int index) {
        // Returns null when no agents are set or the index is past the end. A negative index still
        // throws ArrayIndexOutOfBoundsException.
        if (agents_ == null || index >= agents_.length)
            return null;
        else
            return agents_[index];
    }

    /**
     * Gets the list of agent
     * @return the list of all agent
     */
    public AgentIntf[] getAgents() {
        return agents_;
    }

    /**
     * Gets the list of hosts on which the global Device Database has been successfully backed
     * up in this session of the Wizard.
     * @return The list of hosts on which the global Device Database has been successfully
     * backed up in this session of the Wizard.
     */
    public ArrayList getBackedUpDBHosts() {
        // Created on first use, so this getter never returns null. The capacity of 100 is only an
        // initial size; the list grows past it.
        if (backedUpDBHosts_ == null)
            backedUpDBHosts_ = new ArrayList(100);
        return backedUpDBHosts_;
    }

    /**
     * Gets the list of hosts whose Global DB host names have been modified
     * in this session of the Wizard.
     * @return The list of host names whose Global DB host names have been changed
     * in this session of the Wizard.
     */
    public ArrayList getChangedGlobalDBHosts() {
        // Created on first use, so callers and addChangedGlobalDBHost can rely on a non-null list.
        if (changedGlobalDBHosts_ == null)
            changedGlobalDBHosts_ = new ArrayList(100);
        return changedGlobalDBHosts_;
    }

    public DeviceWizardPanel.DataLoader getDataLoaderDialog() {
        return dataLoaderDialog_;
    }

    public DeviceConfigWizard getDeviceConfigWizard() {
        return deviceConfigWizard_;
    }

    public ArrayList getDevices() {
        // Created on first use, so this getter never returns null even after setDevices(null).
        if (devices_ == null)
            devices_ = new ArrayList();
        return devices_;
    }

    public Dialog getDialog(Component iComponent) {
        // The dialog is looked up once and cached. Later calls return it and ignore the component
        // they pass in.
        if (dialog_ == null)
            dialog_ = Util.getDialog(iComponent);
        return dialog_;
    }

    public String getGlobalDBHostName() {
        return globalDBHostName_;
    }

    public String getHostname() {
        return hostname_;
    }

    public HostnameValidator getHostnameValidator() {
        // Created on first use unless one was supplied through setHostnameValidator.
        if (hostnameValidator_ == null)
            hostnameValidator_ = new HostnameValidator();
        return hostnameValidator_;
    }

    public String[] getHostsToBackUp() {
        return hostsToBackUp_;
    }

    public Hashtable getLtidActions() {
        return ltidActions_;
    }

    public boolean getNDMPScan() { return ndmpScan_; }

    /**
     * Each entry is a pair of device host and its original Global DB host. The result is the
     * second element of the first pair whose device host matches by HostnameValidator.isSameHost,
     * not by String.equals. The result is "" when there is no table or no match.
     */
    public String getOriginalGlobalDBHost(String deviceHost) {
        String[][] originalDBHosts = originalGlobalDBHosts_;
        if (originalDBHosts == null)
            return "";

        for (int ii = 0; ii < originalDBHosts.length; ii++) {
            String[] hostsPair = originalDBHosts[ii];
            // A malformed pair stops the whole search. For example, with
            // {{"a","g1"},{"b"},{"c","g2"}}, looking up "c" gives "" because the search ends at
            // {"b"}.
            if (hostsPair == null || hostsPair.length != 2)
                return "";

            if (HostnameValidator.isSameHost(hostsPair[0], deviceHost))
                return hostsPair[1];
        }

        return "";
    }

    public String[][] getOriginalGlobalDBHosts() {
        return originalGlobalDBHosts_;
    }

    public WizardHostInfo[] getScanHosts() {
        return scanHosts_;
    }

    public ServerPortal getServerPortal() {
        return serverPortal_;
    }

    public UIArgumentSupplier getUiArgumentSupplier() {
        return uiArgumentSupplier_;
    }

    public DefaultWizardPanelArgSupplier getWizard() {
        return wizard_;
    }

    /**
     * Returns the delegate set through setWizardDelegate.
     */
    public DeviceWizardDelegate getWizardPortal() {
        return wizardDelegate_;
    }

    public boolean isBusinesServer() {
        return isBusinesServer_;
    }

    /**
     * Checks if the Global Device Database has been baked up by the wizard
     * for the current host.
     * @return Whther or not the Global Device Database has been backed up.
     */
    public boolean isGlobalDBBackedUp() {
        return globalDBBackedUp_;
    }

    public boolean isLoadError() {
        return loadError_;
    }

    public boolean isLoadInterrupted() {
        return loadInterrupted_;
    }

    public void setACSScan(boolean acsScan) { acsScan_ = acsScan; }
    public void setTLMScan(boolean tlmScan) { tlmScan_ = tlmScan; }

    public void setAgent(int index, AgentIntf agent) {
        // setAgents must first supply an array long enough for the index; otherwise this throws
        // NullPointerException or ArrayIndexOutOfBoundsException.
        agents_[index] = agent;
    }

    public void setAgents(AgentIntf[] agent) {
        agents_ = agent;
    }

    public void setBackedUpDBHosts(ArrayList backedUpDBHosts) {
        backedUpDBHosts_ = backedUpDBHosts;
    }

    public void setBusinesServer(boolean isBusinesServer) {
        isBusinesServer_ = isBusinesServer;
    }

    /**
     * Sets whether or not the global Device Database changes made in this session
     * of the Wizard can be backed out. These changes include those which have not been
     * written out to the database.
     * @param canUndoChanges Whether or not the Global Device Database changes made in
     * this session of the Wizard can be backed out.
     */
    public void setCanUndoChanges(boolean canUndoChanges) {
        canUndoChanges_ = canUndoChanges;
    }

    /**
     * Sets the list of hosts whose Global DB host names have been modified in
     * this session of the Wizard.
     * @param changedGlobalDBHosts An ArrayList containing a list of the host names
     * whose Global DB host names have been changed in this session of the Wizard.
     */
    public void setChangedGlobalDBHosts(ArrayList changedGlobalDBHosts) {
        changedGlobalDBHosts_ = changedGlobalDBHosts;
    }

    public void setDataLoaderDialog(DeviceWizardPanel.DataLoader dataLoaderDialog) {
        dataLoaderDialog_ = dataLoaderDialog;
    }

    public void setDeviceConfigWizard(DeviceConfigWizard deviceConfigWizard) {
        deviceConfigWizard_ = deviceConfigWizard;
    }

    public void setDevices(ArrayList devices) {
        devices_ = devices;
    }

    /**
     * Sets whether or not the Global Device Database has been baked up by the
     * wizard for the current host.
     * @param globalDBBackedUp Whther or not the Global Device Database has been
     * backed up.
     */
    public void setGlobalDBBackedUp(boolean globalDBBackedUp) {
        globalDBBackedUp_ = globalDBBackedUp;
    }

    public void setGlobalDBHostName(String globalDBHostName) {
        globalDBHostName_ = globalDBHostName;
    }

    public void setHostname(String hostname) {
        hostname_ = hostname;
    }

    public void setHostnameValidator(HostnameValidator hostnameValidator) {
        hostnameValidator_ = hostnameValidator;
    }

    public void setHostsToBackUp(String[] hostsToBackUp) {
        hostsToBackUp_ = hostsToBackUp;
    }

    public void setLoadError(boolean loadError) {
        loadError_ = loadError;
    }

    public void setLoadInterrupted(boolean loadInterrupted) {
        loadInterrupted_ = loadInterrupted;
    }

    /**
     * Replaces the table rather than copying into it. cleanup() later clears whichever table is
     * set here, so it must not be null.
     */
    public void setLtidActions(Hashtable ltidActions) {
        ltidActions_ = ltidActions;
    }

    public void setNDMPScan(boolean ndmpScan) { ndmpScan_ = ndmpScan; }

    public void setOriginalGlobalDBHosts(String[][] originalDBHosts) {
        originalGlobalDBHosts_ = originalDBHosts;
    }

    public void setScanHosts(WizardHostInfo[] scanHosts) {
        scanHosts_ = scanHosts;
    }

    public void setServerPortal(ServerPortal serverPortal) {
        serverPortal_ = serverPortal;
    }

    public void setUiArgumentSupplier(UIArgumentSupplier uiArgumentSupplier) {
        uiArgumentSupplier_ = uiArgumentSupplier;
    }

    public void setWizard(DefaultWizardPanelArgSupplier wizard) {
        wizard_ = wizard;
    }

    public void setWizardDelegate(DeviceWizardDelegate wizardDelegate) {
        this.wizardDelegate_ = wizardDelegate;
    }
}
