package vrts.nbu.admin.common;

/**
 * Each entry holds one host name and whether it is marked for analysis.
 */
public class CrawlTableEntry
{

	private String hostName_;
	private boolean selected_;


	/**
	 * Constructor used for initialization.
	 * @param hostname the host name
	 */
	public CrawlTableEntry(String hostname) {
		this.hostName_ = hostname;
		// New entries start unselected.
		selected_ = false;
	}

	public String getHostname() { return this.hostName_; }

	public boolean isSelected() { return this.selected_; }

	public void setSelected(boolean b) { this.selected_ = b; }

	}
