package vrts.nbu.admin.icache.dbext.oracle.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.dbext.oracle.constants.OracleConstants;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatabase;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSID;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;
import vrts.shared.utilities.SharedUtil;

/**
 * Turns single comma-separated output records into DTOs. Each method returns null when a record
 * has the wrong token count or a field fails to parse, so callers must test for null.
 * StringTokenizer drops empty tokens, so an empty field between two commas lowers the count or
 * shifts later fields. A null record throws NullPointerException in every method except
 * parseListTemplateOutput and parseDatafileData, because the tokenizer is built outside the try.
 */
public class BpdbsboraCommandParser extends AbstractCommandParser {
        
    /**
     * Builds an array of DatabaseTemplate s from the Strings in the input array.  
     * The length of the String[] array must be divisible by 3.  Each 3 items
     * contain the following information: 
     * 1. Template Name 
     * 2. Templage type
     * 3. Template description
     * @param theParsedOuput
     * @return the templates, or null if the input is null, empty or not divisible by 3
     */
    public static DatabaseTemplate[] parseListTemplateOutput(String[] theParsedOuput) {
        DatabaseTemplate[] dbTemplates = null;
        if (theParsedOuput != null) {
            // Example: 6 items give 2 templates. With 7 items, count is 2 and remainder is 1, and
            // the method returns null instead of a partial array.
            int count = theParsedOuput.length / 3;
            int remainder = theParsedOuput.length % 3;
            if ( count > 0 &&
                    remainder == 0 ) {
                int j = 0;
                dbTemplates = new DatabaseTemplate[count];
                // i moves three places per pass: two increments in the body plus the loop's own.
                // The remainder check keeps i+2 in range.
                for (int i=0; i < theParsedOuput.length; i++) {
                    String name = theParsedOuput[i++];
                    String type = theParsedOuput[i++];
                    String desc = theParsedOuput[i];
                    // Create one template per 3 items,
                    dbTemplates[j++] = new DatabaseTemplate(name, type, desc);
                } // end for each item
            } // end if divisible by 3
        }
        return dbTemplates;
    }
    
