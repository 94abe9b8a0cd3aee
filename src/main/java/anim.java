/*
 * Builds an animated GIF from image files the user picks one at a time, and splits an animated GIF
 * back into single-frame GIF files, both through list and form screens. Frames pass through the
 * static frame array of 99 slots, which new_ and unpack share. In both, i counts the frames read
 * and n indexes them while they are written through Lib_gif. Each screen waits by reading FW.LC
 * and passing it to FW.clearLC until an awaited command appears. Output goes into the folder of
 * the last chosen file.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import lib.Display;

public class anim {
  public static Image[] frame;
  public static int[] delay;
  public static int finish;
  public static int n;
  public static int i;
  public static int i2;
  public static int m1;
  public static String s;
  public static Command ok;
  public static String save;
  static {
    try {
      Static.regClass(0);
      cinitclone();
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Fills all 99 slots with 1x1 images so every slot starts non-null. M.IC[0] serves as the loop
   * counter, so M.IC must already be allocated when this class first initializes, as M.R does
   * before showing its menu.
   */
  public static void cinitclone() throws Exception {
    frame = new Image[99];
    M.IC[0] = 0;
    do {
      frame[M.IC[0]] = Image.createImage(1, 1);
      M.IC[0] = M.IC[0] + 1;
    } while (M.IC[0] <= 98);
    delay = new int[99];
    n = 0;
    i = 0;
    i2 = 0;
    m1 = 0;
    finish = 0;
    s = new String();
    save = new String();
    ok = new Command(new String(), Command.SCREEN, 1);
  }

  public static void clears() {
    frame = null;
    delay = null;
    finish = 0;
    n = 0;
    i = 0;
    i2 = 0;
    m1 = 0;
    s = null;
    ok = null;
    save = null;
  }

  public static void new_() throws Exception {
    int quality = 0;
    // 0 = ask for a pause per frame, -1 = one pause for all frames
    int forAll = 0;
    // ok is replaced on each call, so the commands compared below are the ones just added to the
    // screen.
    ok = new Command("Ok", Command.OK, 1);
    Command back = new Command("Back", Command.BACK, 1);
    FW.L = new List("Choose Quality", Choice.IMPLICIT);
    Display.getDisplay(FW.fw).setCurrent(FW.L);
    FW.CD = FW.L;
    FW.L.setCommandListener(FW.fw);
    m1 = FW.L.append("100", null);
    FW.L.append("75", null);
    FW.L.append("50", null);
    FW.L.append("25", null);
    FW.CD.addCommand(ok);
    Lib_ui.list_set_select_command(ok);
    FW.CD.addCommand(back);
    Command picked;
    // Spins until Ok or Back arrives. Back skips the whole build and returns to the caller.
    do {
      picked = FW.LC;
      FW.clearLC(picked);
    } while (picked != ok && picked != back);
    FW.CD.removeCommand(ok);
    FW.CD.removeCommand(back);
    if (picked == ok) {
      int selected = FW.L.getSelectedIndex();
      // List indexes 0 to 3 map to 100, 75, 50 and 25. If none of them matches, quality stays 0
      // when it is passed to Lib_gif.init.
      if (selected == 0) {
        quality = 100;
      }
      if (selected == 1) {
        quality = 75;
      }
      if (selected == 2) {
        quality = 50;
      }
      if (selected == 3) {
        quality = 25;
      }
      Command forAllCommand = new Command("For all", Command.BACK, 1);
      i = 0;
      do {
        s = new String(filesystem.foldselect());
        Display.getDisplay(FW.fw).setCurrent(FW.F);
        FW.CD = FW.F;
        // i is raised after the file is picked, so frame[i-1] and delay[i-1] belong to this file.
        i = i + 1;
        if (forAll == 0) {
          int pauseItem = FS.Lj("Pause", "100", 5, TextField.NUMERIC);
          FW.CD.addCommand(ok);
          FW.CD.addCommand(forAllCommand);
          Lib_ui.list_set_select_command(ok);
          do {
            picked = FW.LC;
            FW.clearLC(picked);
          } while (picked != ok && picked != forAllCommand);
          FW.CD.removeCommand(ok);
          FW.CD.removeCommand(forAllCommand);
          delay[i - 1] = S.parseInt(FS.ja(pauseItem));
          // Pressing For all on frame 3 stores its pause in delay[2] and delay[0] and stops
          // asking. Every frame, frames 1 and 2 included, then gets delay[0] when encoded.
          if (picked == forAllCommand) {
            forAll = -1;
            delay[0] = S.parseInt(FS.ja(pauseItem));
          }
          FW.F = new Form(new String());
          FW.F.setCommandListener(FW.fw);
          Display.getDisplay(FW.fw).setCurrent(FW.F);
          FW.CD = FW.F;
        }
        frame[i - 1] = Lib_imloadjsr75.loadimage(s);
        FW.L = new List("Add Next?", Choice.IMPLICIT);
        Display.getDisplay(FW.fw).setCurrent(FW.L);
        FW.CD = FW.L;
        FW.L.setCommandListener(FW.fw);
        FW.L.append("Add Next image", null);
        // finish is the index of the Finish animation item, which ends the loop below when it is
        // selected.
        finish = FW.L.append("Finish animation", null);
        FW.CD.addCommand(ok);
        Lib_ui.list_set_select_command(ok);
        do {
          picked = FW.LC;
          FW.clearLC(picked);
        } while (picked != ok);
        FW.CD.removeCommand(ok);
        // The 99th frame, the last that frame holds, finishes the animation.
      } while (FW.L.getSelectedIndex() != finish && i < 99);
      // rebuild the folder of the last chosen file
      Lib_parse.line(s, String.valueOf('/'));
      save = new String();
      i2 = 0;
      // If s splits into a, b and c.png, this joins every piece but the last and save becomes
      // /a/b. The leading slash is cut at close, so the file goes to a/b/anim.gif.
      while (Lib_parse.len() - 2 >= i2) {
        save = new String(save + '/' + Lib_parse.get(i2));
        i2 = i2 + 1;
      }
      Display.getDisplay(FW.fw).setCurrent(FW.F);
      FW.CD = FW.F;
      m1 = FW.F.append("Creating in progress...");
      Lib_gif.init(quality);
      n = 1;
      // Encodes frames 1 to i in order, setting each frame's pause before adding it.
      while (i >= n) {
        if (forAll == -1) {
          Lib_gif.set_delay(delay[0]);
        }
        if (forAll == 0) {
          Lib_gif.set_delay(delay[n - 1]);
        }
        Lib_gif.add_frame(frame[n - 1]);
        n = n + 1;
      }
      Lib_gif.close(save.substring(1, save.length()) + "/anim.gif");
      FW.F.delete(m1);
      m1 = FW.F.append("Animation created!");
      FW.F.append(save + "/anim.gif");
      FW.CD.addCommand(ok);
      Lib_ui.list_set_select_command(ok);
      do {
        picked = FW.LC;
        FW.clearLC(picked);
      } while (picked != ok);
    }
  }

  public static void unpack() throws Exception {
    ok = new Command("Ok", Command.OK, 1);
    // i counts the frames read, starting with the one read right after loading.
    i = 1;
    s = new String(filesystem.foldselect());
    FW.F = new Form(new String());
    FW.F.setCommandListener(FW.fw);
    Display.getDisplay(FW.fw).setCurrent(FW.F);
    FW.CD = FW.F;
    FW.F.append("Unpacking in progress...");
    n = Lib_anigif3.load_gif_fs("file://" + s);
    frame[i - 1] = Lib_anigif3.get_frame();
    // read the n frames and the first again after them, at most 99 in all as frame holds
    do {
      i = i + 1;
      frame[i - 1] = Lib_anigif3.get_frame();
    } while (i <= n && i < 99);
    Lib_parse.line(s, String.valueOf('/'));
    save = new String();
    i2 = 0;
    while (Lib_parse.len() - 2 >= i2) {
      save = new String(save + '/' + Lib_parse.get(i2));
      i2 = i2 + 1;
    }
    n = 1;
    // With 3 returned by load_gif_fs, the read loop ends at i = 4, so this writes frame[0] to
    // frame[2] as 1.gif, 2.gif and 3.gif and skips the extra read. Each file gets its own
    // init(100) and close, so it holds a single frame.
    while (i - 1 >= n) {
      Lib_gif.init(100);
      Lib_gif.add_frame(frame[n - 1]);
      Lib_gif.close(
          save.substring(1, save.length()) + '/' + n + ".gif");
      n = n + 1;
    }
    FW.F = new Form(new String());
    FW.F.setCommandListener(FW.fw);
    Display.getDisplay(FW.fw).setCurrent(FW.F);
    FW.CD = FW.F;
    FW.F.append("Animation unpacked!");
    FW.CD.addCommand(ok);
    Lib_ui.list_set_select_command(ok);
    Command picked;
    do {
      picked = FW.LC;
      FW.clearLC(picked);
    } while (picked != ok);
    FW.CD.removeCommand(ok);
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Uses the same erased-cast rethrow as Static, so the static initializer passes on exceptions
    // from cinitclone unwrapped.
    throw (T) thrown;
  }
}
