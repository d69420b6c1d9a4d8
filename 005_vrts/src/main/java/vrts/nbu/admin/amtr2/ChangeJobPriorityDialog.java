/*
 * A dialog for changing a job's priority, offering three exclusive choices: set it to a spinner
 * value, or raise or lower it by an amount picked from a combo box. A shared item listener enables
 * only the control beside the selected radio button. OK sends an ActionEvent to the listener given
 * at construction and then closes the dialog. getOptionSelected encodes the current choice as a
 * one-entry map. Cancel closes the dialog without notifying that listener.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.LocalizedConstants;

public class ChangeJobPriorityDialog extends BaseDialog
{
	/**
	 * These three buttons go into one ButtonGroup, so selecting one deselects the others.
	 */
	private JVRadioButton m_setPriority;
	private JVRadioButton m_incrPriority;
	private JVRadioButton m_decrPriority;
	private LightComboBox m_incrPriorityCB;
	private LightComboBox m_decrPriorityCB;
	private JVNumberSpinner m_setPrioritySpinner;
	/**
	 * Called only from okButton_clicked, so it must be non-null if OK can be pressed.
	 */
	private ActionListener returnListener; 
	
	public ChangeJobPriorityDialog (Frame parent, ActionListener actionReturn, boolean modal)
	{
		super (parent, LocalizedConstants.LB_ChangeJobPriority, modal, null);
		// The listener is stored before initialize runs, so the field is set before any button can
		// be clicked.
		returnListener = actionReturn;
		
		initialize();
	} 

	/**
	* Creates and initializes a ChangeJobPriorityDialog
	*/

	private void initialize() 
        {
		// Rows of the outer grid are the info label at 0, the priority panel at 1 and the button
		// panel at 2.
		setLayout(new GridBagLayout());	
		MultilineLabel infoLabel = new MultilineLabel (LocalizedConstants.LB_InfoLabel, 2, 20);
		GUIHelper.addTo(this, infoLabel, 0, 0, 12,1,
			new Insets(20,20,10,10), 1.0, 1.0, 1, 1);
		JPanel priorityPanel = new JPanel(new GridBagLayout());
		priorityPanel.setBorder(new EtchedBorder());
		m_setPriority = new JVRadioButton (LocalizedConstants.LB_SetPriorityTo);
		m_incrPriority = new JVRadioButton (LocalizedConstants.LB_IncrPriorityBy);
		m_decrPriority = new JVRadioButton (LocalizedConstants.LB_DecrPriorityBy);
		ButtonGroup priorityGroup = new ButtonGroup();
		priorityGroup.add (m_setPriority);
		priorityGroup.add (m_incrPriority);
		priorityGroup.add (m_decrPriority);

		// One listener instance serves all three buttons and tells them apart by event source.
		RadioButtonListener radioListener = new RadioButtonListener();
		m_setPriority.addItemListener (radioListener);
		m_incrPriority.addItemListener (radioListener);
		m_decrPriority.addItemListener (radioListener);


		// The first three arguments go through Long.toString and Integer.parseInt, which gives
		// back the same ints 0, 0 and 99999.
		m_setPrioritySpinner = new JVNumberSpinner( Integer.parseInt( Long.toString( 0 ) ),
                                                                Integer.parseInt( Long.toString( 0 ) ),
                                                                Integer.parseInt( Long.toString( 99999 ) ), 1 ) ;
                m_setPrioritySpinner.setFieldWidth(5);
                m_setPrioritySpinner.setEmulateCommonNumberSpinner(true);

                m_incrPriorityCB = new LightComboBox();
		m_decrPriorityCB = new LightComboBox();
		// Both combos get the same values from CHANGE_PRIORITY_BY, in the same order, so the
		// increase and decrease choices offer identical amounts.
		for (int i=0; i<ActivityMonitorConstants.CHANGE_PRIORITY_BY.length; i++){
			Integer ival = new Integer(ActivityMonitorConstants.CHANGE_PRIORITY_BY[i]);
			m_incrPriorityCB.addItem(ival);
			m_decrPriorityCB.addItem(ival);
		}
		// Column 0 holds the radio buttons and column 1 their controls, one choice per row from 1
		// to 3.
		GUIHelper.addTo(priorityPanel, m_setPriority, 0,1,18,2, new Insets(20,10,10,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(priorityPanel, m_setPrioritySpinner, 1,1,14,2, new Insets(10,10,10,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(priorityPanel, m_incrPriority, 0,2,18,2, new Insets(10,10,10,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(priorityPanel, m_incrPriorityCB, 1,2,14,2, new Insets(10,10,10,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(priorityPanel, m_decrPriority, 0,3,18,2, new Insets(10,10,10,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(priorityPanel, m_decrPriorityCB, 1,3,14,2, new Insets(10,10,20,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(this, priorityPanel, 0,1,10,2, new Insets(10,10,10,10), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(this, createButtonPanel(true, false), 0,2,10,2, new Insets(10, 10, 10, 10), 1.0, 1.0, 1, 1);
		// The listeners are already registered, so this selection fires itemStateChanged, which
		// enables the spinner and disables both combos; selecting before registration would leave
		// every control enabled.
		m_setPriority.setSelected(true);
		pack();
	}

	/**
	* Press okButton
	*/
	public void okButton_clicked() 
	{
		// 1001 is the value of ActionEvent.ACTION_PERFORMED; the listener runs before the dialog
		// closes.
		returnListener.actionPerformed(new ActionEvent( super.okButton_, 1001, super.okButton_.getActionCommand()));
		closeDialog();
		dispose();
	}

	/**
	* Press helpButton
	*/
	public void helpButton_clicked() 
	{
     		Util.showHelpTopic("Main", "H6IDD_CHANGE_PRIORITY", Util.getWindow(this));     
	}

	/**
	 * The key encodes the choice (0 set, 1 increase, 2 decrease) and the value is the amount; for
	 * example, increase with combo item 5 selected gives {1=5}. The map is empty only if no button
	 * is selected.
	 */
	public HashMap getOptionSelected(){
		HashMap map = new HashMap();
		if (m_setPriority.isSelected()){
			map.put(new Integer(0), new Integer(m_setPrioritySpinner.getCurrentValue()));
		}	
		else if (m_incrPriority.isSelected()){
			map.put(new Integer(1), (Integer)m_incrPriorityCB.getSelectedItem());
		}
		else if (m_decrPriority.isSelected()){
			map.put(new Integer(2), (Integer)m_decrPriorityCB.getSelectedItem());
		}			
		return map;
	}
	
	/**
	* Press cancelButton
	*/
	public void cancelButton_clicked() 
	{
		// The return listener is not called, so the caller gets no event on cancel.
		closeDialog();
	}

	private void closeDialog()
	{
		setVisible(false);
		dispose();
	}

	private class RadioButtonListener implements ItemListener{
		/**
		 * All controls are disabled first and then the one matching the source is re-enabled. The
		 * state change is ignored, so the control left enabled belongs to whichever button fired
		 * last.
		 */
		public void itemStateChanged (ItemEvent e){
			m_setPrioritySpinner.setEnabled(false);
			m_incrPriorityCB.setEnabled(false);
			m_decrPriorityCB.setEnabled(false);
			Object obj = e.getSource();
			if (obj == m_setPriority){
				m_setPrioritySpinner.setEnabled(true);
			}
			else if (obj == m_incrPriority){
				m_incrPriorityCB.setEnabled(true);
			}
			else if (obj == m_decrPriority){
				m_decrPriorityCB.setEnabled(true);
			}
		}
	}
}
