/*
 * Holds one row of the BMR_SvmFileSystem table as a FileSystem placed on an SVM volume, and copies
 * it to and from XML. Only SvmVolumeId is declared here; the other columns are fields from
 * FileSystem. writeXml emits every column under an SvmFileSystem element, and readXml restores
 * them from the element's children. The file system type goes to XML as text through
 * FILE_SYSTEM_TYPE and comes back as an int.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
*		SVM filesystem.
*
**/

public class SvmFileSystem
	extends FileSystem
	implements IDbId
{
    /**
     * Qualified table name. Every c_ constant below is built on it, so c_Nau becomes
     * "BmrDba.BMR_SvmFileSystem.Nau".
     */
    static public final String m_TableName = "BmrDba." + "BMR_SvmFileSystem";

    // column names for table BMR_SvmFileSystem
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_Type = m_TableName + "." + "Type";
    static public final String c_UnitSize = m_TableName + "." + "UnitSize";
    static public final String c_BlockSize = m_TableName + "." + "BlockSize";
    static public final String c_TotalUnits = m_TableName + "." + "TotalUnits";
    static public final String c_FreeUnits = m_TableName + "." + "FreeUnits";
    static public final String c_UsedUnits = m_TableName + "." + "UsedUnits";
    static public final String c_Inodes = m_TableName + "." + "Inodes";
    static public final String c_LargeFiles = m_TableName + "." + "LargeFiles";
    static public final String c_Nau = m_TableName + "." + "Nau";
    static public final String c_VxfsVersion = m_TableName + "." + "VxfsVersion";
    static public final String c_RestoreFileSystem = m_TableName + "." + "RestoreFileSystem";
    /**
     * Of these columns only SvmVolumeId has a field in this class; the rest map to fields from
     * FileSystem.
     */
    static public final String c_SvmVolumeId = m_TableName + "." + "SvmVolumeId";

    // col data for table BMR_SvmFileSystem
    protected long m_SvmVolumeId;


    public long getSvmVolumeId() {return m_SvmVolumeId;}
    /**
     * Setting the volume id also sets m_dirty.
     */
    public void setSvmVolumeId(long aSvmVolumeId) {m_SvmVolumeId = aSvmVolumeId; m_dirty=true;}


    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds one SvmFileSystem element under the parser's current element, with thirteen children in
     * the order listed here. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
	{
        Element node = xmlParser.appendElement(xmlParser.getElement(),new String("SvmFileSystem"));


        xmlParser.appendValue(node,new String("Id"),m_Id);
        // Type is written through FILE_SYSTEM_TYPE.getStringVal, so the XML holds text rather than
        // the int kept in m_Type.
        xmlParser.appendValue(node,new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(node,new String("UnitSize"), m_UnitSize);
        xmlParser.appendValue(node,new String("BlockSize"), m_BlockSize);
        xmlParser.appendValue(node,new String("TotalUnits"), m_TotalUnits);
        xmlParser.appendValue(node,new String("FreeUnits"), m_FreeUnits);
        xmlParser.appendValue(node,new String("UsedUnits"), m_UsedUnits);
        xmlParser.appendValue(node,new String("Inodes"), m_Inodes);
        xmlParser.appendValue(node,new String("LargeFiles"), m_LargeFiles);
        xmlParser.appendValue(node,new String("Nau"), m_Nau);
        xmlParser.appendValue(node,new String("VxfsVersion"), m_VxfsVersion);
        xmlParser.appendValue(node,new String("RestoreFileSystem"), m_RestoreFileSystem);
        xmlParser.appendValue(node,new String("SvmVolumeId"), m_SvmVolumeId);

        return 0;
	}

    /**
     * Matches each child by name and stores its value with the converter that fits the field type.
     * A missing child leaves its field as it was, a later duplicate overwrites an earlier one, and
     * a null node changes nothing. Returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser)
	{
        Element curNode = null;
        List children = null;

		if (null != node){
            children = node.getChildren();
            Iterator i = children.listIterator();

            while(i.hasNext()){
                curNode = (Element) i.next();
				if (curNode.getName() == "Id") {
					m_Id =  xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "Type") {
                    // Reverses the write step: the text is read as a string and turned back into
                    // the int form by FILE_SYSTEM_TYPE.getIntVal.
                    m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				}
				else if (curNode.getName() == "UnitSize") {
                    // UnitSize, BlockSize and VxfsVersion are read as int. The unit counts, Inodes
                    // and Nau are read as long, and LargeFiles and RestoreFileSystem as boolean.
                    // Changing a field's type means changing its converter here too.
                    m_UnitSize = xmlParser.copyNodeValueToint(curNode);
				}
				else if (curNode.getName() == "BlockSize") {
					m_BlockSize =  xmlParser.copyNodeValueToint(curNode);
				}
				else if (curNode.getName() == "TotalUnits") {
                    m_TotalUnits = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "FreeUnits") {
                    m_FreeUnits = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "UsedUnits") {
                    m_UsedUnits = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "Inodes") {
                    m_Inodes = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "LargeFiles") {
					m_LargeFiles =  xmlParser.copyNodeValueToboolean(curNode);
				}
				else if (curNode.getName() == "Nau") {
					m_Nau =  xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "VxfsVersion") {
                    m_VxfsVersion = xmlParser.copyNodeValueToint(curNode);
				}
				else if (curNode.getName() == "RestoreFileSystem") {
					m_RestoreFileSystem =  xmlParser.copyNodeValueToboolean(curNode);
				}
				else if (curNode.getName() == "SvmVolumeId") {
                    m_SvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
				}
                else{
                    // Children this method does not recognise are only reported on standard error.
                    // Reading carries on with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
		}

        return 0;
	}

}
