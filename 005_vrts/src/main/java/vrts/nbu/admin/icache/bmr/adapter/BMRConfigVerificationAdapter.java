package vrts.nbu.admin.icache.bmr.adapter;

/**
 * This is the adapter class that implements the methods of
 * BMRConfigVerificationListener and is abstract.
 */
public abstract class BMRConfigVerificationAdapter implements BMRConfigVerificationListener
{
    /**
     *This method is called when the client configuration has been verified.
     */
    public void clientConfigVerified(BMRConfigVerifiedEvent e) {

    }
}
