package vrts.nbu.admin.common;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * What the pages of the device crawl wizard get from the wizard: the
 * portal of the server the crawl runs for, and a way to go on to the next
 * page when a page's work is done.
 */
public interface CrawlWizardPanelArgSupplier extends DefaultWizardPanelArgSupplier
{
    public ServerPortal getServerPortal();

    public void doNext();
}
