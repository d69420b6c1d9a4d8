package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * Results panel of the wizard.
 */
public class CrawlResults extends CrawlWizardPanel implements CrawlWizardConstants, LocalizedConstants
{
	private CrawlWizardData crawlWizardData_;
	private MultilineLabel textArea_;


	protected HelpTopicInfo helpTopicInfo_ = null;

    /**
     * Constructor.
     */
	public CrawlResults(DefaultWizardPanelArgSupplier wizard)
    {

		// Index 3 is the last panel.
		super(3,
			wizard,
			LB_Results,
			LB_View_analysis_results,
			LB_To_exit_click_Finish,
			false);

		debugHeader_ = "vrts.common.test.CrawlResults";
	}

    /**
     * An abstract method, which subclasses must override to
     * add their own component(s) to the main panel.
     */
	protected Component createMainPanel()
    {
		JPanel panel = new JPanel(new BorderLayout());
		this.textArea_ = new MultilineLabel();

		panel.add(new JScrollPane(this.textArea_), BorderLayout.CENTER);
		/* Put some space between the text area and the bottom of the window. */
		panel.setBorder(new EmptyBorder(new Insets(0, 0, 10, 0)));
		return panel;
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
	 */
	public void initialize(Object object)
	{
		// take it and remember, object is the crawl wizard data class
		crawlWizardData_ = (CrawlWizardData)object;
		// This assumes a non-null CrawlWizardData; a null object throws here. The text is
		// replaced, not appended, on every visit.
		this.textArea_.setText(this.crawlWizardData_.getResults());
	}

	/**
	 * Return the index of the next panel in the wizard sequence.
	 */
	public int getNextPanel()
	{
		// -1 means there is no next panel; the wizard ends here through Finish.
		return -1;
	}

	/**
	 * Return the index of the previous panel in the wizard sequence.
	 */
	public int getPreviousPanel()
	{
		// Back skips the perform panel (index 2) and returns to host selection, because showing
		// CrawlPerform would start a new crawl.
		return 1;
	}

	/**
	 * Return true iff the panel can put the Finish button into enable
	 * state.
	 */
	public boolean canFinishHere()
	{
		return true;
	}

	/**
	 * Return true if there exists a help page for this panel.
	 * Otherwise return false.
	 */
	public boolean helpPageAvailableHere()
	{
		return true;
	}

	/**
	 * Return the help information object for the panel.
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		final String helpSet = "Wizard";

		if (this.helpTopicInfo_ == null)
			this.helpTopicInfo_ = new HelpTopicInfo(helpSet, "MMDevAnlyzrResults");
		return this.helpTopicInfo_;
	}
}
