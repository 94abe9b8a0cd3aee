import java.util.Random;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import lib.Canvas;
import lib.Display;

/**
 * Runnable canvas whose run() drives the whole menu flow; all of its state is static and is reset
 * through clears().
 */
public class M extends Canvas implements Runnable {
  public static Random RNG;
  public static Image I;
  public static M T;
  public static Graphics G;
  public static volatile int KC;
  public static int KP;
  public static int[] IC;
  public static Command gtc;
  public static Command exit;
  public static Command ok;
  public static int m1;
  public static int m2;
  public static int m3;
  public static int m4;
  public static int m5;
  public static int mgsi;
  static {
    // The id 4 must match the case in Static.cinitclones and Static.clears that calls back into
    // this class.
    Static.regClass(4);
    cinitclone();
  }
  public static void cinitclone() {
  }
  public static void clears() {
    RNG = null;
    I = null;
    T = null;
    G = null;
    KC = 0;
    KP = 0;
    IC = null;
    gtc = null;
    exit = null;
    ok = null;
    m1 = 0;
    m2 = 0;
    m3 = 0;
    m4 = 0;
    m5 = 0;
    mgsi = 0;
  }

  public void paint(Graphics graphics) {
    graphics.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  public void run() {
    // Any exception from the menu loop ends the app, as Exit does, instead of leaving it frozen.
    try {
      R();
    } catch (Exception e) {
      FW.fw.destroyApp(true);
    }
  }

  public synchronized void keyPressed(int param) {
    // KC keeps the last key pressed. KP holds it only while the key is down.
    KC = param;
    KP = param;
  }

  /**
   * Clears KC only while it still holds the key the poll loop read, so that a key pressed between
   * the read and the clear is not lost.
   */
  public synchronized void clearKC(int read) {
    if (KC == read)
      KC = 0;
  }

  public void keyReleased(int param) {
    KP = 0;
  }

  public static void R() throws Exception {
    RNG = new Random();
    IC = new int[25];
    KC = 0;
    KP = 0;
    m1 = 0;
    m2 = 0;
    m3 = 0;
    m4 = 0;
    m5 = 0;
    mgsi = 0;
    ok = new Command("Ok", Command.OK, 1);
    exit = new Command("Exit", Command.EXIT, 1);
    do {
      // The list is rebuilt on every pass so the menu shows again after each action returns.
      FW.L = new List("Image Converter", Choice.IMPLICIT);
      Display.getDisplay(FW.fw).setCurrent(FW.L);
      FW.CD = FW.L;
      FW.L.setCommandListener(FW.fw);
      m1 = FW.L.append("Edit image", null);
      m2 = FW.L.append("Create GIF animation", null);
      m3 = FW.L.append("Unpack GIF animation", null);
      m4 = FW.L.append("Convert", null);
      m5 = FW.L.append("Resize", null);
      FW.CD.addCommand(ok);
      Lib_ui.list_set_select_command(ok);
      FW.CD.addCommand(exit);
      // wait until the command listener reports Ok or Exit
      do {
        // Polls the listener's last command and consumes it. Any command other than ok or exit is
        // dropped.
        gtc = FW.LC;
        FW.clearLC(gtc);
      } while (gtc != ok && gtc != exit);
      mgsi = FW.L.getSelectedIndex();
      FW.CD.removeCommand(ok);
      FW.CD.removeCommand(exit);
      // A blank Form is made current before dispatch so each action starts from an empty screen.
      FW.F = new Form(new String());
      FW.F.setCommandListener(FW.fw);
      Display.getDisplay(FW.fw).setCurrent(FW.F);
      FW.CD = FW.F;
      if (gtc == ok) {
        if (mgsi == m1) {
          edit.open();
        }
        if (mgsi == m2) {
          anim.new_();
        }
        if (mgsi == m3) {
          anim.unpack();
        }
        if (mgsi == m4) {
          convert.convert();
        }
        if (mgsi == m5) {
          resize.resize();
        }
      }
    } while (gtc != exit);
    FW.fw.destroyApp(true);
  }
}
