/*
 * Wraps a NASStorageInfo so it can act as a NASStorageNodeModel, passing every array-name and
 * array-head-name get and set straight through to the wrapped object. Both constructors and
 * setInfo guarantee info_ is never null, so the delegating methods dereference it without checks.
 * clone gives the copy its own cloned info object.
 */
package vrts.nbu.admin.policymgmt.nas.common.node.model;

import vrts.nbu.admin.icache.ism.dto.NASStorageInfo;
import vrts.shared.utilities.Debug;

public class NASStorageNodeInfoModel  implements  NASStorageNodeModel, Cloneable{

	private NASStorageInfo info_;


	public NASStorageNodeInfoModel () {
		info_ = new NASStorageInfo();
	}

	/**
	 * A null argument is replaced by an empty NASStorageInfo instead of being rejected, unlike
	 * setInfo.
	 */
	public NASStorageNodeInfoModel (NASStorageInfo info) {
		if ( info == null ) {
			info_ = new NASStorageInfo();
		}else {
			info_ = info;
		}
	}

	public NASStorageInfo getInfo() {
		return info_;
	}

	public void setInfo (NASStorageInfo info) {
		if ( info == null ) {
			throw new NullPointerException ("NASStorageInfo cannot be null for " +
					" the model");
		}
		this.info_= info;
	}

	public Object clone() {
		NASStorageNodeInfoModel newModel;
		try {
			// super.clone copies field by field, so at this point the copy still shares this
			// model's info_.
			newModel = (NASStorageNodeInfoModel) super.clone();
		} catch ( CloneNotSupportedException ex) {
			newModel = new NASStorageNodeInfoModel();
		}

		// Swaps in a cloned info; if that clone throws, the copy keeps sharing the original info,
		// and edits through either model reach both.
		try {
			newModel.setInfo ((NASStorageInfo)info_.clone());
		} catch ( CloneNotSupportedException ex) {
			Debug.println(getClass().getSimpleName() + ": Cloing not supported");
		}
		return newModel;
	}

	@Override
	public String getArrayName() {
		return info_.getNasArrayName();
	}

	@Override
	public void setArrayName(String arrayName) {
		info_.setNasArrayName(arrayName);

	}

	@Override
	public String getArrayHeadName() {
		return info_.getNasArrayHeadName();
	}

	@Override
	public void setArrayHeadName(String arrayHeadName) {
		info_.setNasArrayHeadName(arrayHeadName);

	}


}
