/*
 * Implements a filled ellipse that stores an origin, width and height, paints itself, and handles
 * interactive create, move and scale through two hit handles. A mouse-down in the current edan
 * activity picks a handle and sets Actual. Each drag then updates the geometry and draws an XOR
 * outline, erasing the previous one saved in xant, yant, aan and lla. Mouse-up erases the last
 * outline and returns to pasivo, and the sig link places the figure in a frame's list.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

public class CircLlenoEdit extends Frame implements Figuras,Serializable{
//Información genérica de la figura
	int posx,posy,an,aan,la,lla;
	Color ColorFigura;
	/**
	 * Drag state, set by MouseDownSeleccion and reset to pasivo by MouseUp.
	 */
	int Actual=pasivo;
	int xant,yant;
	public Figuras sig=null;
	boolean delante_plantilla=false;


//Método con lo genérico
public void RelativoPlantilla(boolean delante){delante_plantilla=delante;}
public boolean delantePlantilla(){return delante_plantilla;}
public void setSiguiente(Figuras f){sig=f;}
public Figuras siguiente(){return sig;}
//Métodos que dependen de la figura
	//Constructor
	CircLlenoEdit(int x,int y,int a,int b,Color c,boolean delante) {
		posx=x;posy=y;
		an=a;la=b;
		ColorFigura=c;
		delante_plantilla=delante;
		};
	//Dibuja normal
	public void dibujaReal(Graphics g) {
		g.setColor(ColorFigura);
		g.fillOval(posx, posy, an, la);
		};
	//Dibuja con recuadro y cuadritos activos
	public void DibujaContorno(Graphics g) {
		if( edan.actividadActual==desagrupar) 	return;
		// In XOR mode, drawing the same shapes twice removes them, so a second call hides the
		// highlight. The two 4x4 squares mark the right-edge and centre handles.
		g.setXORMode(Color.white);
		g.setColor(Color.black);	
		g.drawOval(posx-1,posy-1,an+1,la+1);
		g.fillRect(posx + an -1,posy + la/2 -2,4,4);
		g.fillRect(posx + an/2 -2,posy + la/2 -2,4,4);
		}
	//cuadrito central
	boolean enArea1(int mx,int my) 
		{ if(mx>=posx+an/2-2 && my>=(posy+la/2-2) && mx<=posx+an/2+2 && my<=(posy+la/2+2)) return true;return false;}
	//cuadrito del borde derecho
	boolean enArea2(int mx,int my){if(mx>=posx + an -1 && my>=posy +la/2 -2 && mx<=posx+an +3 && my<=posy + la/2+2) return true;return false;}
	//Para aceptar
	public boolean MouseDownSeleccion(int mx,int my)
		{
		// The hit boxes are 5 pixels square around each handle. In crear, a miss on the edge
		// handle falls through to the next group, so a hit on the centre handle still returns true
		// with Actual unchanged.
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
	   	 	if(enArea1(mx,my))return true;
	   	 	if(enArea2(mx,my))return true;
	   	 	break;
			default: return false;
			}  
		return false;
		}
	public boolean keyDown(int tecla,Graphics g){return true;}
	void Crear(int mx,int my,Graphics g)
		{
		// Size is the pointer minus the origin, so the origin stays anchored. Origin 10,20 and
		// pointer 50,80 give 40 by 60, drawn at 10,20, after the old outline is erased.
		an=mx-posx;la=my-posy;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,aan,lla);
		g.drawOval(mx-an,my-la,an,la);
		xant=mx-an;yant=my-la;	
		aan=an;lla=la;	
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
		// Puts the right edge on the pointer and keeps the vertical centre there.
		posx=mx-an; posy=my-la/2;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawOval(xant,yant,an,la);
		g.drawOval(mx-an,my-la/2,an,la);
		xant=mx-an; yant=my-la/2;	
		}
	void ContornoFin(int mx,int my,Graphics g)
		{
		// The arguments are unused; this redraws the last outline in XOR to erase it.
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
		// inc is how far the pointer lies past the right edge. Both sides and both axes grow by
		// inc, which keeps the centre fixed and the edge on the pointer: origin 10, width 40 and
		// pointer 55 give inc 5, origin 5 and width 50.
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
	public boolean MouseUp(int mx,int my,Graphics g)
		{
		// Returns true only when a drag was active, after erasing its last outline.
		switch(Actual){
			case moviendo1: case moviendo2:Actual=pasivo; ContornoFin(mx-an/2,my-la/2,g); return true;
			case escalando1: case escalando2:Actual=pasivo; ContornoFin(mx,my,g); return true;
			case creando:Actual=pasivo; ContornoFin(xant,yant,g);  return true;
			default: return false;
			}
		}
	public void MouseDrag(int mx,int my,Graphics g){
		// Drags in any other activity change nothing.
		if(edan.actividadActual==mover || edan.actividadActual==escalar || edan.actividadActual==crear ){
			switch(Actual) {
				case moviendo1:ContornoMueve1(mx,my,g);break; 
				case moviendo2: ContornoMueve2(mx,my,g); break; 
				case escalando1: ContornoEscala1(mx,my,g); break;
				case escalando2: ContornoEscala2(mx,my,g); break;
				case creando: Crear(mx,my,g);break;
			   }
			}
		}
	public Object clone()
		{ 
		// The copy has the same geometry, color and template flag, but it starts unlinked and
		// pasivo.
		CircLlenoEdit nuevo=new CircLlenoEdit(posx,posy,an,la,ColorFigura,delante_plantilla);
		return nuevo;		
		}
	public Figuras copiaFig(){return new CircLlenoEdit(posx,posy,an,la,ColorFigura,delante_plantilla);}
	public void actualiza(){
		ColorFigura=edan.ColorActivo;
		delante_plantilla=edan.relPlant;
		}
	public boolean esContenido(Rectangle rect){
		// Both corners must lie inside rect, and Rectangle.contains excludes the right and bottom
		// edges.
		if(rect.contains(posx,posy) && rect.contains(posx+an,posy+la))
			return true;
		return false;
		}
	public void cambiaPosicion(int x,int y){posx+=x;posy+=y;}
	//Origen, ancho y alto
	public int valx(){return posx;}
	public int valy(){return posy;}
	public int delx(){return an;}
	public int dely(){return la;}
	public Rectangle contenedor(){return new Rectangle(posx,posy,an,la);}
	/**
	 * True for zero or negative width or height; insertarFigura drops such figures.
	 */
	public boolean esTrivial(){if (posx<(posx+an) && posy<(posy+la)) return false;return true;}
}
