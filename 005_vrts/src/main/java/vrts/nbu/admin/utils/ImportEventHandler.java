/*
 * Runs an import of the images described by the CommandArgumentSupplier. It first runs the
 * supplier's own field check and a type 1 confirmation that offers the log-all-imported checkbox.
 * It then calls importImages on the server's CatalogDelegate with the supplier and the checkbox
 * choice. A wait cursor covers the server call and is restored in a finally block, and portal
 * failures are shown with their status code.
 */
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
 * Class ImportEventHandler
 * <P>
 * The purpose of this class is to handle the Import command.
 */
class ImportEventHandler extends ImagesEventHandler
	implements ActionListener
{

    // ************************************************************************
    public ImportEventHandler(CommandArgumentSupplier src)
    {
	super(src);
    }
    // ************************************************************************

    // ************************************************************************
    public void actionPerformed(ActionEvent ae)
    {
      // Without a supplier there is no frame for the dialogs or cursor, so the action only logs
      // and stops.
      if(argSource == null)
      {
	debugPrint("WARNING: CommandArgumentSupplier is null");
	return;
      }

      // verify that all fields are valid
      if(!argSource.validateFields())
	  return;

      // show confirmation dialog
      boolean[] args = showConfirmationDialog(1, true);
      // Cancel stops here; args[1] carries the logging checkbox choice on to importImages.
      if(args[0] == false)
	  return;

      // set waitcursor
      Cursor oldCursor = 
	Util.setFrameWaitCursor(argSource.getFrame());

      try
      {
	UIArgumentSupplier uiArg = 
	argSource.getUIArgumentSupplier();
	ServerPortal serverPortal = PortalControl.getServerPortal( 
	  uiArg.getSubject(),
	  uiArg.getServerName() );
	CatalogDelegate catalogDelegate = 
	  serverPortal.getCatalogDelegate();
	catalogDelegate.importImages(argSource, args[1]); // returns void
      }
      catch (PortalException portalException)
      {
	// The exception message and status code fill FMT_ErrStat; for example, an exception with code
	// 5 passes Integer 5 as the second argument.
	Object[] messageArguments = {
	portalException.getMessage(), 
	new Integer(portalException.getStatusCode())};
	errHandler.showMessage(SharedUtil.format(
	  FMT_ErrStat, messageArguments), 
	    BT_Import);
      }
      finally
      {
	// Runs after success and after any error dialog alike, so the frame does not keep the wait
	// cursor when the import fails.
	Util.setFrameCursor(oldCursor, argSource.getFrame());
      }
    }
    // ************************************************************************

}
