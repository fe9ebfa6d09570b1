import javax.swing.Icon;
import javax.swing.JButton;

public class hebra extends Thread implements Runnable  
{
  int frameNumber=0;
  int delay;
  public Thread animatorThread;
  public  boolean stop=false;
  JButton bb;
  Icon cc1;
  Icon cc2;
  Icon cc3;
  Icon cc4;

  hebra(JButton bb, Icon c1, Icon c2, Icon c3, Icon c4)
  {
    this.bb=bb;
    cc1=c1; cc2=c2; cc3=c3; cc4=c4;
    int fps = 1;
    delay = (fps > 0) ? (1000 / fps) : 100;
  }

  public void start() {
    if (animatorThread == null) 
        animatorThread = new Thread(this);
    animatorThread.start();
  }

  public void run() {
    int mult=1;

  Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
  if(edan.numCuadro>=1)
    frameNumber= edan.numCuadro;
  else
     frameNumber=1;//*** hay que decidir el cuadro inicial...
   // parpadeo del icono del boton mientras corre la animacion
   Thread hebraR=new Thread(){
       
      public void run(){
       int fps2=2;
       int delay2 = (fps2 > 0) ? (1000 / fps2) : 100;  
       
       while(Thread.currentThread()==this){;
             bb.setIcon(cc2);
             bb.setRolloverIcon(cc4);
            try {
                Thread.sleep(delay2);
            }
            catch (InterruptedException e2) {break;}
              bb.setIcon(cc1);
              bb.setRolloverIcon(cc3);
             try {
                Thread.sleep(delay2);
                } 
            catch (InterruptedException e2) {break;}
            }//while
        }//run
    };//hebraR
    
    hebraR.start();
     
    while(Thread.currentThread()==animatorThread) {
      
      edan.numCuadro=(frameNumber++);
      if((edanim.img.anim.Cuadro[edan.numCuadro][0]==null)||stop){
         edan.numCuadro=(edan.numCuadro-1);
         break;
       }

      if(edan.profCuadro==1) mult=edanim.img.hayTexto(); 
      edanim.img.repaint();
       // Time Control
       try {
            Thread.sleep(delay*mult);
            } 
            catch (InterruptedException e) 
              {break;}
    }//while
    hebraR.interrupt();
    try{ hebraR.join(); }catch(InterruptedException e){}
    bb.setIcon(cc1);
    bb.setRolloverIcon(cc3);
   }//fin metodo run
 }// fin clase
