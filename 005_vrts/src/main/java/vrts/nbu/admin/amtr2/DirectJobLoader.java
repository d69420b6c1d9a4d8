package vrts.nbu.admin.amtr2;

import java.util.List;

/**
 * Call-back that lets a job loader reload specific jobs directly.
 */

public interface DirectJobLoader {

    /**
     * Reload the specified jobs
     * 
     * @param criteria
     *            the jobs to reload
     */
    public void reloadJobDirect(List<JobData> criteria);
}
