/*
 * Draws and edits the frames of an animation on a double-buffered canvas, turning mouse and key
 * events into actions on the Animacion held in anim. The mode in edan.actividadActual decides what
 * a press, release, click or move does, and Objetivo carries the figure being created or edited
 * from one event to the next. Each frame and layer is a linked list of Figuras in
 * anim.Cuadro[frame][layer], walked through siguiente(), and frame 0 is painted together with
 * whichever frame is current. Copy and paste go through a separate chain headed by FiguraCopiada,
 * and graba and leegraba save and restore the whole animation by Java serialization.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Vector;

public class edanim extends Canvas implements MouseListener, MouseMotionListener, KeyListener
{
  	/**
  	 * Mode codes matched against edan.actividadActual by the event handlers; since they serve as
  	 * switch labels each must be a distinct constant.
  	 */
  	final int pasivo=0;
  	final int mover=1;
  	final int moverEste=10;
  	final int moviendo1=11;
  	final int moviendo2=12;
  	final int escalar=2;
  	final int escalarEste=20;
  	final int escalando1=21;
  	final int escalando2=22;
  	final int crear=3;
  	final int creando=31;
  	final int borrarfig=4;
    final int borrartodo=41;
    final int profundidad=5;
  	final int escribir=200;
  	final int copiar=300;
   	final int pegar=301;
    final int copiar_todo=302;
    final int actualizar=400;
    final int desagrupar=500;


    /**
     * Frame limit; the arrow and End keys keep the frame index at 299 or below, one under this
     * value.
     */
    final int MaxCuadro=300;
    /**
     * When true, update draws the template image images[1] if it loaded; grilla turns on the
     * 10-pixel grid.
     */
    boolean plantilla=true;
    boolean grilla=false;
    boolean titulo=true;

    int ancho_frame;
    int largo_frame;


  	edan mama;

  	/**
  	 * Set to the instance in the constructor so elegirPlantilla and hebra reach the canvas, its
  	 * template image and its animation through edanim.img.
  	 */
  	public static edanim img;
  	/**
  	 * Figure being created, moved, scaled or typed into; set on mouse press and cleared on release
  	 * unless text is being entered.
  	 */
  	public Figuras Objetivo;
  	public Figuras inicioCuadro;
  	/**
  	 * Cursor shared by the drawing passes, mouseMoved and the copy code, so its value means
  	 * nothing between calls.
  	 */
  	public Figuras estaFigura;
  	public Figuras auxiliar;
    public Animacion anim= new Animacion();

   	//figura copia...
    Figuras FiguraCopiada;

  	Dimension offDimension;
  	public Image offImage;
  	Graphics2D offGraphics;
    /**
     * Only index 1 is used, holding the template image.
     */
    Image images[]; 
    public static Font fnum=new Font("TimesRoman", Font.PLAIN, 11);
    public static Font ftxh=new Font("TimesRoman", Font.PLAIN, 12);
    Font fcom= new Font("TimesRoman", Font.BOLD, 20);

   edanim(edan mama) 
   {
     this.mama= mama;
     img=this;
     ancho_frame=130;
     largo_frame=485;
     images=new Image[50]; 
     Color BK=new Color(255,255,255);
     setBackground(BK);
     addMouseListener(this);
     addMouseMotionListener(this);
     addKeyListener(this);
     String nombre="procesadorTIMER.gif";
     // Loads the default template from the plantillas folder under the code base; dirANI gets the
     // name without its four-character extension, here procesadorTIMER.
     images[1]=edan.img.cargarImage(edan.img.getCodeBase().toString()+"plantillas/"+nombre);
     edan.dirANI= nombre.substring(0,nombre.length()-4);
	 try {
	  // Replaces the empty animation with one read from the template's folder; if the read fails
	  // the empty Animacion from field initialisation stays in use.
	  URL filen=new URL(edan.img.getCodeBase().toString()+"plantillas/procesadorTIMER/ejecutainstruccion.ani");
	  ObjectInputStream inputen=  new ObjectInputStream(filen.openStream());
	  anim=(Animacion)inputen.readObject();  
	  inputen.close();
	 } catch(Exception e){ System.out.println("no animaci\ufffdn"); }

   }

   public void keyPressed(KeyEvent e) {
    int keyCode = e.getKeyCode(); 
    System.out.println(keyCode);
    switch( keyCode ) 
        { 
            // Up and Down switch the edited layer between 0 and 1; no other layer is reachable
            // from the keyboard.
            case KeyEvent.VK_UP:
                if(edan.profCuadro<1)edan.profCuadro++;
                repaint();
                break;

            case KeyEvent.VK_DOWN:
                if(edan.profCuadro>0)edan.profCuadro--;
                repaint();
                break;
              
            // Left and Right step through frames 1 to 299; Objetivo is dropped because it belongs
            // to the frame being left.
            case KeyEvent.VK_LEFT:
              if(edan.numCuadro>1){edan.numCuadro--;Objetivo=null;repaint();}

                break;

            case KeyEvent.VK_RIGHT:
              if(edan.numCuadro<299){edan.numCuadro++;Objetivo=null;repaint();}
           break;


              // Home is the only key that reaches frame 0.
              case KeyEvent.VK_HOME:
              edan.numCuadro=0;Objetivo=null;
              repaint();
              break;


             case KeyEvent.VK_END:
              // Scans down from the top frame for the last one holding figures in the current
              // layer; if frames 2 to 299 are all empty it lands on 1 whether or not frame 1 has
              // any.
              int i=299;
              while( (anim.Cuadro[i][edan.profCuadro]==null) && i>1) i--;
              edan.numCuadro=i;Objetivo=null;
              repaint();

              break;

            case KeyEvent.VK_DELETE:
            Objetivo=null;
            // Frames above 0 are removed through the animation; frame 0 is only emptied, and only
            // in the current layer.
            if(edan.numCuadro>0)
                anim.eliminaCuadro();
            else anim.Cuadro[edan.numCuadro][edan.profCuadro]=null;
 
            repaint();
            break;
               case KeyEvent.VK_INSERT:
                Objetivo=null;

                // A new frame is inserted only when a numbered frame, not frame 0, is current.
                if(edan.numCuadro>0)
                anim.insertaCuadro();
                repaint();

            break;

         } //end switch
    }

    public void keyReleased(KeyEvent e) {
    }
 public void keyTyped(KeyEvent e) {
   //coloca el     caracter
   char c= e.getKeyChar();
        Graphics gra=getGraphics();


     // Code 6 is the text figure in creaFigura; characters reach the active text only in create
     // mode.
     if((edan.FiguraActiva==6)&&(edan.actividadActual==crear)&&(Objetivo!=null)){

         if(c!=KeyEvent.VK_ENTER)
            Objetivo.keyDown(c, gra);
        else
        {//cuando se aprete ENTER
              //lo primero crear un objeto
          int x=Objetivo.valx();
          // Enter starts a new text figure 15 pixels below the current one; if it accepts the
          // selection it becomes the target, and whichever figure Objetivo then holds is inserted.
          int y=Objetivo.valy();
          estaFigura=creaFigura(x, y+15, edan.FiguraActiva);

          if( estaFigura.MouseDownSeleccion(x, y+15) ){
	        Objetivo=estaFigura;
          }//fin if 2 

        anim.insertarFigura(Objetivo);
	    }
                        
    repaint();
	}
    
    }

    public void mousePressed(MouseEvent e) {
 	int x= e.getX(); 
	int y=e.getY(); 
	// Button tests compare the whole modifier mask, so a press with Shift or Ctrl held matches
	// neither BUTTON1_MASK nor BUTTON3_MASK.
	int modificadores=e.getModifiers();

	 switch (edan.actividadActual) {
		case mover: case escalar:
		       Objetivo=anim.seleccionaFigura(x,y);
		  break;
		case crear:
			// Only a plain left press starts a figure; it becomes Objetivo when it accepts the
			// press and enters the animation later, in mouseReleased.
			if(modificadores==InputEvent.BUTTON1_MASK){	
		         	
	           estaFigura=creaFigura(x, y, edan.FiguraActiva);
				if( estaFigura.MouseDownSeleccion(x,y) ){
					Objetivo=estaFigura;
				}
	
			}
		return;  
		case borrarfig:
		   Objetivo= anim.seleccionaFigura(x,y);
		   anim.eliminarFigura(Objetivo);
		   repaint();
		return;
		case profundidad:
	     Objetivo=anim.seleccionaFigura(x,y);
	    	// Right button calls masProfundo, left button menosProfundo; any other mask changes
	    	// nothing.
	    	if(modificadores==InputEvent.BUTTON3_MASK) {
	        	anim.masProfundo(Objetivo);
	        	repaint();
	       	return;
	    	}
	    	if(modificadores==InputEvent.BUTTON1_MASK) {
			   anim.menosProfundo(Objetivo);
			   repaint();
			   return;
		    }
		break;
		case copiar:
		   Objetivo = anim.seleccionaFigura(x,y);
		   if(Objetivo !=null){
		     // A clone is appended to the copy chain; repeated clicks keep adding to it until
		     // CopiaCuadro resets it.
		     Figuras clon= (Figuras)Objetivo.clone();
              EncadenaFigura(clon); 
              mama.showStatus(" *****************  Copiada!! ***************");
		   }
		return;
		case desagrupar:
		  Objetivo = anim.seleccionaFigura(x,y);
		  
		  GrupoEdit grupo= (GrupoEdit)Objetivo;
		  if(Objetivo !=null){
		     // The group's members are handed back to the animation first, then the group figure
		     // itself is removed.
		     Vector vecGrupo=grupo.entregaGrupo();
		 
              anim.deshacerGrupo(vecGrupo);
                
              anim.eliminarFigura(Objetivo);  
		  }
		  
		repaint();  
		return;  
	}//switch
  }//mousePressed

    public void mouseReleased(MouseEvent e) {
 	int x= e.getX(); 
	int y=e.getY();
	Graphics gra=getGraphics();

	// Overwrites the status line twice to clear any hint left by mouseMoved or a copy.
	mama.showStatus("******************************************************");
        mama.showStatus("                                                      ");
	if( Objetivo!=null)
        	if ( Objetivo.MouseUp(x,y,gra) ){ 
        		if (edan.actividadActual==crear) anim.insertarFigura(Objetivo);

        		repaint();
        	}
	
	    // al soltar el mouse no debe haber un objeto activo, a menos que la
	    // generación de una nueva figura se este efectuando
	    if (edan.FiguraActiva!=6) Objetivo=null;
    }

    public void mouseClicked(MouseEvent e) {
	int x= e.getX(); 
	int y=e.getY();
	int modificadores=e.getModifiers();
    
	int clicks=e.getClickCount();
 	Figuras pertenece;
        	
        
  	// Clicks matter only in update mode.
  	switch (edan.actividadActual) {
		case actualizar: 
		    pertenece=anim.seleccionaFigura(x,y);
		    if(pertenece==null) return;
		    switch(modificadores ){
		        // Right click on a text figure passes its current string and the figure to di.
		        case (InputEvent.BUTTON3_MASK) :
		        	if(pertenece instanceof TextoEdit) {
		        	  TextoEdit TextoAEditar= (TextoEdit)pertenece;
		              new di(TextoAEditar.str_actual, TextoAEditar);
		              repaint();
		            }
		        break;
		        case (InputEvent.BUTTON1_MASK): 
		            // A double left click calls actualiza on the figure; a single one only
		            // repaints.
		            if(clicks==2) pertenece.actualiza(); 
		            repaint();
		        break;
		     }//fin switch(modificadores )	     
		break;
	
      }//switch
 
  } //fin mouse Clicked


    public void mouseEntered(MouseEvent e) {
    // Takes focus on entry so the key handlers receive arrows, Delete, Insert and typed keys.
    requestFocus();
    }

    public void mouseExited(MouseEvent e) {
    }


    public void mouseDragged(MouseEvent e) {
	int x= e.getX(); 
	int y=e.getY();
	Graphics gra=getGraphics();
	// The drag draws through the canvas's direct graphics rather than the offscreen image.
	if(Objetivo!=null)
		Objetivo.MouseDrag(x,y,gra);

    }

    public void mouseMoved(MouseEvent e) {
	int x= e.getX(); 
	int y=e.getY();
	mama.showStatus("                                 ");

	  switch (edan.actividadActual){ 		
			 case mover: case escalar:
			 case borrarfig: case profundidad:
			 case copiar:  case desagrupar:
		     case actualizar:
		     // In every selecting mode the cursor turns to a hand over a figure.
		     estaFigura=anim.seleccionaFigura(x, y);
		     if( estaFigura!=null){
		         setCursor(new Cursor(Cursor.HAND_CURSOR));
		         mama.showStatus("**********  figura a seleccionar ***********");
			 }else setCursor(new Cursor(Cursor.DEFAULT_CURSOR ));
		 break;
	 			
 	 } //ends switch

    }

    public void ayuda(String ayua, int Xn, int Yn){
    } 
    
   /**
    * Codes 1 to 7 map to the figure types below, each started at the given point with zero size;
    * any other code returns null. The local Objetivo hides the field.
    */
   public Figuras creaFigura(int x, int y, int Figura){
     Figuras Objetivo=null;

  switch (Figura){
     case 1:
       Objetivo=new RectVacioEdit(x,y, 0, 0,edan.ColorActivo, edan.grosorLinea, edan.relPlant);
     break;
     case 2://rectangulos llenos
      Objetivo=new  RectLlenoEdit(x,y, 0, 0,edan.ColorActivo, edan.relPlant);
    break;
     case 3:
         Objetivo=new LineaEdit(x,y, null, edan.ColorActivo, edan.relPlant);

    break;
     case 4:
       Objetivo=new CircLlenoEdit(x,y, 0, 0,edan.ColorActivo, edan.relPlant );
    break;
     case 5:
         Objetivo=new CircVacioEdit(x,y, 0, 0,edan.ColorActivo, edan.grosorLinea, edan.relPlant );
    break;
     case 6:
        Objetivo=new TextoEdit(x,y,0,0,edan.ColorActivo,"",14);
    break;
     case 7:
         Objetivo=new GrupoEdit(x,y,0,0,null);
    break;
     }//fin switch
   return  Objetivo;
	
 }//fin creaFigura

  /**
   * Appends to the tail of the FiguraCopiada chain by walking siguiente links from its head, or
   * starts the chain when empty; null is ignored.
   */
  public void EncadenaFigura(Figuras estaFigura){
  	if(estaFigura!=null){
  		this.estaFigura = estaFigura;  
	   
	  	if(FiguraCopiada != null){
	  		// mientras auxiliar este apuntando a un puntero
	  		// distinto avanzo.
	  		auxiliar = FiguraCopiada;
	  		while(auxiliar.siguiente()!=null){
	  			auxiliar = auxiliar.siguiente();
		  	}
	  		// luego lo encadeno
	  		auxiliar.setSiguiente(this.estaFigura);
	  	} else {
	  		FiguraCopiada = this.estaFigura;
	  	}
  	}
  }// fin metodo EncadenaFigura(...)

    /**
     * Inserts a fresh clone of each figure in the copy chain, head first, so the chain's own
     * figures never enter the animation and the same copy can be pasted again.
     */
    public void PegaFig(){
    	// se partira del actual a pegar
    	auxiliar = FiguraCopiada;
    	while(auxiliar!=null){
    		estaFigura=(Figuras)auxiliar.clone();
    		anim.insertarFigura(estaFigura);
    		auxiliar = auxiliar.siguiente(); 
    	}//fin while
    	
    }// fin Pega Figura
    
    

    /**
     * Draws the current frame's layer 0 figures that sit behind the template; figuras2 draws the
     * rest after it.
     */
    void figuras(){
    	estaFigura=anim.Cuadro[edan.numCuadro][0];
    	
    	while(estaFigura!=null){
    	   if(!estaFigura.delantePlantilla())estaFigura.dibujaReal(offGraphics);	
           estaFigura=estaFigura.siguiente();
    	}//fin cuadro
    	
    }//fin figuras
    
    /**
     * Same split for frame 0: cuadro0a draws its back figures before the template, cuadro0 its
     * front ones after.
     */
    void cuadro0a(){
    	estaFigura=anim.Cuadro[0][0];
    	
    	while(estaFigura!=null){
     	   if(!estaFigura.delantePlantilla())estaFigura.dibujaReal(offGraphics);
            estaFigura=estaFigura.siguiente();
     	}//fin cuadro
    }

    void cuadro0(){
    	estaFigura=anim.Cuadro[0][0];
    	while(estaFigura!=null){
     	   if(estaFigura.delantePlantilla())estaFigura.dibujaReal(offGraphics);
            estaFigura=estaFigura.siguiente();
     	}//fin cuadro
    }

    void figuras2(){
    	estaFigura=anim.Cuadro[edan.numCuadro][0];
    	
    	while(estaFigura!=null){
    	   if(estaFigura.delantePlantilla())estaFigura.dibujaReal(offGraphics);
           estaFigura=estaFigura.siguiente();
    	}//fin cuadro
    }
    
    /**
     * Layer 1 of frame 0 and then of the current frame are drawn only while layer 1 is being
     * edited.
     */
    void cuadro01(){
        if(edan.profCuadro==1){
            estaFigura=anim.Cuadro[0][1];
            while(estaFigura!=null){
                estaFigura.dibujaReal(offGraphics);
                estaFigura=estaFigura.siguiente();
            }//fin cuadro
            
        }else return;
    }
    
    void figurasCuadro1(){
    	if(edan.profCuadro==1){
    		estaFigura=anim.Cuadro[edan.numCuadro][1];
    		while(estaFigura!=null){
                 estaFigura.dibujaReal(offGraphics);
                 estaFigura=estaFigura.siguiente();
    		}//fin cuadro
    		
    	}else return;
    }
    
    
    /**
     * Returns a playback delay multiplier from layer 1 of the current frame: 1, plus one per text
     * figure, plus one per 15 characters of all texts together. Two texts of 10 and 25 characters
     * give 1+2+35/15 = 5.
     */
    public int hayTexto(){
      int cuenta=1;
      int caracteres=0;
        
      estaFigura=anim.Cuadro[edan.numCuadro][1];
      while(estaFigura!=null){
         if(estaFigura instanceof TextoEdit){
           cuenta++;
           caracteres+=((TextoEdit)estaFigura).str_actual.length();
         }//fin if
      
       estaFigura= estaFigura.siguiente();
      }//fin while
    
      System.out.println(cuenta+caracteres/15);
       return cuenta+caracteres/15;


    }


    

   /**
    * Rebuilds the copy chain from copiaFig copies of every figure in the current frame and layer,
    * in list order, ready for PegaFig.
    */
   public void CopiaCuadro(){
   	FiguraCopiada=null;
   	    Figuras aux=anim.Cuadro[edan.numCuadro][edan.profCuadro];
	    while(aux!=null){
	  	    EncadenaFigura(aux.copiaFig());
  	        aux= aux.siguiente();
	    }//fin while
  }//metodo CopiaCuadro()
    
    /**
     * Outlines the current frame and layer only in the modes that pick existing figures.
     */
    void Contornos(){
    	switch (edan.actividadActual){
		     case mover: case escalar:
		     case actualizar: case borrarfig:
		     case copiar:	case profundidad:
		     case desagrupar:							    
			     	estaFigura=anim.Cuadro[edan.numCuadro][edan.profCuadro];
		    		while(estaFigura!=null){
		                estaFigura.DibujaContorno(offGraphics);
		                estaFigura=estaFigura.siguiente();
		    		}//fin cuadro		     
    	}
    }

    void Grilla(){
    	Dimension d= getSize();
    	int i=0;
    	int j=0;
    	offGraphics.setColor(Color.lightGray);
    	// Light gray vertical, then horizontal lines every 10 pixels across the canvas.
    	while(i<d.width){
    		offGraphics.drawLine(i,0,i,d.height);
    		i+=10;
    	}
    	while(j<d.height){
    		offGraphics.drawLine(0,j,d.width,j);
    		j+=10;
    	}
    }//fin grilla

    public void paint(Graphics g){update(g);}

    public void update(Graphics g) {
    Dimension d= getSize();
    // Create the offscreen graphics context, if no good one exists.
     if(( offGraphics==null)||
    ( d.width !=offDimension.width)|| 
    (d.height!=offDimension.height) ){
       // The null test comes first so offDimension is never read before the first buffer exists; a
       // resize makes a buffer of the new size.
       offDimension= d;
       offImage = createImage(d.width,d.height);
       offGraphics=(Graphics2D) offImage.getGraphics();
        }

       // Erase the previous image.
       offGraphics.setColor(getBackground());
       offGraphics.fillRect(0,0,d.width, d.height);

       // Paint order sets the stacking: grid, back figures of the current frame and frame 0,
       // template, front figures of frame 0 and the current frame, layer 1, outlines, then the
       // text caret.
       if(grilla)Grilla();
       figuras(); //dibuja las figuras del fondo
       cuadro0a();
       if ((plantilla)&&(  images[1]!=null))
        offGraphics.drawImage(images[1], 0,0, this);
       cuadro0();
       figuras2();
       cuadro01();//dibuja las figuras del fondo
       figurasCuadro1();
       Contornos();
       dibujaCursor(g);
       // Paint the image onto the screen.
       g.drawImage(offImage,0,0,this);

       // A fresh context replaces the used one so state set during this pass does not carry into
       // the next.
       offGraphics.dispose();
       offGraphics = (Graphics2D) offImage.getGraphics();
 	   edan.img.gf.repaint();
    }
    
   /**
    * Draws the caret as an 8-pixel raised box just past the typed string, as tall as the font and
    * above the text's y position; metrics come from the screen graphics but the box goes into the
    * offscreen image.
    */
   public void dibujaCursor(Graphics gg){
	   if((edan.FiguraActiva==6)&&(edan.actividadActual==crear)&&(Objetivo!=null)){
	     TextoEdit   AITexto=(TextoEdit)Objetivo;
         FontMetrics fm=gg.getFontMetrics(AITexto.tx);
	     int InicioCursor=fm.stringWidth(AITexto.str_actual);
	     int h=fm.getHeight();
	     offGraphics.setColor(edan.ColorActivo);
	     offGraphics.draw3DRect(Objetivo.valx()+InicioCursor, 
                               Objetivo.valy()-h,8,h,true);
         
       }//fin if 2  
  }// fin metodo 

    /**
     * Serializes the whole animation to the named file; returns false and prints the exception on
     * any failure.
     */
    public boolean graba(String nombre){
		try(FileOutputStream salida = new FileOutputStream(nombre)){
		   ObjectOutputStream salida2= new ObjectOutputStream(salida);
		   salida2.writeObject(anim);
		   salida2.close();
		   return true;
		}
		catch(Exception e){ 
		  System.err.println ( "Caught exception " + e.toString()) ;
		  return false;
		}
    }
    
    /**
     * Replaces the animation with the one read from the file; on any failure the current one is
     * kept and the error printed.
     */
    public void leegraba(String nombre){
    try (FileInputStream f = 
                 new FileInputStream(nombre)) {
      ObjectInputStream s = new ObjectInputStream(f);
      anim=(Animacion)s.readObject();
      repaint();
      s.close();
      }  //fin try
    catch(Exception e){ 
		  System.err.println ( "Caught exception " + e.toString()) ;
    }// fin catch

    }
//fin metodo    
    
}
