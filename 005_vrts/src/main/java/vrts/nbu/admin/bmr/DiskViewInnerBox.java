package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.IDbId;

/**
 * <p>
 * Inner box for disks
 * </p>
 * 
 * <pre>
 * Layout of one box :
 * ------------------------------------
 * Border    (one line)
 * ------------------------------------
 * cUpper color band
 * ------------------------------------
 * cText   
 * cText     
 * cText
 * ------------------------------------
 * cBottom color band
 * ------------------------------------
 * Border
 * 
 * The top band represents layout type. (can be null)
 *  
 * The bottom band represents the mapped sub-disk/partition(s). (can be null)
 * </pre>
 * 
 */
abstract class DiskViewInnerBox extends JPanel implements LocalizedConstants, DiskViewSelectionListener {

  // m_text holds the lines shown inside the box; a null line is drawn as "...".
  /** First line text */
  protected String[] m_text;
  /** Tooltip text */
  protected String[] m_tooltipText;
  /** Font metrics of the last paint. */
  private FontMetrics m_fm = null;
  /** Color of the upper band */
  protected Color m_topBandColor;
  /** Color of the lowe band */
  protected Color m_bottomBandColor = null;
  /** Color of the rounded rectangle inside this box. (like Input Focus) */
  protected Color m_focusedBorderColor;

  private CommonPopupMenu m_menu = null;

  /** Some public constants */
  public static final int BAND_HEIGHT = 7;

  private int m_boxWidth;
  private int m_boxHeight;

  /** Flag to indicate if the volume to which this subdisk belongs is mapped */
  protected boolean m_flagMapped = false;

  // Constants to escape the forward slash
  private static final String HTML_ESCAPE_SLASH = "&#47;";
  /**
   * Every slash in tooltip lines is replaced by HTML_ESCAPE_SLASH before the text goes into the
   * HTML tooltip.
   */
  private static final char SLASH_CHAR = '/';

  private boolean m_diskRestricted = false;

  // 0: read-only configuration pane, 1: editable configuration pane
  protected int m_pane = 0;
  protected Object m_subDisk = null;

  protected EditConfigurationDialog m_editConf = null;

  protected Object m_vol = null;

  /** Used to activate the menu item */
  protected VolumeMapAction m_mapVolMenuItem = null;
  protected VolumeUnmapAction m_unmapVolMenuItem = null;

