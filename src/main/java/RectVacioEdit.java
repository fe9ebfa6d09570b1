/*
 * Represents an unfilled rectangle with its own line width, chained to other figures through sig.
 * It follows the same press, drag and release cycle as the filled rectangle. MouseDownSeleccion
 * picks a handle and sets Actual, MouseDrag XOR-redraws outlines tracked by xant/yant and aan/lla,
 * and MouseUp erases the last one and returns to pasivo. Unlike the filled version, it paints with
 * a BasicStroke of width grosorlinea, and during creation it previews in the figure's colour and
 * stroke.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class RectVacioEdit extends Frame implements Figuras, Serializable {
	int posx, posy;
	/**
	 * aan/lla hold the size of the last outline drawn, so the next XOR step can erase it.
	 */
	int an, aan;
	int la, lla;
	Color ColorFigura;
	int Actual=pasivo;
	int xant, yant;
	/**
	 * Stroke width in pixels, used by dibujaReal and Crear and refreshed from edan by actualiza.
	 */
	int grosorlinea=1;
	public Figuras sig = null;
	boolean delante_plantilla = false;

	RectVacioEdit(int x, int y, int a, int l, Color col, int g, boolean rel) {	
		posx=x; posy=y;	an=a; la=l; ColorFigura=col; grosorlinea = g; delante_plantilla=rel;
	}
	public void RelativoPlantilla(boolean b)		{   delante_plantilla = b;  	}
	public boolean delantePlantilla()	{	return(delante_plantilla); 	}

	public void setSiguiente(Figuras p){ sig = p;               } 
	public Figuras siguiente(){ return (sig);  }
	
	public void dibujaReal(Graphics g) {
			Graphics2D	g2 = (Graphics2D)g;
			g2.setColor(ColorFigura);
			// The previous stroke is saved and restored after drawing, so later drawing on g keeps
			// the stroke it had.
			Stroke st = g2.getStroke();
			g2.setStroke(new BasicStroke(grosorlinea,  BasicStroke.CAP_SQUARE,  BasicStroke.JOIN_MITER));
			g2.drawRect(posx,posy,an,la);
 			g2.setStroke(st);
		}
		
		public void DibujaContorno(Graphics g) {
			if (edan.actividadActual!=desagrupar){
				g.setXORMode(Color.white);
				g.setColor(Color.black);
				// The frame sits one pixel outside the rectangle on each side.
				g.drawRect(posx-1, posy-1, an+2, la+2);
				g.fillRect(posx-2, posy-2, 4, 4);
				// The bottom-right handle starts one pixel before the corner; with posx=10 and
				// an=30 it covers x 39 to 42.
				g.fillRect(posx-1+an, posy-1+la, 4, 4);
			}
		}
	boolean enArea1(int x, int y) {
		if((x>=posx-2) && (y>=posy-2) && (x<=posx+2) && (y<=posy+2)) return(true);
		return(false);
	}
	boolean enArea2(int x, int y) {
		// The hit box matches the handle drawn in DibujaContorno, offset by one pixel: with
		// posx=10 and an=30, x from 39 to 43 hits.
		if((x>=posx+an-1) && (y>=posy+la-1) && (x<=posx+an+3) && (y<=posy+la+3)) return(true);
		return(false);
	}
	
	void ContornoMueve1(int x, int y, Graphics g) {	
		posx=x; posy=y;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawRect(xant, yant, an, la);
		g.drawRect(x, y, an, la);
		xant=x; yant=y;	
	} 
	
	void ContornoMueve2(int x, int y, Graphics g) {	
		// The bottom-right corner stays under the pointer while the size is kept.
		posx=x-an; posy=y-la;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawRect(xant, yant, an, la);
		g.drawRect(x-an, y-la, an, la);
		xant=x-an; yant=y-la;	
	}
	void ContornoFin(int x, int y, Graphics g) {
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawRect(xant, yant, an, la);
	}
	/**
	 * Returns true only while dragging; every active state erases its last outline and ends as
	 * pasivo.
	 */
	public boolean MouseUp(int x, int y, Graphics g) {
		switch(Actual) { 
			case pasivo:		return(false);		
			
			case moviendo1:	Actual=pasivo; ContornoFin(x, y, g); return(true);		
			case moviendo2:	Actual=pasivo; ContornoFin(x, y, g); return(true);		
			
			case escalando1:	Actual=pasivo; ContornoFin(x, y, g); return(true);		
			case escalando2:	Actual=pasivo; ContornoFin(x, y, g); return(true);		
			
			case creando:	Actual=pasivo; ContornoFin(x, y, g); return(true);		
		}
		return(false);	
	}
	public void MouseDrag(int x, int y, Graphics g) {
		// Drags outside moving, scaling and creating are ignored.
		if (edan.actividadActual == mover || edan.actividadActual == escalar || edan.actividadActual == crear){
			switch(Actual) { 
				case moviendo1:	ContornoMueve1(x, y, g); break;
				case moviendo2:	ContornoMueve2(x, y, g); break;
				
				case escalando1:	ContornoEscala1(x, y, g); break;
				case escalando2:	ContornoEscala2(x, y, g); break;
				
				
				case creando:	Crear(x, y, g);	 break;
			}
		}
	}
	public boolean MouseDownSeleccion(int x, int y) {
		switch(edan.actividadActual) {
			case mover:	if (enArea1(x, y)){	Actual=moviendo1; return(true);}		
					if (enArea2(x, y)){	Actual=moviendo2; return(true);}		
						break;
			case escalar: if (enArea1(x, y)){ Actual=escalando1; return(true);}   
					if (enArea2(x, y)){	Actual=escalando2; return(true);}		
						break;
			// A miss on the bottom-right handle falls through, so a press on the top-left handle
			// still reports a hit without setting a drag state.
			case crear: if (enArea2(x, y)){	Actual=creando; return(true);}		
			case borrarfig:
			case profundidad:
			case copiar:
			case actualizar: if (enArea1(x, y)) 
						{ return(true); } 
					  else  
						if (enArea2(x, y)) { return(true); } 
							break;		
		}
		return(false);
	}
	public boolean keyDown(int tecla, Graphics g) {
		switch(tecla) {
			default:	return(true);
		}
	}

	void Crear(int x, int y, Graphics g) {	
		Graphics2D	g2 = (Graphics2D)g;
		g2.setColor(ColorFigura);
		Stroke st = g2.getStroke();
 		// The preview uses the figure's colour and stroke, so it looks like the final rectangle.
 		// The old stroke is restored at the end of the method.
 		g2.setStroke(new BasicStroke(grosorlinea,  BasicStroke.CAP_SQUARE,  BasicStroke.JOIN_MITER));
		// The top-left is fixed, and the size is the pointer minus that corner, negative when
		// dragging up or left.
		an=x-posx;		
		la=y-posy;
		g2.setXORMode(Color.white);
		g2.drawRect(xant, yant, aan, lla);
		g2.drawRect(x-an, y-la, an, la);
		xant=x-an; yant=y-la;	
		aan=an; lla=la;	
		g2.setStroke(st);
	}

	void ContornoEscala1(int x, int y, Graphics g) {	
		// Keeps the bottom-right fixed: with posx=10, an=30 and x=15, an becomes 25 and posx 15.
		an=posx+an-x; la=posy+la-y;
		posx=x; posy=y;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawRect(xant, yant, aan, lla);
		g.drawRect(x, y, an, la);
		xant=x; yant=y;	
		aan=an; lla=la;	
	} 
	
	void ContornoEscala2(int x, int y, Graphics g) {	
		an=x-posx;	la=y-posy;
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawRect(xant, yant, aan, lla);
		g.drawRect(x-an, y-la, an, la);
		xant=x-an; yant=y-la;	
		aan=an; lla=la;	
	}
	/**
	 * an/la equal aan/lla after each scaling step, so this erases the last outline.
	 */
	public void ContornoEscalaFin(int x, int y, Graphics g) {
		g.setXORMode(Color.white);
		g.setColor(Color.black);
		g.drawRect(xant, yant, an, la);
	}

	public Object clone() {
		RectVacioEdit r = new RectVacioEdit(posx,posy,an,la,ColorFigura,grosorlinea,delante_plantilla);
		return(r);
	}
	
	public Figuras copiaFig() {
		return(new RectVacioEdit(posx,posy,an,la,ColorFigura,grosorlinea,delante_plantilla));
	}
	
	public void actualiza() {
		ColorFigura=edan.ColorActivo;
		// Takes the colour, line width and template flag currently selected in edan.
		grosorlinea=edan.grosorLinea;
		delante_plantilla=edan.relPlant;
	}

	public boolean esContenido(Rectangle r){
		// Both corners must lie inside r, whose right and bottom edges count as outside.
		if (r.contains(posx,posy) && r.contains(posx+an,posy+la))
			return(true);
		return(false);
	}

	public void cambiaPosicion(int x, int y){
		posx+=x;
		posy+=y;
	}

	public int valx(){
		return(posx);
	} 
	public int valy(){
		return(posy);
	} 

	public int delx(){
		return(an);
	} 
	public int dely(){
		return(la);
	} 

	public Rectangle contenedor(){
		return(new Rectangle(posx,posy,an,la));
	} 

	public boolean esTrivial() {
		// True when the width or the height is not positive.
		if ((posx<posx+an) && (posy<posy+la))
			return(false);
		return(true);
	}
};
