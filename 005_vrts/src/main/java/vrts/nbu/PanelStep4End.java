package vrts.nbu;

/** Introductory Panel for Setting up Backups Wizard.
  */
public class PanelStep4End extends GSWizAbstractStepsPanel
	implements GettingStartedWizardConstants
{
	private static final String CLICK_NEXT_STRING = LB_To_continue_click_Next;

	/** Constructor.
	  * @param wizard The Wizard this panel belongs to.
	  */
	public PanelStep4End( GettingStartedWizard wizard )
	{
		super( 5, wizard, LB_PanelStep4_Title,
			"", 6, CLICK_NEXT_STRING, -2 );
	}

	/** Initializes panel.
	  * @param args a String placed in front of the main text, or null.
	  */
	public void initialize( Object args )
	{
		String mainText = "";
		// A non-null args must be a String, or a ClassCastException is thrown. It becomes the
		// prefix; null gives LB_PanelStep4End_Text alone.
		if ( null != args )
			mainText = ( ( String ) args );
		mainText += LB_PanelStep4End_Text;

		setMainText( mainText );
		cancelButton.setText( LocalizedConstants.BT_Close );
	}

	/** Indicates whether there is a help page in this panel.
	  * @return false.
	  */
	public boolean helpPageAvailableHere()
	{
		// This panel reports no help page.
		return false;
	}
}
