/*
 * Pairs a ServerPacket with a removed flag; setRemoved turns the flag on, nothing in the class
 * turns it off, and isRemoved reports it.
 */
package vrts.nbu.admin.icache;

class CacheEntry
{
    ServerPacket serverPacket_= null;

    boolean removeBit_ = false;

    public CacheEntry(int objectTypeId, ServerPacket serverPacket)
    {
	serverPacket_ = serverPacket;
    }

    public boolean isRemoved()
    {
	return removeBit_;
    }
    
    public void setRemoved()
    {
	removeBit_ = true;
    }

    public ServerPacket getServerPacket()
    {
	return serverPacket_;
    }
}
