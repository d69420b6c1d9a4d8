/*
 * Maps one row of the SVM volume table to a Java object and moves it to and from XML. Four columns
 * are declared here, and the other fields it writes and reads come from the Volume superclass,
 * which this class fills in alongside its own. Each setter stores its value and marks the object
 * dirty, while readXml assigns fields directly and leaves the dirty flag as it was. writeXml and
 * readXml share one set of child tag names. The coded columns ReadOption, WriteOption, Layout and
 * Dump are stored as names through the lookup classes' getStringVal and getIntVal.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Class that represents table BmrDba.BMR_SvmVolume.
 */
public class SvmVolume extends Volume  implements IDbId {

    /**
     * Prefix for every c_ column constant below, so each constant is the table name, a dot and the
     * column name.
     */
    public static final String m_TableName = "BmrDba.BMR_SvmVolume";

    // Column Names
    public static final String c_ReadOption = m_TableName + ".ReadOption";
    public static final String c_WriteOption = m_TableName + ".WriteOption";
    public static final String c_ResyncPass = m_TableName + ".ResyncPass";
    /**
     * The inherited columns, Id through VolumeSetId, also get constants qualified by this table's
     * name; c_Id, for example, is "BmrDba.BMR_SvmVolume.Id".
     */
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_MappedFromId = m_TableName + ".MappedFromId";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_Length = m_TableName + ".Length";
    public static final String c_Layout = m_TableName + ".Layout";
    public static final String c_Columns = m_TableName + ".Columns";
    public static final String c_StripeWidth = m_TableName + ".StripeWidth";
    public static final String c_Copies = m_TableName + ".Copies";
    public static final String c_System = m_TableName + ".System";
    public static final String c_Swap = m_TableName + ".Swap";
    public static final String c_Dump = m_TableName + ".Dump";
    public static final String c_EsmId = m_TableName + ".EsmId";
    public static final String c_VolumeSetId = m_TableName + ".VolumeSetId";
    public static final String c_SvmDiskSetId = m_TableName + ".SvmDiskSetId";
    
    // Column setters and getters.
    
    /**
     * Database ReadOption getter.
     *
     * @return the current value of the column ReadOption.
     */
    public int getReadOption() {
        return m_ReadOption;
    }
 
    /**
     * Database ReadOption setter.
     *
     * @param aReadOption the new value for column ReadOption.
     */
    public void setReadOption(int aReadOption) {
        m_ReadOption = aReadOption;
        // Sets the dirty flag on every call, even when the new value equals the old one; readXml
        // does not go through the setters, so loading from XML leaves the flag unchanged.
        m_dirty = true;
    }
 
    /**
     * Database WriteOption getter.
     *
     * @return the current value of the column WriteOption.
     */
    public int getWriteOption() {
        return m_WriteOption;
    }
 
    /**
     * Database WriteOption setter.
     *
     * @param aWriteOption the new value for column WriteOption.
     */
    public void setWriteOption(int aWriteOption) {
        m_WriteOption = aWriteOption;
        m_dirty = true;
    }
 
    /**
     * Database ResyncPass getter.
     *
     * @return the current value of the column ResyncPass.
     */
    public int getResyncPass() {
        return m_ResyncPass;
    }
 
    /**
     * Database ResyncPass setter.
     *
     * @param aResyncPass the new value for column ResyncPass.
     */
    public void setResyncPass(int aResyncPass) {
        m_ResyncPass = aResyncPass;
        m_dirty = true;
    }
 
    /**
     * Database SvmDiskSetId getter.
     *
     * @return the current value of the column SvmDiskSetId.
     */
    public long getSvmDiskSetId() {
        return m_SvmDiskSetId;
    }
 
    /**
     * Database SvmDiskSetId setter.
     *
     * @param aSvmDiskSetId the new value for column SvmDiskSetId.
     */
    public void setSvmDiskSetId(long aSvmDiskSetId) {
        m_SvmDiskSetId = aSvmDiskSetId;
        // Like the int setters above, this marks the object dirty without comparing against the
        // previous value.
        m_dirty = true;
    }
 

    /**
     * Backing fields for the four columns this class adds; each holds 0 until a setter or readXml
     * assigns it.
     */
    protected int m_ReadOption;
    protected int m_WriteOption;
    protected int m_ResyncPass;
    protected long m_SvmDiskSetId;

    protected boolean m_idFromDB = false;
     
