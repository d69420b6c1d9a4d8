/*
 * Holds one volume-manager volume record as mutable fields, names each of its columns in the
 * BmrDba.BMR_VxvmVolume table as a schema-qualified string, and converts the record to and from an
 * XML element through a shared XmlParser. Setters store a value and raise the dirty flag, while
 * readXml assigns fields directly and leaves that flag alone. writeXml emits one child per field,
 * including fields this class uses from its superclasses, and turns four coded ints into text
 * through lookup tables. readXml walks the children of a given element and turns that text back
 * into the same codes and primitive values.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Extends Volume for the shared volume fields (Id, Name, Length, Layout and the others it reads
 * and writes without declaring) and implements IDbId; the attributes specific to this volume type
 * are protected, so subclasses and classes in this package can reach them directly and bypass the
 * dirty flag.
 */
public class VxvmVolume extends Volume implements IDbId
{
    /**
     * Schema-qualified table name; each c_ constant below repeats this text as a prefix, so a
     * column string carries its table with it, e.g. c_Rid is this name followed by ".Rid".
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmVolume";
    
    /**
     * Column constants run in the same order as the XML children written by writeXml, so a new
     * column is easiest to keep in step by adding its constant, field, setter, write line and read
     * branch at matching positions.
     */
    public static final String c_Rid = "BmrDba.BMR_VxvmVolume.Rid";
    public static final String c_PUtil0 = "BmrDba.BMR_VxvmVolume.PUtil0";
    public static final String c_PUtil1 = "BmrDba.BMR_VxvmVolume.PUtil1";
    public static final String c_PUtil2 = "BmrDba.BMR_VxvmVolume.PUtil2";
    public static final String c_Vcomment = "BmrDba.BMR_VxvmVolume.Vcomment";
    public static final String c_State = "BmrDba.BMR_VxvmVolume.State";
    public static final String c_UseType = "BmrDba.BMR_VxvmVolume.UseType";
    public static final String c_FsType = "BmrDba.BMR_VxvmVolume.FsType";
    public static final String c_PrefName = "BmrDba.BMR_VxvmVolume.PrefName";
    public static final String c_StartOpts = "BmrDba.BMR_VxvmVolume.StartOpts";
    public static final String c_PrefPlexRid = "BmrDba.BMR_VxvmVolume.PrefPlexRid";
    public static final String c_UpdateTid = "BmrDba.BMR_VxvmVolume.UpdateTid";
    public static final String c_DetachTid = "BmrDba.BMR_VxvmVolume.DetachTid";
    public static final String c_VsetRid = "BmrDba.BMR_VxvmVolume.VsetRid";
    public static final String c_ReadPolicy = "BmrDba.BMR_VxvmVolume.ReadPolicy";
    public static final String c_PFlag = "BmrDba.BMR_VxvmVolume.PFlag";
    public static final String c_PFlag2 = "BmrDba.BMR_VxvmVolume.PFlag2";
    public static final String c_LogmapLength = "BmrDba.BMR_VxvmVolume.LogmapLength";
    public static final String c_Minor = "BmrDba.BMR_VxvmVolume.Minor";
    public static final String c_UserName = "BmrDba.BMR_VxvmVolume.UserName";
    public static final String c_GroupName = "BmrDba.BMR_VxvmVolume.GroupName";
    public static final String c_VolumeMode = "BmrDba.BMR_VxvmVolume.VolumeMode";
    public static final String c_IoSize = "BmrDba.BMR_VxvmVolume.IoSize";
    public static final String c_LogLength = "BmrDba.BMR_VxvmVolume.LogLength";
    public static final String c_LogRid = "BmrDba.BMR_VxvmVolume.LogRid";
    public static final String c_RecoverCheckPoint = "BmrDba.BMR_VxvmVolume.RecoverCheckPoint";
    public static final String c_MasterDataVolume = "BmrDba.BMR_VxvmVolume.MasterDataVolume";
    public static final String c_RvRid = "BmrDba.BMR_VxvmVolume.RvRid";
    public static final String c_Timeout = "BmrDba.BMR_VxvmVolume.Timeout";
    public static final String c_VvrTag = "BmrDba.BMR_VxvmVolume.VvrTag";
    public static final String c_VsetId = "BmrDba.BMR_VxvmVolume.VsetId";
    public static final String c_DcoRid = "BmrDba.BMR_VxvmVolume.DcoRid";
    public static final String c_Guid = "BmrDba.BMR_VxvmVolume.Guid";
    public static final String c_VsetContext = "BmrDba.BMR_VxvmVolume.VsetContext";
    public static final String c_CacheName = "BmrDba.BMR_VxvmVolume.CacheName";
    public static final String c_SrcGuid = "BmrDba.BMR_VxvmVolume.SrcGuid";
    public static final String c_StpRid = "BmrDba.BMR_VxvmVolume.StpRid";
    public static final String c_LogmapAlign = "BmrDba.BMR_VxvmVolume.LogmapAlign";
    public static final String c_DcoParentName = "BmrDba.BMR_VxvmVolume.DcoParentName";
    public static final String c_DevFlags = "BmrDba.BMR_VxvmVolume.DevFlags";
    public static final String c_Layered = "BmrDba.BMR_VxvmVolume.Layered";
    public static final String c_WriteBack = "BmrDba.BMR_VxvmVolume.WriteBack";
    public static final String c_WriteCopy = "BmrDba.BMR_VxvmVolume.WriteCopy";
    public static final String c_Exclusive = "BmrDba.BMR_VxvmVolume.Exclusive";
    public static final String c_DcoName = "BmrDba.BMR_VxvmVolume.DcoName";
    /**
     * Columns from c_Id through c_VolumeSetId correspond to fields this class uses but does not
     * declare; c_VxvmDiskGroupId after them corresponds to m_VxvmDiskGroupId declared below.
     */
    public static final String c_Id = "BmrDba.BMR_VxvmVolume.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_VxvmVolume.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_VxvmVolume.Name";
    public static final String c_Length = "BmrDba.BMR_VxvmVolume.Length";
    public static final String c_Layout = "BmrDba.BMR_VxvmVolume.Layout";
    public static final String c_Columns = "BmrDba.BMR_VxvmVolume.Columns";
    public static final String c_StripeWidth = "BmrDba.BMR_VxvmVolume.StripeWidth";
    public static final String c_Copies = "BmrDba.BMR_VxvmVolume.Copies";
    public static final String c_System = "BmrDba.BMR_VxvmVolume.System";
    public static final String c_Swap = "BmrDba.BMR_VxvmVolume.Swap";
    public static final String c_Dump = "BmrDba.BMR_VxvmVolume.Dump";
    public static final String c_EsmId = "BmrDba.BMR_VxvmVolume.EsmId";
    public static final String c_VolumeSetId = "BmrDba.BMR_VxvmVolume.VolumeSetId";
    public static final String c_VxvmDiskGroupId = "BmrDba.BMR_VxvmVolume.VxvmDiskGroupId";
    
