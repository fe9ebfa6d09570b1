/*
 * Builds a toolbar panel of 24 components in a 12-by-2 grid and turns their events into changes of
 * shared static state in edan: the chosen tool (FiguraActiva and actividadActual), line thickness,
 * active color and drawing order relative to the template. Toggle buttons choose a tool through
 * one exclusive group, plain buttons run one-shot actions on edan.img.ed and its anim, and most
 * branches end by repainting that editing surface. Hovering a component paints a help box straight
 * onto edan.img.g, and the next hover or exit erases it by redrawing ed.offImage. The constructor
 * reads edan.img and edan.img.ed, so both must exist before an Editor is built.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JToggleButton;

public class Editor extends Panel implements ActionListener,
        MouseListener, MouseMotionListener {
    /**
     * Static, so every construction overwrites it with the latest constructor argument.
     */
    public static edanim img;
    JButton color, Coptodo, Pega, Borcuadro, Boranim, Inscuadro, Deshacer;
    /**
     * Prof (tool for changing a figure's depth) and prof (front/behind-template switch) are
     * different buttons. The fourteen tool toggles form one exclusive group; Plantilla and prof
     * toggle on their own.
     */
    JToggleButton prof, explicacion, Rl, Rv, Cl, Cv, Li, Te, Act, Agrup, Dgrup,
            Mov, Esc, Prof, Borfig, Copfig, Plantilla;
    /**
     * Holds only the fourteen tool toggles, so selecting one deselects whichever tool was selected
     * before.
     */
    ButtonGroup figuras;
    /**
     * Shows the current line thickness and changes it on click; its clicks reach mouseClicked
     * because a Canvas fires no action events.
     */
    public Canvas glinea;
    String archivo = "";
    ImageIcon explic, rl, rv, cl, cv, li, te, act, agrup, dgrup, mov, esc,
            profu, deshacer, borfig, copfig, coptodo, pega, delpl, detpl, detplex,
            colo, borcuadro, boranim, inscuadro, plantilla;
    boolean profundidad = true;
    Component[] componentes;
    /**
     * Hover text is looked up by the hovered component's index in componentes, so entry k must
     * describe the k-th component added to the panel. Adding, removing or reordering an add() call
     * needs the same change here; the 24 entries match the 24 components.
     */
    String[] funcion = {"Crear rectangulo lleno", "Crear rectangulo vac\u00edo",
            "Crear c\u00edrculo lleno", "Crear c\u00edrculo vac\u00edo", "Crear polyl\u00ednea",
            "Crear texto",
            "Actualizar figura: 2 click mouse bot. izq./editar figura: click mouse bot. der.",
            "Cambiar profundidad de la figura. click mouse bot. izq.: acercar, click mouse bot. der.: alejar",
            "Agrupar figuras", "Desagrupar figuras", "Mover figura",
            "Escalar figura", "Borrar figura", "Copiar figura",
            "Copiar todo el cuadro", "Pegar", "Eliminar cuadro actual",
            "Insertar cuadro delante del actual", "Borrar animaci\u00f3n",
            "Deshacer borrar animaci\u00f3n",
            "Dibujar delante/detr\u00e1s de la plantilla",
            "Ocultar/mostrar plantilla", "Elegir color",
            "Elegir grosor de la l\u00ednea: Click mouse"};
    /**
     * Animation restored by Deshacer; null until Boranim is pressed, so Deshacer does nothing
     * before then.
     */
    Animacion respaldo;

    /**
     * Loads the icons, builds and lays out the buttons in a fixed order, then registers this
     * object as listener on every component.
     */
    Editor(final edanim i) {
        Editor.img = i;
        respaldo = null;

        // A single try covers all loads: the first failing URL prints the message and skips the
        // rest, so that icon and all later ones stay null and their buttons are built without an
        // image.
        try {
            explic = new ImageIcon(new URL(
                    edan.img.getCodeBase().toString() + "ICONOS/correr.gif"));
            rl = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/reclleno.gif"));
            rv = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/recvacio.gif"));
            cl = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/ovalleno.gif"));
            cv = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/ovavacio.gif"));
            li = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/linea.gif"));
            te = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/texto.gif"));
            act = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/actualizar.gif"));

            agrup = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/agrupar.gif"));
            dgrup = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/desagrupar.gif"));
            mov = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/mover.gif"));
            esc = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/escalar.gif"));
            profu = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/profund.gif"));
            borfig = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/borrafig.gif"));
            delpl = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/delantepl.gif"));
            detplex = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/mifo.gif"));
            detpl = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/detraspl.gif"));
            colo = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/color.gif"));
            borfig = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/borrfig.gif"));
            copfig = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/copiar.gif"));
            coptodo = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/copiatod.gif"));
            pega = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/pegar.gif"));
            borcuadro = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/elicuad.gif"));
            boranim = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/borrani.gif"));
            deshacer = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/deshacer.gif"));

            inscuadro = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/incuad.gif"));
            plantilla = new ImageIcon(new URL(edan.img.getCodeBase().toString()
                    + "ICONOS/plantill.gif"));
        } catch (Exception e) {
            System.out.println("no Icono");
        }
        // Twelve rows by two columns gives exactly 24 cells, filled row by row in add() order, one
        // per component.
        setLayout(new GridLayout(12, 2));

        Rl = new JToggleButton(rl); // al seleccionar un boton se activa su herramienta y se desactiva la seleccionada anteriormente
        Rv = new JToggleButton(rv);
        Cl = new JToggleButton(cl);
        Cv = new JToggleButton(cv);
        Li = new JToggleButton(li);
        Te = new JToggleButton(te);
        Act = new JToggleButton(act);
        Agrup = new JToggleButton(agrup);
        Dgrup = new JToggleButton(dgrup);
        Mov = new JToggleButton(mov);
        Esc = new JToggleButton(esc);
        Prof = new JToggleButton(profu);
        // The toggle starts selected exactly when ed.plantilla is false, and each click flips
        // both, so the two stay opposite.
        Plantilla = new JToggleButton(plantilla, !edan.img.ed.plantilla);
        Borfig = new JToggleButton(borfig);
        Copfig = new JToggleButton(copfig);

        // agrupo los botones asi solo uno de ellos estara activado cada vez.

        figuras = new ButtonGroup();
        figuras.add(Rl);
        figuras.add(Rv);
        figuras.add(Cl);
        figuras.add(Cv);
        figuras.add(Li);
        figuras.add(Te);
        figuras.add(Act);
        figuras.add(Agrup);
        figuras.add(Dgrup);
        figuras.add(Borfig);
        figuras.add(Copfig);
        figuras.add(Mov);
        figuras.add(Esc);
        figuras.add(Prof);

        // adiciono los botones al panel de botones de edición
        add(Rl);
        add(Rv);
        add(Cl);
        add(Cv);
        add(Li);
        add(Te);
        add(Act);
        add(Prof);
        add(Agrup);
        add(Dgrup);
        add(Mov);
        add(Esc);
        add(Borfig);
        add(Copfig);
        color = new JButton(colo);
        Coptodo = new JButton(coptodo);
        Pega = new JButton(pega);
        Boranim = new JButton(boranim);
        Deshacer = new JButton(deshacer);
        Borcuadro = new JButton(borcuadro);
        Inscuadro = new JButton(inscuadro);
        // The bar's height in pixels equals grosorLinea, drawn below the number inside a blue
        // 34x34 frame; for example, thickness 4 fills rows 25 to 28.
        glinea = new Canvas() {
            public void paint(Graphics g) {
                g.drawString(String.valueOf(edan.grosorLinea), 15, 20);
                g.fill3DRect(3, 25, 34, edan.grosorLinea, true);
                g.setColor(Color.blue);
                g.draw3DRect(3, 3, 34, 34, true);
            }
        };
        // The color button's background always shows the active color; the color branch of
        // actionPerformed keeps it in step.
        color.setBackground(edan.ColorActivo);
        prof = new JToggleButton(detpl);

        add(Coptodo);
        add(Pega);
        add(Borcuadro);
        add(Inscuadro);
        add(Boranim);
        add(Deshacer);
        add(prof);
        add(Plantilla);
        add(color);
        add(glinea);

        // componentes holds the components in add() order; both the listener loop and the help
        // lookup depend on that order.
        componentes = getComponents(); // para ponerles a cada botón un eventhandler

        // Indices 0 to 22 are all buttons, so the AbstractButton cast holds; index 23 is the
        // glinea Canvas, which would fail that cast, so it is wired after the loop without an
        // action listener.
        for (int x = 0; x < 23; x++) // p.e MouseEnter,MouseExited MouseClicked,etc
        {
            ((AbstractButton) componentes[x]).addActionListener(this);
            componentes[x].addMouseListener(this);
            componentes[x].addMouseMotionListener(this);
        }

        // Without these, hovering glinea would show no help (its text is funcion[23]) and clicks
        // would not change the thickness.
        glinea.addMouseListener(this);
        glinea.addMouseMotionListener(this);
    }

    /**
     * Press, release, drag and move do nothing; these bodies exist only because the listener
     * interfaces require them.
     */
    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Button clicks are handled in actionPerformed; only glinea is acted on here. Thickness cycles
     * from 1 to 10 and wraps: 3 becomes 4, 10 becomes 1.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() == glinea) {
            if (edan.grosorLinea < 10)
                edan.grosorLinea++;
            else
                edan.grosorLinea = 1;
            glinea.repaint();
        }
    }


    public void mouseEntered(MouseEvent e1) // cuando el mouse pasa sobre un componente
    { // se muestra su descripción
        Component fue = ((Component) e1.getSource());
        int x = 0;
        // Only components in componentes are registered with this listener, so the search stops
        // inside the array.
        while (componentes[x] != fue)
            x++;
        // The box is placed at the hovered component's y within this panel; its x comes from
        // edan.img.edit inside ayuda, not from the component.
        ayuda(funcion[x], fue.getX(), fue.getY());
    }

    public void mouseExited(MouseEvent e) { // limpia la descripción
        // Blitting the offscreen image over the whole surface at the origin removes the help box
        // without repainting figures.
        edan.img.g.drawImage(edan.img.ed.offImage, 0, 0, edan.img);
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Draws a one-line help box whose right edge touches edan.img.edit's left edge, level with the
     * hovered component.
     */
    public void ayuda(String s, int xpos, int ypos) {
        Graphics2D g = (Graphics2D) edan.img.g;
        // Erasing first ensures only one help box is ever visible when the mouse moves straight
        // from one button to the next.
        g.drawImage(edan.img.ed.offImage, 0, 0, edan.img);  //para borrar la pantalla
        int ancho = (g.getFontMetrics(g.getFont()).stringWidth(s));
        // Ten pixels of padding, four of them left of the text: a string 120 px wide gives ancho
        // 130, so with edit at x 600 the box spans 470 to 600 and the text starts at 474.
        ancho += 10;
        // The float constructor applies because 0.8f is not an int: pale yellow at 80% opacity, so
        // the picture shows through faintly.
        g.setPaint(new Color(1, 1, 0.8f, .8f));
        g.fill3DRect(edan.img.edit.getX() - ancho, ypos, ancho, 30, true);
        g.setColor(Color.black);
        g.drawString(s, edan.img.edit.getX() - ancho + 4, ypos + 20);
    }

    /**
     * Sources are matched by identity and every branch returns, so each event runs exactly one
     * branch. Creation tools set a figure code (Rv 1, Rl 2, Li 3, Cl 4, Cv 5, Te 6, Agrup 7) with
     * mode crear; other tools set FiguraActiva to -1 and their own mode.
     */
    public void actionPerformed(ActionEvent e) {
        Object OBJ = e.getSource();
        if (OBJ == Rv) {
            edan.FiguraActiva = 1; /* cuadro vacio recvacio.gif */
            edan.actividadActual = Figuras.crear;
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Rl) {
            edan.FiguraActiva = 2;
            edan.actividadActual = Figuras.crear; /* cuadro Lleno reclleno.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Cv) {
            edan.FiguraActiva = 5; /* circulo vacio ovavacio.gif */
            edan.actividadActual = Figuras.crear;
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Cl) {
            edan.FiguraActiva = 4;
            edan.actividadActual = Figuras.crear; /* circulo lleno ovalleno.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Li) {
            edan.FiguraActiva = 3;
            edan.actividadActual = Figuras.crear; /* poliLinea linea.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Te) {
            edan.FiguraActiva = 6;
            edan.actividadActual = Figuras.crear; /* texto texto.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Act) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.actualizar; /* actualizar actualizar.gif */
            edan.img.ed.repaint();
            return;
        }
        // Grouping goes through the creation mode with figure code 7 rather than through a mode of
        // its own.
        if (OBJ == Agrup) {
            edan.FiguraActiva = 7;
            edan.actividadActual = Figuras.crear; /* agrupar agrupar.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Dgrup) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.desagrupar; /* desagrupar desagrupar.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Mov) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.mover; /* mover mover.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Esc) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.escalar; /* escalar escalar.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Prof) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.profundidad; /* Profundidad profund.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Copfig) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.copiar; /* copiar copiar.gif */
            // Clearing the stored copy means a fresh Copfig selection starts without a previously
            // copied figure.
            edan.img.ed.FiguraCopiada = null;
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Pega) {
            // One-shot actions clear Objetivo but leave actividadActual unchanged, so the tool
            // selected before stays active afterwards.
            edanim.img.Objetivo = null;
            edan.img.ed.PegaFig(); /* pegar pegar.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Coptodo) {
            edanim.img.Objetivo = null;
            edan.img.ed.CopiaCuadro(); /* copiar todo el cuadro copiatod.gif */
            edan.img.ed.repaint();
            return;
        }
        if (OBJ == Borfig) {
            edan.FiguraActiva = -1;
            edan.actividadActual = Figuras.borrarfig; /* borrar borrfig.gif */
            edan.img.ed.repaint();
            return;
        } else if (OBJ == Borcuadro) {
            edanim.img.Objetivo = null;

            // Frame 0 is never removed; instead its three slots are set to null, so the animation
            // keeps at least one frame, now empty.
            if (edan.numCuadro > 0) // no borrar el primero siempre tendrá
                edan.img.ed.anim.eliminaCuadro(); // al menos un cuadro
            else {
                edan.img.ed.anim.Cuadro[edan.numCuadro][0] = null; // eliminar cuadro elicuad.gif
                edan.img.ed.anim.Cuadro[edan.numCuadro][1] = null;
                edan.img.ed.anim.Cuadro[edan.numCuadro][2] = null;
            }
            edan.img.ed.repaint();
            return;
        } else if (OBJ == Boranim) {
            // Only one level of undo: a second Boranim stores the then-current animation, possibly
            // the empty one, and loses the earlier backup.
            respaldo = edan.img.ed.anim; // respaldo para deshacer
            edan.img.ed.anim = new Animacion();
            edan.img.ed.anim.borraAnimacion(); // borrar la animacion
            edan.numCuadro = 1;
            edan.img.ed.repaint();
            return;
        } else if (OBJ == Deshacer) {
            // respaldo is kept after restoring, so pressing Deshacer again reinstalls the same
            // object.
            if (respaldo != null)
                edan.img.ed.anim = respaldo; // recuperar la animación borrada
            edan.img.ed.repaint();
            return;
        } else if (OBJ == Inscuadro) {
            edanim.img.Objetivo = null; // insertar cuadro inscuad.gif
            // At frame 0 nothing is inserted; only the repaint runs.
            if (edan.numCuadro > 0)
                edan.img.ed.anim.insertaCuadro();
            edan.img.ed.repaint();
            return;
        } else if (OBJ == color) {
            edanim.img.Objetivo = null;
            // The modal chooser opens on black rather than on the active color and returns null
            // when cancelled.
            Color elegido = JColorChooser.showDialog(
                    edan.img, "Elegir color", Color.black);
            if (elegido != null) // Cancelar deja el color actual
                edan.ColorActivo = elegido;
            // Runs even after a cancel, when it simply reapplies the unchanged color.
            color.setBackground(edan.ColorActivo);
            return;
        } else if (OBJ == Plantilla) {
            // Flips the template flag; the toggle's own selected state flips with it, keeping the
            // inverse set up in the constructor.
            if (edan.img.ed.plantilla)
                edan.img.ed.plantilla = false;
            else
                edan.img.ed.plantilla = true;
            edan.img.ed.repaint();
            return;
        } else if (OBJ == prof) {
            // Flips relPlant and shows delpl when it becomes true, detpl when false; unlike most
            // branches it does not repaint.
            edanim.img.Objetivo = null;
            if (!edan.relPlant) {
                edan.relPlant = true;
                prof.setIcon(delpl);
            } else {
                edan.relPlant = false;
                prof.setIcon(detpl);
            }
            return;
        }
    }
}
