package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

import vrts.shared.utilities.SharedUtil;

/**
 * Used in DiskViewBox class for a free box representation.
 */
class DiskViewFreeBox extends JPanel implements LocalizedConstants {
  /** First line text */
  private String m_text;
  /** Tooltip text */
  private String[] m_tooltipText;
  /** Font metrics of the last paint. */
  private FontMetrics m_fm = null;

  private int m_boxWidth;
  private int m_boxHeight;

  /**
   * Constructor
   * 
   * @param freeSpace
   *                current free space to display inside the box
   */
  DiskViewFreeBox(long freeSpace) {
    // format text.
    m_text = Utilities.sizeToString(freeSpace);
    // The tooltip is set once from the size given here and is not updated later.
    setToolTipText(SharedUtil.format(LocalizedConstants.FMT_FreeSpace, m_text));
    setBackground(this.getBackground());
  } // DiskViewFreeBox(long freeSpace)

  /** Render ourself. */
  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    int xStart = 0;
    int ypos;

    m_fm = g.getFontMetrics();
    // Width and height are recomputed on every paint from the current font, so a font change
    // resizes the drawing.
    m_boxWidth = getBoxWidth(g);
    m_boxHeight = getBoxHeight(g);

    // Obtain our Size
    getSize();

    // Outline and fill our entire area.
    g.drawRect(xStart, xStart, m_boxWidth, m_boxHeight);
    g.setColor(getBackground());
    // The fill starts one pixel inside, so the outline drawn just before stays visible.
    g.fillRect(xStart + 1, xStart + 1, m_boxWidth - 1, m_boxHeight - 1);
    g.setColor(getForeground());

    // Now, start priting our text on each line.
    ypos = 7 + (5 + m_fm.getAscent()) * 2;

    if (m_text != null) {
      g.drawString(m_text, xStart + 5, ypos);
    }

  } // paint

  public int getBoxWidth(Graphics g) {
    int minWidth = 65;
    // Text width plus 15 pixels of padding, never under 65. For example, 30 pixels of text gives
    // 45, which is raised to 65.
    int width = new Double(g.getFontMetrics().getStringBounds(m_text, g).getBounds().getWidth()).intValue() + 15;
    return (width < minWidth) ? minWidth : width;
  } // getBoxWidth

  public int getBoxHeight(Graphics g) {
    // Same height rule as DiskViewInnerBox, so free and used boxes line up. For example, a font
    // height of 16 gives 14 + 21 * 4 = 98.
    return 14 + (g.getFontMetrics().getHeight() + 5) * 4;
  } // getBoxHeight()
  
  @Override
  public Dimension getPreferredSize() {
    Graphics g = getGraphics();
    if (g == null) { 
      // postpone to later calculated for the first time when Graphics exists
      return super.getPreferredSize();
    }
    // The extra pixel covers the outline, since drawRect of width w spans w + 1 pixels.
    return new Dimension (getBoxWidth(g) + 1, getBoxHeight(g) + 1); 
  } // getPreferredSize
  
} // class DiskViewFreeBox
