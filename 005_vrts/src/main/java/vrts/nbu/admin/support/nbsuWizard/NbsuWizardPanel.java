/*
 * Base for every page of this wizard. The constructor passes the banner and headers to the
 * framework, stores the info and wizard, caches the info's summary object and builds the body
 * through the subclass's createMainPanel. Subclasses override validatePage and
 * populateInformation, which NbsuWizard calls in that order on Next and Finish. By default a page
 * accepts any input and populates nothing.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.shared.utilities.SharedUtil;

public abstract class NbsuWizardPanel extends FormattedWizardPanel implements LocalizedConstants
{
    private static final long serialVersionUID = -5862759177686037394L;
    protected static final int DEBUG_LEVEL_DEFAULT = 64;
    protected HelpTopicInfo m_helpTopicInfo;
    protected NbsuWizardInfo m_nbsuInfo;
    protected NbsuWizard m_nbsuWizard;
	/**
	 * Cached at construction. Replacing the summary on the info later does not update this
	 * reference.
	 */
	protected NbsuSummaryInfo nbsuSummaryInfo;

    protected abstract Component createMainPanel();
    
    public NbsuWizardPanel(int panelId, NbsuWizard nbsuWizard, NbsuWizardInfo info,
    		String mainHeader, String subHeader)
    {
        super(panelId, SharedUtil
                .getImage(URL_GF_SupportValetWizardBanner),
                nbsuWizard, mainHeader,
                subHeader, null, null, 0, 0);
        // m_nbsuInfo must be set first, because the next lines read the summary through
        // getNbsuWizardInfo.
        m_nbsuInfo = info;
        m_nbsuWizard = nbsuWizard;
        nbsuSummaryInfo = getNbsuWizardInfo().getNbsuSummaryInfo();
        // Called before the subclass constructor body and its field initializers run, so
        // createMainPanel must not rely on subclass state set there.
        setBody(createMainPanel());
        // This default footer is set after the body is built. Subclasses that call setFooterText
        // in their own constructors replace it.
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    }

    protected void populateInformation() {
    }

    public void cleanup()
    {
    }

    public boolean isBusy()
    {
        return false;
    }

    public boolean helpPageAvailableHere()
    {
        return true;
    }

    protected JPanel getTextPanel(String _text, int _columns) {
        MultilineLabel text = new MultilineLabel(_text);
        JPanel panel = new JPanel(new GridBagLayout());
        // The column count fixes the label's wrapping width. Callers here pass 45.
        text.setColumns(_columns);
        text.setSize(getPreferredWidth(), 1);
        GUIHelper.addTo(panel, text, 0, 0, 18, 0,
                new Insets(0, 0, 0, 0), 1.0, 0.0);
        return panel;
    }

    public NbsuWizardInfo getNbsuWizardInfo()
    {
        return m_nbsuInfo;
    }

    public void setNbsuWizardInfo(NbsuWizardInfo nbsuWizardInfo) {
		m_nbsuInfo = nbsuWizardInfo;
	}
   
    protected boolean validatePage() {
        return true;
    }
    
    public NbsuWizard getNbsuWizard() {
		return m_nbsuWizard;
	}
  
	public NbsuSummaryInfo getNbsuSummaryInfo() {
		return nbsuSummaryInfo;
	}

	public void setNbsuSummaryInfo(NbsuSummaryInfo nbsuSummaryInfo) {
		this.nbsuSummaryInfo = nbsuSummaryInfo;
	}
}
