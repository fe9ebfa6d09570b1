/*
 * Builds a one-row toolbar of buttons and a level Choice that drives the animation editor through
 * static state in edanim and edan. actionPerformed dispatches on the event source: it opens
 * template and load dialogs, saves through graba, starts or stops a hebra playback thread, and
 * moves edan.numCuadro within 1 to 299. Mouse-enter events draw tooltip boxes straight onto
 * edan.img.g over the offImage background, and mouse-exit redraws that background to erase them.
 * Each navigation action clears edanim.img.Objetivo before it changes the frame and repaints.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

    public class Controles extends Panel implements ActionListener, ItemListener, MouseListener, MouseMotionListener {
	/**
	 * The constructor assigns this static field, so the panel created last decides what every
	 * static reference sees.
	 */
	public static edanim img;

	public JButton tema, cargar, guardar, correr, bAyuda, primero, avanza, 				retrocede, ultimo;  
        JToggleButton Plantilla;
	ButtonGroup figuras;
	Choice nivel;
	/**
	 * Holds null while playback is stopped and the running thread while it plays; correr toggles
	 * between the two states.
	 */
	hebra heb;
	/**
	 * Last file name returned by a dial1 dialog. Save and load share it and pass it back in as the
	 * default name.
	 */
	String archivo="";
	/**
	 * Each R icon is the rollover image of its plain icon. The correr2 pair is the alternate image
	 * handed to hebra for playback.
	 */
	ImageIcon Itema, Icargar, Iguardar, ItemaR,      						IcargarR, IguardarR, Iayuda, IayudaR, Icorrer, IcorrerR, Icorrer2, Icorrer2R, Iavanza, 						IavanzaR, Iretrocede, IretrocedeR, Iprimero, IprimeroR, Iultimo, IultimoR;
	
	/**
	 * Tooltip texts, indexed in mouseEntered as 0 tema, 1 cargar, 2 guardar, 3 nivel, 4 bAyuda.
	 */
	String[]      funcion=new String[] {
	"Elige y carga plantilla de un tema desde el servidor",
	"Elige y carga una animación desde el servidor",
	"Guarda una animación en el servidor",
	"Nivel de visualización de cuadros",
	"Despliega la ayuda del nivel expresivo"
	};
	

    Controles(edanim img){
	this.img=img;	
	// Every icon is loaded from ICONOS/ under the applet's code base. An exception from any URL
	// stops the whole block, so the later icons stay null and their buttons show no image.
	try{
		Itema=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/tema.gif"));
		ItemaR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/temaR.gif"));

		Icargar=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/cargar.gif"));
		IcargarR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/cargarR.gif"));
		Iguardar=new ImageIcon(
		 new URL(edan.img.getCodeBase
		().toString()+"ICONOS/guardar.gif"));
		IguardarR=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/guardarR.gif"));
		Iayuda=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/ayuda.gif"));
		IayudaR=new ImageIcon(
		 new URL(edan 		.img.getCodeBase().toString()+"ICONOS/ayudaR.gif"));
		
		Icorrer=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/correr.gif"));
		IcorrerR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/correrR.gif"));

		Icorrer2=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/correr2.gif"));
		Icorrer2R=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/correr2R.gif"));

		Iavanza=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/avanza.gif"));
		IavanzaR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/avanzaR.gif"));
		Iretrocede=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/retrocede.gif"));
		IretrocedeR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/retrocedeR.gif"));
		Iprimero=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/inicio.gif"));
		IprimeroR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/inicioR.gif"));
		Iultimo=new ImageIcon(
		new URL(edan
		.img.getCodeBase().toString()+"ICONOS/final.gif"));
		IultimoR=new ImageIcon(
		 new URL(edan
		.img.getCodeBase().toString()+"ICONOS/finalR.gif"));

		
		}
		catch (Exception e){ System.out.println("no Icono");}
	// The selected index, 0 for Normal and 1 for Expresivo, becomes edan.profCuadro.
	nivel=new Choice();nivel.add("Normal");nivel.add("Expresivo");
	
	// These three buttons keep the default border and get no rollover icon, unlike the navigation
	// buttons below.
	tema=new JButton(Itema);
	cargar=new JButton(Icargar);
	guardar=new JButton(Iguardar);
		
	primero=new JButton(Iprimero);
	primero.setBorderPainted(false);
	primero.setRolloverEnabled(true);
	primero.setRolloverIcon(IprimeroR);
	
	ultimo=new JButton(Iultimo);
	ultimo.setBorderPainted(false);
	ultimo.setRolloverEnabled(true);         
	ultimo.setRolloverIcon(IultimoR);

	avanza=new JButton(Iavanza);
	avanza.setBorderPainted(false);
	avanza.setRolloverEnabled(true);
	avanza.setRolloverIcon(IavanzaR);
	
	retrocede=new JButton(Iretrocede);
	retrocede.setBorderPainted(false);
	retrocede.setRolloverEnabled(true); 
	retrocede.setRolloverIcon(IretrocedeR);

	correr=new JButton(Icorrer);  
	correr.setBorderPainted(false);
	correr.setRolloverEnabled(true);
	correr.setRolloverIcon(IcorrerR);
	
	bAyuda=new JButton(Iayuda);
	bAyuda.setBorderPainted(false);
        bAyuda.setRolloverEnabled(true);
	bAyuda.setRolloverIcon(IayudaR);

		
	// GridLayout ignores the column count when rows is non-zero, so the ten added components share
	// one row equally.
	setLayout(new GridLayout(1,12) );

	add(tema);
	add(cargar);
	add(guardar);
	add(nivel);
	add(bAyuda);
	add(primero);
	add(correr);
	add(ultimo);
	add(retrocede);
	add(avanza);
	
	// Only tema, cargar, guardar, bAyuda and nivel get mouse listeners, so only they show
	// tooltips.
	tema.addActionListener(this);
	tema.addMouseListener(this);
        tema.addMouseMotionListener(this);
	
	cargar.addActionListener(this);
	cargar.addMouseListener(this);
        cargar.addMouseMotionListener(this);

	guardar.addActionListener(this);
	guardar.addMouseListener(this);
        guardar.addMouseMotionListener(this);

	correr.addActionListener(this);
	primero.addActionListener(this);
	ultimo.addActionListener(this);
       	bAyuda.addActionListener(this);
	bAyuda.addMouseListener(this);
        bAyuda.addMouseMotionListener(this);

	avanza.addActionListener(this);
	retrocede.addActionListener(this);
	
	nivel.addItemListener(this);
        nivel.addMouseListener(this);
        nivel.addMouseMotionListener(this);

	bAyuda.addMouseListener(this);
	}
	/**
	 * The old name is offered as the default, the chosen name is kept for the next dialog, and
	 * then the current edanim.img.anim is sent through ldial.f.
	 */
	public void graba(){
		dial1 ldial=new dial1(archivo);
 		archivo=ldial.f.nombreArchivo();	
		ldial.f.llevarObjeto(edanim.img.anim);
	}
    	public void leegraba(){
		
		dial1 ldial=new dial1(archivo);
 		archivo=ldial.f.nombreArchivo();
		Animacion temp=ldial.f.traerObjeto();
		// A null result, for example after cancelling, leaves the current animation in place. A
		// loaded one replaces it and restarts at frame 1.
		if(temp!=null){
			edanim.img.anim=temp;
			edanim.img.repaint();
			edan.numCuadro=1;
		}	
	}
	
	 public void itemStateChanged(ItemEvent e) {
	 Object fue=e.getSource();
	
	 if (fue==nivel) {	
	System.out.println("nivel: "	+nivel.getSelectedIndex());
		// Stores the level and repaints so that the frames are drawn at the new level.
		edan.profCuadro=nivel.getSelectedIndex();
		edanim.img.repaint();
		}
	}
	
	
	
	 public void actionPerformed(ActionEvent e) {
	 Object fue=e.getSource();
	
	 if (fue==tema) {
		// The dialog is placed at the frame's screen x plus this button's x in the panel, at the
		// top of ed. getLocationOnScreen throws if the component is not showing; that exception is
		// printed here.
		try{ new elegirPlantilla(edan.img.fra.getLocationOnScreen().x+tema.getX(),
			edan.img.ed.getLocationOnScreen().y); }catch(Exception ee){System.out.println(ee);}	
		
		}			
	else if (fue==cargar) {
			try{
		new cargarAnimacion(edan.img.fra.getLocationOnScreen().x+cargar.getX(),
		edan.img.ed.getLocationOnScreen().y);}
			catch(Exception ex){System.out.println(ex);}	
	}
	else if(fue==guardar) {
		graba();	
	}
	else if(fue==correr) {
		// The first click starts a thread. A later click sets heb.stop and drops the reference, so
		// the next click starts a fresh thread.
		if(heb==null){
			edanim.img.Objetivo=null;
			// busca el ultimo cuadro con contenido
			int pp=299;
			while (edan.img.ed.anim.Cuadro[pp][0]==null && pp>1){pp--;}	
			if(pp>1){
			heb=new hebra(correr,Icorrer,Icorrer2,IcorrerR,Icorrer2R);
			heb.start();
			}
		}else {heb.stop=true;heb=null;}
	}
	else if(fue==bAyuda) {
	}
	else if(fue==primero) {
		edanim.img.Objetivo=null;
		// Frames are numbered from 1; navigation never selects frame 0.
		edan.numCuadro=1;
		edanim.img.repaint();
	}
	else if(fue==ultimo) {
		edanim.img.Objetivo=null;
		int pp=299;
		// The same downward scan. When every frame is empty, pp stays 1, so ultimo lands on frame
		// 1.
		while (edan.img.ed.anim.Cuadro[pp][0]==null && pp>1){pp--;}
		edan.numCuadro=pp;
		edanim.img.repaint();
	}
	else if(fue==avanza) {
		edanim.img.Objetivo=null;
			// Capped at 299. The repaint runs even at the cap, whereas retrocede repaints only
			// when it actually moves.
			if(edan.numCuadro<299) edan.numCuadro++;
			 edanim.img.repaint();
	}
	else if(fue==retrocede) {
edanim.img.Objetivo=null;
	if(edan.numCuadro>1){
			 edan.numCuadro--;
			 edanim.img.repaint();
		}
	}
	}

	
	public void mousePressed(MouseEvent me){
	// Repainting ed on a press clears any tooltip drawn directly into the graphics.
	edan.img.ed.repaint();

	}
	public void mouseReleased(MouseEvent me){}
	public void mouseClicked(MouseEvent me){}
	
	public void mouseEntered(MouseEvent me){
	Component fue=(Component) me.getSource();
	// Tooltips are drawn at the component's position within this panel. For nivel and bAyuda the
	// box goes at nivel's x with y 0.
	if (fue==tema)
		 ayuda(funcion[0],tema.getX(),fue.getY());
	if (fue==cargar) ayuda(funcion[1],cargar.getX(),fue.getY());
	if (fue==guardar) ayuda(funcion[2],guardar.getX(),fue.getY());
	if (fue==nivel) ayuda(funcion[3],nivel.getX(),0);
	if (fue==bAyuda) ayuda(funcion[4],nivel.getX(),0);
	// Entering bAyuda also runs nivelAyuda, which draws the current frame's column-1 figures.
	if (fue==bAyuda) nivelAyuda();
	}
	public void mouseExited(MouseEvent me){
	// Drawing offImage over the whole area erases the tooltip without a full repaint.
	edan.img.g.drawImage(edan.img.ed.offImage,0,0,edan.img); //repinta fondo
	}
	public void mouseDragged(MouseEvent me){}
	public void mouseMoved(MouseEvent me){}

         /**
          * Redraws offImage first so the previous tooltip disappears. The box is the text width
          * plus 10 wide and 30 high, in translucent pale yellow, with the text at x+4 and its
          * baseline at y+20. For text 150 pixels wide, the box is 160 by 30.
          */
         public void ayuda(String temp,int x,int y){	
	Graphics2D g=(Graphics2D)edan.img.g;
	g.drawImage(edan.img.ed.offImage,0,0,edan.img); //repinta fondo
	int ancho=g.getFontMetrics(g.getFont()).stringWidth(temp)+10;
	g.setPaint(new Color(1f,1f,.8f,.8f)); 

	g.fill3DRect(x,y,ancho,30,true); //pinta fondo del tbox
	g.setColor(Color.black);
	g.drawString(temp,x+4,y+20);
	}



         public void nivelAyuda(){	
	Graphics2D g=(Graphics2D)edan.img.g;
	
	g.drawImage(edan.img.ed.offImage,0,0,edan.img); //repinta fondo
	// Walks the linked figure list that starts at column 1 of the current frame, following
	// siguiente() until null and calling dibujaReal on each figure.
	Figuras tempF=edan.img.ed.anim.Cuadro[edan.numCuadro][1];
        while(tempF!=null){
                        tempF.dibujaReal(g);
                        tempF=tempF.siguiente();
                }
		
        }



    }
