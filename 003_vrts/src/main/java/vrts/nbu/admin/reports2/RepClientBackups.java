/*
 * Builds the client backups report. getReportCommand assembles a bpimagelist command line from the
 * query pane's time range, its optional client and the server name. processResults parses the
 * server's text output into one vector per column of a BasicReportModel. Column order depends on
 * three index-aligned definitions: columnNames, columnClasses and the COL_ID constants. Each IMAGE
 * line adds one value to every column except retention, which comes from the first FRAG line after
 * it. Other lines, apart from FRAG and HISTO, are collected as messages, and repeated strings
 * reuse one CollatableString through the inherited lookup maps.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ScheduleTypeStrings;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.SharedUtil;

public class RepClientBackups extends TimeBasedReportTemplate
	implements ReportsConstants, LocalizedConstants
{
    /**
     * One vector per column, indexed by the COL_ID constants, taken again from the data model each
     * time results are processed.
     */
    private Vector [] columnVectors;

	/**
	 * The 25 names here, the 25 classes below and COL_ID values 0 to 24 must stay in the same
	 * order, so adding a column means changing all three together.
	 */
	private static final String [] columnNames =
	{
		CH_Client,		
	    	CH_BackupTime,
	    	CH_Policy,
		CH_NumberOfFiles,
		CH_Kilobytes,
	    	CH_ScheduleLabel,
	    	CH_ScheduleType,
		CH_ElapsedTime,
		CH_Compressed,
		CH_Hold,
		CH_BackupID,
		CH_PolicyType,
		CH_Retention_Period,
		CH_Encrypted,
		CH_PrimaryCopy,
		CH_ImageType,
		CH_Keyword,
		CH_ExtSecurityInfo,
		CH_FileRestoreRaw,
		CH_ImageDumpLevel,
		CH_FileSystemOnly,
		CH_ObjectDescriptor,
		CH_Multiplexed,
		CH_TIRAvailable,
		CH_ExpirationTime
	};
	
	/**
	 * Column types given to the model: Date for backup and expiration time, TimeCell for elapsed
	 * time, RetPeriodCell for retention, and Number for counts, sizes and dump level.
	 */
	private static final Class [] columnClasses = 
	{
		Object.class,
		java.util.Date.class,
		Object.class,
		Number.class,
		Number.class,
		Object.class,
		Object.class,
		TimeCell.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		RetPeriodCell.class,
		Object.class,
		Number.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class,
		Number.class,
		Object.class,
		Object.class,
		Object.class,
		Object.class, 
		java.util.Date.class
	};
	
	private static final int COL_ID_CH_Client = 0;
	private static final int COL_ID_CH_BackupTime = 1;
	private static final int COL_ID_CH_Policy = 2;
	private static final int COL_ID_CH_NumberOfFiles = 3;
	private static final int COL_ID_CH_Kilobytes = 4;
	private static final int COL_ID_CH_ScheduleLabel = 5;
	private static final int COL_ID_CH_ScheduleType = 6;
	private static final int COL_ID_CH_ElapsedTime = 7;
	private static final int COL_ID_CH_Compressed = 8;
	private static final int COL_ID_CH_Hold = 9;
	private static final int COL_ID_CH_BackupID = 10;
	private static final int COL_ID_CH_PolicyType = 11;
	private static final int COL_ID_CH_RetentionLevel = 12;
	private static final int COL_ID_CH_Encrypted = 13;
	private static final int COL_ID_CH_PrimaryCopy = 14;
	private static final int COL_ID_CH_ImageType = 15;
	private static final int COL_ID_CH_Keyword = 16;
	private static final int COL_ID_CH_ExtSecurityInfo = 17;
	private static final int COL_ID_CH_FileRestoreRaw = 18;
	private static final int COL_ID_CH_ImageDumpLevel = 19;
	private static final int COL_ID_CH_FileSystemOnly = 20;
	private static final int COL_ID_CH_ObjectDescriptor = 21;
	private static final int COL_ID_CH_Multiplexed = 22;
	private static final int COL_ID_CH_TIRAvailable = 23;
	private static final int COL_ID_CH_ExpirationTime = 24;
	
	public RepClientBackups(ReportsManager rm)
	{
		super(rm);
                who = "rpt2.RepClientBackups -> ";

		// Lists the first ten column ids in order and pads with -1 to 25 entries, one per column.
		int [] idefaultColumns = {COL_ID_CH_Client, COL_ID_CH_BackupTime, COL_ID_CH_Policy, COL_ID_CH_NumberOfFiles,
			COL_ID_CH_Kilobytes, COL_ID_CH_ScheduleLabel, COL_ID_CH_ScheduleType, COL_ID_CH_ElapsedTime,
			COL_ID_CH_Compressed, COL_ID_CH_Hold,
			-1, -1, -1,
			-1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1};

		setDataModel(new BasicReportModel(columnNames, columnClasses, "RepClientBackups", idefaultColumns));
	}

	protected String getReportTitle()
	{
		return LB_ClientBackups;
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return new StdQueryPane(this, reportsManager, getReportID());
	}

	protected int getReportID()
	{
		return 2;
	}
	
	protected String getReportCommand()
	{
		StringBuffer sbCmd = new StringBuffer();
		// With start S, end E, client c and server m, this yields "<path>bpimagelist" -l -g -X -d
		// S -e E -client c -M m, with the path and program name kept inside quotes.
		sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bpimagelist").
			append("\" -l -g").
			append(" -X").
			append(" -d " + ((StdQueryPane) qp).getRunStartTime()).
			append(" -e " + ((StdQueryPane) qp).getRunEndTime());

		String strTmp = ((StdQueryPane) qp).getRunClient();
		// The client filter is added only when the pane returns a client, and percent characters
		// in it are encoded according to whether the manager reports a PC.
		if (strTmp != null) {
		    strTmp = SharedUtil.encodePercentageChar(strTmp, reportsManager.isPC());
			sbCmd.append(" -client ").append(strTmp);
		}
		sbCmd.append(" -M ").append(reportsManager.getServerName());
		
		return sbCmd.toString();
	}
	
	protected void processResults(ServerRequestPacket srp)
	{
		// get the data
		String [] data = srp.dataFromServer;
       
	// Bit 0x10000 is cleared from a fragment's retention field before the field is used as an
	// index into the retention table.
	int BCKP_State_PrimaryCopy_MASK = 0x10000;// 65536
		// fill the data model
		if (data.length > 0 && !data[0].equals(LocalizedConstants.ERROR_No_Report_Available))
		{
			// Clearing first means the vectors fetched next start empty, so the rows from each run
			// are not appended to earlier ones.
			dataModel.clearData();
			columnVectors = dataModel.getDataVector();
		
			debugPrint("Number of rows " + data.length);
            		
			// Fetched once per result set; the row for a retention level supplies the two values,
			// at indexes 1 and 2, that build its RetPeriodCell.
			int [][] rlArr = reportsManager.getRDM().getRetenionLevels(false);
			// Makes sure only the first FRAG after each IMAGE adds a retention value, so each
			// image gets exactly one.
			boolean foundFirstFragment = false;
			for (int row = 0; row < data.length; row++)
			{
				if  (data[row].length() <= 0)
					continue;
				
				try
				{
					if (data[row].startsWith("IMAGE "))
					{
						// Reset on every image so that its first fragment will supply the
						// retention.
						foundFirstFragment = false;
            			// Fields are whitespace separated: the first token is the IMAGE tag, the
            			// second the client, and the sixth the backup ID.
            			StringTokenizer st = new StringTokenizer(data[row]);
            			st.nextToken();
            			String text = st.nextToken();
            			// Equal host names share one CollatableString through hostsHash, and
            			// policy and schedule names share them through nbObjectHash.
            			CollatableString collStr = (CollatableString) hostsHash.get(text);
            			if (collStr == null)
            			{
            				collStr = new CollatableString(text);
            				hostsHash.put(text, collStr);
            			}
            			columnVectors[COL_ID_CH_Client].add(collStr);
        			
            			st.nextToken();
            			st.nextToken();
            			st.nextToken();
        			
            			columnVectors[COL_ID_CH_BackupID].add(st.nextToken());
        			
            			text = st.nextToken();
            			collStr = (CollatableString) nbObjectHash.get(text);
            			if (collStr == null)
            			{
            				collStr = new CollatableString(text);
            				nbObjectHash.put(text, collStr);
            			}
            			columnVectors[COL_ID_CH_Policy].add(collStr);
        			
            			// A non-numeric policy type throws here and is handled by the catch below.
            			int classTp = Integer.parseInt(st.nextToken());
            			columnVectors[COL_ID_CH_PolicyType].add(ClassTypeStrings.getClassTypeCollatableString(classTp));
            			// skip ret period here and get it from the fragment
            			st.nextToken();
            			st.nextToken();
            			text = st.nextToken();
            			collStr = (CollatableString) nbObjectHash.get(text);
            			if (collStr == null)
            			{
            				collStr = new CollatableString(text);
            				nbObjectHash.put(text, collStr);
            			}
            			columnVectors[COL_ID_CH_ScheduleLabel].add(collStr);
            		
            			int schedTp = Integer.parseInt(st.nextToken());
            			// A policy type of 7 is passed to the lookup as 35, and any other type is
            			// passed unchanged.
            			columnVectors[COL_ID_CH_ScheduleType].add(ScheduleTypeStrings.getScheduleTypeCollatableString(schedTp,
            				classTp == 7 ? 35 : classTp));
                       	
            			st.nextToken();
            			// The server gives times in seconds, and Date takes milliseconds: 1000
            			// seconds becomes 1,000,000 ms.
            			columnVectors[COL_ID_CH_BackupTime].add(new java.util.Date(Long.parseLong(st.nextToken()) * 1000));
            			columnVectors[COL_ID_CH_ElapsedTime].add(new TimeCell(Long.parseLong(st.nextToken())));
        			
            			// EXPIRATION
            			columnVectors[COL_ID_CH_ExpirationTime].add(new java.util.Date(Long.parseLong(st.nextToken()) * 1000));
                       	
            			// COMPRESSED
            			int number = Integer.parseInt(st.nextToken());	
                        	// A value above 0 shows as yes; 0 or a negative value shows as no. The
                        	// other yes/no columns follow the same rule.
                        	columnVectors[COL_ID_CH_Compressed].add(number > 0 ? COLL_STR_YES : COLL_STR_NO);
        	    		
            			// ENCRYPTED
            			number = Integer.parseInt(st.nextToken());	
                        	columnVectors[COL_ID_CH_Encrypted].add(number > 0 ? COLL_STR_YES : COLL_STR_NO);
        	    		
            			// kilobytes and number of files
            			columnVectors[COL_ID_CH_Kilobytes].add(new Long((String) st.nextToken()));
            			columnVectors[COL_ID_CH_NumberOfFiles].add(new Integer(st.nextToken()));
            			st.nextToken();
            			st.nextToken();
            			st.nextToken();
            			st.nextToken();
            		
            			st.nextToken();
            			st.nextToken();
            			st.nextToken();
            		
                        // PRIMARY_COPY
                        columnVectors[COL_ID_CH_PrimaryCopy].add(new Integer(st.nextToken()));
            		
                        // IMAGE_TYPE	
                        columnVectors[COL_ID_CH_ImageType].add(ReportsManager.getImageType(st.nextToken()));
                        
                        // TIR_INFO
                        columnVectors[COL_ID_CH_TIRAvailable].add(ReportsManager.getTIRInfo(st.nextToken()));
                        
                        st.nextToken();

                        // multiplexed
                        number = Integer.parseInt(st.nextToken());	
                        columnVectors[COL_ID_CH_Multiplexed].add(number > 0 ? COLL_STR_YES : COLL_STR_NO);	
            		
                        // extended security info
                        number = Integer.parseInt(st.nextToken());	
                        columnVectors[COL_ID_CH_ExtSecurityInfo].add(number > 0 ? COLL_STR_YES : COLL_STR_NO);	
            		
                        // FILE_RESTORE_RAW
                        number = Integer.parseInt(st.nextToken());	
                        columnVectors[COL_ID_CH_FileRestoreRaw].add(number > 0 ? COLL_STR_YES : COLL_STR_NO);	

                        // IMAGE_DUMP_LEVEL
                        columnVectors[COL_ID_CH_ImageDumpLevel].add(new Integer(st.nextToken()));

                        // FILE_SYSTEM_ONLY			      	
                        number = Integer.parseInt(st.nextToken());	
                        columnVectors[COL_ID_CH_FileSystemOnly].add(number > 0 ? COLL_STR_YES : COLL_STR_NO);	

                        // skip the next three fields
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();

                        // IMAGE_DESCRIPTOR
                        text = st.nextToken();
                        // The literal *NULL* maps to the shared empty cell. Other descriptors get
                        // a new CollatableString each time and are not cached.
                        if (text.equals("*NULL*"))
                        	collStr = EMPTY_COLLATABLE_STRING;
                        else
                        	collStr = new CollatableString(text);
                        columnVectors[COL_ID_CH_ObjectDescriptor].add(collStr);

                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
		
                        // Keyword, preceded by its length since it may contain spaces
                        number = Integer.parseInt(st.nextToken());	
                        // Switching the delimiter to newline returns the rest of the line, leading
                        // space included. For a rest of " my key 0 ..." and a length of 6, text is
                        // "my key" and remainingTokens starts at index 8, past the space that
                        // follows the keyword.
                        String remainingStr = st.nextToken("\n");
                        text = remainingStr.substring(1, number + 1);
                        String remainingTokens = remainingStr.substring(number + 2);

                        if (text.equals("*NULL*"))
                        	collStr = EMPTY_COLLATABLE_STRING;
                        else
                        {
                        	collStr = (CollatableString) miscHash.get(text);
                        	if (collStr == null)
                        	{
                        		collStr = new CollatableString(text);
                        		miscHash.put(text, collStr);
                        	}
                        }
                        columnVectors[COL_ID_CH_Keyword].add(collStr);
                        
                        // hold state is the 15th field after the keyword
                        String[] tokens = remainingTokens.split(" ");
                        if (tokens.length >= 15) {
                            boolean onHold = ReportsManager.parseBoolean(tokens[14]);
                            columnVectors[COL_ID_CH_Hold].add(onHold ? COLL_STR_YES : COLL_STR_NO);
                        } else {
                            columnVectors[COL_ID_CH_Hold].add(EMPTY_COLLATABLE_STRING);
                        }
					}
					else if (data[row].startsWith("FRAG ") && !foundFirstFragment)
					{
                		// ret period is taken from the 19th field of the image's first fragment
                		String [] tokens = data[row].split(" ");
	                	// A short fragment line throws, and the catch below then marks the
	                	// fragment as found.
	                	if (tokens.length < 19)
	                		throw new RuntimeException(" Unable to obtain retention level as number of tokens in the fragment field is less than 19");

	                	int rl = Integer.parseInt(tokens[18]);
	                		
                		// For example, a field of 65539 (0x10003) gives index 3.
                		int retIndex = rl & ~BCKP_State_PrimaryCopy_MASK;
                		// Cells are cached by index, so images with the same retention level share
                		// one RetPeriodCell.
                		RetPeriodCell retCell = (RetPeriodCell) retCellHash.get(retIndex);
                		if (retCell == null)
                		{
                			retCell = new RetPeriodCell(rlArr[retIndex][1], rlArr[retIndex][2]);
                			retCellHash.put(retIndex, retCell);
                		}
                		columnVectors[COL_ID_CH_RetentionLevel].add(retCell);
                		foundFirstFragment = true;
					}
					else
					{
						// Later fragments of an image and HISTO lines are dropped, and any other
						// line is kept as a message for the report.
						if (!data[row].startsWith("FRAG ") && !data[row].startsWith("HISTO "))
							sbMessages.append(data[row]).append("\n");
					}
					
				}
				catch (Exception e)
				{
					// A line that fails to parse is reported, and the loop moves on to the next
					// line. If an IMAGE or first FRAG line fails, handleParseException drops the
					// image's partial row and its remaining fragments are ignored.
					if (data[row].startsWith("IMAGE ") || data[row].startsWith("FRAG "))
						foundFirstFragment = true;
					handleParseException(e, data[row]);
				}
			}
		}
	}	
}
