/*
 * Contract for an editor with information-store and directory selections, reporting each current
 * value and whether it changed.
 */
package vrts.nbu.admin.policymgmt.common;

public interface ExchangeFileEditor {
	public void setInformationStoreSelected(boolean isInformationStoreSelected);
	
	public boolean hasInformationStoreSelectionChanged();
	
	public boolean isInformationStoreSelected();
	
	public void setDirectorySelected(boolean setDirectorySelected);
	
	public boolean hasDirectorySelectionChanged();
	
	public boolean isDirectorySelected();	
}
