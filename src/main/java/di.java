import java.awt.Frame;

class di extends Frame {
  public DialogoEditar f;
  di(String tit, TextoEdit t) {
  
       //Generamos el dialogo para edición de texto
	f = new DialogoEditar(this, tit, t);

  }
}
