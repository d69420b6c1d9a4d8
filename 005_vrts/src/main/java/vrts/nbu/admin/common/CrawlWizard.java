package vrts.nbu.admin.common;

import java.awt.Frame;
import java.awt.Image;
import java.util.Iterator;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDelegate;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelEvent;
import vrts.nbu.admin.icache.misc.adapter.DeviceModelListener;

/**
 * This class describes a Crawl wizard.
 */

public final class CrawlWizard extends FormattedWizard
					implements LocalizedConstants, CrawlWizardConstants, CrawlWizardPanelArgSupplier,
							   DeviceModelListener
{
	static private int WIZARD_WIDTH = 600;
	static private int WIZARD_HEIGHT = 450;

	/**
	 * The data for the crawl
	 * */
	private CrawlWizardData crawlWizardData_ = null;

	/**
	 * Parent Frame for the Wizard.
	 */
	private Frame parentFrame_;

	/**
	 * The server portal for which the crawl is being done.
	 */
	private ServerPortal serverPortal_;
	private DeviceDelegate devicePortal_;


	///////////////////////////////////////////////////////////////////////////
	//	Member Functions
	///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor of the Crawl wizard.
     *
     * @param uiArgSup the UIArgumentSupplier containing information
     * 			required for creating the portal on server.
     */
	public CrawlWizard(UIArgumentSupplier uiArgSup)
    {
    	// The 4 here matches the four panels added below.
    	super(
    		uiArgSup.getFrame(),
			true,
			(Image)null,
			4,
			WIZARD_WIDTH,
			WIZARD_HEIGHT,
			true,
			LB_Configuration_Analyzer
		);

    	this.parentFrame_ = uiArgSup.getFrame();
    	serverPortal_ = PortalControl.getServerPortal(uiArgSup);
		this.devicePortal_ = serverPortal_.getDevicePortal();


		// Add the panels
		super.addWizardPanel( new CrawlIntro(this) );
		// The order of these calls fixes the panel indices 0 to 3 used by getNextPanel,
		// getPreviousPanel and each panel's constructor.
		super.addWizardPanel( new CrawlSelect(this) );
		super.addWizardPanel( new CrawlPerform(this) );
		super.addWizardPanel( new CrawlResults(this) );

	}


	/**
	 * The wizard itself is never busy.
	 *
	 * @return always false.
	 */
	public boolean isBusy() {
		return false;
	}

	/**
	 * May be initiates a data for the crawl wizard.
	 *
	 * @param initObject may be null.
	 *
	 * @param info passed on to the parent.
	 */
	public void startChildOperation(Object initObject, int info)
	{
		// A null initObject fails the instanceof test, so it is logged and the wizard is not
		// started.
		if ( initObject != null && initObject instanceof CrawlWizardData )
		{
			this.crawlWizardData_ = (CrawlWizardData)initObject;

			Iterator i = this.crawlWizardData_.getHostArray().iterator();

			/**
			 * There must be some host to crawl on.
			 */
			if(!i.hasNext())
			{
				AttentionDialog.showMessageDialog(
					this.parentFrame_,
					ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD,
					LB_Configuration_Analyzer,
					0);
				return;
			}

			super.startChildOperation(initObject, info);

		} else {
			errorPrintln("initialize(Object): ERROR - initObject is invalid");
		}
	}


	/**
	 * Show the specified wizard panel to the user, passing
	 * the crawl wizard data to it.
	 *
	 * @param panelId the panel number to be shown.
	 */
	public void showWizardPanel(int panelId)
	{
		// Every panel receives the same CrawlWizardData instance, whatever the panel id.
		super.showWizardPanel(panelId, this.crawlWizardData_);
	}

	// Overrides of FormattedWizard
	public void backButton_clicked() {
		// invoke onExit() before moving on, so that the panels have a chance to clean up their stuff
		CrawlWizardPanel panel = (CrawlWizardPanel)super.getCurrentPanel();
        if (panel != null)
        {
			// onExit() runs before the panel changes; this lets CrawlPerform stop its animation.
			panel.onExit();
		}

		// call super
		super.backButton_clicked();
	}

	public void nextButton_clicked() {
		// invoke onExit() before moving on, so that the panels have a chance to clean up their stuff
		CrawlWizardPanel panel = (CrawlWizardPanel)super.getCurrentPanel();
        if (panel != null)
        {
			panel.onExit();
		}

		// call super
		super.nextButton_clicked();
	}

	/**
	 * Refresh the global device information and close the wizard.
	 */
	public void finishButton_clicked()
	{
		// update the global information map
		this.devicePortal_.refreshGlobalInfo(this);

		// The global info refresh is requested with this wizard as the listener before the wizard
		// is hidden.
		setVisible(false);
	}


    /**
     * Invoked when the Cancel button is clicked. Stops a running crawl;
     * the request is discarded if the current panel is busy otherwise.
     */
    public void cancelButton_clicked() {
		// isBusy() here always returns false, so this branch always runs.
		if (!isBusy())
		{
			FormattedWizardPanel currentPanel
				= (FormattedWizardPanel)super.getCurrentPanel();
			if (currentPanel instanceof CrawlPerform) {
				// tell perform page to stop crawling
				CrawlPerform performPage = (CrawlPerform) currentPanel;
				// The crawl is stopped before the wizard is cancelled.
				performPage.stopCrawl();
			} else if (currentPanel != null && currentPanel.isBusy()) {
				// Discard the cancel request if the current panel is busy.
				return;
			}

			super.cancelButton_clicked();
		}
	}


	public void doNext()
	{
		// Going through nextButton_clicked ensures onExit() runs on the current panel.
		nextButton_clicked();
	}


	public ServerPortal getServerPortal()
	{
		return this.serverPortal_;
	}


	protected void displayLongErrorMessage(String title,
						String shortSummaryMsg,
						String msg)
	{
		ScrolledMessageDialog dialog = new ScrolledMessageDialog(Util.getFrame(this), shortSummaryMsg);
		dialog.setTitle(title);
		dialog.appendText(msg);
		dialog.setVisible(true);
	}



	public void portalException(PortalExceptionEvent e) { }


	/*
	 * Implement DeviceModelListener
	 */
	public void askDaemonRestart(DeviceModelEvent e) { }
	public void globalInfoUpdate(DeviceModelEvent e) { }
}
