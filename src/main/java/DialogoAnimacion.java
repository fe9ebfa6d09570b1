/*
 * Shows a modal dialog listing the .ani files of plantillas/<dirANI>/ and of its ANI/
 * subdirectory, both obtained from Servidor.directorio. Picking an entry fills the name field and
 * decides which directory traerObjeto reads from, while llevarObjeto always writes into the ANI/
 * subdirectory. Because the dialog is modal, the constructor does not return until the dialog is
 * hidden, and callers then read the result through traerObjeto, llevarObjeto or nombreArchivo.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.rmi.RemoteException;

import javax.swing.JDialog;

	public class DialogoAnimacion extends JDialog{
		Button ok,Cancelar;
		TextField nombre;
		Label ejemplos;
	java.awt.List dir,dir2;
		Panel panel0,panel00,panel1;
		String[] r,r2;

		String resultado;
		Object objeto;
	/**
	 * Read directory. It starts at the template directory and list selection switches it; odir,
	 * the save target, never changes.
	 */
	String idir=edan.url.getPath()+"plantillas/"+edan.dirANI+"/";
String odir=edan.url.getPath()+"plantillas/"+edan.dirANI+"/ANI/";
		String archivo="";
		/**
		 * Set only by the Cancelar button. It makes both traerObjeto and llevarObjeto do nothing.
		 */
		boolean cancelar=false;
		String host=edan.url.getHost();
		DialogoAnimacion(Frame frame,String temp){
			super(frame,true);
			archivo=temp;
			setTitle(edan.dirANI);
		panel0=new Panel();
		panel00=new Panel();
		panel1=new Panel();

			ok=new Button("OK");Cancelar=new Button("Cancelar");
			dir=new java.awt.List(12,false);
Color azul=new Color(0,0,150);
	panel00.setForeground(azul);
			dir2=new java.awt.List(12,false);
			nombre=new TextField(15);
			ejemplos=new Label("EJEMPLOS:");
			
			getContentPane().setLayout(new BorderLayout());
			panel00.setLayout(new BorderLayout());
		panel0.add(panel00);
		panel00.add("North",ejemplos);
		panel00.add("South",dir);
		panel0.add(dir2);
		panel1.add(ok);	panel1.add(Cancelar);
			getContentPane().add("North",panel0);
			getContentPane().add("Center",nombre);
			
			getContentPane().add("South",panel1);
			dir.removeAll();
			nombre.setText(archivo);
		
			
			Servidor leer=new Servidor();
			// r and r2 keep the full listings, while the lists show only names ending in .ani.
			r=leer.directorio(idir);
			r2=leer.directorio(idir+"ANI/");
			
			dir.removeAll();
			for(int i=0;i<r.length;i++){
				if(r[i].endsWith(".ani"))dir.add(r[i]);
			}
			dir2.removeAll();
			for(int i=0;i<r2.length;i++){
				if(r2[i].endsWith(".ani"))dir2.add(r2[i]);
			}
			pack();
			// The modal show blocks here until handleEvent hides the dialog.
			show();
			nombre.requestFocus();
		}
		public boolean handleEvent(Event e){
			if(e.id==Event.ACTION_EVENT){
				if(e.target==ok){
					// OK closes the dialog only when a name has been typed.
					if(nombre.getText().length()!=0)setVisible(false);
					return true;
				}else if(e.target==Cancelar){setVisible(false);
				cancelar=true;
				return true;
				}
			}else if(e.id==Event.LIST_SELECT){
				// e.arg carries the selected row index, which is used to look up the name in r.
				if(e.target==dir){ archivo=r[((Integer)e.arg).intValue()];
					idir=edan.url.getPath()+"plantillas/"+edan.dirANI+"/";
	nombre.setText(archivo);
				return true;
			}
				else if(e.target==dir2){ archivo=r2[((Integer)e.arg).intValue()];
					idir=edan.url.getPath()+"plantillas/"+edan.dirANI+"/ANI/";
	nombre.setText(archivo);
				return true;
			}
			}
			

			return false;
		}


		public Animacion traerObjeto(){
			if(!cancelar){
			String nom=nombre.getText();
			// Names failing esNombreSimple close the dialog and yield null, the same result as
			// cancelling.
			if(!esNombreSimple(nom)){
			 setVisible(false);
			 return null;
			}
			Object temp=new Servidor().leer(idir+nom);
				System.out.println(temp);
			 setVisible(false);
			 return (Animacion)temp;
			}else return null;
		}
		public void llevarObjeto(Object temp){
			if(!cancelar){
			String nom=nombre.getText();
			if(esNombreSimple(nom)){
			 try{ (new Servidor()).grabar(temp,odir+nom); }
			 catch(RemoteException e){ edan.img.showStatus("No se pudo grabar "+nom); }
			}
			}

		}
		private static boolean esNombreSimple(String n){
			// Accepts only a non-empty name with no slash or backslash that is neither "." nor
			// "..". For example, "../x.ani" is rejected, which keeps reads and writes inside idir
			// or odir.
			return n!=null && n.length()!=0 && n.indexOf('/')<0 && n.indexOf('\\')<0
				&& !n.equals(".") && !n.equals("..");
		}
		/**
		 * Returns the name the dialog was left with, typed or picked from a list.
		 */
		public String nombreArchivo(){
			return nombre.getText();
		}
	}
