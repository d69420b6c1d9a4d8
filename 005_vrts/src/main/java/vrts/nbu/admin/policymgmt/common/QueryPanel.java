/*
 * Builds the discovery settings panel for a policy: a combo box of discovery hosts, a
 * QueryBuilderPanel seeded with the policy's backup selections, and a spinner plus unit combo for
 * how long discovered clients are kept. The constructor reads the policy attributes from the
 * owning EditClassClientsPanel, and init wires listeners that report actions and state changes
 * back to that panel, then loads the retention values through setValues. updateVMProxyServerNames
 * fetches the host list through a listener callback and caches it in vmProxyServers.
 * setVMPRoxySelection then rebuilds the combo model, restores the policy's earlier host and passes
 * the resolved host to the query builder. The policy stores retention in seconds, and setFrequency
 * and getRetainDiscoveryTime convert between that and a count plus a unit.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.TimeUnitStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.common.adapter.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.adapter.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.misc.dto.BackupSelectionInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderPanel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
 * QueryPanel holds the automatic client discovery settings: the discovery host,
 * the query builder and the retention time of discovered clients.
 */
public class QueryPanel extends JPanel
    implements LocalizedString, BackupPoliciesConstants
{

    private CommonLabel info = null;
    private LightComboBox discoveryHostCombobox = null;
    private DefaultArrayComboBoxModel discoveryHostComboModel;
    /**
     * Host list built by updateVMProxyServerNames; it stays null until a fetch succeeds, and once
     * set, later calls skip the server request and only refresh the selection.
     */
    private String[] vmProxyServers = null;
    
    private Cursor oldCursor = null;
    private UIArgumentSupplier uiArgumentSupplier = null;
    private CommonLabel retainIntervalLabel = null;
    private CommonNumberSpinner retainIntervalSpinner = null;
    private LightComboBox retainIntervalTimeUnitsCombobox = null;

    private EditClassClientsPanel editClassElementsClientPanel = null;
    /**
     * Attributes of the policy being edited; setValues and setVMPRoxySelection read them, and
     * setDiscoveryHost writes the Hyper-V machine name into them.
     */
    PolicyAttrInfo policyAttributes = null;
    /**
     * Created by buildQueryPane during init; every delegating method below assumes init has run,
     * which the constructor ensures.
     */
    private QueryBuilderPanel ruleBuilderPanel = null;

    /**
     * Non-null only while the busy pane is shown; showBusy creates it only when it is null, and
     * showNotBusy hides it and clears it.
     */
    private BusyAnimation busyAnimation_ = null;

    /**
     * Constructs a new QueryPanel
     */
    public QueryPanel(UIArgumentSupplier uiArgumentSupplier, EditClassClientsPanel editClassElementsClientPanel)
    {
        this.uiArgumentSupplier = uiArgumentSupplier;
        this.editClassElementsClientPanel = editClassElementsClientPanel;
        // Must be read before init, because setValues at the end of init reads these attributes.
        policyAttributes = editClassElementsClientPanel.getPolicyInfo().getAttributes();
        init();
    }

    public void init()
    {
        info = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST);
        discoveryHostCombobox = new LightComboBox();
        discoveryHostCombobox.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());
        discoveryHostComboModel = new DefaultArrayComboBoxModel();
        discoveryHostCombobox.setModel(discoveryHostComboModel);
        discoveryHostCombobox.setUsingSteppedPopup(true);
        info.setLabelFor(discoveryHostCombobox);
        // The listener reads ruleBuilderPanel only when it fires, by which time buildQueryPane
        // below has set it; test discovery stays off until the combo holds at least one host.
        discoveryHostCombobox.addItemListener(new ItemListener ()
        {
          public void itemStateChanged(ItemEvent e)
          {          
            if(discoveryHostCombobox.getItemCount() > 0)
                ruleBuilderPanel.setTestDiscoveryButtonEnabled(true);
          }
        });
        retainIntervalLabel = new CommonLabel(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME);
        retainIntervalSpinner = new CommonNumberSpinner();
        // Default of 8 at unit index 1, the I_FREQUENCY_HOURS slot that setFrequency also uses;
        // setValues restores this pair when discovery is not supported.
        retainIntervalSpinner.setCurrentValue(8);
        retainIntervalLabel.setLabelFor(retainIntervalSpinner);
        retainIntervalSpinner.addChangeListener(new ChangeListener()
        {

            public void stateChanged(ChangeEvent e)
            {
                // A count of 0 disables the unit combo, the same state setFrequency sets for a
                // stored value of 0; every change is reported to the owning panel.
                if (retainIntervalSpinner.getCurrentValue() == 0) {
                    retainIntervalTimeUnitsCombobox.setEnabled(false);
                } else {
                    retainIntervalTimeUnitsCombobox.setEnabled(true);
                }
                editClassElementsClientPanel.fireStateChanged();
            }            
        });
        retainIntervalTimeUnitsCombobox = new LightComboBox();
        retainIntervalTimeUnitsCombobox.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());
        retainIntervalTimeUnitsCombobox.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());
        retainIntervalTimeUnitsCombobox.setUsingSteppedPopup(true);
        retainIntervalTimeUnitsCombobox.setPreferredSize(new Dimension(100, 25));
        // The unit entries must be in place before setSelectedIndex(1) below can pick one.
        updateRetainIntervalModel();
        retainIntervalTimeUnitsCombobox.setSelectedIndex(1);

        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, info, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, discoveryHostCombobox, 1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 80), 0, 0);
        // The query builder spans both columns and takes all spare height (weighty 1.0); "vmware"
        // is passed as its scheme name.
        GUIHelper.addTo(this, buildQueryPane("vmware"), 0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0);
        JPanel spinnerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(spinnerPanel, retainIntervalLabel, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(spinnerPanel, retainIntervalSpinner, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(spinnerPanel, retainIntervalTimeUnitsCombobox, 2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, spinnerPanel, 0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        // Runs last because it needs both retention controls built.
        setValues();
    }
    public void setEmptyConnectorSelection(){
        ruleBuilderPanel.setConnectorSelection("   ");
    }
    public void setValues(){
        // A supported policy's stored retention, in seconds, is split into a count and a unit by
        // setFrequency; otherwise the init defaults are put back.
        if (policyAttributes.isDiscoverySupported()) {
            setFrequency(policyAttributes.getRecoveryTill());
        } else {
            retainIntervalSpinner.setCurrentValue(8);
            retainIntervalTimeUnitsCombobox.setSelectedIndex(1);
        }    
    }
    
    public void updateRetainIntervalModel(){
        // Adds one entry per string from timeUnits; setFrequency and getRetainDiscoveryTime treat
        // the combo index as the matching I_FREQUENCY_* position, and as the method only appends,
        // init calls it once.
        Enumeration e = timeUnits.elements();
        while(e.hasMoreElements())
                retainIntervalTimeUnitsCombobox.addItem((String)e.nextElement());
    }
    
    public QueryBuilderPanel buildQueryPane(String schemeName){
    String existingQuery = null;
        BackupSelectionInfo[] backupSelections = editClassElementsClientPanel.getPolicyInfo().getBackupSelections();
        // Builds the existing query by joining each backup selection name with a newline; for
        // selections "a" and "b" the trimmed result is "a\nb", and with no selections it stays
        // null.
        if(backupSelections != null && backupSelections.length > 0) {

            StringBuffer existingQueryBuffer = new StringBuffer(); 
            for (BackupSelectionInfo b : backupSelections) {
                         
                existingQueryBuffer = existingQueryBuffer.append(b.getSelectionName());
                existingQueryBuffer.append("\n");
           } 
            // trim drops the trailing newline added after the last name.
            existingQuery = existingQueryBuffer.toString().trim();        
        } 
        
        // The owning view is cast to Dialog, so this panel must live inside a dialog or the cast
        // throws ClassCastException.
        ruleBuilderPanel = new QueryBuilderPanel((Dialog)editClassElementsClientPanel.view,
        		 uiArgumentSupplier, editClassElementsClientPanel.getPolicyInfo(), existingQuery, schemeName);
        // Remains disabled until the host combo gets an item (see the item listener in init).
        ruleBuilderPanel.setTestDiscoveryButtonEnabled(false);
        ruleBuilderPanel.addActionListener(editClassElementsClientPanel.getEnableOptionActionListener());
        return ruleBuilderPanel;
    }

    public QueryObject getQueryURI() {
        return ruleBuilderPanel.getQueryURI();
    }

    public String getQueryURIString() {
        return ruleBuilderPanel.getQueryURIString();
    }    
    
    public void resetQuery() {
        ruleBuilderPanel.resetQuery();
    }
    
    /**
     * Passes the discovery host on to the query builder. With a null host the
     * host selected in the combo box is used, unless Hyper-V is in use.
     */
    public void setDiscoveryHost(String discoveryHost) {
        // An explicit host is trimmed, passed to the query builder and also stored as the Hyper-V
        // machine name in the policy attributes.
        if (discoveryHost != null) {
            discoveryHost = discoveryHost.trim();
            this.ruleBuilderPanel.setDiscoveryHost(discoveryHost);
            policyAttributes.setHyperVMachineName(discoveryHost);
        } else if (!policyAttributes.isUseHyperV()) {
            // getDiscoveryHost(true) turns the "Backup Media Server" entry into the master server
            // name before it reaches the query builder.
            this.ruleBuilderPanel.setDiscoveryHost(getDiscoveryHost(true));
        }
    }

    public boolean filterQueryPanel(boolean enableOption)
    {
        return ruleBuilderPanel.filterQueryPanel(enableOption);
    }

    public boolean checkQueryForvCD() {
       return ruleBuilderPanel.checkQueryForvCD();

    }
    /**
     * Passes the SCVMM selection on to the query builder panel.
     * @param enableScvmmSelected
     */
    public void setEnableScvmmSelected(boolean enableScvmmSelected) {
        ruleBuilderPanel.setEnableScvmmSelected(enableScvmmSelected);
    }
    
    public void setEnablevCloudSelected(boolean enablevCloudSelected){
      ruleBuilderPanel.setEnablevCloudSelected(enablevCloudSelected);
    }
    
    private void showBusy(String displayMessage) {
        // The wait cursor is set on every call, but a pane is created only when none is shown, so
        // a second call keeps the first message.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(getParent());            
        }
    }

    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }  
    
    public void updateVMProxyServerNames() {
        if (vmProxyServers == null) {
            // The busy pane is shown before the request and hidden in each outcome below: the list
            // arrives, the portal reports an exception, or the request throws.
            showBusy(QUERYBUILDER_FETCH_BACKUP_HOSTS_PROGRESSMSG);
            ServerPortal serverPortal = PortalControl.getServerPortal(uiArgumentSupplier);
            final IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();    

            try {
                final String masterServer = serverObjectDelegate.getMasterServerName();
                serverObjectDelegate.getVMAndMediaServers(new ServerObjectModelAdapter() {
                    String[] vmServers;

                    public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
                        vmServers = event.getVMProxyServerList();
                        ArrayList<String> arrServers = new ArrayList<String>();

                        // The media server entry and the master server are added explicitly
                        arrServers.add("Backup Media Server");
                        arrServers.add(masterServer);

                        // Fetched names already in the list are skipped, so the media server label
                        // stays at index 0 and the master second; for master M and fetched [P, M]
                        // the result is ["Backup Media Server", M, P].
                        int size = vmServers.length;
                        for (int cnt = 0; cnt < size; cnt++) {
                            if (!arrServers.contains(vmServers[cnt]))
                                arrServers.add(vmServers[cnt]);
                        }

                        // The cache is set before setVMPRoxySelection so the combo gets the full
                        // list.
                        vmProxyServers = (String[])arrServers.toArray(new String[0]);
                        setVMPRoxySelection();
                        showNotBusy();
                    }
                    
                    /**
                     * Method called if exceptions are thrown on server.
                     * @param e Event object that contains the exception.
                     */
                    public void portalException(PortalExceptionEvent e) {
                        // vmProxyServers stays null here, so the next call of
                        // updateVMProxyServerNames repeats the request.
                        Debug.print(e.getPortalException().getMessage());
                        showNotBusy();
                    }                    
                });
            } catch (Exception e) {
                // Same as the portal exception path: the busy pane is cleared and no list is
                // cached.
                Debug.print(e.getMessage());
                showNotBusy();
            }
        } else {
            setVMPRoxySelection();
        }
    }
    public String getSelectedUnit(){
        // init always selects a unit, so there is a selected item once init has run.
        return retainIntervalTimeUnitsCombobox.getSelectedItem().toString();        
    }
    
    public int getSpinnerTime(){
        return retainIntervalSpinner.getCurrentValue();
    }
    
    public long getRetainDiscoveryTime()
    {
      // The inverse of setFrequency: the spinner count and the combo index are handed to
      // timeUnits, which turns them into seconds.
      return timeUnits.getTimeAsSeconds(retainIntervalSpinner.getCurrentValue(), retainIntervalTimeUnitsCombobox.getSelectedIndex());
    }
  /**
   * Positions in frequencyUnitsArray and in the unit combo; I_FREQUENCY_MAX is the array length.
   */
  final static private int I_FREQUENCY_MINUTES = 0;
  final static private int I_FREQUENCY_HOURS = 1;
  final static private int I_FREQUENCY_DAYS = 2;
  final static private int I_FREQUENCY_WEEKS = 3;
  final static private int I_FREQUENCY_MAX = 4;
  
  private static int[] frequencyUnitsArray = new int[ I_FREQUENCY_MAX ];
  static{
    frequencyUnitsArray[ I_FREQUENCY_MINUTES ] = 1;
    frequencyUnitsArray[ I_FREQUENCY_HOURS ] = 2;
    frequencyUnitsArray[ I_FREQUENCY_DAYS ] = 3;
    frequencyUnitsArray[ I_FREQUENCY_WEEKS ] = 4;
  }
  /**
   * Shared by all instances and built from frequencyUnitsArray, which the static block above has
   * filled, because static initializers run in textual order.
   */
  private final static TimeUnitStrings timeUnits = new TimeUnitStrings( frequencyUnitsArray );
  
    public void setFrequency(long frequency) {
        int oldUnits = retainIntervalTimeUnitsCombobox.getSelectedIndex();        
        long numberOfUnits = 0;
        int newUnits = 0;        
        // Zero gives count 0 with unit index 1 disabled, matching the state the spinner listener
        // sets for 0.
        if (frequency == 0) 
        {
            retainIntervalSpinner.setCurrentValue(0); 
            retainIntervalTimeUnitsCombobox.setSelectedIndex(1);
            retainIntervalTimeUnitsCombobox.setEnabled(false);
            return; 
        }
        NBUTimeUtil t = NBUTimeUtil.secondsToWeeks(frequency);
        
        // Picks the unit from the secondsToWeeks breakdown: any nonzero minutes choose minutes; no
        // minutes with nonzero hours choose hours; no minutes or hours with days choose days,
        // recomputed with secondsToDays; otherwise weeks. For example, 0 minutes, 0 hours, 2 days
        // and 1 week choose days.
        if (frequency != 0 && t.minutes <= 0 && (t.hours != 0 || t.days != 0 || t.weeks != 0)) {                            
            if (t.hours <= 0 && (t.days != 0 || t.weeks != 0)) {                                
                if (t.days > 0)
                {
                    t = NBUTimeUtil.secondsToDays(frequency);
                    numberOfUnits = t.days;
                    newUnits = I_FREQUENCY_DAYS;
                }
                else
                {
                    numberOfUnits = t.weeks;
                    newUnits = I_FREQUENCY_WEEKS;
                }
            } else {
                t = NBUTimeUtil.secondsToHours(frequency);
                numberOfUnits = t.hours;
                newUnits = I_FREQUENCY_HOURS;
            }
        } else {
            t = NBUTimeUtil.secondsToMinutes(frequency);
            numberOfUnits = t.minutes;
            newUnits = I_FREQUENCY_MINUTES;
        }

        if (newUnits != oldUnits) {
            retainIntervalTimeUnitsCombobox.setSelectedIndex(newUnits);
        }
        // The count is cast to int, so a count beyond int range would be truncated.
        retainIntervalSpinner.setCurrentValue((int)numberOfUnits);
    }

    public String getDiscoveryHost(boolean isDiscoveryHost) {
        // Returns the selected text, or "" when nothing is selected. The "Backup Media Server"
        // label becomes the master server name when isDiscoveryHost is true; if that lookup
        // throws, the label itself is returned. When isDiscoveryHost is false the label becomes
        // the token "MEDIA_SERVER", which setVMPRoxySelection maps back to index 0.
        String host = "";
        if (discoveryHostCombobox != null) {
            host = discoveryHostCombobox.getSelectedItem() != null
                ? discoveryHostCombobox.getSelectedItem().toString() : "";
            
            if(host.equalsIgnoreCase("Backup Media Server")) {                
                
                // Typically master server to be used
                // for discovery
                if(isDiscoveryHost) {
                    ServerPortal serverPortal = PortalControl.getServerPortal(uiArgumentSupplier);
                    IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();    
            
                    try {
                        host = serverObjectDelegate.getMasterServerName();
                    } catch (PortalException pexcp) {
                        Debug.print(pexcp.getMessage());
                    }
                } else {
                    host = "MEDIA_SERVER";
                }
            }
        }
        return host;
    }
    
    public void setdiscoveryHost(String host){
        discoveryHostCombobox.setSelectedItem(host);
    }

    public void setVMPRoxySelection() {
        String selection = null;
        // The earlier host comes from the policy's first client if there is one, otherwise from
        // the policy's VM proxy server name.
        ClientInfo[] clientInfo = editClassElementsClientPanel.getPolicyInfo().getClients();
        //check for clients and get the discoveryhost
        if(clientInfo!=null && clientInfo.length>0)
          selection = clientInfo[0].clientName_;
        else
          selection = policyAttributes.getVMProxyServerName();

        if (discoveryHostCombobox != null) {
            DefaultArrayComboBoxModel model = ((DefaultArrayComboBoxModel)discoveryHostCombobox.getModel());

            // With a fetched list the model is replaced by it; without one, a single entry holds
            // the earlier host, showing "MEDIA_SERVER" as the media server label; with neither,
            // the model is left as it is.
            if (vmProxyServers != null) {
                model.changeModel(vmProxyServers);
            } else if (selection != null && !selection.equals("")) {
                if (selection.equals("MEDIA_SERVER")) {
                    model.changeModel(new String[]{"Backup Media Server"});
                } else {
                    model.changeModel(new String[]{selection});
                }
            }

            if (getParent() != null) {
                getParent().setCursor(oldCursor);
            }
                    
            // If there is a previous (read from policy or defined by the user) setting, keep it.                    
            if (selection != null && !selection.equals("")) {
                // "MEDIA_SERVER" maps to index 0, where both lists built in this class keep the
                // media server label.
                if (selection.equals("MEDIA_SERVER")) {
                    discoveryHostCombobox.setSelectedIndex(0);
                } else {
                    discoveryHostCombobox.setSelectedItem(selection);
                }

                Object newSelection = discoveryHostCombobox.getSelectedItem();
                // If the saved host is not in the model, the selection can end up empty, so the
                // first entry is used instead.
                if (newSelection == null || newSelection.toString().equals("")) {
                    discoveryHostCombobox.setSelectedIndex(0);
                }
            } else if (discoveryHostCombobox.getModel().getSize() > 0) {
                discoveryHostCombobox.setSelectedIndex(0);
            }            
            
            // Passes the resolved host to the query builder unless Hyper-V is in use (see
            // setDiscoveryHost).
            setDiscoveryHost(null);
        }
    }

    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) {
        this.ruleBuilderPanel.setSnapshotMethodArgs(snapshotMethodArgs);
    }

}
