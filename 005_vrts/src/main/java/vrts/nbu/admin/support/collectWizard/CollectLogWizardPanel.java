package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Represent a basic, abstract, implementation of FormattedWizardPanel
 * 
 * 
 */

public abstract class CollectLogWizardPanel extends FormattedWizardPanel 
											implements LocalizedConstants
{
	private static final long serialVersionUID = -5862759177686037394L;
	protected static final int DEBUG_LEVEL_DEFAULT = 64;
	protected HelpTopicInfo m_helpTopicInfo;

	/**
	 * 'CollectLogWizardInfo' will hold all the variables needed for the flow &
	 * response. It also has FormattedWizard reference
	 */
	protected CollectLogWizardInfo m_collectLogInfo;

	protected CollectLogWizard m_collectLogWizard;
	protected CollectLogSummaryInfo collectLogSummaryInfo;
	
	
	/**
	 * Create a basic wizard panel with no panel specific buttons or labels.
	 */
	public CollectLogWizardPanel(int panelId, CollectLogWizard stsWizard,
			CollectLogWizardInfo info, 
			String mainHeader, String subHeader)
	{
		super(panelId, 
				SharedUtil.getImage(LocalizedConstants.URL_GF_SupportValetWizardBanner), 
				stsWizard, mainHeader, subHeader, null, null, 0, 0);
		this.m_collectLogInfo = info;
		this.m_collectLogWizard = stsWizard;
		// Cached once here; replacing the summary in the info later does not update this field
		// unless setCollectLogSummaryInfo is also called.
		collectLogSummaryInfo = getCollectLogWizardInfo().
												getCollectLogSummaryInfo();
		// createMainPanel() runs inside this constructor, before the subclass's own field
		// initializers; it may use the three fields set above, but fields declared in the subclass
		// are still at their default values.
		setBody(createMainPanel());

		setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
		
	}

	/*
	 * Called from the constructor to build the body of the panel.
	 */
	protected abstract Component createMainPanel();

	/**
	 * This function populates the wizardInfo with the data contained on
	 * this page
	 * 
	 * The wizard calls this after validatePage() succeeds, so all we have to
	 * do here is populate the data.
	 * 
	 */
	protected void populateInformation()
	{
		// Default does nothing...
	}

	/**
	 * Some cleanup. In general, this function is where we cleanup any
	 * resources (like threads) that we might have instantiated.
	 */
	public void cleanup()
	{
		// Default does nothing...
	}

	/**
	 * Check to see if the panel is busy.
	 * 
	 * @return true if the panel is busy
	 */
	@Override
	public boolean isBusy()
	{
		// Panels report not busy unless they override this.
		return false;
	}

	/**
	 * Check to see if a help page is available for this panel.
	 * 
	 * @return true if a help page is available
	 */
	public boolean helpPageAvailableHere()
	{
		return true;
	}

	
	/**
	 * Code that creates the panel for displaying the instructional text on
	 * a wizard.
	 * @param _text   The text to display
	 * @param _columns   The number of columns of the text
	 */
	protected JPanel getTextPanel(String _text, int _columns) {
		
		MultilineLabel text = new MultilineLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());
		
		text.setColumns(_columns);
		// Gives the label a width from getPreferredWidth() to wrap against before the panel is
		// laid out.
		text.setSize(getPreferredWidth(), 1);
		text.setLineWrap(true);
		
		GUIHelper.addTo(panel, text, 0, 0,
				GridBagConstraints.NORTHWEST, 
				GridBagConstraints.NONE, new Insets(0,0,0,0),
				1.0, 0.0);
		
		return panel;
	}
	public CollectLogWizardInfo getCollectLogWizardInfo() {
		return m_collectLogInfo;
	}
	public void setCollectLogWizardInfo(CollectLogWizardInfo collectLogWizardInfo) {
		this.m_collectLogInfo = collectLogWizardInfo;
	}
	
	/*
	 * This function validates the data for a page. The wizard only moves on
	 * when this returns true.
	 *
	 *     @return            Whether this page is valid
	 */
	protected boolean validatePage() 
	{
		// The default accepts every page; a panel that returns false keeps the wizard on that
		// page, and populateInformation() is then not called.
		boolean isSelectionValidated = true;
		
		return isSelectionValidated;
	}
	
	public CollectLogWizard getCollectLogWizard() {
		return m_collectLogWizard;
	}

	/**
	 * @return the collectLogSummaryInfo
	 */
	public CollectLogSummaryInfo getCollectLogSummaryInfo() {
		return collectLogSummaryInfo;
	}

	/**
	 * @param collectLogSummaryInfo the collectLogSummaryInfo to set
	 */
	public void setCollectLogSummaryInfo(
			CollectLogSummaryInfo collectLogSummaryInfo) {
		this.collectLogSummaryInfo = collectLogSummaryInfo;
	}
	
}
