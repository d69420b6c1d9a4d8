package vrts.nbu.admin.reports2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.framework.UIComponent;

/**
 * Class to support creation of vault report list.
 * Based on JVMultiViewPane.
 */

public abstract class ReportListTemplate {

    /** Multiview pane */
    private JVMultiViewPane reportPane;
    private VMultiViewIconTableModel dataModel;
    private ReportsManager reportsManager;
    private UIComponent uiComp;


    /**
     * getTitle is called from this constructor, before any subclass fields are initialized, so
     * overrides must not rely on subclass instance state.
     */
    public ReportListTemplate(ReportsManager rm, VMultiViewIconTableModel model) {
        super();
	reportsManager = rm;
	dataModel = model;

	reportPane = new JVMultiViewPane(dataModel);
	//set the table title
	reportPane.setTableTitleText( getTitle() );

	// delegate the table actions to the reports manager
	reportPane.delegateActions(reportsManager.getFindAction(),
	   reportsManager.getColumnLayoutAction(), reportsManager.getSizetoDataAction(),
	   reportsManager.getSortAction(), reportsManager.getFilterAction(),
	   reportsManager.getClearFilterAction());

    // set the table selection mode to single
	reportPane.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

     uiComp = new UIComponent();

   	//handle double clicks on table rows
	reportPane.getTable().addActionListener(new
	      ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		  // Single selection mode means only one row key is expected, and a selection must exist
		  // when the action fires.
		  Object[] keys = reportPane.getTable().getSelectedRowKeys();
		  // Row keys are used as Integer report IDs by processDoubleClick.
		  processDoubleClick(keys[0]);
		}
	    });
	    // The same reportPane is both the UIComponent content and the value returned by
	    // getDisplayPane.
	    uiComp.setContent(reportPane);
    }


    /**
     * Method to return the display pane
     *
     * @return display pane
     */
    public JComponent getDisplayPane()
    {
        return reportPane;
    } // method - getDisplayPane()


    public UIComponent getUIComponent()
    {
      return uiComp;
    }



    /**
     * The info pane is updated with this list whatever the value of b.
     */
    public void activate(boolean b)
    {
	//set the newly selected node as the object (for the InfoPane)
        reportsManager.setSelectedObjectforReportNode(this);
    }

    /**
     * Method to get the reportPane
     *
     * @return JVMultiViewPane
     */
    public JVMultiViewPane getReportPane()
    { return reportPane; }


    /**
     * Method to get the tool bar
     *
     * @return toolbar used
     */
    public JToolBar getToolBar()
    {
        return reportsManager.getToolBar(-1);
    } // method - getToolBar()


    /**
     * Method to get the menu bar
     *
     * @return menubar used
     */
    public JMenuBar getMenuBar()
    {
        return reportsManager.getMenuBar(-1);
    } // method - getMenuBar()


    /**
     * DoubleClick handling for all JTables of ReportListTemplate descendants
     * in this base class
     */
    protected void processDoubleClick(Object rowKey)
    {
      //call reportsManager to load another type of report
      reportsManager.selectReport(((Integer) rowKey).intValue());
    }

    /** Method to retrieve the title of the report list */
    protected abstract String getTitle();

}
