/*
 * Checks the main window's layout, the frame ruler and the hover help by reading pixels, either
 * from the off-screen images the components draw into or from screen captures. Each test starts
 * from the state Prueba sets up: the default template and the example animation, with the palette
 * hidden. The static pixel helpers are also used by ControlesTest, which calls oscuros.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

/** The window, the ruler and the hover help. */
public class VentanaTest extends Prueba {

    @Test
    public void arrancaConLaPlantillaYElEjemplo() {
        assertEquals("Edanim", ap.fra.getTitle());
        assertTrue(ap.fra.isShowing());
        assertTrue(Arrays.asList(ap.fra.getContentPane().getComponents())
                .containsAll(Arrays.asList(ap.control, ed, ap.edit, ap.gf)));
        // The palette starts hidden; the example has a filled rectangle in frames 1 to 3 and text
        // in frame 2's layer 1.
        assertFalse(ap.edit.isVisible());
        assertEquals(702, ed.images[1].getWidth(null));
        assertEquals("procesadorTIMER", edan.dirANI);
        for (int c = 1; c <= 3; c++)
            assertTrue(figuras(c, 0).get(0) instanceof RectLlenoEdit);
        assertTrue(figuras(2, 1).get(0) instanceof TextoEdit);
    }

    @Test
    public void edicionMuestraYOcultaLaPaleta() throws Exception {
        pulsa(ap.edicion);
        assertTrue(ap.edit.isVisible());
        // Showing the palette narrows the canvas from 780 to the template's 702.
        assertEquals(702, ed.getWidth());
        pulsa(ap.edicion);
        assertFalse(ap.edit.isVisible());
        assertEquals(780, ed.getWidth());
    }

    @Test
    public void laReglaMuestraElCuadroYMarcaLosQueTienenContenido() throws Exception {
        // The copy keeps the first image, so the check still holds if the ruler redraws into the
        // same image later.
        BufferedImage uno = copia((BufferedImage) ap.gf.offImage);
        int y = ap.gf.getHeight() - 12;
        // Frames with content are marked blue 12 pixels above the ruler's bottom, and frame 4,
        // which is empty, is gray.
        for (int c = 1; c <= 3; c++)
            assertEquals(Color.blue, color(uno, 33 + c * 4, y));
        assertEquals(Color.gray, color(uno, 33 + 4 * 4, y));
        pulsa(ap.control.avanza);
        asienta();
        BufferedImage dos = (BufferedImage) ap.gf.offImage;
        // After moving on, the number area changes and the current frame 2 is marked white.
        assertFalse(Arrays.equals(numero(uno), numero(dos)));
        assertEquals(Color.white, color(dos, 31 + 2 * 4, y));
    }

    @Test
    public void ayudaDeLosControlesYNivelExpresivo() throws Exception {
        // Entering a control shows yellow help near the top of the screen, and leaving it brings
        // back white.
        raton(ap.control.tema, MouseEvent.MOUSE_ENTERED, 1, 1, 0, 0);
        assertTrue(amarillo(pantalla(), ap.control.tema.getX() + 3, 3));
        raton(ap.control.tema, MouseEvent.MOUSE_EXITED, 1, 1, 0, 0);
        assertEquals(Color.white, color(pantalla(), ap.control.tema.getX() + 3, 3));

        pulsa(ap.control.avanza);
        assertEquals(0, oscuros(pantalla()));
        // At level 0 the text is hidden, and hovering bAyuda shows it.
        raton(ap.control.bAyuda, MouseEvent.MOUSE_ENTERED, 1, 1, 0, 0);
        assertTrue(oscuros(pantalla()) > 20);
    }

    @Test
    public void ayudaDeLaPaletaJuntoACadaControl() throws Exception {
        pulsa(ap.edicion);
        asienta();
        for (Component c : new Component[] {ap.edit.Rl, ap.edit.Deshacer, ap.edit.glinea}) {
            raton(c, MouseEvent.MOUSE_ENTERED, 1, 1, 0, 0);
            BufferedImage im = pantalla();
            // The help appears at the canvas's right edge at the control's height, and not half of
            // 480 pixels away.
            assertTrue(amarillo(im, ed.getWidth() - 3, c.getY() + 3));
            assertFalse(amarillo(im, ed.getWidth() - 3, (c.getY() + 240) % 480));
            raton(c, MouseEvent.MOUSE_EXITED, 1, 1, 0, 0);
        }
    }

    static boolean amarillo(BufferedImage im, int x, int y) {
        Color c = color(im, x, y);
        // A high red and green with a lower blue matches pale yellow, not white.
        return c.getRed() > 240 && c.getGreen() > 240 && c.getBlue() < 235;
    }

    /** Dark pixels where frame 2's expressive text stands. */
    static int oscuros(BufferedImage im) {
        int n = 0;
        // Counts pixels in the 50 by 14 box at x 150, y 138 whose red is below 100.
        for (int x = 150; x < 200; x++)
            for (int y = 138; y < 152; y++)
                if (color(im, x, y).getRed() < 100)
                    n++;
        return n;
    }

    static int[] numero(BufferedImage im) {
        // The 25 by 14 block starting at x 5, 20 pixels above the ruler's bottom.
        return im.getRGB(5, im.getHeight() - 20, 25, 14, null, 0, 25);
    }

    static BufferedImage copia(BufferedImage im) {
        // Draws into a new image, so later drawing into the source does not change the copy.
        BufferedImage c = new BufferedImage(im.getWidth(), im.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.getGraphics().drawImage(im, 0, 0, null);
        return c;
    }
}
