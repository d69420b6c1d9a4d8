/*
 * Holds the choices a configuration wizard makes for one host: which device scans (NDMP, ACS, TLM)
 * to run and which hosts each scan should use. NDMP servers are kept in an array that is replaced
 * on every add or remove, while ACS and TLM hosts are kept in lists. Adds for NDMP and ACS skip
 * any host that HostnameValidator.isSameHost treats as already present, but removals match names
 * exactly with equals. A null NDMP array stands for an empty list, and the list getters return
 * zero-length arrays rather than null.
 */
package vrts.nbu.admin.icache.misc.dto;

import java.util.ArrayList;

import vrts.shared.utilities.HostnameValidator;

public class WizardHostInfo {
    /**
     * Both constructors set this, and hostname_ takes its hostname at construction time.
     */
    private HostInfo hostInfo_;
    private String hostname_;

    private boolean ndmpScan_;
    private boolean acsScan_;
    private boolean tlmScan_;
    private ArrayList acsHosts_;
    private ArrayList tlmHosts_;
    /**
     * Null until the first add, and null again after clear or after the last entry is removed;
     * getNDMPServerList maps null to an empty array.
     */
    private NDMPServerInfo[] ndmpNDMPServers_;

    public WizardHostInfo(String hostname) {
        this.ndmpScan_ = false;
        this.acsScan_ = false;
        this.tlmScan_ = false;
        this.acsHosts_ = new ArrayList();
        this.tlmHosts_ = new ArrayList();
        this.ndmpNDMPServers_ = null;

        this.hostInfo_ = new HostInfo(hostname);
        this.hostname_ = hostname;
    }

    public WizardHostInfo(HostInfo hostInfo) {
        this.ndmpScan_ = false;
        this.acsScan_ = false;
        this.tlmScan_ = false;
        this.acsHosts_ = new ArrayList();
        this.tlmHosts_ = new ArrayList();
        this.ndmpNDMPServers_ = null;

        this.hostInfo_ = hostInfo;
        // The hostname is read from the given HostInfo here, so a null hostInfo throws a
        // NullPointerException at once.
        this.hostname_ = hostInfo_.getHostname();
    }

    public HostInfo getHostInfo() {
        return hostInfo_;
    }

    public String getHostname() {
        return hostname_;
    }

    public void setNDMPScan(boolean ndmpScan) {
        ndmpScan_ = ndmpScan;
    }

    public boolean getNDMPScan() {
        return ndmpScan_;
    }

    public void setACSScan(boolean acsScan) {
        acsScan_ = acsScan;
    }

    public boolean getACSScan() {
        return acsScan_;
    }

    public void setTLMScan(boolean tlmScan) {
        tlmScan_ = tlmScan;
    }

    public boolean getTLMScan() {
        return tlmScan_;
    }

    public void addNDMPServer(NDMPServerInfo newNDMPServer) {
        NDMPServerInfo[] ndmpServerList = getNDMPServerList();
        for (int i = 0; i < ndmpServerList.length; i++) {
            // The duplicate check uses isSameHost rather than equals; on a match the method
            // returns and the list is unchanged.
            if (HostnameValidator.isSameHost(newNDMPServer.getNDMPServerName(),
                    ndmpServerList[i].getNDMPServerName()))
                return;
        }

        // The array grows by one: with two stored servers, a three-slot array is built, the old
        // entries are copied to slots 0 and 1, and the new server goes in slot 2.
        NDMPServerInfo[] newList = new NDMPServerInfo[ndmpServerList.length
                + 1];

        for (int i = 0; i < ndmpServerList.length; i++) {
            newList[i] = ndmpServerList[i];
        }

        newList[ndmpServerList.length] = newNDMPServer;

        ndmpNDMPServers_ = newList;
    }

    public void clearNDMPHostList() {
        ndmpNDMPServers_ = null;
    }

    public void removeNDMPServer(String ndmpServer) {
        NDMPServerInfo[] ndmpServerList = getNDMPServerList();
        boolean removed = false;

        for (int i = 0; i < ndmpServerList.length; i++) {
            // Only the first exact, case-sensitive equals match is removed; its slot is cleared in
            // place so the copy loop below can skip it.
            if (ndmpServer.equals(ndmpServerList[i].getNDMPServerName())) {
                ndmpServerList[i] = null;
                removed = true;
                break;
            }
        }
        if (!removed)
            return;

        NDMPServerInfo[] newList = null;
        // Removing the only entry leaves newList null, which restores the empty state; with three
        // entries, the two that remain are packed into a two-slot array.
        if (ndmpServerList.length > 1) {
            newList = new NDMPServerInfo[ndmpServerList.length - 1];

            int count = 0;
            for (int i = 0; i < ndmpServerList.length; i++) {
                if (ndmpServerList[i] != null) {
                    newList[count] = ndmpServerList[i];
                    count++;
                }
            }
        }

        ndmpNDMPServers_ = newList;
    }

    public NDMPServerInfo[] getNDMPServerList() {
        if (ndmpNDMPServers_ == null) {
            return new NDMPServerInfo[0];
        } else {
            // Returns the stored array itself, not a copy.
            return ndmpNDMPServers_;
        }
    }

    public void addACSHost(String hostname) {
        String[] currentACSHosts = getACSHostList();
        for (int i = 0; i < currentACSHosts.length; i++) {
            if (HostnameValidator.isSameHost(hostname, currentACSHosts[i]))
                return;
        }

        acsHosts_.add(hostname);
    }

    public void deleteACSHost(String hostname) {
        // ArrayList.remove matches by equals and removes only the first occurrence; a name that is
        // not present is ignored.
        acsHosts_.remove(hostname);
    }

    public void clearACSHostList() {
        acsHosts_.clear();
    }

    public String[] getACSHostList() {
        // An empty list yields a new zero-length array; otherwise the elements are copied into an
        // array of exactly the list's size.
        int size = acsHosts_.size();
        if (size == 0)
            return new String[0];

        String[] hosts = new String[size];
        acsHosts_.toArray(hosts);
        return hosts;
    }

    public void addTLMHost(String hostname) {
        // Clearing first means the TLM list holds at most one host, the one added last.
        tlmHosts_.clear();
        tlmHosts_.add(hostname);
    }

    public void deleteTLMHost(String hostname) {
        tlmHosts_.remove(hostname);
    }

    public void clearTLMHostList() {
        tlmHosts_.clear();
    }

    public String[] getTLMHostList() {
        int size = tlmHosts_.size();
        if (size == 0)
            return new String[0];

        String[] hosts = new String[size];
        tlmHosts_.toArray(hosts);
        return hosts;
    }

    /**
     * A package-visible flag that starts false; only its setter changes it.
     */
    boolean acsInitialized_ = false;

    public void setACSInitialized(boolean tf) {
        acsInitialized_ = tf;
    }

    public boolean getACSInitialized() {
        return acsInitialized_;
    }

    boolean tlmInitialized_ = false;

    public void setTLMInitialized(boolean tf) {
        tlmInitialized_ = tf;
    }

    public boolean getTLMInitialized() {
        return tlmInitialized_;
    }

    @Override
    public String toString() {
        /// override of Object routine - returns hostname
        return hostname_;
    }

}
