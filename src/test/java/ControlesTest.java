/*
 * Drives the control bar, the template chooser, the load list and the save dialog, then checks the
 * result in the shared edan statics and in the editor's frames. Modal dialogs are opened with
 * sinEsperar and found with ventana, and the Prueba helpers settle the event queue before each
 * check. prepara adds a second template and records the folder where saves of the default template
 * land. resumen turns a whole animation into one string, so a single comparison shows whether a
 * save, load or template change kept or replaced it.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The controls bar, the save dialog and the public calls. */
public class ControlesTest extends Prueba {
    /**
     * Folder where saves under the default template must appear; after a run with no save it must
     * hold only the .gitkeep of the copied codebase.
     */
    File guardadas;

    @Override
    void prepara() throws Exception {
        // A 100 by 50 image gives the chooser a second name, and its width later shows that it
        // became the loaded template.
        ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "gif",
                new File(base, "plantillas/otra.gif"));
        guardadas = new File(base, "plantillas/procesadorTIMER/ANI");
    }

    /** Each frame's figures, by kind and box, layer by layer. */
    String resumen() {
        // Visits all 300 frames and both layers, so any added, moved or missing figure changes the
        // string; an empty animation gives "[]".
        List<String> r = new ArrayList<>();
        for (int c = 0; c < 300; c++)
            for (int capa = 0; capa < 2; capa++)
                for (Figuras f : figuras(c, capa))
                    r.add(c + "/" + capa + " " + f.getClass().getName() + f.contenedor());
        return r.toString();
    }

    /**
     * java.awt.Button has no doClick, so the ACTION_PERFORMED event that a press would produce is
     * sent directly, with the label as its command.
     */
    void pulsa(java.awt.Button b) throws Exception {
        envia(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    /**
     * The name is set on the event thread, and only then is OK pressed, so the dialog reads the
     * new text.
     */
    void ok(DialogoAnimacion d, String nombre) throws Exception {
        enEDT(() -> d.nombre.setText(nombre));
        pulsa(d.ok);
    }

    /** Picks the first name of one of the dialog's lists. */
    void eligePrimero(java.awt.List l) throws Exception {
        // Sends only the selection event for index 0 and leaves the list's own selection
        // unchanged, so the dialog's item listener alone must fill in the name.
        envia(l, new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, 0, ItemEvent.SELECTED));
    }

    void elige(java.awt.List l, String item) throws Exception {
        // The ACTION_PERFORMED event that follows stands for the double click that opens an entry.
        int i = Arrays.asList(l.getItems()).indexOf(item);
        enEDT(() -> l.select(i));
        envia(l, new ActionEvent(l, ActionEvent.ACTION_PERFORMED, item));
    }

    void nivel(int i) throws Exception {
        // Choice.select fires no item event by itself, so the event carrying the item's text is
        // sent as well.
        enEDT(() -> ap.control.nivel.select(i));
        envia(ap.control.nivel, new ItemEvent(ap.control.nivel, ItemEvent.ITEM_STATE_CHANGED,
                ap.control.nivel.getItem(i), ItemEvent.SELECTED));
    }

    @Test
    public void temaEligeLaPlantilla() throws Exception {
        // Moves to frame 2 first, so the later check of frame 1 shows that choosing a template
        // goes back to the first frame.
        pulsa(ap.control.avanza, ap.control.tema);
        elegirPlantilla v = ventana(elegirPlantilla.class);
        java.awt.List l = (java.awt.List) v.getComponent(0);
        assertEquals(Arrays.asList("otra.gif", "procesadorTIMER.gif"), Arrays.asList(l.getItems()));
        elige(l, "otra.gif");
        // The chosen name loses its extension and becomes the animation folder, and the new
        // template starts with an empty animation.
        assertEquals("otra", edan.dirANI);
        assertEquals(100, ed.images[1].getWidth(null));
        assertEquals("[]", resumen());
        assertEquals(1, edan.numCuadro);
        assertFalse(v.isDisplayable());
        // Saving opens a modal dialog, and doClick would block the test until it closed.
        sinEsperar(ap.control.guardar::doClick);
        DialogoAnimacion d = ventana(DialogoAnimacion.class);
        assertEquals(0, d.dir.getItemCount() + d.dir2.getItemCount());
        ok(d, "tres.ani");
        espera();
        // Saving under the new template must not create a folder for it.
        assertFalse(new File(base, "plantillas/otra").exists());
    }

    @Test
    public void cargarEligeUnaAnimacion() throws Exception {
        String ejemplo = resumen();
        // Draws one empty rectangle on a cleared animation and writes it beside the example, then
        // Deshacer brings the example back before the load list opens.
        pulsa(ap.edit.Boranim, ap.edit.Rv);
        arrastra(10, 10, 40, 30);
        ed.graba(new File(base, "plantillas/procesadorTIMER/segunda.ani").getPath());
        pulsa(ap.edit.Deshacer, ap.control.cargar);
        java.awt.List l = (java.awt.List) ventana(cargarAnimacion.class).getComponent(0);
        // The load list shows the .ani files of the template folder, without their extension.
        assertEquals(Arrays.asList("ejecutainstruccion", "segunda"), Arrays.asList(l.getItems()));
        elige(l, "segunda");
        // 10,10 to 40,30 gives the box x 10, y 10, width 30, height 20.
        assertEquals("[1/0 RectVacioEdit" + new java.awt.Rectangle(10, 10, 30, 20) + "]", resumen());
        pulsa(ap.control.cargar);
        elige((java.awt.List) ventana(cargarAnimacion.class).getComponent(0), "ejecutainstruccion");
        assertEquals(ejemplo, resumen());
    }

    @Test
    public void guardarEscribeEnANIYSeLeeIgual() throws Exception {
        String ejemplo = resumen();
        sinEsperar(ap.control.guardar::doClick);
        DialogoAnimacion d = ventana(DialogoAnimacion.class);
        // The first list holds the template's own animations and the second the ones saved in its
        // ANI folder, which is still empty.
        assertEquals(Arrays.asList("ejecutainstruccion.ani"), Arrays.asList(d.dir.getItems()));
        assertEquals(0, d.dir2.getItemCount());
        ok(d, "uno.ani");
        espera();
        assertTrue(new File(guardadas, "uno.ani").isFile());
        pulsa(ap.edit.Boranim);
        sinEsperar(ap.control::leegraba);
        d = ventana(DialogoAnimacion.class);
        // Reopening the dialog after a save lists the new file in the second list.
        assertEquals(Arrays.asList("uno.ani"), Arrays.asList(d.dir2.getItems()));
        eligePrimero(d.dir2);
        assertEquals("uno.ani", d.nombre.getText());
        pulsa(d.ok);
        espera();
        assertEquals(ejemplo, resumen());
    }

    @Test
    public void guardarSinNombreConRutaOCanceladoNoEscribe() throws Exception {
        sinEsperar(ap.control.guardar::doClick);
        DialogoAnimacion d = ventana(DialogoAnimacion.class);
        // With an empty name the dialog stays open and nothing is written.
        ok(d, "");
        assertTrue(d.isShowing());
        // A name that climbs out of the folder closes the dialog, yet the checks below find no
        // file inside or above ANI.
        ok(d, "../fuera.ani");
        espera();
        assertFalse(d.isShowing());
        sinEsperar(ap.control.guardar::doClick);
        pulsa(ventana(DialogoAnimacion.class).Cancelar);
        espera();
        // Neither the refused name nor the cancelled dialog wrote a file.
        assertEquals(Arrays.asList(".gitkeep"), Arrays.asList(guardadas.list()));
        assertFalse(new File(guardadas.getParentFile(), "fuera.ani").exists());
    }

    @Test
    public void guardarRecuerdaElNombreEscrito() throws Exception {
        sinEsperar(ap.control.guardar::doClick);
        ok(ventana(DialogoAnimacion.class), "dos.ani");
        espera();
        sinEsperar(ap.control.guardar::doClick);
        DialogoAnimacion d = ventana(DialogoAnimacion.class);
        // The dialog opens again holding the name written last time.
        assertEquals("dos.ani", d.nombre.getText());
        pulsa(d.Cancelar);
    }

    @Test
    public void leegrabaCargaDesdeElDialogoOLoDeja() throws Exception {
        pulsa(ap.control.avanza);
        Animacion ejemplo = ed.anim;
        // Cancelling, and then OK with a name that has no file, must both leave the same Animacion
        // object and frame 2 in place.
        sinEsperar(ap.control::leegraba);
        pulsa(ventana(DialogoAnimacion.class).Cancelar);
        espera();
        sinEsperar(ap.control::leegraba);
        ok(ventana(DialogoAnimacion.class), "nada.ani");
        espera();
        assertSame(ejemplo, ed.anim);
        assertEquals(2, edan.numCuadro);
        String antes = resumen();
        pulsa(ap.edit.Boranim);
        sinEsperar(ap.control::leegraba);
        DialogoAnimacion d = ventana(DialogoAnimacion.class);
        // The first file of the template's list holds the example, so loading it gives a new
        // object with the contents from before the clear and goes back to frame 1.
        eligePrimero(d.dir);
        pulsa(d.ok);
        espera();
        assertNotSame(ejemplo, ed.anim);
        assertEquals(antes, resumen());
        assertEquals(1, edan.numCuadro);
    }

    @Test
    public void grabaYLeegrabaDeEdanim() throws Exception {
        String ejemplo = resumen();
        String f = new File(base, "copia.ani").getPath();
        // graba returns true after writing, and false below when the target folder does not exist.
        assertTrue(ed.graba(f));
        pulsa(ap.edit.Boranim);
        ed.leegraba(f);
        assertEquals(ejemplo, resumen());
        assertFalse(ed.graba(new File(base, "no/hay.ani").getPath()));
    }

    @Test
    public void nivelElegidoYTeclasArribaAbajo() throws Exception {
        pulsa(ap.control.avanza);
        // At level 0, frame 2 shows no dark pixels where its layer 1 text stands.
        assertEquals(0, VentanaTest.oscuros(lienzo()));
        nivel(1);
        assertEquals(1, edan.profCuadro);
        assertTrue(VentanaTest.oscuros(lienzo()) > 20);
        // Drawing at level 1 adds the rectangle to layer 1 after the text, and layer 0 still holds
        // its one figure.
        pulsa(ap.edit.Rl);
        arrastra(300, 300, 320, 320);
        assertEquals(1, figuras(2, 0).size());
        assertTrue(figuras(2, 1).get(1) instanceof RectLlenoEdit);
        // Starting at level 1: UP stays at 1, DOWN gives 0, DOWN stays at 0, then UP gives 1 and
        // stays there, so the level is kept between 0 and 1.
        int[] esperado = {1, 0, 0, 1, 1};
        int[] teclas = {KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_UP, KeyEvent.VK_UP};
        for (int i = 0; i < teclas.length; i++) {
            tecla(teclas[i]);
            assertEquals(esperado[i], edan.profCuadro);
        }
        nivel(0);
        assertEquals(0, edan.profCuadro);
    }

    @Test
    public void navegacionPorBotonesYTeclas() throws Exception {
        // The example has content in frames 1 to 3. The buttons stop at 1 and at 3, HOME goes to
        // frame 0, LEFT stays at 0, and END goes to the last frame with content, 3.
        Object[][] pasos = {{ap.control.avanza, 2}, {ap.control.avanza, 3}, {ap.control.retrocede, 2},
                {ap.control.primero, 1}, {ap.control.retrocede, 1}, {ap.control.ultimo, 3},
                {KeyEvent.VK_LEFT, 2}, {KeyEvent.VK_RIGHT, 3}, {KeyEvent.VK_HOME, 0},
                {KeyEvent.VK_LEFT, 0}, {KeyEvent.VK_END, 3}};
        for (Object[] p : pasos) {
            if (p[0] instanceof Integer)
                tecla((Integer) p[0]);
            else
                pulsa((javax.swing.AbstractButton) p[0]);
            // The button or key code is the message, so a failure names the step.
            assertEquals(p[0].toString(), p[1], edan.numCuadro);
        }
    }

    @Test
    public void derechaSeDetieneEnElUltimoCuadro() throws Exception {
        // 300 presses from frame 1 would go past the end, so the frame stops at the last index,
        // 299.
        for (int i = 0; i < 300; i++)
            tecla(KeyEvent.VK_RIGHT);
        assertEquals(299, edan.numCuadro);
    }

    /** The frames shown while the animation plays, until it stops. */
    List<Integer> reproduce() throws Exception {
        List<Integer> vistos = new ArrayList<>();
        // Polls every 20 ms until the player thread ends, and records a frame number only when it
        // differs from the last one recorded.
        while (ap.control.heb.animatorThread.isAlive()) {
            if (vistos.isEmpty() || vistos.get(vistos.size() - 1) != edan.numCuadro)
                vistos.add(edan.numCuadro);
            Thread.sleep(20);
        }
        return vistos;
    }

    @Test
    public void correrReproduceYSeDetiene() throws Exception {
        pulsa(ap.control.correr);
        while (edan.numCuadro < 2)
            Thread.sleep(20);
        // The running hebra is kept before the stop press so that its thread can still be joined.
        hebra h = ap.control.heb;
        pulsa(ap.control.correr);
        h.animatorThread.join(3000);
        assertEquals(2, edan.numCuadro);
        pulsa(ap.control.correr);
        // Started again, playback goes on from frame 2, reaches the last frame with content and
        // ends there.
        assertEquals(Arrays.asList(2, 3), reproduce());
        assertEquals(3, edan.numCuadro);
    }

    @Test
    public void correrEnElNivelExpresivoConTextoVaMasLento() throws Exception {
        pulsa(ap.control.avanza);
        nivel(1);
        pulsa(ap.control.correr);
        // After 1.5 s at level 1, frame 2 and its text are still showing.
        Thread.sleep(1500);
        assertEquals(2, edan.numCuadro);
        hebra h = ap.control.heb;
        pulsa(ap.control.correr);
        h.animatorThread.join();
    }

    @Test
    public void correrSinCuadrosTrasElPrimeroNoReproduce() throws Exception {
        pulsa(ap.edit.Boranim, ap.edit.Rl);
        arrastra(10, 10, 40, 30);
        pulsa(ap.control.correr);
        // With content only in frame 1, pressing correr starts no hebra and the frame stays 1.
        assertNull(ap.control.heb);
        assertEquals(1, edan.numCuadro);
    }
}
