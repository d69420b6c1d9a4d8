/*
 * Extends the restore-options record with four task fields (state, operation, config id and SRT
 * id) and gives it its own table and column names. The column constants reuse the parent's names
 * with the task table prefix, and four more cover the new columns. writeXml and readXml replace
 * the parent's versions rather than calling them: they repeat the inherited fields under a
 * RestoreTask element and add the task fields, converting State and Operation between int and text
 * through TASK_STATE and OPERATIONAL_STATE. A field added to the parent therefore has to be added
 * to both methods here too.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Inherits every options field and accessor; the static constants below hide the parent's
 * same-named ones, so RestoreTask.c_Id names the task table's column while RestoreOptions.c_Id
 * still names the options table's.
 */
public class RestoreTask extends RestoreOptions implements IDbId {

    /**
     * Prefix for every column constant below; c_State, for example, is this name followed by
     * ".State".
     */
    public static final String m_TableName =            "BmrDba.BMR_RestoreTask";

    public static final String c_Id =                   "BmrDba.BMR_RestoreTask.Id";
    public static final String c_ClientName =           "BmrDba.BMR_RestoreTask.ClientName";
    public static final String c_ConfigName =           "BmrDba.BMR_RestoreTask.ConfigName";
    public static final String c_Logging =              "BmrDba.BMR_RestoreTask.Logging";
    public static final String c_QuickFormat =          "BmrDba.BMR_RestoreTask.QuickFormat";
    public static final String c_Ddr =                  "BmrDba.BMR_RestoreTask.Ddr";
    public static final String c_SaveVendor =           "BmrDba.BMR_RestoreTask.SaveVendor";
    public static final String c_ActiveDirectory =      "BmrDba.BMR_RestoreTask.ActiveDirectory";
    public static final String c_CachedCatalogs =       "BmrDba.BMR_RestoreTask.CachedCatalogs";
    public static final String c_RunEp =                "BmrDba.BMR_RestoreTask.RunEp";
    public static final String c_SystemOnly =           "BmrDba.BMR_RestoreTask.SystemOnly";
    public static final String c_ImportVgs =            "BmrDba.BMR_RestoreTask.ImportVgs";
    public static final String c_EndDate =              "BmrDba.BMR_RestoreTask.EndDate";
    public static final String c_CreateTime =           "BmrDba.BMR_RestoreTask.CreateTime";
    public static final String c_SrtName =              "BmrDba.BMR_RestoreTask.SrtName";
    public static final String c_WfpName =              "BmrDba.BMR_RestoreTask.WfpName";
    /**
     * The four task-only columns; State and Operation are ints in the fields but travel as text in
     * XML.
     */
    public static final String c_State =                "BmrDba.BMR_RestoreTask.State";
    public static final String c_Operation =            "BmrDba.BMR_RestoreTask.Operation";
    public static final String c_ConfigId =             "BmrDba.BMR_RestoreTask.ConfigId";
    public static final String c_SrtId =                "BmrDba.BMR_RestoreTask.SrtId";

    // state of the task
    protected int m_State;
    // what operation is being performed
    protected int m_Operation;
    // id of the config used by the task
    protected long m_ConfigId;
    // id of the SRT used by the task
    protected long m_SrtId;

    public int getState() { return m_State; }
    /**
     * Like the inherited setters, these store the value unchecked; nothing here tests the int
     * against TASK_STATE or OPERATIONAL_STATE.
     */
    public void setState( int aState ) { m_State = aState; m_dirty = true; }

    public int getOperation() { return m_Operation; }
    public void setOperation( int aOperation ) { m_Operation = aOperation; m_dirty = true; }
  
    public long getConfigId() { return m_ConfigId; }
    public void setConfigId( long aConfigId ) { m_ConfigId = aConfigId; m_dirty = true; }

    public long getSrtId() { return m_SrtId; }
    public void setSrtId( long aSrtId ) { m_SrtId = aSrtId; m_dirty = true; }

    protected boolean           m_idFromDB = false;
    protected boolean           m_dirty = false;

