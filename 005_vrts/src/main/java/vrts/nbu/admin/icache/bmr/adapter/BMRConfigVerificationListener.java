package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is a listener to listen for event fired when the client
 * configuration has been verified.
 */
public interface BMRConfigVerificationListener extends
    vrts.nbu.admin.icache.PortalExceptionListener
{
    /**
     *This method is called when the client configuration has been verified.
     */
    public void clientConfigVerified(BMRConfigVerifiedEvent e);
}
