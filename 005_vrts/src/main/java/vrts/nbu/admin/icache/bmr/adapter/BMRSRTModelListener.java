package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for changes in the status of the data in the
 * BMRSRTModel. The objects may have been deleted, refreshed or copied.
 */
public interface BMRSRTModelListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *The SRT objects have been successfully deleted.
     */
    public void srtDeleted(BMRSRTModelEvent e);

    /**
     *The SRT objects have been successfully copied.
     */
    public void srtCopied(BMRSRTModelEvent e);

    /**
     *The SRTs for a particular master server have been
     *retrieved.
     */
    public void srtRefreshed(BMRSRTModelEvent e);

    /**
     * Unlike the other callbacks here, this receives BMRSrtPackageModelEvent, which carries an SRT
     * id and its package array.
     */
    public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent e);
}
