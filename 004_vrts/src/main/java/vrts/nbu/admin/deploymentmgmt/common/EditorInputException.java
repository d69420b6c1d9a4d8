package vrts.nbu.admin.deploymentmgmt.common;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class EditorInputException extends RuntimeException
{
	/**
	 * Serial version UID
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Constructs a new EditorInputException.
	 */
	public EditorInputException( String errorMessage )
	{
		super( errorMessage );
	}
}
