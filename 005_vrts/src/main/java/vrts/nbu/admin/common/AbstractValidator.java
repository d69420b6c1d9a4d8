package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.PortalException;

/**
 * One check run by an AbstractValidationExecuter: execute does the check
 * (it may ask the server) and returns its result; onSuccess or onFail is
 * then called with that result on the event thread.
 */
public abstract class AbstractValidator
{
    public abstract AdvanceValidationResult execute() throws PortalException;

    public abstract void onSuccess(AdvanceValidationResult result);

    public abstract void onFail(AdvanceValidationResult result);
}
