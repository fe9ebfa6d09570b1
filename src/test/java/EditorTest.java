/*
 * Checks each palette tool by sending mouse and key events to the canvas through the Prueba
 * helpers, then reads the figures of a frame back as a list and checks their classes, boxes, line
 * widths and order. Most tests first press Boranim so that they draw on an empty animation; some
 * keep the example instead, which has content in frames 1 to 3 and text in frame 2's layer 1.
 * Shared settings such as line width and colour live in the edan statics, which Prueba resets
 * before each test.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/** The palette's tools on the canvas. */
public class EditorTest extends Prueba {

    /**
     * Boxes of frame cuadro's layer 0 figures, in list order, for comparing copies that are new
     * objects.
     */
    List<Rectangle> cajas(int cuadro) {
        List<Rectangle> r = new ArrayList<>();
        for (Figuras f : figuras(cuadro, 0))
            r.add(f.contenedor());
        return r;
    }

    /** The tools that draw a shape, in the order of the palette. */
    AbstractButton[] herramientas() {
        // This order matches the class list checked in creaCadaFiguraConColorGrosorYDelante, and
        // the handle table used in moverYEscalarPorLasAsasDeCadaFigura.
        return new AbstractButton[] {ap.edit.Rl, ap.edit.Rv, ap.edit.Cl, ap.edit.Cv, ap.edit.Li};
    }

    void grosor(int clics) throws Exception {
        // Each click raises the width by one; the tests show it wrapping from 10 back to 1.
        for (int i = 0; i < clics; i++)
            raton(ap.edit.glinea, MouseEvent.MOUSE_CLICKED, 5, 5, IZQ, 1);
    }

    /** Draws filled rectangles 30 wide and high from each x at y 10, in a new empty animation. */
    List<Figuras> rectangulos(int... xs) throws Exception {
        // Leaves Rl selected, so a test that goes on dragging on an empty area draws more
        // rectangles.
        pulsa(ap.edit.Boranim, ap.edit.Rl);
        for (int x : xs)
            arrastra(x, 10, x + 30, 40);
        return figuras(1, 0);
    }

    @Test
    public void creaCadaFiguraConColorGrosorYDelante() throws Exception {
        // prof makes new figures go in front of the template, and one grosor click sets their
        // width to 2.
        pulsa(ap.edit.Boranim, ap.edit.prof);
        grosor(1);
        AbstractButton[] herramientas = herramientas();
        for (int i = 0; i < herramientas.length; i++) {
            pulsa(herramientas[i]);
            // A drag from (10+60i, 10) to (50+60i, 40) gives the box (10+60i, 10, 40, 30).
            arrastra(10 + 60 * i, 10, 50 + 60 * i, 40);
        }
        List<Figuras> l = figuras(1, 0);
        assertEquals(Arrays.asList(RectLlenoEdit.class, RectVacioEdit.class, CircLlenoEdit.class,
                CircVacioEdit.class, LineaEdit.class), l.stream().map(Object::getClass).toList());
        for (int i = 0; i < 5; i++) {
            assertEquals(new Rectangle(10 + 60 * i, 10, 40, 30), l.get(i).contenedor());
            assertTrue(l.get(i).delantePlantilla());
        }
        assertEquals(2, ((RectVacioEdit) l.get(1)).grosorlinea);
        assertEquals(2, ((CircVacioEdit) l.get(3)).grosorlinea);
        assertEquals(2, ((LineaEdit) l.get(4)).grosorlinea);
    }

    @Test
    public void figuraSinTamanoOConBotonDerechoNoSeCrea() throws Exception {
        pulsa(ap.edit.Boranim);
        AbstractButton[] herramientas = herramientas();
        for (int i = 0; i < herramientas.length; i++) {
            pulsa(herramientas[i]);
            // A plain click, a drag of zero width and a right-button drag must all create nothing.
            // The line skips the zero-width drag, since its drag still has a height.
            clic(100, 100);
            if (i < 4)
                arrastra(100, 100, 100, 150);
            raton(ed, MouseEvent.MOUSE_PRESSED, 200, 200, DER, 1);
            raton(ed, MouseEvent.MOUSE_DRAGGED, 240, 240, DER, 1);
            raton(ed, MouseEvent.MOUSE_RELEASED, 240, 240, DER, 1);
        }
        assertEquals(0, figuras(1, 0).size());
    }

