/*
 * Turns identifiers used by the activity monitor screens into display text for menus, tool tips,
 * column headers, labels, titles, messages and job attributes. Each method finds a row in a
 * constant table inherited through the implemented constant interfaces and passes that row's
 * message key and default text to ResourceTranslator.translateDefaultBundle. String lookups scan
 * the table and stop at the first matching first column, except two that keep scanning. Index
 * lookups read a row directly. A miss returns the identifier itself, an empty string or null
 * depending on the method, so callers must check what each one returns.
 */
package vrts.nbu.admin.amtr2;

import vrts.nbu.admin.LocalizedConstants;
import vrts.shared.NBUConstants;
import vrts.shared.utilities.ResourceTranslator;

public final class StringLocalizer implements NBUConstants, ActivityMonitorConstants{
    public static String localizeMenu(String menuItemIdentifier) {
        // Both calls scan MENU_ITEM_MAPPING separately, once for the key column and once for the
        // default column. For an unknown identifier both return the identifier itself, so it is
        // used as both the bundle key and the fallback text.
        String menuMsgID = getMenuMapping(menuItemIdentifier, true);
        String defaultMenuMsg = getMenuMapping(menuItemIdentifier, false);
        String translatedString = ResourceTranslator.translateDefaultBundle( menuMsgID, defaultMenuMsg);//menu label i.e mnemonic and text
        return  translatedString;
    }

    /**
     * Rows hold the label id, then the bundle key, then the default tool tip text; the first
     * matching row wins.
     */
    public static String localizeToolTip(String labelId) {
        for( int i = 0; i < TOOL_TIP_MAPPING.length; i++) {
            if( TOOL_TIP_MAPPING[i][0].equals( labelId)) {
                return ResourceTranslator.translateDefaultBundle( TOOL_TIP_MAPPING[i][1], TOOL_TIP_MAPPING[i][2]);
            }
        }//end of for
        // An unknown label id is returned unchanged so the caller still shows something.
        return labelId;
    }

    /**
     * Builds one translated header per ACTIVITY_COLUMN_NAMES row, in table order, so the array
     * index matches the column position in the activity table.
     */
    public static String[] getActivityColumnNames() {
        int columns = ACTIVITY_COLUMN_NAMES.length;
        String[] names = new String[columns];

        for( int i = 0; i < columns; i++) {
            names[i] = ResourceTranslator.translateDefaultBundle(ACTIVITY_COLUMN_NAMES[i][0], ACTIVITY_COLUMN_NAMES[i][1]);
        }//end of for

        return names;
    }

    /**
     * The index is used directly with no range check, so it must be a valid row of
     * PROC_COLUMN_HEADER_NAMES or the array access throws.
     */
    public static String localizeProcFieldColumnHeader(int fieldIndex) {
        return ResourceTranslator.translateDefaultBundle(PROC_COLUMN_HEADER_NAMES[fieldIndex][0], PROC_COLUMN_HEADER_NAMES[fieldIndex][1]);
    }

    /**
     * Same direct indexing as the process header lookup, against DAEMON_COLUMN_HEADER_NAMES.
     */
    public static String localizeDaemonFieldColumnHeader(int fieldIndex) {
        return ResourceTranslator.translateDefaultBundle(DAEMON_COLUMN_HEADER_NAMES[fieldIndex][0], DAEMON_COLUMN_HEADER_NAMES[fieldIndex][1]);
    }

    /**
     * Linear search on the first column; a miss returns the label id unchanged.
     */
    public static String localizeProcDetailsLabel(String labelId) {
    	for(int i=0; i< PROC_DETAIL_LABEL_NAMES.length; i++) {
    		if(PROC_DETAIL_LABEL_NAMES[i][0].equals(labelId)) {
    			return ResourceTranslator.translateDefaultBundle(PROC_DETAIL_LABEL_NAMES[i][1], PROC_DETAIL_LABEL_NAMES[i][2]);
    		}
    	}//end of for
    	return labelId;
    }

