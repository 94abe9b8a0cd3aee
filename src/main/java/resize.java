import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import lib.Alert;
import lib.Display;

/**
 * Interactive resizing: pick a file, type a width and height, then write a scaled jpg copy next to
 * the source file.
 */
public class resize {
	static {
		try {
			Static.regClass(5);
			cinitclone();
		} catch (Throwable e) {
			// cinitclone may throw a checked exception, which a static initializer cannot declare,
			// so it is passed out as it is.
			throw rethrow(e);
		}
	}

	/**
	 * Exceptions from picking, loading or saving pass out unchanged, and the closing empty form is
	 * then not shown.
	 */
	public static void resize() throws Exception {
		String path = null;
		int widthItem = 0;
		int heightItem = 0;
		int width = 0;
		int height = 0;
		Image image = null;
		Image errorIcon = null;
		Image doneIcon = null;
		Command cmd = null;
		Command ok = null;
		Command back = null;
		try {
			errorIcon = Image.createImage(1, 1);
			doneIcon = Image.createImage(1, 1);
			ok = new Command("Ok", Command.OK, 1);
			back = new Command("Back", Command.BACK, 1);
			path = filesystem.foldselect();
			image = Lib_imloadjsr75.loadimage(path);
			Display.getDisplay(FW.fw).setCurrent(FW.F);
			FW.CD = FW.F;
			FW.F.append("Resize Image: " + path);
			// Both fields start with the image's own size.
			widthItem = FS.Lj("Width", String.valueOf(image.getWidth()), 5, TextField.NUMERIC);
			heightItem = FS.Lj("Height", String.valueOf(image.getHeight()), 5, TextField.NUMERIC);
			FW.CD.addCommand(back);
			FW.CD.addCommand(ok);
			Lib_ui.list_set_select_command(ok);
			// Polls without sleeping until Ok or Back. Any other command is cleared and waited
			// past, and null leaves LC as it is.
			do {
				cmd = FW.LC;
				FW.clearLC(cmd);
			} while (cmd != ok && cmd != back);
			// Removing both commands is how App.press sees that the press was taken.
			FW.CD.removeCommand(ok);
			FW.CD.removeCommand(back);
			if (cmd == ok)
			{
				// An empty field reads as 0.
				width = S.parseInt(FS.ja(widthItem));
				height = S.parseInt(FS.ja(heightItem));
				FW.F = new Form("");
				FW.F.setCommandListener(FW.fw);
				Display.getDisplay(FW.fw).setCurrent(FW.F);
				FW.CD = FW.F;
				// A size of 0 or less on either side writes nothing and shows the error.
				if (width > 0 && height > 0) {
					FW.F.append("Resizing image...");
					// "/e/a.png" is saved as "/e/a_resize.jpg", as edit saves "/e/a_edit.jpg".
					Lib_jpeg.saveimage(Lib_canvas.resize_image(image, width, height), 100,
							path.substring(0, path.length() - 4) + "_resize.jpg");
					FW.A = new Alert("Done!", "Image Resized!", doneIcon, AlertType.INFO);
				} else
					FW.A = new Alert("Error!", "Width and height must be above 0.", errorIcon, AlertType.ERROR);
				Display.getDisplay(FW.fw).setCurrent(FW.A);
				FW.CD = FW.A;
				FW.A.setCommandListener(FW.fw);
				// The alert shows for three seconds before the empty form replaces it.
				Thread.sleep(3000);
			}
		} catch (Exception ex) {
			throw ex;
		}
		// Like convert, it ends on an empty form, also after Back.
		FW.F = new Form("");
		FW.F.setCommandListener(FW.fw);
		Display.getDisplay(FW.fw).setCurrent(FW.F);
		FW.CD = FW.F;
	}

	public static void cinitclone() throws Exception {}

	public static void clears() {}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