    @Test
    public void textoSeEscribeBorraSaltaDeLineaYSeMueve() throws Exception {
        pulsa(ap.edit.Boranim, ap.edit.Te);
        clic(100, 100);
        // The first backspace has nothing to erase. Then b is typed and erased, and the newline
        // starts a second text 15 pixels lower.
        escribe("\bab\b\nc");
        List<Figuras> l = figuras(1, 0);
        assertEquals("a", ((TextoEdit) l.get(0)).str_actual);
        assertEquals("c", ((TextoEdit) l.get(1)).str_actual);
        assertEquals(Arrays.asList(100, 100, 100, 115),
                Arrays.asList(l.get(0).valx(), l.get(0).valy(), l.get(1).valx(), l.get(1).valy()));
        pulsa(ap.edit.Mov);
        // Dragging from the second text's point moves it by (30, 100), to 130, 215.
        arrastra(100, 115, 130, 215);
        assertEquals(Arrays.asList(130, 215), Arrays.asList(l.get(1).valx(), l.get(1).valy()));
    }

    @Test
    public void agruparYDesagrupar() throws Exception {
        rectangulos(10, 50);
        // Adds a third rectangle, from x 100 to 200, outside the selection drawn next.
        arrastra(100, 10, 200, 40);
        List<Figuras> r = figuras(1, 0);
        pulsa(ap.edit.Agrup);
        // The box 5,5 to 150,60 takes in the first two rectangles, while the drag over the empty
        // area at 300,300 makes no group.
        arrastra(5, 5, 150, 60);
        arrastra(300, 300, 350, 350);
        List<Figuras> l = figuras(1, 0);
        assertEquals(2, l.size());
        GrupoEdit g = (GrupoEdit) l.get(1);
        assertEquals(r.subList(0, 2), g.entregaGrupo());
        // The group goes after the rectangle left outside it, and its box joins x 10 to 80, a
        // width of 70.
        assertEquals(new Rectangle(10, 10, 70, 30), g.contenedor());
        pulsa(ap.edit.Dgrup);
        clic(10, 10);
        // Ungrouping puts the members back at the end of the list, in their group order.
        assertEquals(Arrays.asList(r.get(2), r.get(0), r.get(1)), figuras(1, 0));
    }

    @Test
    public void moverYEscalarPorLasAsasDeCadaFigura() throws Exception {
        pulsa(ap.edit.Boranim);
        AbstractButton[] herramientas = herramientas();
        // Handle 1 and 2 of each figure drawn from (x,20) to (x+40,50): corners, or centre and right.
        int[][] asas = {{0, 20, 40, 50}, {0, 20, 40, 50}, {20, 35, 40, 35}, {20, 35, 40, 35}, {0, 20, 40, 50}};
        // The rectangles move by (10, 100) and their corner handle then grows them to 50 by 40.
        // The circles move by their centre, and a 10-pixel drag of the right handle widens them by
        // 20 each way around the centre (30,135), to x 0..60 and y 110..160. The line keeps 40 by
        // 30.
        Rectangle[] esperado = {new Rectangle(10, 120, 50, 40), new Rectangle(10, 120, 50, 40),
                new Rectangle(0, 110, 60, 50), new Rectangle(0, 110, 60, 50), new Rectangle(10, 120, 40, 30)};
        for (int i = 0; i < 5; i++) {
            int x = 100 * i;
            pulsa(herramientas[i]);
            arrastra(x, 20, x + 40, 50);
            pulsa(ap.edit.Mov);
            arrastra(x + asas[i][0], asas[i][1], x + asas[i][0] + 10, asas[i][1] + 100);
            pulsa(ap.edit.Esc);
            arrastra(x + asas[i][2] + 10, asas[i][3] + 100, x + asas[i][2] + 20, asas[i][3] + 110);
            esperado[i].translate(x, 0);
            assertEquals(herramientas[i].toString(), esperado[i], figuras(1, 0).get(i).contenedor());
        }
    }

    @Test
    public void borrarFigura() throws Exception {
        List<Figuras> r = rectangulos(10, 60);
        pulsa(ap.edit.Borfig);
        // The click at 10,10 falls on the first rectangle only.
        clic(10, 10);
        assertEquals(r.subList(1, 2), figuras(1, 0));
    }

