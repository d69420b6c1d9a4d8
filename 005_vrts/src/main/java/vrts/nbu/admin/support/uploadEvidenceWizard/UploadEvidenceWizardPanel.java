package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Base class for the upload-evidence pages. It sets the banner, headers, body and the default
 * footer. By default, validation passes and nothing is populated.
 */
public abstract class UploadEvidenceWizardPanel extends FormattedWizardPanel
		implements LocalizedConstants {

	private static final long serialVersionUID = -5862759177686037394L;

	protected static final int DEBUG_LEVEL_DEFAULT = 64;

	protected HelpTopicInfo m_helpTopicInfo;
	protected UploadEvidenceWizardInfo m_uploadEvidenceWizardInfo;
	protected UploadEvidenceWizard m_uploadEvidenceWizard;
	protected UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo;

	/**
	 * Construct the user interface.
	 * 
	 * @param panelId
	 *            Panel ID constant
	 * @param stsWizard
	 *            Wizard
	 * @param info
	 *            Upload Evidence Wizard information
	 */
	public UploadEvidenceWizardPanel(final int panelId,
			final UploadEvidenceWizard stsWizard,
			final UploadEvidenceWizardInfo info, final String mainHeader,
			final String subHeader) {
		super(panelId,
				SharedUtil
						.getImage(LocalizedConstants.URL_GF_SupportValetWizardBanner),
				stsWizard, mainHeader, subHeader, null, null, 0, 0);

		m_uploadEvidenceWizardInfo = info;
		m_uploadEvidenceWizard = stsWizard;
		// The summary is cached at construction time. A later setUploadEvidenceWizardInfo does not
		// refresh this field.
		uploadEvidenceSummaryInfo = getUploadEvidenceWizardInfo()
				.getUploadEvidenceSummaryInfo();
		// createMainPanel runs inside this constructor, before subclass field initializers have
		// run. Implementations must not rely on subclass fields having been initialized.
		setBody(createMainPanel());

		// Subclasses that need a different footer must call setFooterText again after this
		// constructor returns.
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);

	}

	/**
	 * Panel specific components
	 */
	protected abstract Component createMainPanel();

	/**
	 * Called to populate all the wizard information in the Info file.
	 */
	protected void populateInformation() {
	}

	/**
	 * Validates the page.
	 */
	protected boolean validatePage() {
		// Default pass validation all the time otherwise overridden
		return true;
	}

	/**
	 * Clean up this wizard panel
	 */
	public void cleanup() {
	}

	/**
	 * Returns whether the given panel is busy.
	 * 
	 * @return busy status
	 */
	@Override
	public boolean isBusy() {
		// These panels never report busy, so the wizard never waits on a panel.
		return false;
	}

	/**
	 * Returns whether a help page is available for this panel - always true.
	 */
	public boolean helpPageAvailableHere() {
		// Display Contents button as indication that there is
		// a Help page available for this page...
		return true;
	}

	/**
	 * Get a panel containing a multi-line text area
	 * 
	 * @param _text
	 *            to display
	 * @param _columns
	 *            in which to lay out the text
	 */
	protected JPanel getTextPanel(final String _text, final int _columns) {
		MultilineLabel text = null;
		text = new MultilineLabel(_text);
		JPanel panel = null;
		panel = new JPanel(new GridBagLayout());
		text.setColumns(_columns);
		// The wrap width is tied to the panel's preferred width. A height of 1 is only a starting
		// size.
		text.setSize(getPreferredWidth(), 1);
		GUIHelper.addTo(panel, text, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 1.0, 0.0);
		return panel;
	}

	/**
	 * @return the uploadEvidenceWizardInfo
	 */
	public UploadEvidenceWizardInfo getUploadEvidenceWizardInfo() {
		return m_uploadEvidenceWizardInfo;
	}

	/**
	 * @param uploadEvidenceWizardInfo
	 *            the uploadEvidenceWizardInfo to set
	 */
	public void setUploadEvidenceWizardInfo(
			final UploadEvidenceWizardInfo uploadEvidenceWizardInfo) {
		m_uploadEvidenceWizardInfo = uploadEvidenceWizardInfo;
	}

	/**
	 * @return the uploadEvidenceWizard
	 */
	public UploadEvidenceWizard getUploadEvidenceWizard() {
		return m_uploadEvidenceWizard;
	}

	/**
	 * @return the uploadEvidenceSummaryInfo
	 */
	public UploadEvidenceSummaryInfo getUploadEvidenceSummaryInfo() {
		return uploadEvidenceSummaryInfo;
	}

	/**
	 * @param uploadEvidenceSummaryInfo
	 *            the uploadEvidenceSummaryInfo to set
	 */
	public void setUploadEvidenceSummaryInfo(
			final UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo) {
		this.uploadEvidenceSummaryInfo = uploadEvidenceSummaryInfo;
	}

}
