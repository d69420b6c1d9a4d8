package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.ProgressProvider;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants.LocalizedConstants;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This is a helper class which will help in using PolicyInfoIterator.
 * Essentially it encapsulates the code required of iterating over all the
 * policies page by page via getNextPage and converting them to portal
 * objects.
 */
public class PolicyInfoIterHelper {

	private final PolicyInfoIterator policyInfoIterator;

	private final int totalCount;

	private int currentCount;

	/**
	 * Progress bar related private variables.
	 */
	private List<ProgressProvider> progressProviderList = new ArrayList<>();

	/**
	 * totalCount is used only as the divisor for the progress percentage.
	 */
	public PolicyInfoIterHelper(
			final PolicyInfoIterator policyInfoIterator,
			final int totalCount) {
		this.policyInfoIterator = policyInfoIterator;
		this.totalCount = totalCount;
	}

	/**
	 * Convenience method for converting the Policy Array returned from NBSL to
	 * Policy Portal Plicies.
	 *
	 * @return List of Policies as shown in PolicyPanel.
	 * @exception PortalException in case of probelm getting the NBSL policy info of convertion to
	 * portal objects.
	 */
	public PolicyInfo[] convertPolicyInfo(final boolean isDeployment)
			throws PortalException {
		final ArrayList<PolicyInfo> policyList = new ArrayList<>();

		// Do not notify if this is for deploymemt workflow.
		if (!isDeployment) {
			// A deployment call skips only this title; percentage updates, including the final
			// 100, are still sent.
			notifyObserversMessage(LocalizedConstants.FMT_FETCHING_POLICIES);
		}

		try {
			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] policyInfos = null;
			currentCount = 0;
			// The loop ends only when getNextPage returns an empty page. A page with entries
			// always triggers another fetch, even when currentCount has already reached
			// totalCount.
			while ((policyInfos = policyInfoIterator.getNextPage()).length != 0) {
				for (int j = 0; j < policyInfos.length; j++) {
					// Skip client type 45 policies, and client type 47 policies whose
					// useVirtualMachine value is 5.
					if (policyInfos[j].attributes.clientType == 45
							|| ((policyInfos[j].attributes.clientType == 47)
							&& (policyInfos[j].attributes.useVirtualMachine == 5))) {
						continue;
					}
					PolicyInfo policyInfoTemp = null;
					policyInfoTemp = PolicyNBSLConvertor.ConvertPolicyInfos(policyInfos[j]);
					// This filter uses the converted object, unlike the raw-attribute filter
					// above, so conversion runs even for policies dropped here.
					if (policyInfoTemp.getAttributes().getClientListType() != 4) {
						policyList.add(policyInfoTemp);
					}
				}

				// Every received entry is counted, whether it was skipped or kept, so progress
				// tracks the count the server reported. For example, 50 entries of 200 gives 25.
				// totalCount must be nonzero once any page has entries, or the division throws
				// ArithmeticException.
				currentCount += policyInfos.length;
				// After getting each page, notify the observers of progress.
				notifyObserversPercentComplete(currentCount * 100
						/ totalCount);
			}
		}
		catch (final NBSLOpException ne) {
			System.out.println("NBSLOpException exception in convertPolicyInfo()");
			throw new PortalException(ne);
		}
		catch (final TIMEOUT ne) {
			System.out.println("TIMEOUT exception in convertPolicyInfo() " + ne.getLocalizedMessage());
			final NBSLTimeoutException pe = new NBSLTimeoutException(ne);
			throw pe;
		}
		finally {
			// This runs on success and on every exception, so the iterator is released after the
			// first call to convertPolicyInfo whatever the outcome.
			policyInfoIterator.release();
		}

		// Sorting happens after all pages are read, so the result follows the natural order of the
		// dto PolicyInfo and not the server's page order.
		Collections.sort(policyList);
		final PolicyInfo[] policies = new PolicyInfo[policyList.size()];
		policyList.toArray(policies);

		// Send 100% completion notification.
		notifyObserversPercentComplete(100);
		return policies;
	}

	/**
	 * This method is used to notify the observers of this helper class w.r.t.
	 * progress.
	 *
	 * @param message specifies the message text to be shown.
	 */
	private void notifyObserversMessage(final String message) {
		// Check all the progress bars and notify them.
		for (ProgressProvider progressBar : progressProviderList) {
			progressBar.setOperationTitle(message);
		}
	}

	/**
	 * This method will notify the observers of this helper class w.r.t.
	 * progress.
	 *
	 * @param value specifies the percent done info.
	 */
	private void notifyObserversPercentComplete(final int value) {
		// Check all the progress bars and notify them.
		for (ProgressProvider progressBar : progressProviderList) {
			progressBar.setPercentComplete(value);
		}
	}

	/**
	 * This method will add a progress bar to the provider list.
	 *
	 * @param progressBar specifies the progressBar to add to the list.
	 */
	public void addObserver(final ProgressProvider progressBar) {
		// Null observers are dropped here, so the notify loops never meet a null entry.
		if (null != progressBar) {
			progressProviderList.add(progressBar);
		}
	}

}