    @Test
    public void profundidadAdelanteYAtras() throws Exception {
        List<Figuras> r = rectangulos(10, 60, 110);
        Figuras a = r.get(0), b = r.get(1), c = r.get(2);
        pulsa(ap.edit.Prof);
        List<List<Figuras>> ordenes = new ArrayList<>();
        // Each click hits the first rectangle. Left moves it one place later (b a c, then b c a,
        // which stays at the end), and right one place earlier (b a c, then a b c, which stays at
        // the front).
        int[] botones = {IZQ, IZQ, IZQ, DER, DER, DER};
        for (int boton : botones) {
            clic(10, 10, boton, 1);
            ordenes.add(figuras(1, 0));
        }
        assertEquals(Arrays.asList(Arrays.asList(b, a, c), Arrays.asList(b, c, a), Arrays.asList(b, c, a),
                Arrays.asList(b, a, c), Arrays.asList(a, b, c), Arrays.asList(a, b, c)), ordenes);
    }

    @Test
    public void copiarFigurasYCuadroYPegar() throws Exception {
        List<Figuras> r = rectangulos(10, 60, 110);
        pulsa(ap.edit.Copfig);
        // Picks the first and third rectangles, which Pega then puts into frame 2.
        clic(10, 10);
        clic(110, 10);
        pulsa(ap.control.avanza, ap.edit.Pega);
        assertEquals(Arrays.asList(r.get(0).contenedor(), r.get(2).contenedor()), cajas(2));
        // Coptodo copies all of frame 1, and pasting it into frame 3 gives the same boxes with new
        // objects.
        pulsa(ap.control.primero, ap.edit.Coptodo, ap.control.avanza, ap.control.avanza, ap.edit.Pega);
        assertEquals(cajas(1), cajas(3));
        assertTrue(figuras(3, 0).stream().noneMatch(r::contains));
    }

    @Test
    public void unaPolilineaCopiadaGuardaSuGrosorYElGrosorVuelveA1() throws Exception {
        pulsa(ap.edit.Boranim, ap.edit.Li);
        // Four clicks take the width from 1 to 5 for the line. Five more take it to 10, and one
        // more wraps it back to 1.
        grosor(4);
        arrastra(10, 10, 50, 50);
        grosor(5);
        assertEquals(10, edan.grosorLinea);
        grosor(1);
        assertEquals(1, edan.grosorLinea);
        pulsa(ap.edit.Copfig);
        clic(10, 10);
        pulsa(ap.control.avanza, ap.edit.Pega, ap.edit.Coptodo, ap.control.avanza, ap.edit.Pega);
        // Pasting a single figure or a whole frame keeps the width the line was drawn with, 5, not
        // the current width of 1.
        assertEquals(5, ((LineaEdit) figuras(2, 0).get(0)).grosorlinea);
        assertEquals(5, ((LineaEdit) figuras(3, 0).get(0)).grosorlinea);
    }

    @Test
    public void unGrupoCopiadoConElCuadroTieneSusPropiasFiguras() throws Exception {
        rectangulos(10, 50);
        pulsa(ap.edit.Agrup);
        arrastra(5, 5, 100, 60);
        pulsa(ap.edit.Coptodo, ap.edit.Mov);
        // Moves the original group 30 to the right after copying, so the pasted copy must keep its
        // own members at their old places.
        arrastra(10, 10, 40, 10);
        pulsa(ap.control.avanza, ap.edit.Pega);
        GrupoEdit copia = (GrupoEdit) figuras(2, 0).get(0);
        assertEquals(new Rectangle(10, 10, 70, 30), copia.contenedor());
        assertEquals(new Rectangle(10, 10, 30, 30), ((Figuras) copia.entregaGrupo().get(0)).contenedor());
    }

    @Test
    public void borrarEInsertarCuadros() throws Exception {
        List<Figuras> uno = figuras(1, 0), tres = figuras(3, 0);
        // Deleting frame 2 moves frame 3 up and leaves frame 3 empty; inserting at 2 pushes it
        // back. DELETE and INSERT do the same from the keyboard.
        pulsa(ap.control.avanza, ap.edit.Borcuadro);
        assertEquals(Arrays.asList(uno, tres, List.of()), Arrays.asList(figuras(1, 0), figuras(2, 0), figuras(3, 0)));
        pulsa(ap.edit.Inscuadro);
        assertEquals(Arrays.asList(uno, List.of(), tres), Arrays.asList(figuras(1, 0), figuras(2, 0), figuras(3, 0)));
        tecla(KeyEvent.VK_DELETE);
        tecla(KeyEvent.VK_LEFT);
        tecla(KeyEvent.VK_INSERT);
        assertEquals(Arrays.asList(List.of(), uno, tres), Arrays.asList(figuras(1, 0), figuras(2, 0), figuras(3, 0)));
    }

