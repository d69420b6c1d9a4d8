package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * Intro panel.
 * Has only an overview textual information.
 */
public class CrawlIntro extends CrawlWizardPanel implements CrawlWizardConstants, LocalizedConstants
{
	///////////////////////////////////////////////////////////////////////////
	// 	Member Data
	///////////////////////////////////////////////////////////////////////////

	private CrawlWizardData crawlWizardData_;

	protected HelpTopicInfo helpTopicInfo_ = null;

	///////////////////////////////////////////////////////////////////////////
	//	Member Functions
	///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     */
	public CrawlIntro(DefaultWizardPanelArgSupplier wizard)
    {
		// Index 0 is the first panel; CrawlWizard adds the panels in this order, so these indices
		// must match that order.
		super(0,
		wizard,
		LB_Welcome_Wizard,
		"",	// no sub title
		LB_To_begin_click_Next,
		true);

		this.debugHeader_ = "vrts.common.test.CrawlIntro";
	}

    /**
     * An abstract method, which subclasses must override to
     * add their own component(s) to the main panel.
     */
	protected Component createMainPanel()
    {
		// The width is fixed to the wizard's preferred width and the height starts at 1, so the
		// label wraps its text to that width.
		MultilineLabel	mainText = new MultilineLabel(LB_Welcome_Wizard_Text);
		mainText.setSize(new Dimension(getPreferredWidth(), 1));
		return mainText;
	}

	/**
	 * Return the index of the next panel in the wizard sequence.
	 */
	public int getNextPanel()
    {
		return 1;
	}

	/**
	 * Return the index of the previous panel in the wizard sequence.
	 */
	public int getPreviousPanel()
    {
		// -1 marks the first panel, so there is no panel to go back to.
		return -1;		// no previous panel
	}

	/**
	 * Each wizard panel displayer has a chance to initialize itself
	 * just before the panel is displayed.
	 *
	 * Note: The object has different semantics to each panel.
	 * For most of the panels, the object has the same wizard data,
	 * but some of the panels don't need any data. For those panels,
	 * the data object may be ignored by the panel. The same
	 * goes for the return values of getNextArgument().
	 *
	 * Note2: If the object is null, the panel is allowed to ignore it.
	 *
	 * @param object is actually a CrawlWizardData
	 */
	public void initialize(Object object)
    {
		// A null is logged but still stored below, so getNextArgument then hands null on to the
		// next panel.
		if (object == null) {
			errorPrintln("initialize(Object): ERROR - object is null");
		}

		this.crawlWizardData_ = (CrawlWizardData)object;
	}

	/**
	 * Return true if the panel needs the wizard to be busy,
	 * i.e., unable to accept cancel, next, finish, back, etc.
	 */
	public boolean isBusy()
    {
		return false;
	}

	/**
	 * Return the "..something.." to be passed to the next panel
	 * when the get "next" button is pressed by the user.
	 * What is this object? That's upto each panel class.
	 * The main thing is: This object is the source and this object
	 * will be passed to the next panel's initialize().
	 */
	public Object getNextArgument()
    {
		return this.crawlWizardData_;
	}


    /**
     * Return true if there exists a help page for this panel.
     * Otherwise return false.
     */
    public boolean helpPageAvailableHere() {
		return true;
	}


    /**
     * Return the help information object for the panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
    	final String helpSet = "Wizard";

		// The help topic is built on first request and then reused for later calls.
		if (this.helpTopicInfo_ == null) {
			this.helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevAnlyzrWelcome");
		}
		return this.helpTopicInfo_;
	}
}
