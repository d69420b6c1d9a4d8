package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;

public class IconListRenderer extends DefaultListCellRenderer {

	private Map icons = null;

	public IconListRenderer(Map icons) {
		this.icons = icons;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Get the renderer component from parent class
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// Get icon to use for the list item value
		Icon icon = null;
		if (value instanceof Holder) {
			// Values that are not a Holder, or whose name is missing from the map, get a null
			// icon. This clears any icon left on the reused label by an earlier cell.
			icon = (Icon) icons.get(((Holder) value).getName());
		}
		label.setIcon(icon);

		// Wrap the label in a panel, padded by a label holding one space per space in the text
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		int x = 0;
		String space = "";
		String itemValue = label.getText();
		// "  vm 1" gives a three-space pad label and the text "vm 1".
		for (int i = 0; i < itemValue.length(); i++) {
			if (itemValue.charAt(i) == ' ') {
				space = space + " ";
			}
		}

		label.setText(label.getText().trim());
		GUIHelper.addTo(p, new JLabel(space), 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0);
		// Weight 1 with horizontal fill gives the text label all the width beyond the pad.
		GUIHelper.addTo(p, label, 1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0);
		return p;

	}

}
