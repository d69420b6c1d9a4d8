/*
 * Provides the host-properties page for the BPCD and BPRD port numbers and the DHCP announce
 * interval in minutes. The stored interval doubles as an on/off switch: 0 means announcing is off,
 * and the checkbox tcbDHCP shows this while tsDHCP holds the minutes. refreshPanel loads every
 * control from pm and, on a full refresh, ends with onDHCPInterval to enable or disable the
 * spinner to match the checkbox. actionPerformed repeats that sync whenever the checkbox is
 * clicked. updateChangedProperties writes 0 when the box is unchecked and the spinner's minutes
 * when it is checked.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

class Network extends ConfigObject implements LocalizedConstants, ActionListener {
   JPanel displayComponent;

   String title = SS_Network;

   TriStateSpinner tsCSPort;
   TriStateSpinner tsRSPort;
   TriStateSpinner tsDHCP;
   CommonLabel clCSPort;
   CommonLabel clRSPort;
   CommonLabel clMinutes;
   String hName;
   String hNameDot;
   TriStateCheckBox tcbDHCP;

   Network( HPD hpd ) {
      super(hpd);
   }
   String getDisplayName() { return title; }
   ImageIcon getImageIcon() { return new ImageIcon(URL_GF_Network); }
   protected JPanel getMyDisplayComponent() {
         
      // IS3 gives the labels and the checkbox 25 pixels of right padding. IS2 puts 15 pixels under
      // each port spinner to separate the groups.
      Insets IS1 = new Insets(5,5,5,5);
      Insets IS1a = new Insets(0,5,0,5);
      Insets IS2 = new Insets(0,0,15,0);
      Insets IS3 = new Insets(0,0,0,25);
      clCSPort = new CommonLabel(LB_BPCD);
      clRSPort = new CommonLabel(LB_BPRD);
      tcbDHCP = new TriStateCheckBox(LB_Announce_DHCP);
      // This page listens to the checkbox so that a click reaches actionPerformed and re-enables
      // or blanks the interval spinner.
      tcbDHCP.addActionListener(Network.this);
      clMinutes = new CommonLabel(LB_minutes);
      // 65535 is the largest TCP/UDP port number, so the port spinners cannot go past a valid
      // port.
      tsCSPort = new TriStateSpinner(0, 0,65535, 1);
      tsRSPort = new TriStateSpinner(0, 0,65535, 1);
      tsDHCP = new TriStateSpinner(0,1,Integer.MAX_VALUE, 1);
      
      JPanel nw = new JPanel(new GridBagLayout());
      GUIHelper.addTo(nw, clCSPort, 0,0,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.BOTH, IS3,0,0);
      GUIHelper.addTo(nw, tsCSPort,    0,1,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.NONE,  IS2,0,0);
      GUIHelper.addTo(nw, clRSPort, 0,2,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.BOTH, IS3,0,0);
      GUIHelper.addTo(nw, tsRSPort,    0,3,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.NONE,  IS2,0,0);
      GUIHelper.addTo(nw, tcbDHCP,  0,4,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.BOTH,IS3,0,0);                  
      JPanel jpDHCP = new JPanel(new GridBagLayout());
      GUIHelper.addTo(jpDHCP, tsDHCP, 0,0,1,1,0.0,0.0,GridBagConstraints.WEST,
                          GridBagConstraints.NONE,new Insets(0,15,15,0),0,0);
      GUIHelper.addTo(jpDHCP, clMinutes, 1,0,1,1,0.0,0.0,GridBagConstraints.WEST,
                          GridBagConstraints.NONE,new Insets(0,4,15,0),0,0);
      GUIHelper.addTo(nw, jpDHCP, 0,5,1,1,0.0,0.0,GridBagConstraints.WEST,
                          GridBagConstraints.NONE,IS3,0,0);                
      return nw;
   }

   

   protected void refreshPanel( boolean refreshAll ) {

      // The comma-separated host list is needed only by the differing-interval scan below. Each
      // entry is trimmed there, so a list like "a, b" still builds the key
      // "b.Announce_DHCP_Interval".
      String[] selectedHosts = pm.getHostNames().split(",");
      hName = pm.getFirstHostName();
      hNameDot = hName+".";
      

      //BPCD port
      if ( refreshAll || lastFocus == tsCSPort ) {

         // If the stored port doesn't parse, the HPDManager default is shown. If that doesn't
         // parse either, the spinner shows 0.
         try {
            if ( pm.isPropertySame("Port_BPCD") )
            {
               tsCSPort.setTriStateBehaviour(false);
               tsCSPort.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"Port_BPCD")) );
            } else 
               tsCSPort.setTriStateBehaviour(true);
         } catch(NumberFormatException ne) {
            try
            {
                tsCSPort.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Port_BPCD")));
            } catch(NumberFormatException nfe) { tsCSPort.setCurrentValue(0); }
         }
         if ( !refreshAll ) return;
      }


      //BPRD port
      if ( refreshAll || lastFocus == tsRSPort ) {
          try {

            if ( pm.isPropertySame("Port_BPRD") )
            {
               tsRSPort.setTriStateBehaviour(false);
                tsRSPort.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"Port_BPRD")) );
            }
            else 
            {
                tsRSPort.setTriStateBehaviour(true);
            }

          } catch(NumberFormatException ne) {
              try
              {
                  tsRSPort.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Port_BPRD")));
              } catch(NumberFormatException nfe) { tsRSPort.setCurrentValue(0); }
          }
          if ( !refreshAll ) return;     
      }


      //Announce DHCP Interval
      if ( refreshAll || lastFocus == tsDHCP ) {
          try {

            // Hosts differ, so the code scans for any host whose interval is 0, meaning announcing
            // is off on that host.
            if ( !pm.isPropertySame("Announce_DHCP_Interval") ) { //differs

               int i=0;
               // Worked cases: with intervals 5 and 10, no host is 0, i reaches 2, the box is
               // checked and the minutes spinner goes tri-state. With 5 and 0, the loop breaks at
               // i=1 and the box shows the mixed state 1.
               for(i = 0; i < selectedHosts.length; i++) {
                   int intVal = Integer.parseInt(pm.getProperty(selectedHosts[i].trim() + "." + "Announce_DHCP_Interval"));
                   if ( intVal == 0 )
                     break;
               }

               if (i == selectedHosts.length) // None are at 0
               {
                  tcbDHCP.setTriStateBehavior(false);
                  tcbDHCP.setSelected(true);
                  tsDHCP.setTriStateBehaviour(true);
               }
               else
               {
                  tcbDHCP.setTriStateBehavior(true);
                  tcbDHCP.setState(1);
               }

            } else //all same
            {
               // Hosts agree: 0 shows an unchecked box, and any other number checks the box and
               // loads the minutes into the spinner.
               int intVal = Integer.parseInt(pm.getProperty(hNameDot+"Announce_DHCP_Interval") );


               if ( intVal == 0 ) { 
                  tcbDHCP.setTriStateBehavior(false);
                  // The spinner is not touched here. On a full refresh, the onDHCPInterval call at
                  // the end blanks and disables it, because the box is not in state 2.
                  tcbDHCP.setSelected(false);
               }
               else { //Valid time
                  tcbDHCP.setTriStateBehavior(false);
                  tcbDHCP.setSelected(true);
                  tsDHCP.setTriStateBehaviour(false);
                  tsDHCP.setCurrentValue(intVal);
               }
            }
         } catch(NumberFormatException ne) {
            try
            {
                tsDHCP.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("Announce_DHCP_Interval")));
            } catch(NumberFormatException nfe) { tsDHCP.setCurrentValue(0); }
          } 

         if ( !refreshAll ) return;    
      }

      // A focused refresh of tsDHCP has already returned above, so only a full refresh re-syncs
      // the spinner's enabled state.
      if (refreshAll)
         onDHCPInterval(true);
   }

   public void actionPerformed( ActionEvent ae ) {

      // The base class handles the event first. After that, only clicks on the DHCP checkbox
      // change the spinner.
      super.actionPerformed(ae);

      if ( ae.getSource() == tcbDHCP )
         onDHCPInterval(false);
   }  

   /**
    * State 2 of the checkbox enables the spinner and the "minutes" label. After a user click
    * (bRefresh false), a blank spinner is set to 1, so turning announcing on never leaves an empty
    * interval. During a refresh, a tri-state spinner stays blank so differing host values are
    * kept. Any other checkbox state blanks and disables the spinner.
    */
   private void onDHCPInterval( boolean bRefresh ) {
       if(tcbDHCP.getState() == 2) {
            tsDHCP.setEnabled(true);
            clMinutes.setEnabled(true);
            if ( !bRefresh )
               if ( tsDHCP.isTriState())
               {
                  tsDHCP.setTriStateBehaviour(false);
                  tsDHCP.setCurrentValue(1);
               }
        } else {
            tsDHCP.setTriStateBehaviour(true);
            tsDHCP.setEnabled(false);
            clMinutes.setEnabled(false);
        }
   }

   /**
    * Returns null string, if updated ok, other wise returns an
    * error message.
    */

   protected String updateChangedProperties() {

      int intVal=0;
      // Blank port spinners, left that way when hosts differ, are skipped, so each host keeps its
      // own port.
      if (!tsCSPort.isBlank())
      {
         intVal   = tsCSPort.getCurrentValue();
         pm.setPropertyForAllHosts("Port_BPCD" , intVal + "");          
      }

      if (!tsRSPort.isBlank())
      {
         intVal   = tsRSPort.getCurrentValue();
         pm.setPropertyForAllHosts("Port_BPRD" , intVal + "");
      }

      // A mixed box (state 1) writes nothing. An unchecked box writes 0 to all hosts, the value
      // refreshPanel reads as off. A checked box with a blank spinner, such as hosts at 5 and 10,
      // also writes nothing and keeps each host's minutes.
      if ( tcbDHCP.getState() != 1 ) {

         if ( !tcbDHCP.isSelected() ) {
            intVal = 0;
            pm.setPropertyForAllHosts("Announce_DHCP_Interval" , intVal + "");   
         }
         else if (!tsDHCP.isBlank())
         {
            intVal  = tsDHCP.getCurrentValue();
            pm.setPropertyForAllHosts("Announce_DHCP_Interval" , intVal + "");   
         }
      }

      return null;
   }

   /**
    * These are the same three keys that refreshPanel loads and updateChangedProperties writes.
    */
   protected void resetToDefaults() {
      pm.resetToDefaultForAllHosts("Port_BPCD");
      pm.resetToDefaultForAllHosts("Port_BPRD");
      pm.resetToDefaultForAllHosts("Announce_DHCP_Interval"); 
   }

   protected int getNodeID() { return 28; }

}
