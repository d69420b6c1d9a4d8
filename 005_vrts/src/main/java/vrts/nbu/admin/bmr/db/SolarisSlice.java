/*
 * Holds one Solaris disk slice and moves it to and from XML. It stores the slice number, tag,
 * flags, sector bounds and plex and disk ids on top of the fields inherited from SubDisk. Each
 * public setter stores its value and sets m_dirty. writeXml appends one SolarisSlice element
 * holding a child per field, and readXml walks an element's children and assigns the field each
 * one names. Both methods use the same tag names, so output from writeXml can be fed back to
 * readXml. The string constants give the table name and each column qualified by it.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisSlice extends SubDisk implements IDbId {
	/**
	 * Table name; each c_ constant below is this name, a dot and a column, covering both the
	 * fields declared here and the inherited ones written by writeXml.
	 */
	public static final String m_TableName = "BmrDba.BMR_SolarisSlice";

	public static final String c_SliceNumber = "BmrDba.BMR_SolarisSlice.SliceNumber";
	public static final String c_Tag = "BmrDba.BMR_SolarisSlice.Tag";
	public static final String c_Flags = "BmrDba.BMR_SolarisSlice.Flags";
	public static final String c_FirstSector = "BmrDba.BMR_SolarisSlice.FirstSector";
	public static final String c_LastSector = "BmrDba.BMR_SolarisSlice.LastSector";
	public static final String c_SectorCount = "BmrDba.BMR_SolarisSlice.SectorCount";
	public static final String c_Id = "BmrDba.BMR_SolarisSlice.Id";
	public static final String c_MappedFromId = "BmrDba.BMR_SolarisSlice.MappedFromId";
	public static final String c_Name = "BmrDba.BMR_SolarisSlice.Name";
	public static final String c_Length = "BmrDba.BMR_SolarisSlice.Length";
	public static final String c_Offset = "BmrDba.BMR_SolarisSlice.Offset";
	public static final String c_Encapsulated = "BmrDba.BMR_SolarisSlice.Encapsulated";
	public static final String c_ColumnIndex = "BmrDba.BMR_SolarisSlice.ColumnIndex";
	public static final String c_SolarisPlexId = "BmrDba.BMR_SolarisSlice.SolarisPlexId";
	public static final String c_SolarisDiskId = "BmrDba.BMR_SolarisSlice.SolarisDiskId";



	public int getSliceNumber (){
		return m_SliceNumber;
	}
	
	/**
	 * Every setter follows this pattern: store the value, then set m_dirty, even when the new
	 * value equals the old one.
	 */
	public void setSliceNumber (int aSliceNumber){
		m_SliceNumber = aSliceNumber;
		m_dirty = true;
	}
	public int getTag (){
		return m_Tag;
	}
	
	public void setTag (int aTag){
		m_Tag = aTag;
		m_dirty = true;
	}
	public int getFlags (){
		return m_Flags;
	}
	
	public void setFlags (int aFlags){
		m_Flags = aFlags;
		m_dirty = true;
	}
	public long getFirstSector (){
		return m_FirstSector;
	}
	
	public void setFirstSector (long aFirstSector){
		m_FirstSector = aFirstSector;
		m_dirty = true;
	}
	public long getLastSector (){
		return m_LastSector;
	}
	
	public void setLastSector (long aLastSector){
		m_LastSector = aLastSector;
		m_dirty = true;
	}
	public long getSectorCount (){
		return m_SectorCount;
	}
	
	public void setSectorCount (long aSectorCount){
		m_SectorCount = aSectorCount;
		m_dirty = true;
	}
	public long getSolarisPlexId (){
		return m_SolarisPlexId;
	}
	
	public void setSolarisPlexId (long aSolarisPlexId){
		m_SolarisPlexId = aSolarisPlexId;
		m_dirty = true;
	}
	public long getSolarisDiskId (){
		return m_SolarisDiskId;
	}
	
	public void setSolarisDiskId (long aSolarisDiskId){
		m_SolarisDiskId = aSolarisDiskId;
		m_dirty = true;
	}

	/**
	 * Sector values are long while slice number, tag and flags are int; the setters do not check
	 * FirstSector, LastSector and SectorCount against one another.
	 */
	protected int m_SliceNumber;
	protected int m_Tag;
	protected int m_Flags;
	protected long m_FirstSector;
	protected long m_LastSector;
	protected long m_SectorCount;
	protected long m_SolarisPlexId;
	protected long m_SolarisDiskId;

	/**
	 * Both flags start false, so a newly built slice counts as unchanged until a setter runs;
	 * readXml assigns fields directly rather than through setters, so loading from XML leaves
	 * m_dirty as it was.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	@Override
	protected int writeXml(XmlParser parser) {
		// The new element becomes a child of whatever element the parser currently points at, and
		// the fields are appended in this fixed order, the inherited ones from Id to ColumnIndex
		// in the middle.
		Element entNode = parser.appendElement(parser.getElement(), new String("SolarisSlice"));
		parser.appendValue(entNode, new String("SliceNumber"), m_SliceNumber);
		parser.appendValue(entNode, new String("Tag"), m_Tag);
		parser.appendValue(entNode, new String("Flags"), m_Flags);
		parser.appendValue(entNode, new String("FirstSector"), m_FirstSector);
		parser.appendValue(entNode, new String("LastSector"), m_LastSector);
		parser.appendValue(entNode, new String("SectorCount"), m_SectorCount);
		parser.appendValue(entNode, new String("Id"), m_Id);
		parser.appendValue(entNode, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(entNode, new String("Name"), m_Name);
		parser.appendValue(entNode, new String("Length"), m_Length);
		parser.appendValue(entNode, new String("Offset"), m_Offset);
		parser.appendValue(entNode, new String("Encapsulated"), m_Encapsulated);
		parser.appendValue(entNode, new String("ColumnIndex"), m_ColumnIndex);
		parser.appendValue(entNode, new String("SolarisPlexId"), m_SolarisPlexId);
		parser.appendValue(entNode, new String("SolarisDiskId"), m_SolarisDiskId);
		// Always returns 0; this method has no failure result of its own.
		return 0;
	}
	
	@Override
	protected int readXml(Element node, XmlParser parser) {
		Element curNode = null;
		List l = null;
		// With a null node nothing is read, every field keeps its value, and the method still
		// returns 0.
		if ( null != node ) {
			l = node.getChildren();
			Iterator i = l.listIterator();
			while (i.hasNext()) {
				// JDOM getChildren lists only element children, so the cast holds for each item;
				// text between elements is not visited.
				curNode = (Element) i.next();
				
					// The child's name is compared with each known tag in turn; the first that
					// holds assigns the field with the converter for its type and skips to the
					// next child, so a tag that appears twice leaves the later value.
					if ( curNode.getName() == "SliceNumber" ){
						m_SliceNumber = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "Tag" ){
						m_Tag = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "Flags" ){
						m_Flags = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "FirstSector" ){
						m_FirstSector = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "LastSector" ){
						m_LastSector = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "SectorCount" ){
						m_SectorCount = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Id" ){
						m_Id = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "MappedFromId" ){
						m_MappedFromId = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Name" ){
						m_Name = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "Length" ){
						m_Length = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Offset" ){
						m_Offset = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Encapsulated" ){
						m_Encapsulated = parser.copyNodeValueToboolean(curNode);
						continue;
					}
					if ( curNode.getName() == "ColumnIndex" ){
						m_ColumnIndex = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "SolarisPlexId" ){
						m_SolarisPlexId = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "SolarisDiskId" ){
						m_SolarisDiskId = parser.copyNodeValueTolong(curNode);
						continue;
					}
				// Reached only when no comparison above held: the name goes to standard error, the
				// child is skipped and the loop goes on.
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}
}
