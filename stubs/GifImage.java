// Stand-in for the launcher runtime's GIF image: the frames Lib_gif is building, with their delays.
import java.util.Vector;

public class GifImage {
  // MIDP Images
  static Vector frames;
  // Integer pauses in ms
  static Vector delays;
  static {
    Static.regClass(7);
    cinitclone();
  }

  public static void cinitclone() {
    frames = new Vector();
    delays = new Vector();
  }

  public static void clears() {
    frames = null;
    delays = null;
  }
}
