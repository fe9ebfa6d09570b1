/*
 * Opens a window listing the GIF templates in the plantillas directory listing under the code base
 * and loads the chosen one into the editor canvas. The constructor reads the listing as HTML and
 * pulls the file name out of each link; choosing an entry sets the template image, clears the
 * animation, returns to frame 1 and closes the window.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class elegirPlantilla extends Frame implements
               WindowListener, ActionListener
{
	public static String archivo="";
	   private List lista= new List();
	   private String[] entradas;

	   /**
	    * Throws if the listing cannot be fetched, leaving the caller to handle it.
	    */
	   elegirPlantilla(int x, int y) throws Exception
	   {
	   	setLocation(x,y);
	    setLayout(new GridLayout(1, 1));

	    add( lista);
	    addWindowListener(this);
	    lista.addActionListener(this);
	    lista.removeAll();
        	   
		   URL url= new URL(edan.img.getCodeBase().toString()+"plantillas/");
		   
		   
		   URLConnection conexion= url.openConnection();
		 
		   conexion.setDoOutput(true); 
	   
	   BufferedReader in =
			   	   new BufferedReader(
			   	   		new InputStreamReader(conexion.getInputStream()));
	   String inputLine;
	   System.out.println("PLANTILLAS"); 
	  
	   while ((inputLine = in.readLine()) != null) {
		   System.out.println(inputLine);
		   
	       if((inputLine.indexOf("<a href=\"")>=0) ||
	    	  (inputLine.indexOf("<A HREF=\"")>=0))
	       {
	    	   // Takes the text after the 9-character link opening, skips plantillas and its
	    	   // following slash, then cuts at the closing quote: /app/plantillas/foo.gif">
	    	   // becomes foo.gif. Uppercase links get the same treatment.
	    	   if(inputLine.indexOf("<a href=\"")>=0){
	    		   String al=inputLine.substring(inputLine.indexOf("<a href=\"")+9);
	    		   if(al.indexOf("plantillas")>=0)
	    			   al=al.substring(al.indexOf("plantillas")+11);
	    		   inputLine=al.substring(0, al.indexOf("\""));
	    	   }
	    	   if(inputLine.indexOf("<A HREF=\"")>=0){
	    		   String al=inputLine.substring(inputLine.indexOf("<A HREF=\"")+9);
	    		   if(al.indexOf("plantillas")>=0)
	    		   al=al.substring(al.indexOf("plantillas")+11);
	    		   inputLine=al.substring(0, al.indexOf("\""));
	    	   }
	       }
	       // Lines with no link are kept only if the whole line ends in gif.
	       if(inputLine.endsWith("gif")){
	    	  lista.add(inputLine);
	       }
 	   }
	   lista.setMultipleMode(false);
		   setTitle("Cargar Plantilla");
	   in.close();
	   pack();
	   setVisible(true);

	   }

	   
	   public void windowOpened(WindowEvent ex) {}
	   public void windowClosing(WindowEvent ex) { dispose(); }
	   public void windowClosed(WindowEvent ex) {}
	   public void windowIconified(WindowEvent ex) {}
	   public void windowDeiconified(WindowEvent ex) {}
	   public void windowActivated(WindowEvent ex) {}
	   public void windowDeactivated(WindowEvent ex) {}

	   public void actionPerformed(ActionEvent ev)
	   	{
	   	  // The chosen name without .gif becomes edan.dirANI, and the animation is emptied before
	   	  // the new template is shown.
	   	  archivo=lista.getItem(lista.getSelectedIndex());
	   	  edan.dirANI= archivo.substring(0,archivo.length()-4);
	   	  edanim.img.images[1]=edan.img.cargarImage("plantillas/"+archivo);
	   	  edanim.img.anim.borraAnimacion();
	   	  edan.numCuadro=1;
	   	  edanim.img.repaint();
 	   		dispose();
	   	}
	   

}
