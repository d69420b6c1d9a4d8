/*
 * Drives PreferredServerDialog: the constructor creates the dialog and one inner listener that
 * handles its button, list-selection and key events. Adding trims the typed name and rejects it if
 * the HostnameValidator fails or a case-insensitive match is already listed; otherwise the name is
 * appended and selected. Removal and the move operations edit the dialog's list model directly. On
 * OK the presenter hides the dialog and passes the dialog's saved vector to
 * EditAttributesPanel.setPreferredServers. The dialog is opened through showView so that its list
 * is populated first.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Preferred Server Presenter 
 */

public class PreferredServerPresenter implements FrameworkConstants,
		LocalizedConstants {

	private PreferredServerDialog view;
	public static final int DEBUG_LEVEL_DEFAULT = 64;
	private PreferredServerActionListener listener;
	private Vector vectPolicyPreferredServers;
	private EditAttributesPanel panel;
	private HostnameValidator validator = new HostnameValidator();

	public PreferredServerPresenter(Frame parentDialog,EditAttributesPanel provider, boolean modal) {
		view = new PreferredServerDialog(parentDialog, provider, modal);
		listener = new PreferredServerActionListener();
		this.panel = provider;
		addListeners();
		vectPolicyPreferredServers = new Vector(10);
	}

	/*
	 * the Add Listeners for the ViewPanel
	 */
	private void addListeners() {
		view.addListeners(listener);
	}

	class PreferredServerActionListener implements ActionListener,
			ListSelectionListener, KeyListener {
		/*
		 * Action performed for the Preferred Server View
		 */
		public void actionPerformed(ActionEvent e) {

			String actionCommand = e.getActionCommand();
			if (actionCommand.equals(view.BTN_ADD_SERVER)) {
				String strPreferredServername = view
						.getPreferredServerName().trim();
				// An empty or all-blank name does nothing here; keyReleased keeps the add button
				// disabled for such text.
				if (strPreferredServername.length() > 0) {
					if(!validator.isValid(strPreferredServername)){
						view.displayErrorMessage(LocalizedConstants.ERR_Invalid_Preferred_Server);
						return;
					}else if(!validateIfUniqueServer(strPreferredServername)){
                                                view.showErrorMessage(vrts.nbu.LocalizedConstants.ERR_NOT_UNIQUE_PREFERRED_SERVER);
						return;
					}else{ 
					view.getSelectedList().addElement(
							view.getPreferredServerName().trim());
					view.setPreferredServerName("");
					view.enableAddServer(false);
					view.getRightList().setSelectedIndex(
							view.getSelectedList().size() - 1);
                                        }
                                }
			} else if (actionCommand.equals(view.BTN_REMOVE_SERVER)) {
				int selectedRows[]=view
				.getRightList().getSelectedIndices();
				// Selected indices come back in ascending order and each removal shifts later
				// entries down by one, so subtracting i reaches the right entry. For example,
				// selecting 1, 3 and 4 removes index 1, then 2, then 2.
				for(int i = 0;i < selectedRows.length;i++){
				view.getSelectedList().remove(selectedRows[i] - i);
				}
				// The position of the first removed entry is reselected if it still exists,
				// otherwise the top entry. For example, removing the last two of five leaves
				// three, so index 0 is selected.
				if (selectedRows[0] < view.getSelectedList()
						.size()) {
					view.getRightList().setSelectedIndex(
							selectedRows[0]);
				} else {
					view.getRightList().setSelectedIndex(0);
				}
			} else if (actionCommand.equals(view.BTN_MOVE_UP)) {
				moveServerUp();
			} else if (actionCommand.equals(view.BTN_MOVE_DOWN)) {
				moveServerDown();
			} 
			else if (actionCommand.equals("OK")) {
				// When this comes from the dialog's okButton_clicked, the snapshot has already
				// been refreshed, so the list saved next is the one just shown.
				view.setVisible(false);		
				savePolicyPreferredServersList();
			} else if (actionCommand.equals("CANCEL")) {
				view.setVisible(false);
			}
		}
		
		/** Method to check if the preferred server already exists.
		* If duplicate then return false.
		* 
		*/
		private boolean validateIfUniqueServer(String strPreferredServername){
			boolean isValid=true;
			DefaultListModel model = (DefaultListModel) view
			.getRightList().getModel();
			int size = model.getSize();
			for (int cnt = 0; cnt < size; cnt++) {
				if(((String)model.getElementAt(cnt)).equalsIgnoreCase(strPreferredServername)){
					isValid=false;
					break;
				}
			}
			return isValid;
		}
                

		public void valueChanged(ListSelectionEvent e) {

			// Intermediate events are skipped while a selection is still changing; only the final
			// selection updates the buttons.
			if (e.getValueIsAdjusting()) {
				return;
			}

			int selectedRows[] = view.getRightList().getSelectedIndices();
			view.enableRemoveServer(selectedRows.length > 0 ? true : false);

			int selectedRow = view.getRightList().getSelectedIndex();
			// Move up needs exactly one selected row that is not the first, and move down one that
			// is not the last. With four rows and row 3 selected, up is enabled and down is not.
			view.enableMoveUp(selectedRows.length == 1 && selectedRow != -1
					&& selectedRow != 0);
			view.enableMoveDown(selectedRows.length == 1
					&& selectedRow != -1
					&& selectedRow != view.getRightList().getModel()
							.getSize() - 1);

		}

		public void keyPressed(KeyEvent e) {
			
		}

		/**
		 * This runs on key release, so the field text already includes the typed character when it
		 * is checked.
		 */
		public void keyReleased(KeyEvent e) {
			if (view.getPreferredServerName().trim().length() > 0) {
				view.enableAddServer(true);
			} else {
				view.enableAddServer(false);
			}
		}

		public void keyTyped(KeyEvent e) {
			
		}

	}

	/**
	 * shows the SelectionView
	 */

	public void showView(Vector vectPreferredServers) {
		view.populateData(vectPreferredServers);
		view.setVisible(true);
	}

	/**
	 * Sets the title of the Dialog box
	 */
	public void setTitle(String format) {
		view.setTitle(format);
	}
	
	/**
	 *  Save the modified Preferred server list
	 */
	private void savePolicyPreferredServersList() {
		// This keeps a reference to the dialog's vector itself, so the presenter and the dialog
		// share one list object.
		vectPolicyPreferredServers=view.getVectPreferredServers();
		panel.setPreferredServers(vectPolicyPreferredServers);
	} 
	
	/**
	 * @return Returns the preferred server list of the policy
	 */
	
	public Vector getPolicyPreferredServersList() {
		return vectPolicyPreferredServers;
	}
	
	/**
	 * Method to pull the selected server up in the selection list
	 */

	private synchronized void moveServerUp() {
		int index = view.getRightList().getSelectedIndex();

		DefaultListModel model = (DefaultListModel) view
				.getRightList().getModel();

		if (index > 0) {
			// The entry is removed, reinserted one place earlier and reselected; for example,
			// index 2 moves to 1. Reselecting lets valueChanged update the move buttons for the
			// new position.
			String temp = (String) model.remove(index);

			model.add((index - 1), temp);

			view.getRightList().setSelectedIndex(index - 1);
		}
	}
	
	/**
	 * Method to pull the selected server down in the selection list
	 */
	
	private synchronized void moveServerDown() {

		int index = view.getRightList().getSelectedIndex();

		DefaultListModel model = (DefaultListModel) view
				.getRightList().getModel();

		// With four rows, index 1 is removed and reinserted at 2, and the selection follows it.
		if (index == 0 || index < (model.getSize() - 1)) {
			String temp = (String) model.remove(index);

			model.add((index + 1), temp);

			view.getRightList().setSelectedIndex(index + 1);
		}

	}

}
