package vrts.nbu.admin.policymgmt.util;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints a shaded fill that looks like a lit cylinder.
 */
public class PVOdometer
{
	public final static byte NORMAL	 = 0x4;
	public final static byte LIGHT	 = 0x1;
	public final static byte DARK	 = 0x7;

	public final static byte TOP 	 = 0x0;
	public final static byte CENTER	 = 0x1;
	public final static byte BOTTOM  = 0x2;

	/**	draw fills a rectangle with horizontal bands that get darker
		away from a bright band.
		Note: make sure your clip is large enough or it won't look good.
		Using setClip() is heavily depends on your device. As a result, the function
		won't set the clip.
	   	style:
			style%3: position of the bright band: 0-at 11/16 of the height,
				1-at 1/4 of the height, 2-at 7/16 of the height, two bands high.
			(style-1)/3+1: darkening, 1 to 3.
	*/

	public static void draw (Graphics g, int left, int top,
		int width, int height, Color color, int style)
	{
		if (g == null)
			return;
		if (color == null)
			color = Color.white;

		int yc = 0;
		int rgb = color.getRGB();
		int norm, i;

		switch (style%3)
		{
		case TOP:
			yc += (height*11)>>>4;
			break;
		case CENTER:
			yc += height >>> 2;
			break;
		default:
			yc += (height*7)>>>4;
		}

		// i is the larger distance from the bright band to an edge, cut into about 16 bands. E.g.
		// height 64, style 0: yc = 44, i = 44, norm = 3, blocks = 15.
		i = (yc<<1) > height? yc: height-yc;
		norm = (i>>4)+1;
		int y = yc;

		int blocks = i/norm+1;
		int blue = rgb & 0xff;
		int green = (rgb >> 8) & 0xff;
		int red = (rgb >> 16) & 0xff;
		int low = y + norm;

		// Darkening is clamped to 1..3.
		int shade = (style-1)/3+1;
			shade = shade<1? 1: shade>3? 3: shade;

		// For BOTTOM the bright band is drawn two bands high before the shading starts.
		if ((style%3) == BOTTOM)
		{
			g.setColor(color);
			g.fillRect(left,y+top,width,norm<<1);
			y -= norm;
			low += norm;
		}

		for (int k = 0; k <= blocks; k++)
		{
			// Band k is darker by shade/3 of the full colour when k reaches blocks, so shade 3
			// ends at black.
			g.setColor(new Color(
				red - red*shade*k/blocks/3,
				green - green*shade*k/blocks/3,
				blue - blue*shade*k/blocks/3));
			// Bands grow upward from y and downward from low until each passes its edge.
			if (y+norm >= 0)
			{
				g.fillRect(left,y+top,width,norm);
				y -= norm;
			}
			if (low < height)
			{
				g.fillRect(left,low+top,width,norm);
				low += norm;
			}
		}

	}
}