    /**
     * String fields start as null and stay null until a setter or readXml assigns them; writeXml
     * hands them to appendValue as they are, so a null value reaches the parser unchanged.
     */
    protected String  m_Rid;
    protected String  m_PUtil0;
    protected String  m_PUtil1;
    protected String  m_PUtil2;
    protected String  m_Vcomment;
    protected String  m_State;
    protected String  m_UseType;
    /**
     * Kept as an int code; writeXml renders it as text through FILE_SYSTEM_TYPE.getStringVal and
     * readXml converts the text back with FILE_SYSTEM_TYPE.getIntVal, so the XML carries the
     * table's text rather than the number.
     */
    protected int  m_FsType;
    protected String  m_PrefName;
    protected String  m_StartOpts;
    protected String  m_PrefPlexRid;
    protected String  m_UpdateTid;
    protected String  m_DetachTid;
    protected String  m_VsetRid;
    /**
     * Another coded int, translated by MIRROR_READ_OPTION in both directions in the same way as
     * m_FsType.
     */
    protected int  m_ReadPolicy;
    /**
     * Flag word held as a 64-bit long and written to XML as a plain number; no bit of it is
     * interpreted anywhere in this class.
     */
    protected long  m_PFlag;
    protected long  m_PFlag2;
    protected long  m_LogmapLength;
    /**
     * Plain ints such as this one, m_VolumeMode and m_Timeout go to XML as numbers, with no lookup
     * table, unlike m_FsType and m_ReadPolicy.
     */
    protected int  m_Minor;
    protected String  m_UserName;
    protected String  m_GroupName;
    protected int  m_VolumeMode;
    protected long  m_IoSize;
    protected long  m_LogLength;
    protected String  m_LogRid;
    protected long  m_RecoverCheckPoint;
    protected String  m_MasterDataVolume;
    protected String  m_RvRid;
    protected int  m_Timeout;
    protected String  m_VvrTag;
    protected String  m_VsetId;
    protected String  m_DcoRid;
    protected String  m_Guid;
    protected String  m_VsetContext;
    protected String  m_CacheName;
    protected String  m_SrcGuid;
    protected String  m_StpRid;
    protected String  m_LogmapAlign;
    protected String  m_DcoParentName;
    /**
     * Like the PFlag words, a raw long that is written and read back as a number without any
     * decoding.
     */
    protected long  m_DevFlags;
    /**
     * Boolean fields default to false, are written through the boolean overload of appendValue and
     * read back with copyNodeValueToboolean.
     */
    protected boolean  m_Layered;
    protected boolean  m_WriteBack;
    protected boolean  m_WriteCopy;
    protected boolean  m_Exclusive;
    protected String  m_DcoName;
    /**
     * Numeric link to the owning disk group; like the other long fields it is 0 until set or read,
     * and it is the last child writeXml emits.
     */
    protected long  m_VxvmDiskGroupId;
    
