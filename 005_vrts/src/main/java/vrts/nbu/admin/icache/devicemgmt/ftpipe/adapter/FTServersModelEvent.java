package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.Collection;
import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;

/*
 model change event
 */    
public class FTServersModelEvent extends EventObject {
    /*
    Iterator pointing to the complete list of fibre transport servers and the list of changed 
    fibre transport servers
     */
    FTServerIterator m_FTServerModelIterator;
    FTServerIterator m_changedFTServersIterator;

    /**
     * Both iterators are kept as given and not checked for null. A null one makes its getContainer
     * getter throw NullPointerException.
     */
    public FTServersModelEvent(Object source, FTServerIterator ftServersIterator, FTServerIterator changedFTServers) {
        super(source);
        m_FTServerModelIterator = ftServersIterator;
        m_changedFTServersIterator = changedFTServers;
    }
    
    public FTServerIterator getFTServersModelIterator() {
        return m_FTServerModelIterator;
    }

    /*
    Get the complete list of fibre transport servers in the model.
    @return collection of fibre transport servers in the model
     */
    public Collection getFTServersModel() {
        // The full server list, not only the changed servers.
        return m_FTServerModelIterator.getContainer();
    }
    
    /**
     * The changed servers come separately from the full model, so a listener can update just the
     * affected rows.
     */
    public FTServerIterator getChangedFTServersIterator() {
        return m_changedFTServersIterator;
    }
    
    /*
    Get the list of changed fibre transport servers in the model.
    @return collection of changed fibre transport servers in the model
     */
    public Collection getChangedFTServers() {
        return m_changedFTServersIterator.getContainer();
    }
}
