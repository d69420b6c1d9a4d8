/*
 * Presents one PolicyAttrInfo through the AttributesNodeModel contract, with every getter and
 * setter forwarding straight to that single wrapped object. Changes made through the model land in
 * the same PolicyAttrInfo instance the caller passed in, and changes made to that instance show
 * through the model. The constructors and setInfo keep the wrapped object non-null, so no
 * delegating method has to check for null. clone builds a second model and gives it the result of
 * info_.clone(), so the copy does not hold the same PolicyAttrInfo reference as the original.
 */
package vrts.nbu.admin.deploymentmgmt.common.node.model;

import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.shared.utilities.Debug;

public class AttributesNodeInfoModel implements AttributesNodeModel, Cloneable{

    /**
     * The one piece of state; each accessor below reads or writes it directly, and it must never
     * be null because none of them guard against that.
     */
    private PolicyAttrInfo info_;

    /**
     * Passes null to the one-argument constructor, which replaces it with a fresh, empty
     * PolicyAttrInfo.
     */
    public AttributesNodeInfoModel(){
        this(null);
    }

    /**
     * The given object is kept by reference, not copied, so the caller and this model share one
     * PolicyAttrInfo from here on.
     */
    public AttributesNodeInfoModel(final PolicyAttrInfo info){
        if (info == null) {
            this.info_ = new PolicyAttrInfo();
        } else {
            this.info_ = info;
        }
    }

    @Override
    public PolicyAttrInfo getInfo(){
        return this.info_;
    }

    /**
     * Unlike the constructor, which swaps null for an empty object, this rejects null with
     * NullPointerException and keeps the non-null rule for every forwarding method.
     */
    public void setInfo(final PolicyAttrInfo info){
        if (info == null) {
            throw new NullPointerException("PolicyAttrInfo cannot be null for the model.");
        }
        this.info_=info;
    }

    @Override
    public boolean isActive(){
        return this.info_.isActive();
    }

    @Override
    public void setActive(boolean active) {
       this.info_.setActive(active);
    }

