package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.Collection;
import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;

/*
 model change event
 */
public class SANClientsModelEvent extends EventObject {

    /*
    Iterator pointing to the complete list of fibre transport clients and the list of changed
    fibre transport clients
     */
    FTClientIterator m_sanClientsModelIterator;
    FTClientIterator m_changedSANClientsIterator;

    /**
     * Both iterators are kept as given and not checked for null. A null one makes its getContainer
     * getter throw NullPointerException.
     */
    public SANClientsModelEvent(Object source, FTClientIterator sanClientsIterator, FTClientIterator changedSANClients) {
        super(source);
        m_sanClientsModelIterator = sanClientsIterator;
        m_changedSANClientsIterator = changedSANClients;
    }

    public FTClientIterator getSANClientsModelIterator() {
        return m_sanClientsModelIterator;
    }

    /*
    Get the complete list of fibre transport clients in the model.
    @return collection of fibre transport clients in the model
     */
    public Collection getSANClientsModel() {
        // The full client list, not only the changed clients.
        return m_sanClientsModelIterator.getContainer();
    }

    /**
     * The changed clients come separately from the full model, so a listener can update just the
     * affected rows.
     */
    public FTClientIterator getChangedSANClientsIterator() {
        return m_changedSANClientsIterator;
    }

    /*
    Get the list of changed fibre transport client in the model.
    @return collection of changed clients in the model
     */
    public Collection getChangedSANClients() {
        return m_changedSANClientsIterator.getContainer();
    }
}
