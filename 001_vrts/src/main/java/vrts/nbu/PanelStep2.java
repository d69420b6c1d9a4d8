/*
 * Configures step 2 of the steps panels with its title, text and click-next label. getNextWizard
 * returns a fixed index.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
    Volume step of the Getting Started Wizard.
 */
public class PanelStep2 extends GSWizAbstractStepsPanel implements GettingStartedWizardConstants {

    protected HelpTopicInfo helpTopicInfo = null;
    private static final int CURRENT_STEP = 2;
    private static final String CLICK_NEXT_STRING = LB_PanelStep2_0;

    public PanelStep2(GettingStartedWizard wizard) {
        super(CURRENT_STEP, wizard,
			LB_PanelStep2_Title, LB_PanelStep2_Text, 3, CLICK_NEXT_STRING, 2 );
    }

	public int getNextWizard() {
		return 5;
	}

	/**
	 * The cancel label is set first and the rest of the setup is left to the superclass.
	 */
	public void initialize( Object initobj ) {
		cancelButton.setText( LocalizedConstants.BT_Close );
		super.initialize( initobj );
	}

    /**
     * The help topic is created lazily and reused on later calls.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_VOLUME");
        }

        return (helpTopicInfo);
    }

}