    /**
     * Same search and fallback as the process details lookup, against the daemon table.
     */
    public static String localizeDaemonDetailsLabel(String labelId) {
    	for(int i=0; i< DAEMON_DETAIL_LABEL_NAMES.length; i++) {
    		if(DAEMON_DETAIL_LABEL_NAMES[i][0].equals(labelId)) {
    			return ResourceTranslator.translateDefaultBundle(DAEMON_DETAIL_LABEL_NAMES[i][1], DAEMON_DETAIL_LABEL_NAMES[i][2]);
    		}
    	}//end of for
    	return labelId;
    }

    /**
     * Localizes field labels appearing in <i><b>job details window</b></i>
     * @param fieldIndex not the objects index.
     * @return
     */
    public static String localizeJobFieldLabel(int fieldIndex) {
        // An out-of-range index, or a row whose key column is null, gives an empty label instead
        // of an exception.
        String label = "";
        if((
                fieldIndex >= 0 && fieldIndex < JOB_FIELD_LABELS.length) && JOB_FIELD_LABELS[fieldIndex][0] != null) {
            label = ResourceTranslator.translateDefaultBundle(JOB_FIELD_LABELS[fieldIndex][0], JOB_FIELD_LABELS[fieldIndex][1]);
        }
        return label;
    }

    /**
     * Unlike most lookups here, a miss returns an empty string rather than the label passed in.
     */
    public static String localizeServerAccessPreferencesLabels(String label){
        for(int i=0; i < SERVER_ACCESS_TAB_LABELS_MAPPING.length; i ++){
            if(SERVER_ACCESS_TAB_LABELS_MAPPING[i][0].equals(label)){
               return ResourceTranslator.translateDefaultBundle(SERVER_ACCESS_TAB_LABELS_MAPPING[i][1], SERVER_ACCESS_TAB_LABELS_MAPPING[i][2]);
            }
        }//end of for

        return "";
    }

    /**
     * @param msgId message identifier
     * @return
     */
    public static String localizeMessageText(String msgId) {
    	// An unknown message id is returned as is.
    	for( int i = 0; i < MESSAGE_MAPPING.length; i++) {
    		if( MESSAGE_MAPPING[i][0].equals(msgId)) {
    			return ResourceTranslator.translateDefaultBundle(MESSAGE_MAPPING[i][1], MESSAGE_MAPPING[i][2]);
    		}
    	}//end of outer for
    	return msgId;
    }

    /**
     * Localize a message text passing "hash id" and message parameters.
     * The value of the message will be substituted at appropriate position.
     * <blockquote><pre><b>e.g.:</b>
     * ResourceTranslator.translate("hashId",", "param1, "param2, ...);
     * <b>message:</b> blah blah blah blah-blah blah blah %S %s blah blah blah. ==> blah blah blah blah-blah blah blah <b>param1 param2</b> blah blah blah.
     * </pre></blockquote>
     * @param msgId message identifier
     * @param parameters the string array to be substituted
     * @return
     */
    public static String localizeMessageText(String msgId, String[] parameters) {
		// With parameters, a miss returns an empty string instead of the message id, unlike the
		// overload above.
		String returnValue = "";
		for (int i = 0; i < MESSAGE_MAPPING.length; i++) {
			if (MESSAGE_MAPPING[i][0].equals(msgId)) {
				return ResourceTranslator.translateDefaultBundle(MESSAGE_MAPPING[i][1], MESSAGE_MAPPING[i][2], parameters);
			}
		}
		return returnValue;
	}

	/**
	 * Title rows hold the id, the bundle key and the default title; a miss returns the id itself.
	 */
	public static String localizeFrameTitleId(String frameTitleId){
	    for(int i=0; i < FRAME_TITLE_MAPPING.length; i++) {
            if(FRAME_TITLE_MAPPING[i][0].equals(frameTitleId)) {
                return ResourceTranslator.translateDefaultBundle( FRAME_TITLE_MAPPING[i][1], FRAME_TITLE_MAPPING[i][2]);
            }
        }//end for
        return frameTitleId;
	}

