package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.ConfigurationPortal;
import vrts.shared.admin.SRTListener;
import vrts.shared.server.ServerRequestThread;
import vrts.shared.utilities.Debug;

/**
 * Perform panel.
 * Has an animation and a textual info that the crawl is going on.
 */
public class CrawlPerform extends CrawlWizardPanel implements CrawlWizardConstants, LocalizedConstants,
															  SRTListener
{

	/////////////////////////////////////////////////////////////////////////////
	// Member data
	/////////////////////////////////////////////////////////////////////////////

	private boolean interrupted_ = false;
    private CrawlWizardData crawlWizardData_;
	private CommonAnimateImageButton animationButton_;
	/**
	 * Each CrawlPerform keeps its own supplier;
	 * Done() advances the wizard that owns this panel.
	 */
	private CrawlWizardPanelArgSupplier argSupplier_ = null;
	private ServerPortal serverPortal_;
	private ConfigurationPortal configPortal = null;  // remember the config portal

	/////////////////////////////////////////////////////////////////////////////
	// Member functions
	/////////////////////////////////////////////////////////////////////////////
    /**
     * Constructor
     */
	public CrawlPerform(CrawlWizardPanelArgSupplier wizard)
    {
		super(2,
			wizard,
			LB_Perform_Page,
			LB_Wait_for_Analysis,
			false
		);
		// serverPortal_ is taken here, but configPortal is only fetched in initialize(), so
		// startCrawl() must not run before initialize().
		argSupplier_ = wizard;
		serverPortal_ = argSupplier_.getServerPortal();
		debugHeader_ = "vrts.common.test.CrawlPerform";
	}

    /**
     * An abstract method, which subclasses must override to add
     * their own component(s) and the actual action(s) to the main panel.
     */
	protected Component createMainPanel()
    {
		// create
		JPanel panel = new JPanel();
		// The background matches the option pane colour so the animation panel blends in.
		panel.setBackground(UIManager.getColor("OptionPane.background"));
		// animation button
		animationButton_ =
			new CommonAnimateImageButton(GF_mmcrawler,
				// no label
				"",
				// width, height, initialFramePosition, leftImagePosition
				52, 52, 56, 6  );

		// start the animation
		animationButton_.start();

		MultilineLabel label = new MultilineLabel(LB_Crawl_Performing);
		Dimension d = new Dimension(getPreferredWidth(), 1);
		label.setSize(d);

		// GridBagLayout
		animationButton_.setSize(d);
		panel.setLayout(new GridBagLayout());
		GUIHelper.addTo(
			panel,
			animationButton_,
			0, 0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 24, 00),
			1.0, 0.0, 1, 1);

		GUIHelper.addTo(
			panel,
			label,
			1, 0,
			GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL,
			new Insets(8, 0, 0, 24),
			1.0, 0.0, 1, 1);

		// return the panel
		return panel;
	}

	/**
	 * Return the index of the next panel in the wizard sequence
	 */
	public int getNextPanel()
	{
		// After a crawl this goes on to the results panel, index 3.
		return 3;
	}

	/**
	 * Return the index of the previous panel in the wizard sequence
	 */
	public int getPreviousPanel()
	{
		return 1;
	}

	/**
	 * Called right before this panel goes away.
	 */
	public void onExit()
	{
		// stop the animate
		animationButton_.stop();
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
		//take it and remember
		crawlWizardData_ = (CrawlWizardData) object;
		// The config portal is fetched again every time the panel is shown.
		configPortal = serverPortal_.getConfigurationDelegate();

		// The animation was already started in createMainPanel; it is restarted here because
		// onExit() stops it when the panel is left.
		animationButton_.setRepaint(true);
		animationButton_.start();

		// the navigation buttons are disabled now
		setEnabled(8103, false);
		// These are the same ids that CrawlSelect toggles; they stay off until Done() moves the
		// wizard on.
		setEnabled(8102, false);

		// start a new crawl
		startCrawl();
	}

	/**
	 * Return true if the panel needs the wizard to be busy,
	 * i.e., unable to accept cancel, next, finish, back, etc.
	 */
	public boolean isBusy()
	{
		// Because this is busy, CrawlWizard.cancelButton_clicked checks for CrawlPerform before
		// its busy test, so Cancel still stops the crawl.
		return true;
	}

	/**
	 * Return the "..something.." to be passed to the next panel
	 * when the get "next" button is pressed by the user.
	 *
	 * @return crawl wizard data
	 */
	public Object getNextArgument()
	{
		return crawlWizardData_;
	}


	/*
	 * Implement SRTListener
	 */
	/*
	 * This function Overrides vrts.shared.admin.SRTListener.Starting
	 */
	public void Starting(ServerRequestThread Command) {
		/*
		 * Clear the old data out
		 */
		crawlWizardData_.clearResults();
	}

	/*
	 * This function Overrides vrts.shared.admin.SRTListener.AppendData
	 */
	public void AppendData(ServerRequestThread Command, String Text)
	{
		// the crawl is being terminated now, don't need the data
		if (interrupted_) {
			return;
		}

		// Output arrives in chunks and is concatenated into the wizard data, which CrawlResults
		// shows later.
		crawlWizardData_.appendResults(Text);
	}

	/*
	 * This function Overrides vrts.shared.admin.SRTListener.Done
	 */
	public void Done(ServerRequestThread Command)
	{
		// stop the animate
		animationButton_.stop();

		// the crawl is being terminated now, don't need to continue
		if (interrupted_) {
			// The animation is stopped before this check so it stops whether or not the crawl was
			// interrupted.
			return;
		}

		// if everything is OK, go to the next panel
		argSupplier_.doNext();
	}

	/**
	 * Ask the config portal to analyze the selected hosts
	 */
	public void startCrawl()
	{
		interrupted_ = false;
		// let config portal know which one is the listener
		configPortal.setSRTListener(this);

		// build the host list
		// from the crawlWizardData_
		Vector hosts = new Vector();		// of strings

		// Only entries marked selected are sent; an empty selection still sends an empty array.
		for (Iterator  i=crawlWizardData_.getHostArray().iterator(); i.hasNext(); )
		{
			CrawlTableEntry e = (CrawlTableEntry)i.next();
			if (e.isSelected())
			{
				String host = e.getHostname();
				hosts.addElement( host );
			}
		}

		String[] host_array = new String[ hosts.size() ];
		hosts.copyInto( host_array );

		// The listener was registered above, so Starting/AppendData/Done callbacks reach this
		// panel.
		configPortal.analyzeConfiguration(host_array, null);
	}


	/**
	 * Stop the crawl
	 */
	public void stopCrawl()
	{
		// Called when the Cancel button is pushed.
		interrupted_ = true;
		configPortal.stopAnalyzeConfiguration();
	}

	/**
	* For strings that's allowed to be null.
	*/
	protected String nullToEmptyString(String param)
	{
		return param == null ? "" : param;
	}

	public String format(String format, String param0)
	{
		if (format == null) {
			return "";
		}

		String obj[] = new String[1];
		obj[0] = nullToEmptyString(param0);

		// Example: format("{0} hosts", (String)null) gives " hosts", because a null parameter
		// becomes an empty string.
		return format(format, obj);
	}

	public String format(String format, String param[])
	{
		if (format == null) {
			return "";
		}

		if (param == null) {
			return format;
		}

		try {
			// Example: ("{0} of {1}", {"2","5"}) gives "2 of 5". A malformed pattern throws, and
			// the raw pattern is returned below.
			return MessageFormat.format(format, (Object[]) param);
		} catch (Exception e)
		{
			e.printStackTrace(Debug.out);

			// Return the format string without substitution.
			return format;
		}
	}
}
