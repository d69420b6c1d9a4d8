package vrts.nbu.admin.icache.slp.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

/**
 * The event that carries the impact report rows that the SLP delegate
 * fetched for a storage lifecycle policy.
 */
public class ImpactReportEvent extends EventObject {

    /** The impact report rows. */
    private ImpactReportInfo[] impactReportBeanArray_ = null;

    /**
     * @param source The source of the event
     * @param impactReportBeanArray The impact report rows
     */
    public ImpactReportEvent(Object source, ImpactReportInfo[] impactReportBeanArray) {
        super(source);
        impactReportBeanArray_ = impactReportBeanArray;
    }

    /**
     * @return The impact report rows.
     */
    public ImpactReportInfo[] getImpactReportBeanArray() {
        return impactReportBeanArray_;
    }

} // ImpactReportEvent