    /**
     * The parameters are handed to the translator with the key and default for substitution into
     * the title text; a miss also returns the id.
     */
    public static String localizeFrameTitleId(String frameTitleId, String[] parameters){
        for(int i = 0; i<FRAME_TITLE_MAPPING.length; i++){
            if(FRAME_TITLE_MAPPING[i][0].equals(frameTitleId)){
                return ResourceTranslator.translateDefaultBundle(FRAME_TITLE_MAPPING[i][1], FRAME_TITLE_MAPPING[i][2], parameters);
            }
        }
        return frameTitleId;
    }

	/**
	 * Looks up BUTTON_LABEL_MAPPING by title id and falls back to the id when no row matches.
	 */
	public static String getButtonLabelMapping(String titleId){
	    for(int i=0; i < BUTTON_LABEL_MAPPING.length; i++) {
            if(BUTTON_LABEL_MAPPING[i][0].equals(titleId)) {
                return ResourceTranslator.translateDefaultBundle( BUTTON_LABEL_MAPPING[i][1], BUTTON_LABEL_MAPPING[i][2]);
            }
        }//end for
        return titleId;
	}

	/**
	 * @param cmd menu command identifier
	 * @param tf true for the message id, false for the default message
	 * @return
	 */
	private static String getMenuMapping(String cmd, boolean tf){
	    // Used twice per menu item by localizeMenu, which picks the column through the boolean
	    // flag.
	    for(int i=0; i < MENU_ITEM_MAPPING.length; i++) {
            if(MENU_ITEM_MAPPING[i][0].equals(cmd)) {
                return tf ? MENU_ITEM_MAPPING[i][1] : MENU_ITEM_MAPPING[i][2];
            }
        }//end for
        // A miss returns the command unchanged whichever column was asked for.
        return cmd;
	}

	/**
     * Localizes labels appearing in <i><b>job details window</b></i> except column names
     * @param labelId
     * @return
     */
    public static String localizeJobDetailsLabel(String labelId) {
    	// Returns the label id unchanged when no row matches.
    	for( int i = 0; i < JOB_DETAILS_MAPPING.length; i++) {
    		if( JOB_DETAILS_MAPPING[i][0].equals(labelId)) {
                //to check for a labelId and return the corresponding translated value
    			return ResourceTranslator.translateDefaultBundle( JOB_DETAILS_MAPPING[i][1], JOB_DETAILS_MAPPING[i][2]);
    		}//end of if
    	}//end of for
    	return labelId;
    }

    /**
     * Functions as {@link #localizeJobDetailsLabel(String)} except string params is passed.
     * @param labelId
     * @param parameters
     * @return
     */
    public static String localizeJobDetailsLabel( String labelId, String[] parameters) {
        // A miss returns an empty string here, while the overload without parameters returns the
        // label id.
        String returnValue = "";
        for( int i = 0; i < JOB_DETAILS_MAPPING.length; i++) {
            if( JOB_DETAILS_MAPPING[i][0].equals(labelId)) {
                //to check for a labelId and return the corresponding translated value
                return ResourceTranslator.translateDefaultBundle( JOB_DETAILS_MAPPING[i][1], JOB_DETAILS_MAPPING[i][2], parameters);
            }//end of if
        }//end of for
        return returnValue;
    }

    /**
     * Status lines come from JOB_DETAILS_STATUS_LIST_MAPPING with parameters substituted; a miss
     * returns an empty string.
     */
    public static String localizeJobDetailsStatusLine(String labelId, String[] parameters) {
        String returnValue = "";
        for( int i = 0; i < JOB_DETAILS_STATUS_LIST_MAPPING.length; i++) {
            if( JOB_DETAILS_STATUS_LIST_MAPPING[i][0].equals(labelId)) {
                return ResourceTranslator.translateDefaultBundle( JOB_DETAILS_STATUS_LIST_MAPPING[i][1], JOB_DETAILS_STATUS_LIST_MAPPING[i][2], parameters);
            }
        }//end of for
        return returnValue;
    }

    public static String localizeJobInfoString(String stringId, String[] parameters) {
       String returnValue ="";
       // There is no break, so the scan visits every row and, if an id appears more than once, the
       // translation of the last matching row is returned.
       for( int i = 0; i < JOB_INFO_MAPPING.length; i++) {
           if( JOB_INFO_MAPPING[i][0].equals(stringId)) {
               returnValue = ResourceTranslator.translateDefaultBundle( JOB_INFO_MAPPING[i][1], JOB_INFO_MAPPING[i][2], parameters);
           }//end of if
       }//end of for
       return returnValue;
    }

