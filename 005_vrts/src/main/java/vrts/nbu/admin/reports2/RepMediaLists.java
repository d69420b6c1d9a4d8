/*
 * Runs the bpmedialist command for the chosen server and turns its text output into a
 * nineteen-column media table. getReportCommand builds the command line from the query pane's
 * owner and media ID choices. processResults splits each returned line on whitespace and reads its
 * fields by position. It appends one value per column to the data model's column vectors, so each
 * fully parsed line adds one row. Repeated strings and retention levels are shared through
 * inherited lookup maps, and the status text is built from bit flags plus the expiry date.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.shared.NBUConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.CollatableString;

public class RepMediaLists extends ReportPaneTemplate
  implements ReportsConstants, LocalizedConstants, NBUConstants {

  /**
   * One Vector per column, fetched from the data model right after clearData in processResults; a
   * parsed line adds a value to every vector, so the n-th element of each belongs to the same row.
   */
  private Vector[] columnVectors;

  /**
   * Header keys in table order; position i here, the class at position i of columnClasses and the
   * COL_ID_ constant with value i all describe the same column, so the three lists must be changed
   * together.
   */
  private static final String[] columnNames = {CH_MediaID,
                                               CH_Retention_Period,
                                               CH_Images,
                                               CH_VImages,
                                               CH_AllocatedTime,
                                               CH_ExpirationTime,
                                               CH_LastUpdated,
                                               CH_LastRead,
                                               CH_Density,
                                               CH_Kilobytes,
                                               CH_Restores,
                                               CH_Status,
                                               CH_Hold,
                                               CH_PartnerID,
                                               CH_VolumePool,
                                               CH_HeaderSize,
                                               CH_SectorSize,
                                               CH_LastOffset,
                                               CH_MediaOwner};

  /**
   * Declared classes match what processResults stores: Date or null for the four time columns,
   * Integer or Long under Number, a boxed count or null for valid images, and RetPeriodCell for
   * retention.
   */
  private static final Class[] columnClasses = {Object.class,
                                                RetPeriodCell.class,
                                                Number.class,
						Number.class,
						Date.class,
						Date.class,
						Date.class,
						Date.class,
						Object.class,
						Number.class,
						Number.class,
						Object.class,
						Object.class,
						Object.class,
						Number.class,
						Number.class,
						Number.class,
						Number.class,
						Object.class};


  private static final int COL_ID_CH_MediaID           = 0;
  private static final int COL_ID_CH_RetentionLevel    = 1;
  private static final int COL_ID_CH_Images            = 2;
  private static final int COL_ID_CH_VImages           = 3;
  private static final int COL_ID_CH_AllocatedTime     = 4;
  private static final int COL_ID_CH_ExpirationTime    = 5;
  private static final int COL_ID_CH_LastUpdated       = 6;
  private static final int COL_ID_CH_LastRead          = 7;
  private static final int COL_ID_CH_Density           = 8;
  private static final int COL_ID_CH_Kilobytes         = 9;
  private static final int COL_ID_CH_Restores          = 10;
  private static final int COL_ID_CH_Status            = 11;
  private static final int COL_ID_CH_Hold              = 12;
  private static final int COL_ID_CH_PartnerID         = 13;
  private static final int COL_ID_CH_VolumePool        = 14;
  private static final int COL_ID_CH_HeaderSize        = 15;
  private static final int COL_ID_CH_SectorSize        = 16;
  private static final int COL_ID_CH_LastOffset        = 17;
  private static final int COL_ID_CH_MediaOwner        = 18;


  // Renderer for the nondisplay valid images column
  private ValidImagesRenderer vImagesRenderer;



//-------------- Constructors ---------------------
  public RepMediaLists(ReportsManager rm) {
    super(rm);
    who = "rpt2.RepMediaLists -> ";

    // The first thirteen positions name their own column IDs, while the six trailing columns,
    // partner ID through media owner, are given -1 instead of an ID.
    int[] idefaultColumns = new int[] { COL_ID_CH_MediaID,
                                        COL_ID_CH_RetentionLevel,
                                        COL_ID_CH_Images,
                                        COL_ID_CH_VImages,
                                        COL_ID_CH_AllocatedTime,
                                        COL_ID_CH_ExpirationTime,
                                        COL_ID_CH_LastUpdated,
                                        COL_ID_CH_LastRead,
                                        COL_ID_CH_Density,
                                        COL_ID_CH_Kilobytes,
                                        COL_ID_CH_Restores,
                                        COL_ID_CH_Status,
                                        COL_ID_CH_Hold,
                                        -1,
                                        -1,
                                        -1,
                                        -1,
                                        -1,
                                        -1 };

    setDataModel(new BasicReportModel(columnNames, columnClasses,
				      "RepMediaLists", idefaultColumns));

    // Set the renderer for the nondisplay (valid images) column
    vImagesRenderer = new ValidImagesRenderer();
    // The valid images column, which processResults fills with null for multiplexed media, is
    // drawn by ValidImagesRenderer instead of the default renderer.
    setColumnRenderer(COL_ID_CH_VImages, vImagesRenderer);
  }



  protected String getReportTitle() { return LB_MediaLists; }


