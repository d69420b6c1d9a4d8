/*
 * Shows a dialog listing global device database errors for one device host: a formatted
 * description above a three-column table of Type, Device Name and Reason. The constructor builds
 * the layout once. initialize fills it and can be called again, because it first removes earlier
 * rows. Each error string is split into three fields, one per column. The OK handler forwards to
 * the base dialog through fireOkButtonClicked, ignoring a click that arrives once the dialog is
 * hidden.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.shared.admin.ApplicationConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.framework.BaseInfo;

final class GlobalDatabaseErrorDialog 
    extends CommonBaseDialog
    implements ApplicationConstants, LocalizedConstants
{
    
    private String deviceHostname_ = null;

    private JVTable table_;

    private DefaultTableModel tableModel_;

    private MultilineLabel desc_;

    /**
     * Message pattern whose placeholder receives the device hostname in initialize. Until then
     * desc_ shows this pattern unformatted.
     */
    private String format_  = FMT_GlobalDatabaseErrorDialog_text;
    
    private ActionListener actionListener_ = null;
    
    /**
     * Number of fields each error string is split into; it matches the three column headers built
     * in createMainPanel.
     */
    private static final int NCOLS = 3;

    /**
     * GlobalDatabaseErrorDialog Constructor
     * 
     * @param parent
     * @param listener
     */
    public GlobalDatabaseErrorDialog(Frame parent, ActionListener listener)
    {
        super(parent, null, false, listener);
        setParentModal(true);
        setTitle(DG_GLOBAL_DEVICE_DATABASE_ERROR);
        frame_ = parent;
        actionListener_ = listener;
        int width = 580;
        int height = 425;
         
        // Adds the insets to 580 by 425, so that size applies to the area inside the window frame
        // rather than to the outer window.
        setSize(getInsets().left + getInsets().right + width, getInsets().top
            + getInsets().bottom + height);

        JPanel contentPane;
        setLayout(new BorderLayout(0, 0));
        contentPane = new JPanel(new BorderLayout(0, 8));
        contentPane.setBorder(new EmptyBorder(8, 8, 8, 8));

        contentPane.add(createMainPanel(), "Center");
        contentPane.add(createButtonPanel(), "South");

        setContentPane(contentPane);

    } 

    /**
     * initialize
     * 
     * @param deviceHostname
     * @param databaseErrors
     */
    public void initialize(String deviceHostname, String[] databaseErrors)
    {
        // Removing earlier rows lets the same dialog be reused for another host without the old
        // rows piling up.
        tableModel_.setRowCount(0);
        deviceHostname_ = deviceHostname;
        desc_.setText(MessageFormat
            .format(format_, new String[]{deviceHostname}));

        // databaseErrors must not be null. An empty array leaves the table empty under the
        // description.
        for (int i = 0; i < databaseErrors.length; i++)
        {
            String[] rowArray = BaseInfo.tokenize(databaseErrors[i], NCOLS);
            tableModel_.addRow(rowArray);
        }
    }

    public void okButton_clicked()
    {
        setWaitCursor(true);
        // A hidden dialog means this is a second event from a click that already closed it, so the
        // OK event is not fired twice.
        if (isVisible() == false)
        { // still getting aftershock
            debugPrint("okButton_clicked() - ignoring 2nd half of click.");
            return;
            }
            debugPrint("okButton_clicked()");
            fireOkButtonClicked();
            setWaitCursor(false);
    } // okButton_clicked()
    
    private JPanel createMainPanel()
    {
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(8, 8, 8, 8));

        desc_ = new MultilineLabel(format_);

        JPanel top = new JPanel();
        top.setLayout(new StackLayout(1, 5));

        try{
            String colNames[] = new String[]{
                CH_Type,
                CH_Device_Name,
                CH_Reason    
                };
            tableModel_ = 
        		new DefaultTableModel(colNames, 0);
            table_ = new JVTable(tableModel_);
            table_.setRowSelectionAllowed(false);
            table_.setShowGrid(false);
            // Fractions of the viewport width for the Type, Device Name and Reason columns; they
            // sum to 1.
            double[] cellWidthArray = { .2, .4, .4 };
            table_.autoAdjustColumnsToViewportSize(cellWidthArray);
        }catch(Exception e){
            if(Debug.doDebug(4)) e.printStackTrace(Debug.out);
            }
            top.add(desc_, "Top Left Wide");

            panel.setLayout(new BorderLayout(5, 5));
            panel.add(top, "North");
            JVScrollPane jScrollPane = new JVScrollPane(table_);
            FocusedLineBorder focusBorder = new FocusedLineBorder(
            this.getBackground(),
            table_,
            jScrollPane
            );
            // The focus border wraps around the scroll pane's existing border, which stays inside
            // it.
            jScrollPane.setBorder(new CompoundBorder(
                focusBorder, 
        	jScrollPane.getBorder()
                ));   

            panel.add(jScrollPane, "Center");

            return panel;
    } // createMainPanel()

    public String getDeviceHostname()
    {
        return deviceHostname_;
    }

} // class GlobalDatabaseErrorDialog
