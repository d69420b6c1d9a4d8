/*
 * Holds four public, mutable int ACS location fields that the constructor sets; equals compares
 * all four fields and toString prints them.
 */
package vrts.nbu.admin.icache.misc.dto;

/**
 * <p>class to hold ACS specific options.
 */
public final class ACSOptions
{
   public int acs, lsm, panel, drive;

   public ACSOptions ( int acs, int lsm, int panel, int drive )
   {
	  this.acs = acs;
	  this.lsm = lsm;
	  this.panel = panel;
	  this.drive = drive;
   }

   /**
    * Takes ACSOptions rather than Object, so Java calls it only when the argument's static type is
    * ACSOptions; a null argument gives false.
    */
   public boolean equals ( ACSOptions opts )
   {
	  return ( opts != null && opts.acs == this.acs && opts.lsm == this.lsm
		   && opts.panel == this.panel && opts.drive == this.drive );
   }

   public String toString ()
   {
	  String s = "ACSOptions=[";
	  s += " acs=" + acs;
	  s += " lsm=" + lsm;
	  s += " panel=" + panel;
	  s += " drive=" + drive;
	  s += "]";
	  return s;
   }
}
