/*
 * Checks the main menu's entries and that the MIDlet ends, either through Exit or through a job
 * that fails. Each test starts its own app with App.start. Each test then watches MIDletBridge's
 * current MIDlet until the FW instance it saved is no longer current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import javax.microedition.lcdui.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// The exit test resets the app's statics, so it runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
  @Test
  public void failedJobEndsTheMidlet() throws Exception {
    App.start();
    App.file("e/bad").mkdirs();
    // Text that is not an image: opening it for editing fails the job, and the test expects the
    // MIDlet to end instead of the menu to return.
    Files.write(App.file("e/bad/note.txt").toPath(), "not an image".getBytes());
    FW midlet = FW.fw;
    App.choose("Image Converter", "Edit image");
    App.pick("bad/", "note.txt");
    awaitEnd(midlet);
  }

  @Test
  public void menuListsTheJobsAndExitEndsTheMidlet() throws Exception {
    App.start();
    List menu = (List) App.await("Image Converter", "Exit");
    String[] entries = {"Edit image", "Create GIF animation", "Unpack GIF animation", "Convert", "Resize"};
    assertEquals(entries.length, menu.size());
    for (int index = 0; index < entries.length; index++)
      assertEquals(entries[index], menu.getString(index));
    FW midlet = FW.fw;
    App.press("Image Converter", "Exit");
    awaitEnd(midlet);
    // as a launcher resets the app between runs
    new Static().clear();
    assertNull(FW.fw);
    assertNull(M.T);
  }

  private static void awaitEnd(FW midlet) throws Exception {
    // The check polls every 20 ms, for about 10 seconds at most, before asserting that the MIDlet
    // has changed.
    for (int wait = 0; wait < 500 && MIDletBridge.getCurrentMIDlet() == midlet; wait++)
      Thread.sleep(20);
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
}
