package vrts.nbu.admin.reports2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTitleBarButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.PrintJTable;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the base class for all the Reports.
 **/

public abstract class ReportPaneTemplate implements
	RunnableReport,
	ReportsConstants,
	LocalizedConstants,
	Exportable,
	PrintCapable,
	ListSelectionListener {
    protected ReportsManager reportsManager;

    private JVTable reportJVTable;

    private JVMultiViewPane reportTablePane;

    protected BasicReportModel dataModel;

    // for text reports
    protected AbstractTableModel dataRepModel;

    protected QueryPaneTemplate qp;

    private JPanel jpDisplay;
    protected UIComponent uiComp;
    private MultilineLabel mllFooter;

    private LoadInProgressManager lipManager;

    protected String statusBarText;

    // to store any errors or warnings
    protected StringBuffer sbMessages = new StringBuffer();

    // maps for the different types of data conversions
    protected static Hashtable hostsHash = new Hashtable();
    /**
     * Static maps shared by every report instance, not per report.
     */
    protected static Hashtable nbObjectHash = new Hashtable();
    protected static Hashtable descHash = new Hashtable();
    protected static Hashtable processHash = new Hashtable();
    protected static Hashtable jobHash = new Hashtable();
    protected static Hashtable statusHash = new Hashtable();
    protected static Hashtable miscHash = new Hashtable();
    protected static Hashtable retCellHash = new Hashtable();

    /**
     * Shared by the footer, the query header and the printed header, giving each a 7-pixel left
     * inset.
     */
    protected static final EmptyBorder emptyBorder = new EmptyBorder(0, 7,
	0, 0);

    private JVTitleBarButton jbMaximize;

    private boolean isReleaseVersionCompatible;
    protected String who = "rpt2.ReportPaneTemplate -> ";

    protected static final int MEDIA = 0;
    protected static final int TAPE = 1;
    protected static final int DISK = 2;
    protected static final int BASIC_DISK = 3;
    protected static final int NEARSTORE = 4;
    protected static final int SNAPVAULT = 5;
    protected static final int PUREDISK = 6;

    /**
     * Constructor
     * @param rm ReportsManager
     */
    public ReportPaneTemplate(ReportsManager rm) {
	reportsManager = rm;
	reportTablePane = new JVMultiViewPane();
	reportJVTable = reportTablePane.getTable();
	reportJVTable.addListSelectionListener(this);

	// see if there are any extra menu items to be added
	Object[] arr = getCustomMenuItems(getReportID());
	if (arr != null && arr.length > 0)
	    reportTablePane.setCustomPopupMenuObjects(arr);

	// delegate most of the actions to the parent
	reportTablePane.delegateActions(reportsManager.getFindAction(),
					reportsManager.getColumnLayoutAction(),
					reportsManager.getSizetoDataAction(),
					reportsManager.getSortAction(),
					reportsManager.getFilterAction(),
					reportsManager.getClearFilterAction());

	lipManager = new LoadInProgressManager();

	// add a maximize button to the title bar
	jbMaximize = new JVTitleBarButton();
	jbMaximize.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
	        // Hiding the query pane gives the table the full height. Button type 1 shows while it
	        // is hidden and type 0 while it is shown. This relies on qp, which getDisplayPane()
	        // assigns.
	        if (qp.isVisible()) {
	            qp.setVisible(false);
	            jbMaximize.setButtonType(1);
	        } else {
	            qp.setVisible(true);
	            jbMaximize.setButtonType(0);
	        }

	        // Deferred so that focus is requested after the visibility change has been processed.
	        CommonUtil.invokeLater(new Runnable() {
		    @Override
		    public void run() {
	                reportTablePane.getTable().requestFocus();
	            }
	        });
	    }
	});

	reportTablePane.getTitleBarPane().setEastComponent(jbMaximize);

	// check the server's release against 6.5.4
	isReleaseVersionCompatible = HostGenderInfoProvider.isHostVersionCompatible(
		reportsManager.getSubject(), reportsManager.getServerName(), "6.5.4");
    }

    /**
     * Method getIfReleaseVersionIsCompatible
     * @return a boolean for if the release version is compatible
     */
    public boolean getIfReleaseVersionIsCompatible() {
	return isReleaseVersionCompatible;
    }

    /**
     * Get any other menu items that may need to be appended to
     * the right mouse, view menu etc.
     * Defaulted in the ReportPaneTemplate class to provide menu access
     * to the Troubleshooter quickly
     */

    protected Object[] getCustomMenuItems(int reportID) {
	Object[] arr;
	// Reports 1, 3, 4, 6, 9 and 16 get the troubleshooter action in their menus; all others get
	// none.
	if (reportID == 1 || reportID == 4
		|| reportID == 3 || reportID == 6
		|| reportID == 16 ||
		reportID == 9) {
	    arr = new Object[1];

	    arr[0] = reportsManager.getTroubleshooterAction();
	    return arr;
	} else
	    return null;
    }

    /**
     * Method getSelectedStatusCodes
     * returns an Integer[] with the Status Codes
     * from the selected rows
     */

    protected Integer[] getSelectedStatusCodes() {
	// Duplicate and null status codes are skipped, and codes keep the order of the selected rows.
	// Returns null when nothing is selected or no code was found. Callers rely on
	// getStatusCodeColumn() being overridden, because the default -1 is not a column index.
	int[] selRows = reportTablePane.getTable().getSelectedDataModelRows();
	if (selRows != null && selRows.length > 0) {
	    Vector[] columnVectors = dataModel.getDataVector();
	    Vector v = new Vector(selRows.length);
	    for (int idx = 0; idx < selRows.length; idx++) {
		Integer status = (Integer) columnVectors[getStatusCodeColumn()].
			elementAt(selRows[idx]);
		if (status != null) {
		    if (!v.contains(status))
			v.add(status);
		}
	    }
	    if (v.size() > 0) {
		return (Integer[]) (Integer[]) v.toArray(new Integer[v.size()]);
	    }
	}
	return null;
    }

    /**
     * Method getDisplayPane.
     * Return the UIComponent that holds the query pane, the table and the footer.
     * The query pane is added to the report panel before its
     * refreshModels() is called on the Swing thread.
     */
    public JPanel getDisplayPane() {
	// The panel is built only on the first call; refreshModels() and componentGettingDisplayed()
	// run on every call.
	if (jpDisplay == null) {
	    jpDisplay = new JPanel(new GridBagLayout());
	    mllFooter = new MultilineLabel();
	    mllFooter.setBorder(emptyBorder);
	    mllFooter.setVisible(false);

	    qp = createQueryPane();

	    setTableTitle(getReportTitle());

	    Insets is = new Insets(0, 0, 0, 0);
	    // Row 0 is the query pane and row 2 the footer, both stretching only horizontally. Row 1,
	    // the table, has weighty 1.0 and takes all extra height.
	    GUIHelper.addTo(jpDisplay, qp, 0, 0, 1, 1, 1.0, 0.0,
		    GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, is, 0, 0);
	    GUIHelper.addTo(jpDisplay, reportTablePane, 0, 1, 1, 1, 1.0, 1.0,
		    GridBagConstraints.NORTHWEST,
		    GridBagConstraints.BOTH, is, 0, 0);
	    GUIHelper.addTo(jpDisplay, mllFooter, 0, 2, 1, 1, 1.0, 0.0,
		    GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL, is, 0, 0);

	    // for showing Messages and Busy animation
	    uiComp = new UIComponent();
	    uiComp.setContent(jpDisplay);
	}

	refreshModels();
	// let the query pane know it is being displayed
	qp.componentGettingDisplayed();
	return uiComp;
    }

    public void refreshModels() {
	// Deferred to the event queue, so qp.refreshModels() runs after the current caller has
	// finished adding the pane.
	SwingUtilities.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		qp.refreshModels();
	    }
	});
    }

    /**
     * Method setDataModel.  Sets the dataModel of the table
     * @param model BasicReportModel
     */
    public void setDataModel(BasicReportModel model) {
	dataModel = model;
	reportTablePane.getTable().setDataModel(dataModel);
    }

    /**
     * Method setDataModel.  Sets the dataModel of the table
     * Used for the Text Report tables.
     * @param model BaseReportTableModel
     */
    public void setDataModel(BaseReportTableModel model) {
	dataRepModel = model;
	reportTablePane.getTable().setDataModel(dataRepModel);
	// Unlike the BasicReportModel variant, this fires a data change right away.
	dataRepModel.fireTableDataChanged();
    }



    protected void setColumnRenderer(int col, TableCellRenderer renderer) {
	reportTablePane.getTable().setColumnCellRenderer(col, renderer);
    }

    protected void resetColumnRenderer() {
	int colCount = reportTablePane.getTable().getColumnCount();
	for (int i=0; i < colCount; i++)
	    reportTablePane.getTable().setColumnCellRenderer(i, null);
    }

    /**
     * Method setTableTitle.  Sets the title of the table based on the
     * server name and the number of items in the list
     * @param str String name of the title
     */
    protected void setTableTitle(String str) {
	int[] selectedRows = reportJVTable.getSelectedDataModelRows();
	int totalRows = reportJVTable.getRowCount();

	// Reports 11 and 24 show only the title and server. The others also pass the selected and
	// total row counts, e.g. "3" and "120".
	if (getReportID() == 11 || getReportID() == 24) { // no selection
	    reportTablePane.setTableTitleText(
		    SharedUtil.format(FMT_HDR_on,
			    new String[]{str, reportsManager.getServerName()
		    }));
	} else {
	    reportTablePane.setTableTitleText(
		    SharedUtil.format(FMT_HDR_selected,
			    new String[]{str,
					reportsManager.getServerName(),
					String.valueOf(selectedRows.length),
					String.valueOf(totalRows)
	    }));
	}
    }

    /**
     * ListSelectionListener functions
     */

    public void valueChanged(ListSelectionEvent e) {
	// Every selection change rebuilds the title so the selected count stays current.
	setTableTitle(getReportTitle());
    }

    /**
     * Execute the report
     * @return boolean
     */
    public boolean runReport() {
	// A false result aborts the run before any model is cleared.
	if (!preRunReport())
	    return false;

	setFooterText(null);

	// the text reports only refresh their own model, the others
	// clear the data model before loading
	if (getReportID() != 5 && getReportID() != 8
		&& getReportID() != 15
		&& getReportID() != 6
		&& getReportID() != 9
		&& getReportID() != 16
		&& getReportID() != 18
		&& getReportID() != 17) {
	    dataModel.clearData();
	    dataModel.fireTableDataChanged();
	} else
	    dataRepModel.fireTableDataChanged();

	reportTablePane.validate();

	// set up the header from the query pane
	JComponent comp = qp.getTableHeaderPane();

	// The query pane's header goes under the title bar. The pane is validated again so the new
	// component is laid out.
	if (comp != null) {
	    comp.setBorder(emptyBorder);
	    reportTablePane.getTitleBarPane().setSouthComponent(comp);
	    reportTablePane.validate();
	}

	if (getReportID() != 5 && getReportID() != 8
		&& getReportID() != 15 &&
		getReportID() != 6
		&& getReportID() != 9
		&& getReportID() != 16
		&& getReportID() != 18
		&& getReportID() != 17) {
	    // A new LoadWorker is created for each run, so srp and reportObject never carry over from
	    // an earlier run.
	    lipManager.startLoad(reportsManager.getServerName(), this, new
		    LoadWorker());
	} else
	    getReports();

    	// The title is set again in reportFinished() once the row count is final.
    	setTableTitle(getReportTitle());
    	return true;
    }

    /**
     * stop executing the report
     */
    public void stopReport() {
	debugPrint("Stopping the report!");
	// If a load is running, the worker's interrupted() hides the busy animation and sets
	// ST_Stopped.
	lipManager.stopLoad();
    }

    /**
     * All the overriddable functions are created here. The child class does
     * not need to implement them, if they are not needed or to be left blank
     */

    /**
     * A place for the child classes to override certain actions to be done before
     * running the report
     * @return boolean
     */

    protected boolean preRunReport() {
	return true;
    }

    /**
     * A place for the child classes to override processResult() function
     * Unlike getReportTitle(), getReportID() this is not abstract
     */
    protected void processResults(ServerRequestPacket srp) {
    }

    /**
     *	A place for the child classes to do something else post Report
     */
    protected void postRunReport() {
    }

    /**
     *	Called when the report has finished loading
     */
    final void reportFinished() {
	qp.reportFinished();
	setTableTitle(getReportTitle());
    }

    /**
     * when the report is activated make it the selected report
     * and show its stored status bar message
     * @param flag boolean
     */
    public void activate(boolean flag) {
	reportsManager.setSelectedObjectFromReport(this);
	reportsManager.showStatus(statusBarText);
    }

    /**
     * do nothing in deactivate method
     * @param flag boolean
     */
    public void deactivate(boolean flag) {
    }

    /**
     * returns true if this report is currently visible
     * @return boolean
     */
    protected boolean amIActive() {
	return (reportsManager.isActive(this));
    }

    /**
     * store the status bar message and show it if this report is active.
     * @param msg String
     */

    protected void showOrStoreStatus(String msg) {
	// Stored even when this report is not active, so activate() can show it again later.
	statusBarText = msg;
	if (amIActive())
	    reportsManager.showStatus(statusBarText);
    }

    protected void showOrStoreMessage(int msgType, String msg) {
	// Shown whether or not the report is active. The title is always ST_ERROR, whatever msgType
	// is.
	uiComp.getMessageDisplayer().showMessage(msg, vrts.nbu.
		LocalizedConstants.ST_ERROR,
		msgType);
    }

    // abstract methods

    /**
     * Returns the report Title
     * @return String report title
     */
    protected abstract String getReportTitle();

    /**
     * Create the query pane
     * @return QueryPaneTemplate
     */
    protected abstract QueryPaneTemplate createQueryPane();

    /**
     * Get the ID of the report
     * @return int
     */
    protected abstract int getReportID();


    /**
     * This is open to override, instead of having it abstract.
     * Get the Data for the report.
     */
    protected void getDataForReport() {
    }

    /**
     * This is open to override, instead of having it abstract.
     * Get the actual command which would get the information
     * for the report.
     * @return String the command to execute for the report
     */
    protected String getReportCommand() {
	return null;
    }

    /**
     * This is open to override, instead of having it abstract.
     * Get the column number of the StatusCode
     * @return int the status code column, -1 if there is none
     */
    protected int getStatusCodeColumn() {
	return -1;
    }

    /**
     * Get the UIComponent
     * @return UIComponent uiComp
     */
    public UIComponent getUIComponent() {
	return uiComp;
    }

    /**
     * Get the table pane
     * @return JVMultiViewPane
     */
    public JVMultiViewPane getReportPane() {
	return reportTablePane;
    }

    /**
     * Get the tool bar for this report.
     * The ToolBar is present in ReportsManager
     * @return JToolBar
     */
    public JToolBar getToolBar() {
	return reportsManager.getToolBar(getReportID());
    }

    /**
     * Get the menu bar for this report
     * The MenuBar is present in ReportsManager
     * @return JMenuBar
     */
    public JMenuBar getMenuBar() {
	return reportsManager.getMenuBar(getReportID());
    }

    /**
     * Set the footer text
     * @param str String
     */
    protected void setFooterText(String str) {
	// A null footer is both hidden and emptied. getFooterText() maps "" back to null, so printing
	// then adds no footer.
	if (str == null) {
	    mllFooter.setVisible(false);
	    mllFooter.setText("");
	} else {
	    mllFooter.setText(str);
	    mllFooter.setVisible(true);
	}
    }

    /**
     * return the footer text
     * @return String footer text
     */

    protected String getFooterText() {
	String str = mllFooter.getText();
	if (str == null || str.equals(""))
	    return null;
	else
	    return str;
    }

    /**
     * setup a plain text report
     */
    protected void setForTextReport() {
    JVTable table = reportTablePane.getTable();
	// Text reports drop the header, use a fixed-width font and turn off auto-resize. Column 0 is
	// made 1200 wide so long lines scroll instead of being squeezed. This assumes the model
	// already has at least one column.
	table.setTableHeader(null);
    table.setFont(new Font("Monospaced", Font.PLAIN, 12));
    table.setAutoResizeMode(JVTable.AUTO_RESIZE_OFF);
    TableColumn column = table.getColumnModel().getColumn(0);
	column.setPreferredWidth(1200);

    // Sorting, column layout, find and filtering are disabled so the rows keep the order of the
    // text.
    reportTablePane.getSortAction().setEnabled(false);
    reportTablePane.getColumnLayoutAction().setEnabled(false);
    reportTablePane.getFindAction().setEnabled(false);
    reportTablePane.getFilterAction().setEnabled(false);
    reportTablePane.getClearFilterAction().setEnabled(false);

    }

    /**
     * Handle the problems parsing data from the server.
     * removes the Partial Row
     * sends a message of error parsing
     */

    protected void handleParseException(Exception e, String rowData) {
	System.err.println(who + "Exception while adding row: " +
		"[" + rowData + "]");
	e.printStackTrace();

	// Partial rows from the failed line are removed. The message is shown by finished() after
	// processResults returns.
	dataModel.removePartialRows();
	sbMessages.append(ERROR_Error_while_parsing);
    }

    /**
     * Encode whether the Media was Ejected
     */
    protected String encodeEjected(String str) {
	String ret = null;
	// Null, "0" and "7" mean not ejected; any other value, including "", means ejected.
	if (str == null || "0".equals(str) || "7".equals(str))
	    ret = SS_No;
	else
	    ret = SS_Yes;
	return ret;
    }


    /**
     * Encode whether the Application Status.
     */
    protected String encodeAppStatus(String str) {
	// Unrecognized codes, including null, give an empty string.
	String ret = "";
	if ("0".equals(str))
	    ret = SS_CyviRa;
	else if ("1".equals(str))
	    ret = SS_OldCatalog;
	else if ("2".equals(str))
	    ret = SS_Addon;
	else if ("3".equals(str))
	    ret = SS_Catalog;
	return ret;
    }

    /**
     * Print some message to the log
     * @param msg String message
     */
    protected final void debugPrint(String msg) {
	Debug.println(8, who + msg, true);
    }

    /**
     * Exportable interface implementation
     */

    /**
     * get the Transferable object representing this report
     */
    public java.awt.datatransfer.Transferable getTransferable() {
	return reportTablePane.getTransferable();
    }

    public boolean isExportable() {
	return true;
    }

    /**
     * PrintCapable interface implementation
     */

    public boolean isPrintCapable() {
	return reportTablePane.isPrintCapable();
    }

    public javax.print.DocFlavor getDocFlavor() {
	return reportTablePane.getDocFlavor();
    }

    public Object getPrintData(java.awt.print.PageFormat userPageFormat) {
	PrintJTable pjTable = (PrintJTable)
	reportTablePane.getPrintData(userPageFormat);

	MultilineLabel mllPrint = null;

	/**
	 * Setup the table footer
	 */
	String str = getFooterText();
	if (str != null) {
	    mllPrint = new MultilineLabel(str);
	    mllPrint.setBorder(emptyBorder);
	    mllPrint.setLineWrap(false);

	    Dimension d = mllPrint.getPreferredSize();
	    // The printed footer keeps its preferred height but takes the table's on-screen width.
	    d.width = reportTablePane.getTable().getSize().width;
	    mllPrint.setSize(d);
	    pjTable.setTableFooter(mllPrint);
	}

	/**
	 * Setup the table header of page 1 - the main title of the report
	 */
	JTextPane jtpHeader = new JTextPane();
	jtpHeader.setBorder(emptyBorder);
	Style def = StyleContext.getDefaultStyleContext().
		getStyle(StyleContext.DEFAULT_STYLE);
	Style regular = jtpHeader.addStyle("regular", def);
	// "regular" and "title" resolve through def, so the font family set here reaches both styles.
	StyleConstants.setFontFamily(def, "SansSerif");
	Style s = jtpHeader.addStyle("title", regular);
	StyleConstants.setFontSize(s, 16);
	StyleConstants.setBold(s, true);
	Document doc = jtpHeader.getDocument();

	try {
	    // Inserting at doc.getLength() is always a valid offset, so the ignored exception is not
	    // expected here.
	    doc.insertString(doc.getLength(), reportTablePane.getTable().
		    getAccessibleName(), jtpHeader.getStyle("title"));
	} catch (javax.swing.text.BadLocationException ble) {
	}

	str = qp.getTableHeaderString();
	// A null header string still leaves one newline after the title.
	if (str != null)
	    str = "\n" + str + "\n";
	else
	    str = "\n";

	try {
	    doc.insertString(doc.getLength(), str, jtpHeader.getStyle("regular"));
	} catch (javax.swing.text.BadLocationException ble) {
	}

	Dimension d = jtpHeader.getPreferredSize();
	d.width = reportTablePane.getTable().getSize().width;
	jtpHeader.setSize(d);
	pjTable.setPage1Header(jtpHeader);

	return pjTable;
    }

    /**
     * Get the Report data from the server
     */

    protected void getReports() {
	showOrStoreStatus(LB_Running);
	uiComp.showBusyAnimation();

	getDataForReport();
    }

    class LoadWorker implements LoadInProgressWorker {
	private ReportPaneTemplate reportObject;

	private ServerRequestPacket srp;
	private String cmdLine;

	LoadWorker() {
	}

	public void loadData(String serverName, Object object) {

	    ServerRequestPool pool = ServerRequestPool.getInstance();
	    ServerRequest sr = null;

	    showOrStoreStatus(LB_Running);

	    reportObject = (ReportPaneTemplate) object;
	    uiComp.showBusyAnimation();

	    cmdLine = getReportCommand();
	    debugPrint("running: [" + cmdLine + "]");

	    try {
		// If no request can be obtained, srp stays null and finished() skips result processing.
		sr = pool.popServerRequest(reportsManager.getSubject());
	    } catch (ServerException se) {
		showOrStoreMessage(0,
			se.getErrorMsg());
		showOrStoreStatus(SharedUtil.format(FMT_ERROR_No_Report_Available,
			new Integer(se.getErrorCode())));
		se.printStackTrace();
		uiComp.hideBusyAnimation();
		return;
	    }

	    try {
		// Reports 20 to 26 run through bpcdExecuteCommandWithStat on the request's own host; all
		// others use execCommand. finished() checks the same range.
		if (getReportID() >= 20 &&
			getReportID() <= 26)
		{
		    srp = sr.bpcdExecuteCommandWithStat(null, sr.getHost(),
			cmdLine, false);
		}
		else
		    srp = sr.execCommand(cmdLine, true);
	    } catch (ServerException se) {
		showOrStoreMessage(0,
			se.getErrorMsg());
		showOrStoreStatus(SharedUtil.format(FMT_ERROR_No_Report_Available,
			new Integer(se.getErrorCode())));
		se.printStackTrace();
		uiComp.hideBusyAnimation();
		return;
	    } finally {
		// The request goes back to the pool even when the command throws. sr is non-null here
		// because a failed pop returns before this try.
		pool.pushServerRequest(sr);
	    }
	}

	public void interrupted() {
	    uiComp.hideBusyAnimation();
	    showOrStoreStatus(ST_Stopped);
	}

	public void finished() {
	    if (srp != null && srp.dataFromServer != null) {
		// Status 227 gets the fixed "no report available" message rather than the server's own
		// error text.
		if (srp.statusCode == 227) {
		    showOrStoreMessage(0,
			    vrts.nbu.admin.LocalizedConstants.ERROR_No_Report_Available);
		    showOrStoreStatus(vrts.nbu.admin.LocalizedConstants.
			    ERROR_No_Report_Available);
		} else if (srp.statusCode != 0) {
		    // put up a message, status - failed etc.
		    Object[] args = {srp.errorMessage, new Integer(srp.statusCode)};
		    String strMsg = SharedUtil.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, args);
		    showOrStoreMessage(0, strMsg);
		    showOrStoreStatus(SharedUtil.format(FMT_ERROR_No_Report_Available, args[1]));
		} else if (getReportID() >= 20 &&
			getReportID() <= 26 &&
			srp.dataFromServer[0].startsWith("Exit")) {
		    showOrStoreMessage(0,
			srp.dataFromServer[0] + "\n" + srp.dataFromServer[1]);
		    showOrStoreStatus(SharedUtil.format(FMT_ERROR_No_Report_Available,
			new Integer(srp.statusCode)));
		} else {
		    showOrStoreStatus(ST_Formatting);

		    // reset the message buffer
		    sbMessages.setLength(0);

		    reportObject.processResults(srp);

		    if (sbMessages.length() > 0) {
			showOrStoreMessage(0,
				sbMessages.toString());
		    }

		    dataModel.fireTableDataChanged();
		    reportTablePane.validate();
		    showOrStoreStatus("");
		    postRunReport();
		}
	    }

	    // Runs on every path, including pool or command failures where srp stays null, so the
	    // query pane is always told the load ended and the busy animation is always hidden.
	    reportObject.reportFinished();
	    uiComp.hideBusyAnimation();
	}
    }

}
