/*
 * Holds one row of the BmrDba.BMR_Wfp table as a plain object and moves it to and from XML. The
 * static strings give the table name and the schema-qualified column names, and the fields hold
 * the row values. Every setter also sets m_dirty, so pending changes can be detected. writeXml
 * appends a Wfp element with one child per field, and readXml fills the fields from such an
 * element's children, converting Os and State between int codes and names through OS_TYPE and
 * BI_STATE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Wfp implements IDbId
{
    
    /**
     * Each column constant is the table name, a dot and the field name, and that field name is
     * also the XML tag used for the field.
     */
    public static final String m_TableName = "BmrDba.BMR_Wfp";
    public static final String c_Id = "BmrDba.BMR_Wfp.Id";
    public static final String c_Name = "BmrDba.BMR_Wfp.Name";
    public static final String c_Os = "BmrDba.BMR_Wfp.Os";
    public static final String c_OsLevel = "BmrDba.BMR_Wfp.OsLevel";
    public static final String c_OsQualifier = "BmrDba.BMR_Wfp.OsQualifier";
    public static final String c_Architecture = "BmrDba.BMR_Wfp.Architecture";
    public static final String c_Path = "BmrDba.BMR_Wfp.Path";
    public static final String c_State = "BmrDba.BMR_Wfp.State";
    public static final String c_BmrVersion = "BmrDba.BMR_Wfp.BmrVersion";
    public static final String c_BootServerId = "BmrDba.BMR_Wfp.BootServerId";
    
    protected long m_Id;
    protected String m_Name;
    /**
     * Os and State are stored as int codes here; only their XML form uses names.
     */
    protected int m_Os;
    protected String m_OsLevel;
    protected String m_OsQualifier;
    protected String m_Architecture;
    protected String m_Path;
    protected int m_State;
    protected String m_BmrVersion;
    protected long m_BootServerId;
    
    @Override
    public long getId()
    {
        return m_Id;
    }
    @Override
    public void setId(long aId)
    {
        m_Id = aId;
        // Setters mark the object dirty even when the new value equals the old one, since no
        // comparison is made.
        m_dirty = true;
    }
    public String getName()
    {
        return m_Name;
    }
    @Override
    public String toString()
    {
        // Returns the name alone, which is null until a name is set or read.
        return m_Name;
    }    
    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }
    public int getOs()
    {
        return m_Os;
    }
    public void setOs(int aOs)
    {
        m_Os = aOs;
        m_dirty = true;
    }
    public String getOsLevel()
    {
        return m_OsLevel;
    }
    public void setOsLevel(String aOsLevel)
    {
        m_OsLevel = aOsLevel;
        m_dirty = true;
    }
    public String getOsQualifier()
    {
        return m_OsQualifier;
    }
    public void setOsQualifier(String aOsQualifier)
    {
        m_OsQualifier = aOsQualifier;
        m_dirty = true;
    }
    public String getArchitecture()
    {
        return m_Architecture;
    }
    public void setArchitecture(String aArchitecture)
    {
        m_Architecture = aArchitecture;
        m_dirty = true;
    }
    public String getPath()
    {    
        return m_Path;
    }    
    public void setPath(String aPath)
    {    
        m_Path = aPath;
        m_dirty = true;
    }    
    
    public int getState()
    {    
        return m_State;
    }
    public void setState(int aState)
    {    
        m_State = aState;
        m_dirty = true;
    }    
    
    public String getBmrVersion()
    {
        return m_BmrVersion;
    }
    public void setBmrVersion(String aBmrVersion)
    {
        m_BmrVersion = aBmrVersion;
        m_dirty = true;
    }
    public long getBootServerId()
    {
        return m_BootServerId;
    }
    public void setBootServerId(long aBootServerId)
    {
        m_BootServerId = aBootServerId;
        m_dirty = true;
    }
    protected boolean m_idFromDB = false; //indicate that Id of this object is valid and is from database.
    protected boolean m_dirty = false; //indicate that this object has changes to be committed.

    /**
     * Adds a Wfp element under the parser's current element and writes every field into it in
     * column order; it returns 0 in every case, so the result carries no error state.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("Wfp"));

    xmlParser.appendValue( newElement, new String("Id"), m_Id );
    xmlParser.appendValue( newElement, new String("Name"), m_Name );
    // Os and State go out as names from OS_TYPE and BI_STATE, and readXml turns them back with the
    // matching getIntVal calls.
    xmlParser.appendValue( newElement, new String("Os"), OS_TYPE.getStringVal(m_Os) );
    xmlParser.appendValue( newElement, new String("OsLevel"), m_OsLevel );
    xmlParser.appendValue( newElement, new String("OsQualifier"), m_OsQualifier );
    xmlParser.appendValue( newElement, new String("Architecture"), m_Architecture );
    xmlParser.appendValue( newElement, new String("Path"), m_Path );
    xmlParser.appendValue( newElement, new String("State"), BI_STATE.getStringVal(m_State) );
    xmlParser.appendValue( newElement, new String("BmrVersion"), m_BmrVersion );
    xmlParser.appendValue( newElement, new String("BootServerId"), m_BootServerId );

        return 0;
    }

    /**
     * Walks the children of node and assigns each known tag to its field directly, bypassing the
     * setters, so reading leaves m_dirty unchanged. A null node changes nothing, a missing tag
     * keeps the field's current value, and a repeated tag leaves the last value read.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            // Unknown tags are printed to standard error and skipped, so the loop always runs to
            // the end of the child list.
            while(i.hasNext()) {
                curNode = (Element)i.next();
                
                // Tag names must match those that writeXml writes exactly, since equals is
                // case-sensitive.
                if( "Id".equals(curNode.getName()) ){
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }else
                if( "Name".equals(curNode.getName()) ){
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "Os".equals(curNode.getName()) ){
                    m_Os = OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }else
                if( "OsLevel".equals(curNode.getName()) ){
                    m_OsLevel = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "OsQualifier".equals(curNode.getName()) ){
                    m_OsQualifier = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "Architecture".equals(curNode.getName()) ){
                    m_Architecture = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "Path".equals(curNode.getName()) ){
                    m_Path = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "State".equals(curNode.getName()) ){
                    m_State = BI_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }else
                if( "BmrVersion".equals(curNode.getName()) ){
                    m_BmrVersion = xmlParser.copyNodeValueToString(curNode);
                }else
                if( "BootServerId".equals(curNode.getName()) ){
                    m_BootServerId = xmlParser.copyNodeValueTolong(curNode);
                }else
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        // Returns 0 whatever was read, so callers learn about unknown tags only from the error
        // output.
        return 0;
    }
}
