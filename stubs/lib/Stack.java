// Stand-in for the launcher runtime's lib.Stack: re-runs or resets the static state of every
// class id it is handed, as a launcher does between runs of the app.
package lib;

import java.util.Vector;

public abstract class Stack {
  private final Vector ids;

  protected Stack(Vector ids) {
    this.ids = ids;
  }

  public abstract void cinitclones(int id);

  public abstract void clears(int id);

  public void cinitclone() {
    for (int index = 0; index < ids.size(); index++)
      cinitclones(((Integer) ids.elementAt(index)).intValue());
  }

  public void clear() {
    for (int index = 0; index < ids.size(); index++)
      clears(((Integer) ids.elementAt(index)).intValue());
  }
}
