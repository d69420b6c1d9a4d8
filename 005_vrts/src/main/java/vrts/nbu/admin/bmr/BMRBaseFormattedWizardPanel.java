package vrts.nbu.admin.bmr;

import java.awt.Image;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.nbu.admin.bmr.db.Bmr;

/**
 * Base panel for BMR wizards. The default hooks allow Next and Finish and report the panel as
 * never busy.
 */
public abstract class BMRBaseFormattedWizardPanel extends FormattedWizardPanel 
    implements LocalizedConstants {

	protected DefaultWizardPanelArgSupplier m_wizArgSupp = null;

	private int nextPanelId;
	
	/**
     * Calls the FormattedWizardPanel constructor.
     * @param id
     * @param mainPageIcon
     * @param wizArgSupp
     * @param fieldText
     * @param headerText1
     * @param headerText2
     * @param htmlString
     */
	public BMRBaseFormattedWizardPanel(int id, Image mainPageIcon, DefaultWizardPanelArgSupplier wizArgSupp,
    			String fieldText, String headerText1, String headerText2, String htmlString)
	{
		// nextPanelId defaults to -1 when the caller gives none.
		this(id, mainPageIcon, wizArgSupp, fieldText, headerText1, headerText2, htmlString, -1);
		m_wizArgSupp = wizArgSupp;
	}
	
	/**
     * Calls the FormattedWizardPanel constructor.
     * @param id
     * @param wizArgSupp
     * @param fieldText
     * @param headerText1
     * @param headerText2
     * @param htmlString
     * @param nextPanelId
     */
	public BMRBaseFormattedWizardPanel(int id, DefaultWizardPanelArgSupplier wizArgSupp,
    			String fieldText, String headerText1, String headerText2, String htmlString, int nextPanelId)
	{
		// Same as the full constructor, but without a page icon.
		this(id, null, wizArgSupp, fieldText, headerText1, headerText2, htmlString, nextPanelId);
		m_wizArgSupp = wizArgSupp;
	}
	
	/**
     * Calls the FormattedWizardPanel constructor.
     * @param id
     * @param mainPageIcon
     * @param wizArgSupp
     * @param fieldText
     * @param headerText1
     * @param headerText2
     * @param htmlString
     * @param nextPanelId
     */
	public BMRBaseFormattedWizardPanel(int id, Image mainPageIcon, DefaultWizardPanelArgSupplier wizArgSupp,
    			String fieldText, String headerText1, String headerText2, String htmlString, int nextPanelId) {
		
		super(id, mainPageIcon, wizArgSupp, fieldText, headerText1, headerText2, htmlString);
		this.nextPanelId = nextPanelId;
		m_wizArgSupp = wizArgSupp;
	}

    /**
     * Get the help set id for the BMR component.
     * @return the BMR help set id. 
     */
    
    public String getBmrHelpSetId() 
    {
    	return "Bmr";
    }
    
    public int getNextPanel() {
    	return nextPanelId;
    }
        
    public boolean isBusy(){
    	return false;
    }
    
    public void cleanup()
    {
    
    }
    
    /**
     * Returning false blocks the Next button in BMRBaseFormattedWizard.nextButton_clicked().
     */
    public boolean canShowNext(){
    	return true;
    }
    
    /**
     * Assumes the argument supplier passed to the constructor is the owning
     * BMRBaseFormattedWizard. Any other supplier makes this cast throw ClassCastException.
     */
    public BMRBaseFormattedWizard getWizardArgSupp()
    {
    	return(BMRBaseFormattedWizard) m_wizArgSupp;
    }

    /**
     * Returns the source configuration of the wizard.
     * @return Bmr
     */
	public Bmr getSourceConfig() 
	{
		return getWizardArgSupp().getSourceConfig();
	}
	
	public Bmr getEditableConfig()
	{
		return getWizardArgSupp().getEditableConfig();
	}    
	
	 /**
	  * Checked by the wizard on Finish. Returning false keeps the wizard open and sends no
	  * command.
	  */
	 public boolean validateOnFinish()
	 {
		 return true;
	 }
	 
	 
}
