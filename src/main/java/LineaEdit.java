/*
 * Keeps a freehand polyline in one colour and thickness. It is grown point by point while creating
 * and moved whole by dragging either end handle. The constructor either copies a given polygon's
 * points, as clone does, or starts a new line at one point. Mouse-down records the cursor in xant,
 * yant. Each drag step then XOR-erases the line, translates it by the cursor's change and redraws
 * it. The scaling methods are empty, so drags in escalar mode leave the line unchanged, and
 * MouseUp only returns the mode to pasivo.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.io.Serializable;

public class LineaEdit extends Frame implements Figuras, Serializable {
	/**
	 * posx, posy keep the starting point given at construction; moving and cambiaPosicion
	 * translate only p.
	 */
	int posx, posy, an, aan, la, lla;
	Color ColorFigura;
	int Actual = pasivo, xant, yant;
	boolean positivo = false;
	int grosorlinea = 1;
	public Figuras sig = null;
	boolean delante_plantilla = false;
	/**
	 * The polyline's points; the first and last points act as the two handles.
	 */
	public Polygon p;

	LineaEdit(int x_, int y_, Polygon punt, Color _color,
			boolean plantilla_) {
		posx = x_;
		posy = y_;
		ColorFigura = _color;
		// The thickness comes from the current setting; clone and copiaFig then give a copy the
		// original's thickness.
		grosorlinea = edan.grosorLinea;
		delante_plantilla = plantilla_;
		// A new polygon is always built, so a copy never shares point arrays with the polygon it
		// was copied from.
		p = new Polygon();
		if (punt != null) // es un clone
			for (int i=0; i<punt.npoints; i++)
				p.addPoint(punt.xpoints[i], punt.ypoints[i]);
		else {
			xant = x_;
			yant = y_;
			p.addPoint(x_, y_);
		}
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

	/**
	 * The cast requires a Graphics2D. The original stroke is put back afterwards so later drawing
	 * on the same context is not thickened.
	 */
	public void dibujaReal(Graphics grafico) {
		Graphics2D g = (Graphics2D)grafico;
		g.setColor(ColorFigura);
		Stroke strokeOrig = g.getStroke();
		g.setStroke(
				new BasicStroke(grosorlinea, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
		g.setStroke(strokeOrig);
	}

	public void DibujaContorno(Graphics grafico) {
		// Under desagrupar no handles or outline are shown; MouseDownSeleccion has no desagrupar
		// case either, so it returns false then.
		if (edan.actividadActual != desagrupar) {
			grafico.setXORMode(Color.white);
			grafico.setColor(Color.black);
			grafico.fillRect(p.xpoints[0]-2, p.ypoints[0]-2, 4, 4);
			grafico.drawPolyline(p.xpoints, p.ypoints, p.npoints);
			grafico.fillRect(p.xpoints[p.npoints-1]-2,
					p.ypoints[p.npoints-1]-2, 4, 4);
		}
	}

	boolean enArea1(int x_, int y_) {
		// The cursor is stored even when the handle is missed, because the move methods take their
		// offset from xant, yant.
		xant = x_;
		yant = y_;
		if (x_ >= p.xpoints[0] - 2 && y_ >= p.ypoints[0] - 2 &&
				x_ <= p.xpoints[0] + 2 && y_ <= p.ypoints[0] + 2)
			return true;
		else
			return false;
	}

	boolean enArea2(int x_, int y_) {
		xant = x_;
		yant = y_;
		if (x_ >= p.xpoints[p.npoints-1] - 2 &&
			y_ >= p.ypoints[p.npoints-1] - 2 &&
			x_ <= p.xpoints[p.npoints-1] + 2 &&
			y_ <= p.ypoints[p.npoints-1] + 2)
			return true;
		else
			return false;
	}

	/**
	 * The first XOR draw removes a copy already on screen at the old place; the second draws the
	 * moved line. Example: pressed at (50,50) and dragged to (53,48), the line moves by (3,-2).
	 */
	void ContornoMueve1(int x_, int y_, Graphics grafico) {
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawPolyline(p.xpoints, p.ypoints, p.npoints);
		p.translate(x_-xant, y_-yant);
		grafico.drawPolyline(p.xpoints, p.ypoints, p.npoints);
		positivo = true;
		xant = x_;
		yant = y_;
	}

	void ContornoMueve2(int x_, int y_, Graphics grafico) {
		grafico.setXORMode(Color.white);
		grafico.setColor(Color.black);
		grafico.drawPolyline(p.xpoints, p.ypoints, p.npoints);
		p.translate(x_-xant, y_-yant);
		grafico.drawPolyline(p.xpoints, p.ypoints, p.npoints);
		positivo = true;
		xant = x_;
		yant = y_;
	}

	void ContornoFin(int x_, int y_, Graphics grafico) {
		if (positivo) {
			grafico.setXORMode(Color.black);
			grafico.setColor(Color.white);
			grafico.drawLine(xant, yant, xant + an, yant + la);
			positivo = false;
		}
	}

	public boolean MouseUp(int x_, int y_, Graphics grafico) {
		switch (Actual) {
		case moviendo1:
		case moviendo2:
			Actual = pasivo;
			ContornoFin(x_, y_, grafico);
			return true;
		case escalando1:
		case escalando2:
			Actual = pasivo;
			ContornoFin(x_, y_, grafico);
			return true;
		case creando:
			Actual = pasivo;
			ContornoFin(x_, y_, grafico);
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
		case crear: // crear a mano
			if (enArea2(x_, y_)) {
				Actual = creando;
				return true;
			}
		case borrarfig:
		case profundidad:
		case copiar:
		case actualizar:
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
	 * The points gathered so far are drawn before the new point is added, so each new point first
	 * appears on the next call.
	 */
	void Crear(int x_, int y_, Graphics grafico) {
		Graphics2D g = (Graphics2D)grafico;
		g.setColor(ColorFigura);
		Stroke strokeOrig = g.getStroke();
		g.setStroke(
				new BasicStroke(grosorlinea, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g.drawPolyline(p.xpoints, p.ypoints, p.npoints);
		g.setStroke(strokeOrig);
		p.addPoint(x_, y_);
		xant = x_;
		yant = y_;
	}

	void ContornoEscala1(int x_, int y_, Graphics grafico) {
	}

	void ContornoEscala2(int x_, int y_, Graphics grafico) {
	}

	public void ContornoEscalaFin(int x_, int y_, Graphics grafico) {
	}

	/**
	 * The thickness is copied after construction, because the constructor takes it from the
	 * current setting.
	 */
	public Object clone() {
		LineaEdit copia = new LineaEdit(posx, posy, p, ColorFigura,
				delante_plantilla);
		copia.grosorlinea = grosorlinea;
		return copia;
	}
	
	public Figuras copiaFig() {
		return (Figuras)clone();
	}

	/**
	 * Takes the colour, thickness and placement from the editor's current settings.
	 */
	public void actualiza() {
		ColorFigura = edan.ColorActivo;
		grosorlinea = edan.grosorLinea;
		delante_plantilla = edan.relPlant;
	}

	/**
	 * The whole bounding box of the points must lie inside rect.
	 */
	public boolean esContenido(Rectangle rect) {
		if (rect.contains(p.getBounds()))
			return true;
		else
			return false;
	}
	
	public void cambiaPosicion(int cx, int cy) {
		p.translate(cx, cy);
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
	
	public Rectangle contenedor() {
		return p.getBounds();
	}
	
	/**
	 * A line needs at least two points to draw anything.
	 */
	public boolean esTrivial() {
		return p.npoints>1 ? false : true;
	}
}
