/*
 * Extends PortalException with an error position, which the constructor sets and getErrorPosition
 * returns unchanged.
 */
package vrts.nbu.admin.icache.ncf.exception;

import vrts.nbu.admin.icache.PortalException;

public class URISyntaxValidationException extends PortalException {

	private int errorPosition = 0;
	public URISyntaxValidationException(int nErrorCode, String[] errorArgs, int errorPosition)
	{
		super(nErrorCode,errorArgs);
		this.errorPosition = errorPosition; 
	}
	
	public int getErrorPosition()
	{
		return errorPosition;
	}
}
