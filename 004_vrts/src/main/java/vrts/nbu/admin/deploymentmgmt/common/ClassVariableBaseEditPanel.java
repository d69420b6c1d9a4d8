package vrts.nbu.admin.deploymentmgmt.common;

import java.awt.Component;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesJPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;

/**
 * Base class for the panels which edit class values.
 */
public class ClassVariableBaseEditPanel extends BackupPoliciesJPanel 
    implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;
    protected static final int DEBUG_LEVEL = 8; 


    public static final String CLASS_NODE_CHANGED = "classNode";
    protected ClassNode classNode = null;


    protected BackupPoliciesView view = null;

    private EditPanelDialog parentDialog = null;

    // Component that last caused an input error; it is cleared
    // once focus has been requested on it.
    protected Component lastErrorComponent = null;

    private PropertyChangeSupport changes = 
        new PropertyChangeSupport(this);
    /** The EventListenerList to listen on. */
    EventListenerList eventListenerList = 
        new EventListenerList();
    /** Only one ChangeEvent is needed per editor, since the
     *  event's only (read-only) state is the source property.  The
     *  change event is lazily created the first time that an event
     *  notification is fired.
     */
    private ChangeEvent changeEvent = null;

    /**
     * The panel listens to its own bound properties, so a change made through setClassNode reaches
     * classNodeChanged.
     */
    public ClassVariableBaseEditPanel(BackupPoliciesView view) {
	this.view = view;
        addPanelPropertyChangeListener(this);
    }
    

    public void reset() {
        // set class variables to null
        setClassVariables(null);
    }

    /**
     * Finds the nearest EditPanelDialog ancestor once the panel is in a hierarchy. If there is
     * none, parentDialog keeps its previous value, and the dialog methods here guard against null.
     */
    @Override
    public void addNotify() {
        super.addNotify();

        Component parent;

        for (parent=getParent();parent!=null;parent=parent.getParent()) {
            if (parent instanceof EditPanelDialog) {
                break;
            }
        }

        if (parent !=null) {
            parentDialog = (EditPanelDialog)parent;
        }
    }

    public EditPanelDialog getParentDialog() {
        return parentDialog;  
    }

    protected BackupPoliciesView getView() {
        return view;
    }


    /**
     * Apply is allowed by default. Subclasses override this to refuse it.
     */
    public boolean isApplyButtonAllowed() {
        return true;
    }    

    public void packDialog() {
        if (parentDialog != null) {
            parentDialog.pack();
	}
     }

    // Changes the state of the editor and updates the dialog's
    // buttons and default button to match.
    @Override
    public void setEnabled( boolean flag) {

        if (parentDialog != null) {
            // The state is read before super.setEnabled, so the default button changes only when
            // the state really flips. The OK and Add buttons are updated on every call.
            boolean enabledState = this.isEnabled();
            parentDialog.setOkButtonEnabled(flag);
            int dialogMode = parentDialog.getDialogMode();
            // mode 0 is the add mode
            if (dialogMode == 0)
             parentDialog.setAddButtonEnabled(flag);
            
            if (flag != enabledState) {
                if (flag) {
                    if (dialogMode == 0) {               
                        parentDialog.setAddButtonAsDefaultButton();  
                    } else {
		        parentDialog.setOkButtonAsDefaultButton();  
                    }
                } else {
		    parentDialog.setCancelCloseButtonAsDefaultButton();
                } 
            }
        }

        super.setEnabled(flag);
    }
   
    // Moves the focus to the component of the last input error.
    public void requestLastErrorFocus() {
        if (lastErrorComponent != null) {
            lastErrorComponent.requestFocus();
            // Clearing the component stops a later call from refocusing the same component.
            lastErrorComponent = null;
        }
    }    

    ////////////////////////////// Bound properties
 
    protected void addPanelPropertyChangeListener(PropertyChangeListener what) {
	changes.addPropertyChangeListener(what);
    }
 
    void removePanelPropertyChangeListener(PropertyChangeListener what) {
	changes.removePropertyChangeListener(what);
    }
 

    protected void firePanelPropertyChange(String propertyName, 
				      Object oldValue, 
				      Object newValue) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "super.firePanelPropertyChange(): " + 
			  propertyName + ", oldValue = " + oldValue + 
			  ", newValue = " + newValue);
	}
	changes.firePropertyChange(propertyName, oldValue, newValue);
    }

    ///////////////// Class Node Stuff ////////////////

    public ClassNode getClassNode() {
	return classNode;
    }

    /**
     * Fires only when the new node is non-null and differs from the current one. Passing null
     * never fires and leaves the current node in place, so reset() does not clear classNode.
     */
    protected void setClassNode(ClassNode node) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "super.setClassNode(): class node = " + node);
	}
	// No need to notify everyone if there was no real change in state
	if ((this.classNode != null && !(this.classNode.equals(node)) && node != null) ||
	    (this.classNode == null && node != null)) {
	    ClassNode oldClassNode = this.classNode;
	    this.classNode = node;
	    firePanelPropertyChange(CLASS_NODE_CHANGED, oldClassNode, this.classNode);
	} 
    }

    /**
       Get notified when the class node or others change.
    */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
	// Only "classNode", the value of CLASS_NODE_CHANGED, is handled. Other properties are ignored.
	String changedProperty = e.getPropertyName();

	if (changedProperty.equals("classNode")) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
	    	debugPrintln(DEBUG_LEVEL, "received CLASS_NODE_CHANGED notification");
	    }
	    classNodeChanged();
	}
    }

    /**
       A class node changed.
    */
    protected void classNodeChanged() {
        // Set the editor enabled, which also re-enables
	// the ok, add, etc. buttons.
	if (!isEnabled()) {
	    setEnabled(true);
	}
    }

    /**
       Initialize the editor with appropriate class values.
    */
    public void setClassVariables(ClassNode node) {
	setClassNode(node);
    }

    @Override
    public void setCursor(Cursor cursor) {
        // Until addNotify finds a dialog, parentDialog is null. The resulting exception is logged,
        // so setting the cursor does nothing and getCursor returns null.
        try {
	    parentDialog.setCursor(cursor);
        } catch (Exception ex) {
	    Debug.println(ex.getLocalizedMessage());
        }
    }

    @Override
    public Cursor getCursor() {
        try {
	    return parentDialog.getCursor();
        } catch (Exception ex) {
	    Debug.println(ex.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Adds a {@link ChangeListener} to the editor.
     * @param l the ChangeListener to add
     */
    public void addChangeListener(ChangeListener l) {
        eventListenerList.add(ChangeListener.class, l);
    }

  /**
     * Removes a {@link ChangeListener} from the editor.
     * @param l the ChangeListener to remove
     */
    public void removeChangeListener(ChangeListener l) {
        eventListenerList.remove(ChangeListener.class, l);
    }

    /**
     * Runs each ChangeListener's stateChanged method.
     *
     */
    protected void fireStateChanged() {
        // EventListenerList stores (class, listener) pairs. Stepping back by two notifies the most
        // recently added listener first. One ChangeEvent is shared by all notifications.
        Object listeners[] = eventListenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                     changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
    }

    protected void debugPrintln(int level, String message) {
	Debug.println(this, level, message);
    }

}
