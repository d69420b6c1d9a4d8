package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineCheckBox;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.dialogs.NewNDMPClientBrowseDialog;
import vrts.shared.utilities.InputTextValidator;

/**
 * Helper for a wizard page that moves entries between a candidate list and a selection list, and
 * acts as its own action and list-selection listener. Call createBackupSelectionPanel before any
 * method that touches the flash backup checkbox.
 */
public class BPMWizCommonBackupSelectionsPage implements ActionListener, ListSelectionListener, vrts.shared.LocalizedConstants, LocalizedConstants {
	// add the common controls
	private JLabel	 availableLabel= null;
	private JLabel	 selectedLabel = null;
	private JVList candidateList = null;
	private Vector candidateData = null;
	private JVList selectionList = null;
	private Vector<String> selectionData = null;
	private Vector				originalCandidates = null;
	private JVScrollPane		candidateScrollPane = null;
	private JVScrollPane		selectionScrollPane = null;

	private NullInputValidator nullInputValidator = new NullInputValidator();
	private DuplicateInputValidator duplicateInputValidator = new DuplicateInputValidator();

	private JVButton addButton = null;
	private JVButton removeButton = null;
	private JVButton newButton = null;
	private JVButton changeButton = null;
	private JVButton[] buttons = null;

	private MultilineCheckBox useFlashBackupCheckbox = null;

	int wrapLabelWidth = 0;
	private Dimension wizDimensions = null;
	private BackupPoliciesWizard wizard = null;
	private boolean listenersAdded = false;

