import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.Serializable;

public class TextoEdit extends Frame implements Figuras,Serializable{  
     public int posx;                      //Coordenada horizontal del texto
     public int posy;                      //Coordenada vertical del texto
     int an;                          //Anchura del área de edición de texto
     int la;                          //altura del área de edición de texto
     int lla;
     int aan;
     int tam_font = 14;
     Font tx;                         //Tipo de fuente del texto
     Color ColorTexto;                //Color del texto
     int Actual=pasivo;
     public String str_actual =  "";
     public String cursor = "^";
     int xant,yant;
     boolean positivo = false;
     public Figuras sig = null;
     boolean delante_plantilla = true;

    void Crear(int px,int py,Graphics g) { 
          //Proceso de creación del área de edición
         an = px - posx;
         la = py - posy;
       if (positivo) {
          g.setXORMode(Color.black);
          g.setColor(Color.white);
          g.drawRect(xant, yant, aan, lla);
       }
       g.setXORMode(Color.white);
       g.setColor(Color.black);
       g.drawRect(px - an, py - la, an, la);
       positivo = true;
       xant = px - an; yant = py - la;
       aan = an; lla = la;
       }    
    public boolean delantePlantilla() {
        return delante_plantilla;
    }
    public void RelativoPlantilla(boolean p) {
      
    }
    
     public boolean keyDown(int key, Graphics g) {
          //Captura de letras a medida que se escriben.
           String c = String.valueOf((char) key);
           if (Actual == creando) {
               tx = new Font("TimesRoman", Font.PLAIN, tam_font);
               g.setColor(ColorTexto);
               g.setFont(tx);
               if (key != KeyEvent.VK_BACK_SPACE) {
                 str_actual = str_actual + c;
               }
         else {
            if (str_actual.length() > 0)
              str_actual = str_actual.substring(0, str_actual.length() - 1);
         }
         g.drawString(str_actual, posx, posy);
       }
       return true;
    }
     
     public void setSiguiente(Figuras f) {
       sig = f;
    }
     
     public Figuras siguiente() {
        return sig;
    }
     
     public void dibujaReal(Graphics g) {
          //Función principal de dibujo real del texto en el mapa de bits
           tx = new Font("TimesRoman", Font.PLAIN, tam_font);
           g.setColor(ColorTexto);
           g.setFont(tx);
           if (str_actual.length() == 0);
           else 
             g.drawString(str_actual, posx, posy);
    }
     
     public void DibujaContorno(Graphics g) {
          //Dibujo del área de texto
          FontMetrics fuente = getFontMetrics(tx);
          if (edan.actividadActual != desagrupar) {
          g.setXORMode(Color.white);
          g.setColor(Color.black);
          g.fillRect(posx - 2, posy - fuente.getHeight(), 4, 4);    //Punto Izquierdo-superior
          g.fillRect(posx - 2, posy - 2, 4, 4);                     //Punto izquierdo-inferior
          }
     }
     
     boolean enArea2(int px, int py) {
           //Zona bajo la coordenada posx,posy
            if (px >= posx - 2 && py >= posy - 2 && px <= posx + 2 && py <= posy + 2)
              return true;
            return false;
     }
     
     boolean enArea1(int px, int py) {
           //Zona bajo la coordenada superior (posx+an,posy-fuente.getHeight())
            FontMetrics fuente = getFontMetrics(tx);
            if (px >= posx + an - 2 && py >= posy - fuente.getHeight() && px <= posx + an + 2 && py <= posy - fuente.getHeight() + 4)
              return true;
            return false;
     }
     
     void ContornoMueve1(int x, int y, Graphics g) {
          //Redibujo del área de texto cuando se mueve la coordenada izquierda-superior. (posx,posy-fuente.getHeight())
            FontMetrics fuente = getFontMetrics(tx);
            posx = x; 
            posy = y + fuente.getHeight();
            tx = new Font("TimesRoman", Font.PLAIN, tam_font);
            g.setFont(tx);
            g.setXORMode(Color.white);
            g.setColor(Color.black);
            g.drawString(str_actual, xant, yant);
            g.drawString(str_actual, x, y + fuente.getHeight());
            xant = x;
            yant = y + fuente.getHeight();
     }
     
     void ContornoMueve2(int x, int y, Graphics g) {
          //Redibujo del área de texto cuando se mueve la coordenada izquierda-inferior (posx,posy)
            posx = x - an; posy = y - la;
            tx = new Font("TimesRoman", Font.PLAIN, tam_font);
            g.setFont(tx);
            g.setXORMode(Color.white);
            g.setColor(Color.black);
            g.drawString(str_actual, xant, yant);
            g.drawString(str_actual, x - an, y - la);
            xant = x - an;
            yant = y - la;
     }
     
     
     void ContornoFin(int x, int y, Graphics g) {
            tx = new Font("TimesRoman", Font.PLAIN, tam_font);
            g.setFont(tx);
            g.setXORMode(Color.white);
            g.setColor(Color.black);
            g.drawString(str_actual, xant, yant);            //Borramos pues

     }
     
