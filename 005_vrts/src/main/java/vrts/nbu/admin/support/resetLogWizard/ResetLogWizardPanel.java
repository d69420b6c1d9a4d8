package vrts.nbu.admin.support.resetLogWizard;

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
 * The constructor calls createMainPanel() before any subclass field initializers run. Subclasses
 * must not rely on their own initialized fields there, and must not give initializers to fields
 * assigned there.
 */
public abstract class ResetLogWizardPanel extends FormattedWizardPanel implements LocalizedConstants {

	
	protected static final int DEBUG_LEVEL_DEFAULT = 64;

	/**
	 * Create the main panel shown as the body of the wizard panel.
	 * 
	 * @return the main panel.
	 */
	protected abstract Component createMainPanel();

	/**
	 * Help topic
	 */
	protected HelpTopicInfo m_helpTopicInfo;

	/**
	 * ResetLogWizardInfo for this panel.
	 */
	protected ResetLogWizardInfo m_ResetLogInfo;

	/**
	 * Reset Log Wizard.
	 */
	protected ResetLogWizard m_ResetLogWizard;
	
	
	/**
	 * Wait cursor
	 */
	protected Cursor waitCursor;
	/**
	 * Default cursor
	 */
	protected Cursor defCursor;
	
	/**
	 * Create a wizard panel with a main panel, header panel.
	 * 
	 * @param panelId
	 *            the id of this panel.
	 * @param wizard
	 *            the wizard owning this panel.
	 * @param info
	 *            the ResetLogWizardInfo for this panel.
	 * @param mainHeader
	 *            the panel header.
	 * @param subHeader
	 *            the panel subtitle.
	 */

	public ResetLogWizardPanel(int panelId, ResetLogWizard wizard,
			ResetLogWizardInfo info, String mainHeader, String subHeader) {
		// Every page shares the same banner image and passes 0, 0 for the last two sizing
		// arguments.
		super(panelId,
				SharedUtil.getImage(URL_GF_SupportValetWizardBanner),wizard, mainHeader, subHeader, null, null, 0, 0);
		m_ResetLogInfo = info;
		m_ResetLogWizard = wizard;

		Component cTab = createMainPanel();
		this.setBody(cTab);
		// This is a default footer. Subclasses replace it by calling setFooterText after super().
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	}

	/**
	 * Populate panel with information based on case details and selections.
	 */
	protected void populateInformation() {

	}

	public void cleanup() {
	}

	/**
	 * Gets the busy status.
	 */
	public boolean isBusy() {
		// Always false, so a page never reports itself as busy.
		return false;
	}

	/**
	 * This panel has some help page available.
	 * 
	 * @return true always.
	 */
	public boolean helpPageAvailableHere() {
		return true;
	};

	/**
	 * This method is used to obtain the text as JPanel formatted. The text is
	 * wrapped at the specified number of columns.
	 * 
	 * @param _text
	 *            Text to be displayed as panel
	 * @param _columns
	 *            number of columns the text should wrap at
	 * 
	 * @return JPanel containing the text.
	 */
	protected JPanel getTextPanel(String _text, int _columns) {
		MultilineLabel text = new MultilineLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());

		text.setColumns(_columns);
		// The width is fixed at the page's preferred width. Together with the column count, this
		// controls where the label wraps.
		text.setSize(getPreferredWidth(), 1);

		GUIHelper
		.addTo(panel, text, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0,
				0.0);

		return panel;
	} 

	/**
	 * getResetLogWizardInfo
	 * 
	 * @return ResetLogWizardInfo
	 */
	public ResetLogWizardInfo getResetLogWizardInfo() {
		return m_ResetLogInfo;
	}

	/**
	 * setResetLogWizardInfo
	 * 
	 * @param ResetLogWizardInfo -
	 *            ResetLogWizardInfo
	 */
	public void setResetLogWizardInfo(ResetLogWizardInfo ResetLogWizardInfo) {
		m_ResetLogInfo = ResetLogWizardInfo;
	}

	/**
	 * Validate the contents of the panel.
	 * 
	 * @return whether the panel is fine, and the next step in the wizard can
	 *         take place.
	 */
	protected boolean validatePage() {
		// The default always passes, so Next and Finish proceed unless a subclass overrides this.
		return true;
	}
	
	/**
	 * get Reset Log Wizard
	 * 
	 * @return ResetLogWizard
	 */
	public ResetLogWizard getResetLogWizard() {
		return m_ResetLogWizard;
	}
	
	/**
	 * show busy
	 * 
	 * @param tf
	 *            set cursor
	 */
	public void showBusy (boolean tf) {
		// Changes the cursor on this panel only, not on the whole wizard window.
		if ( tf )
			setCursor( waitCursor );
		else
			setCursor( defCursor );
	}


}
