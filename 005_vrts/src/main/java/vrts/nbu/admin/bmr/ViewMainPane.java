/*
 * A scroll pane for the main view panel, with both scroll bars always shown.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.EmptyBorder;

class ViewMainPane extends JScrollPane {
    ViewMainPane(JPanel jp) {
	super(jp, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
	      JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	setViewportBorder(new EmptyBorder(new Insets(1,1,1,1)));
	
	JViewport jvp = getViewport();
	Dimension size = jp.getPreferredSize();
	// The height is increased by the horizontal bar's height because that bar is always shown and
	// would otherwise cover the bottom of the panel.
	size.height += horizontalScrollBar.getPreferredSize().height;
	jvp.setPreferredSize(size);
    }
}
