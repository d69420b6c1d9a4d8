package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.shared.utilities.SharedUtil;

/**
 * Handles the 'verify' events.
 *
 */

public class VerifyEventHandler extends ImagesEventHandler
	implements ActionListener
{
	/**
	 * Creates a new instance of this object and sets up the CommandArgumentSupplier
	 *
	 * @param argSrc the argument source to use 
	 */
	public VerifyEventHandler(CommandArgumentSupplier argSrc)
	{
		super(argSrc);
	}

	/**
	 * This is the actionPerformed method, this gets called whenever a certain action has happened
	 * on the UI attached to this object. It gets the arguments from the argument source attached
	 * to this object. It fires the verify command to the server
	 *
	 * @param ae ActionEvent which triggered this method to be invoked
	 */
	public void actionPerformed(ActionEvent ae)
	{
		boolean logFilesOption;

		// Without an argument source nothing is run and only a debug warning is printed.
		if (argSource == null){
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}

		if(argSource.validateFields())
		{
            boolean[] args;
           
            // The second entry holds the log-files choice that is passed to verifyImages.
            args = showConfirmationDialog(2,true);
            // first entry tells whether the user confirmed
            if (!args[0])
                return;
            
            //logic for "VerifyLogFiles" option
            logFilesOption = args[1];
            
            // Set the wait cursor to indicate that we are busy processing the command.        
			Cursor oldCursor = Util.setFrameWaitCursor(argSource.getFrame());
            // The finally block puts the old cursor back even when verification throws something
            // other than PortalException.
            try{
				
				UIArgumentSupplier uiArg = argSource.getUIArgumentSupplier();
				ServerPortal serverPortal = PortalControl.getServerPortal(uiArg.getSubject(), uiArg.getServerName());
				CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();
				catalogDelegate.verifyImages(argSource,logFilesOption);
			}
            catch(PortalException portalException)
            {  
                // FMT_ErrStat is filled with the exception text and its numeric status code.
                Object[] messageArguments = new Object[2];
                messageArguments[0] = portalException.getMessage();
		        messageArguments[1] = new Integer(portalException.getStatusCode());
                errHandler.showMessage(SharedUtil.format(FMT_ErrStat, 
                    messageArguments), BT_Verify);
            }
			finally {
				Util.setFrameCursor(oldCursor,argSource.getFrame());
			}
		}
	}
}
