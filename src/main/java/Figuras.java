import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Contract for drawable figures. It extends Cloneable so figures can be duplicated, and clone is
 * redeclared here, so implementations must make it public.
 */
public interface Figuras extends Cloneable {
    // la actividad atual determina lo que se hace con cada uno de los eventos
    // del mouse dentro de la superficie de edición.

    public static final int mover = 1;
    /**
     * Sub-states are the base activity times ten plus a step (mover 1 gives 10 to 12, escalar 2
     * gives 20 to 22, crear 3 gives 31). Every value must stay distinct because the current
     * activity is held in one int.
     */
    public static final int moverEste = 10;
    public static final int moviendo1 = 11;
    public static final int moviendo2 = 12;
    public static final int escalar = 2;
    public static final int escalarEste = 20;
    public static final int escalando1 = 21;
    public static final int escalando2 = 22;
    public static final int pasivo = 0;

    public static final int crear = 3; // create an item
    public static final int creando = 31; // during the creation it is said to be active
    public static final int borrarfig = 4; //delete a figure

    public static final int profundidad = 5; //cambiar de posicion en el orden Z
    public static final int escribir = 200;
    public static final int copiar = 300; //copy a figure
    public static final int pegar = 301;
    public static final int copiar_todo = 302; // copy the whole frame
    public static final int actualizar = 400; // update a figure
    public static final int desagrupar = 500; //degroup figures

    //toma la configuracion de si la imagen esta o no delante de la plantilla
    void RelativoPlantilla(boolean s);
    //retorna si la imagen esta delante de la plantilla

    boolean delantePlantilla();

    //Mapeo de figura a siguiente
    void setSiguiente(Figuras s);

    /**
     * Figures link into a chain through setSiguiente and siguiente.
     */
    Figuras siguiente();

    //devuelve una copia de lo mismo

    Object clone();

    Figuras copiaFig();

    void actualiza();

    //draws the figure in grahics context g
    void dibujaReal(Graphics g);

    //draws the rectangle counture around the contain rect.
    void DibujaContorno(Graphics g);

    boolean MouseUp(int x, int y, Graphics g);

    void MouseDrag(int x, int y, Graphics g);

    //return whether the coordinates are in the activa are or not
    boolean MouseDownSeleccion(int x, int y);

    //procesa una tecla pulsada
    boolean keyDown(int key, Graphics g);

    //indica si la figura esta contenida en el rectangulo
    boolean esContenido(Rectangle SelBox);

    boolean esTrivial();

    //retorna el contenedor de una figura
    Rectangle contenedor();

    void cambiaPosicion(int x, int y);

    int valx();

    int valy();

    int delx();

    int dely();
}
