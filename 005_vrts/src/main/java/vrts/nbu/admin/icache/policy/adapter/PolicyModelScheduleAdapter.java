/*
 * Routes the three schedule callbacks, add, change and delete, into one abstract modelChanged, so
 * a subclass reacts to any schedule event through a single method.
 */
package vrts.nbu.admin.icache.policy.adapter;

public abstract class PolicyModelScheduleAdapter	
	implements PolicyModelScheduleListener{
		
	public PolicyModelScheduleAdapter(){
	}
	
	/**
	 * @see PolicyModelScheduleListener#scheduleAdded(PolicyModelScheduleEvent)
	 */
	 
	public void scheduleAdded(PolicyModelScheduleEvent e){
		modelChanged(e);
	}
	
	/**
	 * @see PolicyModelScheduleListener#scheduleChanged(PolicyModelScheduleEvent)
	 */
	public void scheduleChanged(PolicyModelScheduleEvent e){
		modelChanged(e);
	}
	
	/**
	 * @see PolicyModelScheduleListener#scheduleDeleted(PolicyModelScheduleEvent)
	 */
	public void scheduleDeleted(PolicyModelScheduleEvent e){
		modelChanged(e);
	}
	
	/**
	 * All three callbacks pass the event through unchanged, so a subclass that must tell them
	 * apart reads its type code.
	 */
	public abstract void modelChanged(PolicyModelScheduleEvent e);

}