    public String getRid() 
    {
        return m_Rid;
    }
    
    /**
     * Like every setter in this class, stores the argument and raises m_dirty, even when the new
     * value equals the old one; no method here ever clears the flag again.
     */
    public void setRid(String aRid) 
    {
        m_Rid = aRid;
        m_dirty = true;
    }
    public String getPUtil0() 
    {
        return m_PUtil0;
    }
    
    public void setPUtil0(String aPUtil0) 
    {
        m_PUtil0 = aPUtil0;
        m_dirty = true;
    }
    public String getPUtil1() 
    {
        return m_PUtil1;
    }
    
    public void setPUtil1(String aPUtil1) 
    {
        m_PUtil1 = aPUtil1;
        m_dirty = true;
    }
    public String getPUtil2() 
    {
        return m_PUtil2;
    }
    
    public void setPUtil2(String aPUtil2) 
    {
        m_PUtil2 = aPUtil2;
        m_dirty = true;
    }
    public String getVcomment() 
    {
        return m_Vcomment;
    }
    
    public void setVcomment(String aVcomment) 
    {
        m_Vcomment = aVcomment;
        m_dirty = true;
    }
    public String getState() 
    {
        return m_State;
    }
    
    public void setState(String aState) 
    {
        m_State = aState;
        m_dirty = true;
    }
    public String getUseType() 
    {
        return m_UseType;
    }
    
    public void setUseType(String aUseType) 
    {
        m_UseType = aUseType;
        m_dirty = true;
    }
    public int getFsType() 
    {
        return m_FsType;
    }
    
    /**
     * Takes the int code as given; no range check is made here, and the value is only translated
     * when writeXml calls FILE_SYSTEM_TYPE.getStringVal.
     */
    public void setFsType(int aFsType) 
    {
        m_FsType = aFsType;
        m_dirty = true;
    }
    public String getPrefName() 
    {
        return m_PrefName;
    }
    
