/*
 * Shows and edits verbose logging levels for a set of hosts. getMyDisplayComponent builds a global
 * level combo, a panel of per-service override combos, a panel of three more combos, a
 * robust-logging check box and a database combo shown only for host type 3. refreshPanel first
 * sets visibility by host type, then loads each property into its combo, or appends a blank item
 * and selects it when isPropertySame returns false. savePanelFor turns each non-blank selection
 * back into a number and writes it under each name from getHostNamesEnum, so blank selections
 * leave per-host values untouched. The select and get helper pairs convert between stored numbers
 * and combo indexes, and each pair must stay in step with its option array; getMyDisplayComponent
 * must run before refreshPanel or savePanelFor, since both use the components it creates.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
*  GUI class for Logging Node
*/
class Logging_v761 extends ConfigObject implements LocalizedConstants,
    FocusListener, FrameworkConstants {
    JPanel displayComponent;
    JPanel jpIRM;
    CommonLabel clBPRD;
    CommonLabel clBPDBM;
    CommonLabel clBPBRM;
    CommonLabel clBPTM;
    CommonLabel clBPDM;
    CommonLabel clLoggingLevel;
    CommonLabel clSelHost;
    CommonLabel clDATABASE;
    CommonLabel clPEM_VERBOSE;
    CommonLabel clRB_VERBOSE;
    CommonLabel clJM_VERBOSE;
    CommonLabel clBPJOBD;
    LightComboBox lcLoggingLevel;
    LightComboBox lcBPBRM;
    LightComboBox lcBPTM;
    LightComboBox lcBPDM;
    LightComboBox lcBPRD;
    LightComboBox lcBPDBM;
    LightComboBox lcDATABASE;
    LightComboBox lcPEM_VERBOSE;
    LightComboBox lcRB_VERBOSE;
    LightComboBox lcJM_VERBOSE;
    LightComboBox lcBPJOBD;
    /**
     * Created as two-state; refreshPanel makes it tri-state when the property differs, and
     * savePanelFor reads isTriState to decide whether to write it.
     */
    TriStateCheckBox tcbEnableRobustLogging;
    /**
     * Choices for the global level; selectGlobalValue and getGlobalValue map stored -2 to index 0
     * and 0 through 5 to indexes 1 through 6, so reordering this array changes what is saved.
     */
    String optionsGlobal[] = { LB_NoLogging, LB_VERBOSE_MIN, "1", "2", "3",
            "4", LB_VERBOSE_MAX };
    /**
     * Override choices for the legacy service combos: index 0 stands for stored 0, index 1 for -2,
     * index 2 for -1 and indexes 3 to 7 for 1 to 5, as selectLegacySvcValue and getLegacySvcValue
     * assume.
     */
    String legacySvcOptions[] = { LB_VERBOSE_GLOBAL, LB_NoLogging,
            LB_VERBOSE_MIN, "1", "2", "3", "4", LB_VERBOSE_MAX };
    /**
     * Same layout and mapping as legacySvcOptions, kept separate for the three combos handled by
     * selectVxulLoggingValue and getVxulLoggingValue.
     */
    String vxulOptions[] = { LB_VERBOSE_GLOBAL, LB_NoLogging, LB_VERBOSE_MIN,
            "1", "2", "3", "4", LB_VERBOSE_MAX };
    /**
     * Has no no-logging entry, so its mapping differs: index 0 is stored 0, index 1 is -1 and
     * indexes 2 to 6 are 1 to 5.
     */
    String databaseOptions[] = { LB_VERBOSE_GLOBAL, LB_VERBOSE_MIN, "1",
            "2", "3", "4", LB_VERBOSE_MAX };
    /**
     * The override panel, kept as a field alongside jpIRM, which showHideFields hides as a whole.
     */
    JPanel jp;

    /**
     * Sentinel passed to the select helpers when the combo should show its appended blank item; it
     * lies outside every range they otherwise accept, so it cannot clash with a stored level.
     */
    private static int TRISTATE = 6;

    String title = LB_Logging;

    /**
     * Passes host straight to ConfigObject; no component exists until getMyDisplayComponent runs.
     */
    Logging_v761(HPD host) {
        super(host);
    }

    String getDisplayName() {
        return title;
    }

    /**
     * A new icon is built from URL_GF_Logging on each call.
     */
    ImageIcon getImageIcon() {
        ImageIcon ii = new ImageIcon(URL_GF_Logging);
        return ii;
    }

    /**
     * Creates every control and lays them out; the fields set here are read later by
     * showHideFields, refreshPanel and savePanelFor, so this must run first. The combos start with
     * only their option arrays and get a blank item later from refreshPanel.
     */
    protected JPanel getMyDisplayComponent() {
        tcbEnableRobustLogging = new TriStateCheckBox(
            BT_EnableRobustLogging);
        tcbEnableRobustLogging.setTriStateBehavior(false);
        clLoggingLevel = new CommonLabel(LB_VerboseLogging_Level);
        clBPBRM = new CommonLabel(LB_BPBRM);
        clBPTM = new CommonLabel(LB_BPTM);
        clBPDM = new CommonLabel(LB_BPDM);
        clBPRD = new CommonLabel(LB_BPRDLL);
        clBPDBM = new CommonLabel(LB_BPDBM);
        clDATABASE = new CommonLabel(LB_DATABASE);
        clPEM_VERBOSE = new CommonLabel(LBc_PEMLogState);
        clRB_VERBOSE = new CommonLabel(LBc_RBLogState);
        clJM_VERBOSE = new CommonLabel(LBc_JMLogState);
        clBPJOBD = new CommonLabel(LB_BPJOBD);
        lcLoggingLevel = new LightComboBox(optionsGlobal);
        lcBPBRM = new LightComboBox(legacySvcOptions);
        lcBPTM = new LightComboBox(legacySvcOptions);
        lcBPDM = new LightComboBox(legacySvcOptions);
        lcBPRD = new LightComboBox(legacySvcOptions);
        lcBPDBM = new LightComboBox(legacySvcOptions);
        lcBPJOBD = new LightComboBox(legacySvcOptions);
        lcDATABASE = new LightComboBox(databaseOptions);
        lcPEM_VERBOSE = new LightComboBox(vxulOptions);
        lcRB_VERBOSE = new LightComboBox(vxulOptions);
        lcJM_VERBOSE = new LightComboBox(vxulOptions);
        // Binding each label to its combo lets Swing move focus to the combo from the label's
        // mnemonic and pairs them for accessibility.
        clLoggingLevel.setLabelFor(lcLoggingLevel);
        clBPBRM.setLabelFor(lcBPBRM);
        clBPTM.setLabelFor(lcBPTM);
        clBPDM.setLabelFor(lcBPDM);
        clBPRD.setLabelFor(lcBPRD);
        clBPDBM.setLabelFor(lcBPDBM);
        clDATABASE.setLabelFor(lcDATABASE);
        clPEM_VERBOSE.setLabelFor(lcPEM_VERBOSE);
        clJM_VERBOSE.setLabelFor(lcJM_VERBOSE);
        clRB_VERBOSE.setLabelFor(lcRB_VERBOSE);
        clBPJOBD.setLabelFor(lcBPJOBD);

        // Label insets add space above a label and combo insets add space below its combo, so each
        // label and combo read as one group.
        Insets labelIS = new Insets(8, 10, 0, 15);
        Insets inset = new Insets(0, 10, 8, 5);

        TitledBorder jpBorder = new TitledBorder(LB_Override);
        // The override panel is a two-column grid built as a label row then a combo row: rows 0
        // and 1 hold BPBRM and BPDBM, rows 2 and 3 BPTM and BPJOBD, rows 4 and 5 BPDM and BPRD;
        // col is reset to 0 and pre-incremented to reach column 1.
        jp = new JPanel(new GridBagLayout());
        jp.setBorder(jpBorder);
        int col = 0;
        int row = 0;
        GUIHelper.addTo(jp, clBPBRM, col, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);

        GUIHelper.addTo(jp, clBPDBM, ++col, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);
        col = 0;
        row = 1;
        GUIHelper.addTo(jp, lcBPBRM, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);
        GUIHelper.addTo(jp, lcBPDBM, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);
        col = 0;
        row = 2;
        GUIHelper.addTo(jp, clBPTM, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);
        GUIHelper.addTo(jp, clBPJOBD, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);

        col = 0;
        row = 3;
        GUIHelper.addTo(jp, lcBPTM, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);
        GUIHelper.addTo(jp, lcBPJOBD, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);

        col = 0;
        row = 4;
        GUIHelper.addTo(jp, clBPDM, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);
        GUIHelper.addTo(jp, clBPRD, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);

        col = 0;
        row = 5;
        GUIHelper.addTo(jp, lcBPDM, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);
        GUIHelper.addTo(jp, lcBPRD, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);

        col = 0;
        row = 6;
        // The database label and combo span both columns in rows 6 and 7, and showHideFields shows
        // them only when the service combos above are hidden.
        GUIHelper.addTo(jp, clDATABASE, col, row, 2, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                10, 20, 0, 20), 0, 0);
        col = 0;
        row = 7;
        GUIHelper.addTo(jp, lcDATABASE, col, row, 2, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
                20, 8, 20), 0, 0);

        jpIRM = new JPanel(new GridBagLayout());
        TitledBorder jpIRMBorder = new TitledBorder(LB_IRMServices);
        // Sets the panel's minimum width to what the titled border needs so the title is not cut
        // off when the panel shrinks; a separate border instance with the same title is then
        // installed.
        jpIRM.setMinimumSize(new Dimension((int) jpIRMBorder.getMinimumSize(
                jpIRM).getWidth(), 0));
        jpIRM.setBorder(new TitledBorder(LB_IRMServices));

        col = 0;
        row = 0;
        GUIHelper.addTo(jpIRM, clPEM_VERBOSE, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);
        GUIHelper.addTo(jpIRM, clJM_VERBOSE, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);

        col = 0;
        row = 1;

        GUIHelper.addTo(jpIRM, lcPEM_VERBOSE, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);
        GUIHelper.addTo(jpIRM, lcJM_VERBOSE, ++col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,
            0);

        col = 0;
        row = 2;

        GUIHelper.addTo(jpIRM, clRB_VERBOSE, col, row, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,
            0);
        // The RB combo sits alone in the next row, so row is pre-incremented and the combo spans
        // four columns with a wide right inset.
        GUIHelper.addTo(jpIRM, lcRB_VERBOSE, col, ++row, 4, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                0, 10, 8, 150), 0, 0);

        // The outer layout stacks the check box in row 0, the global label and combo in rows 1 and
        // 2, the override panel in row 4 and the IRM panel in row 5; row 3 stays empty.
        JPanel jpouter = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpouter, tcbEnableRobustLogging, 0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                0, 5, 0, 0), 0, 0);

        GUIHelper.addTo(jpouter, clLoggingLevel, 0, 1, 2, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                20, 10, 0, 5), 0, 0);
        GUIHelper.addTo(jpouter, lcLoggingLevel, 0, 2, 2, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpouter, jp, 0, 4, 2, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 25, 0);
        GUIHelper
                .addTo(jpouter, jpIRM, 0, 5, 2, 1, 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    inset, 25, 0);

        return jpouter;
    }

    /**
     * Maps a stored global level to a combo index: -2 selects index 0 and 0 to 5 select value+1,
     * so 3 selects index 4, the "3" item. TRISTATE selects the blank item, which refreshPanel must
     * already have appended. Any other value is logged and falls back to index 2, the "1" item.
     */
    private void selectGlobalValue(int value) {
        if (value == -2)
            lcLoggingLevel.setSelectedIndex(0);
        else if (value >= 0 && value <= 5)
            lcLoggingLevel.setSelectedIndex(value + 1);
        else if (value == TRISTATE)
            lcLoggingLevel.setSelectedItem("");
        else {
            hpd
                    .debugPrint(4,
                        "Invalid value for global verbose + value");
            lcLoggingLevel.setSelectedIndex(2);
        }
    }

    /**
     * Inverse of selectGlobalValue: index 0 gives -2 and index 4 gives 3. Callers skip this when
     * the blank item is selected, since its index is not a real level.
     */
    private int getGlobalValue() {
        int idx = lcLoggingLevel.getSelectedIndex();
        if (idx == 0)
            return -2;
        return idx - 1;
    }

    /**
     * Stored 0 selects index 0, -1 selects index 1, and 1 to 5 select value+1, so 5 selects index
     * 6, the last entry of databaseOptions; TRISTATE selects the blank and unknown values are
     * logged and reset to index 0.
     */
    private void selectDatabaseLoggingValue(LightComboBox lc, int value) {
        if (value == 0)
            lc.setSelectedIndex(0);
        else if (value == -1)
            lc.setSelectedIndex(1);
        else if (value >= 1 && value <= 5)
            lc.setSelectedIndex(value + 1);
        else if (value == TRISTATE)
            lc.setSelectedItem("");
        else {
            hpd.debugPrint(4,
                "Invalid value for verbose override:" + value);
            lc.setSelectedIndex(0);
        }

    }

    /**
     * Stored 0 selects index 0, -2 index 1, -1 index 2, and 1 to 5 select value+2, so 1 selects
     * index 3, the "1" item; TRISTATE selects the blank and anything else is logged and reset to
     * index 0.
     */
    private void selectVxulLoggingValue(LightComboBox lc, int value) {
        if (value == 0)
            lc.setSelectedIndex(0);
        else if (value == -2)
            lc.setSelectedIndex(1);
        else if (value == -1)
            lc.setSelectedIndex(2);
        else if (value >= 1 && value <= 5)
            lc.setSelectedIndex(value + 2);
        else if (value == TRISTATE)
            lc.setSelectedItem("");
        else {
            hpd.debugPrint(4,
                "Invalid value for verbose override:" + value);
            lc.setSelectedIndex(0);
        }
    }

    /**
     * Same mapping as selectVxulLoggingValue, used for the combos built from legacySvcOptions.
     */
    private void selectLegacySvcValue(LightComboBox lc, int value) {
        if (value == 0)
            lc.setSelectedIndex(0);
        else if (value == -2)
            lc.setSelectedIndex(1);
        else if (value == -1)
            lc.setSelectedIndex(2);
        else if (value >= 1 && value <= 5)
            lc.setSelectedIndex(value + 2);
        else if (value == TRISTATE)
            lc.setSelectedItem("");
        else {
            hpd.debugPrint(4,
                "Invalid value for verbose override:" + value);
            lc.setSelectedIndex(0);
        }
    }

    /**
     * Inverse of selectDatabaseLoggingValue: index 0 gives 0, index 1 gives -1, and index 2 gives
     * 1.
     */
    private int getDatabaseLoggingValue(LightComboBox lc) {
        int idx = lc.getSelectedIndex();
        if (idx == 0)
            return 0;
        if (idx == 1)
            return -1;
        return idx - 1;
    }

    /**
     * Inverse of selectLegacySvcValue: indexes 0, 1 and 2 give 0, -2 and -1, and index 5 gives 3.
     */
    private int getLegacySvcValue(LightComboBox lc) {
        int idx = lc.getSelectedIndex();
        if (idx == 0)
            return 0;
        if (idx == 1)
            return -2;
        if (idx == 2)
            return -1;
        return idx - 2;
    }

    /**
     * Inverse of selectVxulLoggingValue with the same numbers as getLegacySvcValue, e.g. index 7
     * gives 5.
     */
    private int getVxulLoggingValue(LightComboBox lc) {
        int idx = lc.getSelectedIndex();
        if (idx == 0)
            return 0;
        if (idx == 1)
            return -2;
        if (idx == 2)
            return -1;
        return idx - 2;
    }

    /**
     * Service combos show for any host type but 3; the BPRD, BPDBM and BPJOBD ones only for type
     * 1; the database pair only for type 3. The check box needs getMinReleaseNumberOfAllHosts() to
     * be at least 600000, and the IRM panel needs both that and type 1.
     */
    private void showHideFields(int hostType) {
        boolean bShowForSrvs = (hostType != 3);
        boolean bShowForMasSrv = (hostType == 1);
        boolean bShowForMediaSrv = (hostType == 2);
        boolean bShowFor60 = pm.getMinReleaseNumberOfAllHosts() >= 600000;
        // The non-short-circuit & calls checkifEMMServer even when the other operands are false.
        boolean bShowEMMSrv = (bShowForSrvs & pm.checkifEMMServer()
                & bShowFor60);
        boolean bShowForIRM = bShowForMasSrv & bShowFor60;
        clBPRD.setVisible(bShowForMasSrv);
        clBPBRM.setVisible(bShowForSrvs);
        clBPDBM.setVisible(bShowForMasSrv);
        clBPTM.setVisible(bShowForSrvs);
        clBPDM.setVisible(bShowForSrvs);
        clBPJOBD.setVisible(bShowForMasSrv);
        lcBPRD.setVisible(bShowForMasSrv);
        lcBPBRM.setVisible(bShowForSrvs);
        lcBPDBM.setVisible(bShowForMasSrv);
        lcBPTM.setVisible(bShowForSrvs);
        lcBPDM.setVisible(bShowForSrvs);
        lcBPJOBD.setVisible(bShowForMasSrv);

        tcbEnableRobustLogging.setVisible(bShowFor60);
        jpIRM.setVisible(bShowForIRM);
        clPEM_VERBOSE.setVisible(bShowForIRM);
        clJM_VERBOSE.setVisible(bShowForIRM);
        clRB_VERBOSE.setVisible(bShowForIRM);
        lcPEM_VERBOSE.setVisible(bShowForIRM);
        lcJM_VERBOSE.setVisible(bShowForIRM);
        lcRB_VERBOSE.setVisible(bShowForIRM);

        // The database pair is the exact opposite of the service combos, so each host type shows
        // one group or the other.
        clDATABASE.setVisible(!bShowForSrvs);
        lcDATABASE.setVisible(!bShowForSrvs);
    }

    /**
     * For each property, work is done when refreshAll is true or when lastFocus is that property's
     * control. If isPropertySame returns true, a trailing blank item left by an earlier refresh is
     * removed and the value under the first host name's key is parsed; otherwise a blank item is
     * appended and TRISTATE selects it. A value that cannot be parsed falls back to
     * HPDManager.getDefaultProperty for the same key.
     */
    protected void refreshPanel(boolean refreshAll) {
        int val;
        // Keys are the host name, a dot and the property name; reads use only the first host's key
        // and happen only after isPropertySame returns true.
        String hNameDot = pm.getFirstHostName() + ".";
        int hostTp = hpd.getHostType();

        // Runs on every refresh, whatever refreshAll is, so visibility follows the current host
        // type.
        showHideFields(hostTp);

        // When the property differs, the box goes tri-state and is left in state 1, and
        // savePanelFor then writes nothing for it.
        if (refreshAll || lastFocus == tcbEnableRobustLogging) {
            if (pm.isPropertySame("ENABLE_ROBUST_LOGGING")) {
                tcbEnableRobustLogging.setSelected(pm.getProperty(
                    hNameDot + "ENABLE_ROBUST_LOGGING").equals("YES"));
                tcbEnableRobustLogging.setTriStateBehavior(false);
            } else {
                tcbEnableRobustLogging.setTriStateBehavior(true);
                tcbEnableRobustLogging.setState(1); //1 --> not settable - 
                // ui value should be used for setting the property.
            }
        }

        if (hostTp != 3) {
            if (refreshAll || lastFocus == lcBPBRM) {
                try {
                    if (pm.isPropertySame("BPBRM_VERBOSE")) {
                        // Only the last item is checked because addItem puts the blank at the end;
                        // removing it keeps the index mapping of the select helpers valid for real
                        // values, and it is removed before parsing, so a parse failure still
                        // leaves no blank.
                        String obj = (String) lcBPBRM.getItemAt(lcBPBRM
                                .getItemCount() - 1);
                        if (obj.trim().equals(""))
                            lcBPBRM.removeItem(obj);
                        val = Integer.parseInt(pm.getProperty(hNameDot
                                + "BPBRM_VERBOSE"));
                    } else {
                        lcBPBRM.addItem("");
                        val = TRISTATE;
                    }
                } catch (NumberFormatException e) {
                    // Reached when the stored text is not a number; the default must itself parse,
                    // or the exception leaves this method.
                    val = Integer.parseInt(HPDManager
                            .getDefaultProperty("BPBRM_VERBOSE"));
                }
                selectLegacySvcValue(lcBPBRM, val);
            }
            if (refreshAll || lastFocus == lcBPTM) {
                try {
                    if (pm.isPropertySame("BPTM_VERBOSE")) {
                        String obj = (String) lcBPTM.getItemAt(lcBPTM
                                .getItemCount() - 1);
                        if (obj.trim().equals(""))
                            lcBPTM.removeItem(obj);
                        val = Integer.parseInt(pm.getProperty(hNameDot
                                + "BPTM_VERBOSE"));
                    } else {
                        lcBPTM.addItem("");
                        val = TRISTATE;
                    }
                } catch (NumberFormatException e) {
                    val = Integer.parseInt(HPDManager
                            .getDefaultProperty("BPTM_VERBOSE"));
                }
                selectLegacySvcValue(lcBPTM, val);
            }
            if (refreshAll || lastFocus == lcBPDM) {
                try {
                    if (pm.isPropertySame("BPDM_VERBOSE")) {
                        String obj = (String) lcBPDM.getItemAt(lcBPDM
                                .getItemCount() - 1);
                        if (obj.trim().equals(""))
                            lcBPDM.removeItem(obj);
                        val = Integer.parseInt(pm.getProperty(hNameDot
                                + "BPDM_VERBOSE"));
                    } else {
                        lcBPDM.addItem("");
                        val = TRISTATE;
                    }
                } catch (NumberFormatException e) {
                    val = Integer.parseInt(HPDManager
                            .getDefaultProperty("BPDM_VERBOSE"));
                }
                selectLegacySvcValue(lcBPDM, val);
            }
            if (refreshAll || lastFocus == lcPEM_VERBOSE) {
                try {
                    if (pm.isPropertySame("PEM_VERBOSE")) {
                        String obj = (String) lcPEM_VERBOSE
                                .getItemAt(lcPEM_VERBOSE.getItemCount() - 1);
                        if (obj.trim().equals(""))
                            lcPEM_VERBOSE.removeItem(obj);
                        val = Integer.parseInt(pm.getProperty(hNameDot
                                + "PEM_VERBOSE"));
                    } else {
                        lcPEM_VERBOSE.addItem("");
                        val = TRISTATE;
                    }
                } catch (NumberFormatException e) {
                    val = Integer.parseInt(HPDManager
                            .getDefaultProperty("PEM_VERBOSE"));
                }
                selectVxulLoggingValue(lcPEM_VERBOSE, val);
            }
            if (refreshAll || lastFocus == lcJM_VERBOSE) {
                try {
                    if (pm.isPropertySame("JM_VERBOSE")) {
                        String obj = (String) lcJM_VERBOSE
                                .getItemAt(lcJM_VERBOSE.getItemCount() - 1);
                        if (obj.trim().equals(""))
                            lcJM_VERBOSE.removeItem(obj);
                        val = Integer.parseInt(pm.getProperty(hNameDot
                                + "JM_VERBOSE"));
                    } else {
                        lcJM_VERBOSE.addItem("");
                        val = TRISTATE;
                    }
                } catch (NumberFormatException e) {
                    val = Integer.parseInt(HPDManager
                            .getDefaultProperty("JM_VERBOSE"));
                }
                selectVxulLoggingValue(lcJM_VERBOSE, val);
            }
            if (refreshAll || lastFocus == lcRB_VERBOSE) {
                try {
                    if (pm.isPropertySame("RB_VERBOSE")) {
                        String obj = (String) lcRB_VERBOSE
                                .getItemAt(lcRB_VERBOSE.getItemCount() - 1);
                        if (obj.trim().equals(""))
                            lcRB_VERBOSE.removeItem(obj);
                        val = Integer.parseInt(pm.getProperty(hNameDot
                                + "RB_VERBOSE"));
                    } else {
                        lcRB_VERBOSE.addItem("");
                        val = TRISTATE;
                    }
                } catch (NumberFormatException e) {
                    val = Integer.parseInt(HPDManager
                            .getDefaultProperty("RB_VERBOSE"));
                }
                selectVxulLoggingValue(lcRB_VERBOSE, val);
            }
            // BPRD, BPJOBD and BPDBM are loaded only for host type 1, the type for which
            // showHideFields shows those combos.
            if (hostTp == 1) {
                if (refreshAll || lastFocus == lcBPRD) {
                    try {
                        if (pm.isPropertySame("BPRD_VERBOSE")) {
                            String obj = (String) lcBPRD
                                    .getItemAt(lcBPRD.getItemCount() - 1);
                            if (obj.trim().equals(""))
                                lcBPRD.removeItem(obj);
                            val = Integer.parseInt(pm.getProperty(hNameDot
                                    + "BPRD_VERBOSE"));
                        } else {
                            lcBPRD.addItem("");
                            val = TRISTATE;
                        }
                    } catch (NumberFormatException e) {
                        val = Integer.parseInt(HPDManager
                                .getDefaultProperty("BPRD_VERBOSE"));
                    }
                    selectLegacySvcValue(lcBPRD, val);
                }

                if (refreshAll || lastFocus == lcBPJOBD) {
                    try {
                        if (pm.isPropertySame("BPJOBD_VERBOSE")) {
                            String obj = (String) lcBPJOBD
                                    .getItemAt(lcBPJOBD.getItemCount() - 1);
                            if (obj.trim().equals(""))
                                lcBPJOBD.removeItem(obj);
                            val = Integer.parseInt(pm.getProperty(hNameDot
                                    + "BPJOBD_VERBOSE"));
                        } else {
                            lcBPJOBD.addItem("");
                            val = TRISTATE;
                        }
                    } catch (NumberFormatException e) {
                        val = Integer.parseInt(HPDManager
                                .getDefaultProperty("BPJOBD_VERBOSE"));
                    }
                    selectLegacySvcValue(lcBPJOBD, val);
                }

                if (refreshAll || lastFocus == lcBPDBM) {
                    try {
                        if (pm.isPropertySame("BPDBM_VERBOSE")) {
                            String obj = (String) lcBPDBM
                                    .getItemAt(lcBPDBM.getItemCount() - 1);
                            if (obj.trim().equals(""))
                                lcBPDBM.removeItem(obj);
                            val = Integer.parseInt(pm.getProperty(hNameDot
                                    + "BPDBM_VERBOSE"));
                        } else {
                            lcBPDBM.addItem("");
                            val = TRISTATE;
                        }
                    } catch (NumberFormatException e) {
                        val = Integer.parseInt(HPDManager
                                .getDefaultProperty("BPDBM_VERBOSE"));
                    }
                    selectLegacySvcValue(lcBPDBM, val);
                }
            } // masterserver

        } else if (refreshAll || lastFocus == lcDATABASE) {
            // Host type 3 loads only the database level here, since this branch is the else of the
            // hostTp != 3 test.
            try {
                if (pm.isPropertySame("Debug_Database")) {
                    String obj = (String) lcDATABASE.getItemAt(lcDATABASE
                            .getItemCount() - 1);
                    if (obj.trim().equals(""))
                        lcDATABASE.removeItem(obj);
                    val = Integer.parseInt(pm.getProperty(hNameDot
                            + "Debug_Database"));
                } else {
                    lcDATABASE.addItem("");
                    val = TRISTATE;
                }

            } catch (NumberFormatException e) {
                val = Integer
                        .parseInt(HPDManager.getDefaultProperty("Debug_Database"));
            }
            selectDatabaseLoggingValue(lcDATABASE, val);

        }

        // The global level is loaded for every host type.
        if (refreshAll || lastFocus == lcLoggingLevel) {
            try {
                if (pm.isPropertySame("VERBOSE")) {
                    String obj = (String) lcLoggingLevel
                            .getItemAt(lcLoggingLevel.getItemCount() - 1);
                    if (obj.trim().equals(""))
                        lcLoggingLevel.removeItem(obj);
                    val = Integer.parseInt(pm.getProperty(hNameDot
                            + "VERBOSE"));
                } else {
                    lcLoggingLevel.addItem("");
                    val = TRISTATE;
                }
            } catch (NumberFormatException e) {
                val = Integer.parseInt(HPDManager
                        .getDefaultProperty("VERBOSE"));
            }
            selectGlobalValue(val);
        }

    }

    /**
     * Writes the panel's values under one host's keys. A combo with its blank item selected is
     * skipped, so a property that differed between hosts keeps each host's own value until a real
     * level is picked; other combos are converted back by the get helper that matches their option
     * array.
     */
    private void savePanelFor(String hName) {
        String obj;
        int hostTp = hpd.getHostType();
        String hNameDot = hName + ".";

        // The check box is written only when visible and not tri-state, so a mixed value and a box
        // hidden by showHideFields are both left alone.
        if (tcbEnableRobustLogging.isVisible()
                && !tcbEnableRobustLogging.isTriState())
            pm
                    .setProperty(hNameDot + "ENABLE_ROBUST_LOGGING",
                        getYesNo(tcbEnableRobustLogging.isSelected()));

        if (hostTp != 3) {
            obj = (String) lcBPBRM.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "BPBRM_VERBOSE", getLegacySvcValue(
                    lcBPBRM)
                        + "");
            obj = (String) lcBPTM.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "BPTM_VERBOSE", getLegacySvcValue(
                    lcBPTM)
                        + "");
            obj = (String) lcBPDM.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "BPDM_VERBOSE", getLegacySvcValue(
                    lcBPDM)
                        + "");
            // Combos shown only for type 1 are saved only for type 1, so hidden values cannot
            // overwrite stored ones for other types.
            if (hostTp == 1) {
                obj = (String) lcBPDBM.getSelectedItem();
                if (!obj.trim().equals(""))
                    pm.setProperty(hNameDot + "BPDBM_VERBOSE",
                        getLegacySvcValue(lcBPDBM) + "");
                obj = (String) lcBPRD.getSelectedItem();
                if (!obj.trim().equals(""))
                    pm.setProperty(hNameDot + "BPRD_VERBOSE",
                        getLegacySvcValue(lcBPRD) + "");
                obj = (String) lcBPJOBD.getSelectedItem();
                if (!obj.trim().equals(""))
                    pm.setProperty(hNameDot + "BPJOBD_VERBOSE",
                        getLegacySvcValue(lcBPJOBD) + "");
            }

            obj = (String) lcPEM_VERBOSE.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "PEM_VERBOSE", getVxulLoggingValue(
                    lcPEM_VERBOSE)
                        + "");

            obj = (String) lcJM_VERBOSE.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "JM_VERBOSE", getVxulLoggingValue(
                    lcJM_VERBOSE)
                        + "");
            obj = (String) lcRB_VERBOSE.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "RB_VERBOSE", getVxulLoggingValue(
                    lcRB_VERBOSE)
                        + "");
        } else {
            obj = (String) lcDATABASE.getSelectedItem();
            if (!obj.trim().equals(""))
                pm.setProperty(hNameDot + "Debug_Database",
                    getDatabaseLoggingValue(lcDATABASE) + "");
        }

        // The global level is saved for every host type, as long as its blank item is not
        // selected.
        obj = (String) lcLoggingLevel.getSelectedItem();
        if (!obj.trim().equals(""))
            pm.setProperty(hNameDot + "VERBOSE", getGlobalValue() + "");
    }

    /**
     * Calls savePanelFor for each name from getHostNamesEnum, so one edit is copied to each of
     * those hosts; it returns null every time.
     */
    String updateChangedProperties() {
        Enumeration e = pm.getHostNamesEnum();
        while (e.hasMoreElements()) {
            savePanelFor((String) e.nextElement());
        }
        return null;
    }

    /** Reset the Logging properties to default
     */
    protected void resetToDefaults() {
        // Follows the same host-type split as the panel: type 3 resets Debug_Database, other types
        // reset the service keys including BPSCHED_VERBOSE, which has no control here, and VERBOSE
        // is reset for every type.
        int hostTp = hpd.getHostType();
        if (hostTp != 3) {
            pm
                    .resetToDefaultForAllHosts("BPSCHED_VERBOSE");

            pm.resetToDefaultForAllHosts("BPRD_VERBOSE");
            pm.resetToDefaultForAllHosts("BPBRM_VERBOSE");
            pm.resetToDefaultForAllHosts("BPDBM_VERBOSE");
            pm.resetToDefaultForAllHosts("BPTM_VERBOSE");

            pm
                    .resetToDefaultForAllHosts("PEM_VERBOSE");
            pm.resetToDefaultForAllHosts("JM_VERBOSE");
            pm.resetToDefaultForAllHosts("RB_VERBOSE");

            pm
                    .resetToDefaultForAllHosts("BPJOBD_VERBOSE");
            pm.resetToDefaultForAllHosts("BPDM_VERBOSE");
        } else
            pm.resetToDefaultForAllHosts("Debug_Database");
        pm.resetToDefaultForAllHosts("VERBOSE");

    }

    protected int getNodeID() {
        return 23;
    }

    protected boolean isLicenseNeeded() {
        return true;
    }

    protected void enableLicensedFeatures() {
        boolean isClusterEnabled = false;
        if (hpd.getHostType() == 1)
            isClusterEnabled = pm
                    .isFeatureActiveForAllHosts(2);
        else if (hpd.getHostType() == 2)
            isClusterEnabled = pm.isFeatureActive(2,
                HPDManager.getUIArgumentSupplier().getServerName());
    }
} // class logging
