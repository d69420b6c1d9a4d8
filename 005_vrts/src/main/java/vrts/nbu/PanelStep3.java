/*
 * Third step panel: it hands step number 3, its localized title and text, and its click-next label
 * to GSWizAbstractStepsPanel. It reports 6 from getNextWizard and creates its help topic on first
 * request.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

public class PanelStep3 extends GSWizAbstractStepsPanel implements GettingStartedWizardConstants
{
    protected HelpTopicInfo helpTopicInfo = null;
    private static final int    CURRENT_STEP = 3;
    private static final String CLICK_NEXT_STRING = LB_PanelStep3_0;

    public PanelStep3( GettingStartedWizard wizard )
    {
        super( 3, wizard, LB_PanelStep3_Title, LB_PanelStep3_Text, 4,
               CLICK_NEXT_STRING, CURRENT_STEP );
    }
    
    // returns the id of the next wizard
    public int getNextWizard()
    {
        return 6;
    }
    
    /**
     * Close is set before base initialization runs; PanelIntro1 sets the button back to Cancel
     * whenever it is shown.
     */
    public void initialize( Object initobj )
    {
        // change the cancel button text to Close
        cancelButton.setText( LocalizedConstants.BT_Close );
        super.initialize(initobj);
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        if ( helpTopicInfo == null )
        {
            helpTopicInfo = new HelpTopicInfo( "Wizard", "HHIDD_CATALOG" );
        }
        
        return helpTopicInfo;
    }
}
