/*
 * Loads the problem categories through a SupportValetDelegate and splits them into three
 * per-host-type tables: master, media and client. Each entry carries a category's key, display
 * name and comma-joined process names. Loading starts in the constructor, and fetchProblemCategory
 * runs it only while categoryList is still null, so after a failed fetch the array getters try
 * again on their next call. The key lookups read the tables as they stand and never trigger a
 * fetch; they return null when no table is loaded or no key matches.
 */
package vrts.nbu.admin.support.common;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.shared.utilities.Debug;

public class ProblemCategoryProcessObject
{
	private ProblemCategory[] categoryList;

	private HostProblemCategory[] masterProblemCategory;

	private HostProblemCategory[] mediaProblemCategory;

	private HostProblemCategory[] clientProblemCategory;

	/**
	 * Working lists, rebuilt on each population and copied into the arrays above; nothing else in
	 * this class reads them.
	 */
	private ArrayList<HostProblemCategory> masterProblemCategoryList;

	private ArrayList<HostProblemCategory> mediaProblemCategoryList;

	private ArrayList<HostProblemCategory> clientProblemCategoryList;

	/**
	 * Every debug message is prefixed with this header and logged at DEFAULT_DEBUG_LEVEL.
	 */
	private static String debugHeader_ = "EnableLogWizard ";

	public final static int DEBUG_LEVEL_MEDIUM = 7;

	final static int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;

	private SupportValetDelegate supportValetDelegate;

	public ProblemCategoryProcessObject(SupportValetDelegate delegate) {
		this.supportValetDelegate = delegate;
		fetchProblemCategory();
	}

	public SupportValetDelegate getSupportValetDelegate()
	{
		return supportValetDelegate;
	}

	/**
	 * Replacing the delegate affects only fetches that still happen. Once categoryList is loaded,
	 * fetchProblemCategory no longer calls any delegate.
	 */
	public void setSupportValetDelegate(SupportValetDelegate supportValetDelegate)
	{
		this.supportValetDelegate = supportValetDelegate;
	}

	private void fetchProblemCategory()
	{
		debugPrint("fetchProblemCategory() started");
		// This null check means loading runs until categoryList is set; after that, later calls
		// only log.
		if (categoryList == null) {
			updateProblemCategoryList();
			debugPrint("getting problem category list");
		}
		debugPrint("fetchProblemCategory() finished");
	}

	private void updateProblemCategoryList()
	{
		try {
			debugPrint("updateProblemCategoryList entering");
			this.categoryList = getSupportValetDelegate().fetchProblemCategory();
			debugPrint("fetched problem category");
			populateHostWiseProblemCategory();
			debugPrint("Populated Host Wise Problem category");
			debugPrint("updateProblemCategoryList exiting");
		} catch (PortalException e)
		{
			e.printStackTrace();
		}
	}// end of updateProblemCategoryList method

	private void populateHostWiseProblemCategory()
	{
		// A null result from the delegate leaves all three arrays null, so
		// getMasterProblemCategory and its siblings return null.
		if (categoryList == null) {
			debugPrint("category list is null");
			return;
		}

		HostProblemCategory masterCategory;
		HostProblemCategory mediaCategory;
		HostProblemCategory clientCategory;
		ProblemCategory category;
		int size = categoryList.length;

		debugPrint("category list length " + size);

		masterProblemCategoryList = new ArrayList();
		mediaProblemCategoryList = new ArrayList();
		clientProblemCategoryList = new ArrayList();

		// Each category can appear in any, all or none of the three tables. Example: category A
		// with master processes [x, y] and no client processes, plus category B with only media
		// processes [z], give master [A], media [B] and an empty client array.
		for (int i = 0; i < size; i++) {
			category = categoryList[i];

			masterCategory = populateMasterCategory(category);
			if (masterCategory != null) {
				masterProblemCategoryList.add(masterCategory);
			}

			mediaCategory = populateMediaCategory(category);
			if (mediaCategory != null) {
				mediaProblemCategoryList.add(mediaCategory);
			}

			clientCategory = populateClientCategory(category);
			if (clientCategory != null) {
				clientProblemCategoryList.add(clientCategory);
			}
		}

		// The arrays are sized to the lists, so a host type with no categories gets a zero-length
		// array rather than null.
		masterProblemCategory = new HostProblemCategory[masterProblemCategoryList.size()];
		for (int i = 0; i < masterProblemCategoryList.size(); i++) {
			masterProblemCategory[i] = (HostProblemCategory) masterProblemCategoryList.get(i);
		}

		mediaProblemCategory = new HostProblemCategory[mediaProblemCategoryList.size()];
		for (int i = 0; i < mediaProblemCategoryList.size(); i++) {
			mediaProblemCategory[i] = (HostProblemCategory) mediaProblemCategoryList.get(i);
		}

		clientProblemCategory = new HostProblemCategory[clientProblemCategoryList.size()];
		for (int i = 0; i < clientProblemCategoryList.size(); i++) {
			clientProblemCategory[i] = (HostProblemCategory) clientProblemCategoryList.get(i);
		}
	}// end of populateHostWiseProblemCategory method

