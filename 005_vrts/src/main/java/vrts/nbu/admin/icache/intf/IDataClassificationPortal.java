/*
 * Declares the same three data classification calls as IDataClassificationAgent plus
 * fetchDataClassificationNameList, all returning a DataClassificationIterator and throwing
 * PortalException. Unlike the agent, it does not extend AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

public interface IDataClassificationPortal {
    DataClassificationIterator fetchDataClassificationNameList(boolean fetchDetails) throws PortalException;
    DataClassificationIterator fetchDataClassificationList(boolean fetchDetails) throws PortalException;
    DataClassificationIterator createNewDataClassification(DataClassificationIterator classifications) throws PortalException;
    DataClassificationIterator updateDataClassification(DataClassificationIterator classifications) throws PortalException;
}
