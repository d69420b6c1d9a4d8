package vrts.nbu.admin.deploymentmgmt.common;

/**
 * Checked, so callers must catch or declare it.
 */
public class InvalidStateException extends Exception
{
	/**
	 * Serial version UID
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Constructs a new InvalidStateException.
	 */
	public InvalidStateException( String errorMessage )
	{
		super( errorMessage );
	}
}
