/*
 * JobPriorityChangeNotifier calls this callback on every registered listener.
 */
package vrts.nbu;

public interface IJobPriorityChangeListener {

	public void updateJobPriority();
}
