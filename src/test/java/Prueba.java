import static org.junit.Assert.assertEquals;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Before;

/**
 * Starts Edanim as a user does, through the applet viewer's stand-in, on a copy of the codebase,
 * and drives it with the events a user's mouse and keys give.
 */
public abstract class Prueba {
    static final int IZQ = InputEvent.BUTTON1_MASK, DER = InputEvent.BUTTON3_MASK;
    File base;
    edan ap;
    edanim ed;
    Robot robot;
    final List<Throwable> errores = new ArrayList<>();

    /** Lets a test change the copy of the codebase before the applet starts. */
    void prepara() throws Exception {
    }

    @Before
    public void arranca() throws Exception {
        base = Files.createTempDirectory("edanim").toFile();
        Path clases = Path.of(edan.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> s = Files.walk(clases)) {
            for (Path p : (Iterable<Path>) s::iterator)
                if (!p.toString().endsWith(".class"))
                    Files.copy(p, base.toPath().resolve(clases.relativize(p).toString()),
                            StandardCopyOption.REPLACE_EXISTING);
        }
        prepara();
        Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> errores.add(e));
        // The values the applet's classes have when a browser loads them.
        edan.numCuadro = 1;
        edan.profCuadro = 0;
        edan.FiguraActiva = 0;
        edan.actividadActual = -1;
        edan.relPlant = false;
        edan.grosorLinea = 1;
        edan.ColorActivo = Color.black;
        VisorApplet.main(new String[] {base.getPath()});
        ap = edan.img;
        ed = ap.ed;
        robot = new Robot();
        while (ap.edit.isVisible())
            Thread.sleep(20);
        asienta();
    }

    @After
    public void cierra() {
        for (Window w : Window.getWindows())
            w.dispose();
        assertEquals("exceptions in the program", "[]", errores.toString());
    }

    /** Waits until the program has handled every pending event and paint. */
    void espera() throws Exception {
        EventQueue cola = Toolkit.getDefaultToolkit().getSystemEventQueue();
        do {
            Toolkit.getDefaultToolkit().sync();
            EventQueue.invokeAndWait(() -> { });
        } while (cola.peekEvent() != null);
    }

    /** Waits for the window system to answer a change of size, as its repaint comes late. */
    void asienta() throws Exception {
        espera();
        Thread.sleep(300);
        espera();
    }

    void enEDT(Runnable r) throws Exception {
        espera();
        EventQueue.invokeAndWait(r);
        espera();
    }

    void envia(Component c, AWTEvent e) throws Exception {
        enEDT(() -> c.dispatchEvent(e));
    }

    void pulsa(AbstractButton... botones) throws Exception {
        for (AbstractButton b : botones)
            enEDT(b::doClick);
    }

    /** Starts an action that opens a modal dialog, without waiting for it to end. */
    void sinEsperar(Runnable accion) {
        EventQueue.invokeLater(accion);
    }

    static MouseEvent evento(Component c, int id, int x, int y, int botones, int clics) {
        return new MouseEvent(c, id, System.currentTimeMillis(), botones, x, y, clics, false,
                botones == DER ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
    }

    void raton(Component c, int id, int x, int y, int botones, int clics) throws Exception {
        envia(c, evento(c, id, x, y, botones, clics));
    }

    void clic(int x, int y, int botones, int clics) throws Exception {
        raton(ed, MouseEvent.MOUSE_PRESSED, x, y, botones, clics);
        raton(ed, MouseEvent.MOUSE_RELEASED, x, y, botones, clics);
        raton(ed, MouseEvent.MOUSE_CLICKED, x, y, botones, clics);
    }

    void clic(int x, int y) throws Exception {
        clic(x, y, IZQ, 1);
    }

    void arrastra(int x0, int y0, int x1, int y1) throws Exception {
        raton(ed, MouseEvent.MOUSE_PRESSED, x0, y0, IZQ, 1);
        raton(ed, MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, IZQ, 1);
        raton(ed, MouseEvent.MOUSE_DRAGGED, x1, y1, IZQ, 1);
        raton(ed, MouseEvent.MOUSE_RELEASED, x1, y1, IZQ, 1);
    }

    void tecla(int codigo) throws Exception {
        envia(ed, new KeyEvent(ed, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo,
                KeyEvent.CHAR_UNDEFINED));
    }

    void escribe(String texto) throws Exception {
        for (char c : texto.toCharArray())
            envia(ed, new KeyEvent(ed, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_UNDEFINED, c));
    }

    /** The figures of a frame and layer, in list order. */
    List<Figuras> figuras(int cuadro, int capa) {
        List<Figuras> l = new ArrayList<>();
        for (Figuras f = ed.anim.Cuadro[cuadro][capa]; f != null; f = f.siguiente())
            l.add(f);
        return l;
    }

    /** Waits for a showing window of the given kind, as a user waits for a dialog to open. */
    <T extends Window> T ventana(Class<T> tipo) throws Exception {
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows())
                if (tipo.isInstance(w) && w.isShowing())
                    return tipo.cast(w);
            Thread.sleep(20);
        }
        throw new AssertionError("no " + tipo.getName() + " opened");
    }

    /** What the canvas shows on the screen. */
    BufferedImage pantalla() throws Exception {
        espera();
        return robot.createScreenCapture(new Rectangle(ed.getLocationOnScreen(), ed.getSize()));
    }

    /** The canvas's last drawn frame. */
    BufferedImage lienzo() throws Exception {
        espera();
        return (BufferedImage) ed.offImage;
    }

    static Color color(BufferedImage im, int x, int y) {
        return new Color(im.getRGB(x, y));
    }
}
