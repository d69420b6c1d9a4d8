/*
 * Models one file system record: an id, a type code, unit and block sizes, unit counts, an inode
 * count and several flags and numbers, and moves it to and from XML. The type is held as an int
 * but travels through XML as text. writeXml converts it with FILE_SYSTEM_TYPE.getStringVal and
 * readXml converts it back with getIntVal, so both ends depend on that class mapping values the
 * same way. Every setter raises the dirty flag, while readXml assigns fields directly and does
 * not. The total, free and used unit counts are stored independently, and nothing here keeps them
 * consistent with one another.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FileSystem implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_FileSystem";

    /**
     * Qualified column names, one per field, each built as the table name plus the field name.
     */
    public static final String c_Id = "BmrDba.BMR_FileSystem.Id";
    public static final String c_Type = "BmrDba.BMR_FileSystem.Type";
    public static final String c_UnitSize = "BmrDba.BMR_FileSystem.UnitSize";
    public static final String c_BlockSize = "BmrDba.BMR_FileSystem.BlockSize";
    public static final String c_TotalUnits = "BmrDba.BMR_FileSystem.TotalUnits";
    public static final String c_FreeUnits = "BmrDba.BMR_FileSystem.FreeUnits";
    public static final String c_UsedUnits = "BmrDba.BMR_FileSystem.UsedUnits";
    public static final String c_Inodes = "BmrDba.BMR_FileSystem.Inodes";
    public static final String c_LargeFiles = "BmrDba.BMR_FileSystem.LargeFiles";
    public static final String c_Nau = "BmrDba.BMR_FileSystem.Nau";
    public static final String c_VxfsVersion = "BmrDba.BMR_FileSystem.VxfsVersion";
    public static final String c_RestoreFileSystem = "BmrDba.BMR_FileSystem.RestoreFileSystem";

    protected long 	m_Id;
    /**
     * Integer code for the file system type; only its text form appears in XML.
     */
    protected int 	m_Type;
    protected int 	m_UnitSize;
    protected int 	m_BlockSize;
    /**
     * The three unit counts are set and serialised separately, so a caller that changes one must
     * update the others itself if they are meant to agree.
     */
    protected long 	m_TotalUnits;
    protected long 	m_FreeUnits;
    protected long 	m_UsedUnits;
    protected long 	m_Inodes;
    /**
     * Booleans go through appendValue and copyNodeValueToboolean, so their XML form is whatever
     * XmlParser writes and reads for a boolean.
     */
    protected boolean 	m_LargeFiles;
    protected long 	m_Nau;
    protected int 	m_VxfsVersion;
    protected boolean 	m_RestoreFileSystem;

    public long getId() {
        return m_Id;
    }

    public void setId (long aId) {
        m_Id = aId;

        // Setting a field marks the record dirty even if the value is unchanged, and no setter
        // checks its argument.
        m_dirty = true;
    }

    public int getType() {
        return m_Type;
    }

    public void setType (int aType) {
        m_Type = aType;

        m_dirty = true;
    }

    public int getUnitSize() {
        return m_UnitSize;
    }

    public void setUnitSize (int aUnitSize) {
        m_UnitSize = aUnitSize;

        m_dirty = true;
    }

    public int getBlockSize() {
        return m_BlockSize;
    }

    public void setBlockSize (int aBlockSize) {
        m_BlockSize = aBlockSize;

        m_dirty = true;
    }

    public long getTotalUnits() {
        return m_TotalUnits;
    }

    public void setTotalUnits (long aTotalUnits) {
        m_TotalUnits = aTotalUnits;

        m_dirty = true;
    }

    public long getFreeUnits() {
        return m_FreeUnits;
    }

    public void setFreeUnits (long aFreeUnits) {
        m_FreeUnits = aFreeUnits;

        m_dirty = true;
    }

    public long getUsedUnits() {
        return m_UsedUnits;
    }

    public void setUsedUnits (long aUsedUnits) {
        m_UsedUnits = aUsedUnits;

        m_dirty = true;
    }

    public long getInodes() {
        return m_Inodes;
    }

    public void setInodes (long aInodes) {
        m_Inodes = aInodes;

        m_dirty = true;
    }

    public boolean getLargeFiles() {
        return m_LargeFiles;
    }

    public void setLargeFiles (boolean aLargeFiles) {
        m_LargeFiles = aLargeFiles;

        m_dirty = true;
    }

    public long getNau() {
        return m_Nau;
    }

    public void setNau (long aNau) {
        m_Nau = aNau;

        m_dirty = true;
    }

    public int getVxfsVersion() {
        return m_VxfsVersion;
    }

    public void setVxfsVersion (int aVxfsVersion) {
        m_VxfsVersion = aVxfsVersion;

        m_dirty = true;
    }

    public boolean getRestoreFileSystem() {
        return m_RestoreFileSystem;
    }

    public void setRestoreFileSystem (boolean aRestoreFileSystem) {
        m_RestoreFileSystem = aRestoreFileSystem;

        m_dirty = true;
    }

    /**
     * readXml changes neither flag, so a freshly built record filled by readXml still reads as not
     * dirty until a setter is called.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml (XmlParser xmlParser) {
        // Writes a FileSystem element under the parser's current element, with children in field
        // order; the return is always 0.
        Element newElement = xmlParser.appendElement (xmlParser.getElement() , new String ("FileSystem"));

        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        // The int type is turned into text here, so the XML holds the converted string rather than
        // the raw number; readXml reverses this with getIntVal.
        xmlParser.appendValue (newElement, new String ("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
        xmlParser.appendValue (newElement, new String ("UnitSize"), m_UnitSize);
        xmlParser.appendValue (newElement, new String ("BlockSize"), m_BlockSize);
        xmlParser.appendValue (newElement, new String ("TotalUnits"), m_TotalUnits);
        xmlParser.appendValue (newElement, new String ("FreeUnits"), m_FreeUnits);
        xmlParser.appendValue (newElement, new String ("UsedUnits"), m_UsedUnits);
        xmlParser.appendValue (newElement, new String ("Inodes"), m_Inodes);
        xmlParser.appendValue (newElement, new String ("LargeFiles"), m_LargeFiles);
        xmlParser.appendValue (newElement, new String ("Nau"), m_Nau);
        xmlParser.appendValue (newElement, new String ("VxfsVersion"), m_VxfsVersion);
        xmlParser.appendValue (newElement, new String ("RestoreFileSystem"), m_RestoreFileSystem);
 
        return 0;
    }

    protected int readXml (Element node, XmlParser xmlParser) {
        Element curNode = null;
        List nodes = null;
        
        // A null node leaves every field untouched. Child order does not matter, missing children
        // keep their prior values, and a duplicated child overwrites the earlier one.
        if ( null != node ) {
            nodes = node.getChildren ();
            for (Iterator i = nodes.listIterator(); i.hasNext(); ) {
                curNode = (Element) i.next ();

                if ( "Id".equals(curNode.getName()) ) {
                    m_Id = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Type".equals(curNode.getName()) ) {
                    // The type text goes through FILE_SYSTEM_TYPE.getIntVal, the counterpart of
                    // the conversion in writeXml.
                    m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString  (curNode));
                }
                else if ( "UnitSize".equals(curNode.getName()) ) {
                    m_UnitSize = xmlParser.copyNodeValueToint  (curNode);
                }
                else if ( "BlockSize".equals(curNode.getName()) ) {
                    m_BlockSize = xmlParser.copyNodeValueToint  (curNode);
                }
                else if ( "TotalUnits".equals(curNode.getName()) ) {
                    m_TotalUnits = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "FreeUnits".equals(curNode.getName()) ) {
                    m_FreeUnits = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "UsedUnits".equals(curNode.getName()) ) {
                    m_UsedUnits = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Inodes".equals(curNode.getName()) ) {
                    m_Inodes = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "LargeFiles".equals(curNode.getName()) ) {
                    m_LargeFiles = xmlParser.copyNodeValueToboolean  (curNode);
                }
                else if ( "Nau".equals(curNode.getName()) ) {
                    m_Nau = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "VxfsVersion".equals(curNode.getName()) ) {
                    m_VxfsVersion = xmlParser.copyNodeValueToint  (curNode);
                }
                else if ( "RestoreFileSystem".equals(curNode.getName()) ) {
                    m_RestoreFileSystem = xmlParser.copyNodeValueToboolean  (curNode);
                }
                else {
                    // Unknown child names are logged to standard error and otherwise ignored, so a
                    // misspelt tag leaves that field unchanged without any error.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }
}
