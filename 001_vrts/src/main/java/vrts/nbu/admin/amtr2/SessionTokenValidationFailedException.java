/*
 * Checked exception raised when bpjobd rejects the host session token; connectToBpjobd catches it
 * and retries once.
 */
package vrts.nbu.admin.amtr2;

public class SessionTokenValidationFailedException
extends Exception
{
    private static final long serialVersionUID = 1L;

    public SessionTokenValidationFailedException() {
    }

    public SessionTokenValidationFailedException(String error) {
        super(error);
    }
}
