package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * The PortalExceptionEvent is used to encapsulate Portal Exceptions for
 * PortalExceptionListeners.  It allows the application to asynchronously
 * notify listeners of any errors associated with PortalEvents and
 * PortalConnectionEvents.<P>
 */
public class PortalExceptionEvent extends EventObject {

    /**
     * Null when the event was built from the source alone.
     */
    PortalException 	portalException_	= null;
    /**
     * Stays -1 unless the three-argument constructor supplies an operation, so -1 means no
     * operation was given.
     */
    int			operation_		= -1;

    /**
     * Creates a new PortalExceptionEvent.
     *
     * @param	source	The component originating this event
     */
    public PortalExceptionEvent( Object source ) {

	super( source );

    } // PortalExceptionEvent()

    /**
     * Creates a new PortalExceptionEvent.
     *
     * @param	source	The component originating this event
     * @param	spe	The PortalException to associate with this event
     */
    public PortalExceptionEvent( Object source,
		PortalException spe ) {

	super( source );
	portalException_ = spe;

    } // PortalExceptionEvent()

    /**
     * Creates a new PortalExceptionEvent.
     *
     * @param	source		The component originating this event
     * @param	spe		The PortalException to associate with this event
     * @param	operation	The operation related to this event
     */
    public PortalExceptionEvent( Object source,
		PortalException spe,
		int operation ) {

	// The only constructor that sets the operation; the other two leave it at -1.
	super( source );
	portalException_ = spe;
	operation_ = operation;

    } // PortalExceptionEvent()

    /**
     * Retrieves the PortalException associated with this event.
     *
     * @return	PortalException	The exception associated with this event.
     */
    public PortalException getPortalException(){

	return( portalException_ );

    } // getPortalException()

    /**
     * Retrieves the operation related with this event.
     *
     * @return	int	Operation related with this event
     */
    public int getOperation(){

	// Returns -1 when the event was built without an operation.
	return( operation_ );

    } // getOperation()

}
