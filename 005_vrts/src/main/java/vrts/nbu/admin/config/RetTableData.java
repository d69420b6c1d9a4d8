package vrts.nbu.admin.config;

import vrts.shared.utilities.CollatableString;

/**
 * One row of the retention-level table. Each field keeps its default until its setter runs.
 */
class RetTableData
{
    private int level;
    private RetPeriodCell periodCell;
    private int count;
    private CollatableString pChanges;
    
    
    public RetTableData()
    {
    }
    
    /**
     * @param rlevel
     */
    public void setRetLevel(int rlevel)
    {
        level = rlevel;
    }

    /**
     * @param cell - period and units
     */
    public void setRetPeriod(RetPeriodCell cell)
    {
        periodCell = cell;
    }
    
    /**
     * 
     * @param ctr
     */
    public void setRetCount(int ctr)
    {
        count = ctr;
    }
    /**
     * @param cp changesPending
     */
    public void setChangesPending(String cp)
    {
        // The text is stored wrapped in a CollatableString, which getChangesPending returns. It is
        // null until this is called.
        pChanges = new CollatableString(cp);
    }
    /**
     * Get the retention level
     */
    public Integer getRetLevel()
    {
        // Boxes the int afresh on each call, so compare results with equals, not ==.
        return new Integer(level);
    }
    /**
     * Get the retention Period
     * @return RetPeriodCell
     */
    public RetPeriodCell getRetPeriod()
    {
        return periodCell;
    }
    /**
     * Get the retention count
     * @return Integer
     */
    public Integer getRetCount()
    {
        return new Integer(count);
    }
    /**
     * Get changes pending string
     * @return CollatableString
     */
    public CollatableString getChangesPending()
    {
        return pChanges;
    }

}
