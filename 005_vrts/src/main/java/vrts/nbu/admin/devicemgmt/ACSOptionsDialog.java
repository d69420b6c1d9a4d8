/*
 * Dialog that edits four integer values, ACS, LSM, panel and drive, with number spinners, each
 * bounded from zero to its own maximum. Both constructors call init, which builds the spinners
 * through createMainPanel, so they exist before any public method runs. Callers load values with
 * setACSOptions or reset them with initialize, show the dialog, and read the result back with
 * getACSOptions after OK hides it.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.misc.dto.ACSOptions;

/*
 *	GUI dialog for the ACS drive options.
 */
public final class ACSOptionsDialog extends GenericDialog {

    private static final int SPINNER_INITVAL = 0;
    private static final int SPINNER_INCR = 1;
    private static final int SPINNER_WIDTH = 5;

    /**
     * Built in createMainPanel during construction; every public method dereferences these without
     * a null check.
     */
    private CommonNumberSpinner acsSpinner_;
    private CommonNumberSpinner lsmSpinner_;
    private CommonNumberSpinner panelSpinner_;
    private CommonNumberSpinner driveSpinner_;

    public ACSOptionsDialog(Frame pf) {
        super(pf, true, null);
        init();
    }

    public ACSOptionsDialog(CommonBaseDialog pd) {
        super(pd, true, null, null);
        init();
    }

    private void init() {
        minWidth_ = 350;
        minHeight_ = 150;
        setTitle(DG_ACS_DRIVE_OPTIONS);
        setLayout(new BorderLayout(0, 0));
        add(createMainPanel(), BorderLayout.CENTER);
        add(createButtonPanel(false, false), BorderLayout.SOUTH);
        addWindowListener(new DialogCloser());
        // Sized only after both panels are added, so the preferred size covers the spinner grid
        // and the button row.
        setSize(getPreferredSize());
    }

    public void initialize() {
        acsSpinner_.setCurrentValue(SPINNER_INITVAL);
        lsmSpinner_.setCurrentValue(SPINNER_INITVAL);
        panelSpinner_.setCurrentValue(SPINNER_INITVAL);
        driveSpinner_.setCurrentValue(SPINNER_INITVAL);
    }

    /**
     * A null argument falls back to initialize, so every spinner shows 0; otherwise each field
     * goes to its own spinner, e.g. acs 3, lsm 0, panel 12, drive 5.
     */
    public void setACSOptions(ACSOptions opts) {
        if (opts == null) {
            initialize();
        } else {
            acsSpinner_.setCurrentValue(opts.acs);
            lsmSpinner_.setCurrentValue(opts.lsm);
            panelSpinner_.setCurrentValue(opts.panel);
            driveSpinner_.setCurrentValue(opts.drive);
        }
    }

    @Override
    protected void okButton_clicked() {
        // OK only hides the dialog and commits nothing; the caller must call getACSOptions
        // afterwards, which builds a fresh ACSOptions from the current spinner values on each
        // call.
        setVisible(false);
    }

    public ACSOptions getACSOptions() {
        return new ACSOptions(acsSpinner_.getCurrentValue(),
        	lsmSpinner_.getCurrentValue(),
        	panelSpinner_.getCurrentValue(),
        	driveSpinner_.getCurrentValue());
    }

    private Component createMainPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(new EmptyBorder(0, 8, 8, 8));
        // Two rows by two columns with a 10-pixel horizontal gap; the panels fill it row by row,
        // ACS and LSM on top, Panel and Drive below.
        mainPanel.setLayout(new GridLayout(2, 2, 10, 0));
                
        // Each spinner starts at 0 and steps by 1; the bounds are ACS 0–31, LSM 0–126, panel 0–60
        // and drive 0–48.
        acsSpinner_   = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        acsSpinner_.setMinimumValue(0);
        acsSpinner_.setMaximumValue(31);
        
        lsmSpinner_   = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        lsmSpinner_.setMinimumValue(0);
        lsmSpinner_.setMaximumValue(126);
        
        panelSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        panelSpinner_.setMinimumValue(0);
        panelSpinner_.setMaximumValue(60);
        
        driveSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        driveSpinner_.setMinimumValue(0);
        driveSpinner_.setMaximumValue(48);

        
        mainPanel.add(createLabelWidgetPanel(LBc_ACS, acsSpinner_));
        mainPanel.add(createLabelWidgetPanel(LBc_LSM, lsmSpinner_));
        mainPanel.add(createLabelWidgetPanel(LBc_Panel, panelSpinner_));
        mainPanel.add(createLabelWidgetPanel(LBc_Drive, driveSpinner_));

        return mainPanel;
    }
}
