/*
 * Configures the devices step as step 1 of the steps panels, passing its title, intro text and
 * click-next label to GSWizAbstractStepsPanel. getNextWizard returns a fixed index.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
    Specifies the devices necessary for the Getting Started Wizard.
 */
public class PanelStep1 extends GSWizAbstractStepsPanel implements GettingStartedWizardConstants {

    protected HelpTopicInfo helpTopicInfo = null;
    private static final int CURRENT_STEP = 1;
    private static final String CLICK_NEXT_STRING = LB_PanelIntro2_0;


    public PanelStep1(GettingStartedWizard wizard) {
        super(CURRENT_STEP, wizard,
			LB_PanelStep1_Title, LB_PanelIntro2_Text, 2, CLICK_NEXT_STRING, 1 );
    }

	public int getNextWizard() {
		return 1;
	}


	/**
	 * Cancel is relabelled as close before the superclass setup runs, as in the other step panels.
	 */
	public void initialize( Object initobj ) {
		cancelButton.setText( LocalizedConstants.BT_Close );
		super.initialize( initobj );
	}

    /**
     * The help topic is built on first request and cached for later calls.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_DEVICES");
        }

        return (helpTopicInfo);
    }

}
