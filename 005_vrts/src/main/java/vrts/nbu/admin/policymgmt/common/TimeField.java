package vrts.nbu.admin.policymgmt.common;

import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import vrts.common.utilities.CommonJPVTime;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;

public class TimeField extends CommonJPVTime {

  private TimeResolutionSelector timeResolutionSelector = null;
  private AttributeChangeListener timeResolutionListener = null;
  private int delta = 0;
  private boolean bTriState = false;
  /**
   * This method is used to check TriState value
   *
   * @return a boolean value
   */
  public boolean isTriState(){
  return bTriState;
  }
  
  /**
   * This method sets the TriState property of time field
   * 
   * @param val
   *            value of the TriState property
   */
  public void setTriStateBehavior(boolean val){
    // Turning the behaviour on shows today's local midnight; turning it off keeps the current
    // value.
    bTriState = val;
    if (bTriState){
      Calendar calendar = Calendar.getInstance();
      calendar.set( Calendar.HOUR_OF_DAY, 0 );
      calendar.set( Calendar.MINUTE, 0 );
      calendar.set( Calendar.SECOND, 0 );
      Date ts = new Date(calendar.getTimeInMillis());
      setTime( ts );
    }
  }
  public TimeField() {
    // setSecondsPastMidnight skips equal values and an empty field reports 0, so this call changes
    // nothing if the field starts empty.
    setSecondsPastMidnight( 0 );
  }
  
  public void setTimeResolutionSelector( TimeResolutionSelector selector ) {
    // The listener is created once and reused so it can be removed from the old selector. A field
    // therefore never listens to two selectors. selector must be non-null, and its resolution is
    // read at once.
    if( timeResolutionSelector != null && timeResolutionListener != null ) {
      timeResolutionSelector.removeAttributeChangeListener(timeResolutionListener);
    }
    if( timeResolutionListener == null ) {
      timeResolutionListener = new AttributeChangeListener() {
        public void attributeChanged() {
          processTimeResolutionChange();
        }
      };
    }
    timeResolutionSelector = selector;
    timeResolutionSelector.addAttributeChangeListener(timeResolutionListener);
    processTimeResolutionChange();
  }
  
  private void processTimeResolutionChange() {
    try {
      // Minutes to seconds, e.g. 15 gives 900. If the call throws, delta keeps its previous value,
      // which starts at 0.
      delta = (int)NBUTimeUtil.minutesToSeconds((long)timeResolutionSelector.getResolution());
    } catch (NullPointerException npe) {
      // this exception can occur if TimeResolutionSelector is not initialized
      // and is ignored
    }
  }
  
  /**
   * The value is read as an instant in GMT, so 3661 seconds shows as 01:01:01 whatever the local
   * zone. Nothing happens when the value equals the current one.
   */
  public void setSecondsPastMidnight (long secondsPastMidnight) {
    if( getSecondsPastMidnight() != secondsPastMidnight ) {
      Date d = new Date( secondsPastMidnight * 1000 );                            // sec to ms
      Calendar c = Calendar.getInstance();
      c.setTimeZone( TimeZone.getTimeZone("GMT" ) );
      c.setTime(d);
      setCalendar(c);
    }
  }
  
  /**
   * Fields 0, 1 and 2 are hours, minutes and seconds, e.g. 1:01:01 gives 3600 + 60 + 1 = 3661. An
   * empty field gives 0, the same as midnight.
   */
  public long getSecondsPastMidnight () {
    long seconds = 0x0;
    // if field is edited with value then proceed otherwise return 0 seconds past midnight
    if ( !isNull() ) {
        seconds +=  NBUTimeUtil.hoursToSeconds(getField(0));
        seconds +=  NBUTimeUtil.minutesToSeconds(getField(1));
        seconds +=  getField(2);
    }
    return seconds;
  }
  
  public void fireAction(int m) {
    // A one second step is set before the parent handles the action; the resolution-derived delta
    // is left as it is.
    setDelta(1);
    super.fireAction(m);
  }
  
  public void shiftField (int field, boolean increment) {
    // The hour field always steps by 3600 seconds; the minute and second fields step by the
    // resolution-derived delta.
    if( field == 0 ) { // increment/decrement hour field
      setDelta(60*60);
    } else if (field < 0) {
      // returning out of loaded panel with null value for minute and second field 
      // with press of down arrow, make delta to be of the order of 60*60 for hours.
      String text = getText();
      int firstSeparatorIndex = text.indexOf(m_chSep);
      // A caret before the first separator is in the hour part, so the step is raised to at least
      // an hour. The stored delta itself is not changed.
      if(m_iCaret < firstSeparatorIndex) {
            if(delta < (60 * 60)) {
                    setDelta(60*60);
            }
      } else {
        setDelta(delta);
      }

    } else {
      setDelta(delta);
    }
    super.shiftField(field, increment);
  }
  
  /**
   * Backspace and Delete are dropped for pressed, released and typed events, so those keys cannot
   * erase the time. Typed chars compare equal to VK_BACK_SPACE (8) and VK_DELETE (127).
   */
  public void processKeyEvent( KeyEvent keyEvent ) {
    switch( keyEvent.getID() ) {
      case KeyEvent.KEY_PRESSED:
      case KeyEvent.KEY_RELEASED:
        if( keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE 
            || keyEvent.getKeyCode() == KeyEvent.VK_DELETE ) {
          return;
        }
        break;
      case KeyEvent.KEY_TYPED:
        if( keyEvent.getKeyChar() == KeyEvent.VK_BACK_SPACE 
            || keyEvent.getKeyChar() == KeyEvent.VK_DELETE ) {
          return;
        }
        break;
    }
    super.processKeyEvent(keyEvent);
  }
}
