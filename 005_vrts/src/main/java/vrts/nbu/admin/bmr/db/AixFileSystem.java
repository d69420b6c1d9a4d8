/*
 * Holds one AIX file system record, adding AIX and JFS2 settings and a logical volume id to the
 * fields inherited from FileSystem, and copies the record to and from XML through an XmlParser.
 * Each setter marks the record dirty, while the getters and both XML methods leave that flag
 * alone. writeXml emits every field as a child element of one "AixFileSystem" element in a fixed
 * order. readXml walks such an element's children and assigns each field whose element name it
 * knows. The Type field is stored as an int in memory but travels as its FILE_SYSTEM_TYPE text
 * name in XML.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixFileSystem extends FileSystem
	implements IDbId
{	
//	---------------------------------------------------------------
//	Declare table Name
	public static final String m_TableName    	= "BmrDba.BMR_AixFileSystem";	

//	---------------------------------------------------------------
//	Declare column names
	public static final String c_Name                	= "BmrDba.BMR_AixFileSystem.Name" ;
	/**
	 * Each column constant is the table name, a dot and the column name, and each matches the XML
	 * element name that writeXml uses for the same field.
	 */
	public static final String c_Size                	= "BmrDba.BMR_AixFileSystem.Size" ;
	public static final String c_MinSize             	= "BmrDba.BMR_AixFileSystem.MinSize" ;
	public static final String c_FragmentSize        	= "BmrDba.BMR_AixFileSystem.FragmentSize" ;
	public static final String c_Nbpi                	= "BmrDba.BMR_AixFileSystem.Nbpi" ;
	public static final String c_Compress            	= "BmrDba.BMR_AixFileSystem.Compress" ;
	public static final String c_Bf                  	= "BmrDba.BMR_AixFileSystem.Bf" ;
	public static final String c_AgSize              	= "BmrDba.BMR_AixFileSystem.AgSize" ;
	public static final String c_Jfs2Bs              	= "BmrDba.BMR_AixFileSystem.Jfs2Bs" ;
	public static final String c_Jfs2Sparse          	= "BmrDba.BMR_AixFileSystem.Jfs2Sparse" ;
	public static final String c_Jfs2InlineLog       	= "BmrDba.BMR_AixFileSystem.Jfs2InlineLog" ;
	public static final String c_Jfs2SizeInlineLog   	= "BmrDba.BMR_AixFileSystem.Jfs2SizeInlineLog" ;
	public static final String c_QuotaSetting        	= "BmrDba.BMR_AixFileSystem.QuotaSetting" ;
	public static final String c_EAFormat            	= "BmrDba.BMR_AixFileSystem.EAFormat" ;
	public static final String c_UserQuotaSettingLocation 	= "BmrDba.BMR_AixFileSystem.UserQuotaSettingLocation" ;
	public static final String c_GroupQuotaSettingLocation	= "BmrDba.BMR_AixFileSystem.GroupQuotaSettingLocation" ;
	/**
	 * These columns, from Id through RestoreFileSystem, hold values kept in fields inherited from
	 * FileSystem rather than declared in this class.
	 */
	public static final String c_Id                  	= "BmrDba.BMR_AixFileSystem.Id" ;
	public static final String c_Type                	= "BmrDba.BMR_AixFileSystem.Type" ;
	public static final String c_UnitSize            	= "BmrDba.BMR_AixFileSystem.UnitSize" ;
	public static final String c_BlockSize           	= "BmrDba.BMR_AixFileSystem.BlockSize" ;
	public static final String c_TotalUnits          	= "BmrDba.BMR_AixFileSystem.TotalUnits" ;
	public static final String c_FreeUnits           	= "BmrDba.BMR_AixFileSystem.FreeUnits" ;
	public static final String c_UsedUnits           	= "BmrDba.BMR_AixFileSystem.UsedUnits" ;
	public static final String c_Inodes              	= "BmrDba.BMR_AixFileSystem.Inodes" ;
	public static final String c_LargeFiles          	= "BmrDba.BMR_AixFileSystem.LargeFiles" ;
	public static final String c_Nau                 	= "BmrDba.BMR_AixFileSystem.Nau" ;
	public static final String c_VxfsVersion         	= "BmrDba.BMR_AixFileSystem.VxfsVersion" ;
	public static final String c_RestoreFileSystem   	= "BmrDba.BMR_AixFileSystem.RestoreFileSystem" ;
	public static final String c_AixLogicalVolumeId   	= "BmrDba.BMR_AixFileSystem.AixLogicalVolumeId" ;

