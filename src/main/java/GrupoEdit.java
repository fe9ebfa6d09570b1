/*
 * Treats a rectangular box of other figures as one figure, dragged by a handle at its top-left or
 * bottom-right corner. MouseDownSeleccion picks a mode from the current activity and the handle
 * hit, MouseDrag redraws an XOR outline for that mode, and MouseUp ends it. When moving ends,
 * every member is shifted by the box's displacement. When creating ends, the figures found inside
 * the dragged rectangle become the group and the box is refitted around them. The outline helpers
 * share xant, yant, aan, lla and positivo to erase the previous outline before drawing the next.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class GrupoEdit extends Frame implements Figuras, Serializable {
	/**
	 * posx, posy is the box's top-left corner and an, la its width and height; aan, lla keep the
	 * size of the last outline drawn while creating or scaling.
	 */
	int posx, posy, an, aan, la, lla;
	/**
	 * Actual holds the drag mode chosen on mouse-down; xant, yant is the origin of the outline
	 * currently on screen.
	 */
	int Actual = pasivo, xant, yant;
	/**
	 * True while an XOR outline is on screen and must be erased before the next one is drawn.
	 */
	boolean positivo = false;
	public Figuras sig = null;
	boolean delante_plantilla = false;
	Vector grupo;
	/**
	 * Box corner saved at mouse-down in mover mode, so MouseUp can work out how far the box
	 * travelled.
	 */
	int xmov, ymov;

	GrupoEdit(int x_, int y_, int ancho_, int alto_, Vector grupo_) {
		posx = x_;
		posy = y_;
		an = ancho_;
		la = alto_;
		grupo = grupo_;
	}

	public void RelativoPlantilla(boolean relativo_) {
		delante_plantilla = relativo_;
	}

	public boolean delantePlantilla() {
		return delante_plantilla;
	}

	public void setSiguiente(Figuras siguiente_) {
		sig = siguiente_;
	}

	public Figuras siguiente() {
		return sig;
	}

	public void dibujaReal(Graphics grafico) {
		for (int i = 0; i < grupo.size(); i++)
			((Figuras) grupo.elementAt(i)).dibujaReal(grafico);
	}

	/**
	 * The handles are two 4x4 squares drawn at the two corners, which enArea1 and enArea2 test
	 * against.
	 */
	public void DibujaContorno(Graphics grafico) {
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawRect(posx - 1, posy - 1, an + 2, la + 2);
		grafico.fillRect(posx - 2, posy - 2, 4, 4);
		grafico.fillRect(posx - 1 + an, posy - 1 + la, 4, 4);
	}

	/**
	 * True when the point lies in the 5x5 square centred on the top-left corner, edges included.
	 */
	boolean enArea1(int x_, int y_) {
		if (x_ >= posx - 2 && y_ >= posy-2 &&
				x_ <= posx + 2 && y_ <= posy+2)
			return true;
		else
			return false;
	}

	/**
	 * True when the point lies in the square spanning posx+an-1 to posx+an+3 (and likewise in y),
	 * which covers the bottom-right handle.
	 */
	boolean enArea2(int x_, int y_) {
		if (x_ >= posx + an - 1 && y_ >= posy + la - 1 &&
				x_<=posx+an+3 && y_<=posy+la+3)
			return true;
		else
			return false;
	}

	void ContornoMueve1(int x_, int y_, Graphics grafico) {
		posx = x_;
		posy = y_;
		// White on black XOR toggles the same pixels as black on white XOR, so redrawing the old
		// rectangle removes it.
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, an, la);
		}
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawRect(x_, y_, an, la);
		positivo = true;
		xant = x_;
		yant = y_;
	}

	void ContornoMueve2(int x_, int y_, Graphics grafico) {
		// The bottom-right corner follows the cursor, so the top-left corner is placed one box
		// size before it.
		posx = x_ - an;
		posy = y_ - la;
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, an, la);
		}
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawRect(x_ - an, y_ - la, an, la);
		positivo = true;
		xant = x_ - an;
		yant = y_ - la;
	}

	void ContornoFin(int x_, int y_, Graphics grafico) {
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, an, la);
			positivo = false;
		}
	}

	public boolean MouseUp(int x_, int y_, Graphics grafico) {
		switch (Actual) {
		case moviendo1:
		case moviendo2:
			Actual = pasivo;
			ContornoFin(x_, y_, grafico);
			// Example: pressed with the box at (10,20) and released with it at (40,50), each
			// member moves by (30,30).
			for (int i = 0; i < grupo.size(); i++)
				((Figuras) grupo.elementAt(i)).cambiaPosicion(
						this.posx-xmov, this.posy-ymov);
			return true;
		case escalando1:
		case escalando2:
			Actual = pasivo;
			ContornoFin(x_, y_, grafico);
			return true;
		case creando:
			Actual = pasivo;
			ContornoFin(x_, y_, grafico);
			grupo = edanim.img.anim.obtenerGrupo(
					new Rectangle(this.posx, this.posy, an, la));
			// Each bound starts at the opposite edge of the dragged box, so the first member's
			// container replaces it.
			int x1 = this.posx+an, y1 = this.posy+la, x2 = this.posx,
				y2 = this.posy;
			Rectangle rect;
			for (int i = 0; i < grupo.size(); i++) {
				rect = ((Figuras)grupo.elementAt(i)).contenedor();
				if (rect.x < x1)
					x1 = rect.x;
				if (rect.y < y1)
					y1 = rect.y;
				if (rect.x+rect.width > x2)
					x2 = rect.x+rect.width;
				if (rect.y+rect.height > y2)
					y2 = rect.y+rect.height;
			}
			// Example: members with containers (20,15,30,10) and (60,40,20,20) give a box at
			// (20,15) with size 60x45.
			this.posx = x1;
			this.posy = y1;
			an = x2-x1;
			la = y2-y1;
			return true;
		default:
			return false;
		}
	}

	public void MouseDrag(int x_, int y_, Graphics grafico) {
		if (edan.actividadActual == mover || edan.actividadActual == escalar ||
				edan.actividadActual == crear) {
			switch (Actual) {
			case moviendo1:
				ContornoMueve1(x_, y_, grafico);
				break;
			case moviendo2:
				ContornoMueve2(x_, y_, grafico);
				break;
			case escalando1:
				ContornoEscala1(x_, y_, grafico);
				break;
			case escalando2:
				ContornoEscala2(x_, y_, grafico);
				break;
			case creando:
				Crear(x_, y_, grafico);
				break;
			default:
				break;
			}
		}
	}

	// Comprueba si x , y estan en alguna zona sensible
	public boolean MouseDownSeleccion(int x_, int y_) {
		switch (edan.actividadActual) {
		case mover:
			// The start corner is recorded before any handle test, so it is set even when neither
			// handle is hit.
			xmov = posx;
			ymov = posy;
			if (enArea1(x_, y_)) {
				Actual = moviendo1;
				return true;
			}
			if (enArea2(x_, y_)) {
				Actual = moviendo2;
				return true;
			}
			break;
		case escalar: // escalar a mano
			if (enArea1(x_, y_)) {
				Actual = escalando1;
				return true;
			}
			if (enArea2(x_, y_)) {
				Actual = escalando2;
				return true;
			}
			break;

		// When the bottom-right handle is missed, control falls through to the plain handle test
		// below, which can still return true without setting a mode.
		case crear: // crear directamente
			if (enArea2(x_, y_)) {
				Actual = creando;
				return true;
			}
		case borrarfig:
		case profundidad:
		case copiar:
		case actualizar:
		case desagrupar:
			if (enArea1(x_, y_))
				return true;
			if (enArea2(x_, y_))
				return true;
			break;
		default:
			break;
		}
		return false;
	}

	public boolean keyDown(int tecla_, Graphics grafico) {
		return true;
	}

	/**
	 * The top-left corner stays fixed and the size follows the cursor; the outline is drawn back
	 * at (posx, posy).
	 */
	void Crear(int x_, int y_, Graphics grafico) {
		an = (x_ - posx);
		la = (y_ - posy);
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, aan, lla);
		}
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawRect(x_ - an, y_ - la, an, la);
		positivo = true;
		xant = x_ - an;
		yant = y_ - la;
		aan = an;
		lla = la;
	}

	void ContornoEscala1(int x_, int y_, Graphics grafico) {
		// The bottom-right corner stays put. Example: with posx 10 and an 100, dragging to x 30
		// gives an 80 and posx 30, so the right edge stays at 110.
		an = posx + an - x_;
		la = posy + la - y_;
		posx = x_;
		posy = y_;
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, aan, lla);
		}
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawRect(x_, y_, an, la);
		positivo = true;
		xant = x_;
		yant = y_;
		aan = an;
		lla = la;
	}

	void ContornoEscala2(int x_, int y_, Graphics grafico) {
		an = (x_ - posx);
		la = (y_ - posy);
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, aan, lla);
		}
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawRect(x_ - an, y_ - la, an, la);
		positivo = true;
		xant = x_ - an;
		yant = y_ - la;
		aan = an;
		lla = la;
	}

	public void ContornoEscalaFin(int x_, int y_, Graphics grafico) {
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawRect(xant, yant, an, la);
			positivo = false;
		}
	}

	/**
	 * Each member is cloned through its own clone. The copy keeps position and size but starts
	 * with delante_plantilla false and no successor.
	 */
	public Object clone() {
		Vector grupo_ = new Vector();
		for (int i=0; i<grupo.size(); i++)
			grupo_.addElement(((Figuras)grupo.elementAt(i)).clone());
		return new GrupoEdit(posx, posy, an, la, grupo_);
	}
	
	public Figuras copiaFig() {
		// The copy holds its own member figures, as with clone.
		return (Figuras)clone();
	}

	public void actualiza() {
		delante_plantilla = edan.relPlant;
	}

	/**
	 * Both corners must fall inside rect, and Rectangle.contains excludes its right and bottom
	 * edges.
	 */
	public boolean esContenido(Rectangle rect) {
		if (rect.contains(posx, posy) && rect.contains(posx+an, posy+la))
			return true;
		else
			return false;
	}
	
	/**
	 * The box and every member move by the same offset, so the box keeps enclosing them.
	 */
	public void cambiaPosicion(int cx, int cy) {
		posx += cx;
		posy += cy;
		for (int i=0; i<grupo.size(); i++)
			((Figuras)grupo.elementAt(i)).cambiaPosicion(cx, cy);
	}
	
	public int valx() {
		return posx;
	}

	public int valy() {
		return posy;
	}

	public int delx() {
		return an;
	}

	public int dely() {
		return la;
	}

	public Vector entregaGrupo() {
		return grupo;
	}
	
	public Rectangle contenedor() {
		return new Rectangle(posx, posy, an, la);
	}
	
	public boolean esTrivial() {
		// The two comparisons amount to width or height not being positive, so an empty group or a
		// flat box counts as trivial.
		return (grupo.size() <= 0 || posx >= posx+an || posy >= posy+la);
	}
}
