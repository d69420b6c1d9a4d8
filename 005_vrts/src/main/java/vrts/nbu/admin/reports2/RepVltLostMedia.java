package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Class to display 'Lost Media' report
 */
public class RepVltLostMedia extends ReportPaneTemplate implements
	ReportsConstants,
	LocalizedConstants
{
    //Column names:
    //CONTAINER	MEDIA_SERVER	MEDIA_ID	MEDIA_TYPE	REQUEST_DATE	LAST_MOUNT_DATE

    private Vector[] columnVectors;
    private static final String[] columnNames =
    {
	CH_VolumeGroup,
	vrts.nbu.admin.LocalizedConstants.ST_Vault,
	CH_MediaID,
	CH_Density,
	CH_RequestedDate,
	CH_LastMNTDate
    };

    private static final Class[] columnClasses =
    {
      Object.class,
      Object.class,
      Object.class,
      Object.class,
      Date.class,
      Date.class
    };

    /**
     * Column indices must match the order of columnNames and columnClasses; the two Date columns
     * (4 and 5) are the ones given the date renderer below.
     */
    private static final int COL_ID_CH_VolumeGroup = 0;
    private static final int COL_ID_CH_Vault = 1;
    private static final int COL_ID_CH_MediaID = 2;
    private static final int COL_ID_CH_Density = 3;
    private static final int COL_ID_CH_RequestedDate = 4;
    private static final int COL_ID_CH_LastMNTDate = 5;

    private VltDateTimeRenderer dateRenderer;
    private VltQueryPane vltQueryPane;

    /** constructor */
    public RepVltLostMedia(ReportsManager rm)
    {
	super(rm);
	who = "rpt2.RepVltLostMedia -> ";

	//set some formatting on the table
	setDataModel(new BasicReportModel(columnNames, columnClasses, "RepVltLostMedia"));
	//create a date renderer and put it on the table columns that require date
	//rather than dates being displayed as longs.
	dateRenderer = new VltDateTimeRenderer();
	// Both date columns hold java.util.Date objects built from server seconds, and this renderer
	// formats them instead of raw numbers.
	setColumnRenderer(COL_ID_CH_RequestedDate, dateRenderer);
	setColumnRenderer(COL_ID_CH_LastMNTDate, dateRenderer);
    }

    /**
     * Report Title.
     */
    protected String getReportTitle()
    {
	return LB_LostMedia;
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
	return 25;
    }

    /**
     * Currently selected report's command to be executed.
     * The command may require addition of some parameters.
     */
    protected String getReportCommand()
    {
	int days;
	StringBuffer sbCmd = new StringBuffer();

	//get the days ago parameter
	days = ((VltQueryPane)qp).getRunDaysAgo();

	reportsManager.getNBUReleaseNumber();
	//use vlteject on compatible releases, otherwise the older vltrun command
	boolean isReleaseVersionCompatible = getIfReleaseVersionIsCompatible();

	if (isReleaseVersionCompatible)
	{

	    String subcommand = "vlteject -profile ";

	    sbCmd.append(reportsManager.getRDM().getNbBinPathForBpcdExecCmd())
		.append(subcommand)
		.append(vltQueryPane.getRunTriplet())
		.append(" -dup_id ")
		.append(vltQueryPane.getRunSession())
		.append(" -function report -command lostmedia_ff");
	}
	else
	{ //old version

	    String subcommand = "vltrun -profile ";

	    sbCmd.append(reportsManager.getRDM().getTargetBinPath(false))
		.append(subcommand)
		.append(vltQueryPane.getRunTriplet())
		.append(" -dup_id ")
		.append(vltQueryPane.getRunSession())
		.append(" -function report -command lostmedia_ff");
	}

	// A non-negative day count is appended after a colon: 7 gives "lostmedia_ff:7". A negative
	// count leaves a bare "lostmedia_ff:".
	sbCmd.append((days >= 0)?":"+days:":" );

	return sbCmd.toString();
    }

    /**
     * Process the results.
     */
    protected void processResults(ServerRequestPacket srp)
    {
	String ary[] =	srp.dataFromServer;

	// An empty reply or the no-report marker leaves the previous table contents in place, because
	// clearData is never reached.
	if (ary.length > 0 && !ary[0].equals(ERROR_No_Report_Available))
	{
            dataModel.clearData();
	    columnVectors = dataModel.getDataVector();
	    debugPrint("Number of rows " + ary.length);

	    for (int i = 0; i < ary.length; i++) {
		// Blank lines produce no row.
		if (ary[i].length() > 0) {
	    	    try {
	    		// Fields are split on whitespace, so no field may contain a space.
	    		StringTokenizer st = new StringTokenizer(ary[i]);
			String str = st.nextToken();
			Object arg;
			// The column header line starts with CONTAINER and is skipped.
			if (str.equals("CONTAINER")) {
			    continue;
			} else if (str.equals("TOTALS"))  {
			    // The count sits two lines below the TOTALS line and must be a whole-line integer.
			    // Nothing after TOTALS is read because of the break. A missing or non-numeric line
			    // ends up in handleParseException.
			    i +=2;
			    arg = new Integer(ary[i]);
			    i +=2;  // skip the remaining totals lines
			    setFooterText(SharedUtil.format(FMT_FTR_VltIncoming, arg));
			    break;
			}

			else {
			    // nbObjectHash shares one CollatableString per distinct token across rows and
			    // columns.
			    CollatableString collStr = (CollatableString)
				nbObjectHash.get(str);
			    if (collStr == null) {
				collStr = new CollatableString(str);
				nbObjectHash.put(str, collStr);
			    }
			    columnVectors[COL_ID_CH_VolumeGroup].add(collStr); //volume group
			    str = st.nextToken();
			    collStr = (CollatableString)
				nbObjectHash.get(str);
			    if (collStr == null) {
				collStr = new CollatableString(str);
				nbObjectHash.put(str, collStr);
			    }
			    columnVectors[COL_ID_CH_Vault].add(collStr); //vault (media server)
			    str= st.nextToken();
			    collStr = (CollatableString)
				nbObjectHash.get(str);
			    if (collStr == null) {
				collStr = new CollatableString(str);
				nbObjectHash.put(str, collStr);
			    }
			    columnVectors[COL_ID_CH_MediaID].add(collStr); //Media Id
			    columnVectors[COL_ID_CH_Density].add(
				    ReportsManager.getDensity(
					st.nextToken()));	//Media Type
			    // Server times are seconds since the epoch and Date needs milliseconds, so 86400
			    // becomes 86400000, one day after the epoch.
			    columnVectors[COL_ID_CH_RequestedDate].add(
				    new Date(Long.parseLong(st.nextToken()) * 1000L));
							    //Requested date
			    columnVectors[COL_ID_CH_LastMNTDate].add(
				    new Date(Long.parseLong(st.nextToken()) * 1000L));
							    //Last MNT date
			}

	    	    } catch (Exception e) {
	    		// A bad line is reported and the loop continues with the next line.
	    		handleParseException(e, ary[Math.min(i, ary.length - 1)]);
	    	    }
		}
	    }
	}
    }
}
