/*
 * Contract for destination panels: a tab-permission query and a help topic ID.
 */
package vrts.nbu.admin.sumgmt2;

public interface EditStorageServiceDestinationPanel {
	public boolean isTabAllowed();

	public String getHelpID();
}
