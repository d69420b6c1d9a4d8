/*
 * Second step panel: it hands step number 2, its localized title and text, and its click-next
 * label to GSWizAbstractStepsPanel. It reports 5 from getNextWizard and creates its help topic on
 * first request.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

public class PanelStep2 extends GSWizAbstractStepsPanel implements GettingStartedWizardConstants
{
    protected HelpTopicInfo helpTopicInfo = null;
    private static final int    CURRENT_STEP = 2;
    private static final String CLICK_NEXT_STRING = LB_PanelStep2_0;

    public PanelStep2( GettingStartedWizard wizard )
    {
        super( 2, wizard, LB_PanelStep2_Title, LB_PanelStep2_Text, 3, 
               CLICK_NEXT_STRING, CURRENT_STEP );
    }
    
    // returns the id of the next wizard
    public int getNextWizard()
    {
        return 5;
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
            helpTopicInfo = new HelpTopicInfo( "Wizard", "HHIDD_VOLUME" );
        }
        
        return helpTopicInfo;
    }
}
