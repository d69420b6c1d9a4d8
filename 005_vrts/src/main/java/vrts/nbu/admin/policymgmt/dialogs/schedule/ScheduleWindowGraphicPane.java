/*
 * Shows a weekly schedule-window graphic beside a column of Delete, Clear, Duplicate and Undo
 * buttons, each driven by an Action that edits the shared ScheduleWindowModel. Each action listens
 * to both the graphic's selection model and the data model, and resets its enabled state on every
 * event from a check such as isDeleteAllowed. The delete, clear and duplicate edits call
 * updateUndoState before changing the model and updateRedoState after, so the undo action can
 * restore the earlier windows. Days are indexed 0 to 6 throughout.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultCapableButton;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.util.CommandAdapter;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;

public class ScheduleWindowGraphicPane
    extends BackupPoliciesJPanel
    implements LocalizedString, NBUConstants {

    ScheduleWindowModel dataModel;
    ScheduleWindowGraphic graphic;
    VDefaultListSelectionModel selectionModel;
    private static final int BUTTON_LEFT_INSET = 10; // pixel inset of button pane
    private static final int BUTTON_TOP_INSET = 5; // pixel inset of button pane

    public ScheduleWindowGraphicPane(ScheduleWindowModel dataModel, ScheduleWindowGraphic graphic) {
    
	this.dataModel      = dataModel;
	this.graphic        = graphic;
	// The selection model is taken from the graphic, so button enablement follows whichever days
	// the user selects there.
	this.selectionModel = graphic.getSelectionModel();
	
	setLayout(new BorderLayout());
	
	
	add("Center", graphic);
	
	//
	// Add buttons
	//
	JPanel buttonPanel = createButtonPanel();
	add("East", buttonPanel);
    } 
     
    private JPanel createButtonPanel() {
    	JPanel panel = new JPanel();
	    panel.setLayout(new GridBagLayout());
	int gridY = 0;
	
	
	
	//
	// Add 'Delete' button
	//
	Insets insets = new Insets(25, BUTTON_LEFT_INSET, 0, 0);
	CommonImageButton button = createButton(createDeleteAction());
	GUIHelper.addTo(panel, button, 0, gridY++, 1, 1, 0, 0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, 
		  insets, 0);
	// Only the Delete button gets the 25-pixel top gap; the later rows are added with this same
	// Insets object after its top is lowered to 5.
	insets.top = BUTTON_TOP_INSET;
	
	
	//
	// Add 'Clear' button
	//
	button = createButton(createClearAction());	
	GUIHelper.addTo(panel, button, 0, gridY++, 1, 1, 0, 0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, 
		  insets, 0);
	
	//
	// Add 'Duplicate' button
	//
	button = createButton(createDuplicateAction()); 
	GUIHelper.addTo(panel, button, 0, gridY++, 1, 1, 0, 0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, 
		  insets, 0); 
		  
	// *************
	// undo
	// *************
	button = createButton(createUndoAction());
	GUIHelper.addTo(panel,button,0,gridY++,1,1,0,0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL,insets,0);
	//
	// Add final glue
	//
    GUIHelper.addTo(panel, Box.createVerticalGlue(), 0, gridY, 1, 1, 0, 1.0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, 
		  insets, 0);
	
	// The final glue row is the only one with a vertical weight (1.0), so it takes all extra
	// height and keeps the buttons packed at the top.
	return panel;
    }

    private CommonImageButton createButton(Action action) {
	// The label is left empty because Swing's setAction configures the button's properties from
	// the action.
	CommonImageButton button = new DefaultCapableButton("");
	button.setAction(action);
	return button;
    }


    /**
     * Abstract superclass of all graphic pane actions.  To monitor 
     * the enable state of each action, we must listen for selection
     * change events and window change events.
     */
    abstract class GraphicAction extends CommandAdapter
	implements ListSelectionListener, ScheduleWindowModelListener {

	/**
	 * Constructor.
	 *
	 * @param commandKey the localized string for the button label.
	 */
	GraphicAction(String commandKey) {
	    super(commandKey);
	    // Registering here ties every action to both models, so each subclass's valueChanged and
	    // scheduleWindowChanged can refresh its enabled state.
	    dataModel.addScheduleWindowModelListener(this);
	    selectionModel.addListSelectionListener(this);
	}

	public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
	}
    }	 
	
    /**
     * Create the 'delete' action.
     */
    Action createDeleteAction() {
	Action action = 
	    new GraphicAction(DELETE_BUTTON) {
		public void processCommand(ActionEvent e) {
			
		    deleteSelectedWindows();
		}

		public void valueChanged(ListSelectionEvent e) {
		    enableAction();
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
		    enableAction();
		}

		private void enableAction() {
		    setEnabled(isDeleteAllowed());
		}
	    };

	// Starts disabled until the first selection or model event runs enableAction.
	action.setEnabled(false);

	return action;
    }

    /**
     * Create the 'clear' action.
     */
    Action createClearAction() {
	Action action = 
	    new GraphicAction(CLEAR_BUTTON) {
		public void processCommand(ActionEvent e) {
			
		    clearWindows();
		}

		public void valueChanged(ListSelectionEvent e) {
		    enableAction();
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
		    enableAction();
		}

		private void enableAction() {
		    setEnabled(isClearAllowed());
		}
	    };

	action.setEnabled(false);

	return action;
    }

    /**
     * Create the 'duplicate' action.
     */
    Action createDuplicateAction() {
	Action action = 
	    new GraphicAction(DUP_BUTTON) {
		public void processCommand(ActionEvent e) {
			
		    duplicateSelectedWindow();
		}
		
		public void valueChanged(ListSelectionEvent e) {
		    enableAction();
		}

		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
		    enableAction();
		}

		private void enableAction() {
		    setEnabled(isDuplicateAllowed());
		}
	    };

	return action;
    }
    
    /**
     * Create the 'undo' action.
     */
    Action createUndoAction() {
	Action action =
	    new GraphicAction(UNDO_BUTTON) {
		public void processCommand(ActionEvent e) {
			
		    // Undo is not wrapped in updateUndoState/updateRedoState, unlike the edit actions.
		    dataModel.undo();
		}
		
		public void valueChanged(ListSelectionEvent e) {
		    enableAction();
		}
		
		public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
		    enableAction();
		}
		
		private void enableAction() {
		    // Enablement follows dataModel.canUndo and is rechecked on every selection or model
		    // event.
		    setEnabled(dataModel.canUndo());
		}		
	    };
	action.setEnabled(false);
	return action;
    }

    private void clearWindows() {
		
	    // Snapshot the windows first so undo can restore them; the redo update follows the change.
	    dataModel.updateUndoState();
	    
	    dataModel.clearWindows();
	    
	    dataModel.updateRedoState();
	
	
	
    }

    private void deleteSelectedWindows() {		
	// Update undo state
	dataModel.updateUndoState();
	
	// For each selected window, delete it.
	for (int i = 0; i< 7; i++) {
	     // Each of the seven day slots is tested on its own, so a non-contiguous selection such as
	     // days 1 and 4 deletes both.
	     if(selectionModel.isSelectedIndex(i)) {
		 dataModel.deleteWindow(i);
	     }
	}
	// Update redo state
	dataModel.updateRedoState();	
	
    }

    private boolean isDeleteAllowed() {
        for (int i = 0; i< 7; i++) {
	    if (selectionModel.isSelectedIndex(i)) {
		// A selected day counts only if it holds a window; a selection made up only of empty days
		// leaves Delete disabled.
		if (dataModel.getWindowDuration(i) > 0) {
		    return true;
		}
	    }
	}

	return false;
   
    }

    private void duplicateSelectedWindow() {
	// Update undo state
	dataModel.updateUndoState();
    
	int windowDay = selectionModel.getMinSelectionIndex();
	// Exactly one day must be selected: an empty selection gives min -1, and any multi-day
	// selection has min different from max.
	if(windowDay >= 0 &&  windowDay == selectionModel.getMaxSelectionIndex()) {
	    long startTime = dataModel.getWindowStartTime(windowDay);
	    long duration = dataModel.getWindowDuration(windowDay);
	    for(int i=1; i<7; i++) {
		// Copies forward with wraparound and stops at the first day that already has a window or
		// overlaps the copy. For example, with day 3 selected and day 6 occupied, days 4 and 5 are
		// filled, then the loop breaks.
		int windowDayi = (windowDay + i) % 7;
		if ((dataModel.getWindowDuration(windowDayi) > 0) ||
		    (ScheduleWindowUtil.getWindowOverlap(dataModel,windowDayi,startTime,duration) > 0)) {
		    break;
		}
		dataModel.setWindow(startTime,duration,windowDayi);
	    }
	}	
	// Update redo state
	dataModel.updateRedoState();

    }

    
    private boolean isDuplicateAllowed() {
	int windowDay = selectionModel.getMinSelectionIndex();
	if(windowDay >= 0 &&  windowDay == selectionModel.getMaxSelectionIndex()) {
	    long duration = dataModel.getWindowDuration(windowDay);
	    int others = (windowDay +1) % 7;
	    // Allowed only when the one selected day has a window longer than 0 and at most 60*60*24 =
	    // 86400 seconds, and the next day (6 wraps to 0) is empty and reports no overlap.
	    if ((duration <= 0) || (duration > 60*60*24) || (dataModel.getWindowDuration(others) > 0) 
		|| (ScheduleWindowUtil.getWindowOverlap(dataModel, others, dataModel.getWindowStartTime(windowDay), duration) != 0)) {
		return false;
	    }
	    else {
		return true;
	    }	
	}
	return false;
    }

    private boolean isClearAllowed() {
	for (int i=0; i<7; i++) {
	    // Clear is enabled whenever any day has a positive duration, whatever is selected.
	    if (dataModel.getWindowDuration(i) > 0) {
		return true;
	    }
	}
	return false;
    }
    
    
}
