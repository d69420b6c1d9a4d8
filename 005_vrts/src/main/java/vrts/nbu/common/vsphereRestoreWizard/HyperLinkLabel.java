package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import vrts.common.swing.JVLabel;

/**
 * Label drawn as a link that forwards every mouse click to the LinkLabelInterface given at
 * construction.
 */
public class HyperLinkLabel extends JVLabel implements LinkLabelInterface, MouseListener {
	LinkLabelInterface obj;
	Cursor defaultCursor;

	/**
	 * Constructor
	 */
	public HyperLinkLabel(LinkLabelInterface obj) {
		super();
		addMouseListener(this);
		// Must not be null, because every click calls it.
		this.obj = obj;
	}

	/**
	 * Overrided Function to set the text to label
	 */
	public void setText(String text) {
		// The text goes into the HTML unescaped, and getText then returns the wrapped form.
		super.setText("<html><u>" + text + "</u></html>");
		setForeground(Color.blue);
	}

	/**
	 * Override mouse events function
	 */
	public void mouseClicked(MouseEvent e) {
		obj.handleHyperLabelClick();
	}

	/**
	 * Override mouse events function
	 */
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Override mouse events function
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Override mouse events function
	 */
	public void mouseEntered(MouseEvent e) {
		// The current cursor is saved so that exit restores it instead of a fixed cursor.
		defaultCursor = getCursor();
		setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
	}

	/**
	 * Override mouse events function
	 */
	public void mouseExited(MouseEvent e) {
		// If no enter came first, this is null, and the label then shows its parent's cursor.
		setCursor(defaultCursor);
	}

	/**
	 * Implement Interface
	 */
	public void handleHyperLabelClick() {

	}

}
