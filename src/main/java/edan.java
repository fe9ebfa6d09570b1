/*
 * Sets up an applet that opens its own window holding the control bar, a toggle button, the
 * animation canvas, the editor panel and a ruler, all placed by absolute coordinates. The
 * editor-wide state, such as the active colour, current activity, line width and frame number,
 * lives in static fields, and the running instance is published in img; TextoEdit reads
 * actividadActual, ColorActivo and img.g from here. Once started, a thread collapses the editor
 * panel, and the button then switches between the narrow and wide layouts.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

public class edan extends JApplet implements ActionListener, Runnable {
  edanim ed; //Editor de Animación
  public static String dirANI = null;
  public static edan img;
  public static int numCuadro = 1;
  public static Color ColorActivo = Color.black;
  public static float alfa = 1;                                   //Nivel de Transparencia de una figura   
  public static int FiguraActiva = 0;
  public static int actividadActual = -1;
  public static boolean relPlant = false;                         //Relativo a una plantilla 
  public static int grosorLinea = 1;                              //Grosor de las líneas de las figuras              
  public static int profCuadro = 0;                               //Para insertar cuadros en el orden concreto.   
  public Graphics g;                 
  public JFrame fra;                          //Ventana de edición
  public Controles control;                   //Controles
  public Editor edit;                         //Editor
  public ReglaCursor gf;                      //El Grafico y regla
  JButton edicion;
  public static URL url;
  ImageIcon Ieditor;
  ImageIcon IeditorR;
  ImageIcon Ieditor2;
  ImageIcon Ieditor2R;

  public void init() {
       // Must come first, because the icon URLs below and the static cargarImagen both reach the
       // applet through img.
       edan.img = this;
       fra = new JFrame();
       System.out.println(fra.getName());
       fra.setTitle("Edanim");
       // If any icon URL fails, the remaining icons stay null and the button is built without an
       // image.
       try {
            Ieditor = new ImageIcon(new java.net.URL(img.getCodeBase().toString()+"ICONOS/"+"editor.jpg"));
            IeditorR = new ImageIcon(new java.net.URL(img.getCodeBase().toString()+"ICONOS/"+"editorR.jpg"));
            Ieditor2 = new ImageIcon(new java.net.URL(img.getCodeBase().toString()+"ICONOS/"+"editor2.jpg"));
            Ieditor2R = new ImageIcon(new java.net.URL(img.getCodeBase().toString()+"ICONOS/"+"editor2R.jpg"));
          } catch (Exception e) {
            System.out.println("no Icono");
          }
       // With a null layout, only the setSize and setLocation calls decide where each child sits.
       fra.getContentPane().setLayout(null);
        
       edicion = new JButton(Ieditor);
       edicion.setBorderPainted(false);
       edicion.setRolloverEnabled(true);
       edicion.setRolloverIcon(IeditorR);
       edicion.setSize(78, 22);
       edicion.setLocation(702, 0);
       edicion.addActionListener(this);
       dirANI = null;
       control = new Controles(ed);
       control.setSize(702, 22);
       ed = new edanim(this);
       // The canvas at 702 wide plus the editor panel at 78 wide fill the 780-pixel row, and the
       // button sits at x 702 above the editor.
       ed.setSize(702, 472);
       ed.setLocation(0, 22);
       edit = new Editor(ed);
       edit.setSize(78, 500);
       edit.setLocation(702, 20);
       edit.setVisible(true);
       gf = new ReglaCursor();
       gf.setSize(780, 28);
       gf.setLocation(0, 492);
  
       fra.setSize(792, 570);

       fra.getContentPane().add(control);
       fra.getContentPane().add(edicion);
       fra.getContentPane().add(ed);
       fra.getContentPane().add(edit);
       fra.getContentPane().add(gf);
       url = getCodeBase();     
        
       fra.setVisible(true);

        // The canvas graphics are taken after the frame is shown, since getGraphics gives null for
        // a component that is not yet displayable.
        g = ed.getGraphics();
        
      }

    @Override
    public void start() {
        Thread r = new Thread(this);
        r.start();
    }
    /**
     * Starts in the wide layout, the same one the hide branch of actionPerformed produces.
     */
    public void run() {
        edit.setVisible(false);
        ed.setSize(780, 472);
        edicion.setIcon(Ieditor);
        edicion.setRolloverIcon(IeditorR);
             
    }
    /**
     * Blocks until the image from the code base has fully loaded; an interruption is ignored, so a
     * partial image may be returned.
     */
    public Image cargarImage(String im) {
      //La función carga una imagen desde el path
        MediaTracker mtr;
        Image img;
        mtr = new MediaTracker(this); 
        img = getImage(getCodeBase(),im);
        mtr.addImage(img,0);
        try {
            mtr.waitForAll();
            } catch (InterruptedException e) {
              
            }
        return img;
  }
  
    /**
     * Reads the named file from the ICONOS folder beside the class, so init must already have set
     * img; any failure, including a missing resource, returns null.
     */
    public static Image cargarImagen(String im) {
        Image i = null;
        try {
        InputStream fr = edan.class.getResourceAsStream("ICONOS/" + im);
        byte[] b = fr.readAllBytes();
        fr.close();
        i = img.getToolkit().createImage(b);
        MediaTracker ml = new MediaTracker(img);
        ml.addImage(i, 0);
        ml.waitForAll();
        
        } catch (Exception e) {
          i = null;
        }
        return i;
  }
  
    public void actionPerformed(ActionEvent e) {
        //La función captura las pulsaciones de botón
  
         if (e.getSource() == edicion) {
          // Each press flips between the two layouts: 780 wide with the editor hidden, or 702 wide
          // with the editor shown.
          if (edit.isVisible()) {
             edit.setVisible(false);
             ed.setSize(780, 472);
             gf.setSize(780, 28);
             edicion.setIcon(Ieditor);
             edicion.setRolloverIcon(IeditorR);
          } else {
             ed.setSize(702, 472);
             gf.setSize(702, 28); 
             edit.setVisible(true);
             edicion.setIcon(Ieditor2);
             edicion.setRolloverIcon(Ieditor2R);
             edicion.setText("edit");
             edicion.setText("");
          }
       }
	
    }
}
