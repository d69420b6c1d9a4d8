/*
 * Spinner that cycles through four fixed time resolutions of 5, 10, 15 and 30 minutes and shows
 * the chosen one as formatted text. Up and Down keys in the read-only edit field trigger the
 * spinner with a Shift or Ctrl modifier. The action listener turns that modifier into a step of +1
 * or −1, wraps the index, updates the text and notifies attribute-change listeners, which can then
 * read the current value through getResolution.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.event.EventListenerList;

import pv.jfcx.JPVEdit;

import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.utilities.SharedUtil;

public class TimeResolutionSelector
	extends EnhancedSpinner 
    implements AttributeChange, LocalizedString {
  
	private int index = 0;
	private JPVEdit editField;
	
	private EventListenerList attributeListeners = new EventListenerList();
  
	/**
	 * resolutions and choices are parallel arrays; index points into both.
	 */
	private static int[] resolutions = { 5, 10, 15, 30 };
	private static String [] choices = 
		{
		SharedUtil.format(FMT_min, new Integer[] { new Integer(resolutions[ 0 ]) }),
		SharedUtil.format(FMT_min, new Integer[] { new Integer(resolutions[ 1 ]) }),
		SharedUtil.format(FMT_min, new Integer[] { new Integer(resolutions[ 2 ]) }),
		SharedUtil.format(FMT_min, new Integer[] { new Integer(resolutions[ 3 ]) })
		};
		
	public TimeResolutionSelector() {
		editField = new JPVEdit() {
			public void processKeyEvent(KeyEvent e) {
				// Only Up and Down are handled; the event is consumed so the field does nothing
				// else with it.
				if( e.getID() == KeyEvent.KEY_PRESSED ) {
					int key = e.getKeyCode();

					if( key == KeyEvent.VK_UP) {
						fireSpin(InputEvent.SHIFT_DOWN_MASK); // incrementing
						e.consume();
					} else if( key == KeyEvent.VK_DOWN ) {
						fireSpin(InputEvent.CTRL_DOWN_MASK); // decrementing
						e.consume();
					}
				}
			}
		};
		
		editField.setEditable(false);
		editField.setText(choices[ index ]);
		setObject(editField);
		
		this.addActionListener(new ActionListener () {
			public void actionPerformed (ActionEvent e) {
				int modifier = e.getModifiers();
				// Only a modifier exactly equal to SHIFT_DOWN_MASK steps forward; any other value
				// steps back.
				int increment = (modifier == InputEvent.SHIFT_DOWN_MASK ? 1 : -1);
				
				// Adding the array length first keeps the sum non-negative before the modulo, so 0
				// + (−1 + 4) = 3 and 3 % 4 = 3, wrapping from 5 to 30 minutes.
				index += (increment + choices.length);
				index = ( index % choices.length );
				editField.setText(choices [index]);
				
				BackupPoliciesUtil.fireAttributeChanged(attributeListeners);
			}
		});
	}
	
	/**
	 * Minutes for the current index, for example 15 when index is 2.
	 */
	int getResolution(){
		return resolutions[ index ];
	}
    
    public void addAttributeChangeListener(AttributeChangeListener listener) {
      attributeListeners.add(AttributeChangeListener.class, listener);
    }
  
    public void removeAttributeChangeListener(AttributeChangeListener listener) {
      attributeListeners.remove(AttributeChangeListener.class, listener);
    }
}
