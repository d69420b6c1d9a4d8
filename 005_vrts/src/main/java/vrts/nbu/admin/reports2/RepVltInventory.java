/*
 * Runs vault inventory reports for the report pane. The run-report index from the query pane
 * decides three things: which command is built, which column model is used, and which parser reads
 * the server's text rows. preRunReport sets the title, model and date renderers for the three base
 * reports. getReportCommand then builds the command line and refreshes releaseNumber, and
 * processResults passes the returned rows to the parser for the same index. Each parser looks at
 * the first token of a row; on CONTAINER it hands the whole result to a container parser, which
 * switches to a container model and parses again from the first row. The parsers share
 * columnVectors and nbObjectHash while filling a model, and a TOTALS row ends parsing by turning
 * the counts that follow into footer text.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

/**
 * Implements ReportsConstants and LocalizedConstants so column headers, footer formats and the
 * no-report message are used without qualification.
 */
public class RepVltInventory extends ReportPaneTemplate
    implements ReportsConstants, LocalizedConstants
{
    // for Media Vault Inventory Report
    private static final String [] colNamesVaultInv =
    {
	CH_Slot, CH_MediaID, CH_AssignedDate, CH_ExpirationDate,
	CH_ApplicationStatus
    };

    /**
     * Parallel to colNamesVaultInv, one type per header, matching what the parser adds: an Integer
     * slot, a CollatableString media ID, two Dates and the encodeAppStatus result.
     */
    private static final Class [] colClassesVaultInv =
    {
	Number.class, Object.class, Date.class, Date.class, Object.class
    };

    // for Container Vault Inventory Report
    private static final String [] colNamesContVaultInv =
    {
	CH_ContainerID, CH_MediaID, CH_AssignedDate, CH_ExpirationDate,
	CH_ApplicationStatus
    };

    /**
     * Same shape as the vault types, except the first column holds a container ID string instead
     * of a numeric slot.
     */
    private static final Class [] colClassesContVaultInv =
    {
	Object.class, Object.class, Date.class, Date.class,
	Object.class
    };

    // for Offsite Vault Inventory Report
    private static final String [] colNamesOffsiteInv =
    {
	CH_Slot, CH_MediaID, CH_AssignedDate, CH_ExpirationDate,
	CH_RequestedDate, CH_ApplicationStatus
    };

    /**
     * Adds a Date column for the requested time at index 4, so the status moves to index 5 here
     * and in the COL_ID_2 constants.
     */
    private static final Class [] colClassesOffsiteInv =
    {
	Number.class, Object.class, Date.class, Date.class,
	Date.class, Object.class
    };

    // for Container Offsite Vault Inventory Report
    private static final String [] colNamesContOffsiteInv =
    {
	CH_ContainerID, CH_MediaID, CH_AssignedDate, CH_ExpirationDate,
	CH_RequestedDate, CH_ApplicationStatus
    };

    /**
     * Container form of the offsite types: a container ID string takes the place of the numeric
     * slot.
     */
    private static final Class [] colClassesContOffsiteInv =
    {
	Object.class, Object.class, Date.class, Date.class,
	Date.class, Object.class
    };

    // for All Media Inventory Report
    private static final String [] colNamesAllMediaInv =
    {
	CH_MediaID, CH_Slot, CH_Location, CH_SessionID,
	CH_ExpirationDate, CH_RequestedDate
    };

    /**
     * Media ID comes first here; slot and session ID are numeric, and there is no status column,
     * matching the fields processAllMediaInv reads.
     */
    private static final Class [] colClassesAllMediaInv =
    {
	Object.class, Number.class, Object.class, Number.class,
	Date.class, Date.class
    };

    // for Container All Media Inventory Report
    private static final String [] colNamesContAllMediaInv =
    {
	CH_MediaID, CH_ContainerID, CH_Location, CH_SessionID,
	CH_ExpirationDate, CH_RequestedDate
    };

    /**
     * Container form of the all-media types, with a container ID in the second column where the
     * slot was.
     */
    private static final Class [] colClassesContAllMediaInv =
    {
	Object.class, Object.class, Object.class, Number.class,
	Date.class, Date.class
    };

    // columns for Media Vault Inventory Report
    private static final int COL_ID_1_CH_Slot = 0;
    /**
     * The COL_ID_n groups give column positions per model (1 vault, 2 offsite, 3 all media, 4 to 6
     * their container forms); each value must equal the header's position in the matching name
     * array, because the parsers add cells by these numbers.
     */
    private static final int COL_ID_1_CH_MediaID = 1;
    private static final int COL_ID_1_CH_AssignedDate = 2;
    private static final int COL_ID_1_CH_ExpirationDate = 3;
    private static final int COL_ID_1_CH_ApplicationStatus = 4;

    // columns for Container Vault Inventory Report
    private static final int COL_ID_4_CH_ContainerID = 0;
    private static final int COL_ID_4_CH_MediaID = 1;
    private static final int COL_ID_4_CH_AssignedDate = 2;
    private static final int COL_ID_4_CH_ExpirationDate = 3;
    private static final int COL_ID_4_CH_ApplicationStatus = 4;

    // columns for Offsite Vault Inventory Report
    private static final int COL_ID_2_CH_Slot = 0;
    private static final int COL_ID_2_CH_MediaID = 1;
    private static final int COL_ID_2_CH_AssignedDate = 2;
    private static final int COL_ID_2_CH_ExpirationDate = 3;
    private static final int COL_ID_2_CH_RequestedDate = 4;
    private static final int COL_ID_2_CH_ApplicationStatus = 5;

    // columns for Container Offsite Vault Inventory Report
    private static final int COL_ID_5_CH_ContainerID = 0;
    private static final int COL_ID_5_CH_MediaID = 1;
    private static final int COL_ID_5_CH_AssignedDate = 2;
    private static final int COL_ID_5_CH_ExpirationDate = 3;
    private static final int COL_ID_5_CH_RequestedDate = 4;
    private static final int COL_ID_5_CH_ApplicationStatus = 5;

    // columns for All Media Inventory Report
    private static final int COL_ID_3_CH_MediaID = 0;
    private static final int COL_ID_3_CH_Slot = 1;
    private static final int COL_ID_3_CH_Location = 2;
    private static final int COL_ID_3_CH_SessionID = 3;
    private static final int COL_ID_3_CH_ExpirationDate = 4;
    private static final int COL_ID_3_CH_RequestedDate = 5;

    // columns for Container All Media Inventory Report
    private static final int COL_ID_6_CH_MediaID = 0;
    private static final int COL_ID_6_CH_ContainerID = 1;
    private static final int COL_ID_6_CH_Location = 2;
    private static final int COL_ID_6_CH_SessionID = 3;
    private static final int COL_ID_6_CH_ExpirationDate = 4;
    private static final int COL_ID_6_CH_RequestedDate = 5;

    /**
     * Holds the per-column vectors of the model being filled; every parser fetches it again right
     * after clearData, so after a model switch the cells go to the new model.
     */
    private Vector[] columnVectors = null;		// temp use

    // Report Data Models
    private BasicReportModel modelVaultInv = null;
    private BasicReportModel modelOffsiteInv = null;
    private BasicReportModel modelAllMediaInv = null;
    private BasicReportModel modelContVaultInv = null;
    private BasicReportModel modelContOffsiteInv = null;
    private BasicReportModel modelContAllMediaInv = null;

    /**
     * One renderer instance is shared by every date column of every model.
     */
    private VltDateTimeRenderer dateRenderer = null;

    /**
     * Same object that createQueryPane returns; getReportCommand and processResults read it
     * directly, while getReportTitle and preRunReport cast qp.
     */
    private VltQueryPane vltQueryPane = null;
    /**
     * Starts at 500000 and is replaced from reportsManager in getReportCommand; processAllMediaInv
     * compares it with 500000 to decide whether a row has an extra token, so until a command is
     * built the newer layout is assumed.
     */
    private int releaseNumber = 500000;

    /**
     * Builds all six models up front and shows the vault model first, so the table has columns
     * before any report runs.
     */
    public RepVltInventory( ReportsManager rptMgr)
    {
        super(rptMgr);

        who = "rpt2.RepVltInventory -> ";

	modelVaultInv = new BasicReportModel(colNamesVaultInv, colClassesVaultInv, "RepVltVaultInv");
	modelOffsiteInv = new BasicReportModel(colNamesOffsiteInv, colClassesOffsiteInv, "RepVltOffsiteInv");
	modelAllMediaInv = new BasicReportModel(colNamesAllMediaInv, colClassesAllMediaInv, "RepVltAllMediaInv");
	modelContVaultInv = new BasicReportModel(colNamesContVaultInv, colClassesContVaultInv, "RepVltContVaultInv");
	modelContOffsiteInv = new BasicReportModel(colNamesContOffsiteInv, colClassesContOffsiteInv, "RepVltContOffsiteInv");
	modelContAllMediaInv = new BasicReportModel(colNamesContAllMediaInv, colClassesContAllMediaInv, "RepVltContAllMediaInv");
        setDataModel(modelVaultInv);

        dateRenderer = new VltDateTimeRenderer();
    }

    /**
     * Uses the pane's run-report string as the title and falls back to LB_VaultInventory only when
     * that string is null.
     */
    protected String getReportTitle()
    {
	String str = ((VltQueryPane)qp).getRunReportString();
	if (str == null)
	    return LB_VaultInventory;
	return str;
    }

    /**
     * Creates the pane with this report's ID and keeps it in vltQueryPane for the command and
     * parsing steps.
     */
    protected QueryPaneTemplate createQueryPane()
    {
        vltQueryPane = new VltQueryPane(this, reportsManager, getReportID());
        return vltQueryPane;
    }

    /**
     * Picks the base model for the chosen report and sets date renderers after the switch, because
     * the column indexes refer to the new model; container models are chosen only later, when the
     * result holds a CONTAINER row. An index outside 0 to 2 keeps the current model, and the
     * method returns true in every case.
     */
    protected boolean preRunReport()
    {
	setTableTitle(getReportTitle());

	switch (((VltQueryPane)qp).getRunReportIndex()) {
            case 0: // media inventory
		setDataModel(modelVaultInv);
		resetColumnRenderer();
		setColumnRenderer(COL_ID_1_CH_AssignedDate, dateRenderer);
		setColumnRenderer(COL_ID_1_CH_ExpirationDate, dateRenderer);
                break;

            case 1: // offsite media inventory
		setDataModel(modelOffsiteInv);
		resetColumnRenderer();
		setColumnRenderer(COL_ID_2_CH_AssignedDate, dateRenderer);
		setColumnRenderer(COL_ID_2_CH_ExpirationDate, dateRenderer);
		setColumnRenderer(COL_ID_2_CH_RequestedDate, dateRenderer);
                break;

            case 2: // all media inventory
		setDataModel(modelAllMediaInv);
		resetColumnRenderer();
		setColumnRenderer(COL_ID_3_CH_ExpirationDate, dateRenderer);
		setColumnRenderer(COL_ID_3_CH_RequestedDate, dateRenderer);
                break;
        }

	return true;
    }

    protected int getReportID()
    {
        return 22;
    }

    /**
     * Refreshes releaseNumber, then builds either a vlteject or a vltrun command from a different
     * bin path, depending on getIfReleaseVersionIsCompatible. With triplet P, session 3 and index
     * 1, the command ends in "-profile P -dup_id 3 -function report -command vault_full_ff".
     */
    protected String getReportCommand()
    {
	StringBuffer sbCmd = new StringBuffer();

	releaseNumber = reportsManager.getNBUReleaseNumber();
	boolean isReleaseVersionCompatible = getIfReleaseVersionIsCompatible();
	String subcommand = null;

	if(isReleaseVersionCompatible)
	{
		subcommand = "vlteject -profile ";
		
		sbCmd.append(reportsManager.getRDM().getNbBinPathForBpcdExecCmd())
	    	.append(subcommand)
	    	.append(vltQueryPane.getRunTriplet())
	    	.append(" -dup_id ")
	    	.append(vltQueryPane.getRunSession())
	    	.append(" -function report -command ");
	}
	else
	{
		subcommand = "vltrun -profile ";
		sbCmd.append(reportsManager.getRDM().getTargetBinPath(false))
	    	.append(subcommand)
	    	.append(vltQueryPane.getRunTriplet())
	    	.append(" -dup_id ")
	    	.append(vltQueryPane.getRunSession())
	    	.append(" -function report -command ");
	}
	    

	// The report index selects the report name; any other index leaves the command ending in
	// "-command " with no name.
	switch (vltQueryPane.getRunReportIndex())
	{
            case 0: // media inventory
		sbCmd.append("vault_ff");
                break;

            case 1: // offsite media inventory
		sbCmd.append("vault_full_ff");
                break;

            case 2: // all media inventory
		sbCmd.append("inventory_ff");
                break;

            default:
                break;
        }

	return sbCmd.toString();
    }

    /**
     * Dispatches on the same index that chose the command, so the parser reads the layout the
     * server was asked for; if the index changed in between, the rows would go to a parser for
     * another layout.
     */
    protected void processResults(ServerRequestPacket srp)
    {
	switch (vltQueryPane.getRunReportIndex())
	{
            case 0: // media inventory
		processVaultInv(srp);
                break;

            case 1: // offsite media inventory
		processOffsiteInv(srp);
                break;

            case 2: // all media inventory
		processAllMediaInv(srp);
                break;

            default:
                break;
        }

    }

    // Media Vault Inventory reports

    private void processVaultInv(ServerRequestPacket srp)
    {
	// Reads whitespace-separated vault rows: slot, media ID, assigned seconds, expiration seconds
	// and status.
	String [] data = srp.dataFromServer;
	// An empty result, or the no-report message as the first row, returns before clearData, so the
	// table keeps what the current model already held.
	if (data.length <= 0 || data[0].equals(LocalizedConstants.ERROR_No_Report_Available))
	    return;

	dataModel.clearData();
	columnVectors = dataModel.getDataVector(); // temp use
	debugPrint("Number of rows " + data.length);

	// Rows are read in order until the first CONTAINER or TOTALS row; empty rows are skipped.
	for (int row = 0; row < data.length; row++)
	{
	    if (data[row].length() <= 0)
		continue;

	    try {
		StringTokenizer st = new StringTokenizer(data[row]);
		String str = st.nextToken();

		// A CONTAINER first token means the server sent the container layout; the container parser
		// starts again from row 0 with its own model, and the break stops this loop so no row is
		// read twice.
		if (str.equals("CONTAINER")) // must be container inventory
		{
		    processContainerVaultInv(data); // handle container
		    break;
		}
		if (str.equals("TOTALS"))
		{
		    // the next row is a line of dashes
		    row += 2;
		    st = new StringTokenizer(data[row]);
		    Object [] args = new Object[3];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    setFooterText(SharedUtil.format(FMT_FTR_VltInventory_AllInVault, args));
		    break;
		}

		// only volume rows processed here
		columnVectors[COL_ID_1_CH_Slot].add(new Integer(str));
		str = st.nextToken(); // media ID
		
		// nbObjectHash keeps one CollatableString per text, so a media ID that repeats across rows
		// reuses the same object.
		CollatableString collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
			collStr = new CollatableString( str );
			nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_1_CH_MediaID].add(collStr);

		// Times arrive as seconds and are scaled to the milliseconds Date expects; for example
		// 1200 becomes 1200000.
		columnVectors[COL_ID_1_CH_AssignedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_1_CH_ExpirationDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_1_CH_ApplicationStatus].add(encodeAppStatus(st.nextToken()));
	    }
	    catch (Exception e)
	    {
		// Any parse failure, such as a short row, a whitespace-only row or a non-numeric field,
		// goes to handleParseException with that row's text, and the loop moves on to the next
		// row.
		handleParseException(e, data[Math.min(row, data.length - 1)]);
	    }
	}
    }

    /**
     * Parses the whole array again in the container layout; here CONTAINER rows are headers and
     * are skipped rather than passed on, and the date renderers are set on the container columns
     * right after the model switch.
     */
    private void processContainerVaultInv(String [] data)
    {
	// switch to different data model
	setDataModel(modelContVaultInv);
	setColumnRenderer(COL_ID_4_CH_AssignedDate, dateRenderer);
	setColumnRenderer(COL_ID_4_CH_ExpirationDate, dateRenderer);

	dataModel.clearData();
	columnVectors = dataModel.getDataVector(); // temp use

	for (int row = 0; row < data.length; row++)
	{
	    if (data[row].length() <= 0)
		continue;

	    try {
		StringTokenizer st = new StringTokenizer(data[row]);
		String str = st.nextToken();

		if (str.equals("CONTAINER")) // the header of container inventory
		    continue;
		if (str.equals("TOTALS"))
		{
		    // the next row is a line of dashes
		    row += 2;
		    st = new StringTokenizer(data[row]);
		    Object [] args = new Object[4];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    // Container totals carry a fourth number, read as a Long, so this footer uses a
		    // four-argument format.
		    args[3] = new Long(st.nextToken());
		    setFooterText(SharedUtil.format(FMT_FTR_VltContInventory_AllInVault, args));
		    break;
		}

		// only container/media rows processed here

		CollatableString collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		// The first token is the container ID in this layout, and it is cached in the same
		// nbObjectHash as the media IDs.
		columnVectors[COL_ID_4_CH_ContainerID].add( collStr );

		str = st.nextToken(); // media ID
		
		collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_4_CH_MediaID].add(collStr);
		columnVectors[COL_ID_4_CH_AssignedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_4_CH_ExpirationDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_4_CH_ApplicationStatus].add(encodeAppStatus(st.nextToken()));
	    }
	    catch (Exception e)
	    {
		handleParseException(e, data[Math.min(row, data.length - 1)]);
	    }
	}
    }

    // Offsite Vault reports

    private void processOffsiteInv(ServerRequestPacket srp)
    {
	// Same flow as processVaultInv, with a requested time between the expiration time and the
	// status; the footer uses the same three-argument vault format.
	String [] data = srp.dataFromServer;
	if (data.length <= 0 || data[0].equals(LocalizedConstants.ERROR_No_Report_Available))
	    return;

	dataModel.clearData();
	columnVectors = dataModel.getDataVector(); // temp use
	debugPrint("Number of rows " + data.length);

	for (int row = 0; row < data.length; row++)
	{
	    if (data[row].length() <= 0)
		continue;

	    try {
		StringTokenizer st = new StringTokenizer(data[row]);
		String str = st.nextToken();

		if (str.equals("CONTAINER")) // must be container inventory
		{
		    processContainerOffsiteInv(data); // handle container
		    break;
		}
		if (str.equals("TOTALS"))
		{
		    // the next row is a line of dashes
		    row += 2;
		    st = new StringTokenizer(data[row]);
		    Object [] args = new Object[3];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    setFooterText(SharedUtil.format(FMT_FTR_VltInventory_AllInVault, args));
		    break;
		}

		// only volume rows processed here
		columnVectors[COL_ID_2_CH_Slot].add(new Integer(str));
		str = st.nextToken(); // media ID
		
		CollatableString collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_2_CH_MediaID].add(collStr);

		columnVectors[COL_ID_2_CH_AssignedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_2_CH_ExpirationDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_2_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_2_CH_ApplicationStatus].add(encodeAppStatus(st.nextToken()));
	    }
	    catch (Exception e)
	    {
		handleParseException(e, data[Math.min(row, data.length - 1)]);
	    }
	}
    }

    /**
     * Same as processContainerVaultInv plus a requested date column; each row gives the container
     * ID first and the media ID second.
     */
    private void processContainerOffsiteInv(String [] data)
    {
	// switch to different data model
	setDataModel(modelContOffsiteInv);
	setColumnRenderer(COL_ID_5_CH_AssignedDate, dateRenderer);
	setColumnRenderer(COL_ID_5_CH_ExpirationDate, dateRenderer);
	setColumnRenderer(COL_ID_5_CH_RequestedDate, dateRenderer);

	dataModel.clearData();
	columnVectors = dataModel.getDataVector(); // temp use

	for (int row = 0; row < data.length; row++)
	{
	    if (data[row].length() <= 0)
		continue;

	    try {
		StringTokenizer st = new StringTokenizer(data[row]);
		String str = st.nextToken();

		if (str.equals("CONTAINER")) // the header of container inventory
		    continue;
		if (str.equals("TOTALS"))
		{
		    // the next row is a line of dashes
		    row += 2;
		    st = new StringTokenizer(data[row]);
		    Object [] args = new Object[4];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    args[3] = new Long(st.nextToken());
		    setFooterText(SharedUtil.format(FMT_FTR_VltContInventory_AllInVault, args));
		    break;
		}

		// only container/media rows processed here
		
		CollatableString collStr = ( CollatableString ) nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_5_CH_ContainerID].add( collStr );

		str = st.nextToken(); // media ID
		collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_5_CH_MediaID].add(collStr);
		columnVectors[COL_ID_5_CH_AssignedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_5_CH_ExpirationDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_5_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_5_CH_ApplicationStatus].add(encodeAppStatus(st.nextToken()));
	    }
	    catch (Exception e)
	    {
		handleParseException(e, data[Math.min(row, data.length - 1)]);
	    }
	}
    }

    // All Media reports

    private void processAllMediaInv(ServerRequestPacket srp)
    {
	// Rows here start with the media ID, followed by slot, location, session ID, expiration
	// seconds and requested seconds; there is no status field.
	String [] data = srp.dataFromServer;
	if (data.length <= 0 || data[0].equals(LocalizedConstants.ERROR_No_Report_Available))
	    return;

	dataModel.clearData();
	columnVectors = dataModel.getDataVector(); // temp use
	debugPrint("Number of rows " + data.length);

	for (int row = 0; row < data.length; row++)
	{
	    if (data[row].length() <= 0)
		continue;

	    try {
		StringTokenizer st = new StringTokenizer(data[row]);
		String str = st.nextToken();

		if (str.equals("CONTAINER")) // must be container inventory
		{
		    processContainerAllMediaInv(data); // handle container
		    break;
		}
		if (str.equals("TOTALS"))
		{
		    // the next row is a line of dashes
		    row += 2;
		    st = new StringTokenizer(data[row]);
		    Object [] args = new Object[3];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    str = SharedUtil.format(FMT_FTR_VltInventory_AllInRobot, args);

		    // Another row + 2 steps over the line between the robot counts and the vault counts;
		    // args is reused, which overwrites the robot values only after they have been
		    // formatted into str, and the two lines are joined with a newline.
		    row += 2; // skipping
		    st = new StringTokenizer(data[row]);
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    setFooterText(str + "\n" + SharedUtil.format(FMT_FTR_VltInventory_AllInVault, args));
		    break;
		}

		// only volume rows processed here

		CollatableString collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}

		columnVectors[COL_ID_3_CH_MediaID].add( collStr ); // media ID

		columnVectors[COL_ID_3_CH_Slot].add(new Integer(st.nextToken()));
		// Location is stored as the raw token rather than a cached CollatableString.
		columnVectors[COL_ID_3_CH_Location].add(st.nextToken());
		columnVectors[COL_ID_3_CH_SessionID].add(new Integer(st.nextToken()));

		// older releases carry one more field before the dates
		if (releaseNumber < 500000)
		    st.nextToken();

		// With releaseNumber 450000, a row "M1 3 V 7 X 1200 2400" drops X, so expiration reads
		// 1200 and requested reads 2400; at 500000 or above the token after the session ID is read
		// directly as the expiration.
		columnVectors[COL_ID_3_CH_ExpirationDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_3_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
	    }
	    catch (Exception e)
	    {
		handleParseException(e, data[Math.min(row, data.length - 1)]);
	    }
	}
    }

    /**
     * Media ID comes first and container ID second, the reverse of the other container layouts; no
     * release check is made here, so fields are read at fixed positions.
     */
    private void processContainerAllMediaInv(String [] data)
    {
	// switch to different data model
	setDataModel(modelContAllMediaInv);
	setColumnRenderer(COL_ID_6_CH_ExpirationDate, dateRenderer);
	setColumnRenderer(COL_ID_6_CH_RequestedDate, dateRenderer);

	dataModel.clearData();
	columnVectors = dataModel.getDataVector(); // temp use

	for (int row = 0; row < data.length; row++)
	{
	    if (data[row].length() <= 0)
		continue;

	    try {
		StringTokenizer st = new StringTokenizer(data[row]);
		String str = st.nextToken();

		if (str.equals("CONTAINER")) // the header of container inventory
		    continue;
		if (str.equals("TOTALS"))
		{
		    // the next row is a line of dashes
		    row += 2;
		    st = new StringTokenizer(data[row]);
		    Object [] args = new Object[3];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    str = SharedUtil.format(FMT_FTR_VltInventory_AllInRobot, args);

		    row += 2; // skipping
		    st = new StringTokenizer(data[row]);
		    // The vault counts line here carries four numbers, so a new four-slot array replaces
		    // the three-slot robot one; the fourth number is read as an Integer.
		    args = new Object[4];
		    args[0] = new Integer(st.nextToken()); // total_volumes
		    args[1] = new Integer(st.nextToken()); // num_full
		    args[2] = new Long(st.nextToken()); // avail_capacity
		    args[3] = new Integer(st.nextToken());
		    setFooterText(str + "\n" + SharedUtil.format(FMT_FTR_VltContInventory_AllInVault, args));
		    break;
		}

		// container/media rows processed here
		
		CollatableString collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_6_CH_MediaID].add( collStr );

		str = st.nextToken(); // container ID
		collStr = ( CollatableString )nbObjectHash.get( str );
		if( collStr == null )
		{
		    collStr = new CollatableString( str );
		    nbObjectHash.put( str, collStr );
		}
		columnVectors[COL_ID_6_CH_ContainerID].add(collStr);

		columnVectors[COL_ID_6_CH_Location].add(st.nextToken());
		columnVectors[COL_ID_6_CH_SessionID].add(new Integer(st.nextToken()));
		columnVectors[COL_ID_6_CH_ExpirationDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
		columnVectors[COL_ID_6_CH_RequestedDate].add(new Date(Long.parseLong(st.nextToken()) * 1000));
	    }
	    catch (Exception e)
	    {
		handleParseException(e, data[Math.min(row, data.length - 1)]);
	    }
	}
    }
}