	public HostProblemCategory[] getMasterProblemCategory()
	{
		// A fetch is triggered only when this table is missing; if the fetch fails again, null is
		// returned.
		if (this.masterProblemCategory == null)
			fetchProblemCategory();
		return this.masterProblemCategory;
	}// end of getter method masterProblemCategory

	public HostProblemCategory[] getMediaProblemCategory()
	{
		if (this.mediaProblemCategory == null)
			fetchProblemCategory();
		return mediaProblemCategory;
	}// end of method getMediaProblemCategory

	public HostProblemCategory[] getClientProblemCategory()
	{
		if (this.clientProblemCategory == null)
			fetchProblemCategory();
		return clientProblemCategory;
	}// end of method getClientProblemCategory

	private HostProblemCategory populateMasterCategory(ProblemCategory category)
	{
		// A null or empty master list yields null, which leaves the category out of the master
		// table. Otherwise the entry copies the key and display name and stores the master names
		// joined by the comma helper.
		HostProblemCategory masterCategory = new HostProblemCategory();
		String[] masterList = category.getMaster();
		if (masterList == null || masterList.length == 0)
			return null;
		masterCategory.setProcessNames(Utilities.getCommaSeperatedStringFromArray(masterList));
		masterCategory.setDisplayName(category.getDisplayName());
		masterCategory.setKey(category.getKey());
		return masterCategory;
	}// end of populateMasterCategory method

	private HostProblemCategory populateMediaCategory(ProblemCategory category)
	{
		HostProblemCategory mediaCategory = new HostProblemCategory();
		String[] mediaList = category.getMedia();
		if (mediaList == null || mediaList.length == 0)
			return null;
		mediaCategory.setProcessNames(Utilities.getCommaSeperatedStringFromArray(mediaList));
		mediaCategory.setDisplayName(category.getDisplayName());
		mediaCategory.setKey(category.getKey());
		return mediaCategory;
	}// end of populateMediaCategory methods

	private HostProblemCategory populateClientCategory(ProblemCategory category)
	{
		HostProblemCategory clientCategory = new HostProblemCategory();
		String[] clientList = category.getClient();
		if (clientList == null || clientList.length == 0)
			return null;
		clientCategory.setProcessNames(Utilities.getCommaSeperatedStringFromArray(category.getClient()));
		clientCategory.setDisplayName(category.getDisplayName());
		clientCategory.setKey(category.getKey());
		return clientCategory;
	}// end of populateClientCategory method

	private static void debugPrint(String msg)
	{
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
	}// end of debugprint method

	public HostProblemCategory getMasterCategoryObject(String categoryKey)
	{
		return getHostCategoryObject(categoryKey, masterProblemCategory);
	}

	public HostProblemCategory getMediaCategoryObject(String categoryKey)
	{
		return getHostCategoryObject(categoryKey, mediaProblemCategory);
	}

	public HostProblemCategory getClientCategoryObject(String categoryKey)
	{
		return getHostCategoryObject(categoryKey, clientProblemCategory);
	}

	/**
	 * A linear scan that returns the first entry whose key equals categoryKey, or null when the
	 * array is null or nothing matches. The per-type wrappers do not load data, so they return
	 * null until a fetch has succeeded.
	 */
	public HostProblemCategory getHostCategoryObject(String categoryKey, HostProblemCategory[] hostProblemCategory)
	{
		if (hostProblemCategory == null)
			return null;
		for (int i = 0; i < hostProblemCategory.length; i++) {
			HostProblemCategory obj = hostProblemCategory[i];
			if (categoryKey.equals(obj.getKey())) {
				return obj;
			}
		}
		return null;
	}// end of getHostCategoryObject
}// Class End