	public BPMWizCommonBackupSelectionsPage(
			int wrapLabelWidth,
			Dimension wizDimensions,
			BackupPoliciesWizard wizard) {

		availableLabel = new JLabel();
		selectedLabel = new JLabel();
		candidateList = new JVList();
		candidateData = new Vector<>();
		selectionList = new JVList();
		selectionData = new Vector<>();
		originalCandidates = null;
		candidateScrollPane = null;
		selectionScrollPane = null;
		addButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_ADD_BUTTON_LABEL);
		removeButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_REMOVE_BUTTON_LABEL);
		newButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_BUTTON_LABEL);
		changeButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_BUTTON_LABEL);
		buttons = new JVButton[4];

		this.wrapLabelWidth = wrapLabelWidth;
		this.wizDimensions = wizDimensions;
		this.wizard = wizard;
	}

	public JPanel createBackupSelectionPanel() {
		JPanel selectionPanel = new JPanel(new GridBagLayout());

		// The panel height is 55% of the wizard height plus 300. For example, a height of 400
		// gives 55 * 700 / 100 = 385.
		int selectionPanelHeight = (55 * (wizDimensions.height+300))/100;

		// we basically split the selection panel into 3 areas - North, Center, South
		// for North, we use gridbag as we want to add 2 things (see below)
		// the center holds the add/new/remove/change buttons which essentially associate
		// the candidate list (North) to the selection list (South)
		JPanel selectionPanel2 = new JPanel();
		selectionPanel2.setPreferredSize(new Dimension((wizDimensions.width-40), selectionPanelHeight));
		selectionPanel2.setLayout(new BorderLayout(5, 0));

		// NORTH
		// we use grid bag since we want to add 2 rows. First row with a label and second the
		// candidate list. The scroll pane holds the candidate list
		// the candidate scrollpane expands and contracts depending on content
		candidateScrollPane = new JVScrollPane(candidateList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JPanel northPanel = new JPanel(new GridBagLayout());
		// The north area gets 40% of the panel height, so 385 gives 154.
		northPanel.setSize(new Dimension(wrapLabelWidth, (selectionPanelHeight * 40)/100));

		int northGridy = 0;

	    // add the label
		GUIHelper.addTo(northPanel, availableLabel, 0, northGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,5, 0, 0), 0);
		// add the candidate scroller
		GUIHelper.addTo(northPanel, candidateScrollPane, 0, northGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0);		

		// materialize the north
		selectionPanel2.add(northPanel, BorderLayout.NORTH);


		// CENTER
		// we now go for the buttons. we reuse the buttons instance
		buttons[0] = addButton;
		buttons[1] = removeButton;
		buttons[2] = newButton;
		buttons[3] = changeButton;

		// get a new buttonpanel for the center
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		// The button row gets 25% of the panel height, so 385 gives 96.
		buttonPanel.setPreferredSize(new Dimension(wrapLabelWidth, (selectionPanelHeight * 25)/100));

		// now add the buttons
		int buttonGridx = 0;
		int buttonGridy = 0;

		Insets buttonInsets = new Insets(5, 0, 0, 10);
		// add vertical glue
        GUIHelper.addTo(buttonPanel, Box.createVerticalGlue(), buttonGridx, buttonGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,0,0,0), 0);
		//add horizontal glue
        GUIHelper.addTo(buttonPanel, Box.createHorizontalGlue(), buttonGridx++, buttonGridy, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, buttonInsets, 0);
		// Buttons sit in columns 1 to 4 of row 1, between glue in columns 0 and 5. The glue
		// carries all the weight and the buttons carry none, so the buttons stay packed in the
		// centre.
		for (int i = 0; i < buttons.length; i++) {
			GUIHelper.addTo(buttonPanel, buttons[i], buttonGridx++, buttonGridy, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, buttonInsets, 10,2);
		}
		// add horizontal glue
        GUIHelper.addTo(buttonPanel, Box.createHorizontalGlue(), buttonGridx++, buttonGridy, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, buttonInsets, 0);
		// Start a new row below the buttons for the bottom vertical glue.
		buttonGridx = 0;
		buttonGridy++;
		// add vertical glue
        GUIHelper.addTo(buttonPanel, Box.createVerticalGlue(), buttonGridx, buttonGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0,0,0,0), 0);

		// materialize the buttonpanel
		selectionPanel2.add(buttonPanel, BorderLayout.CENTER);

		// SOUTH
		// we use gridbag since we want to add 2 items. The selection list and the label above it
		// the selection scrollpane holds the selection list
		selectionScrollPane = new JVScrollPane(selectionList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel southPanel = new JPanel(new GridBagLayout());
		southPanel.setSize(new Dimension(wrapLabelWidth, (selectionPanelHeight *40)/100));

		int southGridy = 0;
	    // add the label
		GUIHelper.addTo(southPanel, selectedLabel, 0, southGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,5, 0, 0), 0);
	    // add the selection scroller
		GUIHelper.addTo(southPanel, selectionScrollPane, 0, southGridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0);

        // flashbackup checkbox
    	if (useFlashBackupCheckbox == null)
    		this.useFlashBackupCheckbox = new MultilineCheckBox(SNAPSHOT_WIZ_BACKUP_SELECTIONS_FLASH_BACKUP_CHECKBOX, wrapLabelWidth);

    	// The checkbox is created only on the first build, so its state survives a rebuild of the
    	// panel. The listener flag also relies on it being the same instance.
    	GUIHelper.addTo(southPanel, this.useFlashBackupCheckbox, 0, southGridy++, 1, 1, 1.0, 0.0,
        		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10,10, 10), 0);

		// materialize the selection panel
		selectionPanel2.add(southPanel, BorderLayout.SOUTH);

		// set the enabled state of the buttons
		setEnabledButtons();
		// add listeners
		addListeners();

		return selectionPanel2;
	}

    /**
     * Throws NullPointerException if called before the panel has been built.
     */
    public void setFlashBackupAllowed(boolean isEnabled, boolean isSelected) {
    	useFlashBackupCheckbox.setEnabled(isEnabled);
    	useFlashBackupCheckbox.setSelected(isSelected);
    }

    public boolean isFlashBackupAllowed() {
    	return useFlashBackupCheckbox.isSelected();
    }

    public void setSelectedLabel(String selectedLabel) {
    	this.selectedLabel.setText(selectedLabel);
    }

    public void setAvailableLabel(String availableLabel) {
    	this.availableLabel.setText(availableLabel);
    }

    public void resetSelectionList() {
    	selectionData.removeAllElements();
    	updateSelectionList();
    }

    /**
     * Replaces the selection with a copy of data, and a null data empties it. Every element must
     * be a String or a ClassCastException is thrown.
     */
    public void setSelectionData(Vector data) {
    	selectionData.removeAllElements();
    	if (data != null) {
    		for (int i =0; i < data.size(); i++) {
    			selectionData.add((String)data.get(i));
    		}
    	}
    	updateSelectionList();
    }
    
    /**
     * Returns the live vector rather than a copy, so caller changes alter the page's selection.
     */
    public Vector getSelectionData() {
    	return selectionData;
    }

    // add the remaining available assets
    public void processAddCandidateData(Vector<Object> data) {
    	// Replaces the candidates with a copy of data.
    	candidateData.removeAllElements();
    	if (data != null) {
    		for (int i =0; i < data.size(); i++) {
    			candidateData.add(data.get(i));
    		}
    	}

        // scan through the data to find any existing selection and remove it
        if (candidateData.size() > 0) {
        	// Originals are recorded before already-selected entries are removed, so a removed
        	// selection can later be returned to the candidates. Empty data leaves the previous
        	// originals unchanged.
        	String s = null;
        	// copy the candidate data string rep to the original candidates
        	if (originalCandidates == null) {
        		originalCandidates = new Vector();
        	} else {
        		originalCandidates.removeAllElements();
        	}
        	for (int i = 0; i < candidateData.size(); i++) {
        		s = (String)candidateData.elementAt(i);
        		originalCandidates.add(s);
        	}

        	// now remove the items from the candidate list which already exist in the selection list
        	for (int i = 0; i < selectionData.size(); i++) {
            	s = (String)selectionData.elementAt(i);
            	// remove the candidate ONLY IF the candidate is a file/folder/asset instance
            	if (s != null && !s.equals("NEW_STREAM")) {
            		if (candidateData.contains(s)) {
            			candidateData.remove(s);
            		}
            	}
        	}
        }
    	
        updateCandidateList();
    }

    // whenever the candidate data is altered, update the candidate list and
    // sort them before updating the list. The data is already set into the
    // instance. We just sort it
    private void updateCandidateList() {
        if (candidateData.size() > 0) {
        	// Sorts candidateData in place, which requires every element to be a String.
        	Collections.sort(candidateData);
        }
    	candidateList.setListData(candidateData);
        if (candidateData.size() > 0) {
        	// Selecting the first row fires valueChanged, which refreshes the button states.
        	candidateList.setSelectedIndex(0);
        	candidateList.ensureIndexIsVisible(0);
        }
    }

    private void updateSelectionList() {
    	// we dont sort the selection items.
    	selectionList.setListData(selectionData);
        if (selectionData.size() > 0) {
        	selectionList.setSelectedIndex(0);
        	selectionList.ensureIndexIsVisible(0);
        }
    }
    
    private void setEnabledButtons() {
    	// add is enabled if we have something to add
    	addButton.setEnabled(getSelectionCount(candidateList) > 0);
    	// enable remove if we have something to remove from the selected list
    	removeButton.setEnabled(getSelectionCount(selectionList) > 0);
    	// The new button is always enabled
    	newButton.setEnabled(true);
    	
    	// set change enabled based on the selected value.
    	// enabled when only 1 item is selected. change can only operate on 1 item at a time
    	// and only on items that are not one of the original candidates
    	boolean enableChange = false;
    	// Change is allowed only for a single selected entry that did not come from the original
    	// candidates. Entries that did come from there are restored by remove instead.
    	if (selectionData.size() > 0 &&	getSelectionCount(selectionList) == 1) {
    		Object[] selected = selectionList.getSelectedValues();
    		enableChange = (selected.length == 1) && (!assetInOriginalCandidates((String) selected[0]));	
    	}
    	changeButton.setEnabled(enableChange);
    }

    /**
     * Returns 0 for a null list or no selection.
     */
    private int getSelectionCount(JVList l) {
    	int count = 0;
    	if (l != null) {
    		int[] selections = l.getSelectedIndices();
    		if (selections != null) {
    			count = selections.length;
    		}
    	}
    	return count;
    }

    private void addAction() {
    	if (selectionList != null) {
    		Object[] selected = candidateList.getSelectedValues();
    		if (selected != null && selected.length > 0) {
    			for (int i =0 ; i < selected.length; i++) {
    				// Selected entries are appended in list order. Duplicates are not checked
    				// here.
    				selectionData.add((String)selected[i]);
                	String s = (String)selected[i];
                	// remove the candidate ONLY IF the candidate is a file/folder/asset instance
                	if (s != null && !s.equals("NEW_STREAM")) {
                		candidateData.remove(selected[i]);
                	}
    			}
    		}
			updateCandidateList();
			updateSelectionList();
    	}
    }

    /**
     * Entries from the original candidates go back to the candidate list. Entries the user typed
     * are simply dropped.
     */
    private void removeAction() {
    	if (selectionList != null) {
    		Object[] selected = selectionList.getSelectedValues();
    		if (selected != null && selected.length > 0) {
    			String s = null;
    			for (int i = 0; i < selected.length; i++) {
    				s = (String)selected[i];
    				if (s != null) {
    					if (!s.equals("NEW_STREAM")) {
        					// if the item to be removed came from the original candidates,
        					// add it back to the candidate list
    						if (assetInOriginalCandidates(s)) {
    							// The trimmed original string is returned, so the restored
    							// candidate may differ from the raw original by surrounding
    							// whitespace.
    							String candidate = getOriginalCandidateEntry(s);
    							if (candidate != null) {
        	    					candidateData.add(candidate);
    							}
    						}
    					}
    					// Vector.remove drops only the first equal entry, so each selected
    					// duplicate removes one copy.
    					selectionData.remove(s);
    				}
    			}
    		}
			updateCandidateList();
			updateSelectionList();
    	}
    }

	/**
	 * Appends the volumes after the current selection without checking for duplicates and without
	 * touching the candidates. The candidate update only re-sorts the list and reselects its first
	 * row.
	 */
	public void addVolumesToSelectionList(String[] selectedVolumeList) {
		List<String> selectedPathsAndDirectives = new ArrayList<>();
		selectedPathsAndDirectives.addAll(selectionData);
		Collections.addAll(selectedPathsAndDirectives, selectedVolumeList);
		selectionData.clear();
		selectionData.addAll(selectedPathsAndDirectives);
		updateCandidateList();
		updateSelectionList();
	}

	private void newAction() {
		// The branch is decided by the first client alone, so an empty client array throws
		// ArrayIndexOutOfBoundsException.
		if (wizard.getClients()[0].getOS().equals("NDMP") || wizard.getClients()[0].getHardware().equals("NDMP")) {
			wizard.setWaitCursor(true);

			NewNDMPClientBrowseDialog ndmoClientBrowseDialog = new NewNDMPClientBrowseDialog(wizard, this, wizard.getUIArgumentSupplier().getSubject(), wizard.getUIArgumentSupplier().getServerName(), true);
			
			ClientNode[] clients = this.wizard.getClients();
			String[] hostList = new String[clients.length];
			for (int i = 0; i < clients.length; i++) {
				hostList[i] = clients[i].getClientName();
			}
			ndmoClientBrowseDialog.setHostList(hostList);
			ndmoClientBrowseDialog.show();
			
			wizard.setWaitCursor(false);
		} else {
			String labels[] = new String[1];
			labels[0] = SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL;
			InputTextDialog inputDialog = new InputTextDialog(wizard.getFrame(), SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_ASSET_TITLE,
					labels, true);
			inputDialog.setInputText("");
			inputDialog.addValidator(this.nullInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_NULL_PATH);
			// Clears any value left over from a previous change, so no existing entry is exempt
			// from the duplicate check.
			duplicateInputValidator.setOriginalValue(null);
			inputDialog.addValidator(duplicateInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_DUPLICATE_PATH);
			inputDialog.setVisible(true);

			// A result of 0 is the only case that changes the lists.
			if (inputDialog.getResult() == 0) {
				// The validator rejects text that is empty after trimming, so s is never empty
				// here.
				String s = inputDialog.getInputText().trim();
				selectionData.add(s);
				// find if the selected file should be removed from the available
				if (assetInCandidatesList(s)) {
					String candidate = getOriginalCandidateEntry(s);
					if (candidate != null) {
						candidateData.remove(candidate);
					}
				}
				updateCandidateList();
				updateSelectionList();
			}
		}
	}

    /**
     * Acts on the first selected entry only. The edited value is appended to the end, so it does
     * not keep the original's position.
     */
    private void changeAction() {
    	Object[] selected = selectionList.getSelectedValues();
    	if (selected != null && selected.length > 0) {
    		String original = (String)selected[0];
    		String[] labels = new String[1];
    		labels[0] = SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL;
    		InputTextDialog d = new InputTextDialog(
    				wizard.getFrame(), 
    				SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_ASSET_TITLE,
    				labels, true);
    		d.setInputText(original);
    		d.addValidator(nullInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_NULL_PATH);
    		// we set the original instance value inside the duplicate validator so that
    		// it does not report duplicate if the same path is set.
    		duplicateInputValidator.setOriginalValue(original);
    		d.addValidator(duplicateInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_DUPLICATE_PATH);

    		d.setVisible(true);

    		if (d.getResult() == 0) {
    			String s = d.getInputText().trim();

    			// we need to replace the 'original' item with the newly created one
    	
				selectionData.remove(original);
				selectionData.add(s);
				
				// find if the selected file should be removed from the available
				if (assetInCandidatesList(s)) {
					String candidate = getOriginalCandidateEntry(s);
					if (candidate != null) {
						candidateData.remove(candidate);
					}
				}
				updateCandidateList();
		 		updateSelectionList();
    		}
        }
    }

    // return true if in original candidates list, false otherwise
    private boolean assetInOriginalCandidates(String asset) {
    	String s = null;
    	String trimmedAsset = wizard.getTrimmedBackupSelection(asset);
    	if (originalCandidates != null && originalCandidates.size() > 0) {
    		for (int i =0; i < originalCandidates.size(); i++) {
    			s = wizard.getTrimmedBackupSelection((String) originalCandidates.elementAt(i));
    			if (s != null && s.equals(trimmedAsset)) {
    				return true;
    			}
    		}
    	}
    	return false;
    }
    
    // get the original candidate entry
    private String getOriginalCandidateEntry(String asset) {
    	String s = null;
    	String trimmedAsset = wizard.getTrimmedBackupSelection(asset);
    	// Reads originalCandidates without a null check. Callers reach it only after a match in
    	// the candidates or originals, which means processAddCandidateData has already filled it.
    	if (originalCandidates.size() > 0) {
    		for (int i =0; i < originalCandidates.size(); i++) {
    			s = wizard.getTrimmedBackupSelection((String) originalCandidates.elementAt(i));
    			if (s != null && s.equals(trimmedAsset)) {
    				return ((String) originalCandidates.elementAt(i)).trim();
    			}
    		}
    	}
    	return null;
    }
    
    private boolean assetInCandidatesList(String asset) {
    	String s = null;
    	String trimmedAsset = wizard.getTrimmedBackupSelection(asset);
    	if (candidateData.size() > 0) {
    		for (int i =0; i < candidateData.size(); i++) {
    			s = wizard.getTrimmedBackupSelection((String) candidateData.elementAt(i));
    			if (s != null && s.equals(trimmedAsset)) {
    				return true;
    			}
    		}
    	}
    	return false;
    }
    
	// process button actions
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		// Only button events are handled. Any other source leaves the button states untouched.
		if (object instanceof JVButton) {
			JVButton button = (JVButton) object;
			if (button == addButton) {
				addAction();
			} else if (button == removeButton) {
				removeAction();
			} else if (button == newButton) {
				this.newAction();
			} else if (button == changeButton) {
				this.changeAction();
			}
			
			// after each press of the button, ensure we adjust the enabled
			// state of the buttons
			setEnabledButtons();
		}
	}

	/**
	 * Runs on every selection event, including intermediate ones while a selection is still being
	 * adjusted.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// any kind of selection in the lists does a button enablement check
		setEnabledButtons();
	}

	/**
	 * After cleanup, listeners come back only when createBackupSelectionPanel is called again.
	 */
	public void cleanup() {
		// remove all listeners created
		removeListeners();
	}
	
	/**
	 * Single characters are always accepted. Only the whole text is validated.
	 */
	abstract class InputValidator implements InputTextValidator {
		public abstract boolean isValid(String text);
		public boolean isValid(char ch) { return true;}
	}

	// validates to ensure the entered string is not empty after trimming
	// any whitespaces
	class NullInputValidator extends InputValidator {
		public boolean isValid(String text) {
			return text != null && text.trim().length() > 0;
		}
	}

	// validates to ensure the string does not already exist in the active
	// selection list
	class DuplicateInputValidator extends InputValidator {
		String originalValue = null;
		public void setOriginalValue(String text) { originalValue = text; }
		/**
		 * The exemption uses exact string equality, whereas the duplicate search compares trimmed
		 * forms.
		 */
		public boolean isValid(String text) {
			if (originalValue != null && originalValue.equals(text)) {
				return true;
			}
			return !assetInSelectionList(text);
		}
	}

    private boolean assetInSelectionList(String asset) {
    	String s = null;
    	String trimmedAsset = wizard.getTrimmedBackupSelection(asset);
    	if (selectionData.size() > 0) {
    		for (int i =0; i < selectionData.size(); i++) {
    			s = wizard.getTrimmedBackupSelection((String) selectionData.elementAt(i));
    			if (s != null && s.equals(trimmedAsset)) {
    				return true;
    			}
    		}
    	}
    	return false;
    }

	/**
	 * The flag prevents double registration when the panel is rebuilt. Without it, each press
	 * would run its action twice.
	 */
	private void addListeners() {
		if (!listenersAdded) {
			addButton.addActionListener(this);
			removeButton.addActionListener(this);
			newButton.addActionListener(this);
			changeButton.addActionListener(this);
			candidateList.addListSelectionListener(this);
			selectionList.addListSelectionListener(this);
    		// The checkbox is created in createBackupSelectionPanel before this call.
    		useFlashBackupCheckbox.addActionListener(this);

    		listenersAdded = true;
		}
	}

	private void removeListeners() {
		if (listenersAdded) {
			addButton.removeActionListener(this);
			removeButton.removeActionListener(this);
			newButton.removeActionListener(this);
			changeButton.removeActionListener(this);
			candidateList.removeListSelectionListener(this);
			selectionList.removeListSelectionListener(this);
			useFlashBackupCheckbox.removeActionListener(this);
			listenersAdded = false;
		}
	}
}
