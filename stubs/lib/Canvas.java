// Stand-in for the launcher runtime's lib.Canvas: a MIDP Canvas whose key 5 is FIRE, as on the
// phones the app is made for; MicroEmulator's device gives it no game action.
package lib;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
  public int getGameAction(int keyCode) {
    return keyCode == KEY_NUM5 ? FIRE : super.getGameAction(keyCode);
  }
}
