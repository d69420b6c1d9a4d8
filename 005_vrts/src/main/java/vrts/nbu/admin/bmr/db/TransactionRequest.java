package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Class that represents table BmrDba.BMR_TransactionRequest.
 */
public class TransactionRequest  implements IDbId {

    /**
     * Every column constant below is this name, a dot and the column, so c_InsertXml is
     * "BmrDba.BMR_TransactionRequest.InsertXml".
     */
    public static final String m_TableName = "BmrDba.BMR_TransactionRequest";

    // Column Names
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_InsertXml = m_TableName + ".InsertXml";
    /**
     * Each XML column has its own size column. Setting InsertXml, UpdateXml or DeleteXml does not
     * update the matching size, so callers must set both.
     */
    public static final String c_InsertXmlSize = m_TableName + ".InsertXmlSize";
    public static final String c_UpdateXml = m_TableName + ".UpdateXml";
    public static final String c_UpdateXmlSize = m_TableName + ".UpdateXmlSize";
    public static final String c_DeleteXml = m_TableName + ".DeleteXml";
    public static final String c_DeleteXmlSize = m_TableName + ".DeleteXmlSize";
    
    // Column setters and getters.
    /**
     * Database Id getter.
     *
     * @return the current value of the column Id.
     */
    @Override
    public long getId() {
        return m_Id;
    }
 
    /**
     * Database Id setter.
     *
     * @param aId the new value for column Id.
     */
    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Each setter marks the row dirty even when the value is unchanged. Nothing in this class
        // clears the flag.
        m_dirty = true;
    }
 
    /**
     * Database InsertXml getter.
     *
     * @return the current value of the column InsertXml.
     */
    public java.lang.String getInsertXml() {
        return m_InsertXml;
    }
 
    /**
     * Database InsertXml setter.
     *
     * @param aInsertXml the new value for column InsertXml.
     */
    public void setInsertXml(java.lang.String aInsertXml) {
        m_InsertXml = aInsertXml;
        m_dirty = true;
    }
 
    /**
     * Database InsertXmlSize getter.
     *
     * @return the current value of the column InsertXmlSize.
     */
    public int getInsertXmlSize() {
        return m_InsertXmlSize;
    }
 
    /**
     * Database InsertXmlSize setter.
     *
     * @param aInsertXmlSize the new value for column InsertXmlSize.
     */
    public void setInsertXmlSize(int aInsertXmlSize) {
        m_InsertXmlSize = aInsertXmlSize;
        m_dirty = true;
    }
 
    /**
     * Database UpdateXml getter.
     *
     * @return the current value of the column UpdateXml.
     */
    public java.lang.String getUpdateXml() {
        return m_UpdateXml;
    }
 
    /**
     * Database UpdateXml setter.
     *
     * @param aUpdateXml the new value for column UpdateXml.
     */
    public void setUpdateXml(java.lang.String aUpdateXml) {
        m_UpdateXml = aUpdateXml;
        m_dirty = true;
    }
 
    /**
     * Database UpdateXmlSize getter.
     *
     * @return the current value of the column UpdateXmlSize.
     */
    public int getUpdateXmlSize() {
        return m_UpdateXmlSize;
    }
 
    /**
     * Database UpdateXmlSize setter.
     *
     * @param aUpdateXmlSize the new value for column UpdateXmlSize.
     */
    public void setUpdateXmlSize(int aUpdateXmlSize) {
        m_UpdateXmlSize = aUpdateXmlSize;
        m_dirty = true;
    }
 
    /**
     * Database DeleteXml getter.
     *
     * @return the current value of the column DeleteXml.
     */
    public java.lang.String getDeleteXml() {
        return m_DeleteXml;
    }
 
    /**
     * Database DeleteXml setter.
     *
     * @param aDeleteXml the new value for column DeleteXml.
     */
    public void setDeleteXml(java.lang.String aDeleteXml) {
        m_DeleteXml = aDeleteXml;
        m_dirty = true;
    }
 
    /**
     * Database DeleteXmlSize getter.
     *
     * @return the current value of the column DeleteXmlSize.
     */
    public int getDeleteXmlSize() {
        return m_DeleteXmlSize;
    }
 
    /**
     * Database DeleteXmlSize setter.
     *
     * @param aDeleteXmlSize the new value for column DeleteXmlSize.
     */
    public void setDeleteXmlSize(int aDeleteXmlSize) {
        m_DeleteXmlSize = aDeleteXmlSize;
        m_dirty = true;
    }
 

    protected long m_Id;
    protected java.lang.String m_InsertXml;
    protected int m_InsertXmlSize;
    protected java.lang.String m_UpdateXml;
    protected int m_UpdateXmlSize;
    protected java.lang.String m_DeleteXml;
    protected int m_DeleteXmlSize;

    protected boolean m_idFromDB = false;
     
    /**
     * Only the setters set this. readXml assigns fields directly, so it leaves the flag as it was.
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
    protected int writeXml(XmlParser xmlParser) {
        // The element is appended under the parser's current element. The child order affects only
        // layout, because readXml looks children up by name.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("TransactionRequest") );
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("InsertXml"), m_InsertXml);
        xmlParser.appendValue(newElement, new String("InsertXmlSize"), m_InsertXmlSize);
        xmlParser.appendValue(newElement, new String("UpdateXml"), m_UpdateXml);
        xmlParser.appendValue(newElement, new String("UpdateXmlSize"), m_UpdateXmlSize);
        xmlParser.appendValue(newElement, new String("DeleteXml"), m_DeleteXml);
        xmlParser.appendValue(newElement, new String("DeleteXmlSize"), m_DeleteXmlSize);
        return 0; 
    }


    /**
     * Reads from XML an object
     * 
     * @param node XML node
     * @param xmlParser xml parser
     * @return 0
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        
        // A null node leaves every field untouched and still returns 0.
        if ( null != node ) {
            children = node.getChildren();
            Iterator iterator = children.listIterator();
            while(iterator.hasNext()) {
                // Each child sets at most one field. A later child with the same name overwrites
                // an earlier one, and missing children keep their current values.
                curNode = (Element)iterator.next();
                if ( curNode.getName() == "Id" ) {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                if ( curNode.getName() == "InsertXml" ) {
                    m_InsertXml = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "InsertXmlSize" ) {
                    // Size children are parsed as int, so the size columns are limited to int
                    // range.
                    m_InsertXmlSize = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "UpdateXml" ) {
                    m_UpdateXml = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "UpdateXmlSize" ) {
                    m_UpdateXmlSize = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                if ( curNode.getName() == "DeleteXml" ) {
                    m_DeleteXml = xmlParser.copyNodeValueToString(curNode);
                    continue;
                }
                if ( curNode.getName() == "DeleteXmlSize" ) {
                    m_DeleteXmlSize = xmlParser.copyNodeValueToint(curNode);
                    continue;
                }
                // The package's own System class hides java.lang.System, hence the full name.
                // Unknown children are reported and skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
                    
        }
        
        return 0;
    }


}