    public void setPrefName(String aPrefName) 
    {
        m_PrefName = aPrefName;
        m_dirty = true;
    }
    public String getStartOpts() 
    {
        return m_StartOpts;
    }
    
    public void setStartOpts(String aStartOpts) 
    {
        m_StartOpts = aStartOpts;
        m_dirty = true;
    }
    public String getPrefPlexRid() 
    {
        return m_PrefPlexRid;
    }
    
    public void setPrefPlexRid(String aPrefPlexRid) 
    {
        m_PrefPlexRid = aPrefPlexRid;
        m_dirty = true;
    }
    public String getUpdateTid() 
    {
        return m_UpdateTid;
    }
    
    public void setUpdateTid(String aUpdateTid) 
    {
        m_UpdateTid = aUpdateTid;
        m_dirty = true;
    }
    public String getDetachTid() 
    {
        return m_DetachTid;
    }
    
    public void setDetachTid(String aDetachTid) 
    {
        m_DetachTid = aDetachTid;
        m_dirty = true;
    }
    public String getVsetRid() 
    {
        return m_VsetRid;
    }
    
    public void setVsetRid(String aVsetRid) 
    {
        m_VsetRid = aVsetRid;
        m_dirty = true;
    }
    public int getReadPolicy() 
    {
        return m_ReadPolicy;
    }
    
    /**
     * Same pattern as setFsType: the code is stored unchecked and translated through
     * MIRROR_READ_OPTION only when written to XML.
     */
    public void setReadPolicy(int aReadPolicy) 
    {
        m_ReadPolicy = aReadPolicy;
        m_dirty = true;
    }
    public long getPFlag() 
    {
        return m_PFlag;
    }
    
    /**
     * Replaces the whole flag word at once; to add a single bit a caller must combine it with the
     * old value itself, e.g. setPFlag(getPFlag() | mask), which also marks the record dirty.
     */
    public void setPFlag(long aPFlag) 
    {
        m_PFlag = aPFlag;
        m_dirty = true;
    }
    public long getPFlag2() 
    {
        return m_PFlag2;
    }
    
    public void setPFlag2(long aPFlag2) 
    {
        m_PFlag2 = aPFlag2;
        m_dirty = true;
    }
    public long getLogmapLength() 
    {
        return m_LogmapLength;
    }
    
    public void setLogmapLength(long aLogmapLength) 
    {
        m_LogmapLength = aLogmapLength;
        m_dirty = true;
    }
    public int getMinor() 
    {
        return m_Minor;
    }
    
    public void setMinor(int aMinor) 
    {
        m_Minor = aMinor;
        m_dirty = true;
    }
    public String getUserName() 
    {
        return m_UserName;
    }
    
    public void setUserName(String aUserName) 
    {
        m_UserName = aUserName;
        m_dirty = true;
    }
    public String getGroupName() 
    {
        return m_GroupName;
    }
    
    public void setGroupName(String aGroupName) 
    {
        m_GroupName = aGroupName;
        m_dirty = true;
    }
    public int getVolumeMode() 
    {
        return m_VolumeMode;
    }
    
    public void setVolumeMode(int aVolumeMode) 
    {
        m_VolumeMode = aVolumeMode;
        m_dirty = true;
    }
    public long getIoSize() 
    {
        return m_IoSize;
    }
    
    public void setIoSize(long aIoSize) 
    {
        m_IoSize = aIoSize;
        m_dirty = true;
    }
    public long getLogLength() 
    {
        return m_LogLength;
    }
    
    public void setLogLength(long aLogLength) 
    {
        m_LogLength = aLogLength;
        m_dirty = true;
    }
    public String getLogRid() 
    {
        return m_LogRid;
    }
    
    public void setLogRid(String aLogRid) 
    {
        m_LogRid = aLogRid;
        m_dirty = true;
    }
    public long getRecoverCheckPoint() 
    {
        return m_RecoverCheckPoint;
    }
    
