/*
 * Hosts an EditableFileTable with a column of New, Change and Delete buttons on its right. Each
 * button's click runs through a ButtonAdapter that ignores a click arriving while that button's
 * previous click is still being handled. The table's item events, raised on every selection
 * change, re-evaluate whether Change and Delete are enabled, and setEnabled keeps table
 * editability and button states in step. With continuous edit on, an action on the last table row
 * appends a new row through newAction.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

public class FileTablePanel extends JPanel implements NBCatalogConfigConstants, NBConfMenuConstants, LocalizedStrings
{
	private static final int 		NUM_BOTTOM_LABELS 	= 0;
	private static final int		TABLE_NOTE_GAP		= 0;
	
	/**
	 * Holds the value last pushed to all three buttons, so setButtonsDefaultCapable only touches
	 * them when the value changes.
	 */
	private boolean buttonsDefaultCapable = true;
	
	private CommonImageButton		changeButton;
	private boolean				continuousEdit = false;
	private CommonImageButton		deleteButton;
	/**
	 * Remembered by setEnabled so that resetPanel can restore the same editability and button
	 * states after clearing the table.
	 */
	private boolean				enabled = true;
	private NBCatalogAbstractFileTable fileTable = null;
	private CommonImageButton		newButton;
	private int					prefNoteWidth;

	/**
	 * Constructor for FileTablePanel.
	 */
	public FileTablePanel() {
		// The default panel has continuous edit turned on.
		this (true, 15, false);
	}
	
	/**
	 * Constructor for FileTablePanel.
	 */
	public FileTablePanel(boolean continuousEdit, int prefNoteWidth, boolean showInfoPanelBorder){
		
		this.continuousEdit = continuousEdit;
		
		setLayout(new BorderLayout(0, 0));
		
		fileTable = new EditableFileTable();
		// In continuous edit mode, an action on the last row starts a new row
		fileTable.addActionListener(createActionListener());

		fileTable.addItemListener (new ItemListener() {
						public void itemStateChanged(ItemEvent e) {
							processTableSelectionEvent(e);
						}
					}
		);
		// Must run before the setDefaultCapable calls below, because it assigns newButton,
		// changeButton and deleteButton.
		CommonImageButton buttons[] = createButtons (fileTable);
		JPanel tablePanel = new JPanel (new BorderLayout());
		addTable (tablePanel, (EditableFileTable)fileTable, buttons);
		add(tablePanel, BorderLayout.CENTER);
		buttonsDefaultCapable = true;
		newButton.setDefaultCapable (true);
		changeButton.setDefaultCapable (true);
		deleteButton.setDefaultCapable (true);
	}
	
    public void setButtonsDefaultCapable (boolean tf)
    {
    	if (buttonsDefaultCapable != tf)
    	{
    		buttonsDefaultCapable = tf;
    		newButton.setDefaultCapable (buttonsDefaultCapable);
    		changeButton.setDefaultCapable (buttonsDefaultCapable);
    		deleteButton.setDefaultCapable (buttonsDefaultCapable);
    	}
    }
    
	public void setContinuousEdit (boolean tf)
	{
		this.continuousEdit = tf;
	}
	
	
	public void setPreferredSize (Dimension d)
	{
		// The table gets the requested size minus the delete button's minimum width; for example,
		// 400 requested with an 80-pixel button leaves 320 for the table.
		d.width -= deleteButton.getMinimumSize().width;
		( (EditableFileTable)fileTable).setPreferredSize (d);
	}
	
	
	/**
	 * One constraints object is reused by every constrain call; GridBagLayout.setConstraints
	 * stores a copy, insets included, so later changes do not affect components already added.
	 */
	GridBagConstraints gbc = new GridBagConstraints();
	void constrain(Container container, Component component, int gridx, int gridy,
			   int gridwidth, int gridheight, double weightx, double weighty,
			   int anchor, int fill, Insets insets, int ipadx)
	{
		// Same as the full overload with ipady set to 0.
		constrain(container, component, gridx, gridy, gridwidth, gridheight,
				  weightx, weighty, anchor, fill, insets, ipadx, 0);
	}	

	void constrain(Container container, Component component, int gridx, int gridy,
			   int gridwidth, int gridheight, double weightx, double weighty,
			   int anchor, int fill, Insets insets, int ipadx, int ipady)
	{
		gbc.anchor  = anchor; 
		gbc.fill    = fill; 
		gbc.insets  = insets; 
		gbc.weightx = weightx; 
		gbc.weighty = weighty; 
		gbc.gridx   = gridx; 
		gbc.gridy   = gridy; 
		gbc.gridwidth = gridwidth; 
		gbc.gridheight = gridheight; 
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;
		GridBagLayout gridbag = (GridBagLayout)container.getLayout();
		gridbag.setConstraints(component, gbc);
		container.add(component);
	}

	/**
	 * Places the component at cell (0,0) with no padding; note that its argument order differs
	 * from the other overloads.
	 */
	void constrain(Component component, Container container,
			       int anchor, int fill, Insets insets,
			       double weightx, double weighty, int gridwidth,
                   int gridheight)
	{
      	constrain(container, component, 0, 0, gridwidth, gridheight, weightx,
      			  weighty, anchor, fill, insets, 0, 0);
	}

	/**
	 * The table fills the centre and the buttons stack in a GridBagLayout column on the east side.
	 */
	private void addTable (Container container, Component table, CommonImageButton buttons[])
	{
		int buttonGridy = 0;
		Insets buttonInsets = new Insets (0, 10, 0, 0);
		container.add (BorderLayout.CENTER, table);
		
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		container.add (BorderLayout.EAST, buttonPanel);
		for (int i = 0; i < buttons.length; i++)
		{
			// Only the last button gets weighty 2.0, so spare height collects in its row and, with
			// NORTH anchoring, all buttons stay packed at the top; with three buttons, indices 0
			// and 1 get 0.0 and index 2 gets 2.0.
			double buttonWeightY = (buttons.length-1 == i) ? 2.0 : 0.0;
			constrain (buttonPanel, buttons[i], 0, buttonGridy++, 1, 1, 0.0, buttonWeightY,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, buttonInsets, 10, 2);
			// Because the constraints are copied on each add, the first button keeps a top inset
			// of 0 and each later one gets 5.
			buttonInsets.top = 5;
		}
	}
	
	/**
	 * Each button gets its own adapter, so the busy flag guards one button at a time.
	 */
	abstract class ButtonAdapter implements ActionListener
	{
		public void actionPerformed (ActionEvent e)
		{
			// setBusy returns the previous state: a click that finds true is dropped; otherwise
			// the flag stays set while buttonClicked runs and is cleared afterwards.
			if (!setBusy (true))
			{
				buttonClicked (e);
				setBusy (false);
			}
		}
		
		abstract void buttonClicked (ActionEvent e);
		
		private boolean busyState = false;
		private boolean setBusy (boolean busy)
		{
			boolean isAlreadyBusy;
			
			// The read and the write happen together under the adapter's lock, so two simultaneous
			// clicks cannot both see false.
			synchronized (this)
			{
				isAlreadyBusy = busyState;
				busyState = busy;
			}
			
			return (isAlreadyBusy);
		}
	}

	private ActionListener createActionListener()
	{
			return new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if(continuousEdit)
					{
						debugPrintln(36, "/<<ActionListener>>->actionPerformed(): e = " + e);
						int selectedRows[] = fileTable.getSelectedRows();
						if (selectedRows.length > 0)
						{
							// Only the first selected index is checked: with 3 rows, selection {2}
							// appends a new row, while {1,2} does not.
							if (selectedRows[0] == (fileTable.getRowCount() - 1))
								newAction();
						}
					}
				}
			};
	}
	
	public NBCatalogAbstractFileTable getFileTable()
	{
		return (fileTable);
	}
	
	/**
	 * Clears the table and resets its editability and the buttons.
	 */
	public void resetPanel()
	{
		// Unlike cleanupTable, this also reapplies the enabled state last given to setEnabled.
		fileTable.removeAllRows();
		((EditableFileTable)fileTable).setEditable(enabled);
		setEnabledButtons(enabled);
	}
	
	public void cleanupTable()
	{
		fileTable.removeAllRows();
	}
	
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		fileTable.setEnabled(this.enabled);
		((EditableFileTable)fileTable).setEditable(this.enabled);
		setEnabledButtons(this.enabled);
	}
	
	public String[] getAbsolutePaths()
	{
		return(fileTable.getAbsolutePaths());
	}
	
	private void processTableSelectionEvent(ItemEvent e)
	{
		if(e.getID() == 702)
		{
			changeAction();
		}
	} 
	
	private void setEnabledButtons(boolean enabled)
	{
		// New depends only on enabled; Change needs exactly one selected row and Delete at least
		// one, and both also need the table to be editable.
		newButton.setEnabled	(enabled);
		changeButton.	setEnabled (enabled && shouldEnableChangeButton (fileTable));
		deleteButton.	setEnabled (enabled && shouldEnableDeleteButton (fileTable));
	}

	private CommonImageButton[] createButtons (NBCatalogAbstractFileTable table)
	{
		// Each button's listener is a separate ButtonAdapter instance.
		newButton 	= createNewButton 	(table,	new ButtonAdapter() { void buttonClicked (ActionEvent e) { newAction (); } } );
		changeButton= createChangeButton (table,	new ButtonAdapter() { void buttonClicked (ActionEvent e) { changeAction(); } } );
		deleteButton= createDeleteButton (table,	new ButtonAdapter() { void buttonClicked (ActionEvent e) { deleteAction(); } } );
		
		CommonImageButton[] buttons;
		
		buttons = new CommonImageButton[] { newButton, changeButton, deleteButton };
		return (buttons);
	}
	private boolean shouldEnableChangeButton (ItemSelectable table)
	{
		Object[] selectedRows = table.getSelectedObjects();
		
		return ( ( (EditableFileTable)fileTable).isEditable() && (selectedRows.length == 1));
	}
	
	private boolean shouldEnableDeleteButton (ItemSelectable table)
	{
		Object[] selectedRows = table.getSelectedObjects();
		
		return ( ( (EditableFileTable)fileTable).isEditable()  && (selectedRows.length >= 1));
	}
	
	protected void newAction()
	{
		((EditableFileTable)fileTable).startNewEditAtEnd();
	}
	
	private void changeAction()
	{
		// With several rows selected only the first is opened for editing; with none, nothing
		// happens.
		int rows[] = fileTable.getSelectedRows();
		if (rows.length > 0)
		{
			((EditableFileTable)fileTable).startEditing(rows[0]);
		}
	}
	
	private void deleteAction()
	{
		// Every selected row is removed; an empty selection passes an empty array.
		int rows[]=fileTable.getSelectedRows();
		fileTable.removeRows (rows);
	}

	private CommonImageButton createButton (String label, ActionListener listener)
	{
		CommonImageButton button = new CommonImageButton (label);
		button.addActionListener (listener);
		return (button);
	}
	
	private CommonImageButton createNewButton (ItemSelectable table, ActionListener listener)
	{
		CommonImageButton button;
		button = createButton (NEW_BUTTON, listener);
		
		return (button);
	}
	
	private CommonImageButton createChangeButton (ItemSelectable table, ActionListener listener)
	{
		final CommonImageButton button;
		button = createButton (CHANGE_BUTTON, listener); 
		// Starts disabled and is re-evaluated on each table item event, that is, on each selection
		// change.
		button.setEnabled (false);
		table.addItemListener (new ItemListener()
								{
									public void itemStateChanged (ItemEvent e)
									{
										button.setEnabled (shouldEnableChangeButton(table));
									}
								}
		);
		return (button);
	}
	
	private CommonImageButton createDeleteButton (ItemSelectable table, ActionListener listener)
	{
		 final CommonImageButton button;

		button = createButton (DELETE_BUTTON, listener); 
		// Same pattern as the Change button, but the rule allows one or more selected rows.
		button.setEnabled (false);
		table.addItemListener (new ItemListener()
								{
									public void itemStateChanged (ItemEvent e)
									{
								 		button.setEnabled (shouldEnableDeleteButton (table));
									}
								}
		);
		return (button);
	}

	private void debugPrintln (String msg)
	{
		Debug.println(8, "FileTablePanel-> " + msg, true);
	}
	
	private void debugPrintln (int debugLevel, String msg)
	{
		// Prefixes the class name and logs at the given debug level.
		Debug.println(debugLevel, "FileTablePanel-> " + msg, true);
	}
	
}
