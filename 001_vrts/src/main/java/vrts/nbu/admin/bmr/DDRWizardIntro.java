package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Opening panel of the volume mapping wizard. It shows the main text and a prompt to click Next.
 */
public class DDRWizardIntro extends BMRBaseFormattedWizardPanel {
    
    /**
     * Constructor inits the main text for Intro.
     * @param supp wizard argument supplier
     * @param header dialog header
     */
    DDRWizardIntro(DefaultWizardPanelArgSupplier supp, String header) {
        // Panel id 0 with next panel 1. The default text is preceded by two blank lines.
        super(0, null, supp, header, null, "\n\n"+WIZ_VolMapMainText, LB_To_begin_click_Next, 1);
      }
    
    /**
     * Constructor inits the main text for Intro.
     * @param supp wizard argument supplier
     * @param header dialog header
     * @param mainText DDR starting point panel main text
     */
    DDRWizardIntro(DefaultWizardPanelArgSupplier supp, String header, String mainText) {
        // A caller-supplied text is shown as given, without the leading blank lines.
        super(0, null, supp, header, null,  mainText, LB_To_begin_click_Next, 1);
    }
    
    /**
     * Constructor inits the main text for Intro.
     * @param supp wizard argument supplier
     * @param header dialog header
     * @param panelId id of self
     * @param nextPanelId id of next panel
     */
    DDRWizardIntro(DefaultWizardPanelArgSupplier supp, String header, int panelId, int nextPanelId) {
        // Same default text, but the caller sets this panel's id and the next panel's id.
        super(panelId, null, supp, header, null, "\n\n"+WIZ_VolMapMainText, LB_To_begin_click_Next, nextPanelId);
    }
    
    /**
     * Returns the help topic of this panel.
     */
     public vrts.common.utilities.HelpTopicInfo  getHelpTopicInfo () {
        return  new vrts.common.utilities.HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardIntroHelpId");
    }
}
