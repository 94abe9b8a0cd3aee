import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import lib.Alert;

/**
 * The MIDlet: starts the menu thread on the canvas M and is the command listener of every screen,
 * keeping the last command in LC for the thread to poll.
 */
public class FW extends MIDlet implements CommandListener {
  public static FW fw;
  public static List L;
  public static Form F;
  public static Alert A;
  public static Displayable CD;
  // Written on the UI thread and busy-polled by the menu thread, which clears it through clearLC.
  public static volatile Command LC;
  static {
    Static.regClass(15);
    cinitclone();
  }
  public static void cinitclone() {
  }
  public static void clears() {
    // Every static goes back to null, so a later start keeps nothing of the last run.
    fw = null;
    L = null;
    F = null;
    A = null;
    CD = null;
    LC = null;
  }

  public FW() {
    // The one instance; screens use it as their command listener and for Display.getDisplay.
    fw = this;
  }

  public void startApp() {
    M.T = new M();
    M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
    M.G = M.I.getGraphics();
    new Thread(M.T).start();
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }

  /**
   * Clears LC only while it still holds the command the poll loop read, so that a command stored
   * between the read and the clear is not lost.
   */
  public static synchronized void clearLC(Command read) {
    if (LC == read)
      LC = null;
  }

  /**
   * Holds the class lock, as clearLC does, so this store cannot land between clearLC's check and
   * its clear.
   */
  public void commandAction(Command command, Displayable displayable) {
    synchronized (FW.class) {
      LC = command;
    }
  }
}
