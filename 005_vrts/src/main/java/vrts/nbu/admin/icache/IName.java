/*
 * Contract for cloneable objects carrying a settable integer id and name.
 */
package vrts.nbu.admin.icache;

public interface IName extends Cloneable {
	
	// Setters and Getters
	public int getId();
	public void setId(int id);
	
	public String getName();
	public void setName(String name);
	
}
