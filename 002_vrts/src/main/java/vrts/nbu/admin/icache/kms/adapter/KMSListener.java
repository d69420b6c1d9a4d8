package vrts.nbu.admin.icache.kms.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;

/**
 * For each asynchronous KMSDelegate request, exactly one callback is made: portalException on
 * failure, otherwise the matching success method.
 */
public interface KMSListener extends PortalExceptionListener {

    @Override
    public void portalException(PortalExceptionEvent event);

    /**
     * Called after new keys are added to KMS database
     *
     * @param details the newly added KMSKeyInfo objects
     */
    public void keyAdded(KMSKeyInfo[] details);

    /**
     * Called after the KMS database is created
     *
     */
    public void kmsDatabaseCreated();

    /**
     * KMS service started (get service info)
     * @param kmsStatus
     */
    public void kmsServiceStarted(String[] kmsStatus);
}
