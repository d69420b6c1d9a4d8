/*
 * Configures step 4 with an empty main text in the constructor. The real text is built in
 * initialize, depending on the object it is passed.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
    Policy step of the Getting Started Wizard.
 */
public class PanelStep4 extends GSWizAbstractStepsPanel
		implements	GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants {

    protected HelpTopicInfo helpTopicInfo = null;
    private static final int CURRENT_STEP = 4;
    private static final String CLICK_NEXT_STRING = LB_PanelStep4_0;


    public PanelStep4(GettingStartedWizard wizard) {
        super( CURRENT_STEP, wizard, LB_PanelStep4_Title,
							"", 5,
							CLICK_NEXT_STRING, CURRENT_STEP );
    }


	/**
	 * Boolean.TRUE gives the intro followed by the step text, while FALSE or null gives the step
	 * text alone. Any other non-null type throws ClassCastException. Unlike the other steps, this
	 * method does not call super.initialize.
	 */
	public void initialize( Object obj ) {

		String txt = "";
		if ( null != obj ) {
			txt = ( ( ( Boolean )obj ).booleanValue() ?
						LB_PanelStep4_Intro : "" );
		}

		txt += LB_PanelStep4_Text;
        setMainText( txt );
		cancelButton.setText( LocalizedConstants.BT_Close );
	}


	public int getNextWizard() {
		return 7;
	}


    /**
     * The help topic is built on first use and cached for later calls.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_POLICY");
        }

        return (helpTopicInfo);
    }

}
