package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the base for the disable-logging panels. It holds the shared info and the wizard, and it
 * builds the panel body.
 */
public abstract class DisableLogWizardPanel extends FormattedWizardPanel
		implements LocalizedConstants {

	/**
	 * Defines the debug print level use by this object.
	 */
	protected static final int DEBUG_LEVEL_DEFAULT = 64;

	/**
	 * Information used by topic help stuff
	 */
	protected HelpTopicInfo m_helpTopicInfo;

	/**
	 * Hold all the information that we need to communicate with other panels.
	 */
	protected DisableLogWizardInfo m_DisableLogInfo;

	/**
	 * The wizard that contains us
	 */
	protected DisableLogWizard m_DisableLogWizard;

	/**
	 * Wait cursor - used when potentially long operations are taking place
	 */
	protected Cursor waitCursor;

	/**
	 * Default cursor - used when the above operations have completed
	 */
	protected Cursor defCursor;

	public DisableLogWizardPanel(int panelId, DisableLogWizard wizard,
			DisableLogWizardInfo info, String mainHeader, String subHeader) {
		super(panelId, SharedUtil
				.getImage(LocalizedConstants.URL_GF_SupportValetWizardBanner),
				wizard, mainHeader, subHeader, null, null, 0,
				0);

		// The info and wizard are set before createMainPanel runs, so subclasses can use
		// getDisableLogWizardInfo there.
		m_DisableLogInfo = info;
		m_DisableLogWizard = wizard;

		// createMainPanel runs before any subclass field initializers. A subclass field set here
		// must have no initializer, or it will be reset.
		setBody(createMainPanel());
		// This is the default footer. Subclasses replace it after calling super.
		setFooterText(LB_To_continue_click_Next);

		waitCursor = new Cursor(Cursor.WAIT_CURSOR);


		defCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	}

	/**
	 * Create the main body of the panel. Extending classes will need to
	 * implement this. All components need to be layed out before returning from
	 * this method.
	 * 
	 * @return A new component to be layed out.
	 */
	abstract protected Component createMainPanel();

	/**
	 * Allow the panel to do any work required before moving on and allowing
	 * the next panel to share data.
	 */
	protected void populateInformation() {
	}

	/**
	 * When this panel unloads, do whatever cleanup is necessary
	 */
	public void cleanup() {
	}

	/**
	 * The panels of this wizard never report themselves as busy.
	 */
	public boolean isBusy() {
		return (false);
	}

	public boolean helpPageAvailableHere() {
		return true;
	}

	/**
	 * Utility method to generate the text panel
	 */
	protected JPanel getTextPanel(String _text, int _columns) {
		MultilineLabel text = new MultilineLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());

		// Lay out the message
		text.setColumns(_columns);
		// The label is sized to the panel's preferred width before it is laid out.
		text.setSize(getPreferredWidth(), 1);

		GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 0.0);
		return panel;
	}

	/**
	 * Gets the {@link #m_DisableLogInfo} information for the wizard.
	 * 
	 * @return DisableLogWizardInfo
	 */

	public DisableLogWizardInfo getDisableLogWizardInfo() {
		return m_DisableLogInfo;
	}

	/**
	 * Sets the {@link #m_DisableLogInfo} for the wizard.
	 * 
	 * @param DisableLogWizardInfo
	 */
	public void setDisableLogWizardInfo(
			DisableLogWizardInfo DisableLogWizardInfo) {
		m_DisableLogInfo = DisableLogWizardInfo;
	}

	/**
	 * Generic override. Use this to confirm that the panel should be allowed to
	 * move forward.
	 * 
	 * @return boolean
	 */
	protected boolean validatePage() {
		return true;
	}

	/**
	 * Return the wizard that we are part of
	 * 
	 * @return DisableLogWizard
	 */
	public DisableLogWizard getDisableLogWizard() {
		return m_DisableLogWizard;
	}

	/**
	 * Modify the cursor to indicate whether or not we are doing a long running
	 * operation.
	 * 
	 * @param tf
	 *            True if an operation is running, else false.
	 */
	public void showBusy(boolean tf) {
		if (tf) {
			setCursor(waitCursor);
		} else {
			setCursor(defCursor);
		}
	}
}