    /**
     * super.clone() makes a shallow copy whose info_ still points at this model's object; setInfo
     * below replaces that reference with info_.clone().
     */
    @Override
    public Object clone() {
        AttributesNodeInfoModel newModel;
        try {
            newModel = (AttributesNodeInfoModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the exception text is only logged and an empty model is built instead;
            // its fresh PolicyAttrInfo is then overwritten by setInfo below just as on the normal
            // path.
            Debug.println(e.getLocalizedMessage());
            //if it didn't work, just create a new model.
            newModel = new AttributesNodeInfoModel();
        }
        //Treating PolicyAttrInfo separately, because that's the actual DTO
        PolicyAttrInfo newInfo = (PolicyAttrInfo) info_.clone();
        // Runs after either branch, so the returned model always wraps the object produced by
        // info_.clone() rather than this model's own info_.
        newModel.setInfo(newInfo);
        return newModel;
    }

	public void setGeneration(int generation){
		this.info_.setGeneration(generation);
	}

	public int getGeneration(){
		return info_.getGeneration();
	}
	
	public String getClassId(){

		return this.info_.getClassId() ;
	}
	 
	public void setClassId(String name){
		this.info_.setClassId(name);
	}

	public String getPackageName(){
		return this.info_.getPackageName();
	}

	public void setPackageName(String name){
		this.info_.setPackageName(name); 
	}

	public String getMediaServer(){
		return this.info_.getMediaServer();
	}

	public void setMediaServer(String name){
		this.info_.setMediaServer(name);
	}
	
	/**
	 * Limit on the number of simultaneous deployment jobs
	 */
	public int getLimitNumberOfUpgrades(){
		return info_.getLimitNumberOfUpgrades();
	}
	
	/**
	 * Set limit on the number of simultaneous deployment jobs
	 */
	public void setLimitNumberOfUpgrades(int i){
		info_.setLimitNumberOfUpgrades(i);
	}

	public int getPolicyType(){
		return this.info_.getPolicyType();
	}

	public void setPolicyType(int policyType){
		this.info_.setPolicyType(policyType);
	}

	/**
	 * The Unix and Windows certificate settings below are passed through unchanged; null or empty
	 * strings go into the DTO without any check here.
	 */
	public String getUnixEcaCertPath(){
		return this.info_.getUnixEcaCertPath();
	}

	public void setUnixEcaCertPath(String unixEcaCertPath) {
		this.info_.setUnixEcaCertPath(unixEcaCertPath);
	}

	public String getUnixEcaTrustStorePath() {
		return this.info_.getUnixEcaTrustStorePath();
	}
	
	public void setUnixEcaTrustStorePath(String unixEcaTrustStorePath) {
		this.info_.setUnixEcaTrustStorePath(unixEcaTrustStorePath);
	}

	public String getUnixEcaPrivateKeyPath() {
		return this.info_.getUnixEcaPrivateKeyPath();
	}
	
	public void setUnixEcaPrivateKeyPath(String unixEcaPrivateKeyPath) {
		this.info_.setUnixEcaPrivateKeyPath(unixEcaPrivateKeyPath);
	}

	public String getUnixEcaKeyPassphrasefile() {
		return this.info_.getUnixEcaKeyPassphrasefile();
	}
	
	public void setUnixEcaKeyPassphrasefile(String unixEcaKeyPassphrasefile) {
		this.info_.setUnixEcaKeyPassphrasefile(unixEcaKeyPassphrasefile);
	}

	public String getUnixEcaCrlPath() {
		return this.info_.getUnixEcaCrlPath();
	}
	
	public void setUnixEcaCrlPath(String unixEcaCrlPath) {
		this.info_.setUnixEcaCrlPath(unixEcaCrlPath);
	}

	public String getWinEcaCertPath() {
		return this.info_.getWinEcaCertPath();
	}
	
	public void setWinEcaCertPath(String winEcaCertPath) {
		this.info_.setWinEcaCertPath(winEcaCertPath);
	}

	public String getWinEcaTrustStorePath() {
		return this.info_.getWinEcaTrustStorePath();
	}
	
	public void setWinEcaTrustStorePath(String winEcaTrustStorePath) {
		this.info_.setWinEcaTrustStorePath(winEcaTrustStorePath);
	}

	public String getWinEcaPrivateKeyPath() {
		return this.info_.getWinEcaPrivateKeyPath();
	}
	
	public void setWinEcaPrivateKeyPath(String winEcaPrivateKeyPath) {
		this.info_.setWinEcaPrivateKeyPath(winEcaPrivateKeyPath);
	}

	public String getWinEcaKeyPassphrasefile() {
		return this.info_.getWinEcaKeyPassphrasefile();
	}
	
	public void setWinEcaKeyPassphrasefile(String winEcaKeyPassphrasefile) {
		this.info_.setWinEcaKeyPassphrasefile(winEcaKeyPassphrasefile);
	}

	public String getWinEcaCrlPath() {
		return this.info_.getWinEcaCrlPath();
	}
	
	public void setWinEcaCrlPath(String winEcaCrlPath) {
		this.info_.setWinEcaCrlPath(winEcaCrlPath);
	}

	/**
	 * Deployment certificate attributes booleans 
	 * and enum values.
	 */
	public boolean isDeploymentUseExistingCerts(){
		return this.info_.isDeploymentUseExistingCerts();
	}
	
	/**
	 * Only a flag is stored; nothing in this class ties it to the certificate paths or the
	 * certificate source.
	 */
	public void setDeploymentUseExistingCerts(boolean deploymentUseExistingCerts){
		this.info_.setDeploymentUseExistingCerts(deploymentUseExistingCerts);
	}
	
	public String getDeploymentCertSource(){
		return this.info_.getDeploymentCertSource();
	}
	
	public void setDeploymentCertSource(String deploymentCertSource){
		this.info_.setDeploymentCertSource(deploymentCertSource);
	}
	
	public String getWinEcaCrlCheckLevel(){
		return this.info_.getWinEcaCrlCheckLevel();
	}
	
	public void setWinEcaCrlCheckLevel(String winEcaCrlCheckLevel){
		this.info_.setWinEcaCrlCheckLevel(winEcaCrlCheckLevel);
	}

	public String getWinEcaCertStore() {
		return this.info_.getWinEcaCertStore();
	}
	
	public void setWinEcaCertStore(String winEcaCertStore) {
		this.info_.setWinEcaCertStore(winEcaCertStore);
	}
	
	public String getUnixEcaCrlCheckLevel(){
		return this.info_.getUnixEcaCrlCheckLevel();
	}
	
	public void setUnixEcaCrlCheckLevel(String unixEcaCrlCheckLevel){
		this.info_.setUnixEcaCrlCheckLevel(unixEcaCrlCheckLevel);
	}

	/**
	 *  Deployment Options
	 */
	public String getDeploymentOptions(){
		return this.info_.getDeploymentOptions();
	}
	
	public void setDeploymentOptions(String deploymentOptions){
		this.info_.setDeploymentOptions(deploymentOptions);
	}
}
