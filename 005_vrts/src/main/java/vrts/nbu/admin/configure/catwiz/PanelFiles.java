package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.CatalogPathsList;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

 /**
  * Panel ID 4. Its body is the helper's files panel.
  */
 class PanelFiles
        extends ChooseMediaTypeWizPanel
        implements NBCatalogConfigWizardConstants,
                   CatalogPathsDialogArgSupplier,
                   LocalizedStrings {
		

    private JPanel              bsFooterPanel      = null;
    private AttentionDialog	cantAutoConfigDialog = null;
    private CommonDialog		commonDialog			= null;

    /** Set to true when new catalog paths were added from the catalog paths dialog, else false.  */
    private boolean       filesAddedToList = false;
    private HostGenderDelegate      hostGenderDelegate      = null;
    
    private static Image	infoImage	= null;
    /** Vector of media servers that need to be added to the Catalog Manager */
    private Vector              pathlessServers     = null;



    public PanelFiles()
    {
        super(
            4,
            helper.getFilesPanel(),
            true);
    }

    /**
    * Initializes the container panel to its initial state.<P>
    * Operation:<BR>
    * 1. Initialize the file row height the first time the panel is shown <BR>
    * 2. Refresh catalog path list from the helper. <BR>
    * 3. Set the footer component: If remoteMediaServersOK = true
    * then null; otherwise, a note regarding the loss of function
    * for this wizard's parent.
    */
    public void initialize(Object initobj, boolean bMovingBack) {

         // File row height and list refresh happen only when moving forward.
         if( !bMovingBack )
         {
             if( firstTimeShown )                           // <----- op 1
                  helper.initializeFileRowHeight();

             // The list is rebuilt only if the catalog paths dialog added paths. Clearing the flag
             // stops the next forward visit from rebuilding it again.
             if( filesAddedToList )	                                                                        // <----- op 2
             {
                helper.updateFilesPanel();
                filesAddedToList = false;
             }
         }

		if( helper.remoteMediaServersOK )                           // <----- op 3
		     setFooterText( null );
		else
		{
		    // The footer note is built once, on first need, and reused.
		    if( bsFooterPanel == null )
		    {
			 	bsFooterPanel = new JPanel(new BorderLayout());
		    	MultilineLabel label = new MultilineLabel( LB_Panel_Files_Note );
        	    label.setSize(getPreferredWidth(), 1);
	        	bsFooterPanel.add(label, BorderLayout.NORTH);

	        	// 10 px gap above the note.
	        	bsFooterPanel.setBorder(new EmptyBorder(new Insets(10,0,0,0)));
	        }

	        setFooterComponent(bsFooterPanel);
  		}
    } // end initialize

   public void cleanup() {
     filesAddedToList = false;
   } // end cleanup



		/** If remote media servers are allowed and there
		 * are media servers that need to be added to the
		 * catalog paths, the catalog paths dialog is shown.
		*/
		public void panelShown() {
			CatalogPathsDialog dlg = null;
			if (helper.remoteMediaServersOK) {
			    try {
				boolean debug = Debug.doDebug(-1);
				
				String  mediaServers[] = helper.getMediaServers();
				
				// A null or empty server array adds nothing, and super.panelShown() still runs.
				if ( isEmpty(mediaServers) ) {
				    if (debug)
					debugPrintln("panelShown(): no media servers to process");
				} else {
				    if (debug)
					debugPrintln("panelShown(): #media servers = "+mediaServers.length);
					
				    CatalogPathsList  pathList = helper.getCatalogPathsList();
				    Vector 	      serverPrefixes = pathList.getServerPrefixes(false, true);

				    // Capacity is the number of servers, which is also the most it can hold.
				    pathlessServers = new Vector(mediaServers.length);

				    for (int i = 0; i < mediaServers.length; i++) {
					if (!serverPrefixes.contains(mediaServers[i].toLowerCase())) { // server prefixes are compared in lower case
						if (debug)
							debugPrintln("panelShown(): adding "+mediaServers[i]);
						pathlessServers.addElement(mediaServers[i]);
					} else if (debug)
						debugPrintln("panelShown(): skipping "+mediaServers[i]);
				    } // end  for

					// When auto-configure is disabled the dialog is shown and the method returns
					// early, so super.panelShown() is not called.
					if (!helper.isAutoConfigureEnabled()) {
						debugPrintln("panelShown(): can't auto-configure");
					    showCantAutoConfigDialog();
						return;
					}
					
				    if (pathlessServers.size() > 0) {
						// The dialog gets the server list through getOriginalServerNames, so
						// pathlessServers must be filled before this point.
						dlg = new CatalogPathsDialog(this);
						dlg.setVisible(true);	
						pathlessServers = null;
				
						int result = dlg.getResult();
						if (debug)
							debugPrintln("panelShown(): result = "+result);
				
						// Only result 1 adds the paths and flags the list for refresh on the next
						// forward initialize.
						if (1 == result) {
							filesAddedToList = true;
							helper.addNewCatalogPaths(dlg.getCatalogPaths());
						}

				    } // end if

				} // end else
			    } //end try
			    catch( Exception e ) {
				e.printStackTrace(Debug.out);
				// On an error a visible dialog is hidden, and super.panelShown() still runs.
				if (null != dlg && dlg.isVisible())
					dlg.setVisible(false);
			    }
			} // end if
			super.panelShown();
		} // end panelShown

    private boolean isEmpty(Object a[]) {
      return (null == a ||
              0 == a.length);
    }
    public String getHelpTopic() {
      return "HGIDD_FILES";
   }
   
    //### These methods are part of the CatalogPathsDialogArgSupplier interface: ##

    public boolean isWizardMode() {
        return true;
    }

    public CommonFrame getCommonFrame() {
     return (CommonFrame) getFrame();
    }

    public HostGenderDelegate getHostGenderAgent() {
        // Looked up once through the server portal, then reused.
        if (hostGenderDelegate == null) {
            ServerPortal serverPortal = PortalControl.getServerPortal(uiArgumentSupplier_);
            hostGenderDelegate = serverPortal.getHostGenderPortal();
        }
        return hostGenderDelegate;
    } // end getHostGenderAgent

    public Vector getOriginalServerNames() {
     return pathlessServers;
  }

    public ServerInfo getServerInfo() {
      return helper.getServerInfo();
    }

     public String getMasterServer() {
        return helper.getServerInfo().currentServer;
     }

     public CommonDialog getCommonDialog() {
     	if (null == commonDialog) {
     	    Component  comp = this;
     	    // Walks up the parent chain to the enclosing CommonDialog. The result is cached only
     	    // when one is found; otherwise null is returned.
     	    while (null != comp && ! (comp instanceof CommonDialog)) {
     	            comp = comp.getParent();
     	    }
     	    commonDialog = (CommonDialog) comp;
     	   }
     	   return commonDialog;
    }    

	//--------------------------------------------------------------------------
	
	/**
	 * Shows the 'Cannot auto configure' dialog.
	 */
	private void showCantAutoConfigDialog() {
		String[] args = { helper.getMasterServer(),
						  helper.getLoginServer() };
		String text = SharedUtil.format(LB_Cannot_Auto_Config, args);
		
		// Built once. Later calls only replace the text, because the master and login server names
		// may have changed.
		if (cantAutoConfigDialog == null) {
			cantAutoConfigDialog = 
				new AttentionDialog(Util.getDialog(this),
						text, 
						new String[] {BT_OK},
						CONFIG_CAT_BACK_WIZARD_TITLE,
						true);
			
			infoImage = SharedUtil.getImage(URL_GF_infobubble);
			if (infoImage != null)
				cantAutoConfigDialog.setImage(infoImage);

			AttentionDialog.resizeDialog(cantAutoConfigDialog);
			cantAutoConfigDialog.pack();
			// Sized to its preferred size after packing.
			cantAutoConfigDialog.setSize(cantAutoConfigDialog.getPreferredSize());
		} // end if
		else 
			cantAutoConfigDialog.setText(text);

		// bring up the dialog
		cantAutoConfigDialog.setVisible(true);
   	} // end showCantAutoConfigDialog
   	
} // end class PanelFiles
