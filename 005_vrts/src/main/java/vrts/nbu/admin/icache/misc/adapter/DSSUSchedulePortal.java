/*
 * Static helpers that manage a DSSUScheduleModel for callers. openModel obtains the model for a
 * subject and server and registers a listener or an observer. loadModelData and refreshModelData
 * check the model state and then hand the fetch to the shared BackupPoliciesManager, and
 * closeModel undoes the registration. Callers are expected to open, then load or refresh, then
 * close with the overload that matches how they registered. Loading or refreshing a model whose
 * state is 4 throws.
 */
package vrts.nbu.admin.icache.misc.adapter;

import java.util.EventListener;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.DSSUScheduleModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelCallback;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener;

public class DSSUSchedulePortal
{
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private DSSUSchedulePortal()
    {
    }
    
    //-----------------------------------------------
    // Open models
    //-----------------------------------------------

    public static DSSUScheduleModel openModel(
        final Subject subject,
        final String serverName,
        final BackupPoliciesModelListener modelListener)
    {
        final DSSUScheduleModel model =
            DSSUScheduleModel.getDSSUScheduleModel(subject, serverName);
        // The listener is attached before the model is returned, so it is already in place when
        // the caller starts a load.
        model.addModelListener(modelListener);
        return model;
    }

    /**
     * Only unregisters the listener; nothing in this method changes the model state.
     */
    public static void closeModel(
        final BackupPoliciesModel model,
        final BackupPoliciesModelListener modelListener)
    {
        model.removeModelListener(modelListener);
    }

    public static DSSUScheduleModel openModel(
        final Subject subject,
        final String serverName,
        final EventListener modelObserver)
    {
        final DSSUScheduleModel model =
            DSSUScheduleModel.getDSSUScheduleModel(subject, serverName);
        // Observers go through addModelObserver rather than addModelListener, so they must be
        // removed with the EventListener overload of closeModel.
        model.addModelObserver(modelObserver);
        return model;
    }

    public static void closeModel(
        final BackupPoliciesModel model,
        final EventListener modelObserver)
    {
        model.removeModelObserver(modelObserver);
    }

    //-----------------------------------------------
    // Load data into models
    //-----------------------------------------------
    public static void loadModelData(
        final DSSUScheduleModel model,
        final Subject subject,
        final ServerPortal serverPortal,
        final BackupPoliciesModelCallback modelCallback)
    {
        final int modelState = model.getModelState();

        // If the model is already loaded, just respond with succeeded()
        if (modelState == 2)
        {
            // The callback fires inline here, before loadModelData returns, while on the server
            // path the timing of the callback is left to the manager.
            modelCallback.operationSucceeded();
        }
        // If the model has been closed, generate an exception
        else if (modelState == 4)
        {
            throw new IllegalStateException(
                "Attempt to load model after it has been closed");
        }
        // OK, go to server and get the data
        else
        {
            // Any state other than 2 or 4 reaches this branch, so it triggers a server fetch.
            final BackupPoliciesManager mgr =
                BackupPoliciesManager.sharedInstance();
            mgr.loadDSSUSchedules(
                model, subject, serverPortal, modelCallback);
        }
    }

    /**
     * Same as loadModelData except that there is no shortcut for state 2, so an already loaded
     * model is fetched from the server again.
     */
    public static void refreshModelData(
        final DSSUScheduleModel model,
        final Subject subject,
        final ServerPortal serverPortal,
        final BackupPoliciesModelCallback modelCallback)
    {
        final int modelState = model.getModelState();

        // If the model has been closed, generate an exception
        if (modelState == 4)
        {
            throw new IllegalStateException(
                "Attempt to load model after it has been closed");
        }
        // OK, go to server and get the data
        else
        {
            final BackupPoliciesManager mgr =
                BackupPoliciesManager.sharedInstance();
            mgr.refreshDSSUSchedules(
                model, subject, serverPortal, modelCallback);
        }
    }
}
