/*
 * Base for the disk and pool frames: it paints a rounded box whose top "lid" shows an icon and
 * m_title, and sizes itself around a contained area. setContainedPanelSize records the requested
 * content size and resizes through getPreferredSize. getPreferredSize also computes m_lidHeight,
 * which paintComponent reads, so the lid has zero height until a preferred-size pass has run with
 * real Graphics. Subclasses supply the icon, selection display, popup menu and the actions, and
 * the inner action classes send menu clicks to those abstract methods.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;

public abstract class ViewPanel extends JPanel implements LocalizedConstants {
    protected ImageIcon m_iconColored = new ImageIcon(URL_GF_Disk);
    protected ImageIcon m_iconGrayed = new ImageIcon(URL_GF_DiskGray);
    protected CommonPopupMenu m_menu=null;
    private int m_start=5;
    private FontMetrics m_fm = null;
    /**
     * Set only in getPreferredSize. It stays 0 until that method runs while Graphics is available.
     */
    private int m_lidHeight=0;
    protected Color m_titleBkColor = new Color(230, 230, 230);
    protected static Color s_bodyBkColor = new Color(200, 200, 200);
    protected static Color s_disableMapColor = new Color(100, 100, 100);
    private int m_requestedWidth=0;
    private int m_requestedHeight=0;
    protected String m_title = new String();
    protected Color m_focusedBorderColor;
    

    /**
     * The requested size is a minimum for the content. getPreferredSize adds the lid and margins
     * on top of it.
     */
    public void setContainedPanelSize(int width, int height) {
	m_requestedWidth = width;
	m_requestedHeight = height;
	setSize(getPreferredSize());
    }

    public void paintComponent(Graphics g) {
	int radius = 10;
	super.paintComponent(g);
	m_fm = g.getFontMetrics();
	
	Dimension d = getSize();
	// draw entire border first
	g.drawRoundRect(m_start, m_start, d.width-radius, d.height-radius,
			radius, radius);	
	g.setColor(getBackground());
	g.fillRoundRect(m_start+1, m_start+1, 
			d.width-radius-1, d.height-radius-1, radius, radius);
	
	// sub-rectangles
	// top rectangle 
	g.setColor(getForeground());
	// The lid outline spans from the top down to m_start + m_lidHeight, drawn over the outer
	// border.
	g.drawRoundRect(m_start, m_start, d.width-radius , m_start+m_lidHeight,
			radius, radius);
	// The lid is filled with the body background when focused and with the light title gray
	// otherwise, which marks focus visually.
	if (hasFocus()) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(m_titleBkColor);
	}
	g.fillRoundRect(m_start+1, m_start+1, 
			d.width-radius-1, m_start+m_lidHeight-1, radius, radius);
	g.setColor(m_focusedBorderColor);
	g.drawRoundRect(m_start+1+2, m_start+1+2, 
			d.width-radius-1-5, m_start+m_lidHeight-1-5, radius, radius);
	// The icon's bottom edge aligns with the lid's bottom, and the title baseline sits 2 pixels
	// above it.
	g.drawImage(getIconToUse().getImage(), m_start+4, 
		    m_start+m_lidHeight-getIconToUse().getIconHeight(), 
		    null);
	g.setColor(getForeground());
	g.drawString(m_title, m_start+getIconToUse().getIconWidth()+8,
		     m_start+m_lidHeight-2);
    }
  
    /**
     * Height is the requested height + lid + 30, with a floor of 100. Width is the larger of the
     * requested width and the title width (5 + icon + 8 + text + 20). For example, requested 40
     * high with a 24 lid gives 94, so 100 is used. A 16-wide icon with 50-wide text gives 99, and
     * a requested width of 120 wins.
     */
    public Dimension getPreferredSize() {
	int minHeight=100;
	Graphics g = getGraphics();
	if (g == null) {
	    return super.getPreferredSize();
	}
	if (m_fm == null) {
	    m_fm = g.getFontMetrics();
	} 
	m_lidHeight=getLidHeight(g);
	int height = m_requestedHeight + m_lidHeight + 30; 
	int x = 75;
	if (m_title != null) {
	    x = (m_start + getIconToUse().getIconWidth() + 8 + (new Double(m_fm.
	     getStringBounds(m_title, g).getBounds().getWidth()).intValue()) + 20 );
	}
	
	g.dispose();

	return new Dimension((x>m_requestedWidth)?x:m_requestedWidth, 
			     (minHeight>height)?minHeight:height);
    }
    
    /**
     * The lid is the larger of the font height and the icon height, plus 8; with null Graphics
     * only the icon height is used. For example, font 15 and icon 16 give 24.
     */
    public int getLidHeight(Graphics g) {
	if (g != null && (g.getFontMetrics().getHeight() > 
			  getIconToUse().getIconHeight() ) 
	    ) {
	    return (g.getFontMetrics().getHeight() + 8);
	}
	else {
	    return (getIconToUse().getIconHeight() + 8);
	}
    }
    abstract protected void showViewAsSelected();
    abstract protected void showViewAsUnSelected();
    abstract protected ImageIcon getIconToUse();
    abstract protected void initialize(Object disk, Bmr bmr);
    abstract protected void createPopupMenu();
    public static Color getBkColor() {
	return (s_bodyBkColor);
    }

    /*
     * A generic callback to inquire for the selected View.
     */
    abstract public Object getSelectedView();
    abstract public void showPropertiesDialog();
    abstract public void showMapWizard();
    abstract public void doUnmapAction();
    
    protected class ViewPropertiesAction extends CommonAbstractAction {
        ViewPropertiesAction(String prop) {
	    super(prop);
	    setEnabled(true);
	}

        public void actionPerformed(ActionEvent e) {
	    showPropertiesDialog();
	}
    }

     /**
      * Enabled only when not restricted. A click opens the subclass's map wizard.
      */
     class ViewMapAction extends CommonAbstractAction {
        ViewMapAction(String menuStr, boolean isRestricted) {
	    super(menuStr);
	    setEnabled(!isRestricted);
	}

        public void actionPerformed(ActionEvent e) {
	    showMapWizard();
	}
    }

    class ViewUnmapAction extends CommonAbstractAction {
        ViewUnmapAction(String menuStr, boolean isRestricted) {
	    super(menuStr);
	    setEnabled(!isRestricted);
	}

        public void actionPerformed(ActionEvent e) {
	    doUnmapAction();
	}
    }

}
