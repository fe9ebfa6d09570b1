/*
 * Implements an outlined ellipse drawn with a set line thickness, edited the same way as the
 * filled one. A mouse-down chooses a handle and sets Actual, drags update the origin and size
 * while redrawing XOR outlines, and mouse-up erases the last outline. The shared edan state
 * supplies the current activity, and through actualiza it also supplies the color, thickness and
 * template flag. The sig link chains the figure into a frame's list.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class CircVacioEdit extends Frame implements Figuras,Serializable{
//Información genérica de la figura
	int posx,posy,an,aan,la,lla;
	Color ColorFigura;
	int Actual=pasivo;
	int xant,yant;
	/**
	 * Stroke width in pixels, used by dibujaReal and Crear; the other drag outlines use whatever
	 * stroke the Graphics already has.
	 */
	int grosorlinea=1;
	public Figuras sig=null;
	boolean delante_plantilla=false;


//Método con lo genérico
public void RelativoPlantilla(boolean delante){delante_plantilla=delante;}
public boolean delantePlantilla(){return delante_plantilla;}
public void setSiguiente(Figuras f){sig=f;}
public Figuras siguiente(){return sig;}
//Métodos que dependen de la figura
	//Constructor
	CircVacioEdit(int x,int y,int a,int b,Color c,int grosor,boolean delante) {
		posx=x;posy=y;
		an=a;la=b;
		ColorFigura=c;
		grosorlinea=grosor;
		delante_plantilla=delante;
		};
	//Dibuja normal
	public void dibujaReal(Graphics g) {
		Graphics2D g2=(Graphics2D)g;
		g2.setColor(ColorFigura);
		// Saving and restoring the stroke keeps the thickness from carrying over into later
		// drawing on the same Graphics.
		Stroke wa = g2.getStroke();
		g2.setStroke(new BasicStroke(grosorlinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawOval(posx, posy, an, la);
		g2.setStroke(wa);
		};
	//Dibuja con recuadro y cuadritos activos
	public void DibujaContorno(Graphics g) {
		if( edan.actividadActual==desagrupar) return;
		g.setXORMode(Color.white);
		g.setColor(Color.black);	
		// The highlight box is drawn one pixel outside the ellipse on every side, with 4x4 squares
		// on the right-edge and centre handles.
		g.drawOval(posx-1,posy-1,an+2,la+2);
		g.fillRect(posx + an -1,posy + la/2 -2,4,4);
		g.fillRect(posx + an/2 -2,posy + la/2 -2,4,4);
		}
	//cuadrito central
	boolean enArea1(int mx,int my) 
		{ if(mx>=posx+an/2-2 && my>=(posy+la/2-2) && mx<=posx+an/2+2 && my<=(posy+la/2+2)) return true;return false;}
	//cuadrito del borde derecho
	boolean enArea2(int mx,int my){if(mx>=posx + an -1 && my>=posy +la/2 -2 && mx<=posx+an +3 && my<=posy + la/2+2) return true; return false;}
	//Para aceptar
	public boolean MouseUp(int mx,int my,Graphics g)
		{
		switch(Actual){
			// ContornoFin ignores its arguments and erases the outline at xant,yant. The method
			// returns true only when a drag was active.
			case moviendo1: case moviendo2:Actual=pasivo; ContornoFin(mx,my,g);  return true;
			case escalando1: case escalando2:Actual=pasivo; ContornoFin(mx,my,g);  return true;
			case creando:Actual=pasivo; ContornoFin(mx,my,g);  return true;
			default: return false;
			}
		}
	public void MouseDrag(int mx,int my,Graphics g){
		// Drags outside move, scale and create do nothing.
		if(edan.actividadActual==mover || edan.actividadActual==escalar || edan.actividadActual==crear){			
			switch(Actual) {
				case moviendo1: ContornoMueve1(mx,my,g); break; 
				case moviendo2: ContornoMueve2(mx,my,g); break; 
				case escalando1: ContornoEscala1(mx,my,g); break;
				case escalando2: ContornoEscala2(mx,my,g); break;
				case creando: Crear(mx,my,g);break;
			   }
			}				
		}
	public boolean MouseDownSeleccion(int mx,int my)
		{
		// The hit boxes are 5 pixels square. In crear, a miss on the edge handle falls into the
		// next group, so a centre hit returns true without setting Actual. Any other miss ends in
		// the default branch and returns false.
		switch(edan.actividadActual) {
	 		case mover: if(enArea1(mx,my))				//Mover
	   	 			{Actual=moviendo1; return true;}
	   	 		if(enArea2(mx,my))
	   	 			{Actual=moviendo2; return true;}
	   	 		break;
	 		case escalar: if(enArea1(mx,my))				//Escala
	   	 			{Actual=escalando1; return true;}
	   	 		if(enArea2(mx,my))
	   	 			{Actual=escalando2; return true;}
	   	 		break;
	   	 	case crear: if(enArea2(mx,my))				//Añadir
	   	 			{Actual=creando; return true;}
	 		case borrarfig: case profundidad: case copiar: case actualizar:
	   	 		if(enArea1(mx,my)) return true;
	   	 		if(enArea2(mx,my)) return true;
			default:
				break;
			}
		return false;
		}
	public boolean keyDown(int tecla,Graphics g){return true;}
	void Crear(int mx,int my,Graphics g)
		{
		// This outline uses the figure's color and thickness, so erasing the previous one relies
		// on the same stroke being set on every call; the stroke is restored at the end.
		Graphics2D g2=(Graphics2D)g;
		g2.setColor(ColorFigura);
		Stroke wa = g2.getStroke();
		g2.setStroke(new BasicStroke(grosorlinea, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		// Size is the pointer minus the origin: origin 10,20 and pointer 50,80 give 40 by 60,
		// drawn at 10,20.
		an=mx-posx;la=my-posy;
		g2.setXORMode(Color.white);
		g2.drawOval(xant,yant,aan,lla);
		g2.drawOval(mx-an,my-la,an,la);
		xant=mx-an;yant=my-la;	
		aan=an;lla=la;	
		g2.setStroke(wa);
		}
	void ContornoMueve1(int mx,int my,Graphics g)
		{
		// Centres the ellipse on the pointer.
		posx=mx-an/2;posy=my-la/2;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,an,la);
		g.drawOval(mx-an/2,my-la/2,an,la);
		xant=mx-an/2;yant=my-la/2;	
		}
	void ContornoMueve2(int mx,int my,Graphics g)
		{
		// Puts the right edge on the pointer, centred vertically.
		posx=mx-an; posy=my-la/2;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,an,la);
		g.drawOval(mx-an,my-la/2,an,la);
		xant=mx-an; yant=my-la/2;	
		}
	void ContornoFin(int mx,int my,Graphics g)
		{
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,an,la);
		}
	void ContornoEscala1(int mx,int my,Graphics g)
		{
		// Width and height become twice the pointer's distance from the origin, so origin 10 and
		// pointer 40 give width 60.
		an=2*(mx-posx);la=2*(my-posy);
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,aan,lla);
		g.drawOval(xant,yant,an,la);
		aan=2*(mx-xant); lla=2*(my-yant);	
		}
	void ContornoEscala2(int mx,int my,Graphics g)
		{
		// inc is the pointer's distance past the right edge, added to both sides of both axes.
		// Origin 10, width 40 and pointer 55 give origin 5 and width 50, so the centre stays put.
		int inc=mx-posx-an;
		posx-=inc;posy-=inc;
		an+=2*inc;la+=2*inc;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,aan,lla);
		g.drawOval(mx-an,posy,an,la);
		xant=mx-an;yant=posy;	
		aan=an;lla=la;	
		}
	public void ContornoEscalaFin(int mx,int my,Graphics g)
		{
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,an,la);
		}
	public Object clone()
		{ 
		// The copy keeps the thickness as well, but it starts unlinked and pasivo.
		CircVacioEdit nuevo=new CircVacioEdit(posx,posy,an,la,ColorFigura,grosorlinea,delante_plantilla);
		return nuevo;	
		}
	public Figuras copiaFig(){return new CircVacioEdit(posx,posy,an,la,ColorFigura,grosorlinea,delante_plantilla);}
	public void actualiza(){
		ColorFigura=edan.ColorActivo;
		// Takes the current thickness along with the color and template flag.
		grosorlinea=edan.grosorLinea;
		delante_plantilla=edan.relPlant;
		}
	public boolean esContenido(Rectangle rect){
		// Both corners must lie inside rect, with its right and bottom edges excluded.
		if(rect.contains(posx,posy) && rect.contains(posx+an,posy+la))
			return true;
		return false;
		}
	public void cambiaPosicion(int x,int y){posx+=x;posy+=y;}
	//ORIGEN, ANCHO Y ALTO
	public int valx(){return posx;}
	public int valy(){return posy;}
	public int delx(){return an;}
	public int dely(){return la;}
	public Rectangle contenedor(){return new Rectangle(posx,posy,an,la);}
	/**
	 * True for zero or negative width or height, which insertarFigura refuses.
	 */
	public boolean esTrivial(){if (posx<(posx+an) && posy<(posy+la)) return false;return true;}
}
