/*
 * Unmarshals a mixed set of CORBA value types (volume pool data, framework messages and exception
 * details, SPS credentials and host session info) for whichever repository ID an instance was
 * built with. read_value checks that one stored ID against each helper's id() and gives the stream
 * a new, empty object of the matching type to read into. An instance is useful only once it is
 * registered with an ORB under that same ID.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.HPMgmt.SPSCredentials;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_in;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_inHelper;
import Symantec.NetBackup.TL.Framework.Message;
import Symantec.NetBackup.TL.Framework.MessageHelper;
import Symantec.NetBackup.TL.Framework.MessageItem;
import Symantec.NetBackup.TL.Framework.MessageItemHelper;
import Symantec.NetBackup.TL.Framework.ServiceExceptionDetails;
import Symantec.NetBackup.TL.Framework.ServiceExceptionDetailsHelper;
import Symantec.NetBackup.TL.Framework.StringMessageItem;
import Symantec.NetBackup.TL.Framework.StringMessageItemHelper;

import Veritas.NetBackup.HostSessionInfo;
import Veritas.NetBackup.HostSessionInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class ValueFactoryImpl implements ValueFactory {
	/**
	 * Must be non-null, since read_value calls equals on it.
	 */
	private String interFaceID;

	public ValueFactoryImpl(String inTerfaceID) {
		interFaceID = inTerfaceID;

	}

	/**
	 * Returns null when the stored ID matches none of the nine checks, so each new value type
	 * needs its own branch here.
	 */
	public java.io.Serializable read_value(InputStream in) {

		if (interFaceID.equals(VolumePoolInfoHelper.id())) {
			return (java.io.Serializable) in.read_value(new VolumePoolInfo() {
			});
		}

		if (interFaceID.equals(VolumePoolInfo_inHelper.id())) {
			return (java.io.Serializable) in.read_value(new VolumePoolInfo_in()
			{
			});
		}

		if (interFaceID.equals(ServiceExceptionDetailsHelper.id())) {
			return (java.io.Serializable) in
					.read_value(new ServiceExceptionDetails() {
					});
		}

		if (interFaceID.equals(MessageHelper.id())) {
			return (java.io.Serializable) in.read_value(new Message() {
			});
		}

		if (interFaceID.equals(MessageItemHelper.id())) {
			return (java.io.Serializable) in.read_value(new MessageItem() {
			});
		}

		if (interFaceID.equals(StringMessageItemHelper.id())) {
			return (java.io.Serializable) in
					.read_value(new StringMessageItem() {
					});
		}

		if (interFaceID.equals(SPSCredentialsHelper.id())) {
			return (java.io.Serializable) in.read_value(new SPSCredentials() {
			});
		}

		if (interFaceID.equals(HostSessionInfoHelper.id())) {
			return (java.io.Serializable) in.read_value(new HostSessionInfo() {
			});
		}

		// Two HostSessionInfo types exist, one in Veritas.NetBackup and one in
		// Veritas.NetBackup.NBU_7_1. Only their repository IDs tell them apart, so each has its
		// own test.
		if (interFaceID
				.equals(Veritas.NetBackup.NBU_7_1.HostSessionInfoHelper.id())) {
			return (java.io.Serializable) in
					.read_value(new Veritas.NetBackup.NBU_7_1.HostSessionInfo() {
					});
		}

		return null;
	}
}
