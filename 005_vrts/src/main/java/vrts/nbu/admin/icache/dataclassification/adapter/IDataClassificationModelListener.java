package vrts.nbu.admin.icache.dataclassification.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Also receives portalException, which the delegate uses for failed fetches, so one listener
 * serves both the result and the failure path.
 */
public interface IDataClassificationModelListener extends PortalExceptionListener
{
    /**
     * Informs the model listener that the DataClassification List has been retrieved
     *
     * @param event  An DataClassificationEvent object
     */
    public void dataClassificationListFetched(DataClassificationEvent event);

    /**
     * Informs the model listener that the DataClassification has been created
     *
     * @param event  An DataClassificationEvent object
     */
    public void dataClassificationAdded(DataClassificationEvent event);

    /**
     * Informs the model listener that the DataClassification has been modified 
     *
     * @param event  An DataClassificationEvent object
     */
    public void dataClassificationUpdated(DataClassificationEvent event);
}
