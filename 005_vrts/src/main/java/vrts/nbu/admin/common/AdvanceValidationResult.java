package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.PortalException;

/**
 * The result of an AbstractValidator: whether the check passed, what it
 * returned (for instance a report to show), and the exception that made it
 * fail, if any. A new result has not passed.
 */
public class AdvanceValidationResult
{
    private boolean success = false;
    private Object returnObject = null;
    private PortalException portalException = null;

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public Object getReturnObject()
    {
        return returnObject;
    }

    public void setReturnObject(Object returnObject)
    {
        this.returnObject = returnObject;
    }

    public PortalException getPortalException()
    {
        return portalException;
    }

    public void setPortalException(PortalException portalException)
    {
        this.portalException = portalException;
    }
}