    public void setRecoverCheckPoint(long aRecoverCheckPoint) 
    {
        m_RecoverCheckPoint = aRecoverCheckPoint;
        m_dirty = true;
    }
    public String getMasterDataVolume() 
    {
        return m_MasterDataVolume;
    }
    
    public void setMasterDataVolume(String aMasterDataVolume) 
    {
        m_MasterDataVolume = aMasterDataVolume;
        m_dirty = true;
    }
    public String getRvRid() 
    {
        return m_RvRid;
    }
    
    public void setRvRid(String aRvRid) 
    {
        m_RvRid = aRvRid;
        m_dirty = true;
    }
    public int getTimeout() 
    {
        return m_Timeout;
    }
    
    public void setTimeout(int aTimeout) 
    {
        m_Timeout = aTimeout;
        m_dirty = true;
    }
    public String getVvrTag() 
    {
        return m_VvrTag;
    }
    
    public void setVvrTag(String aVvrTag) 
    {
        m_VvrTag = aVvrTag;
        m_dirty = true;
    }
    public String getVsetId() 
    {
        return m_VsetId;
    }
    
    public void setVsetId(String aVsetId) 
    {
        m_VsetId = aVsetId;
        m_dirty = true;
    }
    public String getDcoRid() 
    {
        return m_DcoRid;
    }
    
    public void setDcoRid(String aDcoRid) 
    {
        m_DcoRid = aDcoRid;
        m_dirty = true;
    }
    public String getGuid() 
    {
        return m_Guid;
    }
    
    public void setGuid(String aGuid) 
    {
        m_Guid = aGuid;
        m_dirty = true;
    }
    public String getVsetContext() 
    {
        return m_VsetContext;
    }
    
    public void setVsetContext(String aVsetContext) 
    {
        m_VsetContext = aVsetContext;
        m_dirty = true;
    }
    public String getCacheName() 
    {
        return m_CacheName;
    }
    
    public void setCacheName(String aCacheName) 
    {
        m_CacheName = aCacheName;
        m_dirty = true;
    }
    public String getSrcGuid() 
    {
        return m_SrcGuid;
    }
    
    public void setSrcGuid(String aSrcGuid) 
    {
        m_SrcGuid = aSrcGuid;
        m_dirty = true;
    }
    public String getStpRid() 
    {
        return m_StpRid;
    }
    
    public void setStpRid(String aStpRid) 
    {
        m_StpRid = aStpRid;
        m_dirty = true;
    }
    public String getLogmapAlign() 
    {
        return m_LogmapAlign;
    }
    
    public void setLogmapAlign(String aLogmapAlign) 
    {
        m_LogmapAlign = aLogmapAlign;
        m_dirty = true;
    }
    public String getDcoParentName() 
    {
        return m_DcoParentName;
    }
    
    public void setDcoParentName(String aDcoParentName) 
    {
        m_DcoParentName = aDcoParentName;
        m_dirty = true;
    }
    public long getDevFlags() 
    {
        return m_DevFlags;
    }
    
    public void setDevFlags(long aDevFlags) 
    {
        m_DevFlags = aDevFlags;
        m_dirty = true;
    }
    public boolean getLayered() 
    {
        return m_Layered;
    }
    
    /**
     * Each boolean setter works on its own field; nothing here checks related flags against each
     * other, so setWriteBack(true) and setWriteCopy(true) can both hold at the same time.
     */
    public void setLayered(boolean aLayered) 
    {
        m_Layered = aLayered;
        m_dirty = true;
    }
    public boolean getWriteBack() 
    {
        return m_WriteBack;
    }
    
    public void setWriteBack(boolean aWriteBack) 
    {
        m_WriteBack = aWriteBack;
        m_dirty = true;
    }
    public boolean getWriteCopy() 
    {
        return m_WriteCopy;
    }
    
