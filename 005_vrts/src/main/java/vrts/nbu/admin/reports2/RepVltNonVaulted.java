package vrts.nbu.admin.reports2;

import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;

/**
 * Class to display 'Non Vaulted Media' report
 * Class is derived such that only base class
 * virtual methods are overridden.
 */
public class RepVltNonVaulted extends ReportPaneTemplate implements
	ReportsConstants,
	LocalizedConstants
{
    private Vector[] columnVectors;
    /**
     * A single unnamed column; each server line becomes one row of plain text.
     */
    private static final String[] columnNames =
    {
	//TABLE COLUMN NAMES
	""
    };

    private static final Class[] columnClasses =
    {
      String.class
    };

    private static final int COL_ID_OnlyColumn = 0;
    private VltQueryPane vltQueryPane;

    /** constructor */
    public RepVltNonVaulted(ReportsManager rm)
    {
	super(rm);
	who = "rpt2.RepVltNonVaulted -> ";
	//set some formatting on the table
	setDataModel(new BasicReportModel(columnNames, columnClasses, "RepVltNonVaulted"));
	// The table is shown as a text report.
	setForTextReport();

    }

    /**
     * Report Title.
     */
    protected String getReportTitle()
    {
	//use the report title set in the query pane (if any)
	String str= ((VltQueryPane)qp).getRunReportString();
	// A null title from the query pane falls back to the fixed label.
	if (str == null) return LB_NonVaultedImages;
	else return str;
    }

    /**
     * @return the query pane component.
     * Should be implemented to create a class derived
     * from QueryPaneTemplate
     */
    protected QueryPaneTemplate createQueryPane()
    {
	vltQueryPane = new VltQueryPane(this, reportsManager, getReportID());
	return (QueryPaneTemplate)vltQueryPane;
    }

    /**
     * The actual ID of the report.
     */
    protected int getReportID()
    {
	return 26;
    }

    /**
     * Currently selected report's command to be executed.
     * The command may require addition of some parameters.
     */
    protected String getReportCommand()
    {
	StringBuffer sbCmd = new StringBuffer();

	//use vlteject on compatible releases, otherwise the older vltrun command
	boolean isReleaseVersionCompatible = getIfReleaseVersionIsCompatible();

	// Both branches pass the same arguments; only the program name and its bin path differ.
	if (isReleaseVersionCompatible)
	{ //new version

	    String subcommand = "vlteject -profile ";

	    sbCmd.append(reportsManager.getRDM().getNbBinPathForBpcdExecCmd())
		.append(subcommand)
		.append(vltQueryPane.getRunTriplet())
		.append(" -dup_id ")
		.append(vltQueryPane.getRunSession())
		.append(" -function report -command non_vaulted");
	} //new version
	else
	{ //old version

	    String subcommand = "vltrun -profile ";

	    sbCmd.append(reportsManager.getRDM().getTargetBinPath(false))
		.append(subcommand)
		.append(vltQueryPane.getRunTriplet())
		.append(" -dup_id ")
		.append(vltQueryPane.getRunSession())
		.append(" -function report -command non_vaulted");

	} //old version

	return sbCmd.toString();
    }

    /**
     * Process the results.
     */
    protected void processResults(ServerRequestPacket srp)
    {
	String ary[] =	srp.dataFromServer;

	// An empty reply or the no-report marker keeps the earlier rows, since nothing is cleared.
	if (ary.length > 0 && !ary[0].equals(ERROR_No_Report_Available))
	{
            dataModel.clearData();
	    columnVectors = dataModel.getDataVector();
	    debugPrint("Number of rows " + ary.length);

	    for (int i = 0; i < ary.length; i++) {
	    	// Lines are added as received, including empty ones.
	    	columnVectors[COL_ID_OnlyColumn].add(ary[i]);
	    }
	}
    }
}
