package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.IDataClassificationSelectionProvider;
import vrts.nbu.admin.StorageServiceFilter;
import vrts.nbu.admin.StorageServiceFilterCommonPolicies;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.common.AttributesEditor;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.dialogs.EditClassDialog;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.sumgmt2.StorageServiceData;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.framework.BackupPoliciesConstants;

/**
	The EditAttributesPanel class is a GUI component for editing the Attributes
	properties of a policy.
*/
public class EditAttributesPanel extends ClassVariableEditPanel
									implements AttributesEditor,
												LocalizedString,
												BackupPoliciesConstants,
												IPreferredServerProvider,
												EditClassTabPanel,
												NBUHelpConstants,
												SnapshotParameterProvider,
												IDataClassificationSelectionProvider,
												ClassAttributeRule.PolicyAttributes,
												FrozenImageConstants,
												vrts.nbu.admin.LocalizedConstants,
												vrts.nbu.LocalizedConstants
{

	private AttributesNode attributesNode = null;
	private int selectedClassType = -1;
	private CheckpointRestartSelector checkpointRestartSelector;
	private LightComboBox cmbOffHostBackupOptions;
	private DefaultVectorComboBoxModel cmbOffHostOptionsModel;
	private AttributeCheckBoxEditor compressionCheckbox;
	private AttributeCheckBoxEditor encryptionCheckbox;
	private AttributeCheckBoxEditor granularRestoreCheckbox;
	protected AttributeCheckBoxEditor enableAcceleratorCheckbox;
	private AttributeCheckBoxEditor concurrentDSCheckbox;
	private KeywordPhraseEditor keywordPhraseField;
	private AttributeCheckBoxEditor snapshotBackupCheckbox;
	private AttributeCheckBoxEditor hypervBackupCheckBox;
	private HyperVMachineTextField m_hyperViewMachineName;
	private AttributeCheckBoxEditor retainSnapshotsCheckbox;
	private AttributeCheckBoxEditor offhostBackupCheckbox;
	private OffhostBackupButtonGroupEditor offhostOptionsButtonGroup;
	private boolean blockLevelIncr = false;
	// indexes into the off-host backup options combo box
	private static int ALTERNATE_CLIENT = 0;
	private static int DATA_MOVER = 1;
	private static int VMWARE = 2;
	private AttributeCheckBoxEditor useRDCheckbox;

	class KeywordDocument extends PlainDocument
	{
		public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException
		{
			// The length is always measured against keywordPhraseField's text, even when this
			// document belongs to another field such as the HyperV machine name.
			String text = keywordPhraseField.getText();
			if (text == null)
			{
					text = "";
			}

			String newText = text + str;

			// The cap counts the existing text plus the inserted string, wherever the insert
			// lands. For example, 120 existing characters plus a 10-character paste gives 130,
			// which is over 128, so it beeps and inserts nothing. When the field is empty, the cap
			// does not apply, so a single paste of any length is accepted.
			if ( (newText.length() > 128) &&
				!(text.equals("")) )
			{
				try
				{
					Toolkit.getDefaultToolkit().beep();
					return;
				}
				catch (Exception  ex)
				{
					// eat exceptions;
				}
				catch (Error  e)
				{
					// eat errors
				}
			}
			super.insertString(offs, str, a);

		}
	}

	private class InnerAttributeChangeListener extends AttributeChangeListener
	{
		/**
		 * While disabled is true, change notifications are dropped, not queued for later.
		 */
		boolean disabled = false;

		public void attributeChanged()
		{
			if ( !disabled )
			{
				processAttributeChanged();
			}
		}
	}

	private class MonitoredNumberSpinner extends JVNumberSpinner
											implements AttributeChange
	{
		public MonitoredNumberSpinner(int initialValue, int increment, int columns, boolean containsPercentage)
		{
			super(initialValue, increment, columns, containsPercentage);
			setEmulateCommonNumberSpinner(true);
		}

		public MonitoredNumberSpinner(int initialValue, int increment, int columns)
		{
			super(initialValue, increment, columns);
			setEmulateCommonNumberSpinner(true);
		}

		public void addAttributeChangeListener(AttributeChangeListener l)
		{
			addChangeListener(l);
		}
	}

	private class AttributeNumberSpinnerEditor extends MonitoredNumberSpinner
												implements AttributePropertyEditor
	{
		private AttributeKey key = null;

		/**
		 * isMpx is passed through as the containsPercentage flag.
		 */
		public AttributeNumberSpinnerEditor(int value, int increment, int inc, boolean isMpx,
											AttributeKey key)
		{

			super(value, increment, inc, isMpx);
			this.key = key;
		}

		public AttributeNumberSpinnerEditor(int value, int increment, int inc, AttributeKey key)
		{
			super(value, increment, inc);
			this.key = key;
		}

		public AttributeKey getKey()
		{
			return key;
		}

		public String getAttributeChangeMethod()
		{
			return null;
		}

	}

	private class  KeywordPhraseEditor extends DefaultTextField
										implements AttributePropertyEditor
	{
		private AttributeKey key = null;
		private String saveKeywordPhrase = null;

		public KeywordPhraseEditor (AttributeKey key)
		{
			this.key = key;
			setDocument(new KeywordDocument());
		}

		public void addAttributeChangeListener (AttributeChangeListener l)
		{
			getDocument().addDocumentListener(l);
		}

		public AttributeKey getKey()
		{
			return key;
		}

		public String getAttributeChangeMethod()
		{
			return null;
		}

		public void setEnabled(boolean state)
		{
			// Disabling stashes the current text and blanks the field. Re-enabling puts the stash
			// back only if one was saved.
			boolean oldState = keywordPhraseField.isEnabled();

			if (oldState && !state)
			{
				saveKeywordPhrase = getText();
				setText("");
			}
			else if (!oldState && state)
			{
				if (saveKeywordPhrase != null)
				{
					setText(saveKeywordPhrase);
				}
			}
			super.setEnabled(state);
		}

		void reset()
		{
			// This drops the stash, so the next enable leaves the field's text unchanged.
			saveKeywordPhrase = null;
		}

	}

	private class  HyperVMachineTextField extends DefaultTextField
										implements AttributePropertyEditor
	{
		private AttributeKey key = null;

		public HyperVMachineTextField (AttributeKey key)
		{
			this.key = key;
			setDocument(new KeywordDocument());
		}

		public void addAttributeChangeListener (AttributeChangeListener l)
		{
			getDocument().addDocumentListener(l);
		}

		public AttributeKey getKey()
		{
			return key;
		}

		public String getAttributeChangeMethod()
		{
			return null;
		}
	}

	private class CheckboxStateListener implements ActionListener
	{
		/**
		 * Keeps the dependent checkboxes and off-host options consistent
		 * with the checkbox that changed.
		 */
		public void actionPerformed(ActionEvent event)
		{
			if (event.getSource() == granularRestoreCheckbox)
			{
				boolean selected = granularRestoreCheckbox.isSelected();

				// Granular restore excludes compression and encryption. Checking it clears both,
				// but unchecking it does not reselect them.
				if(selected)
				{
					compressionCheckbox.setSelected(!selected);
					encryptionCheckbox.setSelected(!selected);
				}
				// Only these class types also lock compression and encryption while granular
				// restore is on.
				if (selectedClassType == 16 || selectedClassType == 8 || selectedClassType == 13)
				{
					compressionCheckbox.setEnabled(!selected);
					encryptionCheckbox.setEnabled(!selected);
				}
				if (selectedClassType == 13)
				{
					useRDCheckbox.setEnabled(!selected);
					snapshotBackupCheckbox.setEnabled(!selected);
					checkpointRestartSelector.setEnabled(!selected);
				}
			}

			if (event.getSource() == enableAcceleratorCheckbox)
			{
				boolean selected = enableAcceleratorCheckbox.isSelected();

				// For class type 40, or type 41 with the WMI snapshot method, compression and
				// encryption are cleared whether the accelerator was checked or unchecked.
				// blockLevelIncr is only ever turned on here, never back off.
				if ((selectedClassType == 40 || (selectedClassType == 41 && isHypervWMIFimSelected())))
				{
					compressionCheckbox.setSelected(false);
					encryptionCheckbox.setSelected(false);
					if (selected)
					{
						blockLevelIncr = selected;
					}
				}
				else if ((selectedClassType != 29) && (selectedClassType != 4))
				{
					if (selected)
					{
						compressionCheckbox.setEnabled(false);
						encryptionCheckbox.setEnabled(false);

						compressionCheckbox.setSelected(false);
						encryptionCheckbox.setSelected(false);

					}
					else
					{
						setCompression(selectedClassType);
						setEncryption(selectedClassType);
					}
				}

				// While this panel is hidden, the accelerator state is mirrored to the VMware
				// panel. This relies on view being an EditClassDialog.
				if (!EditAttributesPanel.this.isVisible())
				{
					EditVMWarePanel vmPanel = ((EditClassDialog) view).getVMPanel();
					if (vmPanel != null)
						vmPanel.setAcceleratorSelected(selected);
				}

				// For class type 15, snapshot backup follows the accelerator: it is forced on and
				// locked while the accelerator is checked.
				if(selectedClassType == 15)
				{
					snapshotBackupCheckbox.setEnabled(!selected);
					snapshotBackupCheckbox.setSelected(selected);
				}
				else
				{
					setSnapshotBackup(selectedClassType);
				}
				// Only a deselect of the accelerator sets selectedOption. The off-host combo
				// selection is therefore restored only on deselect, and a select leaves the model
				// and selection as they were.
				if (offhostBackupCheckbox.isSelected() && rule.isUseDataMoverEditable(EditAttributesPanel.this))
				{
						Vector vect = cmbOffHostOptionsModel.getModel() ;
						String selectedOption = null;
						int index = -1;
				if (!selected)
				{
						vect.add(offHostOptionsArr[2]);
						selectedOption = offhostOptionsButtonGroup.getSelectedOption();
						cmbOffHostOptionsModel.changeModel(vect);
				}
				if (selectedOption != null)
				{
						if (selectedOption.equalsIgnoreCase(offHostOptionsArr[2].toString()))
						{
						    index = checkIfOptionsIsPresent(selectedOption);
						    if (index != -1)
						   	cmbOffHostBackupOptions.setSelectedIndex(DATA_MOVER);
				else
						   	cmbOffHostBackupOptions.setSelectedIndex(ALTERNATE_CLIENT);
				}
						  else if (selectedOption.equalsIgnoreCase(offHostOptionsArr[1].toString()))
						  	  cmbOffHostBackupOptions.setSelectedIndex(ALTERNATE_CLIENT);
						  else if(selectedOption.equalsIgnoreCase(offHostOptionsArr[3].toString()))
						  	 cmbOffHostBackupOptions.setSelectedIndex(VMWARE);

				}
				}
			}
			else if ((event.getSource() == compressionCheckbox) ||
				(event.getSource() == encryptionCheckbox))
			{
			    // This is the reverse of the granular restore rule: selecting either compression
			    // or encryption clears granular restore.
			    boolean eitherSelected = compressionCheckbox.isSelected() ||
				encryptionCheckbox.isSelected();

			    if (eitherSelected)
			    {
				granularRestoreCheckbox.setSelected(!eitherSelected);
			    }

			}
			else if (event.getSource() == concurrentDSCheckbox)
			{
				Vector vect = cmbOffHostOptionsModel.getModel() ;
				if (!rule.isUseVMEditable(EditAttributesPanel.this))
				{
					int selectedIndex = cmbOffHostBackupOptions.getSelectedIndex();

					vect.remove(offHostOptionsArr[3]);
					cmbOffHostOptionsModel.changeModel(vect);

					// After offHostOptionsArr[3] is removed, only indexes 0 and 1 still exist. A
					// previous selection of ALTERNATE_CLIENT or DATA_MOVER is reapplied, and any
					// other index is left to the combo box.
					if (selectedIndex < 2)
					  cmbOffHostBackupOptions.setSelectedIndex(selectedIndex);
				}
				// enable the HyperV option only where the rule allows it
				hypervBackupCheckBox.setEnabled(rule.isHyperVEditable(EditAttributesPanel.this));
				// Concurrent data streams and HyperV backup are mutually exclusive, so checking
				// one clears the other.
				if (concurrentDSCheckbox.isSelected())
					hypervBackupCheckBox.setSelected(false);

				m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());

			}
			else if (event.getSource() == hypervBackupCheckBox)
			{
				// set editable or not based on selectedness
				if (hypervBackupCheckBox.isEnabled())
				{
					m_hyperViewMachineName.setEditable(hypervBackupCheckBox.isSelected());
					m_hyperViewMachineName.setEnabled(hypervBackupCheckBox.isSelected());

					if(hypervBackupCheckBox.isSelected())
					{
						// HyperV backup excludes retained snapshots and concurrent data streams
						retainSnapshotsCheckbox.setSelected(false);
						retainSnapshotsCheckbox.setEnabled(false);

						concurrentDSCheckbox.setEnabled(false);
						concurrentDSCheckbox.setSelected(false);

					}
					else
					{
						retainSnapshotsCheckbox.setEnabled(true);
						offhostBackupCheckbox.setEnabled(true);
						concurrentDSCheckbox.setEnabled(true);
						// Unchecking HyperV backup discards any typed machine name.
						m_hyperViewMachineName.setText("");
					}
				}

				// For class type 29, the machine name is reloaded from the attributes node each
				// time HyperV backup is checked.
				if (hypervBackupCheckBox.isSelected() && selectedClassType == 29)
				{
					m_hyperViewMachineName.setText(attributesNode.getHyperVMachineName());
				}
			}
		}
	}

	private class ExchangeBackSourceComboBox extends AttributeComboBox
	{
		ExchangeBackSourceComboBox(String atrChangeMethod)
		{
			// This starts with an empty, non-editable model.
			super(AttributeKey.EXCH_2007_2010_BACKUP_SRC, atrChangeMethod, new DefaultVectorComboBoxModel());
			setEditable(false);
			setUsingSteppedPopup(true);
		}

		public void addAttributeChangeListener (AttributeChangeListener l)
		{
			super.addAttributeChangeListener(l);
		}
	}

	private void removeAllComboboxElements(JComboBox cmBox)
	{
		/*
		 * the action listeners are detached while the items are removed so
		 * that clearing the list fires no action events
		 */
		ActionListener listeners[] = cmBox.getActionListeners();
		for (int i=0; i<listeners.length; i++)
		{
			cmBox.removeActionListener(listeners[i]);
		}
		cmBox.removeAllItems();
		// Listeners are re-added in the order getActionListeners returned them.
		for (int i=0; i<listeners.length; i++)
		{
			cmBox.addActionListener(listeners[i]);
		}
	}

	private class InnerStorageUnitComboBox extends StorageUnitComboBox
											implements AttributePropertyEditor
	{
		EventListenerList attributeListeners = new EventListenerList();
		Window parent = null;
		boolean userChangedSelection = false;

		public InnerStorageUnitComboBox()
		{
			super(EditAttributesPanel.this);
			// Every selection is pushed to the panel and then reported to the attribute listeners.
			addActionListener(new ActionListener(){
			    public void actionPerformed(ActionEvent e)
			    {
				IStorageUnitData stuData = (IStorageUnitData)getSelectedItem();
				EditAttributesPanel.this.setSelectedStorageUnit( stuData );
				BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
			    }
			});

		}

		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			attributeListeners.add( AttributeChangeListener.class, listener);
		}

		public AttributeKey getKey()
		{
			return AttributeKey.STORAGE_UNIT;
		}

		public String getAttributeChangeMethod()
		{
			return null;
		}

		public void initializeStorageUnitList()
		{
			setStorageServiceList();
		}

		void setStorageServiceList()
		{
			// parent is assigned only in addNotify, so this requires the box to be inside a Dialog
			// or Frame first.
			Cursor oldCursor = parent.getCursor();
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			EditAttributesPanel.this.removeAllComboboxElements(this);
			// "Any available" is always item 0, even when there is no storage unit provider.
			addItem(EditAttributesPanel.ANY_AVAILABLE_DATA);
			if ( EditAttributesPanel.this.storageUnitProvider != null )
			{
			    StorageUnitDataEnumeration e = EditAttributesPanel.this.storageUnitProvider.enumerateStorageUnits();

			    while ( e.hasMoreElements() )
			    {
				IStorageUnitData next = (IStorageUnitData)e.nextElement();

                                // exclude the snapshot enabled storage unit
                                if (! next.isSnapshotEnabled())
				{
					addItem(next);
				}
			    }
			}

			// Storage lifecycle policies are appended after the storage units, filtered by the
			// common-policies filter.
			if(EditAttributesPanel.this.isStorageServiceAllowed())
			{
				Vector result = (Vector) fetchStorageServiceList();
				StorageServiceInfo[] allSLPs = new StorageServiceInfo[result.size()];
				result.toArray(allSLPs);
				StorageServiceFilter filter = new StorageServiceFilterCommonPolicies();
				StorageServiceInfo[] slps = filter.select(allSLPs);

				for (int i = 0; i < slps.length; i++)
				{
					StorageServiceInfo info = (StorageServiceInfo) slps[i];
					StorageServiceData data = new StorageServiceData(info,EditAttributesPanel.this.getView().getUIArgumentSupplier().getServerName());
					addItem(data);
				}
			}

			parent.setCursor(oldCursor);
			getParent().setCursor(null);
		}

		public void addNotify()
		{
			super.addNotify();

			Component parentComponent = getParent();

			// This walks up to the nearest Dialog or Frame. If none is found, parent keeps its
			// previous value.
			while ((parentComponent != null) &&
				(!(parentComponent instanceof Dialog)) &&
				(!(parentComponent instanceof Frame)))
			{
				parentComponent = parentComponent.getParent();
			}

			if (parentComponent != null)
			{
				parent = (Window)parentComponent;
			}
		}

		/**
		 * This is the programmatic path: it clears the flag so the selection is not counted as a
		 * user change.
		 */
		void setSelectedStorageUnit(IStorageUnitData newStorageUnit)
		{
			userChangedSelection = false;
			super.setSelectedItem(newStorageUnit);
		}

		/**
		 * Any other selection, including a pick made in the popup, marks the selection as
		 * user-changed.
		 */
		public void setSelectedItem(Object item)
		{
			userChangedSelection = true;
			super.setSelectedItem(item);
		}

		boolean userChangedSelection()
		{
			return userChangedSelection;
		}

		public Vector fetchStorageServiceList()
		{
			Vector result = EditAttributesPanel.this.m_StorageServiceListProvider.fetchStorageServiceList(EditAttributesPanel.this.view ,EditAttributesPanel.this);
			return result;
		}
	}

	private class AttributeComboBox extends LightComboBox
										implements AttributePropertyEditor
	{
		private AttributeKey key;
		private String attributeChangeMethod;
		EventListenerList attributeListeners = new EventListenerList();

		public AttributeComboBox(AttributeKey key, String atrChangeMethod, ComboBoxModel model)
		{
			super(model);
			setUsingSteppedPopup(true);
			this.key = key;
			this.attributeChangeMethod = atrChangeMethod;
		}

		/*
			This method uses ActionListener to work in conjunction with
			the ActionListener added to the ComboBox.
		*/
		public void addAttributeChangeListener(AttributeChangeListener listener)
		{
			addActionListener(listener);
		}

		public AttributeKey getKey()
		{
			return key;
		}

		public String getAttributeChangeMethod()
		{
			return attributeChangeMethod;
		}
	}

}
