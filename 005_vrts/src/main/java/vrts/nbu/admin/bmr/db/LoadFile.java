/*
 * Holds one row of the load file table and converts it to and from XML through XmlParser. The Type
 * column is held as an int code in memory, but it is written and read as its LOAD_FILE_TYPE string
 * name; the other fields go to XML as they are. Every setter, including the setId that IDbId
 * requires, marks the object dirty, while readXml assigns fields without doing so.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Load file record of table BmrDba.BMR_LoadFile.<br><br>
 *
 */

public class LoadFile implements IDbId
{
    // Get the table name.
    public final static String m_TableName = "BmrDba.BMR_LoadFile";
	
    // Get the column names.
    public final static String c_Id = m_TableName + ".Id";
    /**
     * Column constants are qualified by the table name, so c_Filename is
     * "BmrDba.BMR_LoadFile.Filename".
     */
    public final static String c_Filename = m_TableName + ".Filename";
    public final static String c_Version = m_TableName + ".Version";
    public final static String c_LoadDate = m_TableName + ".LoadDate";
    public final static String c_Description = m_TableName + ".Description";
    public final static String c_Type = m_TableName + ".Type";
    public final static String c_InstallOnly = m_TableName + ".InstallOnly";
    public final static String c_Result = m_TableName + ".Result";
	
    // Member variables
    protected long m_Id;
    protected String m_Filename;
    protected String m_Version;
    protected long m_LoadDate;
    protected String m_Description;
    /**
     * m_Type is a LOAD_FILE_TYPE integer code; the XML methods convert it through that class's
     * names.
     */
    protected int m_Type;
    protected boolean m_InstallOnly;
    protected int m_Result;
	
    
    @Override
	public long getId()
    {
        return m_Id;
    }
    
    @Override
	public void setId(long aId)
    {
        m_Id = aId;
        // Marks the record dirty like every other setter, including when the id is unchanged.
        m_dirty = true;
    }
    
    public String getFilename()
    {
        return m_Filename;
    }

    public void setFilename(String aFilename)
    {
        m_Filename = aFilename;
        m_dirty = true;
    }

    public String getVersion()
    {
        return m_Version;
    }

    public void setVersion(String aVersion)
    {
        m_Version = aVersion;
        m_dirty = true;
    }

    public long getLoadDate()
    {
        return m_LoadDate;
    }

    public void setLoadDate(long aLoadDate)
    {
        m_LoadDate = aLoadDate;
        m_dirty = true;
    }

    public String getDescription()
    {
        return m_Description;
    }

    public void setDescription(String aDescription)
    {
        m_Description = aDescription;
        m_dirty = true;
    }

    public int getType()
    {
        return m_Type;
    }

    public void setType(int aType)
    {
        m_Type = aType;
        m_dirty = true;
    }

    public boolean getInstallOnly()
    {
        return m_InstallOnly;
    }

    public void setInstallOnly(boolean aInstallOnly)
    {
        m_InstallOnly = aInstallOnly;
        m_dirty = true;
    }

    public int getResult()
    {
        return m_Result;
    }

    public void setResult(int aResult)
    {
        m_Result = aResult;
        m_dirty = true;
    }
	
    // To keep track if this object is loaded from db.
    protected boolean m_idFromDB = false;
                                                                                
    // To keep track of is any field is changed.
    protected boolean m_dirty = false;

    // Contructor.
    public LoadFile() 
    {
    }

    // Writes this object as a child element of the parser's current element.
    protected int writeXml(XmlParser xmlParser)
    {


        // The LoadFile element is appended under the parser's current element, so the caller
        // chooses the parent by positioning the parser first.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LoadFile"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Filename"), m_Filename);
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("LoadDate"), m_LoadDate);
        xmlParser.appendValue(newElement, new String("Description"), m_Description);
        // Type is written as the name LOAD_FILE_TYPE.getStringVal gives for m_Type rather than as
        // the raw int, and readXml maps it back with getIntVal.
        xmlParser.appendValue(newElement, new String("Type"), LOAD_FILE_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("InstallOnly"), m_InstallOnly);
        xmlParser.appendValue(newElement, new String("Result"), m_Result);

        // Always returns 0.
        return(0);
    }

    // Reads the fields from the children of the given element.
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;

        // A null node changes no field and still returns 0.
        if (null != node)
        {
            children = node.getChildren();

            Iterator i = children.listIterator();
            while (i.hasNext())
            {
               curNode = (Element)i.next();

               // Children may appear in any order; a repeated name overwrites the earlier value.
               if (curNode.getName() == "Id")
               {
                   m_Id = xmlParser.copyNodeValueTolong(curNode);
               }
               else if (curNode.getName() == "Filename")
               {
                   m_Filename = xmlParser.copyNodeValueToString(curNode);
               }
               else if (curNode.getName() == "Version")
               {
                   m_Version = xmlParser.copyNodeValueToString(curNode);
               }
               else if (curNode.getName() == "LoadDate")
               {
                   m_LoadDate = xmlParser.copyNodeValueTolong(curNode);
               }
               else if (curNode.getName() == "Description")
               {
                   m_Description = xmlParser.copyNodeValueToString(curNode);
               }
               else if (curNode.getName() == "Type")
               {
                   // The Type text is passed through LOAD_FILE_TYPE.getIntVal, the reverse of the
                   // conversion writeXml uses.
                   m_Type = LOAD_FILE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
               }
               else if (curNode.getName() == "InstallOnly")
               {
                   m_InstallOnly = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if (curNode.getName() == "Result")
               {
                   m_Result = xmlParser.copyNodeValueToint(curNode);
               }
               else
               {
                   // Unknown children are reported on standard error and skipped without stopping
                   // the read.
                   java.lang.System.err.println("Unknown node type " + curNode.getName());
               }
            }
        }
        return(0);
    }

}
