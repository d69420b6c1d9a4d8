/*
 * CORBA value factory for two FAT service value types, FATUsageInfo and FATWaitPeriod. The type is
 * chosen by the repository id stored at construction.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriod;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriodHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class FatUsageInfoValueFactoryImpl implements ValueFactory{

private String interFaceID;

public FatUsageInfoValueFactoryImpl(String interFaceID){
	
	this.interFaceID = interFaceID;
}
	/**
	 * The matching helper id decides which empty instance InputStream.read_value fills and
	 * returns. One factory object therefore serves only the single type whose id it was given, and
	 * an unknown id returns null.
	 */
	public Serializable read_value(InputStream in) {
	
		if ( interFaceID.equals (FATUsageInfoHelper.id() ) ){
			
			return ( in.read_value ( new FATUsageInfo()
			{

			} ) );
		
		}else if ( interFaceID.equals (FATWaitPeriodHelper.id() ) ){
			
			return ( in.read_value ( new FATWaitPeriod()
			{

			} ) );
		
		}
		
		return null;
	}

}
