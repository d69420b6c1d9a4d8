/*
 * A legend entry drawing a small color swatch followed by its text, sized to fit both.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

class ViewLegendItem extends JPanel {
  private Color color=null;
  private String text=null;
  ViewLegendItem(Color color, String text) {
     this.color = color;
     this.text = text;
  }  
  
  public void paintComponent(Graphics g) {
     super.paintComponent(g);
    
     FontMetrics fm = g.getFontMetrics();
     Color textColor = g.getColor();
     
     int x = 2, y = 2;
     // The swatch is a square four pixels shorter than the font ascent. Its bottom edge lines up
     // with the text baseline, and the text starts four pixels to its right.
     int rectH = fm.getAscent()-4;
 
     g.drawRect(x, y, rectH, rectH);
     g.setColor(color);
     g.fillRect(x+1, y+1, rectH-1, rectH-1);
     x += rectH+4;
    
     g.setColor(textColor);
     g.drawString(text, x, y + rectH);
  }
  
  /**
   * Width is ascent + text width + 10, which covers the swatch, gap and margin. Before the
   * component has Graphics it falls back to the default size. The Graphics obtained here is
   * disposed after use.
   */
  public Dimension getPreferredSize() {
     Graphics g = getGraphics();
     if (g == null) {
        return super.getPreferredSize();
     }
     FontMetrics fm = g.getFontMetrics();
    
     int x = (fm.getAscent()+(new Double(fm.getStringBounds(text,g).getBounds().
     getWidth()).intValue()+10));
     g.dispose();
     return new Dimension(x, fm.getHeight());
  }

  public String toString() {
     return text;
  }
}