    /**
     * Needs exactly SID_COUNT tokens. Only the SID name, Oracle home, init file and version string
     * (tokens 1, 4, 7 and 9) are kept; the rest are read and dropped to stay in position.
     */
    public static OracleSID parseSID(String theRawData) {
    	//take the SID data and extract the SID name from it.
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        if (st.countTokens() == OracleConstants.SID_COUNT) {
            String sidName;
            String ohName;
            String initFile;
            String sidVersionString;
            
            try {
                sidName = SharedUtil.removeQuotes(st.nextToken());        //should be SID name
                st.nextToken();
                st.nextToken();
                ohName = SharedUtil.removeQuotes(st.nextToken());        //should be OH
                st.nextToken();
                st.nextToken();
                initFile = SharedUtil.removeQuotes(st.nextToken());    //should be initfile   
                st.nextToken();
                sidVersionString = SharedUtil.removeQuotes(st.nextToken());    //should be sidversionstring
                
                OracleSID sid = new OracleSID(sidName,
                        ohName,
                        initFile,
                        sidVersionString);
                
                return sid;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # tokens
        //return a null OracleSID.  if (null == OracleSID) then inform the user that there was a nasty parsing error.
        return null;
    }
    
    /**
     * This method parses the rawData into chunks.  This method expects every OracleSIDData record to be in the exact same format,
     * as follows: String, long
     * @param theRawData
     * @return non-null OracleSIDData if successful.
     */
    public static OracleSIDData parseSIDData(String theRawData) {
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        // Three tokens are required although the third is never read. A type that doesn't parse as
        // long yields null.
        if (st.countTokens() == OracleConstants.SID_DATA_COUNT) {
            String name;
            long type;
            
            try {
                name = SharedUtil.removeQuotes(st.nextToken());        //should be name
                type = Long.parseLong(SharedUtil.removeQuotes(st.nextToken()));        //should be type.
                OracleSIDData sidData = new OracleSIDData(name, type);
                return sidData;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # of tokens
        //return a null OracleSIDData
        return null;
    }
    
    /**
     * There is no token count check here. The name may hold commas, so the fields are taken by
     * position after it. Missing fields throw NoSuchElementException, which is caught and returns
     * null; extra trailing fields are ignored.
     */
    public static OracleDatafile parseDatafileData(String theRawData) {
        String objectName;
        long maxSizeMB;
        OracleDatafile dataFile;
        
        try {
            // the quoted datafile name may itself contain commas, so cut it off first
            int index = theRawData.indexOf( "\"", 1 );
            objectName = theRawData.substring( 0, index+1 );
            objectName = SharedUtil.removeQuotes(objectName);
            // newRaw begins with the comma after the name. The tokenizer skips leading delimiters,
            // so the first token is the hostname.
            String newRaw = theRawData.substring( index + 1, theRawData.length() );
            StringTokenizer st = new StringTokenizer(newRaw, ",");
            st.nextToken();//hostname
            st.nextToken();//ip addr
            maxSizeMB    = Long.parseLong(SharedUtil.removeQuotes(st.nextToken()));
            String tableSpace = SharedUtil.removeQuotes(st.nextToken());
            String status = SharedUtil.removeQuotes(st.nextToken());
            String containerName = SharedUtil.removeQuotes(st.nextToken());
            String containerType = SharedUtil.removeQuotes(st.nextToken());
            // Augment the data if the oracle database is
            // non-container for display
            if(containerType.equals("1")){
            	containerType = OracleConstants.ORACLE_DBTYPE_NON_CDB;
            	containerName = OracleConstants.ORACLE_NON_CDB_DATABASE_NAME;
            }
            else if(containerType.equals("2")){
            	containerType = OracleConstants.ORACLE_DBTYPE_CDB_ROOT;
            }
            else if(containerType.equals("3")){
            	containerType = OracleConstants.ORACLE_DBTYPE_PDB_SEED;
            }
            else if(containerType.equals("4")){
            	containerType = OracleConstants.ORACLE_DBTYPE_PDB;
            }
            else {
                containerType = OracleConstants.ORACLE_DBTYPE_UNKNOWN;
            }
            // The constructor order differs from the record order: name, container name, container
            // type, size, tablespace, status.
            dataFile = new OracleDatafile(objectName, 
                    containerName,
                    containerType,
                    maxSizeMB, 
                    tableSpace,
                    status);
            return dataFile;
        } catch (Exception e) {
            // parsing failed, fall through and return null
        }
        return null;
    }
    
    /**
     * This method parses the rawData into chunks.  This method expects every OracleArchiveLog record to be in the exact same format,
     * as follows: String, String, String, long, long, long
     * @param theRawData
     * @return non-null OracleArchiveLog if successful.
     */
    public static OracleArchiveLog parseArchiveLogData(String theRawData) {
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        // Six tokens: sequence, host and IP (skipped), from, until and size. From and until must
        // parse as long, or the whole record yields null.
        if (st.countTokens() == OracleConstants.ARCHIVE_LOGS_DATA_COUNT) {
            String seqFrom;
            long sizeMB;
            String fromDate, untilDate;
            
            try {
                seqFrom        = SharedUtil.removeQuotes(st.nextToken());
                st.nextToken();
                st.nextToken();
                fromDate = SharedUtil.removeQuotes(st.nextToken());
                untilDate = SharedUtil.removeQuotes(st.nextToken());
                sizeMB = Long.parseLong(SharedUtil.removeQuotes(st.nextToken()));
                
                OracleArchiveLog archiveLog = new OracleArchiveLog(seqFrom,
                        Long.parseLong(fromDate),
                        Long.parseLong(untilDate),
                        sizeMB);
                return archiveLog;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # of tokens
        //return a null OracleArchiveLog
        return null;
    }
    
    /**
     * This method parses the rawData into chunks.  This method expects every OracleTablespace record to be in the exact same format,
     * as follows: String, String, String, long, String, String, String
     * @param theRawData
     * @return non-null OracleTablespace if successful.
     */
    public static OracleTablespace parseTablespace(String theRawData) {
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        // Seven tokens: name, two skipped fields, size, autoextend, container name and container
        // type. The size must parse as long.
        if (st.countTokens() == OracleConstants.TABLESPACE_DATA_COUNT) {
            String tsName;
            long maxSizeMB;
            String autoExt;
            
            try {
                tsName        = SharedUtil.removeQuotes(st.nextToken());
                st.nextToken();
                st.nextToken();
                maxSizeMB    = Long.parseLong(SharedUtil.removeQuotes(st.nextToken()));
                autoExt        = SharedUtil.removeQuotes(st.nextToken());
                String containerName = SharedUtil.removeQuotes(st.nextToken());
                String containerType = SharedUtil.removeQuotes(st.nextToken());
                // Augment the data if the oracle database is
                // non-container for display
                if(containerType.equals("1")){
                	containerType = OracleConstants.ORACLE_DBTYPE_NON_CDB;
                	containerName = OracleConstants.ORACLE_NON_CDB_DATABASE_NAME;
                }
                else if(containerType.equals("2")){
                	containerType = OracleConstants.ORACLE_DBTYPE_CDB_ROOT;
                }
                else if(containerType.equals("3")){
                	containerType = OracleConstants.ORACLE_DBTYPE_PDB_SEED;
                }
                else if(containerType.equals("4")){
                	containerType = OracleConstants.ORACLE_DBTYPE_PDB;
                }
                else {
                    containerType = OracleConstants.ORACLE_DBTYPE_UNKNOWN;
                }
                
                OracleTablespace tablespace = new OracleTablespace(tsName, 
                        containerName,
                        containerType,
                        maxSizeMB, 
                        autoExt);
                
                return tablespace;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # of tokens
        //return a null Tablespace
        return null;
    }
    
    /**
     * This method parses the rawData into chunks.  This method expects every OracleUser record to have
     * exactly three fields, the first being the user name.
     * @param theRawData
     * @return non-null OracleUser if successful.
     */
    public static OracleUser parseUser(String theRawData) {
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        // Three tokens are required, but only the user name is kept.
        if (st.countTokens() == OracleConstants.USER_DATA_COUNT) {
            String UserName;
            
            try {
                UserName        = SharedUtil.removeQuotes(st.nextToken());
                OracleUser ouser = new OracleUser(UserName);
                return ouser;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # of tokens
        //return a null OracleUser
        return null;
    }
    
    /**
     * This method parses the rawData into chunks.  This method expects every OracleUserData record to be in the exact same format,
     * as follows: String, String, String, String, String, String
     * @param theRawData
     * @return non-null OracleUserData if successful.
     */
    public static OracleUserData parseUserData(String theRawData) {
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        // The count is checked against a literal 6. The kept fields are the 1st, 4th, 5th and 6th,
        // passed in that order as name, type, autoextend and status.
        if (st.countTokens() == 6 ) {
            String tsName;
            String autoExt;
            String status;
            String type;
            
            try {
                tsName        = SharedUtil.removeQuotes(st.nextToken());
                st.nextToken();                //skip it
                st.nextToken();                //skip it
                type        = SharedUtil.removeQuotes(st.nextToken());
                autoExt        = SharedUtil.removeQuotes(st.nextToken());
                status        = SharedUtil.removeQuotes(st.nextToken());
                
                OracleUserData otd = new OracleUserData(tsName, type, autoExt, status);
                return otd;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # of tokens
        //return a null OracleUserData
        return null;
    }

    /**
     * This method parses the rawData into databases.  This method expects every OracleDatabase record to be in the exact same format,
     * as follows: String, String, String, long, String, String
     * @param theRawData
     * @return non-null OracleDatabase if successful.
     */
    public static OracleDatabase parseDatabaseData(String theRawData) {
        StringTokenizer st = new StringTokenizer(theRawData, ",");
        
        // Six tokens in this order: name, two skipped fields, size, type code, status. The status
        // is the last token, so it is read only after the type code.
        if (st.countTokens() == 6) {
            String databaseName;
            String databaseStatus;
            long maxSizeMB;
            String databaseType;
            
            try {
            	databaseName = SharedUtil.removeQuotes(st.nextToken());
                st.nextToken();
                st.nextToken();
                maxSizeMB    = Long.parseLong(SharedUtil.removeQuotes(st.nextToken()));
                databaseType        = SharedUtil.removeQuotes(st.nextToken());
                // Augment the data if the oracle database is
                // non-container for display
                if(databaseType.equals("1")){
                	databaseType = OracleConstants.ORACLE_DBTYPE_NON_CDB;
                	databaseName = OracleConstants.ORACLE_NON_CDB_DATABASE_NAME;
                }
                else if(databaseType.equals("2")){
                	databaseType = OracleConstants.ORACLE_DBTYPE_CDB_ROOT;
                }
                else if(databaseType.equals("3")){
                	databaseType = OracleConstants.ORACLE_DBTYPE_PDB_SEED;
                }
                else if(databaseType.equals("4")){
                	databaseType = OracleConstants.ORACLE_DBTYPE_PDB;
                }
                else {
                    databaseType = OracleConstants.ORACLE_DBTYPE_UNKNOWN;
                }
                databaseStatus        = SharedUtil.removeQuotes(st.nextToken());
                OracleDatabase oDatabase = new OracleDatabase(databaseName,
                		databaseType, maxSizeMB, databaseStatus);
                return oDatabase;
            } catch (Exception e) {
                // parsing failed, fall through and return null
            }
        } //end if proper # of tokens
        //return a null OracleDatabase
        return null;
    }
}
