/*
 * Builds and runs the reports tab of a profile dialog. The tab holds a report header text area, a
 * report table that uses either the global report distribution or the profile's own list, a report
 * mode radio pair, and an IM FTP file option with a destination field. The constructor first
 * creates every component in addComponents, and only then calls initialize, which reads those
 * fields. initialize loads the vault preferences and the given ProfileReportsInfo into the
 * controls. EventHandler keeps dependent controls enabled in step with their check boxes,
 * validateData checks the input, and getProfileReportsInfo turns the current control state into a
 * new ProfileReportsInfo.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableLayout;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ProfileReportsInfo;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.shared.admin.VaultConstants;

class ReportsPanel extends JPanel implements LocalizedConstants, VaultConstants {
  /**
   * Panel holding the FTP description, the check box row and the destination row. It is hidden
   * when IM is disabled or the vault vendor does not match, and LimitingCheckBox uses its width as
   * the width limit.
   */
  JPanel ironMounationPanel_;

  /**
   * Seven asterisk labels are created, but only index 6 is placed, beside the FTP check box, and
   * enabled or disabled with it.
   */
  CommonLabel[] astrixLabels_;

  CommonLabel rpthdrLabel_;

  JTextArea rpthdrTextArea_;

  JCheckBox useDefaultReports_;

  ReportTablePanel reportsTablePanel_ = null;

  MultilineLabel reportsModeLabel_;

  JRadioButton automaticReports_;

  JRadioButton manualReports_;

  ButtonGroup buttonGroup_;

  JCheckBox ironMountainFTPFileCheckBox_;

  CommonLabel destinationLabel_;

  MultilineLabel ftpLabel_;

  CommonTextField destination_;

  ProfileDialog parentDialog_;

  VaultBaseMgmt vaultBaseMgmt_ = null;

  EventHandler eventHandler_ = null;

  /**
   * Profile data passed in. When it is null, initialize keeps the default control states.
   * getProfileReportsInfo replaces it with a freshly built object.
   */
  ProfileReportsInfo profileReportsInfo_ = null;

  String OK = "OK";

  boolean bDataValid_ = true;

  VaultMgmtInfo vaultInfoAgent_ = null;

  ReportsPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt, ProfileReportsInfo profileReportsInfo) {
    vaultBaseMgmt_ = vaultBaseMgmt;
    vaultInfoAgent_ = vaultBaseMgmt.getVaultInfoAgent();
    parentDialog_ = parentDialog;
    eventHandler_ = new EventHandler();
    profileReportsInfo_ = profileReportsInfo;
    addComponents();
    initialize();
  }

  // Check box whose width is capped so that it and the trailing component fit in the container.
  class LimitingCheckBox extends JCheckBox {
    /**
     * Its current width sets the limit that getPreferredSize computes.
     */
    Container container;

    Component trailer;

    public LimitingCheckBox(String text, Container cont, Component mark) {
      super(text);
      container = cont;
      trailer = mark;
    }

    /**
     * Minimum and maximum both report the capped preferred size, so a layout cannot stretch the
     * box past the limit.
     */
    public Dimension getMinimumSize() {
      return getPreferredSize();
    }

    public Dimension getMaximumSize() {
      return getPreferredSize();
    }

    /**
     * The width is the smaller of the text's natural width and the container width minus the
     * trailer's width and 15 pixels. For example, with a container 300 wide and a trailer 20 wide
     * the limit is 265, so a 400-pixel label shrinks to 265 and a 200-pixel label stays at 200.
     * Before the container is laid out its width is 0, and the natural size is returned unchanged.
     */
    public Dimension getPreferredSize() {
      Dimension currPrfSz = super.getPreferredSize();
      Dimension d = container.getSize();

      if (d.width <= 0) {
        return currPrfSz;
      }

      d.width = d.width - trailer.getPreferredSize().width - 15;
      d.width = ((currPrfSz.width < d.width) ? currPrfSz.width : d.width);
      d.height = currPrfSz.height;
      return d;
    }
  }

  void addComponents() {
    ironMounationPanel_ = new JPanel();

    Dimension panelDimension = new Dimension(700, 230);

    rpthdrLabel_ = new CommonLabel(LBc_REPORT_HEADER);
    // The backing document rejects input that would take the header past 1000 characters. The area
    // shows 2 rows of 40 columns.
    rpthdrTextArea_ = new JTextArea(new FixedLengthPlainDocument(1000), "", 2, 40);

    rpthdrTextArea_.setBackground(Color.white);

    JScrollPane rpthdrScroolPane = new JScrollPane(rpthdrTextArea_);

    astrixLabels_ = new CommonLabel[7];

    for (int i = 0; i < astrixLabels_.length; i++) {
      astrixLabels_[i] = new CommonLabel(ST_ASTRIXS);
    }

    // Common insets for the components created below; some are reassigned further down.
    Insets insetsCB = new Insets(0, 0, 0, 0);

    Insets insets = new Insets(0, 0, 0, 0);
    Insets insets1 = new Insets(0, 2, 5, 2);

    double smallborder = 5.0;
    double border = 10.0;

    double bigborder = 15.0;
    // TableLayout size markers: fill remaining space / use preferred size
    double fill = -1.0;
    double pref = -2.0;

    useDefaultReports_ = new JCheckBox(CB_REPORT_DEFAULTS);
    useDefaultReports_.addActionListener(eventHandler_);
    reportsTablePanel_ = new ReportTablePanel(parentDialog_, vaultBaseMgmt_);

    JPanel repPanel = new JPanel();
    // TableLayout size arrays list column widths, then row heights. Here a 5-pixel margin
    // surrounds one fill column, and the rows are the check box at its preferred height and the
    // table taking the remaining height. The "col, row, col, row" strings below place components
    // by cell.
    double[][] size = {{ smallborder, fill, smallborder },
        { smallborder, pref, fill, smallborder, }};

    TableLayout tableLayout = new TableLayout(size);
    repPanel.setLayout(tableLayout);
    repPanel.setBorder(BorderFactory.createEtchedBorder());
    repPanel.add(useDefaultReports_, "1, 1, 1, 1");
    repPanel.add(reportsTablePanel_, "1, 2, 1, 2");

    repPanel.setPreferredSize(panelDimension);

    reportsModeLabel_ = new MultilineLabel(LB_REPORTS_MODE_LABEL);

    automaticReports_ = new JRadioButton(RB_AUTOMATIC_REPORTS);
    automaticReports_.setMargin(insetsCB);

    manualReports_ = new JRadioButton(RB_DEFERED_REPORTS);
    manualReports_.setMargin(insetsCB);
    buttonGroup_ = new ButtonGroup();
    buttonGroup_.add(automaticReports_);
    buttonGroup_.add(manualReports_);

    JPanel reportmodePanel = new JPanel();

    CompoundBorder compoundBorder5 = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_REPORT_MODE),
        BorderFactory.createEmptyBorder(0, 3, 0, 0));

    reportmodePanel.setBorder(compoundBorder5);
    reportmodePanel.setLayout(new StackLayout(1));
    reportmodePanel.add(reportsModeLabel_, "Top Wide");
    reportmodePanel.add(automaticReports_, "Top Wide");
    reportmodePanel.add(manualReports_, "Top Wide");

    ftpLabel_ = new MultilineLabel(CB_IRON_MOUNTAIN_FTP_FILE_DESC);
    // The check box width is capped to the IM panel width minus the asterisk label, so long text
    // cannot push the asterisk out of view.
    ironMountainFTPFileCheckBox_ = new LimitingCheckBox(CB_IRON_MOUNTAIN_FTP_FILE, ironMounationPanel_, astrixLabels_[6]);
    ironMountainFTPFileCheckBox_.setMargin(insetsCB);

    ironMountainFTPFileCheckBox_.addActionListener(eventHandler_);

    JPanel pj = new JPanel(new GridBagLayout());
    insets = new Insets(0, 0, 0, 0);
    GUIHelper.addTo(pj, ironMountainFTPFileCheckBox_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0.0, 0.0);
    // The asterisk takes all the extra horizontal weight, so the check box keeps its capped size
    // and both stay flush left.
    GUIHelper.addTo(pj, astrixLabels_[6], 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 0.0);

    destinationLabel_ = new CommonLabel(LB_DESTINATION_DIRECTORY);
    destination_ = new CommonTextField(12);
    destination_.setMargin(new Insets(2, 3, 2, 3));

    JPanel pi = new JPanel(new GridBagLayout());
    insets = new Insets(0, 5, 5, 0);
    insets1 = new Insets(0, 2, 5, 2);
    GUIHelper.addTo(pi, destinationLabel_, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, insets, 0.0, 0.0);
    GUIHelper.addTo(pi, destination_, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets1, 1.0, 1.0);

    CompoundBorder imcompoundBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(7, 0, 0, 0), new EtchedBorder(EtchedBorder.LOWERED));

    ironMounationPanel_.setBorder(imcompoundBorder);

    // Three equal-height rows: description, check box row, destination row.
    ironMounationPanel_.setLayout(new GridLayout(3, 1));

    ironMounationPanel_.add(ftpLabel_);
    ironMounationPanel_.add(pj);
    ironMounationPanel_.add(pi);

    JPanel bottomPanel = new JPanel();
    // The mode panel and the IM panel share the bottom row in two equal columns 5 pixels apart.
    bottomPanel.setLayout(new GridLayout(1, 2, 5, 0));

    bottomPanel.add(reportmodePanel);

    bottomPanel.add(ironMounationPanel_);
    bottomPanel.setPreferredSize(panelDimension);

    // Main rows: header label, header scroll area, a 5-pixel gap, the report panel, then the
    // bottom panel, all inside a 10-pixel margin.
    double[][] size1 = {{ border, fill, border },
        { border, pref, pref, smallborder, pref, pref, border }};

    TableLayout mainLayout = new TableLayout(size1);
    setLayout(mainLayout);

    add(rpthdrLabel_, "1, 1, 1, 1");
    add(rpthdrScroolPane, "1, 2, 1, 2");
    add(repPanel, "1, 4, 1, 4");
    add(bottomPanel, "1, 5, 1, 5");
  }

  private void initialize() {

    // Defaults are set before the preferences fetch. If the fetch fails, the error is shown and
    // the method returns early, so these defaults stay in place and the table, vendor and IM
    // checks below are skipped.
    destination_.setEnabled(false);
    manualReports_.setSelected(true);

    useDefaultReports_.setSelected(true);
    reportsTablePanel_.enableReportTable(false);

    VaultPropertiesInfo vaultPropertiesInfo = null;

    try {
      vaultPropertiesInfo = vaultBaseMgmt_.getVaultPortal().fetchVaultPreferences();

    } catch (PortalException e) {
      showerrormessage(e.toString());
      return;
    }

    // The global report list is used unless the profile supplies its own below.
    ReportInfo[] reportInfo = vaultPropertiesInfo.getReportInfo();

    if (profileReportsInfo_ != null) {
      // mode 1 = automatic reports
      if (profileReportsInfo_.getMode() == 1) {
        automaticReports_.setSelected(true);
      } else {
        manualReports_.setSelected(true);
      }

      String tmp = profileReportsInfo_.getIMFile();

      // A non-empty stored IM file means the option was on. The check box is selected and the
      // destination is filled and enabled to match.
      if (!(tmp.equals(""))) {
        destination_.setEnabled(true);
        destination_.setText(tmp);
        ironMountainFTPFileCheckBox_.setSelected(true);
      }

      rpthdrTextArea_.setText(profileReportsInfo_.getReportHeader());

      // A profile that does not use the global distribution has its own report list shown in an
      // editable table, with the default check box cleared.
      if (!(profileReportsInfo_.useGlobalReportDist())) {
        reportInfo = profileReportsInfo_.getReportInfo();
        useDefaultReports_.setSelected(false);
        reportsTablePanel_.enableReportTable(true);
      }
    }

    // The table receives whichever list was chosen above.
    reportsTablePanel_.initialize(reportInfo);
    setIMFields();
    setFilelds();
  }

  private void setFilelds() {

    // This runs after setIMFields, so either check can hide the IM panel. This check also disables
    // the FTP description label.
    if (!vaultBaseMgmt_.isIMEnabled()) {
      ironMountainFTPFileCheckBox_.setEnabled(false);
      destinationLabel_.setEnabled(false);
      destination_.setEnabled(false);
      astrixLabels_[6].setEnabled(false);
      ironMounationPanel_.setVisible(false);
      ftpLabel_.setEnabled(false);
    }
  }

  private void setIMFields() {

    // The vendor comes from the parent dialog's vi_ and is compared without regard to case. Any
    // other vendor disables and hides the IM controls.
    String temp = parentDialog_.vi_.getVaultVendor();

    if (!(temp.equalsIgnoreCase(ST_IRON_MOUNTAIN))) {
      ironMountainFTPFileCheckBox_.setEnabled(false);
      destinationLabel_.setEnabled(false);
      destination_.setEnabled(false);
      astrixLabels_[6].setEnabled(false);
      ironMounationPanel_.setVisible(false);
    }
  }

  /**
   * Each call builds a new object from the current controls and stores it in profileReportsInfo_.
   * attributes[0] is the header text. attributes[1] is the trimmed destination, or empty when the
   * FTP box is unchecked, which matches how initialize treats an empty IM file as the option being
   * off.
   */
  ProfileReportsInfo getProfileReportsInfo() {
    int mode;

    // 1 = automatic, 0 = deferred
    if (automaticReports_.isSelected()) {
      mode = 1;
    } else {
      mode = 0;
    }

    String[] attributes = new String[2];
    attributes[0] = rpthdrTextArea_.getText();

    if (ironMountainFTPFileCheckBox_.isSelected()) {
      attributes[1] = destination_.getText().trim();
    } else {
      attributes[1] = "";
    }

    // The table's reports are passed along even when the global distribution is selected.
    ReportInfo[] reportInfo = reportsTablePanel_.getReports();
    boolean useglobal;

    if (useDefaultReports_.isSelected()) {
      useglobal = true;
    } else {
      useglobal = false;
    }

    profileReportsInfo_ = new ProfileReportsInfo(useglobal, mode, attributes, reportInfo);

    return profileReportsInfo_;
  }

  private void showerrormessage(String msg) {
    parentDialog_.displayErrorMessage(msg);
  }

  /**
   * The checks run in order, and the first failure shows its message and returns false, so at most
   * one error appears per call. The report table is checked only when defaults are off, and the
   * FTP destination only when its box is checked, where a blank or whitespace-only value fails.
   */
  public boolean validateData() {

    if (!(useDefaultReports_.isSelected())) {
      if (!(reportsTablePanel_.isReportsDataValid())) {
        showerrormessage(ST_SPECIFY_REPORT_DESTINATION);

        return false;
      }
    }

    if (ironMountainFTPFileCheckBox_.isSelected()) {
      if ("".equals(destination_.getText().trim())) {
        showerrormessage(ST_SPECIFY_IM_FTP_FILE);

        return false;
      }

      if (!isReportsSelected()) {
        showerrormessage(ST_IM_FTP_FILE_VALIDATION_ERROR);

        return false;
      }
    }

    return true;
  }

  /**
   * A single listener serves both check boxes, and the event source decides which dependent
   * control is toggled.
   */
  class EventHandler implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      // The destination field is enabled exactly while the FTP box is checked.
      if (source == ironMountainFTPFileCheckBox_) {
        if (ironMountainFTPFileCheckBox_.isSelected()) {
          destination_.setEnabled(true);
        } else {
          destination_.setEnabled(false);
        }
      }

      // The report table is editable only while the defaults box is unchecked.
      if (source == useDefaultReports_) {
        if (useDefaultReports_.isSelected()) {
          reportsTablePanel_.enableReportTable(false);
        } else {
          reportsTablePanel_.enableReportTable(true);
        }
      }
    }
  }

  public boolean isDataValid() {
    return bDataValid_;
  }

  private boolean isReportsSelected() {
    return true;
  }
  /**
   * Plain document that caps the total text length by refusing any insertion that would exceed
   * maxLength.
   */
  public class FixedLengthPlainDocument extends PlainDocument {
    private int maxLength;

    public FixedLengthPlainDocument(int maxLength) {
      this.maxLength = maxLength;
    }

    public void insertString(int offset, String text, AttributeSet attributeSet) throws BadLocationException {
      // The whole insertion is refused rather than cut down. For example, with 995 characters
      // present, pasting 10 gives 1005, which is over 1000, so the toolkit beeps and nothing is
      // inserted. Reaching exactly 1000 is allowed.
      if (getLength() + text.length() > maxLength) {
        Toolkit.getDefaultToolkit().beep();
      } else {
        super.insertString(offset, text, attributeSet);
      }
    }
  }

}
