/*
 * Runs a list of validators, records one result per validator and then dispatches callbacks.
 * doInBackground stops at the first failed result or PortalException. done then calls onFail on
 * that last validator only, or else calls onSuccess on every validator and then OnSuccess.
 * executeAndWait runs both steps on the calling thread, while executeAndMapResult runs every
 * validator regardless of failures and then calls OnCompletion. The m_validator field carries the
 * last validator run over to done, so done must follow a run.
 */
package vrts.nbu.admin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;

import vrts.nbu.admin.icache.PortalException;

public abstract class AbstractValidationExecuter extends SwingWorker
{

     private List<AbstractValidator> validators = new ArrayList<AbstractValidator>();

     /**
      * The last validator run; done reads its result to choose between the failure and success
      * paths.
      */
     private AbstractValidator m_validator = null;
     protected Map<AbstractValidator, AdvanceValidationResult> resultMap = new HashMap<AbstractValidator, AdvanceValidationResult>();

     /** 
     *  Adds the applicable Abstract Validators
     * @param validator
     */
    public void addValidator(AbstractValidator validator){
        validators.add(validator);
    }

    @Override
    protected Object doInBackground() throws PortalException
    {
        for (AbstractValidator validator : validators) {
        	m_validator = validator;
            AdvanceValidationResult result = null;
            try {
                result = m_validator.execute();
                resultMap.put(m_validator, result);
                // Stops at the first failure: with A, B and C where B fails, C never runs and
                // resultMap holds only A and B.
                if( !result.isSuccess() )
                    break;
            } catch (PortalException pe) {
            	// The exception is wrapped in a failed result, so done handles it like an ordinary
            	// failure.
            	result = new AdvanceValidationResult();
            	result.setPortalException(pe);
            	result.setSuccess(false);
            	 resultMap.put(m_validator, result);
            	 break;
            }

        }
        return null;
    }

    /**
     *  Calls the assigned Interface callbacks based on the
     * evaluation result of the Abstract Validators
     */
    @Override
    protected void done() {
        AdvanceValidationResult result = resultMap.get(m_validator);
        // With no validators m_validator stays null, the lookup yields null, and the success path
        // runs and calls OnSuccess.
        if (result != null && !result.isSuccess() ) {
            m_validator.onFail(result);
        } else {
            for (AbstractValidator validator : validators) {
                result = resultMap.get(validator);
                validator.onSuccess(result);
            }
            OnSuccess();
        }
    }

    /**  To be called in case of success */
    protected abstract void OnSuccess();

    /**  To be called in case of failure or success */
    protected abstract void OnCompletion();

    /** Triggers Execution */
    public void executeAndWait() throws PortalException
    {
        // Runs on the caller's thread rather than through SwingWorker.execute; if doInBackground
        // throws, done is skipped.
        doInBackground();
        done();
    }

    /**  Runs all validators, maps their results and then calls OnCompletion */
    public void executeAndMapResult()
    {
        mapResults();
		OnCompletion();
    }

    /**  Maps the Results to corresponding Validators */
    private void mapResults()
    {
        // Unlike doInBackground, a failure does not stop this loop, so every validator gets an
        // entry and done is not called.
        for (AbstractValidator validator : validators)
		{
        	m_validator = validator;
            AdvanceValidationResult result = null;
            try {
                result = m_validator.execute();
                resultMap.put(m_validator, result);
            } catch (PortalException pe) {
            	result = new AdvanceValidationResult();
            	result.setPortalException(pe);
            	result.setSuccess(false);
            	 resultMap.put(m_validator, result);
            }
        }
	}
    
}
