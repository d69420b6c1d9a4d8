/*
 * Opens a ConfigureNameSeedDialog on each action event. The dialog is built on first use and
 * reused afterwards, and is initialized with the optional wizard host list only when it is not
 * already showing.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;

import vrts.nbu.admin.icache.ServerPortal;

public class ConfigureNameSeedAction implements ActionListener {

	//------------------------- Members -------------------------
	private ServerPortal serverPortal_ = null;
	private JDialog parent_ = null;
	private ConfigureNameSeedDialog configureNameSeedDialog_ = null;
	/**
	 * Stays null when the two-argument constructor is used and is passed unchanged to the dialog's
	 * initialize.
	 */
	private ArrayList wizardHostList_ = null;
	
	//------------------------- Constructor -------------------------
	public ConfigureNameSeedAction(ServerPortal serverPortal, JDialog parent) {
		serverPortal_ = serverPortal;
		parent_ = parent;
	}
	
	public ConfigureNameSeedAction(ServerPortal serverPortal, JDialog parent, ArrayList wizardHostList) {
		serverPortal_ = serverPortal;
		parent_ = parent;
		wizardHostList_ = wizardHostList;
	}	
	
	//------------------------- Methods -------------------------
	/**
	 * Satisfy the requirements of ActionListener.
	 * Create configure name seed dialog if needed.
	 * Initialize and launch the dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		// Built once, so later events reopen the same dialog object.
		if(configureNameSeedDialog_ == null)
			configureNameSeedDialog_ = new ConfigureNameSeedDialog(serverPortal_, parent_);
		// Skipping initialize while the dialog is shown keeps a second event from resetting it.
		if(!configureNameSeedDialog_.isVisible()) {
			configureNameSeedDialog_.initialize(wizardHostList_);
			configureNameSeedDialog_.setVisible(true);
		}
	}

}
