/*
 * Runs a phase 1 import. It collects parameters in ImportPhase1Dialog, checks them, asks for
 * confirmation with dialog type 4 (no logging checkbox), and then submits the collected
 * Phase1ImportInfo through the server's CatalogDelegate. Each step can end the action early, and
 * failures are reported through the base class's dialogs.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.shared.NBUConstants;

/**
 * Class Import1EventHandler
 * <P>
 * The purpose of this class is to handle the phase 1 Import command.
 */
class Import1EventHandler extends ImagesEventHandler
	implements ActionListener, NBUConstants
{

    // ************************************************************************
    public Import1EventHandler(CommandArgumentSupplier src)
    {
	super(src);
    }
    // ************************************************************************

    // ************************************************************************
    public void actionPerformed(ActionEvent ae)
    {
        // Without a supplier there is no frame to own the dialogs, so the action only logs and
        // stops.
        if(argSource == null)
        {
          debugPrint("WARNING: CommandArgumentSupplier is null");
          return;
        }
        
	ImportPhase1Dialog importPhase1Dialog = 
          new ImportPhase1Dialog(argSource);
	// The supplier is passed to setVisible, and the dialog's status is read only after that call
	// returns.
	importPhase1Dialog.setVisible(argSource);

	// A status of -1 ends the action before validation or confirmation.
	if(importPhase1Dialog.getStatus() == -1)
	  return;

	// verify that all fields are valid
	if(!importPhase1Dialog.validateFields())
           return;

	// show confirmation dialog
	boolean[] args = showConfirmationDialog(4, false);
	// args[0] is false after Cancel or a closed window; args[1] is not used here because no
	// checkbox is offered.
	if(args[0] == false)
	    return;

	// else get import parameters and run import
	Phase1ImportInfo phase1Data = 
	  importPhase1Dialog.getPhase1ImportInfo();
	  		
	try
	{
	  // The portal is looked up from the subject and server name of the UI argument supplier each
	  // time the action runs.
	  UIArgumentSupplier uiArg = 
	  argSource.getUIArgumentSupplier();
	  ServerPortal serverPortal = PortalControl.getServerPortal( 
	    uiArg.getSubject(),
	    uiArg.getServerName() );
	  CatalogDelegate catalogDelegate = 
	    serverPortal.getCatalogDelegate();
	  catalogDelegate.doPhase1Import(phase1Data); // returns void
	}
	catch (CatalogPortalException pe)
	{
	    // Catalog errors show their message in the status dialog, which opens because false is
	    // passed; other portal errors go to the ErrorHandler under the Import label.
	    showCommandStatus(false, pe.getMessage());
	}
	catch (PortalException pe)
	{
	    errHandler.showMessage(pe.getMessage(), BT_Import);
	}
    }
    // ************************************************************************

}
