package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * This class extends the JTextArea class and makes the text area
 * readOnly. It also overrides processKeyBinding method so that it
 * doesn't process VK_ENTER. Text area comes which does not allow the
 * text to be editted.
 */
public class ReadOnlyTextArea extends JTextArea {

    /**
     * Constructor
     */ 
    public ReadOnlyTextArea(int rows, int cols) {
	super(rows, cols);
	setEditable(false);
	setBackground(Color.white);

	// This resets the focus traversal keys of the text area
	// so that the defaults of the focus manager are inherited
	setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			      null);
	setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			      null);
    }

    /**
     * Override the method such that VK_ENTER is not consumed by the
     * text area and can be handled elsewhere.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, 
					KeyEvent e, int condition, 
					boolean pressed) {

	// Returning false reports Enter as unhandled, before any binding of this component is looked
	// up. That lets bindings higher in the hierarchy act on it.
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    return false; // allow things to fall through
	}
	boolean result = super.processKeyBinding(ks, e, condition, pressed);
	return result;
    }

}
