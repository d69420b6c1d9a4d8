package vrts.nbu.admin.policymgmt.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws a string over as many lines as fit in a rectangle, wrapping at spaces or control
 * characters and hyphenating or cutting with "..." where needed.
 */
public class PVMultiLine
{
	/**
	draw() draws a multiline string with different alignments
	returns number of lines drawn.
			name		description
		g		Graphics the string is drawn to.
		str		String to be drawn.
		bounds		Rectangle of the text area.
		alignment	0-left, 1-center, 2-right. larger than 2 is a left indent
				in pixels for the first line.
		vAlignment	vertical alignment. true--center else top.
		flags.0-5	line height: 0-font height, 1-font height without descent,
				else pixels.
		flags.13-14	horizontal alignment, added to alignment.
		flags.15	vertical centering, added to vAlignment.
		flags.16	align the lines to the bottom of the area.
		flags.17	draw a line under the text.
		flags.18	do not draw "..." when the text is cut.
		flags.19	break a line only at control characters such as
				return (\n); no hyphenation and no cutting of long text.
	*/

	public static int draw (Graphics g, String str, Rectangle bounds,
		int alignment, boolean vAlignment, int flags)
	{
		FontMetrics	fm = g.getFontMetrics();
		// The flag bits are OR-ed in, so either the argument or the flag can turn on centering or
		// choose the alignment.
		vAlignment |= (flags & (1<<15)) != 0;
		alignment |= (flags>>13) & 0x3;
		int i = 0;
		int s = -1;
		int last = -1;
		int width = (str==null) ? 0 : str.length();
		int dot = fm.charWidth('.');
		int w = fm.charWidth('W');
		// Draws nothing for a null or empty string, an area narrower than one dot, or a font whose
		// dot is zero wide; the last check also guards the division by dot below.
		if (width == 0 || bounds.width < dot || dot < 1)
			return 0;

		int end = bounds.height+1;
		int fontH = fm.getHeight();
		int descent = fm.getDescent();

		boolean alignBottom = (flags & (1<<16)) != 0;
		boolean drawUnder = (flags & (1<<17)) != 0;
		boolean dots = (flags & (1<<18)) == 0;
		boolean new_line = (flags & (1<<19)) != 0;

		// from here on flags holds the line height
		if ((flags &= 0x3f) == 0)
			flags = fontH;
		else if (flags == 1)
		{
			flags = fontH - descent;
			end -= descent;
		}

		int base = bounds.width;
		// At least one line. E.g. height 40 and line height 13 give end 41, so 41/13 = 3 lines.
		int maxLines = (end > flags) ? end/flags : 1;

		// cut off the text that can never fit into the area
		if (!new_line && width > (end = base*maxLines/dot))
		{
			if (w <= dot+1)
				end++;
			width = end;
			str = str.substring(0, end);
		}

		if (alignment > 2)
			base -= alignment;
		int minChars0 = base/w;
		int lines = 0;

		// v holds maxLines entries; from here maxLines is the index of the last line.
		String v[] = new String [maxLines--];
		char conv = '\0';

		while (true)
		{
			if (i < width && (conv = str.charAt(i)) == ' ')
			{
				i++;
				continue;
			}
			if (i == width)
				break;

			// Leading spaces stay on the first line but are dropped on later ones, because last is
			// reset to 0 after each line.
			last = (last == 0) ? i : 0;

			int minChars = minChars0;
			int w2 = 0;
			end = 0;
			boolean draw = false;
			if (conv == '\n')
				last = i;
			else while (++i < width)
			{
				conv = str.charAt(i);
				if (conv < ' ')
				{
					if (!new_line)
						s = i;
					if (conv != '\t')
					{
						s = i;
						break;
					}
					conv = ' ';
					// A tab becomes three spaces; i is stepped back so the loop reads the first of
					// them again.
					str = str.substring(0, i)+
						"   "+str.substring(i+1);
					width += 2;
					i--;
				}

				if (!draw)
				{
					// The text is not measured until it has as many characters as the widest
					// letter 'W' allows. After that, minChars is raised by the estimated number of
					// characters that still fit.
					if (draw = (i >= minChars))
					{
						end = fm.stringWidth(
						str.substring(last,i+1));

						if (!(draw = (end > base)))
							minChars = i-last+(
								base-end)/w;
					}

					if (draw)
					{
						w2 = i;
						if (alignment > 2 && i==1 &&
									lines==0)
							i = 0;

						if (!new_line || i == 0)
							break;
					}
				}

				if (!new_line && conv == ' ')
					s = i;
			}

			if (lines < maxLines)
			{
				if (i<width && s>0)
				{
					if (i == w2)
						w2 = 0;
					// Breaks at the last space or control character instead of in the middle of a
					// word.
					i = s;
				}
				else if (!new_line && width>i && i > last+1
					&& Character.isLetter(conv))
				{
					// Moves one letter to the next line if the hyphen would not fit; w2 = -1 marks
					// the line for a hyphen.
					if ((fm.stringWidth(str.
						substring(last,i)+'-')+2) 
							> base)
						--i;

					w2=-1;
				}
			}

			String txt = str.substring(last, i);
			if (w2 < 0)
				txt += '-';
			else if ((w2 -= last) > 0 || lines == maxLines && i != width)
			{
				if (draw = (lines < maxLines && !new_line) ? false : dots)
				{
					if (end == 0 || w2 == 0)
						end = fm.stringWidth(txt)+dot;

					if (end+dot*2 <= base)
						w2 = 0;
					else
					{
						if (w2 == 0)
							w2 = i-last;

						// Narrow fonts reserve three characters for the "...", others two.
						end = w<dot+1 ? 3: 2;
						if (draw = (w2 > end))
							w2 -= end;
					}
				}

				if (w2>0 && w2<i-last)
					txt = txt.substring(0, w2);

				if (draw)
					txt += "...";
			}

			v[lines++] = txt;

			base = bounds.width;
			if (lines>maxLines || i>=width)
				break;

			// Steps over the control character that ended the line.
			if (conv < ' ')
				i++;
			str = str.substring(i);
			width = str.length();
			last = i = s = 0;
			if (i >= width)
				break;
		}

		if (alignment > 2)
			base -= alignment;

		// With a line height below the font height, half the descent is used, rounded up.
		if (flags < fontH)
			descent = (descent+1)/2;

		int y = flags-descent;
		// A single line taller than the area is centred over it.
		if (flags >= bounds.height)
			y -= (flags -bounds.height+1)/2;
		else if (vAlignment)
		{
			if ((i = bounds.height - lines*flags) > 1)
				y += i>>>1;
		}
		else if (alignBottom && bounds.height>fontH)
			y = bounds.height - (flags*(lines-1)+descent);

		for (i=0; i < lines; y += flags)
		{
			String txt = v[i++];
			width = txt.length();
			end = fm.stringWidth(txt);
			int x = bounds.x;
			if ( alignment == 1)
				x += (base-end)>>1;
			else if (alignment == 2)
				x += (base-end)-1;
			else
			{
				// Only the first line gets the pixel indent; after that alignment is 0 and later
				// lines start 1 pixel in.
				x += 1+alignment;
				alignment = 0;
			}

			g.drawString(txt, x, y+bounds.y);

			if (drawUnder)
				g.drawLine(x,y+bounds.y+2,x+end,y+bounds.y+2);

			base = bounds.width;
		}

		return i;
	}

	public static int draw (Graphics g, String str, Rectangle bounds)
	{
		return draw(g, str, bounds, 0, false, 0);
	}
}
