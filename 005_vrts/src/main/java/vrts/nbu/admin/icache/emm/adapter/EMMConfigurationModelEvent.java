package vrts.nbu.admin.icache.emm.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.emm.dto.EMMConfigurationInfo;

/**
 * Event fired to models which have registered listeners for emm configuration model changes.
 */
public class EMMConfigurationModelEvent
    extends EventObject
{
    /**
     * emm configuration information object for the master server
     */
    private EMMConfigurationInfo emmConfigurationObject_;


    /**
     * Constructor.
     *
     * @param source The source model delegate firing this event.
     * @param emmConfigObject A <CODE>EMMConfigurationInfo</CODE> instance which contains emm config info.
     */
    public EMMConfigurationModelEvent(Object source,EMMConfigurationInfo emmConfigObject) {

	super(source);

	emmConfigurationObject_ = emmConfigObject;
    }


    /**
     * @return The EMMConfigurationInfo object.
     */
    public EMMConfigurationInfo getEMMConfigurtionObject() {

	  return emmConfigurationObject_;
    }


} // EMMConfigurationModelEvent


/* END CLASS DEFINITION EMMConfigurationModelEvent */
