/*
 * A non-modal dialog that wraps a supplied SUChangerPanel and caller-provided button listeners for
 * entering a new storage unit. initialize loads the panel in "new" mode with a starting
 * StorageUnitInfo and the existing units. getStorageUnitInfo creates a fresh StorageUnitInfo named
 * after the master server and lets the panel fill it. It returns null when the panel rejects the
 * entered values.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.MasterServerInterface;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.admin.StorageUnitConstants;

public class NewStorageUnitDialog extends NonModalDialog implements StorageUnitConstants, LocalizedConstants {

	private MasterServerInterface masterServer_ = null;
	private SUChangerPanel propPanel_;
	private StorageUnitInfo storageUnitInfo_;
	Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	public NewStorageUnitDialog(ServerPortal serverPortal, Frame frame, String title, boolean modal,
			SUChangerPanel propPanel, ActionListener ok, ActionListener apply, ActionListener cancel,
			ActionListener help) {

		// The superclass is always created non-modal; the modal argument only reaches
		// setParentModal.
		super(serverPortal, frame, title, false);
		setParentModal(modal);

		// serverPortal_ is inherited from NonModalDialog, and getStorageUnitInfo reads it later.
		serverPortal_ = serverPortal;
		propPanel_ = propPanel;

		create(createButtonPanel(ok, apply, cancel, help));
		setDefaultButton(okButton_);
	}

	private void create(JPanel buttonPanel) {
		// create leaves the wait cursor on, and initialize sets the default cursor again after
		// loading the panel.
		setCursor(WAIT_CURSOR);
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(mainPanel, propPanel_, 0, 0, 10, 1, new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(mainPanel, buttonPanel, 0, 1, 14, 0, new Insets(0, 10, 10, 10), 0.0, 0.0, 1, 1);

		add(mainPanel, BorderLayout.CENTER);

		setSize(new Dimension(425, 925));
	}

	public void initialize(StorageUnitInfo suInfo, StorageUnitInfo[] existingStoUnits) {
		setCursor(WAIT_CURSOR);
		propPanel_.setConfigInfo("new", suInfo, existingStoUnits);
		setCursor(DEFAULT_CURSOR);
	}

	public StorageUnitInfo getStorageUnitInfo() {
		// The master server is queried on every call, so each call builds a new StorageUnitInfo
		// and replaces the previous one.
		masterServer_ = serverPortal_.getStorageUnitAdapter().getMasterServerInfo(false);

		storageUnitInfo_ = new StorageUnitInfo(masterServer_.getServerName());

		// Callers must treat a null result as rejected input.
		boolean valid = propPanel_.applyCurrentValues(storageUnitInfo_);
		if (valid)
			return storageUnitInfo_;
		else
			return null;

	}

}