//-------------- Creates query panes specific to the report ---------------------
  protected QueryPaneTemplate createQueryPane() {
    return new StdQueryPane(this, reportsManager, getReportID());
  }



//-------------- Get/Set/Update some data ---------------------
  protected int getReportID() { return 13; }

  protected String getReportCommand() {

    StringBuffer sbCmd = new StringBuffer();
    // The admin command path is joined straight to the executable name inside one pair of quotes,
    // so the path must end with its separator; the quotes keep a path with spaces as one argument.
    sbCmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bpmedialist\" -ls -q -mlist");
    String strTmp = ((StdQueryPane)qp).getRunMediaOwner();
    // Each option is added only when the pane returns a non-null value; with no owner and media ID
    // A00001 the tail reads -mlist -ev A00001 -M followed by the server name.
    if(strTmp != null)
        sbCmd.append(" -owner ").append(strTmp);
    strTmp = ((StdQueryPane)qp).getRunMediaID();
    if(strTmp != null)
        sbCmd.append(" -ev ").append(strTmp);
    sbCmd.append(" -M ").append(reportsManager.getServerName());

    return sbCmd.toString();

  }

  protected void processResults(ServerRequestPacket srp) {

    String[] data = srp.dataFromServer;

    // When the reply is empty or its first line is the no-report error text, nothing is cleared
    // and the model keeps its previous rows.
    if (data.length > 0 &&
        (!data[0].equals(LocalizedConstants.ERROR_No_Report_Available))) {
      dataModel.clearData();

      columnVectors = dataModel.getDataVector();


//-------------- Requested: Loops through data array lines ---------------------
      String token;
      CollatableString collStr;
      int code=0,validImages=0;
      RetPeriodCell retPeriodCell;

      StringBuffer sbStatus = new StringBuffer();
      long epoch;
      boolean bMPX,bExpired;

      debugPrint("Number of rows "+ data.length );
      // Retention level table indexed by the level code read from each line; columns 1 and 2 of
      // that level's row feed RetPeriodCell.
      int[][] rlArr = this.reportsManager.getRDM().getRetenionLevels(false);

      for (int row=0; row < data.length; row++) {
	if (data[row].length() > 0) {
	  try {
	    StringTokenizer tokenizer = new StringTokenizer(data[row]);
	    // Fields are read strictly by position, so shorter lines are kept verbatim in sbMessages
	    // instead of being parsed, and any exception while reading a longer line, such as a
	    // non-numeric field, goes to the catch below.
	    if (tokenizer.countTokens() < 26) {
	      // Not all fields came back. Keep the line as a message for the user
	      sbMessages.append(data[row]).append("\n");
	    } else {
	      // MediaID
	      token = tokenizer.nextToken();
	      // Identical media IDs share one CollatableString through nbObjectHash; partner, status
	      // and owner text use miscHash and hostsHash the same way.
	      collStr = (CollatableString) nbObjectHash.get(token);
	      if (collStr == null) {
		collStr = new CollatableString(token);
		nbObjectHash.put(token, collStr);
	      }
	      columnVectors[COL_ID_CH_MediaID].add(collStr);
	      // Partner ID
	      token = tokenizer.nextToken();
	      // The literal *NULL* marks a missing partner and becomes the shared empty string instead
	      // of a cached entry.
	      if(token.equals("*NULL*"))
	          collStr = EMPTY_COLLATABLE_STRING;
	      else {
	          collStr = (CollatableString) miscHash.get(token);
	          if (collStr == null) {
	            collStr = new CollatableString(token);
	            miscHash.put(token, collStr);
	          }
	      }
	      columnVectors[COL_ID_CH_PartnerID].add(collStr);
	      // not used
	      //
	      tokenizer.nextToken();
	      // Density
	      //
	      columnVectors[COL_ID_CH_Density].add(ReportsManager.getDensity(tokenizer.nextToken()));
	      // AllocatedTime
	      //
	      epoch = Long.parseLong(tokenizer.nextToken())*1000;
	      // Times arrive in seconds and are scaled to milliseconds for Date; 1000000000 becomes a
	      // Date 1000000000000 ms after the epoch, while 0 means unset and is stored as null.
	      columnVectors[COL_ID_CH_AllocatedTime].add( epoch == 0?null:new Date(epoch));
	      // LastUpdated
	      //
	      epoch = Long.parseLong(tokenizer.nextToken())*1000;
	      columnVectors[COL_ID_CH_LastUpdated].add( epoch == 0?null:new Date(epoch));
	      // ExpirationDate
	      //
	      bExpired = false;
	      epoch = Long.parseLong(tokenizer.nextToken())*1000;
	      columnVectors[COL_ID_CH_ExpirationTime].add( epoch == 0?null:new Date(epoch));
	      // Expiry is compared with the clock at parse time; a nonzero expiry in the past sets
	      // bExpired, which later adds LB_Expired to the status text.
	      if(epoch != 0 && epoch < (new Date().getTime()))
		  bExpired = true;
	      // LastRead
	      //
	      epoch = Long.parseLong(tokenizer.nextToken())*1000;
	      columnVectors[COL_ID_CH_LastRead].add( epoch == 0?null:new Date(epoch));
	      // Kilobytes
	      //
	      columnVectors[COL_ID_CH_Kilobytes].add(new Long(tokenizer.nextToken()));
	      // NumFiles
	      //
	      columnVectors[COL_ID_CH_Images].add(new Integer(tokenizer.nextToken()));
	      // ValidImages
	      //
	      validImages = Integer.parseInt(tokenizer.nextToken());
	      // RetentionLevel
	      //
	      code = Integer.parseInt(tokenizer.nextToken());
        Integer key = new Integer(code);
	      // Retention cells are cached per level code in retCellHash, so rows with the same level
	      // share one RetPeriodCell and the level table is read only for codes not yet cached.
	      retPeriodCell = (RetPeriodCell)retCellHash.get(key);
        if (retPeriodCell == null) {
          retPeriodCell = new RetPeriodCell(rlArr[code][1], rlArr[code][2]);
          retCellHash.put(key, retPeriodCell);
        }
	      columnVectors[COL_ID_CH_RetentionLevel].add(retPeriodCell);
	      // VolumePool, Restores
	      //
	      columnVectors[COL_ID_CH_VolumePool].add(new Integer(tokenizer.nextToken()));
	      columnVectors[COL_ID_CH_Restores].add(new Integer(tokenizer.nextToken()));
	      // Status bit flags
	      //
              bMPX = false;
	      // sbStatus is reused for every row, so it is emptied before this row's labels are
	      // appended.
	      sbStatus.setLength(0);
	      code = Integer.parseInt(tokenizer.nextToken());
              if ((code & 0x1) != 0)
		  sbStatus.append(LB_Froze);
              if ((code & 0x2) != 0)
		  sbStatus.append(LB_Suspended);
              if ((code & 0x8) != 0)
		  sbStatus.append(LB_Full);
              if ((code & 0x40) != 0)
		  sbStatus.append(LB_MultRetLevel);
              if ((code & 0x80) != 0)
		  sbStatus.append(LB_Imported);
              if (bExpired)
		  sbStatus.append(LB_Expired);
              // LB_Active appears only when no earlier flag matched and the medium is not expired;
              // the multiplexed bit is tested after this, so code 0x200 alone gives LB_Active then
              // LB_Multiplexed, and 0x208 gives LB_Full then LB_Multiplexed.
              if(sbStatus.length() == 0)
		  sbStatus.append(LB_Active);
              if ((code & 0x200) != 0) {
		  sbStatus.append(LB_Multiplexed);
                  bMPX = true;
              }
	      token = sbStatus.toString();
	      collStr = (CollatableString) miscHash.get(token);
	      if (collStr == null) {
		collStr = new CollatableString(token);
		miscHash.put(token, collStr);
	      }
	      columnVectors[COL_ID_CH_Status].add(collStr);
	      // Valid images are left empty for multiplexed media
              if(bMPX)
                  columnVectors[COL_ID_CH_VImages].add(null);
              else
                  columnVectors[COL_ID_CH_VImages].add(validImages);
	      // Header
	      columnVectors[COL_ID_CH_HeaderSize].add(new Integer(tokenizer.nextToken()));
	      // Sector
	      columnVectors[COL_ID_CH_SectorSize].add(new Integer(tokenizer.nextToken()));
	      // Offset
	      columnVectors[COL_ID_CH_LastOffset].add(new Integer(tokenizer.nextToken()));
	      //
              // unused fields - not to be displayed in the UI
	      //
	      tokenizer.nextToken();
              tokenizer.nextToken();
              tokenizer.nextToken();
              tokenizer.nextToken();
              tokenizer.nextToken();
              tokenizer.nextToken();
              tokenizer.nextToken();
	      // Hold
	      columnVectors[COL_ID_CH_Hold].add(ReportsManager.parseBoolean(tokenizer.nextToken())? COLL_STR_YES : COLL_STR_NO);
	      // Owner
	      //
	      token = tokenizer.nextToken();
	      collStr = (CollatableString) hostsHash.get(token);
	      if (collStr == null) {
		collStr = new CollatableString(token);
		hostsHash.put(token, collStr);
	      }
	      columnVectors[COL_ID_CH_MediaOwner].add(collStr);
	    }
	  } catch (java.lang.Exception e) {
	    // Something happened during the parse of this line
	    handleParseException(e, data[row]);
	  }
	}
      }
    }
  }

}
