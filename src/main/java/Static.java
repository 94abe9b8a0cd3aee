/*
 * Maps the ids that classes pass to regClass from their static initializers onto calls of each
 * class's cinitclone and clears, and hands the list of registered ids to the lib.Stack
 * constructor. Ids run from 0 to 16 and each names one class; for example M registers 4 and anim
 * registers 0.
 */
import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {
  /**
   * Holds the ids in the order the classes' static initializers ran, one entry per regClass call.
   */
  private static Vector registered = new Vector();

  public Static() {
    super(registered);
  }

  public static void regClass(int id) {
    registered.addElement(new Integer(id));
  }

  /**
   * An index outside 0 to 16 matches no case and does nothing. Any Throwable a cinitclone throws,
   * checked or not, passes on unwrapped through rethrow.
   */
  public final void cinitclones(int index) {
    try {
      switch (index) {
        case 0:
          anim.cinitclone();
          break;
        case 1:
          convert.cinitclone();
          break;
        case 2:
          edit.cinitclone();
          break;
        case 3:
          filesystem.cinitclone();
          break;
        case 4:
          M.cinitclone();
          break;
        case 5:
          resize.cinitclone();
          break;
        case 6:
          JpegEncoder.cinitclone();
          break;
        case 7:
          GifImage.cinitclone();
          break;
        case 8:
          Lib_parse.cinitclone();
          break;
        case 9:
          Lib_jsr75i.cinitclone();
          break;
        case 10:
          Lib_imloadjsr75.cinitclone();
          break;
        case 11:
          Lib_png.cinitclone();
          break;
        case 12:
          Lib_gif.cinitclone();
          break;
        case 13:
          Lib_anigif3.cinitclone();
          break;
        case 14:
          Lib_jsr75ex.cinitclone();
          break;
        case 15:
          FW.cinitclone();
          break;
        case 16:
          F.cinitclone();
          break;
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Uses the same id-to-class table as cinitclones. Both switches must map each id to the same
   * class.
   */
  public final void clears(int index) {
    switch (index) {
      case 0:
        anim.clears();
        break;
      case 1:
        convert.clears();
        break;
      case 2:
        edit.clears();
        break;
      case 3:
        filesystem.clears();
        break;
      case 4:
        M.clears();
        break;
      case 5:
        resize.clears();
        break;
      case 6:
        JpegEncoder.clears();
        break;
      case 7:
        GifImage.clears();
        break;
      case 8:
        Lib_parse.clears();
        break;
      case 9:
        Lib_jsr75i.clears();
        break;
      case 10:
        Lib_imloadjsr75.clears();
        break;
      case 11:
        Lib_png.clears();
        break;
      case 12:
        Lib_gif.clears();
        break;
      case 13:
        Lib_anigif3.clears();
        break;
      case 14:
        Lib_jsr75ex.clears();
        break;
      case 15:
        FW.clears();
        break;
      case 16:
        F.clears();
        break;
    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, and at the call site T is inferred as RuntimeException,
    // so the original Throwable leaves unwrapped. The RuntimeException return type only lets
    // callers write throw rethrow(th).
    throw (T) thrown;
  }
}
