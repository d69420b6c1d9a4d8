/*
 * Builds the first page of a disk-group wizard, where the user picks an OpenStorage storage server
 * type from a list. initialize clears the list, asks the disk-group portal for the storage servers
 * with this panel as listener, and reads the master server's release info. When the servers
 * arrive, the cloud store description is fetched and parsed if none is cached yet, and then the
 * type list is filled. Busy mode disables wizard buttons from the fetch until the list is filled
 * or an error is shown. getNextArgument and getNextPanel then record the chosen type and pick the
 * following page.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudProvidersListener;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.CloudstoreParserHelper;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.SharedUtil;

public class WelcomePanel extends NBDGWizardPanel implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants, OpenStorageFetchListener
{
	private static final long serialVersionUID = -9216397410940940787L;
	/**
	 * Single-selection list of StorageServerType entries; its selection drives the Next button and
	 * getSelectedType.
	 */
	private JVList m_storageServerTypeList;
    /**
     * Backing data for the type list; cleared only in initialize and appended to in
     * populateStorageServerListFetched, so entries build up if a fetch completes twice without a
     * new initialize.
     */
    private Vector m_stsTypes = new Vector();
    /**
     * Latest server array from the portal; null until the first fetch completes, and handed to the
     * next panel by getNextArgument.
     */
    private StorageServerInfo[] m_StorageServers;
	/**
	 * Used by the cloud-provider listener to turn the fetched provider text into a Cloudstore.
	 */
	private CloudstoreParserHelper cloudStoreParser= new CloudstoreParserHelper();
	
	
    public WelcomePanel(CommonFormattedWizard wizard, NBDGWizardInfo _nbdgWizardInfo)
    {
        super(6, wizard, _nbdgWizardInfo,
            SharedUtil.getImage(URL_GF_DiskGroup_Wizard),
            LB_NBDG_Wizard_Welcome,
            null);
    }

    /*
     * @see NBWizardPanel#getNextArgument()
     */
    public Object getNextArgument()
    {
        // Wizard data is reset when no type was recorded or the type differs from the current
        // selection, so settings made for an earlier type are dropped; choosing the same type
        // again keeps them.
        String stsType = getWizardInfo().getSelectedSTSType();
        if (stsType == null || !stsType.equals(getSelectedType()))
        {
            getWizardInfo().reInitializeWizardInfo();
        }
        getWizardInfo().setStorageServerType(getSelectedType());
        return m_StorageServers;
    }

    /*
     * @see NBWizardPanel#getNextPanel()
     */
    public int getNextPanel()
    {
        String stsType = getSelectedType();
        // Multiple storage servers are allowed only for "AdvancedDisk" when the host check against
        // "6.5.2" passes; every other case clears the flag.
        if (HostGenderInfoProvider.isHostVersionCompatible(getWizardInfo().getUIargs().getSubject(), getWizardInfo().getUIargs().getServerName(),
                    "6.5.2") && stsType != null && stsType.equals("AdvancedDisk"))
        {
            getWizardInfo().setMultipleStorageServersAllowed(true);
        }
        else
        {
            getWizardInfo().setMultipleStorageServersAllowed(false);
        }
        // The flag was just set from the same type test, so this reduces to that test:
        // AdvancedDisk on a compatible host goes to page 8, and AdvancedDisk on an older host or
        // any other type goes to 9.
        if(stsType != null && stsType.equals("AdvancedDisk") && getWizardInfo().isMultipleStorageServersAllowed())
        {
            return 8;
        }
        else
        {
            return 9;
        }
    }

    /*
     * @see NBWizardPanel#getPreviousPanel()
     */
    public int getPreviousPanel()
    {
        // -1 marks this as the first page, with nothing before it.
        return -1;
    }

    /* 
     * @see FormattedPanel#createMainPanel()
     */
    protected Component createMainPanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel1 = getTextPanel(LB_NBDG_Wizard_Welcome_Text);
        JPanel textPanel2 = getTextPanel(LB_NBDG_Wizard_Welcome_Text_Ext);
        JPanel textPanel3 = getTextPanel(LB_NBDG_Wizard_Welcome_Text_Plugins);
        JPanel textPanel4 = getTextPanel(LB_NBDG_Wizard_Welcome_Text_DiskSystems);
        int gridy = 0;
        // One Insets object is passed to every row below; the first text row is added with top 20,
        // then its top is changed to 10 before the bullet rows.
        Insets inset = new Insets(20, 0, 0, 0);

        // The intro text spans both columns with horizontal weight 1.
        GUIHelper.addTo(panel, textPanel1, 0, gridy++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 1.0, 0.0, 2, 1);

        inset.top = 10;
        // Each "-" label sits in column 0 as a bullet beside its text in column 1; gridy is
        // advanced only after the text so bullet and text share a row.
        GUIHelper.addTo(panel, new JVLabel("-"), 0, gridy,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 0.0, 0.0);

        GUIHelper.addTo(panel, textPanel2, 1, gridy++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 0.0, 0.0);

        GUIHelper.addTo(panel, new JVLabel("-"), 0, gridy,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 0.0, 0.0);

        GUIHelper.addTo(panel, textPanel3, 1, gridy++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 0.0, 0.0);

        GUIHelper.addTo(panel, new JVLabel("-"), 0, gridy,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 0.0, 0.0);

        GUIHelper.addTo(panel, textPanel4, 1, gridy++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            inset, 0.0, 0.0);

        // The separator spans both columns and stretches horizontally to divide the intro from the
        // type selection.
        GUIHelper.addTo(panel, new JSeparator(), 0, gridy++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            inset, 1.0, 0.0, 2,
            1);

        // Vertical weight 1.0 gives the type list any extra height in the page.
        GUIHelper.addTo(panel, getStorageServerTypePanel(), 0, gridy++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            inset, 1.0, 1.0, 2,
            1);

        return panel;
    }

    /* 
     * Build the storage server type selection panel
     */
    private Component getStorageServerTypePanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());

        JLabel label = new JLabel(LB_NBDG_wizard_Select_Type);
        MultilineLabel footerLabel = new MultilineLabel(LB_NBDG_Wizard_Selection_Panel_Note);

        // the storage server type list
        m_storageServerTypeList = new JVList();
        // Single selection ensures getSelectedValue yields the one type used by getNextArgument
        // and getNextPanel.
        m_storageServerTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JVScrollPane scrollPane = new JVScrollPane(m_storageServerTypeList);
        // The focus-aware border is wrapped around the scroll pane's existing border, which is
        // kept as the inner part.
        FocusedLineBorder fBorder =
            new FocusedLineBorder(scrollPane.getBackground(), m_storageServerTypeList, scrollPane);
        scrollPane.setBorder(new CompoundBorder(fBorder, scrollPane.getBorder()));
        // Each selection change re-evaluates the Next button, including the automatic selection of
        // a lone entry.
        m_storageServerTypeList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent arg)
            {
                setNextButtonState();
            }
        }

        );
        GUIHelper.addTo(panel, label, 0, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 0.0, 0.0,
            1, 1);

        GUIHelper.addTo(panel, scrollPane, 0, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(panel, footerLabel, 0, 2,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 10, 5), 1.0, 0.0,
            1, 1);

        return panel;
    }

    private void setNextButtonState()
    {
        // Next is enabled exactly when a row is selected; the default button is reassigned
        // afterwards.
        if (m_storageServerTypeList.getSelectedIndex() != -1)
        {
            nextButton.setEnabled(true);
        }
        else
        {
            nextButton.setEnabled(false);
        }
        getWizard().setDefaultButton();
    }
    
    /*
     * @see NBWizardPanel#initialize(Object)
     */
    public void initialize(Object _obj)
    {
        // enable the Cancel button
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Cancel);
        // Cancel is given its standard text and enabled so the user can leave while the list is
        // loading.
        cancelButton.setEnabled(true);

        // The list is emptied before the fetch; entries are added when
        // openStorageServerListFetched runs, while the host release info is read directly here.
        m_stsTypes.clear();
        m_storageServerTypeList.setListData(m_stsTypes);
        populateStorageServerList();
        populateHostTypeInfo();
    }

    public void showBackButton(boolean show)
    {
        // The argument is ignored; the Back button is hidden whatever is passed.
        backButton.setVisible(false);
    }

    /*
     * @see NBWizardPanel#getHelpTopicInfo()
     */
    public HelpTopicInfo getHelpTopicInfo()
    {
        String helpSet = "Wizard";
        // Created on first request and reused afterwards.
        if (m_helpTopicInfo == null)
        {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_NBDG_INTRO_HELP");
        }

        return m_helpTopicInfo;
    }

    /* 
     * @see FormattedPanel#createWizardHeaderPanel()
     */
    protected JPanel createWizardHeaderPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        return panel;
    }

    /* 
     * @see FormattedPanel#getHeaderPanel()
     */
    protected JPanel getHeaderPanel()
    {
        JPanel panel = super.getHeaderPanel();
        // The inherited header panel is returned with its border removed.
        panel.setBorder(null);

        return panel;
    }

    /*
     * @see PortalExceptionListener#portalException(PortalExceptionEvent)
     */
    public void portalException(PortalExceptionEvent e)
    {
        // A failed server-list fetch shows the portal message and leaves busy mode; the type list
        // stays empty, so Next remains disabled.
        AttentionDialog.showMessageDialog((getParent()),
            e.getPortalException().getMessage(),
            LB_NBDG_Wizard_MediaServers);
        showNotBusy();
    }

    /*
     * Fetch the OpenStorage server list
     */
    private void populateStorageServerList()
    {
        // Busy mode starts before the request; it ends in populateStorageServerListFetched or in
        // portalException.
        showBusy();
        getWizardInfo().getDiskGroupPortal().fetchOpenStorageServerList(this);
    }

    /*
     * Populate selected host type information
     */
    private void populateHostTypeInfo()
    {
        try
        {
            // A PortalException is swallowed, leaving the master server release string and number
            // as they were.
            HostGenderInfo serverInfo =
                getWizardInfo().getServerPortal().getHostGenderPortal().getHostGenderInfo(getWizardInfo().getMasterServer(), false);
            getWizardInfo().setMasterServerReleaseString(serverInfo.getReleaseString());
            getWizardInfo().setMasterServerReleaseNum(serverInfo.getReleaseNumber());
        }
        catch (PortalException e)
        {
        }
    }

    /*
     * @see OpenStorageFetchListener#openStorageServerListFetched(StorageServerInfo[])
     */
    public void openStorageServerListFetched(StorageServerInfo[] storageServers)
    {
		this.m_StorageServers = storageServers;
		// The parsed cloud store is held statically on StorageServerInfo, so providers are fetched
		// only while none is cached; later runs reuse it and fill the list straight away.
		if(StorageServerInfo.getCloudstore() == null ){
		getWizardInfo().getDiskGroupPortal().fetchCloudProviders(new CloudProvidersProgressStateListenerImpl());
		}else{
    		populateCloudStorageServerProperties(StorageServerInfo.getCloudstore());
    		populateStorageServerListFetched(m_StorageServers);
    		} 	
    }
	
	/**
	 * Each path through this listener ends in populateStorageServerListFetched, so the type list
	 * is filled and busy mode cleared even when the provider fetch fails.
	 */
	class CloudProvidersProgressStateListenerImpl implements CloudProvidersListener {
		public void portalException(PortalExceptionEvent e)
		{
			// On a provider fetch error the panel is re-enabled and the list is filled without
			// cloud properties before the error message is shown.
			setEnabled(true);
			populateStorageServerListFetched(m_StorageServers);
			showErrorMessage(e.getPortalException().getMessage());
		}
		
		public void cloudProvidersListFetched(String cloudProviders)
		{
			if(cloudProviders!=null){
				try {
				// A parse failure is swallowed and nothing is cached, so the next run tries the
				// provider fetch again; the finally block still fills the list.
				Cloudstore cstore=cloudStoreParser.parseCloudstore(cloudProviders);
				StorageServerInfo.setCloudstore(cstore);
				populateCloudStorageServerProperties(cstore);
				} catch(Exception pe){
				}
				finally{
					populateStorageServerListFetched(m_StorageServers);
				}
			}else{
				// A null provider string fills the list without applying cloud properties.
				populateStorageServerListFetched(m_StorageServers);
			}
		}
	} 
    private void populateCloudStorageServerProperties(Cloudstore cstore){
    	 StorageServerInfo.populateCloudStorageServerProperties( cstore);
    }
  
  private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message,
										  vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.DG_CloudStorageServer_wizard,
										  0);
	}
    
    private void populateStorageServerListFetched(StorageServerInfo[] storageServers){
        this.m_StorageServers = storageServers;
        // Keeps the STS type names that the helper lists for code 6, the same code stored in each
        // StorageServerType built below.
        String[] m_openStsTypes = DGPortalClientHelper.listStorageSTSTypesOfType(storageServers, 6);
        for (int i = 0; i < m_openStsTypes.length; i++)
        {
            // SureScale types are not offered
            if ((!"SureScale".equals(m_openStsTypes[i])) && (!"SureScale_crypt".equals(m_openStsTypes[i])))
            {
                m_stsTypes.addElement(new StorageServerType(LB_OpenStorage, 6, m_openStsTypes[i]));
            }
        }
        m_storageServerTypeList.setListData(m_stsTypes);

        // A lone type is selected automatically, which through the selection listener enables
        // Next.
        if(m_stsTypes != null && m_stsTypes.size() == 1)
        {
            m_storageServerTypeList.setSelectedIndex(0);
        }
        // Busy mode ends after the list data and any automatic selection are set, so
        // setNextButtonState sees the final selection.
        showNotBusy();
    	
    }
    
    /*
     * @see OpenStorageFetchListener#openStorageServerVolumesFetched(DiskVolumeInfo[])
     */
    public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes)
    {
    }

    /*
     * Put the panel in busy mode
     */
    private void showBusy()
    {
        // Shows the fetching progress status and disables controls 8101, 8102 and 8103 on the
        // wizard.
        getWizard().startProgressStatus(LB_NBDG_Wizard_FetchingOpenStorageServerList);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /*
     * Put the panel in not busy mode
     */
    private void showNotBusy()
    {
        // Re-enables 8101 and 8103 only; Next's state then comes from the list selection rather
        // than being switched on unconditionally.
        getWizard().stopProgressStatus();
        setEnabled(8103, true);
        setEnabled(8101, true);
        setNextButtonState();
    }

    private String getSelectedType()
    {
        // Returns the selected entry's type name, or null when nothing is selected; callers
        // compare it against stored types with a null check.
        int index = m_storageServerTypeList.getSelectedIndex();
        if (-1 != index)
        {
            StorageServerType val = (StorageServerType) m_storageServerTypeList.getSelectedValue();
            return val.getStorageServerType();
        }
        return null;
    }
}