    /**
     * Like localizeJobInfoString, this keeps scanning after a match, so the last matching row
     * decides the result; a miss gives an empty string.
     */
    public static String localizeTabLabel( String stringId) {
        String returnValue ="";
        for( int i = 0; i < TAB_LABEL_MAPPING.length; i++) {
           if( TAB_LABEL_MAPPING[i][0].equals(stringId)) {
               returnValue = ResourceTranslator.translateDefaultBundle( TAB_LABEL_MAPPING[i][1], TAB_LABEL_MAPPING[i][2]);
           }//end of if
        }//end of for
        return returnValue;
    }

    public static String localizeMiscellaneousText(String textId){
    	// Starts as null, so a miss returns null and callers must handle it before using the text.
    	String returnValue = null;
    	for(int i=0; i < MISCELLANEOUS_TEXT.length; i++){
    		if(MISCELLANEOUS_TEXT[i][0].equals(textId)){
    			returnValue = ResourceTranslator.translateDefaultBundle(MISCELLANEOUS_TEXT[i][1], MISCELLANEOUS_TEXT[i][2]);
				// Stops at the first matching row.
				break;
    		}
    	}//end of for
    	return returnValue;
    }

	/**
	 * Same first-match search as the other reason tables; null when the id is not listed.
	 */
	public static String localizeMDSRetryReasonText(String textID){
	    String returnValue = null;
	    for(int i=0; i < MDS_RETRY_REASON_TEXT.length; i++){
	        if(MDS_RETRY_REASON_TEXT[i][0].equals(textID)){
	            returnValue = ResourceTranslator.translateDefaultBundle(MDS_RETRY_REASON_TEXT[i][1], MDS_RETRY_REASON_TEXT[i][2]);
	            break;
	        }
	    }//end of for
	    return returnValue;
	}

	/**
	 * Returns null when the id is not in MDS_UNKNOWN_REASON_TEXT.
	 */
	public static String localizeMDSUnknownReasonText(String textID){
	    String returnValue = null;
	    for(int i=0; i < MDS_UNKNOWN_REASON_TEXT.length; i++){
	        if(MDS_UNKNOWN_REASON_TEXT[i][0].equals(textID)){
	            returnValue = ResourceTranslator.translateDefaultBundle(MDS_UNKNOWN_REASON_TEXT[i][1], MDS_UNKNOWN_REASON_TEXT[i][2]);
	            break;
	        }
	    }//end of for
	    return returnValue;
	}

	/**
	 * Returns null when the id is not in MDS_PEND_ACT_REASON_TEXT.
	 */
	public static String localizeMDSPendingReasonText(String textID){
	    String returnValue = null;
	    for(int i=0; i < MDS_PEND_ACT_REASON_TEXT.length; i++){
	        if(MDS_PEND_ACT_REASON_TEXT[i][0].equals(textID)){
	            returnValue = ResourceTranslator.translateDefaultBundle(MDS_PEND_ACT_REASON_TEXT[i][1], MDS_PEND_ACT_REASON_TEXT[i][2]);
	            break;
	        }
	    }//end of for
	    return returnValue;
	}

	/**
	 * Looks up EMM_STATUS_REASON_TEXT; null when the id is not found.
	 */
	public static String localizeEmmErrorText(String textID){
	    String returnValue = null;
	    for(int i=0; i < EMM_STATUS_REASON_TEXT.length; i++){
	        if(EMM_STATUS_REASON_TEXT[i][0].equals(textID)){
	            returnValue = ResourceTranslator.translateDefaultBundle(EMM_STATUS_REASON_TEXT[i][1], EMM_STATUS_REASON_TEXT[i][2]);
	            break;
	        }
	    }//end of for
	    return returnValue;
	}

