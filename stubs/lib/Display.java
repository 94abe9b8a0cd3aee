// Stand-in for the launcher runtime's lib.Display: hands on to the MIDP Display of the MIDlet.
package lib;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Display {
  private final javax.microedition.lcdui.Display display;

  private Display(javax.microedition.lcdui.Display display) {
    this.display = display;
  }

  public static Display getDisplay(MIDlet midlet) {
    return new Display(javax.microedition.lcdui.Display.getDisplay(midlet));
  }

  // MicroEmulator shows the screen later, on its event thread, and a command added while it is
  // being shown gets no soft key; so this returns once the screen is shown.
  public void setCurrent(Displayable next) {
    display.setCurrent(next);
    while (!next.isShown())
      Thread.yield();
  }
}
