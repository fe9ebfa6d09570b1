import java.awt.Frame;

class dial1 extends Frame {
  
  DialogoAnimacion f;         //Creamos una ventana diálogo
  dial1(String tit) {

            //Genera un el dialogo animacion nuevo y vacio
	f = new DialogoAnimacion(this, tit);

  }

}
