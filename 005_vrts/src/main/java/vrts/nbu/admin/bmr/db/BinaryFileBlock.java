/*
 * Holds one row of the BmrDba.BMR_BinaryFileBlock table: an id, two int values named for block
 * size and block, and the id of the file content row it belongs to. Setters mark the object dirty.
 * writeXml and readXml copy all four fields to and from a BinaryFileBlock XML element through an
 * XmlParser.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class BinaryFileBlock implements IDbId
{

	public static final String m_TableName = "BmrDba.BMR_BinaryFileBlock";

	public static final String c_Id = "BmrDba.BMR_BinaryFileBlock.Id";
	public static final String c_DataBlockSize = "BmrDba.BMR_BinaryFileBlock.DataBlockSize";
	public static final String c_DataBlock = "BmrDba.BMR_BinaryFileBlock.DataBlock";
	public static final String c_FileContentId = "BmrDba.BMR_BinaryFileBlock.FileContentId";

	protected long m_Id;
	protected int m_DataBlockSize;
	/**
	 * Both block fields are ints and use the parser's int overloads, unlike the long id fields.
	 */
	protected int m_DataBlock;
	protected long m_FileContentId;

	public long getId()
	{
		return m_Id;
	}
	public void setId(long aId)
	{
		m_Id = aId;
		m_dirty = true;
	}

	public int getDataBlockSize()
	{
		return m_DataBlockSize;
	}
	public void setDataBlockSize(int aDataBlockSize)
	{
		m_DataBlockSize = aDataBlockSize;
		m_dirty = true;
	}

	public int getDataBlock()
	{
		return m_DataBlock;
	}
	public void setDataBlock(int aDataBlock)
	{
		m_DataBlock = aDataBlock;
		m_dirty = true;
	}

	public long getFileContentId()
	{
		return m_FileContentId;
	}
	public void setFileContentId(long aFileContentId)
	{
		m_FileContentId = aFileContentId;
		m_dirty = true;
	}
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

/**
 * Adds the element under xmlParser.getElement() with children in the order Id, DataBlockSize,
 * DataBlock, FileContentId; always returns 0.
 */
protected int writeXml(XmlParser xmlParser)
	{
	Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("BinaryFileBlock"));
	xmlParser.appendValue(newElement, new String("Id"), m_Id);
	xmlParser.appendValue(newElement, new String("DataBlockSize"), m_DataBlockSize);
	xmlParser.appendValue(newElement, new String("DataBlock"), m_DataBlock);
	xmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);
	return 0;
	}

/**
 * A null node leaves the fields as they are, unknown child names go to standard error, and loading
 * does not touch m_dirty.
 */
protected int readXml(Element node, XmlParser xmlParser)
	{
	Element curNode = null;
	List children = null;
	if (null != node)
		{
		children = node.getChildren();
		Iterator i = children.listIterator();
		while (i.hasNext())
			{
			curNode = (Element)i.next();
				if(curNode.getName()=="Id")
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				else if(curNode.getName()=="DataBlockSize")
					m_DataBlockSize = xmlParser.copyNodeValueToint(curNode);
				else if(curNode.getName()=="DataBlock")
					m_DataBlock = xmlParser.copyNodeValueToint(curNode);
				else if(curNode.getName()=="FileContentId")
					m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
				else
					java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
	return 0;
	}
}
