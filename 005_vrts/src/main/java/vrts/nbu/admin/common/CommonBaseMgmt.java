package vrts.nbu.admin.common;

import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;

import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.shared.utilities.framework.BaseInfo;

/** 
 * This class is the common Mgmt base for NBUAdmin applications.
 * It provides no-ops or null-ops where appropriate, handles portal
 * exceptions and implements the error message display methods
 * prescribed by CommonBaseMgmtInf.
 *
 * @see BaseMgmt  
 */
public abstract class CommonBaseMgmt extends BaseMgmt implements PortalExceptionListener, 
																 CommonBaseMgmtInf {
	// Constructors ----------------------------------------------------------

    /** 
	 * Constructs an instance.
	 */
    public CommonBaseMgmt( UIArgumentSupplier uiArgumentSupplier, UIObject parent ) {
		super( uiArgumentSupplier, parent );
    }
	
    /** 
	 * Constructs an instance with no parent.
	 */
    public CommonBaseMgmt( UIArgumentSupplier uiArgumentSupplier ) {
		// The two-argument constructor is given a null parent UIObject.
		this( uiArgumentSupplier, null );
    }
	

	// Methods -------------------------------------------------------------

	/**
	 * Builds the view for a node of the tree: initializeView, then the node's data object goes
	 * to baseInfoSelected when this Mgmt listens for it. Returns 0.
	 */
	public int initializeView( BaseInfo baseInfo ) {
		initializeView();
		if ( this instanceof BaseInfoSelectionListener ) {
			((BaseInfoSelectionListener) this).baseInfoSelected( new BaseInfoSelectionEvent( this, baseInfo ) );
		}
		return 0;
	}

	/**
	 * Handles portal exceptions from the portal.
	 */
	@Override
	public void portalException( PortalExceptionEvent e ) 
	{
		// The dialog title is derived from the operation that failed.
		String localizedTitle = getMessageFrameTitle( e.getOperation() );
		String[] localizedErrorMessages = e.getPortalException().getMessages();
		// A null message array is only printed to standard output and no dialog appears. An empty
		// array still reaches displayMessageToUser.
		if ( localizedErrorMessages == null ) {
			System.out.println( "CommonBaseMgmt:portalException:" +
						   "Null message array for event: " + e.toString() );
		} else {
			displayMessageToUser( localizedTitle, localizedErrorMessages );
		}
	}

	/** 
	 * Displays the specified error message with the specified
	 * title in a dialog.
	 *
	 * @param title The title of the dialog.
	 * @param statusCode The status code associated with the error message.
	 * @param errorMessage The error message.
	 */
    @Override
    public void displayNBUErrorMessage( String title, int statusCode, String errorMessage )
    {
        // A null message becomes a one-element array, so the callee does not substitute its
        // default text.
        displayNBUErrorMessage( title, statusCode, new String[] { errorMessage } );
    }

	/** 
	 * Displays the specified error message with the specified
	 * title in a dialog. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
	 *
	 * @param title The title of the dialog.
	 * @param statusCode The status code associated with the error message.
	 * @param errorMessage The error message.
	 */
    @Override
    public void displayMMErrorMessage( String title, int statusCode, String errorMessage )
    {
        displayMMErrorMessage( title, statusCode, new String[] { errorMessage } );
    }

	/** 
	 * Displays the specified error message with the specified
	 * title in a dialog.
	 *
	 * @param title The title of the dialog. 
	 * @param statusCode The status code associated with the error messages.
	 * @param errorMessages A one-dimensional array of error messages; can be null.
	 */
    @Override
    public void displayNBUErrorMessage( String title, int statusCode, String[] errorMessages )
    {
        // The management frame is the parent of every dialog shown from this class.
        CommonBaseDialog.displayNBUErrorMessage( getFrame(), title, statusCode, errorMessages );
    }

	/** 
	 * Displays the specified error message with the specified
	 * title in a dialog. If the given MM status code is
     * really a Java status code, then it is displayed as a Java status code.
	 *
	 * @param title The title of the dialog. 
	 * @param statusCode The status code associated with the error messages.
	 * @param errorMessages A one-dimensional array of error messages; can be null.
	 */
    @Override
    public void displayMMErrorMessage( String title, int statusCode, String[] errorMessages )
    {
        // The callee shows codes 500 to 599 in the NBU format and all other codes in the MM
        // format.
        CommonBaseDialog.displayMMErrorMessage( getFrame(), title, statusCode, errorMessages );
    }

	/** 
	 * Displays the specified error message with the specified
	 * title in a dialog.
	 *
	 * @param title The title of the dialog. 
	 * @param errorMessagePacket The error message packet.
	 */
    @Override
    public void displayNBUErrorMessage( String title, ServerPacket errorMessagePacket )
    {
		// The callee logs a null packet and shows nothing. It also shows nothing for a blank
		// message, without logging.
		CommonBaseDialog.displayNBUErrorMessage( getFrame(), title, errorMessagePacket );
    }

	/** 
	 * Displays the specified error message with the specified
	 * title in a dialog.
	 *
	 * @param title The title of the dialog. 
	 * @param errorMessagePacket The error message packet; can be null.
	 */
    @Override
    public void displayMMErrorMessage( String title, ServerPacket errorMessagePacket )
    {
        // Unlike the dialog-side variant, a null packet is not logged here. Null is passed on as
        // the message instead.
        String localizedMMErrorMessage = null;
        if ( errorMessagePacket != null ) {
			localizedMMErrorMessage = errorMessagePacket.getLocalizedMMErrorMessage();
        }
		CommonBaseDialog.displayMMErrorMessage( getFrame(), title, localizedMMErrorMessage );
    }

	/**
	 * Gets the Transferable for this object.
	 * <p>Classes that extend this class must implement this method.
	 *
	 * @return The Transferable for this object or null if it cannot
	 * be printed or copied.
	 */
	@Override
	public abstract Transferable getTransferable();
	
	/**
	 * Gets the the DocFlavor for this object.
	 * Classes that print data to a flavor other than STRING AND READER must override
	 * this method.
	 *
	 * @return The DocFlavor that represents the data being printed or null to indicate
	 * the flavor is supported STRING or READER.
     * @see getPrintData(PageFormat)
	 */
    @Override
    public DocFlavor getDocFlavor() {
        return null;
    }

	/**
	 * Gets the minimal or most condensed, yet informative,
	 * text representation of the object.
	 *
	 * @param pf - needed for page size projections.
	 *
	 * @return The text representation of this object or null
	 * if it cannot be converted to text (can be printed, but not
	 * supported for text (e.g., images)).
     * This will be a string, or reader, depending on what getDocFlavor()
     * returns.
	 *
	 */
	@Override
	public Object getPrintData(PageFormat pf) {
        // Subclasses that can print text must override this, since the default offers no print
        // data.
        return null;
    }

    
}
