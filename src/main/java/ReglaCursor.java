/*
 * Draws a frame ruler strip with a double buffer. paint hands off to update, which draws
 * everything into an offscreen image and then copies it to the screen. The strip shows the current
 * frame number edan.numCuadro, one mark per frame coloured by whether that frame has content, and
 * a cursor box around the current frame's mark.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/** Control que muestra el número de cuadro actual y una marca por cada cuadro,
 * resaltando los cuadros que tienen contenido.
 */
public class ReglaCursor extends Canvas {
	Dimension offDimension;
	/**
	 * Offscreen image, rebuilt whenever the component size changes.
	 */
	public Image offImage;
	Graphics2D offGraphics;


	public void paint(Graphics g){
		update(g);
	}

	public void update(Graphics g) {
		Dimension d = getSize();
    
		// The buffer is created on the first call and again after a resize, so the image always
		// matches the component.
		if ((offGraphics == null) || (d.width != offDimension.width) || (d.height != offDimension.height)) {
			offDimension = d;
			offImage = createImage(d.width, d.height);
			offGraphics = (Graphics2D)offImage.getGraphics();
		}

		// Limpia el fondo
 		offGraphics.setColor(getBackground());
		offGraphics.fillRect(0, 0, d.width, d.height);

		// Drawn in the background colour still set from the clearing step.
		offGraphics.fill3DRect(5, d.height-20, 30,15, false);
		offGraphics.setColor(Color.lightGray);
		offGraphics.fill3DRect(0, d.height-22, d.width-1,18, true);
		offGraphics.setColor(Color.blue);
		offGraphics.drawString(Integer.toString(edan.numCuadro), 5, d.height-8);

		// Frame marks run from 185 down to 1; index 0 gets no mark. Each mark is 3 pixels wide on
		// a 4-pixel step, so frame 1 covers x 36 to 38.
		for (int i=185;i>0; i--){
			if (edan.img.ed.anim.Cuadro[i][0] == null){
				offGraphics.setColor(Color.gray);
			} else { 
				offGraphics.setColor(Color.blue);
			}
			offGraphics.fillRect(32+(i*4), d.height-18,3,11);

		}
		offGraphics.setColor(Color.gray);
		// The two boxes frame the current mark: for frame 1 the outer box spans x 34 to 40 and the
		// inner one 35 to 39, around the mark at 36 to 38.
		offGraphics.drawRect((30+(edan.numCuadro*4)), d.height-20,6,14);
		offGraphics.setColor(Color.white);
		offGraphics.drawRect((31+(edan.numCuadro*4)), d.height-18,4,11);

		offGraphics.setColor(Color.black);
		offGraphics.draw3DRect(0, 0, d.width-2, d.height-2, true);

		// The finished picture is copied in one call, so the screen never shows it half drawn.
		g.drawImage(offImage, 0, 0, this);

    	}
}
