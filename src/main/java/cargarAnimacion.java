import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLConnection;

//Diálogo para la carga de animaciones on-line 

public class cargarAnimacion extends Frame implements WindowListener,ActionListener {
  private List lista = new List();       //Listado de las animaciones disponibles para cargar
  private String entradas[];
  static public String archivo="";                       //Animación a cargar
  
  public void cargaAnimacion(String nomAni) {
    //La función busca y carga una animación

     try {
           ObjectInputStream is2 = new ObjectInputStream(new URL(edan.img.getCodeBase()+"plantillas/"+edan.dirANI+"/"+nomAni).openStream());
           edanim.img.anim = (Animacion) is2.readObject();
           is2.close();
      }
      catch (Exception ex) {
        System.out.println("no animación"+ex);
      }
  }

  cargarAnimacion(final int x, int y) throws Exception {
            //Muestra la ventana con los nombres de las animaciones disponibles en el servidor

          setLocation(x, y);
          setLayout(new GridLayout(1, 1));
          add(lista);
          this.addWindowListener(this);
          lista.addActionListener(this);
          lista.removeAll();
          java.net.URL url = new java.net.URL(edan.img.getCodeBase()+"plantillas/"+edan.dirANI+"/");
          URLConnection conexion = url.openConnection();
          conexion.setDoOutput(true);
          BufferedReader datosEntrada = new BufferedReader(new InputStreamReader(conexion.getInputStream()));
          String imgStr = "";
          while ((imgStr = datosEntrada.readLine()) != null)
            if (imgStr.indexOf("ani") >0) {
               //Nos quedamos con el nombre del fichero
               if ((imgStr.indexOf("<a href=\"")>=0)||(imgStr.indexOf("<A HREF=\"")>=0)) {
                 if ((imgStr.indexOf("<a href=\"")>=0)) {
                    imgStr = imgStr.substring(imgStr.indexOf("<a href=\"")+9);
                    //Concretamos un poco más
                    if (imgStr.indexOf(edan.dirANI)>=0) imgStr = imgStr.substring(imgStr.indexOf(edan.dirANI)+11);
                    imgStr = imgStr.substring(0,imgStr.indexOf("\""));
                  }
                 if ((imgStr.indexOf("<A HREF=\"")>=0)) {
                    imgStr = imgStr.substring(imgStr.indexOf("<A HREF=\"")+9);
                    //Concretamos un poco más
                    if (imgStr.indexOf(edan.dirANI)>=0) imgStr = imgStr.substring(imgStr.indexOf(edan.dirANI)+11);
                    imgStr = imgStr.substring(0,imgStr.indexOf("\""));
                  }
               }
               if (imgStr.endsWith("ani")) lista.add(imgStr.substring(0,imgStr.length()-4));
               }
          lista.setMultipleMode(false);
          datosEntrada.close();
          this.setTitle("Cargar Animación");
          this.pack();
          setVisible(true);
 }


    public void windowOpened(WindowEvent e) {
              //Rutina no empleada por el evento windowListener
    }
     
    public void windowClosing(WindowEvent e) {
              //Cierra la ventana cuando se produce el evento
                this.dispose();
        }
      
    public void windowClosed(WindowEvent e) {
              //Rutina no empleada por el evento windowListener
        }

    @Override
    public void windowIconified(WindowEvent we) {
        
    }

    @Override
    public void windowDeiconified(WindowEvent we) {
    }

    @Override
    public void windowActivated(WindowEvent we) {
    }

    @Override
    public void windowDeactivated(WindowEvent we) {
    }
     
    public void actionPerformed(ActionEvent e) {
              //Actualiza el lienzo con la animación solicitada 
            archivo = lista.getItem(lista.getSelectedIndex());
            cargaAnimacion(archivo+".ani");
            edanim.img.repaint();
            this.dispose(); 
    }
    


   
}
