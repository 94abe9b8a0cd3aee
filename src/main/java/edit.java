/*
 * Opens an image picked through filesystem.foldselect and runs an edit loop. The image is drawn on
 * M.T with a "5 - Menu" bar, and FIRE opens a menu to save, apply an effect or close. Effects
 * stack on the working image, while the loaded image is kept as original so "Reset all" can
 * restore it. Saving writes a quality-100 JPEG whose name replaces the source's last four
 * characters with _edit.jpg. The method returns only through Close or an exception.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import lib.Display;

public class edit {
	static {
		try {
			// Runs when the class is first loaded. Any failure is passed through rethrow, so the
			// JVM reports it as an initializer error.
			Static.regClass(2);
			cinitclone();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static void open() throws Exception {
		String path = null;
		String name = null;
		Image original = null;
		Image image = null;
		Command ok = null;
		Command back = null;
		Command cmd = null;
		// -1 when the image is wider than the screen and is shown scaled down
		int scaled = 0;
		int ratio = 0;
		int key = 0;
		int selection = 0;
		int effect = 0;
		// Index of the "Reset all" entry, -1 while it has not been shown
		int resetIndex = -1;
		// -1 once an effect has been applied
		int modified = 0;
		try {
			path = new String("");
			original = Image.createImage(1, 1);
			image = Image.createImage(1, 1);
			ok = new Command("Ok", Command.OK, 1);
			back = new Command("Back", Command.BACK, 2);
			cmd = new Command("", Command.SCREEN, 1);
			path = filesystem.foldselect();
			original = Lib_imloadjsr75.loadimage(path);
			image = original;
			// Only the widths are compared. The height of the image is not checked.
			if ((image.getWidth() > M.I.getWidth())) {
				scaled = -1;
			} else
				scaled = 0;
			// The width over the height as a real number. A height of 0 would throw.
			ratio = F.D(F.fI(image.getWidth()), F.fI(image.getHeight()));
			while (true) {
				Display.getDisplay(FW.fw).setCurrent(M.T);
				FW.CD = M.T;
				if (scaled == 0)
					M.G.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				// The resize is redone on every redraw from the current image, so an applied
				// effect is also shown at the scaled size.
				if (scaled == -1)
					M.G.drawImage(Lib_canvas.resize_image(image, M.I.getWidth(),
							F.tI(F.D(F.fI(M.I.getWidth()), ratio))), 0, 0, Graphics.TOP | Graphics.LEFT);
				// Draws a black strip one font height tall along the bottom edge. The label is
				// centred on it: with a width of 240 and a text width of 60, x is 120 - 30 = 90.
				M.G.setColor(0, 0, 0);
				M.G.fillRect(0, M.I.getHeight() - M.G.getFont().getHeight(), M.I.getWidth(),
						M.G.getFont().getHeight());
				M.G.setColor(255, 255, 255);
				M.G.drawString("5 - Menu", (M.I.getWidth() / 2 - M.G.getFont().stringWidth("5 - Menu") / 2),
						M.I.getHeight() - M.G.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
				M.T.repaint();
				M.T.serviceRepaints();
				// Each key code is read from M.KC and cleared, then mapped through
				// Canvas.getGameAction. A code of 0 is left as 0, which never equals Canvas.FIRE,
				// so only a FIRE key leaves the loop.
				do {
					key = M.KC;
					M.T.clearKC(key);
					if (key != 0)
						key = M.T.getGameAction(key);

				} while (key != Canvas.FIRE);
				if (scaled == 0)
					M.G.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
				if (scaled == -1)
					M.G.drawImage(Lib_canvas.resize_image(image, M.I.getWidth(),
							F.tI(F.D(F.fI(M.I.getWidth()), ratio))), 0, 0, Graphics.TOP | Graphics.LEFT);
				// The rows Save, Effects and Close give the selections 0, 1 and 2 tested below.
				FW.L = new List("Editor", Choice.IMPLICIT);
				Display.getDisplay(FW.fw).setCurrent(FW.L);
				FW.CD = FW.L;
				FW.L.setCommandListener(FW.fw);
				FW.L.append("Save", null);
				FW.L.append("Effects", null);
				FW.L.append("Close", null);
				FW.CD.addCommand(ok);
				FW.CD.addCommand(back);
				Lib_ui.list_set_select_command(ok);
				do {
					cmd = FW.LC;
					FW.clearLC(cmd);
				} while (cmd != ok && cmd != back);
				FW.CD.removeCommand(ok);
				FW.CD.removeCommand(back);
				// On Back, none of the branches run and the outer loop redraws the canvas.
				if (cmd == ok)
				{
					selection = FW.L.getSelectedIndex();
					if (selection == 0)// Save
					{
						// Drops the last four characters, so /e/a.png gives /e/a and the file
						// /e/a_edit.jpg. A path shorter than four characters throws
						// StringIndexOutOfBoundsException.
						name = new String(path.substring(0, path.length() - 4));
						// An earlier _edit.jpg is deleted before saving when file_exists returns
						// 1.
						if ((Lib_jsr75ex.file_exists(name + "_edit.jpg") == 1))
							Lib_jsr75i.delete_file(
									name + "_edit.jpg");
						Lib_jpeg.saveimage(image, 100,
								name + "_edit.jpg");
						FW.F = new Form(new String(""));
						FW.F.setCommandListener(FW.fw);
						Display.getDisplay(FW.fw).setCurrent(FW.F);
						FW.CD = FW.F;
						FW.F.append("Image Saved");
						FW.F.append(
								name + "_edit.jpg");
						FW.CD.addCommand(ok);
						Lib_ui.list_set_select_command(ok);
						do {
							cmd = FW.LC;
							FW.clearLC(cmd);

						} while (cmd != ok);
						FW.CD.removeCommand(ok);
						selection = 0;
					}
					if (selection == 1)// Effects
					{
						FW.L = new List("Effects", Choice.IMPLICIT);
						Display.getDisplay(FW.fw).setCurrent(FW.L);
						FW.CD = FW.L;
						FW.L.setCommandListener(FW.fw);
						FW.L.append("Обесцвечивание", null);
						FW.L.append("Негатив", null);
						FW.L.append("Затемнение", null);
						FW.L.append("Осветление", null);
						FW.L.append("Сепия", null);
						FW.L.append("Сглаживание", null);
						FW.L.append("Искажение", null);
						FW.L.append("Черно-белый", null);
						// resetIndex is not cleared when a reset happens. This stays harmless,
						// because without this row no selection can reach index 8.
						if (modified == -1)
							resetIndex = FW.L.append("Reset all", null);
						FW.CD.addCommand(ok);
						FW.CD.addCommand(back);
						Lib_ui.list_set_select_command(ok);
						do {
							cmd = FW.LC;
							FW.clearLC(cmd);
						} while (cmd != ok && cmd != back);
						FW.CD.removeCommand(ok);
						FW.CD.removeCommand(back);
						if (cmd == ok)
						{
							// Effect indexes 0 to 7 go straight to Lib_effects.effect. Each effect
							// is applied to the already edited image, so effects accumulate.
							effect = FW.L.getSelectedIndex();
							if (effect != resetIndex) {
								image = Lib_effects.effect(image, effect);
								modified = -1;
							}
							if (effect == resetIndex) {
								// Restores the loaded image itself. Later effects start from it
								// again.
								image = original;
								modified = 0;
							}
						}
						selection = 0;
					}
					// Leaving the while loop ends the method.
					if (selection == 2)// Close
						break;
				}
			}
		} catch (Exception ex) {
			// The exception propagates to the caller unchanged.
			throw ex;
		}

	}

	public static void cinitclone() throws Exception {}

	public static void clears() {}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
