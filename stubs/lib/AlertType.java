// Stand-in for the launcher runtime's lib.AlertType: the MIDP AlertType, whose INFO and ERROR it
// inherits.
package lib;

public abstract class AlertType extends javax.microedition.lcdui.AlertType {}
