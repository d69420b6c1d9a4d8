/*
 * Holds the settings of one restore-options record in plain fields, names its database table and
 * each qualified column through string constants, and copies the fields to and from XML. Every
 * setter stores its value and raises the dirty flag, which other code can check to see whether the
 * object changed. writeXml appends one RestoreOptions element whose children follow the field
 * order. readXml walks the children of a given element and assigns each recognised one back to its
 * field, so the tag names in the two methods must agree for a round trip.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Mutable record with no explicit constructor, so every field starts at its Java default (0, false
 * or null) until a setter or readXml assigns it; RestoreTask extends it.
 */
public class RestoreOptions implements IDbId
{

    /**
     * Qualified table name; each column constant below is this value plus a dot and the column, so
     * c_Id is "BmrDba.BMR_RestoreOptions" followed by ".Id".
     */
    public static final String m_TableName =            "BmrDba.BMR_RestoreOptions";

    public static final String c_Id =                   "BmrDba.BMR_RestoreOptions.Id";
    public static final String c_ClientName =           "BmrDba.BMR_RestoreOptions.ClientName";
    public static final String c_ConfigName =           "BmrDba.BMR_RestoreOptions.ConfigName";
    /**
     * The nine flag columns from Logging to ImportVgs map one-to-one onto the boolean fields
     * below, in the same order.
     */
    public static final String c_Logging =              "BmrDba.BMR_RestoreOptions.Logging";
    public static final String c_QuickFormat =          "BmrDba.BMR_RestoreOptions.QuickFormat";
    public static final String c_Ddr =                  "BmrDba.BMR_RestoreOptions.Ddr";
    public static final String c_SaveVendor =           "BmrDba.BMR_RestoreOptions.SaveVendor";
    public static final String c_ActiveDirectory =      "BmrDba.BMR_RestoreOptions.ActiveDirectory";
    public static final String c_CachedCatalogs =       "BmrDba.BMR_RestoreOptions.CachedCatalogs";
    public static final String c_RunEp =                "BmrDba.BMR_RestoreOptions.RunEp";
    public static final String c_SystemOnly =           "BmrDba.BMR_RestoreOptions.SystemOnly";
    public static final String c_ImportVgs =            "BmrDba.BMR_RestoreOptions.ImportVgs";
    /**
     * EndDate and CreateTime are held as long values; the code attaches no unit, so keep whatever
     * unit the stored row uses.
     */
    public static final String c_EndDate =              "BmrDba.BMR_RestoreOptions.EndDate";
    public static final String c_CreateTime =           "BmrDba.BMR_RestoreOptions.CreateTime";
    public static final String c_SrtName =              "BmrDba.BMR_RestoreOptions.SrtName";
    public static final String c_WfpName =              "BmrDba.BMR_RestoreOptions.WfpName";
    
    /**
     * Record key; only setId and readXml assign it here, and writeXml emits it first.
     */
    protected long              m_Id;
    protected String            m_ClientName;
    protected String            m_ConfigName;
    protected boolean           m_Logging;
    protected boolean           m_QuickFormat;
    protected boolean           m_Ddr;
    protected boolean           m_SaveVendor;
    protected boolean           m_ActiveDirectory;
    protected boolean           m_CachedCatalogs;
    protected boolean           m_RunEp;
    protected boolean           m_SystemOnly;
    protected boolean           m_ImportVgs;
    protected long              m_EndDate;
    protected long              m_CreateTime;
    protected String            m_SrtName;
    protected String            m_WfpName;

    public long getId() { return m_Id; }
    /**
     * Every setter follows this pattern: store the argument as given, with no validation or null
     * check, and set m_dirty to true even when the value is unchanged.
     */
    public void setId( long aId ) { m_Id = aId; m_dirty = true; }
  
    public String getClientName() { return m_ClientName; }
    public void setClientName( String aClientName ) { m_ClientName = aClientName; m_dirty = true; }
  
    public String getConfigName() { return m_ConfigName; }
    public void setConfigName( String aConfigName ) { m_ConfigName = aConfigName; m_dirty = true; }
  
    public boolean getLogging() { return m_Logging; }
    public void setLogging( boolean aLogging ) { m_Logging = aLogging; m_dirty = true; }
  
