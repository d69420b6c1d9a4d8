package vrts.nbu.admin.policymgmt.common;

/**
 * This interface is implemented by tab panels that are only showed if the policy has
 * attributes specific to the panel. This interface has two methods, the first tells
 * the editor whether to show the tab, and the second specifies the index to place it.
 */
public interface EditClassOptionalTabPanel {
	
	/**
	 * This method is called to determine whether to show the tab or not.
	 */
	public boolean isTabAllowed();
	
	/**
	 * This method returns the index at which the tab needs to be shown.
	 */
	public int getTabIndex();
	
}
