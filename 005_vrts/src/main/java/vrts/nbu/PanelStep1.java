/*
 * First step panel: it hands step number 1, its localized title and text, and its click-next label
 * to GSWizAbstractStepsPanel. It reports 1 from getNextWizard and creates its help topic on first
 * request.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

public class PanelStep1 extends GSWizAbstractStepsPanel implements GettingStartedWizardConstants
{
    protected HelpTopicInfo helpTopicInfo = null;
    private static final int    CURRENT_STEP = 1;
    private static final String CLICK_NEXT_STRING = LB_PanelIntro2_0;

    public PanelStep1( GettingStartedWizard wizard )
    {
        super( 1, wizard, LB_PanelStep1_Title, LB_PanelIntro2_Text, 2, 
               CLICK_NEXT_STRING, CURRENT_STEP );
    }
    
    // returns the id of the next wizard
    public int getNextWizard()
    {
        return 1;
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
            helpTopicInfo = new HelpTopicInfo( "Wizard", "HHIDD_DEVICES" );
        }
        
        return helpTopicInfo;
    }
}
