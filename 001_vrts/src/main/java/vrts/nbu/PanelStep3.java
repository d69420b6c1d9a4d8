/*
 * Configures step 3, the catalog step, with its title, text and click-next label. getNextWizard
 * returns a fixed index.
 */
package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
    Sets up the catalog
 */
public class PanelStep3 extends GSWizAbstractStepsPanel implements GettingStartedWizardConstants {

    protected HelpTopicInfo helpTopicInfo = null;
    private static final int CURRENT_STEP = 3;
    private static final String CLICK_NEXT_STRING = LB_PanelStep3_0;


    public PanelStep3(GettingStartedWizard wizard) {
        super(CURRENT_STEP, wizard,
			LB_PanelStep3_Title, LB_PanelStep3_Text, 4, CLICK_NEXT_STRING, 3 );
    }

	public int getNextWizard() {
		return 6;
	}

	/**
	 * Cancel reads close on this panel, and the remaining setup comes from the superclass.
	 */
	public void initialize( Object initobj ) {
		cancelButton.setText( LocalizedConstants.BT_Close );
		super.initialize( initobj );
	}

    /**
     * The help topic is created on the first request and cached in the field.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_CATALOG");
        }

        return (helpTopicInfo);
    }

}
