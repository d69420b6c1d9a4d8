package vrts.nbu.admin.common;

/**
 * Shared by the device crawl wizard and its pages. The pages keep their
 * sizes themselves; no value is shared at present.
 */
public interface CrawlWizardConstants
{
}
