package vrts.nbu.admin.reports2;

import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;

/**
 * Class to display 'Recovery' report
 * Class is derived such that only base class
 * virtual methods are overridden.
 */
public class RepVltRecovery extends ReportPaneTemplate implements
	ReportsConstants,
	LocalizedConstants
{
    private Vector[] columnVectors;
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
    public RepVltRecovery(ReportsManager rm)
    {
	super(rm);
	who = "rpt2.RepVltRecovery -> ";
	//set some formatting on the table
	setDataModel(new BasicReportModel(columnNames, columnClasses, "RepVltRecovery"));
	setForTextReport();
    }

    /**
     * Report Title.
     */
    protected String getReportTitle()
    {
	//use the report title set in the query pane (if any)
	String str= ((VltQueryPane)qp).getRunReportString();
	// A null title from the query pane falls back to the fixed Recovery label.
	if (str == null) return LB_Recovery;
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
	// This ID is also handed to VltQueryPane when the query pane is created.
	return 24;
    }

    /**
     * Currently selected report's command to be executed.
     * The command may require addition of some parameters.
     */
    protected String getReportCommand()
    {
	//builds a command like:
	// vlteject -profile Triplet -dup_id ID -function report -command recovery:START:END

	int commandStartDays = 0, commandEndDays = 0;

	//get the start and end days parameters
	commandStartDays = ((VltQueryPane)qp).getRunStartDays();
	// A negative value for either day count means no value is passed for that field.
	commandEndDays = ((VltQueryPane)qp).getRunEndDays();

	StringBuffer sbCmd = new StringBuffer();

	reportsManager.getNBUReleaseNumber();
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
		.append(" -function report -command recovery");
	} //new version
	else
	{ //old version

	    String subcommand = "vltrun -profile ";

	    sbCmd.append(reportsManager.getRDM().getTargetBinPath(false))
		.append(subcommand)
		.append(vltQueryPane.getRunTriplet())
		.append(" -dup_id ")
		.append(vltQueryPane.getRunSession())
		.append(" -function report -command recovery");
	} //old version

	 //now add the parameters
	sbCmd.append(((commandStartDays >= 0)?":"+commandStartDays:":" ))
	    .append(((commandEndDays >= 0)?":"+commandEndDays:":" ));

	// Both fields are always appended, so the command always ends with two colon fields. A start
	// of 30 and an end of 0 give "recovery:30:0", and a start of -1 with an end of 5 gives
	// "recovery::5".
	return sbCmd.toString();
    }

    /**
     * Process the results.
     */
    protected void processResults(ServerRequestPacket srp)
    {
	String ary[] =	srp.dataFromServer;

	if (ary.length > 0 && !ary[0].equals(ERROR_No_Report_Available))
	{
            dataModel.clearData();
	    columnVectors = dataModel.getDataVector();
	    debugPrint("Number of rows " + ary.length);

	    for (int i = 0; i < ary.length; i++) {
	    	// Each server line is stored unparsed as one row.
	    	columnVectors[COL_ID_OnlyColumn].add(ary[i]);
	    }
	}
    }
}
