/*
 * Helpers for AWT windows: parent walks up the container chain to the enclosing window while
 * summing offsets into a rectangle, frame narrows that to a Frame, screen moves a rectangle so it
 * stays on screen, and setBackground paints a whole component tree.
 */
package vrts.nbu.admin.policymgmt.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

public class PVUtility
{
	public static final Frame frame(Component d, Rectangle rel)
	{
		return (Frame)parent(d, rel, true);
	}

	/*
		parent finds the parent frame or dialog. If rel is not null, the offset of
		the object to its window, or to the screen across an applet, is added to it.
	*/
	public static final Window parent(Component d, Rectangle rel, boolean findF)
	{
		boolean found = false;
		Window win = null;

		// Only ancestors are tested, so a Frame passed as d ends the loop at once and leaves win
		// null; offsets stop adding once a window is reached.
		while (!(d instanceof Frame) && (d= d.getParent()) != null)
		{
			if (!found && rel != null)
			{
				if (d instanceof Applet)
				{
					Point p = d.getLocationOnScreen();
					rel.x+= p.x;
					rel.y+= p.y;
				}
				else
				{
					rel.x += d.getBounds().x;
					rel.y += d.getBounds().y;
				}
			}

			if (!(found = (d instanceof Window)))
				continue;

			win = (Window) d;
			if (!findF && d instanceof Dialog)
				break;
		}

		return findF? win: (Window) d;
	}

	public static final void screen (Component d, Rectangle rel)
	{
		Dimension screen = d.getToolkit().getScreenSize();

		// A rectangle reaching within 30 pixels of the screen bottom flips above the component:
		// screen height 768, y 700, height 100 and component height 20 give y 580.
		if (rel.y+rel.height+30 > screen.height)
			rel.y -= d.getSize().height+rel.height;

		if (rel.y > (screen.height = screen.height-rel.height-30))
			rel.y = screen.height;

		if (rel.y < 0)
			rel.y = 0;

		if (rel.x + d.getSize().width > 1 && rel.x < screen.width)
		{
			if (rel.x > (screen.width -= rel.width))
				rel.x = screen.width;

			if (rel.x < 0)
				rel.x = 0;
		}
	}
	
	public static final void setBackground(Component c, Color color)
	{
		c.setBackground(color);
		int i=(c instanceof Container)? ((Container)c).
								getComponentCount(): 0;
		while (i-- > 0)
			setBackground(((Container)c).getComponent(i), color);
	}

}
