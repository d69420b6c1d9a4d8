/*
 * CORBA value factory for the VM and storage-server valuetypes used by policy management. The
 * repository id given at construction decides which of five types read_value builds; a fresh
 * instance of that type is handed to the stream, which fills it from the marshalled data.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.PolicyMgmt.STSDetail;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetailHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfoHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyValueFactoryImpl implements ValueFactory 
{

	/**
	 * Fixed for the factory's lifetime; a factory answers for one id only.
	 */
	private String interFaceID;

	public PolicyValueFactoryImpl(String interFaceID) 
	{
		this.interFaceID = interFaceID;		
	}
	

	public Serializable read_value(InputStream in) 
	{
		// The plain VMServerMgmt package and the NBU_7_1_0 and NBU_7_5_0 packages each define
		// their own VMVirtualMachineInfo and helper id. The id therefore chooses which package's
		// class is instantiated, and each branch passes an empty anonymous subclass instance to
		// the stream.
		if(interFaceID.equals(VMVirtualMachineInfoHelper.id()))
		{
			return in.read_value(
					new VMVirtualMachineInfo() {});
			
		}
		else if(interFaceID.equals(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfoHelper.id()))
		{
			return in.read_value(
					new Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfo() {});
		}

		else if(interFaceID.equals(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfoHelper.id()))
			{
			return in.read_value(
					new Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo() {});
			}

		else if(interFaceID.equals(VMVirtualServerInfoHelper.id()))
		{
			return in.read_value(
					new VMVirtualServerInfo() {});
			
		}
		else if(interFaceID.equals(STSDetailHelper.id()))
		{
			return in.read_value(
					new STSDetail() {});
		}
		
		
		// An id matching none of the five helpers yields null.
		return null;
	}

}
