import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {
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
    for (int wait = 0; wait < 500 && MIDletBridge.getCurrentMIDlet() == midlet; wait++)
      Thread.sleep(20);
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    // as a launcher resets the app between runs
    new Static().clear();
    assertNull(FW.fw);
    assertNull(M.T);
  }
}
