/*
 * Drives the Convert job through App's screen helpers, with one app started for the whole class in
 * start. Each test writes a picture into the emulated e/ root, chooses Convert from the main menu,
 * walks the folder picker to the file, and waits for the main menu to come back before checking
 * the folder. Ending on the menu lets the next test begin from it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConvertTest {
  @BeforeClass
  public static void start() throws Exception {
    App.start();
  }

  @Test
  public void convertsIntoEachFormat() throws Exception {
    App.png("e/pics/a.png", App.quarters(40, 30));
    String[] formats = {"bmp", "gif", "jpg", "png"};
    // Item 1 of the convert form is the format choice group, and its index picks the extension
    // written: 0 bmp, 1 gif, 2 jpg, 3 png.
    for (int format = 0; format < formats.length; format++) {
      App.choose("Image Converter", "Convert");
      App.pick("pics/", "a.png");
      ((ChoiceGroup) ((Form) App.await("", "Ok")).get(1)).setSelectedIndex(format, true);
      App.press("", "Ok");
      // Only gif and jpg, indexes 1 and 2, ask for a quality before writing.
      if (format == 1 || format == 2)
        App.choose("Choose Quality", "100");
      App.await("Image Converter", "Ok");
      // The output keeps the full source name and adds the format, so gif gives e/pics/a.png.gif.
      BufferedImage converted = App.read("e/pics/a.png." + formats[format]);
      assertEquals(40, converted.getWidth());
      assertEquals(30, converted.getHeight());
      App.assertQuarters(App.COLOURS, converted);
    }
  }

  @Test
  public void pickerWalksUpAndDownAndBackWritesNothing() throws Exception {
    App.png("e/walk/a.png", App.quarters(4, 4));
    App.file("e/walk/sub").mkdirs();
    App.choose("Image Converter", "Convert");
    // into walk/sub/, up twice to the root e/, then up from the root to the drive list
    App.pick("walk/", "sub/", "..", "..", "..");
    // After the first walk has left the picker on the drive list, this pick starts again from e/.
    App.pick("walk/", "a.png");
    Form form = (Form) App.await("", "Back");
    assertEquals("Convert Image: /e/walk/a.png", ((StringItem) form.get(0)).getText());
    App.press("", "Back");
    App.await("Image Converter", "Ok");
    // Back writes nothing, so the folder still holds only the source and the subfolder.
    assertArrayEquals(new String[] {"a.png", "sub"}, App.file("e/walk").list());
  }

  @Test
  public void pickerOpensAFolderOfMoreThan201Entries() throws Exception {
    App.png("e/many/a.png", App.quarters(4, 4));
    // With a.png, the folder holds 202 entries.
    for (int file = 0; file < 201; file++)
      App.file("e/many/" + file + ".txt").createNewFile();
    App.choose("Image Converter", "Convert");
    App.pick("many/", "a.png");
    // Ok with the format list untouched writes bmp, its first entry.
    App.press("", "Ok");
    App.await("Image Converter", "Ok");
    assertEquals(4, App.read("e/many/a.png.bmp").getWidth());
  }
}
