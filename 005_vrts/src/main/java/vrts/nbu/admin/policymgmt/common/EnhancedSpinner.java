/*
 * Spinner from the JPVSpinPlus library that keeps its own AttributeChangeListeners and notifies
 * them through BackupPoliciesUtil after each spin. When it is attached to a JPVDate, automatic
 * spinning is turned off and each action shifts the date field directly.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.event.EventListenerList;

import pv.jfcx.JPVDate;
import pv.jfcx.JPVSpinPlus;

import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

/**
 * Spinner that notifies attribute change listeners on every spin.
 */
public class EnhancedSpinner extends JPVSpinPlus {

    EventListenerList eventListenerList = new EventListenerList();

    public EnhancedSpinner() {
    	this(9);
    }
    
    /**
     * The type is passed straight to JPVSpinPlus; the no-argument constructor uses 9. The button
     * width is fixed at 15.
     */
    public EnhancedSpinner(int type) {
    	super(type);
    	this.setButtonWidth(15);
    }

    /**
     * The JPVDate listener is added before super.setObject. Afterwards the component's preferred
     * size becomes the spinner's preferred and minimum size.
     */
    public void setObject(Component c) {
    	if (c instanceof JPVDate) {
    		setAutoSpin(false);
    		addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    		        JPVDate field = (JPVDate) getObject();
    		        if (field != null) {
    		        	// up is true only when the modifiers exactly equal SHIFT_DOWN_MASK. The
    		        	// value is passed with -1 to shiftField.
    		        	boolean up = (e.getModifiers() == InputEvent.SHIFT_DOWN_MASK);
    		        	field.shiftField(-1, up);
                    }
    			}
    		});
    	}

        super.setObject(c);
        Dimension d = c.getPreferredSize();
        this.setPreferredSize(d);
        this.setMinimumSize(d);
    } 
    
    /**
     * Listeners are notified only after the base spin handling has run.
     */
    public void fireSpin(int i) {
        super.fireSpin(i);
        fireAttributeChanged();
    }

    public void addAttributeChangeListener(AttributeChangeListener listener) {
        eventListenerList.add(vrts.nbu.admin.policymgmt.util.AttributeChangeListener.class, listener);
    }

    public void removeAttributeChangeListener(AttributeChangeListener listener) {
        eventListenerList.remove(vrts.nbu.admin.policymgmt.util.AttributeChangeListener.class, listener);
    }

    public void fireAttributeChanged() {
    	BackupPoliciesUtil.fireAttributeChanged(eventListenerList);
    }
}
