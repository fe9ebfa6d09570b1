/*
 * Replaces the template with a solid red image, so any canvas pixel that reads red comes from the
 * template and not from a figure. The tests then read pixels of the canvas's off-screen image to
 * see which figures lie in front of or behind the template, and whether it shows. They also drive
 * the Swing colour chooser dialog and check the colour it sets for new figures.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.UIManager;

import org.junit.Test;

/** Drawing in front of or behind an opaque template, and the colour chooser. */
public class PlantillaYColorTest extends Prueba {

    @Override
    void prepara() throws Exception {
        // Every pixel is red, so a figure drawn behind the template is fully hidden.
        BufferedImage roja = new BufferedImage(702, 472, BufferedImage.TYPE_INT_RGB);
        Graphics g = roja.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 702, 472);
        ImageIO.write(roja, "gif", new File(base, "plantillas/procesadorTIMER.gif"));
    }

    @Test
    public void delanteDetrasYOcultarLaPlantilla() throws Exception {
        pulsa(ap.edit.Boranim, ap.edit.Rl);
        arrastra(10, 10, 40, 40);
        pulsa(ap.edit.prof);
        arrastra(60, 10, 90, 40);
        // The first rectangle was drawn before prof, so it lies behind the red template, while the
        // second shows black in front of it.
        assertEquals(Color.red, color(lienzo(), 20, 20));
        assertEquals(Color.black, color(lienzo(), 70, 20));
        // Hiding the template shows the rectangle behind it and the white background; pressing
        // again brings the red back.
        pulsa(ap.edit.Plantilla);
        assertEquals(Color.black, color(lienzo(), 20, 20));
        assertEquals(Color.white, color(lienzo(), 300, 300));
        pulsa(ap.edit.Plantilla);
        assertEquals(Color.red, color(lienzo(), 20, 20));
    }

    static <T> T busca(Container c, Class<T> tipo, String texto) {
        // A depth-first search that returns the first match. When texto is given, the match is
        // cast to JButton, so texto is only passed with JButton as the type.
        for (Component h : c.getComponents()) {
            if (tipo.isInstance(h) && (texto == null || texto.equals(((JButton) h).getText())))
                return tipo.cast(h);
            T t = h instanceof Container ? busca((Container) h, tipo, texto) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    @Test
    public void colorElegidoParaLasFiguras() throws Exception {
        sinEsperar(ap.edit.color::doClick);
        JDialog d = ventana(JDialog.class);
        // The dialog is modal, so it is opened with sinEsperar. OK and Cancel are found by the
        // look and feel's own labels, so the lookup does not depend on the language.
        enEDT(() -> busca(d, JColorChooser.class, null).setColor(Color.green));
        pulsa(busca(d, JButton.class, UIManager.getString("ColorChooser.okText")));
        assertEquals(Color.green, edan.ColorActivo);
        assertEquals(Color.green, ap.edit.color.getBackground());
        sinEsperar(ap.edit.color::doClick);
        // Cancelling keeps the colour chosen before.
        pulsa(busca(ventana(JDialog.class), JButton.class, UIManager.getString("ColorChooser.cancelText")));
        assertEquals(Color.green, edan.ColorActivo);
        pulsa(ap.edit.prof, ap.edit.Rl);
        arrastra(10, 10, 40, 40);
        assertEquals(Color.green, color(lienzo(), 20, 20));
    }
}
