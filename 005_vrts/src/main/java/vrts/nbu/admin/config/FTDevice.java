/*
 * Presents and edits pipe usage preferences or per-server pipe limits for the hosts chosen in the
 * surrounding configuration, building a different panel for each host type reported by hpd. Two
 * inner providers register with the portal's pipe delegate and fetch data either asynchronously,
 * with results arriving through listener callbacks that call refreshUI, or synchronously into the
 * same iterator fields. refreshUI switches a CardLayout between an error card and the main card
 * and fills the controls, showing blank or tri-state controls where the hosts disagree.
 * updateChangedProperties then writes back only the values that differ from what was fetched, per
 * host. The fields m_Hosts, the two iterators and their backing lists are shared by every path and
 * are replaced on each fetch.
 */
package vrts.nbu.admin.config;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.FTPreferencesPanel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServerConfigurationEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTUsageInfoEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.shared.NBUConstants;

/**
 * The panel depends on hpd.getHostType(): 1 gets usage preference radios under a header label, 3
 * gets the preferences panel with its defaults checkbox, and any other value gets a single
 * concurrency spinner. Both providers are created, and so registered as listeners, in the
 * constructor, so cleanUp must run to remove them from the delegate.
 */
public class FTDevice
extends ConfigObject
implements LocalizedConstants, HPConstants, NBUConstants
{
    private MultilineLabel m_HeaderInfoLabel;
    
    private MultilineLabel m_MediaServerLabel;

    private FTPreferencesPanel ftPreferencePanel;

    /**
     * Filled by either provider's portalException from the PortalException message, and shown by
     * refreshUI on the BLANK card.
     */
    private String m_errMessage;

    private MultilineLabel errorMsg;

    /**
     * Only created by createMediaServerPreferencesPanel, so every method that touches it is
     * reached only for host type 2.
     */
    private TriStateSpinner m_ftConcSpinner;

    private FTProvider m_Provider;

    private FTServerDataProvider m_ServerDataProvider;

    /**
     * Replaced from pm.getHosts() on every fetchData; the comparison helpers treat a length of 1
     * as uniform without reading the iterators.
     */
    private ConfigArgsSupplier[] m_Hosts;

    /**
     * Null until a usage fetch succeeds, and set back to null by FTProvider.portalException;
     * refreshUI shows the BLANK card when this and the server iterator are both null.
     */
    private FTUsageInfoIterator m_UsageInfoIterator = null;

    /**
     * Null until a server configuration fetch succeeds, and reset to null on a server portal
     * exception.
     */
    private FTServerConfigurationIterator m_ServerConfIterator = null;

    /**
     * Backing container of m_UsageInfoIterator; refreshUI uses element 0 as the representative
     * host's values.
     */
    private ArrayList m_UsageInfoList = new ArrayList();

    /**
     * Backing container of m_ServerConfIterator; its size decides whether Reset to Defaults is
     * enabled, and element 0 supplies spinner values.
     */
    private ArrayList m_ftServerConfInfoList = new ArrayList();

    /**
     * Working value written back to the servers; built by updateFTUsageInfo or resetToDefaults,
     * and null when the defaults checkbox is selected.
     */
    private FTUsageInfo m_UsageInfo;

    /**
     * refreshPanel only fetches while this is true; it starts true, refreshUI sets it true on
     * entry and false at its normal end, and resetToDefaults sets it false.
     */
    private boolean m_bRefresh = true;

    /**
     * Holds two cards, "BLANK" for the error message and "MAIN" for the controls.
     */
    private JPanel m_BasePanel = null;

    private JPanel usagePreferencePanel = null;
    
    /**
     * Creating the providers here registers them with the portal delegate at once, so callbacks
     * can arrive as soon as a fetch is started.
     */
    public FTDevice(HPD hpd) 
    {
        super(hpd);
        m_Provider = new FTProvider();
        m_ServerDataProvider = new FTServerDataProvider();
    }

    String getDisplayName()
    {
        return SS_FATDevice;
    }

    // get the image for the node
    ImageIcon getImageIcon() 
    {
        // Loaded fresh from the URL constant on every call; nothing is cached.
        ImageIcon ii = new ImageIcon(URL_GF_fat_usage_preference);
        return ii;
    }

    protected JPanel getMyDisplayComponent() 
    {
        // Rebuilt on each call, which also replaces ftPreferencePanel or m_ftConcSpinner with new
        // instances, so later reads see the newest panel.
        m_BasePanel = new JPanel();
        m_BasePanel.setLayout(new CardLayout());
        // host type 1: master server, 3: client, otherwise media server
        if (hpd.getHostType() == 1) 
        {
            usagePreferencePanel = createMasterServerUsagePreferencePanel();
        } 
        else if (hpd.getHostType() == 3) 
        {
            usagePreferencePanel = createClientUsagePreferencePanel();
        } 
        else 
        {
            usagePreferencePanel = createMediaServerPreferencesPanel();
        }

        // Wraps the host-type panel so it sits at the top-left and stretches only horizontally.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, usagePreferencePanel, 0, 0, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        
        // Hidden until refreshUI copies m_errMessage into it after a failed fetch.
        errorMsg = new MultilineLabel("");
        errorMsg.setVisible(false);

        JPanel blankPanel = new JPanel(new GridBagLayout());
        blankPanel.setBorder(new EmptyBorder(100, 100, 100, 0));
        GUIHelper.addTo(blankPanel, errorMsg, 0, 1, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);

        // CardLayout shows the first card added, so BLANK is what the user sees until refreshUI
        // switches to MAIN; the names must match the strings used in refreshUI.
        m_BasePanel.add(blankPanel, "BLANK");
        m_BasePanel.add(mainPanel, "MAIN");

        return m_BasePanel;
    }
    
    protected int getNodeID() 
    {
        // Host type 1 maps to 44, 2 to 45, and every other value to 46, unlike the panel choice in
        // getMyDisplayComponent, where 3 is matched explicitly.
        int hostType = hpd.getHostType();
        if (hostType == 1) 
        {
            return 44;
        } 
        else if (hostType == 2) 
        {
            return 45;
        } 
        else 
        {
            return 46;
        }
    }

    protected void cleanUp() 
    {
        // Both providers are deregistered regardless of host type, since the constructor
        // registered both.
        m_Provider.deRegisterListener();
        m_ServerDataProvider.deRegisterListener();
    }

    protected void refreshPanel(boolean refreshAll) 
    {
        // Only starts a fetch when a full refresh is requested and m_bRefresh allows it, so a call
        // made after refreshUI or resetToDefaults cleared the flag does nothing.
        if (refreshAll && m_bRefresh) 
        {
            hpd.startAnimation();
            hpd.setStatusText(SS_Getting_FT);
            // Reset to Defaults stays disabled until a callback ends the fetch: usagePrefFetched
            // and FTProvider.portalException re-enable it, while for servers refreshUI decides
            // from the number of servers.
            btn_defaults.setEnabled(false);
            // The false flag makes the fetch asynchronous; the animation and status text started
            // here are stopped in the provider callbacks.
            fetchData(hpd.getHostType(), false);
        }
    }

    /* Called by reset to Defaults.
     * For a media server the concurrency spinner is reset to the
     * recommended number of pipes; otherwise the usage preferences
     * are reset.
     */

    protected void resetToDefaults() 
    {
        // Clearing the flag keeps refreshPanel from fetching again while the reset values are on
        // screen.
        m_bRefresh = false;
        int hostType=hpd.getHostType();
        if (hostType != 2)
        {
          if (hostType == 1)
          {
            // For MasterServer 
            m_UsageInfo = new FTUsageInfo(
                  HPDManager.getDefaultProperty("FATPIPE_USAGE_PREFERENCE"),
                  Integer.parseInt(HPDManager
                          .getDefaultProperty("FATPIPE_WAIT_PERIOD")),
                  Integer.parseInt(HPDManager
                          .getDefaultProperty("FATPIPE_RESTORE_WAIT_PERIOD")),
                  false);
          }
          else if (hostType == 3)
          {
          	// The client flag set to true makes setState put the defaults checkbox into state 2
          	// and return before any radio button is touched.
          	m_UsageInfo = new FTUsageInfo("", 0, 0, true);
          }
          // For any host type other than 1, 2 or 3, m_UsageInfo keeps its previous value and
          // setState applies that.
          setState(m_UsageInfo);
        }
        else
          setState();
    }

    /**
     * Always returns null; all writes go straight to the servers through the providers, host by
     * host, and only while the preference panel is visible.
     */
    protected String updateChangedProperties()
    {
        int hostType = hpd.getHostType();
        if (usagePreferencePanel.isVisible()) 
        {
            if (hostType == 2) 
            {
                // A tri-state spinner means the hosts had different limits and the field was left
                // blank, so nothing is written; otherwise one value is applied to every host.
                if (m_ftConcSpinner.isTriState() == false) 
                {
                    for (int i = 0; i < m_Hosts.length; i++) 
                    {
                        String hostName = m_Hosts[i].getHostName().toString();
                        int value = getConcSpinner();
                        // getServerPipeLimit returns -1 for a host missing from the fetched data,
                        // which never equals a spinner value, so such a host is always written.
                        if (getServerPipeLimit(hostName) != value) 
                        {
                            m_ServerDataProvider.setServerPipeLimit(hostName,
                                    getConcSpinner());
                        }
                    }
                }
            } 
            else 
            {
                FTUsageInfo origInfo = null;
                // Writing is skipped entirely when the checkbox state is exactly 1.
                if (ftPreferencePanel.getCheckBoxState() != 1) 
                {
                    for (int i = 0; i < m_Hosts.length; i++) 
                    {
                        String hostName = m_Hosts[i].getHostName().toString();
                        // origInfo is null when the host is not in the fetched usage data.
                        origInfo = getFTUsageInfo(hostName);
                        // m_UsageInfo is rebuilt for every host because blank wait period fields
                        // fall back to that host's own values, so each host can receive a
                        // different object.
                        updateFTUsageInfo(origInfo);
                        // Here if the user has checked the default settings
                        // checkbox and if he has looked at the details panel
                        // without alterning any values in the details panel
                        // The usage info will be null here.
                        if (isUsageInfoSame(m_UsageInfo, origInfo) == false) 
                        {
                            if (hostType == 1) 
                            {
                                // A non-null cluster info routes the write through the Copy
                                // Settings dialog instead of writing directly to hostName.
                                if (m_Hosts[i].getClusterInfo() != null) 
                                {
                                    /*
                                     * For a cluster, the Copy Settings dialog
                                     * asks the users whether the settings go
                                     * to the active node only or to all nodes
                                     * of the cluster.
                                     */
                                    final ServerObjectInfo[] clusterNodes = m_Hosts[i]
                                            .getNodeList();
                                    String activeNode = m_Hosts[i]
                                            .getActiveNode().toString();
                                    // Copied into a final local because the anonymous classes need
                                    // it, and because m_UsageInfo is reassigned for the next host
                                    // while the write thread may still be pending.
                                    final FTUsageInfo hostUsageInfo = m_UsageInfo;

                                    /*
                                     * Here, we dont want the thread to continue
                                     * by updating the changed properties item by
                                     * item. Thus,invokeAndWait is used instead
                                     * of invokeLater.
                                     */
                                    try 
                                    {
                                        // invokeAndWait blocks this thread until the dialog closes
                                        // and must not be called from the event dispatch thread,
                                        // where Swing throws an Error instead of running the task.
                                        SwingUtilities
                                                .invokeAndWait(new Runnable() 
                                                {
                                                    public void run() 
                                                    {
                                                        CopySettingsDialog dlg = new CopySettingsDialog(
                                                                hpd);
                                                        dlg.setVisible(true);
                                                        int choice = dlg
                                                                .getChoice();
                                                        // Choice 1 writes only to the active node and choice
                                                        // 2 to each node in the list; any other choice
                                                        // writes nothing. The writes run on new threads so
                                                        // neither the dialog nor the loop waits for the
                                                        // servers.
                                                        if (choice == 1) 
                                                        {
                                                            new Thread(
                                                                    new Runnable() 
                                                                    {
                                                                        public void run()
                                                                        {
                                                                            // The thread uses the info built for this host
                                                                            // before the dialog was shown.
                                                                            m_Provider
                                                                            .setUsagePreferences(
                                                                                    activeNode,
                                                                                    1,
                                                                                    hostUsageInfo);
                                                                        }
                                                                    })
                                                                    .start();
                                                        } 
                                                        else if (choice == 2) 
                                                        {
                                                            new Thread(
                                                                    new Runnable() 
                                                                    {
                                                                        public void run() 
                                                                        {
                                                                            // Each node is written in turn on the same thread; a
                                                                            // PortalException for one node is shown by
                                                                            // setUsagePreferences and the loop goes on to the
                                                                            // next.
                                                                            for (int g = 0; g < clusterNodes.length; g++) 
                                                                            {
                                                                                String clusterHostName = clusterNodes[g]
                                                                                        .getServerName()
                                                                                        .toString();
                                                                                m_Provider
                                                                                .setUsagePreferences(
                                                                                        clusterHostName,
                                                                                        1,
                                                                                        hostUsageInfo);
                                                                            }
                                                                        }
                                                                    })
                                                                    .start();
                                                        }
                                                        // Disposed after the write threads start, so closing
                                                        // the dialog does not wait for the servers.
                                                        dlg.dispose();
                                                    }
                                                });
                                    } 
                                    catch (InterruptedException exp) 
                                    {
                                        // Both failures from invokeAndWait are reported with the
                                        // host name; the loop then continues with the next host.
                                        exp.printStackTrace();
                                        AttentionDialog.showMessageDialog(hpd,
                                                exp.getLocalizedMessage(),
                                                ERROR_Errorupdatingserver
                                                        + hostName,
                                                0);
                                    } 
                                    catch (InvocationTargetException invEx)
                                    {
                                        invEx.printStackTrace();
                                        AttentionDialog.showMessageDialog(hpd,
                                                invEx.getLocalizedMessage(),
                                                ERROR_Errorupdatingserver
                                                        + hostName,
                                                0);
                                    }

                                } 
                                else 
                                {
                                    // Machine type 1 here and 2 for clients match the types
                                    // fetchData uses when reading preferences.
                                    m_Provider.setUsagePreferences(hostName, 1,
                                            m_UsageInfo);
                                }
                            } 
                            else if (hostType == 3) 
                            {
                                m_Provider.setUsagePreferences(hostName, 2,
                                        m_UsageInfo);
                            }

                        }
                    }
                }
            }
        } // if

        return null;
    }

    // Fetches the data synchronously.
    protected void getTransferable() 
    {
        // Unlike refreshPanel, the synchronous path stores the iterators directly and hands them
        // to pm without calling refreshUI.
        fetchData(hpd.getHostType(), true);
    }

    private int getConcSpinner() 
    {
        return m_ftConcSpinner.getCurrentValue();
    }

    private void setConcSpinner(int value) 
    {
        m_ftConcSpinner.setCurrentValue(value);
    }

    /*
     * Gets the minimum of the max number of pipes over all servers.
     */
    private int getMinFTConnectionForAllHosts() 
    {
        // Starts from the first entry and keeps the smallest maximum; for servers with maximums 8,
        // 4 and 16 the result is 4. A null iterator gives 0.
        FTServerConfigurationInfo info = null;
        FTServerConfigurationIterator iterator = m_ServerConfIterator;

        int min = 0;
        if (iterator != null) 
        {
            iterator.reset();
            min = ((FTServerConfigurationInfo) iterator.next())
                    .getMaxNumberOfPipes();
            while (iterator.hasNext()) 
            {
                info = iterator.nextFTServerConfInfo();
                if (info.getMaxNumberOfPipes() < min) {
                    min = info.getMaxNumberOfPipes();
                }
            }
        }
        return min;
    }

    /**
     * Linear search that resets the shared iterator first, so it leaves the iterator positioned
     * just after the match; the first entry whose host name equals hostName wins.
     */
    private FTUsageInfo getFTUsageInfo(String hostName) 
    {
        FTUsageInfo info = null;
        FTUsageInfoIterator iterator = m_UsageInfoIterator;
        if (iterator != null) 
        {
            iterator.reset();
            while (iterator.hasNext()) 
            {
                info = iterator.nextFTUsageInfo();
                if (info.getHostName().equals(hostName)) 
                {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Returns the configured pipe count of the first matching server, or -1 when the iterator is
     * null or no server name matches.
     */
    private int getServerPipeLimit(String hostName) 
    {
        FTServerConfigurationInfo info = null;
        FTServerConfigurationIterator iterator = m_ServerConfIterator;
        if (iterator != null) 
        {
            iterator.reset();
            while (iterator.hasNext()) 
            {
                info = iterator.nextFTServerConfInfo();
                if (info.getServerName().equals(hostName)) 
                {
                    return info.getNumberOfPipes();
                }
            }
        }
        return -1;
    }

    /**
     * Builds m_UsageInfo from the panel controls, falling back to origInfo for blank fields.
     * Example: Preferred selected, backup spinner 30 and restore spinner blank with origInfo
     * restore 10 gives (PREFERRED, 30, 10, client flag).
     */
    private void updateFTUsageInfo(FTUsageInfo origInfo) 
    {
        int hostType = hpd.getHostType();
        boolean isClientUsageInfo = false;
        // Only host type 3 marks the info as client usage info, which setState and isUsageInfoSame
        // both compare.
        if (hostType == 3) 
        {
            isClientUsageInfo = true;
        }
        String preference = null;
        // 15 and 5 are the values stored with the Always, Fail and Never choices, which do not
        // read the wait spinners.
        int bkupPeriod = 15;
        int restorePeriod = 5;
        if (ftPreferencePanel.isDefaultsCheckboxSelected() == false) 
        {
            if (ftPreferencePanel.isPreferredRadiobuttonSelected() == true) 
            {
                preference = FTPipeUsagePreference.PREFERRED_PREF
                        .getUsagePreferenceString();
                if (ftPreferencePanel.isBackupSpinnerBlank() == false) 
                {
                    bkupPeriod = ftPreferencePanel.getBackupWaitPeriod();
                } 
                else 
                {
                    // If the fields has blank text for backup wait period
                    // set the previous
                    // backup period value as its backup period
                    bkupPeriod = origInfo.getBackupWaitPeriod();
                }
                if (ftPreferencePanel.isRestoreSpinnerBlank() == false) 
                {
                    restorePeriod = ftPreferencePanel.getRestoreWaitPeriod();
                } 
                else 
                {
                    // If the fields has blank text for restore wait period
                    // set the
                    // previous restore period value as its restore period
                    restorePeriod = origInfo.getRestoreWaitPeriod();
                }
                m_UsageInfo = new FTUsageInfo(preference, bkupPeriod,
                        restorePeriod, isClientUsageInfo);
            } 
            else if (ftPreferencePanel.isAlwaysRadiobuttonSelected() == true) 
            {
                preference = FTPipeUsagePreference.ALWAYS_PREF
                        .getUsagePreferenceString();
                m_UsageInfo = new FTUsageInfo(preference, bkupPeriod,
                        restorePeriod, isClientUsageInfo);

            } 
            else if (ftPreferencePanel.isFailRadiobuttonSelected() == true) 
            {
                preference = FTPipeUsagePreference.FAIL_PREF
                        .getUsagePreferenceString();
                m_UsageInfo = new FTUsageInfo(preference, bkupPeriod,
                        restorePeriod, isClientUsageInfo);

            } 
            else if (ftPreferencePanel.isNeverRadiobuttonSelected() == true) 
            {
                preference = FTPipeUsagePreference.NEVER_PREF
                        .getUsagePreferenceString();
                m_UsageInfo = new FTUsageInfo(preference, bkupPeriod,
                        restorePeriod, isClientUsageInfo);

            } 
            else 
            {
                // This would typically happen when none of the radio buttons
                // is selected, although there might be mixed setting 
                m_UsageInfo = origInfo;
            }
        } 
        else 
        {
            // A selected defaults checkbox yields null, which isUsageInfoSame treats as a change
            // against any non-null original.
            m_UsageInfo = null;
        }

    }

    /**
     * Returns false only when usageInfo is null against a non-null origInfo, or when both are
     * non-null and differ in client flag or in equals. Both null, or a non-null usageInfo against
     * a null origInfo, count as the same, so nothing is written in those cases.
     */
    private boolean isUsageInfoSame(FTUsageInfo usageInfo, FTUsageInfo origInfo) 
    {
        boolean isSame = true;
        if (usageInfo == null && origInfo != null) 
        {
            isSame = false;
        } 
        else if (usageInfo != null && origInfo != null)
        {
            if (usageInfo.isClientUsageInfo() == origInfo.isClientUsageInfo())
            {
                isSame = true;
            } 
            else 
            {
                isSame = false;
            }
            if (isSame) 
            {
                if (usageInfo.equals(origInfo)) 
                {
                    isSame = true;
                } 
                else 
                {
                    isSame = false;
                }
            }
        }
        return isSame;
    }

    private JPanel createMasterServerUsagePreferencePanel() 
    {
        JPanel panel = new JPanel();
        // Only the client-specific subpanel of the preferences panel is placed, with the Preferred
        // radio selected until fetched data says otherwise.
        ftPreferencePanel = new FTPreferencesPanel(1);
        ftPreferencePanel.setPreferredRadiobuttonState(true);
        JPanel usagePreferencePanel = ftPreferencePanel
                .getClientSpecificPanel();
        usagePreferencePanel.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
        panel.setLayout(new GridBagLayout());
        m_HeaderInfoLabel = new MultilineLabel(LB_FATDeviceHeaderInfo);
        GUIHelper.addTo(panel, m_HeaderInfoLabel, 0, 0, 2, 1, 1, .5,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panel, usagePreferencePanel, 0, 1, 2, 1, 1, .5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 5), 0, 0);
        return panel;
    }

    private JPanel createClientUsagePreferencePanel() 
    {
        JPanel panel = new JPanel();
        ftPreferencePanel = new FTPreferencesPanel(3);
        // Starts the defaults checkbox in state 2, the same state setState uses for client-flagged
        // or null usage info.
        ftPreferencePanel.setDefaultsCheckboxState(2);
        ftPreferencePanel.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
        panel.setLayout(new GridBagLayout());
        GUIHelper.addTo(panel, ftPreferencePanel, 0, 1, 2, 1, 1, .5,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 5), 0, 0);
        return panel;

    }

    private JPanel createMediaServerPreferencesPanel() 
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        m_MediaServerLabel = new MultilineLabel(LBc_FTMaxConnectionText);
        // The spinner's upper limit is later lowered by refreshUI to the smallest server maximum.
        m_ftConcSpinner = new TriStateSpinner(1 , 1 , 16 , 1);
        GUIHelper.addTo(panel, m_MediaServerLabel, 0, 0, 2, 1, 1, .5,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(15, 5, 5, 5), 0, 0);
        GUIHelper.addTo(panel, m_ftConcSpinner, 0, 1, 1, 1, 0, 0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(5, 10, 5, 5), 0, 0);
        return panel;
    }

    private void setState(FTUsageInfo ftUsageInfo) 
    {
    	// The UsageInfo is send with a flag that indicates whether the info is for client or not.
    	
        if (ftUsageInfo == null || ftUsageInfo.isClientUsageInfo())
        {
            ftPreferencePanel.setDefaultsCheckboxState(2);
            return;
        }
        	
        ftPreferencePanel.setDefaultsCheckboxState(0);
        // Only the Preferred choice carries wait periods into the spinners; the other three just
        // select their radio.
        if (ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.PREFERRED_PREF)) 
        {
            ftPreferencePanel.setPreferredRadiobuttonState(true);
            ftPreferencePanel.setBackupWaitPeriod(ftUsageInfo
                    .getBackupWaitPeriod());
            ftPreferencePanel.setRestoreWaitPeriod(ftUsageInfo
                    .getRestoreWaitPeriod());
        } 
        else if (ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.ALWAYS_PREF)) 
        {
            ftPreferencePanel.setAlwaysRadiobuttonState(true);
        } 
        else if (ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.FAIL_PREF)) 
        {
            ftPreferencePanel.setFailRadiobuttonState(true);
        } 
        else if (ftUsageInfo.getFTUsagePreference().equals(FTPipeUsagePreference.NEVER_PREF)) 
        {
            ftPreferencePanel.setNeverRadiobuttonState(true);
        }
    }

    // TODO: If there are multiple hosts??
    private void setState() 
    {
        // Uses only the first server in the fetched list; refreshUI disables Reset to Defaults
        // when there is more than one server, which keeps this path to a single server.
        FTServerConfigurationInfo serverInfo = (FTServerConfigurationInfo) m_ftServerConfInfoList
                .get(0);
        if (serverInfo != null) 
        {
            setConcSpinner(serverInfo.getRecommendedNumberOfPipes());
        }
        // Clearing tri-state means updateChangedProperties will write the recommended value
        // instead of skipping it.
        m_ftConcSpinner.setTriStateBehaviour(false);
    }

    private void fetchData(int hostType, boolean inSync) 
    {
        // Host names are collected from a fresh pm.getHosts(), which also refreshes m_Hosts for
        // the later comparison and write loops.
        ArrayList hostNameList = new ArrayList();
        m_Hosts = pm.getHosts();
        for (int i = 0; i < m_Hosts.length; i++) 
        {
            String hostName = m_Hosts[i].getHostName().toString();
            hostNameList.add(hostName);
        }

        // Host type is read again from hpd rather than from the parameter; 2 fetches server
        // configuration, 3 fetches usage preferences as machine type 2, and all others as machine
        // type 1.
        if (hpd.getHostType() == 2) 
        {
            m_ServerDataProvider.fetchServerConfiguration(hostNameList, inSync);
        } 
        else if (hpd.getHostType() == 3) 
        {
            m_Provider.fetchUsagePreferences(hostNameList, 2, inSync);
        } 
        else 
        {
            m_Provider.fetchUsagePreferences(hostNameList, 1, inSync);
        }        
    }

    /**
     * Called from the provider callbacks after their fields are updated; hostType 2 fills the
     * spinner, any other value fills the usage preference controls.
     */
    private void refreshUI(int hostType) 
    {
        m_bRefresh = true;
        CardLayout cl = (CardLayout) m_BasePanel.getLayout();
        // With both iterators null, only the error card is shown and nothing else is updated.
        if (m_UsageInfoIterator == null && m_ServerConfIterator == null) 
        {
            errorMsg.setText(m_errMessage);
            errorMsg.setVisible(true);
            cl.show(m_BasePanel, "BLANK");
        } 
        else 
        {
        	
            cl.show(m_BasePanel, "MAIN");
            // Both iterators are handed to pm even when one of them is null.
            pm.setFTUsagePrefListIterator(m_UsageInfoIterator);
            pm.setFTServerInfoIterator(m_ServerConfIterator);
            if (hostType == 2) 
            {
            	
                // More than one server disables Reset to Defaults, since setState() only uses the
                // first server's recommendation.
                if (m_ftServerConfInfoList.size() > 1)
                {
                    btn_defaults.setEnabled(false);
                } 
                else 
                {
                    btn_defaults.setEnabled(true);
                }

                m_ftConcSpinner.setMaximumValue(getMinFTConnectionForAllHosts());
                // When every server has the same limit the spinner shows it; otherwise it is
                // blanked and made tri-state so updateChangedProperties writes nothing unless the
                // user sets a value.
                if (isServerPipeLimitPropertySame() == true) 
                {
                    FTServerConfigurationInfo serverInfo = (FTServerConfigurationInfo) m_ftServerConfInfoList
                            .get(0);
                    if (serverInfo != null) 
                    {
                        setConcSpinner(serverInfo.getNumberOfPipes());
                    }
                    m_ftConcSpinner.setTriStateBehaviour(false);

                } 
                else 
                {
                    m_ftConcSpinner.setBlank();
                    m_ftConcSpinner.setTriStateBehaviour(true);
                }
            } 
            else 
            {
                // The first host's info stands for all hosts whenever the comparison helpers find
                // the values equal.
                FTUsageInfo usageInfo = (FTUsageInfo) m_UsageInfoList.get(0);
                // For clients the defaults checkbox is tri state
                // when the hosts differ
                if (hostType == 3) 
                {
                    if (isClientUsageInfoPropertySame())
                    {
                        // If any one of the Info's has it as Server setting
                        // then we have
                        // differentiate between client and server properties
                        if (usageInfo.isClientUsageInfo() == false) 
                        {
                            ftPreferencePanel.setDefaultsCheckboxState(2);
                            ftPreferencePanel.setDefaultChkBoxTriState(false);
                            return;
                        } 
                        else 
                        {
                            ftPreferencePanel.setCheckBoxState(0);
                            ftPreferencePanel.setDefaultChkBoxTriState(false);
                        }
                    } 
                    else 
                    {
                        // Hosts disagreeing on the client flag make the defaults checkbox
                        // tri-state.
                        ftPreferencePanel.setCheckBoxState(0);
                        ftPreferencePanel.setDefaultChkBoxTriState(true);
                    }
                }
                if (isUsagePreferencePropertySame() == false) 
                {
                    // Selecting the hidden radio leaves none of the visible choices selected, so
                    // updateFTUsageInfo keeps each host's original info unless the user picks one.
                    ftPreferencePanel.setHiddenRadiobuttonState(true);
                } 
                else 
                {
                    FTPipeUsagePreference setting = usageInfo.getFTUsagePreference();
                    if (setting.equals(FTPipeUsagePreference.PREFERRED_PREF)) 
                    {
                        ftPreferencePanel.setPreferredRadiobuttonState(true);
                        // Differing backup waits make that spinner tri-state, so it reads as blank
                        // and updateFTUsageInfo takes each host's own value.
                        if (isBkupWaitPeriodPropertySame() == false) 
                        {
                            ftPreferencePanel.setBackupSpinnerTriState(true);
                        } 
                        else 
                        {
                            ftPreferencePanel.setBackupSpinnerTriState(false);
                            ftPreferencePanel.setBackupWaitPeriod(usageInfo
                                    .getBackupWaitPeriod());
                        }
                        if (isRestoreWaitPeriodPropertySame() == false) 
                        {
                            ftPreferencePanel
                            .setRestoreSpinnerTriState(true);
                        } 
                        else 
                        {
                            ftPreferencePanel
                            .setRestoreSpinnerTriState(false);
                            ftPreferencePanel.setRestoreWaitPeriod(usageInfo
                                    .getRestoreWaitPeriod());
                        }
                    } 
                    else if (setting
                            .equals(FTPipeUsagePreference.ALWAYS_PREF)) 
                    {
                        ftPreferencePanel.setAlwaysRadiobuttonState(true);
                    } 
                    else if (setting.equals(FTPipeUsagePreference.FAIL_PREF)) 
                    {
                        ftPreferencePanel.setFailRadiobuttonState(true);
                    } 
                    else if (setting.equals(FTPipeUsagePreference.NEVER_PREF)) 
                    {
                        ftPreferencePanel.setNeverRadiobuttonState(true);
                    }
                }
            }
        } // else
        
        m_bRefresh = false;
    }

    /**
     * One host is always uniform; otherwise each host's client flag is compared with the first, so
     * flags true, true, false give false. With several hosts m_UsageInfoIterator must be non-null.
     */
    private boolean isClientUsageInfoPropertySame() 
    {
        boolean value = false;
        boolean oldValue = false;
        if (m_Hosts.length == 1)
        {
            return true;
        } 
        else 
        {
            FTUsageInfoIterator iterator = m_UsageInfoIterator;
            iterator.reset();
            if (iterator.hasNext()) 
            {
                oldValue = iterator.nextFTUsageInfo().isClientUsageInfo();
            }
            while (iterator.hasNext()) 
            {
                value = iterator.nextFTUsageInfo().isClientUsageInfo();
                if (value != oldValue) 
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Any null preference gives false, as does any preference not equal to the first host's; one
     * host returns true without reading the iterator.
     */
    private boolean isUsagePreferencePropertySame() 
    {
        FTPipeUsagePreference value = null;
        FTPipeUsagePreference oldValue = null;
        if (m_Hosts.length == 1) 
        {
            return true;
        } 
        else 
        {
            FTUsageInfoIterator iterator = m_UsageInfoIterator;
            iterator.reset();
            while (iterator.hasNext()) 
            {
                if (oldValue == null) 
                {
                    oldValue = iterator.nextFTUsageInfo()
                            .getFTUsagePreference();
                    if (oldValue == null) 
                    {
                        return false;
                    }
                } 
                else 
                {
                    value = iterator.nextFTUsageInfo().getFTUsagePreference();
                    if (value == null) 
                    {
                        return false;
                    }
                    if (value.equals(oldValue) == false) 
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * -1 is treated as unknown: a -1 from any host gives false. Waits 5, 5, 10 give false at the
     * third host; 5, 5, 5 give true.
     */
    private boolean isRestoreWaitPeriodPropertySame() 
    {
        int value = -1;
        int oldValue = -1;
        if (m_Hosts.length == 1) 
        {
            return true;
        } 
        else 
        {
            FTUsageInfoIterator iterator = m_UsageInfoIterator;
            iterator.reset();
            while (iterator.hasNext()) 
            {
                if (oldValue == -1) 
                {
                    oldValue = iterator.nextFTUsageInfo().getRestoreWaitPeriod();
                    if (oldValue == -1) 
                    {
                        return false;
                    }
                } 
                else 
                {
                    value = iterator.nextFTUsageInfo().getRestoreWaitPeriod();
                    if (value == -1) 
                    {
                        return false;
                    }
                    if (value != oldValue) 
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same rule as the restore check applied to backup waits: any -1 or any value differing from
     * the first gives false.
     */
    private boolean isBkupWaitPeriodPropertySame() 
    {
        int value = -1;
        int oldValue = -1;
        if (m_Hosts.length == 1) 
        {
            return true;
        } 
        else 
        {
            FTUsageInfoIterator iterator = m_UsageInfoIterator;
            iterator.reset();
            while (iterator.hasNext()) 
            {
                if (oldValue == -1) 
                {
                    oldValue = iterator.nextFTUsageInfo().getBackupWaitPeriod();
                    if (oldValue == -1) 
                    {
                        return false;
                    }
                } 
                else 
                {
                    value = iterator.nextFTUsageInfo().getBackupWaitPeriod();
                    if (value == -1) 
                    {
                        return false;
                    }
                    if (value != oldValue) 
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null server iterator with several hosts counts as uniform; otherwise any -1 pipe count or
     * any count differing from the first gives false.
     */
    private boolean isServerPipeLimitPropertySame() 
    {
        int value = -1;
        int oldValue = -1;
        if (m_Hosts.length == 1) 
        {
            return true;
        } 
        else 
        {
            FTServerConfigurationIterator iterator = m_ServerConfIterator;
            if (iterator != null) 
            {
                iterator.reset();
                while (iterator.hasNext()) 
                {
                    if (oldValue == -1) 
                    {
                        FTServerConfigurationInfo test = (FTServerConfigurationInfo) iterator.next();
                        oldValue = test.getNumberOfPipes();
                        if (oldValue == -1) 
                        {
                            return false;
                        }
                    } 
                    else
                    {
                        FTServerConfigurationInfo test = (FTServerConfigurationInfo) iterator.next();
                        value = test.getNumberOfPipes();
                        if (value == -1) 
                        {
                            return false;
                        }
                        if (value != oldValue) 
                        {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Receives server configuration events from the pipe delegate and writes the results into the
     * outer class's fields.
     */
    private class FTServerDataProvider extends FTServersModelAdapter 
    {
        FTPipeDelegate ftPipeDelegate = null;

        FTServerDataProvider() 
        {
            initialize();
        }

        private void initialize() 
        {
            ServerPortal serverPortal = HPDManager.getServerPortal();
            ftPipeDelegate = serverPortal.getFTPipeDelegate();
            // Registration happens during construction, so the delegate can call this listener
            // before the outer constructor finishes.
            ftPipeDelegate.addFTServerModelListener(this);
        }

        public void fetchServerConfiguration(final ArrayList serverList,
                boolean inSync) 
        {
            // The asynchronous call passes this as the callback, so the result arrives in
            // serverConfigurationFetched or portalException.
            if (!inSync) 
            {
                ftPipeDelegate.fetchServerConfigurationInfo(serverList, this);
            } 
            else 
            {
                try
                {
                    // On failure the synchronous path shows an error dialog and leaves
                    // m_ServerConfIterator unchanged.
                    m_ServerConfIterator = ftPipeDelegate
                            .fetchServerConfigurationInfo(serverList);
                    pm.setFTServerInfoIterator(m_ServerConfIterator);
                } 
                catch (PortalException e) 
                {
                    CommonBaseDialog
                    .displayNBUErrorMessage(
                            hpd,
                            LocalizedConstants.ERROR_Problemaccessinghosts,
                            e.getStatusCode(),
                            new String[] { e.getMessage() });
                }

            }
        }

        /**
         * Returns false when the delegate throws, after showing the error; the caller ignores the
         * result.
         */
        public boolean setServerPipeLimit(String serverName, int pipeLimit) 
        {
            boolean success = false;
            try
            {
                success = ftPipeDelegate.setServerPipeLimit(serverName,
                        pipeLimit);
            } 
            catch (PortalException e) 
            {
                CommonBaseDialog
                .displayNBUErrorMessage(
                        hpd,
                        LocalizedConstants.ERROR_Problemaccessinghosts,
                        e.getStatusCode(),
                        new String[] { e.getMessage() });
            }
            return success;
        }

        public void deRegisterListener() 
        {
            if (ftPipeDelegate != null) 
            {
                ftPipeDelegate.removeFTServerModelListener(this);
            }
        }

        /**
         * The list is taken from the iterator's container, so both views hold the same data for
         * refreshUI.
         */
        public void serverConfigurationFetched(FTServerConfigurationEvent event) 
        {
            hpd.stopAnimation();
            hpd.setStatusText("");
            m_ServerConfIterator = event.getServerConfInfoItr();
            m_ftServerConfInfoList = (ArrayList) m_ServerConfIterator
            .getContainer();
            refreshUI(2);
        }

        /**
         * Server configuration change notifications are received but cause no update.
         */
        public void serverConfigurationChanged(FTServerConfigurationEvent event) 
        {
        }

        public void portalException(PortalExceptionEvent e) 
        {
            hpd.stopAnimation();
            hpd.setStatusText("");
            // Clearing the iterator lets refreshUI show the error card when no usage data is
            // loaded either.
            m_ServerConfIterator = null;
            m_errMessage = e.getPortalException().getMessage();
            CommonBaseDialog
            .displayNBUErrorMessage(
                    hpd,
                    LocalizedConstants.ERROR_Problemaccessinghosts,
                    e.getPortalException().getStatusCode(),
                    new String[] { m_errMessage });
            refreshUI(2);
        }
    }// Class end

    /**
     * Receives usage preference events from the same delegate and keeps m_UsageInfoIterator and
     * m_UsageInfoList in step.
     */
    private class FTProvider extends SANClientsModelAdapter 
    {
        FTPipeDelegate ftPipeDelegate = null;

        FTProvider()
        {
            initialize();
        }

        private void initialize() 
        {
            ServerPortal serverPortal = HPDManager.getServerPortal();
            ftPipeDelegate = serverPortal.getFTPipeDelegate();
            ftPipeDelegate.addSANClientModelListener(this);
        }

        public void fetchUsagePreferences(final ArrayList hostList,
                int hostType, boolean inSync) 
        {
            if (!inSync) 
            {
                // The asynchronous result arrives in usagePrefFetched or portalException; the
                // synchronous path stores and publishes the iterator directly.
                ftPipeDelegate.fetchUsagePrefInfo(hostList, hostType, this);
            } 
            else 
            {
                try
                {
                    m_UsageInfoIterator = ftPipeDelegate.fetchUsagePrefInfo(hostList, hostType);
                    pm.setFTUsagePrefListIterator(m_UsageInfoIterator);
                } 
                catch (PortalException e) 
                {
                    CommonBaseDialog
                    .displayNBUErrorMessage(
                            hpd,
                            LocalizedConstants.ERROR_Problemaccessinghosts,
                            e.getStatusCode(),
                            new String[] { e.getMessage() });
                }

            }

        }

        public void setUsagePreferences(String hostName, int machineType,
                FTUsageInfo ftUsageInfo) 
        {
            try
            {
                // A PortalException is shown as an error dialog and not rethrown, so callers,
                // including the cluster write threads, carry on.
                ftPipeDelegate.updateUsagePrefInfo(hostName, machineType, ftUsageInfo);
            } 
            catch (PortalException e) 
            {
                CommonBaseDialog
                .displayNBUErrorMessage(
                        hpd,
                        LocalizedConstants.ERROR_Problemaccessinghosts,
                        e.getStatusCode(),
                        new String[] { e.getMessage() });
            }
        }

        public void portalException(PortalExceptionEvent e) 
        {
            hpd.stopAnimation();
            hpd.setStatusText("");
            // After nulling the iterator, Reset to Defaults is re-enabled and refreshUI shows the
            // error card if no server data is loaded either.
            m_UsageInfoIterator = null;
            m_errMessage = e.getPortalException().getMessage();
            CommonBaseDialog
            .displayNBUErrorMessage(
                    hpd,
                    LocalizedConstants.ERROR_Problemaccessinghosts,
                    e.getPortalException().getStatusCode(),
                    new String[] { e.getPortalException().getMessage() });
            btn_defaults.setEnabled(true);
            refreshUI(hpd.getHostType());

        }

        public void usagePrefFetched(FTUsageInfoEvent event) 
        {
            hpd.stopAnimation();
            hpd.setStatusText("");
            m_UsageInfoIterator = event.getUsageInfo();
            // The list is taken from the iterator's container, so refreshUI's element 0 and the
            // iterator see the same hosts.
            m_UsageInfoList = (ArrayList) m_UsageInfoIterator.getContainer();
            btn_defaults.setEnabled(true);
            refreshUI(hpd.getHostType());
        }

        public void usagePrefChanged(FTUsageInfoEvent event) 
        {
            // Reads the event's state and takes no action either way.
            if (event.getState()) 
            {
            }
        }

        public void deRegisterListener() 
        {
            // Guards against a delegate that was never assigned before removing this listener.
            if (ftPipeDelegate != null) 
            {
                ftPipeDelegate.removeSANClientModelListener(this);
            }
        }
    }
}
