/*
 * Gives Swing panels package-visible shortcuts for grid-bag placement and attribute-change
 * notification, each forwarding unchanged to a shared static helper so callers need not reference
 * the helper classes.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

/**
 * Contains common Backup policies JPanel methods.
 */
public class BackupPoliciesJPanel extends JPanel {


	/**
	 * Full form: every constraint value, from cell position and span to insets and horizontal
	 * padding, is passed straight through to GUIHelper.addTo.
	 */
	void addTo(Container targetContainer, Component component,
			int gridx, int gridy,
			int gridwidth, int gridheight,
			double weightx, double weighty,
			int anchor, int fill,
			Insets insets,
			int padx
	) {
		GUIHelper.addTo(targetContainer,
				component,
                gridx, gridy,
                gridwidth, gridheight,
                weightx, weighty,
                anchor, fill,
                insets, padx
		);
	}

	/**
	 * Short form: only cell position and insets are given; GUIHelper's own overload decides the
	 * remaining constraints.
	 */
	void addTo(Container targetContainer,
			Component component,
			int gridx,
			int gridy,
			Insets insets
	) {
		GUIHelper.addTo(targetContainer, component,
				gridx, gridy, insets);
	}


	/**
	 * Notifies the caller-supplied listener list through BackupPoliciesUtil; this panel keeps no
	 * listeners of its own.
	 */
	void fireAttributeChanged(EventListenerList listeners) {
		BackupPoliciesUtil.fireAttributeChanged(listeners);
	}
	
}
