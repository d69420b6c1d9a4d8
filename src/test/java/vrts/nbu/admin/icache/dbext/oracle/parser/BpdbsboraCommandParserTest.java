package vrts.nbu.admin.icache.dbext.oracle.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.icache.dbext.oracle.constants.OracleConstants;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSID;

/**
 * Browsing Oracle SIDs and datafiles in Backup, Archive and Restore (bpdbsbora records): a SID
 * record of nine fields, a datafile record whose quoted name may hold commas and whose container
 * type is shown by name; malformed records give null.
 */
class BpdbsboraCommandParserTest {

    @Test
    void sidAndDatafileRecordsAreReadAndMalformedOnesGiveNull() {
        OracleSID sid = BpdbsboraCommandParser.parseSID("\"ORCL\",1,2,\"/u01/oh\",4,5,\"/u01/initORCL.ora\",7,\"19.0\"");
        OracleDatafile file = BpdbsboraCommandParser.parseDatafileData(
                "\"/u01/a,b.dbf\",host1,10.0.0.1,\"500\",\"USERS\",\"ONLINE\",\"CDB1\",\"1\"");
        OracleDatafile pdbFile = BpdbsboraCommandParser.parseDatafileData(
                "\"/u01/c.dbf\",host1,10.0.0.1,\"20\",\"SYSTEM\",\"ONLINE\",\"PDB1\",\"4\"");

        assertEquals("ORCL", sid.getSidName());
        assertEquals("/u01/oh", sid.getOracleHome());
        assertEquals("/u01/initORCL.ora", sid.getInitFile());
        assertEquals("19.0", sid.getVersion());
        assertEquals("/u01/a,b.dbf", file.getName());
        assertEquals(500, file.getMaxSizeMB());
        assertEquals("USERS", file.getTablespace());
        assertEquals(OracleConstants.ORACLE_DBTYPE_NON_CDB, file.getContainerType());
        assertEquals(OracleConstants.ORACLE_NON_CDB_DATABASE_NAME, file.getContainerName());
        assertEquals("PDB1", pdbFile.getContainerName());
        assertEquals(OracleConstants.ORACLE_DBTYPE_PDB, pdbFile.getContainerType());
        assertNull(BpdbsboraCommandParser.parseSID("\"ORCL\",1,2"));
        assertNull(BpdbsboraCommandParser.parseDatafileData("\"/u01/d.dbf\",host1,10.0.0.1,\"big\",\"U\",\"ONLINE\",\"C\",\"1\""));
    }
}
