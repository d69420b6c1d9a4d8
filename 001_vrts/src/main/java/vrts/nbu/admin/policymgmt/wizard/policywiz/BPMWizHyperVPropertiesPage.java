/*
 * Wizard page that wraps a shared VMware/Hyper-V properties panel for Hyper-V snapshot settings.
 * When the page is shown, it loads the policy's current snapshot method and frozen-image
 * parameters into the panel. It does this only when those parameters exist. When the user moves
 * on, canShowNext writes the panel's backup type, block-level incremental flag, method arguments
 * and FIM method info back into the wizard's policy info. Navigation targets are fixed panel ids.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.misc.dto.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;

public class BPMWizHyperVPropertiesPage extends BackupPoliciesWizardPage {

	private FimMethodInfo[] fimMethods;
	private VMWareHyperVPropertiesPanel propertiesPanel;
	private SnapshotInfo displaySnapshotInfos;

	protected HelpTopicInfo helpTopicInfo = null;
	
	public BPMWizHyperVPropertiesPage(int id ,BackupPoliciesWizard wiz) {
		super(id, wiz);

		int gridY = addHeader(WIZ_VMWARE_PROPERTIES_HEADER,
				WIZ_VMWARE_PROPERTIES_SUBHEADER);
		propertiesPanel = new VMWareHyperVPropertiesPanel(wiz,
		wiz.getUIArgumentSupplier(), wiz.getPolInfo(), 1, 0,
				true);
		addTo(this, propertiesPanel, 0, gridY, 1, 1, 1.0, 1.0,
				 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
				 new Insets(5, 10, 0, 0), 0);
	} // ctor

	/**
	 * return the next panel to be displayed
	 */
	public int getNextPanel() {
		return 24;
	}

	/**
	 * return the previous panel to be displayed
	 */
	public int getPreviousPanel() {
		return 28;
	}

	/**
	 * When snapshotInfo is null or has no parameter array, the panel is left untouched.
	 */
	public void pageShown() {
        FrozenImageParameter[] displayedParameters = null;

        if( wizard.policyInfo.snapshotInfo != null)
        {
            displayedParameters = wizard.policyInfo.snapshotInfo.getParameters();
        }

        if(displayedParameters != null) {
            displaySnapshotInfos = new SnapshotInfo(wizard.policyInfo.method,
                    displayedParameters);

            // fimMethods is fetched only here, so it stays null until a page show finds
            // parameters.
            fimMethods = fetchFIMMethods();

		propertiesPanel.setPolicyInfo(wizard.getPolInfo());
		propertiesPanel.setSnapshotMethodValues(
				wizard.policyInfo.method, wizard.policyInfo.snapshotMethods,
				displaySnapshotInfos);
		propertiesPanel.initializeHyperVFimParameters(displayedParameters,
            fimMethods);

            // A second array of new FrozenImageParameter objects is built, one per displayed
            // parameter. The panel's selected snapshot info therefore holds different objects from
            // those held by displaySnapshotInfos.
            FrozenImageParameter[] selectedParameters = new FrozenImageParameter[displayedParameters.length];

            for( int i = 0; i < displayedParameters.length; i++ )
            {
                selectedParameters[i] = new FrozenImageParameter(displayedParameters[i]);
            }

            SnapshotInfo selectedSnapShotInfo = new SnapshotInfo(wizard.policyInfo.method, selectedParameters);
            propertiesPanel.setSelectedSnapshotInfo(selectedSnapShotInfo);
        }
	}

    /**
     * Navigation is never blocked: the panel's values are stored into wizard.policyInfo and true
     * is returned.
     */
    protected boolean canShowNext()
    {
	boolean showNext = true;
        wizard.policyInfo.vmBackupType = propertiesPanel.getVMBackupType();
        wizard.policyInfo.useBLIB =propertiesPanel.getBlockLevelIncrBackup();
	
			// Reads wizard.policyInfo.method, so the method must already be set on the policy info
			// before this page is left.
			wizard.policyInfo.methodArgs = propertiesPanel
					.fillHyperVFrozenImageParameters(wizard.policyInfo.method);

        wizard.setFimMethodInfo(propertiesPanel.getFimMethodInfo());

        
	
	return showNext;
    }
    
    public HelpTopicInfo getHelpTopicInfo ()
    {
        // Created lazily on the first request and reused after that.
        if( helpTopicInfo == null )
            helpTopicInfo = new HelpTopicInfo( "AdvancedClient" , "HLIDD_HYPER_PROPERTIES_PAGE" );
        return helpTopicInfo;
    }
}
