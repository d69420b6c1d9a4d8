package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.LightComboBox;

/**
 * A specialized combobox for selecting a volume pool.  This is a somewhat simple combobox
 * that uses the list of volume pool names as its primary display element.
 * <p>
 * This combobox provides the following abilities:
 * <li>delegation of the UI data to a VolumePoolListProvider.
 * <li>passing the StorageUnitSelectionProvider to the VolumePoolListProvider.
 * <li>reloading of the volume pool list whenever the popup is opened.
 *
 */
public class VolumePoolComboBox extends LightComboBox {
	/** the data model for the combo box.  Set by the constructor. */
	private DefaultArrayComboBoxModel dataModel = null;

	/** the provider of the list of volume pools. */
	private VolumePoolListProvider volumePoolProvider;
	/** the provider of the currently selected storage unit.  It is handed to the
		volume pool provider when the list is loaded. */
	private StorageUnitSelectionProvider storageUnitProvider;


	/**
	 * Create a new VolumePoolComboBox backed by the specified provider.
	 *
	 * @param storageUnitProvider the provider of the currently selected storage unit (which can be supplied to the
	 * 	VolumePoolListProvider).
	 */
  public VolumePoolComboBox(StorageUnitSelectionProvider storageUnitProvider) {
  	// Leaves the volume pool provider null; setVolumePoolProvider must be called before the popup
  	// first opens, or getVolumePoolList throws a NullPointerException.
  	this(null, storageUnitProvider);
	}


	/**
	 * Create a new VolumePoolComboBox backed by the specified volume pool business object.
	 *
	 * @param volumePoolProvider the provider the list of volume pools.
	 * @param storageUnitProvider the provider of the currently selected storage unit (which can be supplied to the
	 * 	VolumePoolListProvider).
	 */
  public VolumePoolComboBox(VolumePoolListProvider volumePoolProvider, StorageUnitSelectionProvider storageUnitProvider) {
  	// The model is created here because the cast on the next line relies on its type.
  	super(new DefaultArrayComboBoxModel());
	dataModel = (DefaultArrayComboBoxModel)getModel();

  	this.volumePoolProvider = volumePoolProvider;
  	this.storageUnitProvider = storageUnitProvider;

	// The list is reloaded every time the popup opens, so it follows the storage unit selected at
	// that moment.
	addPopupMenuListener(new PopupMenuListener() {
	    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			initializeVolumePoolList();
	    }

	    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

	    public void popupMenuCanceled(PopupMenuEvent e) {}
	});
  }

	/**
	 * Set the volume pool provider.  This method may be used if the provider for the volume pool is not
	 * known to this class at construction time.
	 *
	 * @param volumePoolProvider the provider for the list of volume pools.
	 */
	public void setVolumePoolProvider(VolumePoolListProvider volumePoolProvider) {
		this.volumePoolProvider = volumePoolProvider;
	}

	/**
	 * When the combo box is added to its parent, walk up the component's parents until
	 * the containing dialog (or frame) is reached.
	 */
	public void addNotify() {
		super.addNotify();
		for(Component c = getParent(); c != null && (!(c instanceof Dialog)) && (!(c instanceof Frame)); c = c.getParent());
	}

	/**
	 * Fill the volume pool list with volume pool names.  This method is called when the
	 * popup is about to become visible.
	 */
	public void initializeVolumePoolList() {
		// save the current selection
		Object selectedItem = getSelectedItem();

		// show a wait cursor while the list is fetched.
		Cursor oldCursor = getParent().getCursor();

		// Requires the combo box to have a parent container.
		getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// fetch the list of volume pools to use for filling the combobox.
		String[] volumePool = getVolumePoolList();

		getParent().setCursor(oldCursor);

		// The selection was read before the list was fetched and is reapplied after the model is
		// replaced.
		setVolumePoolList(volumePool, selectedItem);
	}


	/**
	 * Get a list of volume pool names to show to the user from the volume pool provider.
	 * If the provider returns no names, the default "CyviRa" pool is used.
	 *
	 * @return a list of volume pool names to use in rendering the list of combo box volume pool objects.
	 */
	private String[] getVolumePoolList() {
		String [] list = volumePoolProvider.getVolumePoolList(storageUnitProvider);
		if((list == null) || (list.length == 0)) {
			// A null or empty answer becomes a one-entry list, so the combo box always has at
			// least one pool.
			list = new String[] {"CyviRa"};
		}
		return list;
	}

  /**
	 * Set the (filtered) list of volume pool objects into the combo box.
	 * Re-select the previous selection if possible.
	 *
	 * @param volumePools the list of volume pool objects to display
	 * 	in the combobox.
	 * @param selectedItem the previous selected item.  Selection of this item
	 * 	should take place after the combo box is filled with items.
	 */
	public void setVolumePoolList(String[] volumePools, Object selectedItem) {
		// previously selected item will hopefully be reinstated.
		dataModel.changeModel(volumePools);
		// Applied only after the new items are in the model.
		setSelectedItem(selectedItem);
	}
}
