package vrts.nbu.licensing;

import java.io.IOException;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Stores the result of a license key operation.
 *
 */
public class LicenseKeyStatus
{

	/**
	 * When isValid is false, exactly one of portalEvent and exception is set. When isValid is
	 * true, both are null.
	 */
	private String fileName;
	private PortalExceptionEvent portalEvent;
	private IOException exception;
	private boolean isValid;


	/**
	 * A Portal Exception was thrown and this object stores that exception.
	 * 
	 * 
	 * @param event
	 */
	public LicenseKeyStatus (PortalExceptionEvent event, String fileName)
	{
		this.fileName = fileName;
		this.portalEvent = event;
		// exception stays null for this result.
		this.isValid = false;

	}	
	
	/**
	 * An IOException was thrown opening the file.
	 * 
	 * 
	 * @param exception
	 * @param fileName
	 */
	public LicenseKeyStatus (IOException exception, String fileName)
	{
		this.fileName = fileName;
		this.isValid = false;
		this.exception = exception;
	}
	/**
	 * Everything Cool. The import worked.
	 * 
	 */
	public LicenseKeyStatus (String fileName)
	{
		this.fileName = fileName;
		this.isValid = true;
	}	
	
	public String getFileName() {
		return fileName;
	}
	public PortalExceptionEvent getPortalEvent() {
		return portalEvent;
	}

	public IOException getException() {
		return exception;
	}
	
	/**
	 * True only for a status built with the file-name-only constructor.
	 */
	public boolean isValid() {
		return isValid;
	}



}