  /**
   * The order matters here. initialize must set m_vol, m_text, m_tooltipText and m_flagMapped
   * before the restriction check, the menu and setTip read them. It runs inside this superclass
   * constructor, so field initializers in a subclass run after it and would overwrite what it set.
   */
  DiskViewInnerBox(EditConfigurationDialog editConf, Object subDisk, int pane) {

    m_editConf = editConf;
    m_pane = pane;

    m_subDisk = subDisk;

    initialize(subDisk);

    if (VolFind.isDiskRestricted(m_vol, getBmrObjectInContext())) {
      m_diskRestricted = true;
    }

    // B2V client nodes get no popup menu at all.
    if (!m_editConf.isB2VClientNode) {
      createPopupMenu();
    }

    // setTip reads m_tooltipText, so initialize must have created it.
    setTip();

    // Unmapped, unrestricted boxes are white, and all others use the panel color. showAsUnSelected
    // must keep the same rule.
    if (!m_flagMapped && !m_diskRestricted) {
      setBackground(Color.WHITE);
    } else {
      setBackground(DiskViewPanel.getBkColor());
    }

    // Add a border in the same color as the background.
    m_focusedBorderColor = getBackground();

    setFocusable(true);

    // Gaining focus only fires a volume-selected event. The highlight itself is set in
    // volumeSelected.
    addFocusListener(new java.awt.event.FocusListener() {

      public void focusGained(FocusEvent fe) {
        m_editConf.getECVolumesObject().getDVEventHandler().fireVolumeSelected(m_vol);
      }

      public void focusLost(FocusEvent fe) {
        showAsUnSelected();
      }

    });

    addMouseListener(new MouseAdapter() {

      public void mouseReleased(MouseEvent e) {
        // The left button takes focus, and that selects the box through the focus listener. Other
        // buttons fire the selection without taking focus.
        if (e.getButton() == MouseEvent.BUTTON1) {
          requestFocus();
        } else {
          m_editConf.getECVolumesObject().getDVEventHandler().fireVolumeSelected(m_vol);
        }

        // Double-click opens the properties dialog.
        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 && m_vol != null) {
          showPropertiesDialog();
        }

      }

    });

  } // DiskViewInnerBox

  protected void showPropertiesDialog() {
    ECVolumesHelper.showDiskPropertiesDialog(m_editConf, getSelectedVolume(), m_pane);
  } // showPropertiesDialog

  protected void showMappingWizrad() {
    ECVolumesHelper.showDiskMapWizard(m_editConf, getSelectedVolume());
  } // showMappingWizrad

  public Object getSubDisk() {
    return m_subDisk;
  } // getSubDisk

  /** Highlight us in selected state. */
  private void showAsSelected() {
    // A focused box gets a dark border. A box selected without focus gets a border in the
    // selection color, which blends with the fill.
    if (hasFocus()) {
      m_focusedBorderColor = getForeground(); // Dark border.
    } else {
      m_focusedBorderColor = ViewHelper.s_selColor; // Light border.
    }
    setBackground(ViewHelper.s_selColor); // Selection color for area inside the border.

  } // showAsSelected

  /** Highlight us in unselected state. */
  private void showAsUnSelected() {
    if (!m_flagMapped && !m_diskRestricted) { // unset border color.
      m_focusedBorderColor = Color.WHITE;
      setBackground(Color.WHITE);
    } else { // set border color.
      m_focusedBorderColor = DiskViewPanel.getBkColor();
      setBackground(DiskViewPanel.getBkColor());
    }
  } // showAsUnSelected

  /**
   * this method is called when a volume gets selected.
   */
  public void volumeSelected(Object volume) {
    boolean samevol = false;
    // A match needs both the same class and the same id, so objects of different types that share
    // an id are not confused. A null volume never matches.
    if (volume != null && m_vol != null && volume.getClass().getName().equals(m_vol.getClass().getName())
        && ((IDbId) volume).getId() == ((IDbId) m_vol).getId()) {
      samevol = true;
    }
    if (samevol) {
      showAsSelected();
    } else {
      showAsUnSelected();
    }
  } // volumeSelected

  /**
   * @see vrts.nbu.admin.bmr.DiskViewSelectionListener#diskSelected
   */
  public void diskSelected(Object disk) {
    showAsUnSelected();
  } // diskSelected

  /**
   * Creates the popup menu and adds the menu entries from addMenuComponents.
   */
  private void createPopupMenu() {
    m_menu = new CommonPopupMenu();
    m_menu.armMouse(this);
    addMenuComponents(m_menu);
  } // createPopupMenu

  /**
   * Pane 0 adds Map and pane 1 adds Unmap. Any other pane value gets only Properties. Each action
   * decides once, when it is built, whether it is enabled.
   */
  protected void addMenuComponents(CommonPopupMenu menu) {

    if (m_pane == 0) {
      m_mapVolMenuItem = (new VolumeMapAction(MNe_Map));
      menu.add(m_mapVolMenuItem);
      menu.addSeparator();
    } else if (m_pane == 1) {
      m_unmapVolMenuItem = (new VolumeUnmapAction(MN_Unmap));
      menu.add(m_unmapVolMenuItem);
      menu.addSeparator();
    }

    menu.add(new VolumePropertiesAction());
  } // addMenuComponents

  /**
   * Put the tip into HTML for multiple lines
   */
  private void setTip() {
    // HTML lets the tooltip span several lines. A null line shows as ST_3Dots, and BR separates
    // lines with none after the last one.
    StringBuffer tip = new StringBuffer("<HTML>");
    for (int i = 0; i < m_tooltipText.length; i++) {
      if (m_tooltipText[i] != null) {
        tip.append(escapeSlash(m_tooltipText[i]));
      } else {
        tip.append(LocalizedConstants.ST_3Dots);
      }
      if (i < m_tooltipText.length - 1) {
        tip.append("<BR>");
      }
    }
    tip.append("</HTML>");
    setToolTipText(tip.toString());
  }

  /**
   * Escape the forward slash if it encounters
   */
  private String escapeSlash(String text) {
    // Text with no slash is returned as it is, without copying.
    String returnStr = text;
    if (text.indexOf(SLASH_CHAR) >= 0) {
      StringBuffer escapeStr = new StringBuffer();
      for (int i = 0; i < text.length(); i++) {
        if ((text.charAt(i) == SLASH_CHAR)) {
          escapeStr.append(HTML_ESCAPE_SLASH);
        } else {
          escapeStr.append(text.charAt(i));
        }
      }
      returnStr = escapeStr.toString();
    }
    return returnStr;
  } // escapeSlash

  /**
   * Render ourself.
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    int xStart = 0;
    int ypos;

    m_fm = g.getFontMetrics();
    m_boxWidth = getBoxWidth(g);
    m_boxHeight = getBoxHeight(g);

    // Outline and fill our entire area.
    g.drawRect(xStart, xStart, m_boxWidth, m_boxHeight);
    g.setColor(getBackground());
    g.fillRect(xStart + 1, xStart + 1, m_boxWidth - 1, m_boxHeight - 1);
    g.setColor(getForeground());

    // Draw the upper color band.
    g.drawRect(xStart, xStart, m_boxWidth, 7);
    g.setColor(m_topBandColor);
    g.fillRect(xStart + 1, xStart + 1, m_boxWidth - 1, 6);

    // Draw a focused border (highlighter) as a rounded rect.
    g.setColor(m_focusedBorderColor);
    // The highlight starts at y = 9, below the upper band, and ends above the lower band when
    // there is one. For example, a height of 98 gives 87 without a lower band and 80 with one.
    g.drawRoundRect(xStart + 2, 9, m_boxWidth - 4, (m_bottomBandColor == null) ? (m_boxHeight - 7 - 4) : (m_boxHeight - 14 - 4), 1, 1);
    g.setColor(getForeground());

    // Now, start priting our text on each line.
    ypos = 12 + m_fm.getAscent();

    for (int i = 0; i < m_text.length; i++) {
      if (m_text[i] != null) {
        g.drawString(m_text[i], xStart + 5, ypos);
      } else {
        g.drawString(LocalizedConstants.ST_3Dots, xStart + 5, ypos);
      }
      ypos = ypos + 5 + m_fm.getAscent();
    }

    // Now draw our lower band.
    if (m_bottomBandColor != null) {
      g.setColor(getForeground());
      // The lower band takes the last 7 pixels of the box height, drawn the same way as the upper
      // band.
      g.drawRect(xStart, xStart + m_boxHeight - 7, m_boxWidth, 7);
      g.setColor(m_bottomBandColor);
      g.fillRect(xStart + 1, xStart + m_boxHeight - 7 + 1, m_boxWidth - 1, 6);
    }
  } // paint

  public int getBoxWidth(Graphics g) {
    int minWidth = 65;
    // The longest line is picked by character count, not by pixel width. Its width plus 30 pixels
    // is used, never under 65.
    int width = new Double(g.getFontMetrics().getStringBounds(maxLength(m_text), g).getBounds().getWidth()).intValue() + 30;
    return (width < minWidth) ? minWidth : width;
  } // getBoxWidth

  public int getBoxHeight(Graphics g) {
    // There is room for four line slots plus the bands. For example, a font height of 16 gives 98.
    return 14 + (g.getFontMetrics().getHeight() + 5) * 4;
  } // getBoxHeight()
  
  @Override
  public Dimension getPreferredSize() {
    Graphics g = getGraphics();
    // Before the component is displayable, getGraphics returns null and the default size is used.
    if (g == null) { 
      // postpone to later calculated for the first time when Graphics exists
      return super.getPreferredSize();
    }
    // The extra pixel covers the outline, which spans width + 1 and height + 1.
    return new Dimension (getBoxWidth(g) + 1, getBoxHeight(g) + 1); 
  } // getPreferredSize
  
  /** Return the longer string among the contents of m_text */
  private String maxLength(String[] lines) {
    // Ties keep the first line. A null array, or one with only null or empty lines, gives an empty
    // string.
    int maxLength = 0;
    String longest = new String();

    if (lines != null) {
      for (int i = 0; i < lines.length; i++) {
        if (lines[i] != null && lines[i].length() > maxLength) {
          maxLength = lines[i].length();
          longest = lines[i];
        }
      }
    }
    return longest;
  } // maxLength

  /** Returns selected volume. This is a java.lang.object. */
  public Object getSelectedVolume() {
    return m_vol;
  } // getSelectedVolume

  protected abstract void initialize(Object subDisk);

  /**
   * Only pane 0 marks a box as mapped. Once the flag is set, nothing here clears it.
   */
  protected void determineIfMapped(long id, Vector chkMapVector) {
    if (m_pane == 0 && chkMapVector != null && VolFind.findMappedTarget(id, chkMapVector) != null) {
      m_flagMapped = true;
    }
  }

  protected Bmr getBmrObjectInContext() {
    Bmr bmr = null;

    // Pane 0 reads the read-only configuration and pane 1 the editable one. Any other pane gives
    // null.
    if (m_pane == 0) {
      bmr = m_editConf.getReadOnlyBmrObject();
    } else if (m_pane == 1) {
      bmr = m_editConf.getBmrObject();
    }
    return bmr;
  } // getBmrObjectInContext

  //
  // This method decides if VolumeMapAction should be enabled or not
  //
  protected boolean canEnableVolMapAction() {
    return (!m_flagMapped && !m_diskRestricted);
  } // canEnableVolMapAction

  protected boolean isDiskRestricted() {
    return m_diskRestricted;
  } // isDiskRestricted

  //
  // Volume properties action class
  //
  class VolumePropertiesAction extends CommonAbstractAction {

    VolumePropertiesAction() {
      this(LocalizedConstants.MNe_Properties);
    }

    VolumePropertiesAction(String menuStr) {
      super(menuStr);
      this.setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
      showPropertiesDialog();
    }

  } // VolumePropertiesAction

  //
  // Volume map action class
  //
  class VolumeMapAction extends CommonAbstractAction {

    VolumeMapAction(String menuStr) {
      super(menuStr);
      // This is called when the action is built, during the constructor, so subclass overrides
      // apply. It is not re-evaluated later.
      setEnabled(canEnableVolMapAction());
    }

    public void actionPerformed(ActionEvent e) {
      showMappingWizrad();
    }

  } // VolumeMapAction

  //
  // Volume unmap action class
  //
  class VolumeUnmapAction extends CommonAbstractAction {

    VolumeUnmapAction(String menuStr) {
      super(menuStr);
      // Unmap is enabled unless the disk is restricted. Mapping state is not checked.
      this.setEnabled(!m_diskRestricted);
    }

    public void actionPerformed(ActionEvent e) {
      ECVolumesHelper.doDiskUnmapAction(m_editConf, getSelectedVolume());
    }

  } // VolumeUnmapAction

} // class DiskViewInnerBox