     public boolean MouseUp(int mx, int my, Graphics g) {
          //Proceso de depedisión del ratón dependiendo de dónde estuviéramos.
           switch (Actual) {
               case creando:  //Edición de Texto
                  return true;
               case escalando1:  //Escala Cliente 1
                  if (edan.actividadActual == escalar) {
                    ContornoEscala1(mx, my, g);
                  }
               return true;
               case moviendo1:  //Mueve cliente 1
               case moviendo2:  //Mueve cliente 2
                 Actual = pasivo;
                 ContornoFin(mx, my, g);
                 return true;
               case escalando2:  //Escala cliente 2
                 if (edan.actividadActual == escalar) {
                     ContornoEscala2(mx, my, g);
                 }
                 return true;
               default: return false;
           }
    }
     
     public void MouseDrag(int mx, int my, Graphics g) {
          //Proceso de arrastre del ratón dependiendo de dónde estuviéramos cuando se llamará a proceso.
           if (edan.actividadActual == mover) {
            switch (Actual) {
                case moviendo1:
                  ContornoMueve1(mx, my, g);
                  break;
                case moviendo2:
                  ContornoMueve2(mx, my, g);
                  break;
                }
           }
    }
     
     public boolean MouseDownSeleccion(int px, int py) {
      switch (edan.actividadActual) {
        case crear:   //Creación de texto
          if (enArea2(px, py)) {
            str_actual = "";
            Actual = creando;
            return true;
          }
          //Si no se pulsa en el punto de texto se sigue con la selección normal
        case borrarfig:
        case profundidad:
        case copiar:
        case actualizar:
          if (enArea1(px, py) == true) { //Esto es cuando borras fragmentos de una figura
            return true;
          }
          if (enArea2(px, py) == true) { //Esto es cuando borras fragmentos de una figura
            return true;
          }          
          break;
        case mover:   //Mueve Cliente
          if (enArea1(px, py) == true) {
            Actual = moviendo1;
            return true;
          }
          if (enArea2(px, py) == true) {
            Actual = moviendo2;
            return true;
          }
          break;
        case escalar: //Escala Cliente
          if (enArea1(px, py) == true) {
            Actual = escalando1;
            return true;
          }
          if (enArea2(px, py) == true) {
            Actual = escalando2;
            return true;
          }
          break;
        }
       return false;
    }

   
void ContornoEscala2(int px, int py, Graphics g) {
        if (tam_font > 2) tam_font -= 2;
    }
    
    
    
void ContornoEscala1(int px, int py, Graphics g) {
        tam_font += 2;        
    }
    
public void ContornoEscalaFin(int px,int py,Graphics g) {
     
 }
     
 public Object clone() {
          //Clonamos la figura sin dependencia de la figura original
            TextoEdit t = new TextoEdit(posx,posy,an,la,ColorTexto,str_actual,tam_font);
            return t;
    }
 
  public Figuras copiaFig() {
          //Clonamos la figura sin dependencia de la figura original
            TextoEdit t = new TextoEdit(posx,posy,an,la,ColorTexto,str_actual,tam_font);
            return t;
    }
 
      public boolean esContenido(Rectangle selec) {
    //Determina si la figura está contenida dentro de un determinado area
      int an1,la1;
      FontMetrics fuente = edan.img.g.getFontMetrics(tx);
      an1 = fuente.stringWidth(str_actual);
      la1 = fuente.getHeight();
      if ((selec.contains(posx,posy-la1))&(selec.contains(posx+an1,posy)))
          return true;
      return false;
    }
 
     public void cambiaPosicion(int dx,int dy) {
        //Cambia la posición de la figura.
        posx+=dx;
        posy+=dy;
    }
     
     public boolean esTrivial() {
        //Un texto nunca se considera trivial
         if (str_actual.length() > 0)
         return false;
         return false;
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
         int an1,la1;
         
         FontMetrics fuente = edan.img.g.getFontMetrics(tx);
         an1 = fuente.stringWidth(str_actual);
         la1 = fuente.getHeight();
         return new Rectangle(posx,posy-la1,an1,la1);
    }
     
TextoEdit(int xp, int yp, int xs, int ys, Color ct,String str,int tf) {
     tam_font = tf;
    posx = xp;
    posy = yp;
    ColorTexto = ct;
    an = xs;
    la = ys;
    str_actual = str;
 }
 
  public void actualiza() {
        ColorTexto = edan.ColorActivo;
    }
 
      
}  //Fin del Programa
