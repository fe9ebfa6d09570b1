/*
 * Stand-in for a browser's applet viewer, which does not exist here. It does the host's part and
 * no more: it gives edan its codebase (the folder of the classes and resources, or a folder named
 * as the first argument), loads images, prints the status line, and starts the real applet.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

public class VisorApplet implements AppletStub, AppletContext {
    URL base;

    VisorApplet(URL base) {
        this.base = base;
    }

    public static void main(String[] args) throws Exception {
        URL base = args.length > 0 ? new File(args[0]).toURI().toURL()
                : edan.class.getProtectionDomain().getCodeSource().getLocation();
        edan applet = new edan();
        applet.setStub(new VisorApplet(base));
        applet.init();
        // Closing the Edanim window ends the program, as closing the viewer would.
        applet.fra.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        applet.start();
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public void showStatus(String status) { System.out.println(status); }

    public AudioClip getAudioClip(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
