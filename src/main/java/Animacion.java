/*
 * Holds an animation as a grid of up to 300 frames with four layers each, where every cell is the
 * head of a singly linked list of figures chained through siguiente(). Every list operation works
 * on the cell chosen by the shared edan.numCuadro and edan.profCuadro, so callers must set those
 * first. Figures can be picked by point, moved one step along the list, appended, removed, or
 * pulled out and put back as a group by rectangle. Whole frames can be inserted, deleted or
 * cleared.
 */
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class Animacion implements Serializable {
	final int MaxCuadro=300; 
	
	/**
	 * The first index is the frame and the second is the layer; a null cell is an empty list.
	 */
	public Figuras Cuadro[][]= new Figuras[MaxCuadro][4];
	
	Animacion() {
	 }

	public Figuras seleccionaFigura(int x,int y) {
		Figuras seleccionada=null;
		// Returns the first figure from the head whose hit test succeeds. That test also sets the
		// figure's drag state, and the break keeps figures further down the list from being
		// touched.
		for(Figuras p=Cuadro[edan.numCuadro][edan.profCuadro];p!=null;p=p.siguiente())
			if(p.MouseDownSeleccion(x,y)) {
				seleccionada=p;
				break;
			}
		return seleccionada;
	}

	public void masProfundo(Figuras figura) {
		if(Cuadro[edan.numCuadro][edan.profCuadro]==null)
			return;
		if(Cuadro[edan.numCuadro][edan.profCuadro]==figura)
			return;
		if(figura==null)
			return;
		// Moves figura one place toward the head, and figura must be in the current list. If it is
		// second, it becomes the head. Otherwise the walk stops two nodes before it: for A,B,C,
		// moving C relinks B to C's old successor, C to B and A to C, giving A,C,B.
		Figuras p=Cuadro[edan.numCuadro][edan.profCuadro];
		if(p.siguiente()!=figura)
			{ 
			for(;p.siguiente().siguiente()!=figura;p=p.siguiente());
			p.siguiente().setSiguiente(figura.siguiente());
			figura.setSiguiente(p.siguiente());
			p.setSiguiente(figura);
			return;
			}	
		p.setSiguiente(figura.siguiente());
		figura.setSiguiente(p);
		Cuadro[edan.numCuadro][edan.profCuadro]=figura;
	 }

	public void menosProfundo(Figuras figura) {
		if(Cuadro[edan.numCuadro][edan.profCuadro]==null)
			return;
		if(figura==null)
			return;
		if(figura.siguiente()==null)
			return;
		// Moves figura one place toward the tail by swapping it with its successor, and the last
		// figure stays where it is. For A,B,C, moving A makes B the head and gives B,A,C.
		Figuras p=Cuadro[edan.numCuadro][edan.profCuadro];
		if(p!=figura){
			for(;p.siguiente()!=figura;p=p.siguiente());
			p.setSiguiente(figura.siguiente());
			figura.setSiguiente(p.siguiente().siguiente());
			p.siguiente().setSiguiente(figura);
			return;
		}
		p=figura.siguiente();
		Cuadro[edan.numCuadro][edan.profCuadro]=p;
		figura.setSiguiente(p.siguiente());
		p.setSiguiente(figura);
	 }

	public void insertarFigura(Figuras figura) {
		if(figura.esTrivial()) 
			return;
		// Clearing the link first stops a figure that was already chained from dragging its old
		// successors into this list.
		figura.setSiguiente(null);
		if(Cuadro[edan.numCuadro][edan.profCuadro]==null) {
			Cuadro[edan.numCuadro][edan.profCuadro]=figura;
			return;
		}
		Figuras g=Cuadro[edan.numCuadro][edan.profCuadro];
		// Appends at the tail, so new figures always go to the end.
		for(;g.siguiente()!=null;g=g.siguiente());
		g.setSiguiente(figura);
	 }

	public void eliminarFigura(Figuras figura) {
		if(figura==null)
			return;
		// Removing the head only advances the cell. Otherwise figura must be in the list, and the
		// removed figure keeps its own link.
		if(Cuadro[edan.numCuadro][edan.profCuadro]==figura)
			{
			Cuadro[edan.numCuadro][edan.profCuadro]=figura.siguiente();
			return;
			}
		Figuras g=Cuadro[edan.numCuadro][edan.profCuadro];
		for(;g.siguiente()!=figura;g=g.siguiente());
		g.setSiguiente(figura.siguiente());
	 }

	public void eliminaCuadro() {
			//Cuadros y plantillas
		if(edan.numCuadro!=MaxCuadro-1)
			for(int i=edan.numCuadro;i<MaxCuadro-1;i++) {
				Cuadro[i][0]=Cuadro[i+1][0];
				Cuadro[i][1]=Cuadro[i+1][1];
				Cuadro[i][2]=Cuadro[i+1][2];
				}
		Cuadro[MaxCuadro-1][0]=null;
		Cuadro[MaxCuadro-1][1]=null;
		Cuadro[MaxCuadro-1][2]=null;
	 }

	public void insertaCuadro() {
			//Cuadros y plantillas
		if(edan.numCuadro!=MaxCuadro-1)
			for(int i=MaxCuadro-2;i>=edan.numCuadro;i--) {
				Cuadro[i+1][0]=Cuadro[i][0];
				Cuadro[i+1][1]=Cuadro[i][1];
				Cuadro[i+1][2]=Cuadro[i][2];
				}
		Cuadro[edan.numCuadro][0]=null;
		Cuadro[edan.numCuadro][1]=null;
		Cuadro[edan.numCuadro][2]=null;
	 }

	public void borraAnimacion() {
		// Empties layers 0 to 2 of every frame.
		for(int i=0;i<MaxCuadro;i++)
			{
			Cuadro[i][0]=null;
			Cuadro[i][1]=null;
			Cuadro[i][2]=null;
			}			
		}

	public Vector obtenerGrupo(Rectangle r) {
		Vector vec=new Vector();
		for(Figuras p=Cuadro[edan.numCuadro][edan.profCuadro];p!=null;p=p.siguiente()) 
			if(p.esContenido(r))
				vec.addElement(p);
		// Removal runs only after the scan finishes, so the walk sees the list unchanged. The
		// figures come back out of the list.
		for(int i=0;i<vec.size();i++)
			eliminarFigura((Figuras)vec.elementAt(i));
		return vec;
	 }

	public void deshacerGrupo(Vector vec) {
		// Goes through insertarFigura, so the figures land at the tail in vector order rather than
		// where they were, and any trivial one is dropped.
		for(int i=0;i<vec.size();i++)
			insertarFigura((Figuras)vec.elementAt(i));
	 }

}