    /**
     * Target of every case in the int overload below; returns null when the key has no row in
     * JOB_TYPE_TEXT.
     */
    public static String localizeJobTypeText(String textId) {
		String returnValue = null;
		for (int i = 0; i < JOB_TYPE_TEXT.length; i++) {
			if (JOB_TYPE_TEXT[i][0].equals(textId)) {
				returnValue = ResourceTranslator.translateDefaultBundle(JOB_TYPE_TEXT[i][1], JOB_TYPE_TEXT[i][2]);
				break;
			}
		}//end of for
		return returnValue;
	}

	/**
	 * Target of the int subtype overload; null when the key is not in JOB_SUBTYPE_TEXT.
	 */
	public static String localizeJobSubtypeText(String textId){
		String returnValue = null;
	    for(int i=0; i < JOB_SUBTYPE_TEXT.length; i++){
	    	if(JOB_SUBTYPE_TEXT[i][0].equals(textId)){
	    		returnValue = ResourceTranslator.translateDefaultBundle(JOB_SUBTYPE_TEXT[i][1], JOB_SUBTYPE_TEXT[i][2]);
	    		break;
	    	}
	    }//end of for
	    return returnValue;
	}

	/**
	 * Returns null for a state id missing from JOB_STATE_TEXT.
	 */
	public static String localizeJobStateText(String textId){
		String returnValue = null;
	    for(int i=0; i < JOB_STATE_TEXT.length; i++){
	    	if(JOB_STATE_TEXT[i][0].equals(textId)){
	    		returnValue = ResourceTranslator.translateDefaultBundle(JOB_STATE_TEXT[i][1], JOB_STATE_TEXT[i][2]);
	    		break;
	    	}
	    }//end of for
	    return returnValue;
	}

	/**
	 * Index-based like localizeJobFieldLabel, and these rows also hold key then default in columns
	 * 0 and 1; invalid indexes or null keys give an empty string.
	 */
	public static String localizeJobOperationText(int fieldIndex) {
		String label = "";
		if ((fieldIndex >= 0 && fieldIndex < JOB_OPERATION_TEXT.length) && JOB_OPERATION_TEXT[fieldIndex][0] != null) {
			label = ResourceTranslator.translateDefaultBundle(JOB_OPERATION_TEXT[fieldIndex][0], JOB_OPERATION_TEXT[fieldIndex][1]);
		}
		return label;
	}

	/**
	 * Any positive transport type gives the same constant text; zero or a negative value gives an
	 * empty string.
	 */
	public static String localizeTransportTypeText(int transportType){
		if(transportType > 0)
			return LocalizedConstants.ST_FT;
		else
			return "";
	}

	public static String localizeJobRequestText(int type){
	    // The numeric request is matched as its decimal text, so 5 is looked up as "5" in the
	    // first column of JOB_REQUEST_TEXT.
	    String request = Integer.toString(type);
		String returnValue = "";
		for(int i=0; i < JOB_REQUEST_TEXT.length; i++){
			if(JOB_REQUEST_TEXT[i][0].equals(request)){
				returnValue = ResourceTranslator.translateDefaultBundle(JOB_REQUEST_TEXT[i][1], JOB_REQUEST_TEXT[i][2]);
				break;
			}
		}//end of for
		return  returnValue;
	}

