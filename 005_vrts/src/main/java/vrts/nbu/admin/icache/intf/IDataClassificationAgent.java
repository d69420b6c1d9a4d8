/*
 * Declares data classification calls on an agent that extends AgentIntf. It fetches the list with
 * or without details, and creates or updates classifications. Each call passes and returns a
 * DataClassificationIterator.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

public interface IDataClassificationAgent extends AgentIntf {

    DataClassificationIterator fetchDataClassificationList(boolean fetchDetails) throws PortalException;
    DataClassificationIterator createNewDataClassification(DataClassificationIterator classifications) throws PortalException;
    DataClassificationIterator updateDataClassification(DataClassificationIterator classifications) throws PortalException;
}
