/*
 * Places a single query pane, built for the "hyperv" type by the parent QueryPanel, in a grid
 * layout that fills the panel.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;

public class HyperVQueryPanel extends QueryPanel {

	public HyperVQueryPanel(UIArgumentSupplier uiArgumentSupplier,
			EditClassClientsPanel editClassElementsClientPanel) {
		super(uiArgumentSupplier, editClassElementsClientPanel);
	}

	public void init() {

		setLayout(new GridBagLayout());
		Insets insets = new Insets(0, 5, 5, 5);

		// The pane sits at cell 0,0, spans two columns and takes all extra space in both
		// directions, with 5-pixel margins except at the top.
		GUIHelper.addTo(this, buildQueryPane("hyperv"), 0, 0, 2, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0,
				0);
	}
}
