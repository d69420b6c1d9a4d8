package vrts.nbu.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.sumgmt2.StorageIconUtility;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * A specialized combobox for selecting a Storage Unit.  Items given as strings are resolved
 * to their Storage Unit data through a StorageUnitDataProvider.
 * <p>
 * This combobox provides the following abilities:
 * <li>delegation of the UI data to a StorageUnitDataProvider.
 * <li>rendering of a storage unit icon and the storage unit type next to each item.
 *
 */
public class StorageUnitComboBox extends LightComboBox implements vrts.nbu.LocalizedConstants, FrameworkConstants {
	private StorageUnitDataProvider	storageUnitProvider = null;


	/**
	 * Create a new StorageUnitComboBox backed by the specified datasource.
	 *
	 * @param storageUnitProvider the provider of data for each of the items displayed in the list.
	 */
  public StorageUnitComboBox(StorageUnitDataProvider storageUnitProvider) {
  	// Used only to resolve String items, so it must be non-null whenever the combo box holds
  	// strings.
  	this.storageUnitProvider = storageUnitProvider;

  	// The default renderer is kept and wrapped, so the item text keeps the look and feel's
  	// appearance; the wrapper adds the storage unit type next to it.
  	ListCellRenderer defaultRenderer = getRenderer();
  	setRenderer(new StorageUnitRenderer(defaultRenderer));
  }

	/**
	 * A specialized renderer capable of rendering the Storage Unit attributes in the
	 * combo box and drop down list.
	 * <p>
	 * The result of the default renderer is placed next to a second JLabel
	 * with the supplemental storage unit type information.
	 */
	private class StorageUnitRenderer extends JPanel implements ListCellRenderer {
		/** the default renderer for various elements of the combobox. */
		private ListCellRenderer defaultRenderer = null;
		/**  the label containing the storage unit type. */
		private JLabel storageUnitTypeLabel = null;
		/** Allocate once, update when renderer called. */
		private Dimension preferredSize = new Dimension(0,0);

		/**
		 * Create a new StorageUnitRenderer.
		 *
		 * @param defaultRenderer the default renderer for the combobox.
		 */
		public StorageUnitRenderer(ListCellRenderer defaultRenderer) {
			// One row, two columns with a 5 pixel gap, so the item and the type label get equal
			// widths.
			super(new GridLayout(1,2,5,1));
			this.defaultRenderer = defaultRenderer;
			this.storageUnitTypeLabel = new JLabel();
			// Opaque so the background copied below actually paints, including the selection
			// colour.
			this.storageUnitTypeLabel.setOpaque(true);
		}

		/**
		 * Render list items with the default renderer plus the storage unit type label,
		 * copying the default renderer's font and colors to the type label.  The
		 * selected value shown in the combo box itself (index -1) uses the default renderer only.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {
		  Component			c = defaultRenderer.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
			// The default renderer must return a JLabel, otherwise this cast throws.
			JLabel	label = (JLabel)c;

			// clear out any existing label and refresh.
			label.setIcon(null);
			// This one panel is reused for every cell, so the children from the previous call are
			// removed first.
			removeAll();
			// Index -1 is the combo box's own display area; it gets the default component with no
			// type label.
			if(index > -1) {
				add(c);
				add(storageUnitTypeLabel);
				String	storageUnitTypeString = "";
				IStorageUnitData info = null;
				// Items that are neither storage unit data nor strings get no icon and empty type
				// text.
				if(value != null && value instanceof IStorageUnitData) {
					info = (IStorageUnitData)value;
				}
				else if(value instanceof String) {
					info =	storageUnitProvider.getStorageUnit((String)value);
				}
									
				// The "any available" entry and the empty string show no icon or type, even if the
				// provider resolves them.
				if(info != null && !vrts.nbu.LocalizedConstants.ANY_AVAILABLE_STRING.equals(value) && !"".equals(value)) {
					try {
						label.setIcon(StorageIconUtility.getSmallImageIcon(info));
						// StorageUnitInfo items show their icon but no type text.
						if(info instanceof StorageUnitInfo) {
							storageUnitTypeString = "";
						} else {
							storageUnitTypeString = info.getSUDataType().getDisplayNameInParens();
						}
						// A null display name is shown as empty text.
						if(storageUnitTypeString == null) {
							storageUnitTypeString = "";
							label.setEnabled(true);
							storageUnitTypeLabel.setEnabled(true);
						}
					} catch(Exception ioe) {
					}
				}
			
				// Font and colours come from the default component, so both halves look like one
				// selected or unselected cell.
				storageUnitTypeLabel.setText(storageUnitTypeString);
				storageUnitTypeLabel.setFont(c.getFont());
				storageUnitTypeLabel.setForeground(c.getForeground());
				Color background = c.getBackground();
				storageUnitTypeLabel.setBackground(background);
				setBackground(background);

				// the renderer keeps its preferred height and takes the width of the
				// combo box, unless a stepped popup is used.
				Dimension comboBoxSize = StorageUnitComboBox.this.getSize();
				// Once a preferred size has been set on this panel, Swing returns that size here,
				// so the height taken on the first call is kept for later items.
				Dimension rendererPreferredSize = getPreferredSize();

				preferredSize.height = rendererPreferredSize.height;
				preferredSize.width = comboBoxSize.width;
				// With a stepped popup the width is not forced to the combo box width.
				if (!StorageUnitComboBox.this.isUsingSteppedPopup()){
					this.setPreferredSize(preferredSize);
				}

				return this;
			}
			return c;
		}
	}
}
