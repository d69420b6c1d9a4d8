package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Intro page of the DDR wizard. The constructors differ only in page indices and body text.
 */
public class DDRWizardIntro extends BMRBaseFormattedWizardPanel {
	 /**
	     * Constructor
	     * @param supp An object containing argument to the wizard panel
	     * @param titleKey Key to the title string
	     */
	DDRWizardIntro(DefaultWizardPanelArgSupplier supp,String titleKey){
		// Current page 0 and next page 1. The main text is prefixed with two line breaks.
		super(0,null,supp,titleKey,null,"\n\n"+WIZ_VolMapMainText,LB_To_begin_click_Next,
				1);
	}
	
	DDRWizardIntro(DefaultWizardPanelArgSupplier supp,String titleKey,String addText){
		// Uses addText exactly as given, without the leading line breaks the other constructors
		// add.
		super(0,null,supp,titleKey,null,addText,LB_To_begin_click_Next,
				1);
	}

    /**
     * Constructor
     * @param supp An object containing argument to the wizard panel
     * @param titleKey Key to the title string
     */
    DDRWizardIntro(DefaultWizardPanelArgSupplier supp,String titleKey,
                   int currentPageIndex,int nextPageIndex){
	    // The caller chooses the page indices; the body text matches the first constructor.
	    super(currentPageIndex,null,supp,titleKey,null,"\n\n"+WIZ_VolMapMainText,LB_To_begin_click_Next,
			    nextPageIndex);
    }
	
    /** Returns the help topic key
     */
    public HelpTopicInfo getHelpTopicInfo(){
	    return new HelpTopicInfo(getBmrHelpSetId(),
			  "BMRDDRWizardIntroHelpId");
    }

}
