// Stand-in for the launcher runtime's lib.Canvas: a MIDP Canvas whose paint and key events go to
// the PAINT, leyPressed and leyReleased methods that the app's canvas overrides. Key 5 is FIRE, as
// on the phones the app is made for; MicroEmulator's device gives it no game action.
package lib;

import javax.microedition.lcdui.Graphics;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
  public abstract void PAINT(Graphics graphics);

  public void leyPressed(int param) {}

  public void leyReleased(int param) {}

  public int getGameAction(int keyCode) {
    return keyCode == KEY_NUM5 ? FIRE : super.getGameAction(keyCode);
  }

  protected void paint(Graphics graphics) {
    PAINT(graphics);
  }

  protected void keyPressed(int param) {
    leyPressed(param);
  }

  protected void keyReleased(int param) {
    leyReleased(param);
  }
}
