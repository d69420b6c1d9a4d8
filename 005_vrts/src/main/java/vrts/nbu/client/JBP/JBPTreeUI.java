package vrts.nbu.client.JBP;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Tree UI that filters typed keys and replaces mouse press handling.
 */
public class JBPTreeUI extends BasicTreeUI
{
    protected KeyListener createKeyListener() {
	return new FixKeyHandler();
    }

    class FixKeyHandler extends BasicTreeUI.KeyHandler
    { 
	FixKeyHandler()
	    {
	    }
	
	public void keyTyped(KeyEvent e)
	{
	    // Typed keys with Ctrl, Meta or Alt held skip the base handler, so shortcut chords do not
	    // drive its type-ahead row search.
	    int refill_event_mask = InputEvent.CTRL_MASK|InputEvent.META_MASK|InputEvent.ALT_MASK;
	    int modifiers = e.getModifiers();
	    
	    if ((modifiers & refill_event_mask) == 0)
		{
		super.keyTyped(e);
		}		
	}
    }

    protected MouseListener createMouseListener() {
	return new JBPMouseHandler();
    }

    public class JBPMouseHandler extends MouseAdapter {

    public void mousePressed(MouseEvent e) {
        if(tree != null && tree.isEnabled()) {
            // forward the event to the tree
            tree.requestFocus();
            TreePath path = getClosestPathForLocation(tree, e.getX(),
                                                      e.getY());
            // Null when the tree has no rows.
            if(path == null)
                return;
            Rectangle bounds = getPathBounds(tree, path);
            
            int y = e.getY();
            // The closest path can be a row above the click, so clicks below the last row are
            // ignored.
            if(y > bounds.y + bounds.height)
                return;
            
            int x = e.getX();
            
            if(SwingUtilities.isLeftMouseButton(e))
                checkForClickInExpandControl(path, x, y);

            // Editing and selection happen only for clicks inside the row horizontally; x equal to
            // bounds.x is excluded.
            if(x > bounds.x && x <= (bounds.x + bounds.width)) {

                // See if the user has clicked on the icon for the item, if so ignore it.
                // Increasing the size of the icon clickable area by 2 before and after the icon
                // Note these are not a function of the icon size and not of the font of the text
                int xOffset = 2;
                int iconWidth = 12;
                int yOffset = 4;
                
                int iconStop = xOffset + iconWidth;
                int iconCenter = bounds.y + (bounds.height / 2);
                int deltaX = x - bounds.x;
                int deltaY = y - iconCenter;  // Only ignore if both conditions are met, make it top to bottom for clicks
                // The icon zone is ignored only when both tests fail. With bounds.x 20 and a row
                // at y 100, height 18 (center 109), clicks at x 23 to 33 and y 105 to 113 do
                // nothing.
                if ((deltaX <= xOffset || deltaX >= (iconStop)) || (deltaY < -yOffset || deltaY > yOffset))
                {
                    // Selection happens only when no edit was started.
                    if (!startEditing(path, e))
                    {
                        selectPathForEvent(path, e);
                    }
                }
            }
        }
    }
    }
}
