package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/** Introductory Panel for Setting up Clients Wizard.
  */
public class PanelStep4 extends GSWizAbstractStepsPanel
	implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants
{
	protected HelpTopicInfo helpTopicInfo = null;
	private static final int CURRENT_STEP = 4;
	private static final String CLICK_NEXT_STRING = LB_PanelStep4_0;

	/** Constructor.
	  * @param wizard The Wizard this panel belongs to.
	  */
	public PanelStep4( GettingStartedWizard wizard )
	{
		super( 4, wizard, LB_PanelStep4_Title,
			"", 5, CLICK_NEXT_STRING, CURRENT_STEP );
	}

	/** Initializes panel.
	  * @param args an Boolean set to "true" means the panel includes much
	  * more info. See PolicyStep1 for an example.
	  */
	public void initialize( Object args )
	{
		String mainText = "";
		// A null args adds nothing; true prepends LB_PanelStep4_Intro and false adds nothing. Any
		// non-null value that is not a Boolean throws ClassCastException.
		if ( null != args )
			mainText += ( ( ( Boolean ) args).booleanValue() ? LB_PanelStep4_Intro : "" );
		mainText += LB_PanelStep4_Text;

		setMainText( mainText );
		cancelButton.setText( LocalizedConstants.BT_Close );
	}

	/** Returns the index of the next wizard to run.
	  * @see GettingStartedWizardConstants
	  * @return currently the policy wizard.
	  */
	public int getNextWizard()
	{
		// This is a fixed index, not computed from the panel's state.
		return 7;
	}

	/** Override this to add the proper help topic.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		// Created on first request and then reused for every later call.
		if ( helpTopicInfo == null )
			helpTopicInfo = new HelpTopicInfo( "Wizard", "HHIDD_POLICY" );
		return helpTopicInfo;
	}


}