	// maps a numeric job type to its key in JOB_TYPE_TEXT
	public static String localizeJobTypeText(int type){
		// For example, 2 resolves to "restore" and then to that key's JOB_TYPE_TEXT translation;
		// 18 and 36 have no case and, like any other unlisted value, return null.
		switch (type) {
			case 0:
				return localizeJobTypeText("backup");
			case 1:
				return localizeJobTypeText("archive");
			case 2:
				return localizeJobTypeText("restore");
			case 3:
				return localizeJobTypeText("verify");
			case 4:
				return localizeJobTypeText("duplicate");
			case 5:
				return localizeJobTypeText("import");
			case 6:
				return localizeJobTypeText("cat-backup");
			case 7:
				return localizeJobTypeText("vault");
			case 8:
				return localizeJobTypeText("label");
			case 9:
				return localizeJobTypeText("erase");
			case 10:
				return localizeJobTypeText("tpreq");
			case 11:
				return localizeJobTypeText("tpclean");
			case 12:
				return localizeJobTypeText("tpformat");
			case 13:
				return localizeJobTypeText("vmphsinv");
			case 14:
				return localizeJobTypeText("dqts");
			case 15:
				return localizeJobTypeText("dbrecover");
			case 16:
				return localizeJobTypeText("mcontents");
			case 17:
				return localizeJobTypeText("delete");
			case 19:
				return localizeJobTypeText("generic");
			case 20:
				return localizeJobTypeText("replicate");
			case 21:
				return localizeJobTypeText("replicateimport");
			case 22:
				return localizeJobTypeText("snapdupe");
			case 23:
				return localizeJobTypeText("snapreplicate");
			case 24:
				return localizeJobTypeText("snapimport");
			case 25:
				return localizeJobTypeText("appstatecapture");
			case 26:
				return localizeJobTypeText("index-search");
			case 27:
				return localizeJobTypeText("index-cleanup-search");
			case 28:
				return localizeJobTypeText("snapshot");
			case 29:
				return localizeJobTypeText("snapindex");
			case 30:
				return localizeJobTypeText("activate-ir");
			case 31:
				return localizeJobTypeText("deactivate-ir");
			case 32:
				return localizeJobTypeText("reactivate-ir");
			case 33:
				return localizeJobTypeText("stop-ir");
			case 34:
				return localizeJobTypeText("vm-instant-recovery");
			case 35:
				return localizeJobTypeText("RMAN-Catalog");
			case 37:
				return localizeJobTypeText("Deployment");
			case 38:
				return localizeJobTypeText("Instant-Access");
			case 39:
				return localizeJobTypeText("Cloud-Snapshot-Replication");
			// Unlisted codes return null without touching the table.
			default:
				return null;
		}
	}

	// maps a numeric job subtype to its key in JOB_SUBTYPE_TEXT
	public static String localizeJobSubtypeText(int type){
		// Codes 5 to 7 and anything above 18 have no case and return null; for example, 4 becomes
		// the "job-subtype-erase-long" lookup.
		switch (type) {
			case 0:
				return localizeJobSubtypeText("job-subtype-backup-immediate");
			case 1:
				return localizeJobSubtypeText("job-subtype-backup-scheduled");
			case 2:
				return localizeJobSubtypeText("job-subtype-backup-user-directed");
			case 3:
				return localizeJobSubtypeText("job-subtype-erase-quick");
			case 4:
				return localizeJobSubtypeText("job-subtype-erase-long");
			case 8:
				return localizeJobSubtypeText("job-subtype-ia-create-vm");
			case 9:
				return localizeJobSubtypeText("job-subtype-ia-delete-vm");
			case 10:
				return localizeJobSubtypeText("job-subtype-ia-create-mount");
			case 11:
				return localizeJobSubtypeText("job-subtype-ia-delete-mount");
			case 12:
				return localizeJobSubtypeText("job-subtype-ia-file-restore");
			case 13:
				return localizeJobSubtypeText("job-subtype-ia-get-download-url");
			case 14:
				return localizeJobSubtypeText("job-subtype-agentless-restore");
			case 15:
				return localizeJobSubtypeText("job-subtype-full-vm-restore");
			case 16:
				return localizeJobSubtypeText("job-subtype-cloud-vm-convert");
			case 17:
				return localizeJobSubtypeText("job-subtype-ia-attach-database");
			case 18:
				return localizeJobSubtypeText("job-subtype-ia-detach-database");
			default:
				return null;
		}
	}

	/**
	 * Index-based, but unlike the job field tables the key and default come from columns 1 and 2
	 * of the row; out-of-range indexes return null.
	 */
	public static String localizeDataMovementTypeText(int fieldIndex) {
		String returnValue = null;
		if (fieldIndex >= 0 && fieldIndex < DATA_MOVEMENT_TYPE_TEXT.length) {
			returnValue = ResourceTranslator.translateDefaultBundle(DATA_MOVEMENT_TYPE_TEXT[fieldIndex][1], DATA_MOVEMENT_TYPE_TEXT[fieldIndex][2]);
		}
		return returnValue;
	}