//	---------------------------------------------------------------
//	Declare individual column members
	protected String  	m_Name           ;
	/**
	 * Sizes and counts are longs or ints with Java's zero defaults, so a field that never appears
	 * in the XML read stays 0, false or null.
	 */
	protected long  	m_Size            ;
	protected long  	m_MinSize         ;
	protected int  		m_FragmentSize    ;
	protected int  		m_Nbpi            ;
	protected String  	m_Compress        ;
	protected boolean  	m_Bf              ;
	protected int  		m_AgSize          ;
	protected int  		m_Jfs2Bs          ;
	protected boolean  	m_Jfs2Sparse      ;
	protected boolean  	m_Jfs2InlineLog   ;
	protected long  	m_Jfs2SizeInlineLog;
	protected String  	m_QuotaSetting    ;
	protected String  	m_EAFormat        ;
    protected String  	m_UserQuotaSettingLocation;
	protected String  	m_GroupQuotaSettingLocation;
	/**
	 * Read and written as a long under its own XML element, like the inherited Id.
	 */
	protected long 		m_AixLogicalVolumeId;


	public String  	getName()      	{ return m_Name;}
	/**
	 * Returns the name so that list and tree displays show it; the result is null until a name is
	 * set or read.
	 */
	public String toString() {
		return m_Name;
	}
	/**
	 * Every setter in this class follows this pattern of storing the value and then setting
	 * m_dirty, so any change made through the API marks the record as changed.
	 */
	public void setName(String aName)	{ m_Name = aName; m_dirty = true;}

	public long  getSize()    	{ return m_Size;}
	public void  setSize(long aSize)   { m_Size = aSize; m_dirty = true;}

	public long  getMinSize()	{ return m_MinSize;}
	public void  setMinSize(long aMinSize){ m_MinSize = aMinSize; m_dirty = true;}

	public int  getFragmentSize() { return m_FragmentSize;}
	public void  setFragmentSize(int aFragmentSize){ m_FragmentSize = aFragmentSize; m_dirty = true;}

	public int  getNbpi()	{ return m_Nbpi;}
	public void  setNbpi(int aNbpi)   { m_Nbpi = aNbpi; m_dirty = true;}

	public String  getCompress() { return m_Compress;}
	public void  setCompress(String aCompress){ m_Compress = aCompress; m_dirty = true;}

	public boolean  getBf()  	{ return m_Bf;}
	public void  setBf(boolean aBf){ m_Bf = aBf; m_dirty = true;}

	public int  getAgSize() 	{ return m_AgSize;}
	public void  setAgSize(int aAgSize){ m_AgSize = aAgSize; m_dirty = true;}

	public int  getJfs2Bs()  	{ return m_Jfs2Bs;}
	public void  setJfs2Bs(int aJfs2Bs){ m_Jfs2Bs = aJfs2Bs; m_dirty = true;}

	public boolean  getJfs2Sparse(){ return m_Jfs2Sparse;}
	public void  setJfs2Sparse(boolean aJfs2Sparse){ m_Jfs2Sparse = aJfs2Sparse; m_dirty = true;}

	public boolean  getJfs2InlineLog(){ return m_Jfs2InlineLog;}
	public void  setJfs2InlineLog(boolean aJfs2InlineLog){ m_Jfs2InlineLog = aJfs2InlineLog; m_dirty = true;}

	public long  getJfs2SizeInlineLog(){ return m_Jfs2SizeInlineLog;}
	public void  setJfs2SizeInlineLog(long aJfs2SizeInlineLog){ m_Jfs2SizeInlineLog = aJfs2SizeInlineLog; m_dirty = true;}

	public String  getQuotaSetting(){ return m_QuotaSetting;}
	public void  setQuotaSetting(String aQuotaSetting){ m_QuotaSetting = aQuotaSetting; m_dirty = true;}

	public String  getEAFormat() { return m_EAFormat;}
	public void  setEAFormat(String aEAFormat){ m_EAFormat = aEAFormat; m_dirty = true;}

	public String  getUserQuotaSettingLocation(){ return m_UserQuotaSettingLocation;}
	public void  setUserQuotaSettingLocation(String aUserQuotaSettingLocation){ m_UserQuotaSettingLocation = aUserQuotaSettingLocation; m_dirty = true;}

	public String  getGroupQuotaSettingLocation(){ return m_GroupQuotaSettingLocation;}
	public void  setGroupQuotaSettingLocation(String aGroupQuotaSettingLocation){ m_GroupQuotaSettingLocation = aGroupQuotaSettingLocation; m_dirty = true;}

	/**
	 * Follows the same setter pattern, so changing the logical volume link also marks the record
	 * dirty.
	 */
	public long getAixLogicalVolumeId() {return m_AixLogicalVolumeId;}
	public void setAixLogicalVolumeId(long aAixLogicalVolumeId) {m_AixLogicalVolumeId = aAixLogicalVolumeId; m_dirty = true;}

	
	/**
	 * Starts false and is neither read nor written by writeXml or readXml, so its value does not
	 * survive a write followed by a read.
	 */
	protected boolean m_idFromDB = false;
	/**
	 * Set only by the setters, and never cleared here; readXml assigns the fields directly, so
	 * loading a record from XML leaves this flag as it was.
	 */
	protected boolean m_dirty = false;
	
	/**
	 * Appends one "AixFileSystem" element holding a child value for every persisted field, using
	 * the parser's overloads for String, long, int and boolean values.
	 */
	protected int writeXml(XmlParser xmlParser) {
		
		// The new element becomes a child of whatever xmlParser.getElement() returns, so the
		// caller must position the parser on the intended parent before calling.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixFileSystem"));
		
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Size"), m_Size);
		xmlParser.appendValue(newElement, new String("MinSize"), m_MinSize);
		xmlParser.appendValue(newElement, new String("FragmentSize"), m_FragmentSize);
		xmlParser.appendValue(newElement, new String("Nbpi"), m_Nbpi);
		xmlParser.appendValue(newElement, new String("Compress"), m_Compress);
		xmlParser.appendValue(newElement, new String("Bf"), m_Bf);
		xmlParser.appendValue(newElement, new String("AgSize"), m_AgSize);
		xmlParser.appendValue(newElement, new String("Jfs2Bs"), m_Jfs2Bs);
		xmlParser.appendValue(newElement, new String("Jfs2Sparse"), m_Jfs2Sparse);
		xmlParser.appendValue(newElement, new String("Jfs2InlineLog"), m_Jfs2InlineLog);
		xmlParser.appendValue(newElement, new String("Jfs2SizeInlineLog"), m_Jfs2SizeInlineLog);
		xmlParser.appendValue(newElement, new String("QuotaSetting"), m_QuotaSetting);
		xmlParser.appendValue(newElement, new String("EAFormat"), m_EAFormat);
		xmlParser.appendValue(newElement, new String("UserQuotaSettingLocation"), m_UserQuotaSettingLocation);
		xmlParser.appendValue(newElement, new String("GroupQuotaSettingLocation"), m_GroupQuotaSettingLocation);
		// From Id onward the values come from fields inherited from FileSystem, written in the
		// same order as the column constants.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		// Type is written as its text name, and readXml turns that name back into the int code, so
		// a write followed by a read restores the same code for any value that getStringVal can
		// name.
		xmlParser.appendValue(newElement, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
		xmlParser.appendValue(newElement, new String("UnitSize"), m_UnitSize);
		xmlParser.appendValue(newElement, new String("BlockSize"), m_BlockSize);
		xmlParser.appendValue(newElement, new String("TotalUnits"), m_TotalUnits);
		xmlParser.appendValue(newElement, new String("FreeUnits"), m_FreeUnits);
		xmlParser.appendValue(newElement, new String("UsedUnits"), m_UsedUnits);
		xmlParser.appendValue(newElement, new String("Inodes"), m_Inodes);
		xmlParser.appendValue(newElement, new String("LargeFiles"), m_LargeFiles);
		xmlParser.appendValue(newElement, new String("Nau"), m_Nau);
		xmlParser.appendValue(newElement, new String("VxfsVersion"), m_VxfsVersion);
		xmlParser.appendValue(newElement, new String("RestoreFileSystem"), m_RestoreFileSystem);
		xmlParser.appendValue(newElement, new String("AixLogicalVolumeId"), m_AixLogicalVolumeId);
		// Always returns 0; no failure from the appends is reported through this result.
		return 0;    
	}
	/**
	 * Fills the fields from the child elements of node; the unchecked warning is suppressed
	 * because the raw List from JDOM is iterated and cast by hand.
	 */
	@SuppressWarnings("unchecked")
	protected int readXml(Element node, XmlParser xmlParser) {
		
		
		Element curNode;
		List children;
		Iterator i;
		// A null node leaves every field untouched and still returns 0.
		if (null != node) {
		
			// Children are handled in document order, so when an element name repeats, the last
			// value wins, and a field whose element is absent keeps its current value.
			children = node.getChildren();
			i = children.listIterator();
			while (i.hasNext()) 
			{
				// JDOM's getChildren returns only Element children, so this cast holds for each
				// item in the list.
				curNode = (Element) i.next();
				
					
				//Get all the child elements 
				if(curNode.getName() == "Name") {
					// Each branch below converts the element's text with the copy method that
					// matches the field's Java type and assigns it straight to the field,
					// bypassing the setters.
					m_Name =  xmlParser.copyNodeValueToString(curNode);
				}
				else
					if(curNode.getName() == "Size") {
						m_Size =  xmlParser.copyNodeValueTolong(curNode);
					}
					else
						if(curNode.getName() == "MinSize") {
							m_MinSize =  xmlParser.copyNodeValueTolong(curNode);
						}
						else
							if(curNode.getName() == "FragmentSize") {
								m_FragmentSize =  xmlParser.copyNodeValueToint(curNode);
							}
							else
								if(curNode.getName() == "Nbpi") {
									m_Nbpi =  xmlParser.copyNodeValueToint(curNode);
								}
								else
									if(curNode.getName() == "Compress") {
										m_Compress =  xmlParser.copyNodeValueToString(curNode);
									}
									else
										if(curNode.getName() == "Bf") {
											m_Bf =  xmlParser.copyNodeValueToboolean(curNode);
										}
										else
											if(curNode.getName() == "AgSize") {
												m_AgSize =  xmlParser.copyNodeValueToint(curNode);
											}
											else
												if(curNode.getName() == "Jfs2Bs") {
													m_Jfs2Bs =  xmlParser.copyNodeValueToint(curNode);
												}
												else
													if(curNode.getName() == "Jfs2Sparse") {
														m_Jfs2Sparse =  xmlParser.copyNodeValueToboolean(curNode);
													}
													else
														if(curNode.getName() == "Jfs2InlineLog") {
															m_Jfs2InlineLog =  xmlParser.copyNodeValueToboolean(curNode);
														}
														else
															if(curNode.getName() == "Jfs2SizeInlineLog") {
																m_Jfs2SizeInlineLog =  xmlParser.copyNodeValueTolong(curNode);
															}
															else
																if(curNode.getName() == "QuotaSetting") {
																	m_QuotaSetting =  xmlParser.copyNodeValueToString(curNode);
																}
																else
																	if(curNode.getName() == "EAFormat") {
																		m_EAFormat =  xmlParser.copyNodeValueToString(curNode);
																	}
																	else
																		if(curNode.getName() == "UserQuotaSettingLocation") {
																			m_UserQuotaSettingLocation =  xmlParser.copyNodeValueToString(curNode);
																		}
																		else
																			if(curNode.getName() == "GroupQuotaSettingLocation") {
																				m_GroupQuotaSettingLocation =  xmlParser.copyNodeValueToString(curNode);
																			}
																			else
																				if(curNode.getName() == "Id") {
																					m_Id =  xmlParser.copyNodeValueTolong(curNode);
																				}
																				else
																					if(curNode.getName() == "Type") {
																						// Converts the stored text name back into the int
																						// code; a name that getIntVal does not recognize
																						// yields whatever value that method returns for
																						// unknown input.
																						m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
																					}
																					else
																						if(curNode.getName() == "UnitSize") {
																							m_UnitSize =  xmlParser.copyNodeValueToint(curNode);
																						}
																						else
																							if(curNode.getName() == "BlockSize") {
																								m_BlockSize =  xmlParser.copyNodeValueToint(curNode);
																							}
																							else
																								if(curNode.getName() == "TotalUnits") {
																									m_TotalUnits =  xmlParser.copyNodeValueTolong(curNode);
																								}
																								else
																									if(curNode.getName() == "FreeUnits") {
																										m_FreeUnits =  xmlParser.copyNodeValueTolong(curNode);
																									}
																									else
																										if(curNode.getName() == "UsedUnits") {
																											m_UsedUnits =  xmlParser.copyNodeValueTolong(curNode);
																										}
																										else
																											if(curNode.getName() == "Inodes") {
																												m_Inodes =  xmlParser.copyNodeValueTolong(curNode);
																											}
																											else
																												if(curNode.getName() == "LargeFiles") {
																													m_LargeFiles =  xmlParser.copyNodeValueToboolean(curNode);
																												}
																												else
																													if(curNode.getName() == "Nau") {
																														m_Nau =  xmlParser.copyNodeValueTolong(curNode);
																													}
																													else
																														if(curNode.getName() == "VxfsVersion") {
																															m_VxfsVersion =  xmlParser.copyNodeValueToint(curNode);
																														}
																														else
																															if(curNode.getName() == "RestoreFileSystem") {
																																m_RestoreFileSystem =  xmlParser.copyNodeValueToboolean(curNode);
																															}
																															else
																																if(curNode.getName() == "AixLogicalVolumeId") {
																																	// This is the last known name; any element that
																																	// matches none of the names above falls through to
																																	// the error print below.
																																	m_AixLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
																																}
																																else {
																																	// An unrecognized element is reported on standard
																																	// error and skipped, and the loop goes on with the
																																	// next child instead of stopping.
																																	java.lang.System.err.println("Unknown node type " + curNode.getName());
																																} 
			}
			
		}
		// Always returns 0, whether the node was null, fully known, or contained unknown elements.
		return 0;    
	}

}