    /**
     * False when the object is created; any setter in this class makes it true, and nothing in
     * this class clears it.
     */
    protected boolean m_dirty = false;

    /**
     * Writes to XML an object
     * 
     * The location for the write operation is provided by the XmlParser instance.
     * 
     * @param xmlParser xml parser
     * @return 0
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        // Adds a new SvmVolume element under the parser's current element and appends one value
        // element per column to it, so the parser's position decides where the volume lands in the
        // document.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SvmVolume") );
        // Coded options are written by name, not by number: getStringVal turns the stored int into
        // text, and readXml turns it back with the matching getIntVal.
        xmlParser.appendValue(newElement, new String("ReadOption"), MIRROR_READ_OPTION.getStringVal(m_ReadOption));
        xmlParser.appendValue(newElement, new String("WriteOption"), MIRROR_WRITE_OPTION.getStringVal(m_WriteOption));
        xmlParser.appendValue(newElement, new String("ResyncPass"), m_ResyncPass);
        // From here through VolumeSetId the values are inherited fields; each tag name must match
        // the one tested in readXml, or that value is not restored when the XML is read back.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        // Layout and Dump are also coded ints, written as names through their own lookup classes.
        xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement, new String("Copies"), m_Copies);
        xmlParser.appendValue(newElement, new String("System"), m_System);
        xmlParser.appendValue(newElement, new String("Swap"), m_Swap);
        xmlParser.appendValue(newElement, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement, new String("VolumeSetId"), m_VolumeSetId);
        // SvmDiskSetId is written last, but readXml does not depend on element order because it
        // tests each child by tag name.
        xmlParser.appendValue(newElement, new String("SvmDiskSetId"), m_SvmDiskSetId);
        // Returns 0 in every case; the return value reports no failure.
        return 0; 
    }


    /**
     * Reads from XML an object
     * 
     * @param node XML node
     * @param xmlParser xml parser
     * @return 0
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        
        // A null node leaves every field unchanged and still returns 0.
        if ( null != node ) {
            children = node.getChildren();
            // Walks the children in document order; if a tag appears twice, the later value
            // overwrites the earlier one.
            Iterator iterator = children.listIterator();
            while(iterator.hasNext()) {
                curNode = (Element)iterator.next();
                // Each test compares the child's name with one tag name; a match assigns the
                // field, and continue skips the remaining tests.
                if ( curNode.getName() == "ReadOption" ) {
                    // The text is turned back into a code with MIRROR_READ_OPTION.getIntVal, the
                    // inverse of the getStringVal call in writeXml.
                    m_ReadOption = (MIRROR_READ_OPTION.getIntVal(xmlParser.copyNodeValueToString(curNode)));
                    continue;
                }
                if ( curNode.getName() == "WriteOption" ) {
                    m_WriteOption = (MIRROR_WRITE_OPTION.getIntVal(xmlParser.copyNodeValueToString(curNode)));
                    continue;
                }
                if ( curNode.getName() == "ResyncPass" ) {
                    m_ResyncPass = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "Id" ) {
                    // Id and the tags after it, through VolumeSetId, go into inherited fields, and
                    // the parser converts the text to long, int or boolean to match each field's
                    // type.
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "MappedFromId" ) {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "Name" ) {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "Length" ) {
                    m_Length = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "Layout" ) {
                    m_Layout = (VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode)));
                    continue;
                }
                if ( curNode.getName() == "Columns" ) {
                    m_Columns = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "StripeWidth" ) {
                    m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "Copies" ) {
                    m_Copies = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "System" ) {
                    m_System = xmlParser.copyNodeValueToboolean(curNode);
                    continue;
                }
                if ( curNode.getName() == "Swap" ) {
                    m_Swap = xmlParser.copyNodeValueToboolean(curNode);
                    continue;
                }
                if ( curNode.getName() == "Dump" ) {
                    m_Dump = (DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)));
                    continue;
                }
                if ( curNode.getName() == "EsmId" ) {
                    m_EsmId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "VolumeSetId" ) {
                    m_VolumeSetId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "SvmDiskSetId" ) {
                    m_SvmDiskSetId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                // The name is fully qualified because this package declares its own class named
                // System, which the simple name would otherwise mean; a child that matches no tag
                // is reported here and otherwise skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
                    
        }
        
        // Returns 0 whether or not any child matched.
        return 0;
    }


}