    /**
     * Overrides the parent's writer: the same inherited fields in the same order under a
     * RestoreTask element, then State, Operation, ConfigId and SrtId; returns 0 in every case.
     */
    protected int writeXml( XmlParser xmlParser )
    {
        Element newElement = 
            xmlParser.appendElement( xmlParser.getElement(), new String ("RestoreTask") );
        xmlParser.appendValue( newElement, new String ("Id"), m_Id );
        xmlParser.appendValue( newElement, new String ("ClientName"), m_ClientName );
        xmlParser.appendValue( newElement, new String ("ConfigName"), m_ConfigName );
        xmlParser.appendValue( newElement, new String ("Logging"), m_Logging );
        xmlParser.appendValue( newElement, new String ("QuickFormat"), m_QuickFormat );
        xmlParser.appendValue( newElement, new String ("Ddr"), m_Ddr );
        xmlParser.appendValue( newElement, new String ("SaveVendor"), m_SaveVendor );
        xmlParser.appendValue( newElement, new String ("ActiveDirectory"), m_ActiveDirectory );
        xmlParser.appendValue( newElement, new String ("CachedCatalogs"), m_CachedCatalogs );
        xmlParser.appendValue( newElement, new String ("RunEp"), m_RunEp );
        xmlParser.appendValue( newElement, new String ("SystemOnly"), m_SystemOnly );
        xmlParser.appendValue( newElement, new String ("ImportVgs"), m_ImportVgs );
        xmlParser.appendValue( newElement, new String ("EndDate"), m_EndDate );
        xmlParser.appendValue( newElement, new String ("CreateTime"), m_CreateTime );
        xmlParser.appendValue( newElement, new String ("SrtName"), m_SrtName );
        xmlParser.appendValue( newElement, new String ("WfpName"), m_WfpName );
        // State is written as the text TASK_STATE.getStringVal gives for the int, not as the
        // number, so readXml restores the same value only if getIntVal maps that text back to the
        // same int.
        xmlParser.appendValue( newElement, new String ("State"), 
                               TASK_STATE.getStringVal( m_State ) );
        // Operation goes through the same int-to-text mapping, using OPERATIONAL_STATE.
        xmlParser.appendValue( newElement, new String ("Operation"), 
                               OPERATIONAL_STATE.getStringVal( m_Operation ) );
        xmlParser.appendValue( newElement, new String ("ConfigId"), m_ConfigId );
        xmlParser.appendValue( newElement, new String ("SrtId"), m_SrtId );
        return 0;
    }

    /**
     * Overrides the parent's reader with the inherited tags plus the four task tags; a null node
     * reads nothing, missing tags leave fields unchanged, a repeated tag keeps its last value, and
     * the result is 0 in every case.
     */
    protected int readXml( Element node, XmlParser xmlParser )
    {
        Element          curNode = null;
        List             children = null;
        if ( null != node ) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while( i.hasNext() )
            {
                curNode = (Element) i.next();
                // Tags are tested in turn as in the parent, and the first hit assigns the field
                // directly, bypassing the setters.
                if( curNode.getName() == "Id" )
                {
                    m_Id = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "ClientName" )
                {
                    m_ClientName = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "ConfigName" )
                {
                    m_ConfigName = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "Logging" )
                {
                    m_Logging = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "QuickFormat" )
                {
                    m_QuickFormat = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "Ddr" )
                {
                    m_Ddr = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "SaveVendor" )
                {
                    m_SaveVendor = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if( curNode.getName() == "ActiveDirectory" )
                {
                    m_ActiveDirectory = xmlParser.copyNodeValueToboolean( curNode );
                } 
                else if( curNode.getName() == "CachedCatalogs" )
                {
                    m_CachedCatalogs = xmlParser.copyNodeValueToboolean( curNode );
                } 
                else if( curNode.getName() == "RunEp" )
                {
                    m_RunEp = xmlParser.copyNodeValueToboolean( curNode );
                } 
                else if( curNode.getName() == "SystemOnly" )
                {
                    m_SystemOnly = xmlParser.copyNodeValueToboolean( curNode );
                } 
                else if( curNode.getName() == "ImportVgs" )
                {
                    m_ImportVgs = xmlParser.copyNodeValueToboolean( curNode );
                } 
                else if( curNode.getName() == "EndDate" )
                {
                    m_EndDate = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "CreateTime" )
                {
                    m_CreateTime = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "SrtName" )
                {
                    m_SrtName = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "WfpName" )
                {
                    m_WfpName = xmlParser.copyNodeValueToString( curNode );
                }
                else if( curNode.getName() == "State" )
                {
                    // The State text goes through TASK_STATE.getIntVal; what comes back for text
                    // that mapping does not know is decided there, not here.
                    m_State = TASK_STATE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "Operation" )
                {
                    // Operation text is converted the same way through OPERATIONAL_STATE.
                    m_Operation =
                        OPERATIONAL_STATE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if( curNode.getName() == "ConfigId" )
                {
                    // ConfigId and SrtId are plain longs, read the same way as Id.
                    m_ConfigId = xmlParser.copyNodeValueTolong( curNode );
                }
                else if( curNode.getName() == "SrtId" )
                {
                    m_SrtId = xmlParser.copyNodeValueTolong( curNode );
                }
                else
                {
                    // Any tag outside the inherited and task sets is printed to standard error and
                    // skipped, and the loop continues with the next child.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }

}
