package vrts.nbu.admin.icache.support.dto;

/**
 * A problem category for one kind of host (master, media or client): its
 * key and display name, the comma-separated names of its processes, and
 * whether the user selected it.
 */
public class HostProblemCategory {
	private String key;
	private String displayName;
	private String processNames;
	private boolean selected;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getProcessNames() {
		return processNames;
	}

	public void setProcessNames(String processNames) {
		this.processNames = processNames;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return The display name followed by the process names in parentheses,
	 *         e.g. "Backup (bpbrm, bptm)".
	 */
	public String getCategoryWithProcessNames() {
		return displayName + " (" + processNames + ")";
	}
}
