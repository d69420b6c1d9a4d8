/*
 * Funnels both disaster recovery callbacks, change and validation, into one abstract modelChanged,
 * so a subclass handles either event in one place.
 */
package vrts.nbu.admin.icache.policy.adapter;

public abstract class PolicyModelDRInfoAdapter
	implements PolicyModelDRInfoListener{
		
	public PolicyModelDRInfoAdapter(){
	}
	
	/**
	Called when the model state changes
	*/
	

	public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent e){
		modelChanged(e);
	}
	
	public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent e){
		modelChanged(e);
	}
	
	public abstract void modelChanged(PolicyModelDRInfoEvent e);

}
