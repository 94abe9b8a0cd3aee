/*
 * Opens the editor on a picked picture and works it through its menus. Each fire presses key 5 and
 * waits for the Editor screen, whose list offers effects, save and close.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

public class EditTest {
  @BeforeClass
  public static void start() throws Exception {
    App.start();
  }

  @Test
  public void negativeIsSavedAsEditJpg() throws Exception {
    App.png("e/edit/a.png", App.quarters(40, 30));
    App.choose("Image Converter", "Edit image");
    App.pick("edit/", "a.png");
    App.fire();
    App.choose("Editor", "Effects");
    App.choose("Effects", "Негатив");
    App.fire();
    App.choose("Editor", "Save");
    App.press("", "Ok");
    App.fire();
    App.choose("Editor", "Close");
    App.await("Image Converter", "Ok");
    BufferedImage saved = App.read("e/edit/a_edit.jpg");
    assertEquals(40, saved.getWidth());
    // The negative inverts each channel, so red FF0000 becomes 00FFFF and white becomes black.
    App.assertQuarters(new int[] {0x00FFFF, 0xFF00FF, 0xFFFF00, 0x000000}, saved);
  }

  @Test
  public void imageWiderThanTheScreenAndTallerThanWideIsShown() throws Exception {
    // The picture is 20 pixels wider than the editor's screen image and twice as tall as it is
    // wide. The test passes when the editor can be closed and the menu returns.
    int width = M.I.getWidth() + 20;
    App.png("e/edit/tall.png", App.quarters(width, width * 2));
    App.choose("Image Converter", "Edit image");
    App.pick("edit/", "tall.png");
    App.fire();
    App.choose("Editor", "Close");
    App.await("Image Converter", "Ok");
  }
}
