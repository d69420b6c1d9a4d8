package vrts.nbu.admin.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * This class deals with the media and device wizard to discover devices
 * on a host
 */
public final class CrawlAction
		extends BaseMMAction
		implements ActionListener, LocalizedConstants
{

	/** Reference to crawl wizard instance */
	private CrawlWizard crawlWizard_ = null;

	// UIArgumentSupplier instance.
        private UIArgumentSupplier uiArgSupplier_ = null;

	private String [] hostList_ = null;

	/**
	 * Constructor
	 */
	public CrawlAction(CommonBaseMgmtInf device,
			UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier, device);
		debugHeader_ = "DMTR.CrawlAction";
                uiArgSupplier_ = argumentSupplier;	
	}	// CrawlAction

	/**
	 * Provide the list of hosts to set up a crawl wizard.
	 */
	public void setHostList(String[] hostList) {
		hostList_ = hostList;
	}

	/**
	 * Open the Crawl Wizard
	 */
	public void actionPerformed(ActionEvent event) {
		if (hostList_ == null) {
			// Without a list from setHostList, the wizard covers all device hosts.
			hostList_ = getAllDeviceHosts();
		}

		CrawlWizardData wdata = new CrawlWizardData(uiArgSupplier_, hostList_, null, true);

		// Cleared so that a list given through setHostList applies to one invocation only.
		hostList_ = null;

		// Created once and reused on later invocations.
		if (crawlWizard_ == null) { 	
			crawlWizard_ = new CrawlWizard(uiArgSupplier_);
		}     
		crawlWizard_.startChildOperation(wdata, -1);

	}	// actionPerformed

}	// class CrawlAction
