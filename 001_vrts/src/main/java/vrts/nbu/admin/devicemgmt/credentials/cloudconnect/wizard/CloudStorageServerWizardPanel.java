package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.BulletedLabel;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.Cloudstore;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.parser.cloudstore.StorageClassInfoList;
import vrts.shared.utilities.SharedUtil;

/**
 * Abstract class used as superclass of all other cloud storage server wizard panels.
 */
public abstract class CloudStorageServerWizardPanel extends
		FormattedWizardPanel {

	protected final static int DEBUG_LEVEL_DEFAULT = 64;

	/**
	 * Help topic information for this panel.
	 */
	protected HelpTopicInfo m_helpTopicInfo;

	/**
	 * The Cloud Storage Server Wizard Data Model.
	 */
	protected CloudStorageServerWizardInfo m_storageServerInfo;
	
	protected CloudStorageServerWizard m_storageServerWizard;

	/**
	 * Indent in pixels for bulleted text. The label wraps at the panel width minus this, so that
	 * with the inset added it still fits. For example, a width of 500 wraps at 460.
	 */
	private static final int LEFT_INSET = 40;

	/**
	 * Class constructor for wizard Panel.
	 */
	public CloudStorageServerWizardPanel(int panelId,
			CloudStorageServerWizard stsWizard,
			CloudStorageServerWizardInfo info, String mainHeader,
			String subHeader, int maintextBodyGap) {
		// createMainPanel is called inside this constructor, so a subclass's own field
		// initialisers have not run yet when it builds its body.
		super(panelId, SharedUtil
				.getImage(LocalizedConstants.URL_GF_StorageServer_Wizard),
				stsWizard, mainHeader, subHeader, null, // descriptionText
				null, // instructionalText1
				0, maintextBodyGap); // _instructionalText1Count

		// These must be assigned before setBody(createMainPanel()), because subclass bodies read
		// the data model and wizard while they are built.
		m_storageServerInfo = info;
		m_storageServerWizard = stsWizard;
		// Set the panel's body
		setBody(createMainPanel());

		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);

	}

	/**
	 * Same as the constructor above, with a body gap of 0.
	 */
	public CloudStorageServerWizardPanel(int panelId,
			CloudStorageServerWizard stsWizard,
			CloudStorageServerWizardInfo info, String mainHeader,
			String subHeader) {
		super(panelId, SharedUtil
				.getImage(LocalizedConstants.URL_GF_StorageServer_Wizard),
				stsWizard, mainHeader, subHeader, null, // descriptionText
				null, // instructionalText1
				0, 0);

		m_storageServerInfo = info;
		m_storageServerWizard = stsWizard;
		// Set the panel's body
		setBody(createMainPanel());

		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);

	}

	/**
	 * Get main panel for this Wizard.
	 * 
	 * @return Main panel to be used as Wizard panel body. Could be any
	 *         component, but usually a JPanel.
	 */
	protected abstract Component createMainPanel();

	/**
	 * Empty hook for subclasses; nothing is done by default.
	 */
	protected void populateInformation() {

	}

	/**
	 * Empty hook for subclasses to release resources; nothing is done by default.
	 */
	public void cleanup() {

	}

	/**
	 * Derived classes may override "validatePage()". Tells us if we should
	 * continue or not.
	 * 
	 * @return boolean Indicates whether or not we should continue.
	 */
	protected boolean validatePage() {
		return true;
	}

	/**
	 * The panel is never busy by default.
	 */
	@Override
	public boolean isBusy() {
		return false;
	}

	public boolean helpPageAvailableHere() {
		return true;
	}

	protected JPanel getTextPanel(String _text, int _columns) {
		MultilineLabel text = new MultilineLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());
		text.setColumns(_columns);
		// A height of 1 only starts the label off; the width is what it wraps against.
		text.setSize(getPreferredWidth(), 1);
		GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
		return panel;
	}

	protected JPanel getBulletPanel(String _text) {
		int panelWidth = getPreferredWidth();
		// The wrap width is the preferred width less LEFT_INSET, matching the left inset given
		// below.
		BulletedLabel text = new BulletedLabel(_text, (panelWidth - LEFT_INSET));
		JPanel panel = new JPanel(new GridBagLayout());
		text.setSize(getPreferredWidth(), 1);
		GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, LEFT_INSET, 0, 0), 1.0,
				0.0);
		return panel;
	}

	protected JPanel getTextPanel(String _text, int _columns, Font font) {
		MultilineLabel text = new MultilineLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());
		text.setColumns(_columns);
		text.setSize(getPreferredWidth(), 1);
		text.setFont(font);
		GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 0.0);
		return panel;
	}

	/**
	 *	get the Cloud Storage Server Wizard Data Model.
	 */
    public CloudStorageServerWizardInfo getSSWizardInfo() {
	    return m_storageServerInfo;
	}
	
    /**
	 * set the Cloud Storage Server Wizard Data Model.
	 */
    public void setSSWizardInfo(CloudStorageServerWizardInfo _ssWizardInfo){
		this.m_storageServerInfo = _ssWizardInfo;
	}

	
	public CloudStorageServerWizard getSSWizard(){
		return m_storageServerWizard;
	}
	
	/**
	 * Needs the cloud store instance set first, or this throws. When the alias has a selected
	 * storage class, the service provider must also be set. An unknown alias, or one with no
	 * selected storage, counts as supported.
	 */
	public boolean isAliasStroageSupportDeDupe(String aliasName){
		// Deduplication support follows the storage class selected for the
		// alias; without a known storage class it is treated as supported
		boolean supported = true;
		Cloudstore.CloudInstanceAliasList.Alias selectedAlias = 
				m_storageServerInfo.getCloudStoreInstance().getAlias(aliasName);
		if (selectedAlias != null && selectedAlias.getSelectedStorage() != null) {
			String storagClass = selectedAlias.getSelectedStorage().getValue();
			StorageClassInfoList.StorageClassInfo storageClassInfo = m_storageServerInfo
					.getServiceProvider().getStorageClassInfo(storagClass);
			if (storageClassInfo != null) {
				supported = storageClassInfo.isDedupSupport();
			}
		}
		return supported;
	}

}