    public void setWriteCopy(boolean aWriteCopy) 
    {
        m_WriteCopy = aWriteCopy;
        m_dirty = true;
    }
    public boolean getExclusive() 
    {
        return m_Exclusive;
    }
    
    public void setExclusive(boolean aExclusive) 
    {
        m_Exclusive = aExclusive;
        m_dirty = true;
    }
    public String getDcoName() 
    {
        return m_DcoName;
    }
    
    public void setDcoName(String aDcoName) 
    {
        m_DcoName = aDcoName;
        m_dirty = true;
    }
    public long getVxvmDiskGroupId() 
    {
        return m_VxvmDiskGroupId;
    }
    
    /**
     * Changes only the stored link and the dirty flag; no lookup is made to confirm that a disk
     * group with this id exists.
     */
    public void setVxvmDiskGroupId(long aVxvmDiskGroupId) 
    {
        m_VxvmDiskGroupId = aVxvmDiskGroupId;
        m_dirty = true;
    }
    
    
    protected boolean  m_idFromDB = false;
    /**
     * Change marker that starts false at construction, because field initializers run when the
     * object is built whatever their position in the class, and is set true by each setter;
     * readXml assigns fields directly, so a freshly loaded record still reads as unchanged.
     */
    protected boolean  m_dirty  = false;
    
