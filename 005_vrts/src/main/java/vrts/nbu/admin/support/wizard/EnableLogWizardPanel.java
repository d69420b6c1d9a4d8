package vrts.nbu.admin.support.wizard;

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
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.shared.utilities.SharedUtil;

/**
 * Panel of wizards for collecting data
 *
 */
public abstract class EnableLogWizardPanel extends FormattedWizardPanel implements LocalizedConstants
{
	private static final long serialVersionUID = -5862759177686037394L;
    protected static final int DEBUG_LEVEL_DEFAULT = 64;

	protected HelpTopicInfo m_helpTopicInfo;
    protected EnableLogWizardInfo m_enableLogInfo;
	protected EnableLogWizard m_enableLogWizard;
	protected SummaryInfo summaryInfo;
    Cursor waitCursor;
    Cursor defCursor;

   
    public EnableLogWizardPanel(int panelId, EnableLogWizard enbleLogWizard, 
    		EnableLogWizardInfo info, String mainHeader, String subHeader)
    {
        super(panelId, SharedUtil.getImage(URL_GF_SupportValetWizardBanner),
        		enbleLogWizard, mainHeader, subHeader, null, null, 0, 0);
        
        m_enableLogInfo = info;
        m_enableLogWizard = enbleLogWizard;
        // Needs info non-null with its summary already built. Later changes to the info's summary
        // are not seen here.
        summaryInfo = getEnableLogWizardInfo().getSummaryInfo();
        // Runs during construction, before subclass field initializers. Subclass bodies may rely
        // only on fields assigned above.
        setBody(createMainPanel());
        // A default footer; subclass constructors may replace it afterwards, as the welcome page
        // does.
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Builds the body; called once from this constructor.
     */
    protected abstract Component createMainPanel();



	/**
     * Populate the data. This will be called by the super class.
     */
    protected void populateInformation()
    {
        
    }

    
    /**
     * Clean up this panel
     */
    public void cleanup() {}


    /**
     * @return false, the panel is never busy.
     */
    public boolean isBusy() {return false;}
    
	/**
	 * If the help page is available
	 */
	public boolean helpPageAvailableHere() { return true; }
	
	/**
	 * Multi-line text panel
	 * @param _text
	 * @param _columns
	 * @return JPanel containing a text field
	 */
	protected JPanel getTextPanel(String _text, int _columns)
	{
		// The column count sets the wrap width; weightx 1.0 lets the label take spare horizontal
		// space.
		MultilineLabel text = new MultilineLabel(_text);
		JPanel panel = new JPanel(new GridBagLayout());
		
		text.setColumns(_columns);
		text.setSize(this.getPreferredWidth(), 1);
		GUIHelper.addTo(panel, text, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 1.0, 0.0);
		return panel;
	}

	public EnableLogWizardInfo getEnableLogWizardInfo()
    {
        return m_enableLogInfo;
    }

	/**
	 * Replaces the info, but summaryInfo still refers to the previous info's summary.
	 */
	public void setSSWizardInfo(EnableLogWizardInfo enableWizardInfo)
	{
		m_enableLogInfo = enableWizardInfo;
	}

	/**
	 * Do input validations here. Override this method to change the
	 * default behavior. If returns false, will prevent the system
	 * from moving onto the next panel.
	 * @return boolean
	 */
	protected boolean validatePage()
	{
		// The default accepts every page; the wizard advances only when this returns true.
		return true;
	}

	public EnableLogWizard getEnableLogWizard()
	{
		return m_enableLogWizard;
	}


	public SummaryInfo getSummaryInfo()
	{
		return summaryInfo;
	}


	public void setSummaryInfo(SummaryInfo summaryInfo_)
	{
		this.summaryInfo = summaryInfo_;
	}
	
	/**
	 * Pop up the "hour-glass"
	 * @param tf 'true' for on, 'false' for off
	 */
	public void showBusy(boolean tf)
	{
		// Changes the cursor on this panel only.
		if (tf)
			setCursor(waitCursor);
		else
			setCursor(defCursor);
	}
	


}