	/**
	 * Same indexing scheme as the data movement lookup, columns 1 and 2; out of range returns
	 * null.
	 */
	public static String localizeOffHostTypeText(int fieldIndex) {
		String returnValue = null;
		if (fieldIndex >= 0 && fieldIndex < OFF_HOST_TYPE_TEXT.length) {
			returnValue = ResourceTranslator.translateDefaultBundle(OFF_HOST_TYPE_TEXT[fieldIndex][1], OFF_HOST_TYPE_TEXT[fieldIndex][2]);
		}
		return returnValue;
	}

	/*
	 * Localizes an operation text. Unknown ids of the form "column:row" are
	 * looked up in the generated job column and row tables.
	 */
	public static String localizeOperationText(String textId) {
		// Stays empty unless a direct match or a column and row match is found below.
		String returnValue = "";

		// A direct match in OPERATION_TEXT wins before any splitting is tried.
		for (int i = 0; i < OPERATION_TEXT.length; i++) {
			if (OPERATION_TEXT[i][0].equals(textId)) {
				returnValue = ResourceTranslator.translateDefaultBundle(OPERATION_TEXT[i][1], OPERATION_TEXT[i][2]);
				return returnValue;
			}
		}

		String colName, rowName;
		int idx1, iColIdx, iRowIdx;

		String formatStr, colrowStr;

		// split at the first ':'
		idx1 = textId.indexOf(':');

		// Rejects ids with no ':' (indexOf gives -1), with ':' first, or with ':' last, since each
		// part must be non-empty; these return an empty string.
		if (idx1 - 1 < 0 || idx1 + 1 >= textId.length()) {
			return returnValue; // idx1 should be in between
		}

		// The column part keeps the ':' itself, so "ab:cd" splits into "ab:" and "cd", and column
		// table keys must end in ':'.
		colName = textId.substring(0, idx1 + 1);
		rowName = textId.substring(idx1 + 1);

		// The first matching column row ends the outer search whether or not a row entry matches.
		for(int i=0; i < OPERATION_GENJOB_COLUMN_TEXT.length; i++){
			if(OPERATION_GENJOB_COLUMN_TEXT[i][0].equals(colName)){
				iColIdx = i;
				// search for the rowName string
				for (int j = 0; j < OPERATION_GENJOB_ROW_TEXT.length; j++) {
					// The row table is searched only after a column match, and the first matching
					// row is used.
					if (OPERATION_GENJOB_ROW_TEXT[j][0].equals(rowName)) {
						iRowIdx = j;
						// The bundle key joins both indexes as decimal digits; column 3 with row
						// 12 gives "JnBamtOp312". The default text joins the two tables' second
						// columns around a ':'.
						formatStr = String.format("JnBamtOp%d%d", iColIdx, iRowIdx);
						colrowStr = String.format("%s:%s",
								OPERATION_GENJOB_COLUMN_TEXT[iColIdx][1],
								OPERATION_GENJOB_ROW_TEXT[iRowIdx][1]);
						returnValue = ResourceTranslator.translateDefaultBundle(formatStr, colrowStr);
						break;
					}// end of if
				}// end of inner for
				// Leaves the outer loop once the column is found, so returnValue stays empty if no
				// row entry matched.
				break;
			}// end of if
		}// end of outer for

		return returnValue;
	}

	/**
	 * Returns null when the status id is not in JOB_STATUS_TEXT.
	 */
	public static String localizeJobStatusText( String textId) {
		String returnValue = null;
		for( int i = 0; i < JOB_STATUS_TEXT.length; i++) {
			if( JOB_STATUS_TEXT[i][0].equals(textId)) {
				returnValue = ResourceTranslator.translateDefaultBundle( JOB_STATUS_TEXT[i][1], JOB_STATUS_TEXT[i][2]);
				break;
			}
		}//end of for
		return returnValue;
	}

	public static String localizeLogSeverityTypeText(int index) {
		String returnValue = "";
		// Only the upper bound is tested, and rows here hold key then default in columns 0 and 1;
		// an index at or past the end gives an empty string.
		if(index < LOG_SEVERITY_TYPE.length) {
			returnValue = ResourceTranslator.translateDefaultBundle(LOG_SEVERITY_TYPE[index][0], LOG_SEVERITY_TYPE[index][1]);
		}
		return returnValue;
	}
}