    @Test
    public void cuadroCeroSeVaciaYElUltimoPierdeSuContenido() throws Exception {
        // HOME goes to frame 0, where the rectangle is drawn.
        tecla(KeyEvent.VK_HOME);
        pulsa(ap.edit.Rl);
        arrastra(10, 10, 40, 40);
        List<Figuras> uno = figuras(1, 0);
        // Deleting then inserting at frame 0 leaves frame 0 empty with frame 1 as before.
        pulsa(ap.edit.Borcuadro, ap.edit.Inscuadro);
        assertEquals(Arrays.asList(List.of(), uno), Arrays.asList(figuras(0, 0), figuras(1, 0)));
        arrastra(10, 10, 40, 40);
        tecla(KeyEvent.VK_DELETE);
        assertEquals(List.of(), figuras(0, 0));
        // At the last frame, 299, inserting pushes the content past the end and loses it, and
        // deleting leaves the frame empty.
        for (int i = 0; i < 299; i++)
            tecla(KeyEvent.VK_RIGHT);
        arrastra(10, 10, 40, 40);
        tecla(KeyEvent.VK_INSERT);
        assertEquals(List.of(), figuras(299, 0));
        arrastra(10, 10, 40, 40);
        tecla(KeyEvent.VK_DELETE);
        assertEquals(List.of(), figuras(299, 0));
    }

    @Test
    public void borrarAnimacionYDeshacer() throws Exception {
        Animacion ejemplo = ed.anim;
        // With nothing cleared, Deshacer keeps the current animation.
        pulsa(ap.edit.Deshacer);
        assertSame(ejemplo, ed.anim);
        // Clearing goes back to frame 1 and empties layer 0 of all 300 frames, and Deshacer then
        // brings back the very same object.
        pulsa(ap.control.avanza, ap.edit.Boranim);
        assertEquals(1, edan.numCuadro);
        for (int c = 0; c < 300; c++)
            assertNull(ed.anim.Cuadro[c][0]);
        pulsa(ap.edit.Deshacer);
        assertSame(ejemplo, ed.anim);
    }

    @Test
    public void actualizarConDobleClicYEditarTexto() throws Exception {
        pulsa(ap.edit.Boranim, ap.edit.Rv);
        arrastra(10, 10, 40, 40);
        RectVacioEdit r = (RectVacioEdit) figuras(1, 0).get(0);
        // Two clicks take the width from 1 to 3. With prof and Act, a single click leaves the
        // rectangle alone and a double click applies width 3 and the front setting.
        grosor(2);
        pulsa(ap.edit.prof, ap.edit.Act);
        clic(10, 10, IZQ, 1);
        assertEquals(1, r.grosorlinea);
        clic(10, 10, IZQ, 2);
        assertEquals(3, r.grosorlinea);
        assertTrue(r.delantePlantilla());

        // Undoing the clear brings back the example; UP then selects level 1, where frame 2's text
        // is.
        pulsa(ap.edit.Deshacer, ap.control.avanza);
        tecla(KeyEvent.VK_UP);
        TextoEdit t = (TextoEdit) figuras(2, 1).get(0);
        for (boolean acepta : new boolean[] {false, true}) {
            // A right click on the text opens a modal edit dialog. Cancel keeps "Ejecuta", and OK
            // replaces it with "Nuevo".
            sinEsperar(() -> ed.dispatchEvent(evento(ed, MouseEvent.MOUSE_CLICKED, 150, 150, DER, 1)));
            DialogoEditar d = ventana(DialogoEditar.class);
            enEDT(() -> d.campoTexto.setText("Nuevo"));
            pulsa(acepta ? d.ok : d.Cancelar);
            assertEquals(acepta ? "Nuevo" : "Ejecuta", t.str_actual);
        }
    }
}
