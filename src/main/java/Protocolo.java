import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMI remote interface: get an object by file name, store one under a name, and list a path's
 * entries.
 */
public interface Protocolo extends Remote {
	public Object leer(String fichero) throws RemoteException;
	public void grabar(Object objeto, String fichero) throws RemoteException;
	public String [] directorio(String rutaAbsoluta) throws RemoteException;
}
