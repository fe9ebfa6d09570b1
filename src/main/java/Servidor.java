/*
 * Carries out the operations of Protocolo on the local disk: it lists a folder, writes an object
 * to a file with Java serialization, and reads one back. The streams are kept in fields and
 * reassigned on every call.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;

	public class Servidor implements Protocolo{
		FileOutputStream fo;
		ObjectOutputStream fos;

		FileInputStream fi;
		ObjectInputStream fin;
		
	public String[] directorio(String rutaAbsoluta){
		String[] listado = null;

		System.out.println(rutaAbsoluta);
		File fname = new File(rutaAbsoluta);
		// Only names accepted by the soloExt filter built with "ani" are listed.
		listado = fname.list(new soloExt("ani")); 
		// File.list returns null when the path is not a readable directory, so callers always get
		// an array, possibly empty.
		if(listado==null) listado = new String[0]; // carpeta inexistente
		
		System.out.println("Llamo a call un cliente" + rutaAbsoluta);
		return(listado);
	}
	public void grabar(Object dato, String archivo) throws RemoteException{
		try{ 
			fo = new FileOutputStream(archivo); 
			fos = new ObjectOutputStream(fo); 

			 fos.writeObject(dato);

			fo.close(); 
			fos.close();

			System.out.println("grabado archivo: "+archivo);
		} 
		catch (Exception e) 
		{ 
		  	System.err.println("Caught exception " + e.toString()); 
		  	// A write failure reaches the caller as a RemoteException that keeps the original
		  	// cause.
		  	throw new RemoteException("no grabado: "+archivo, e);
		}
	}

	public Object leer(String archivo){
		Object retorno;
		try{
      			fi = new FileInputStream(archivo);
      			fin = new ObjectInputStream(fi);

      			System.out.println("*"); 
			retorno = fin.readObject();
      			System.out.println("*");
			
			fi.close(); 
			fin.close();

			System.out.println("leido archivo: " + archivo);

		} catch (Exception e) {
			// Any read failure, such as a missing file, a corrupt stream or an unknown class,
			// yields null and is only logged.
			retorno = null;
		    	System.err.println("Caught exception " + e.toString()); 
		}
		return(retorno);
	}
}