    public boolean getQuickFormat() { return m_QuickFormat; }
    public void setQuickFormat( boolean aQuickFormat ) { m_QuickFormat = aQuickFormat; m_dirty = true; }
  
    public boolean getDdr() { return m_Ddr; }
    public void setDdr( boolean aDdr ) { m_Ddr = aDdr; m_dirty = true; }
  
    public boolean getSaveVendor() { return m_SaveVendor; }
    public void setSaveVendor( boolean aSaveVendor ) { m_SaveVendor = aSaveVendor; m_dirty = true; }
  
    public boolean getActiveDirectory() { return m_ActiveDirectory; }
    public void setActiveDirectory( boolean aActiveDirectory ) { m_ActiveDirectory = aActiveDirectory; m_dirty = true; }
  
    public boolean getCachedCatalogs() { return m_CachedCatalogs; }
    public void setCachedCatalogs( boolean aCachedCatalogs ) { m_CachedCatalogs = aCachedCatalogs; m_dirty = true; }
  
    public boolean getRunEp() { return m_RunEp; }
    public void setRunEp( boolean aRunEp ) { m_RunEp = aRunEp; m_dirty = true; }
  
    public boolean getSystemOnly() { return m_SystemOnly; }
    public void setSystemOnly( boolean aSystemOnly ) { m_SystemOnly = aSystemOnly; m_dirty = true; }
  
    public boolean getImportVgs() { return m_ImportVgs; }
    public void setImportVgs( boolean aImportVgs ) { m_ImportVgs = aImportVgs; m_dirty = true; }
 
    public long getEndDate() { return m_EndDate; }
    public void setEndDate( long aEndDate ) { m_EndDate = aEndDate; m_dirty = true; }
  
    public long getCreateTime() { return m_CreateTime; }
    public void setCreateTime( long aCreateTime ) { m_CreateTime = aCreateTime; m_dirty = true; }
  
    public String getSrtName() { return m_SrtName; }
    public void setSrtName( String aSrtName ) { m_SrtName = aSrtName; m_dirty = true; }
  
    public String getWfpName() { return m_WfpName; }
    public void setWfpName( String aWfpName ) { m_WfpName = aWfpName; m_dirty = true; }
  
    protected boolean           m_idFromDB = false;
    /**
     * Raised by every setter and never cleared in this class, so once any setter runs the object
     * stays dirty until other code resets the flag.
     */
    protected boolean           m_dirty = false;

    /**
     * Builds one RestoreOptions element and adds a child per field, in the same order as the
     * column constants; it returns 0 in every case, so the result carries no failure signal.
     */
    protected int writeXml( XmlParser xmlParser )
    {
        // The new element is attached to whatever xmlParser.getElement() returns at call time, so
        // the caller must position the parser first.
        Element newElement = 
            xmlParser.appendElement( xmlParser.getElement(), new String ("RestoreOptions") );
        // appendValue is called with long, String and boolean arguments; how each is rendered,
        // including a null String, is decided by XmlParser.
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
        return 0;
    }

    /**
     * Fills fields from the children of node; a null node reads nothing, and a field whose tag is
     * absent keeps its current value. Fields are assigned directly rather than through the
     * setters, so reading does not raise m_dirty. Returns 0 in every case.
     */
    protected int readXml( Element node, XmlParser xmlParser )
    {
        Element          curNode = null;
        List             children = null;
        if ( null != node ) {
            children = node.getChildren();
            // Children are visited in document order, so when a tag appears twice the later value
            // overwrites the earlier one.
            Iterator i = children.listIterator();
            while( i.hasNext() )
            {
                curNode = (Element) i.next();
                // The child's name is tested against each known tag in turn and the first hit
                // assigns the field; tags must match the ones writeXml emits exactly, including
                // case.
                if( curNode.getName() == "Id" )
                {
                    // Id, EndDate and CreateTime use copyNodeValueTolong, the names use
                    // copyNodeValueToString and the flags copyNodeValueToboolean, matching the
                    // type each was written with.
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
                else
                {
                    // An unrecognised child is reported on standard error and skipped, so extra
                    // tags never stop the read.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }

}
