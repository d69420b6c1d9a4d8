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

public class PolicyInfoIterHelper
{
	private final PolicyInfoIterator policyInfoIterator;
	private final int totalCount;
	private int currentCount;
    /**
     * Observers are notified in the order they were added. They must be added before
     * convertPolicyInfo runs, or they miss the title and early percentages.
     */
    private List<ProgressProvider> progressProviderList = new ArrayList<ProgressProvider>();
	

	public PolicyInfoIterHelper(PolicyInfoIterator policyInfoIterator, int totalCount) {
		super();
		this.policyInfoIterator = policyInfoIterator;
		this.totalCount = totalCount;
	}
	

	/** 
	 * Fetches all pages of PolicyInfo objects from the NBSL iterator,
	 * converts them and returns them sorted.
	 * The iterator is released afterwards.
	 * 
	 * @exception PortalException
	 */
	public PolicyInfo[] convertPolicyInfo() throws PortalException {

		ArrayList<PolicyInfo> objBuff = new ArrayList<PolicyInfo>();
		
		PolicyInfo[] retObjs = null;
		//Update the progress message on ProgressorInfoProvider
		notifyObserversMessage(LocalizedConstants.FMT_FETCHING_POLICIES);
		
		try
		{
			Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo []tempobjs = null;
            // Resets on every call, so percentages count only the pages fetched in this call.
            currentCount = 0;
			// Paging stops at the first empty page. A null page would throw NullPointerException
			// here.
			while ((tempobjs = policyInfoIterator.getNextPage()).length != 0) {
				for (int j = 0; j < tempobjs.length; j++) {
					objBuff.add(PolicyNBSLConvertor.ConvertPolicyInfos(tempobjs[j]));                    
				}
	            //Update the progress percent on ProgressorInfoProvider
                currentCount += tempobjs.length;
                // Integer division, so 37 of 120 policies reports 30. A totalCount of 0 throws
                // ArithmeticException once a non-empty page arrives.
                notifyObserversPercentComplete(currentCount*100/totalCount);
            }
		}
		catch ( NBSLOpException e )
		{
			System.out.println("NBSLOpException exception in convertPolicyInfo()");
			throw new PortalException(e);
		}
		catch ( TIMEOUT e ) 
		{
			System.out.println("TIMEOUT exception in convertPolicyInfo() " + e.getLocalizedMessage());

			NBSLTimeoutException ex = new NBSLTimeoutException(e);

        throw ex;
	
		}
		finally{
			// Runs on success, on either caught exception, and on any unchecked exception, so
			// every call releases the iterator.
			policyInfoIterator.release();
		}
		//Sort the objects 
		Collections.sort(objBuff);

		// 100 is reported only after a successful fetch and sort. On an exception, observers stay
		// at the last percentage.
		retObjs = new PolicyInfo[objBuff.size()];
		objBuff.toArray(retObjs);

		//Update the progress percent to 100
		notifyObserversPercentComplete(100);
		return retObjs;
	}
	
	/**
	 * Update the progress message on ProgressorInfoProvider
	 */
	private void notifyObserversMessage(String s) {
	    for (ProgressProvider progressBar : progressProviderList ) {
	        progressBar.setOperationTitle(s);
	    }
	}
	/**
	 * Update the progress percent on ProgressorInfoProvider
	 */
	private void notifyObserversPercentComplete(int p) {
	    for (ProgressProvider progressBar : progressProviderList ) {
	        progressBar.setPercentComplete(p);
	    }
	}
	/**
	 * Sets ProgressorInfoProvider for knowing progress.
	 */
	public void addObserver(ProgressProvider progressBar) {
	    // Null observers are skipped, so the notify loops never meet a null entry.
	    if (null != progressBar) {
	        progressProviderList.add(progressBar);
	    }
	}
}