    /**
     * Appends one VxvmVolume element under the parser's current element and fills it with one
     * child per field, in the same order as the column constants, then returns 0; there is no
     * other return path.
     */
    @Override
    protected int writeXml(XmlParser xmlParser)
    {
        // The parent is whatever xmlParser.getElement() currently points to, so the new element
        // lands wherever the parser stands; the returned element is the one every following append
        // fills.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmVolume") );
        xmlParser.appendValue(newElement, new String("Rid"), m_Rid);
        xmlParser.appendValue(newElement, new String("PUtil0"), m_PUtil0);
        xmlParser.appendValue(newElement, new String("PUtil1"), m_PUtil1);
        xmlParser.appendValue(newElement, new String("PUtil2"), m_PUtil2);
        xmlParser.appendValue(newElement, new String("Vcomment"), m_Vcomment);
        xmlParser.appendValue(newElement, new String("State"), m_State);
        xmlParser.appendValue(newElement, new String("UseType"), m_UseType);
        // Writes the FILE_SYSTEM_TYPE text for the stored code rather than the number; readXml
        // reverses this with getIntVal, so the two tables must agree for a round trip to restore
        // the same code.
        xmlParser.appendValue(newElement, new String("FsType"), FILE_SYSTEM_TYPE.getStringVal(m_FsType));
        xmlParser.appendValue(newElement, new String("PrefName"), m_PrefName);
        xmlParser.appendValue(newElement, new String("StartOpts"), m_StartOpts);
        xmlParser.appendValue(newElement, new String("PrefPlexRid"), m_PrefPlexRid);
        xmlParser.appendValue(newElement, new String("UpdateTid"), m_UpdateTid);
        xmlParser.appendValue(newElement, new String("DetachTid"), m_DetachTid);
        xmlParser.appendValue(newElement, new String("VsetRid"), m_VsetRid);
        // Same translation for the read policy, through MIRROR_READ_OPTION.
        xmlParser.appendValue(newElement, new String("ReadPolicy"), MIRROR_READ_OPTION.getStringVal(m_ReadPolicy));
        // Long, int and boolean fields go through the matching appendValue overloads, which choose
        // the text form for each primitive type.
        xmlParser.appendValue(newElement, new String("PFlag"), m_PFlag);
        xmlParser.appendValue(newElement, new String("PFlag2"), m_PFlag2);
        xmlParser.appendValue(newElement, new String("LogmapLength"), m_LogmapLength);
        xmlParser.appendValue(newElement, new String("Minor"), m_Minor);
        xmlParser.appendValue(newElement, new String("UserName"), m_UserName);
        xmlParser.appendValue(newElement, new String("GroupName"), m_GroupName);
        xmlParser.appendValue(newElement, new String("VolumeMode"), m_VolumeMode);
        xmlParser.appendValue(newElement, new String("IoSize"), m_IoSize);
        xmlParser.appendValue(newElement, new String("LogLength"), m_LogLength);
        xmlParser.appendValue(newElement, new String("LogRid"), m_LogRid);
        xmlParser.appendValue(newElement, new String("RecoverCheckPoint"), m_RecoverCheckPoint);
        xmlParser.appendValue(newElement, new String("MasterDataVolume"), m_MasterDataVolume);
        xmlParser.appendValue(newElement, new String("RvRid"), m_RvRid);
        xmlParser.appendValue(newElement, new String("Timeout"), m_Timeout);
        xmlParser.appendValue(newElement, new String("VvrTag"), m_VvrTag);
        xmlParser.appendValue(newElement, new String("VsetId"), m_VsetId);
        xmlParser.appendValue(newElement, new String("DcoRid"), m_DcoRid);
        xmlParser.appendValue(newElement, new String("Guid"), m_Guid);
        xmlParser.appendValue(newElement, new String("VsetContext"), m_VsetContext);
        xmlParser.appendValue(newElement, new String("CacheName"), m_CacheName);
        xmlParser.appendValue(newElement, new String("SrcGuid"), m_SrcGuid);
        xmlParser.appendValue(newElement, new String("StpRid"), m_StpRid);
        xmlParser.appendValue(newElement, new String("LogmapAlign"), m_LogmapAlign);
        xmlParser.appendValue(newElement, new String("DcoParentName"), m_DcoParentName);
        xmlParser.appendValue(newElement, new String("DevFlags"), m_DevFlags);
        xmlParser.appendValue(newElement, new String("Layered"), m_Layered);
        xmlParser.appendValue(newElement, new String("WriteBack"), m_WriteBack);
        xmlParser.appendValue(newElement, new String("WriteCopy"), m_WriteCopy);
        xmlParser.appendValue(newElement, new String("Exclusive"), m_Exclusive);
        xmlParser.appendValue(newElement, new String("DcoName"), m_DcoName);
        // From here to VolumeSetId the values come from fields this class inherits; writing them
        // into this same element means one VxvmVolume node carries the whole record, with no
        // separate Volume node.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        // The layout code is written as its VOLUME_LAYOUT text and restored by the matching
        // getIntVal call in readXml.
        xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement, new String("Copies"), m_Copies);
        xmlParser.appendValue(newElement, new String("System"), m_System);
        xmlParser.appendValue(newElement, new String("Swap"), m_Swap);
        // The dump setting is likewise written as its DUMP_TYPE text, not as the stored int.
        xmlParser.appendValue(newElement, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement, new String("VolumeSetId"), m_VolumeSetId);
        // Last child written; since readXml loops over whatever children it finds, the position of
        // this line affects only the document layout.
        xmlParser.appendValue(newElement, new String("VxvmDiskGroupId"), m_VxvmDiskGroupId);
        // Always 0: the result gives the caller no signal about what the appends did.
        return 0;
    }

    /**
     * Loads fields from the children of the given element, one branch per element name in the same
     * order writeXml uses; a field with no child keeps its current value, and a later child for
     * the same field overwrites an earlier one. Setters are not used, so m_dirty is not raised,
     * and a null node reads nothing and still returns 0.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
    {
        // Declared outside the loop and reassigned on each pass; children stays null when node is
        // null.
        Element curNode = null;
        List children = null;
        // Guards against a null node: without it getChildren would throw NullPointerException,
        // while with it the method goes straight to return 0.
        if (null != node) {
            // JDOM's getChildren returns the element children only, so text and comments between
            // them never reach the loop and the cast to Element below holds.
            children = node.getChildren();
            // Raw Iterator over the untyped List, which is why each step needs an explicit cast to
            // Element.
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                // Each branch takes the current child's text through the parser and converts it to
                // the field's type, String branches keeping it as is.
                if (curNode.getName() == "Rid") {
                    m_Rid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "PUtil0") {
                    m_PUtil0 = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "PUtil1") {
                    m_PUtil1 = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "PUtil2") {
                    m_PUtil2 = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Vcomment") {
                    m_Vcomment = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "State") {
                    m_State = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "UseType") {
                    m_UseType = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "FsType") {
                    // The text is turned back into an int code through FILE_SYSTEM_TYPE.getIntVal,
                    // the inverse of the getStringVal call in writeXml.
                    m_FsType = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "PrefName") {
                    m_PrefName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "StartOpts") {
                    m_StartOpts = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "PrefPlexRid") {
                    m_PrefPlexRid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "UpdateTid") {
                    m_UpdateTid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "DetachTid") {
                    m_DetachTid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "VsetRid") {
                    m_VsetRid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "ReadPolicy") {
                    // Reverses the MIRROR_READ_OPTION translation made by writeXml.
                    m_ReadPolicy = MIRROR_READ_OPTION.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "PFlag") {
                    // copyNodeValueTolong converts the child's text for the long fields; how empty
                    // or non-numeric text is treated is decided inside the parser.
                    m_PFlag = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "PFlag2") {
                    m_PFlag2 = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LogmapLength") {
                    m_LogmapLength = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Minor") {
                    // int fields such as Minor use copyNodeValueToint, so the XML text must fit
                    // the int range the parser accepts.
                    m_Minor = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "UserName") {
                    m_UserName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "GroupName") {
                    m_GroupName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "VolumeMode") {
                    m_VolumeMode = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "IoSize") {
                    m_IoSize = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LogLength") {
                    m_LogLength = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LogRid") {
                    m_LogRid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "RecoverCheckPoint") {
                    m_RecoverCheckPoint = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "MasterDataVolume") {
                    m_MasterDataVolume = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "RvRid") {
                    m_RvRid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Timeout") {
                    m_Timeout = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "VvrTag") {
                    m_VvrTag = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "VsetId") {
                    m_VsetId = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "DcoRid") {
                    m_DcoRid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Guid") {
                    m_Guid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "VsetContext") {
                    m_VsetContext = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "CacheName") {
                    m_CacheName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "SrcGuid") {
                    m_SrcGuid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "StpRid") {
                    m_StpRid = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "LogmapAlign") {
                    m_LogmapAlign = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "DcoParentName") {
                    m_DcoParentName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "DevFlags") {
                    m_DevFlags = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Layered") {
                    // Boolean children are converted by copyNodeValueToboolean, the counterpart of
                    // the boolean appendValue overload used when writing.
                    m_Layered = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "WriteBack") {
                    m_WriteBack = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "WriteCopy") {
                    m_WriteCopy = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Exclusive") {
                    m_Exclusive = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "DcoName") {
                    m_DcoName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Id") {
                    // From Id onward the branches assign inherited fields, so reading a VxvmVolume
                    // node restores the Volume part of the record as well.
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "MappedFromId") {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Length") {
                    m_Length = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Layout") {
                    // Layout text is mapped back to its int code through VOLUME_LAYOUT.getIntVal.
                    m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "Columns") {
                    m_Columns = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "StripeWidth") {
                    m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "Copies") {
                    m_Copies = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "System") {
                    m_System = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Swap") {
                    m_Swap = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Dump") {
                    // Dump text is mapped back to its int code through DUMP_TYPE.getIntVal.
                    m_Dump = DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "EsmId") {
                    m_EsmId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "VolumeSetId") {
                    m_VolumeSetId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "VxvmDiskGroupId") {
                    // Last named branch; any child that reaches the final else is reported on
                    // standard error by name and otherwise skipped, so reading carries on.
                    m_VxvmDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
                } else {java.lang.System.err.println("Unknown node type " + curNode.getName());}
            }
        }
        // Returns 0 whether or not any child was handled, so the only sign of skipped children is
        // the standard-error output.
        return 0;
    }
}
