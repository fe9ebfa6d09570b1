/*
 * Plays the animation frame by frame while a second thread blinks the play button's icons. start
 * runs this object on animatorThread, and run advances edan.numCuadro until the next frame has no
 * layer 0 figures or stop is set, repainting after each step. Afterwards the blinker is
 * interrupted and joined and the normal icons are restored.
 */
import javax.swing.Icon;
import javax.swing.JButton;

public class hebra extends Thread implements Runnable  
{
  int frameNumber=0;
  int delay;
  public Thread animatorThread;
  public  boolean stop=false;
  JButton boton;
  Icon icono;
  Icon icono2;
  Icon iconoR;
  Icon icono2R;

  hebra(JButton boton, Icon icono, Icon icono2, Icon iconoR, Icon icono2R)
  {
    this.boton=boton;
    this.icono=icono; this.icono2=icono2; this.iconoR=iconoR; this.icono2R=icono2R;
    int fps = 1;
    // One frame per second gives a base delay of 1000 ms, multiplied by hayTexto while layer 1 is
    // shown.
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
       
      // Inside this thread the loop test always holds, so icons alternate every 500 ms until an
      // interrupt breaks a sleep.
      public void run(){
       int fps2=2;
       int delay2 = (fps2 > 0) ? (1000 / fps2) : 100;  
       
       while(Thread.currentThread()==this){;
             boton.setIcon(icono2);
             boton.setRolloverIcon(icono2R);
            try {
                Thread.sleep(delay2);
            }
            catch (InterruptedException e2) {break;}
              boton.setIcon(icono);
              boton.setRolloverIcon(iconoR);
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
      // Stopping steps the index back to the last shown frame: from frame 5 with 7 empty, frames 5
      // and 6 play and numCuadro ends at 6.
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
    // Joining ensures the blinker's last setIcon comes before the restored icons.
    hebraR.interrupt();
    try{ hebraR.join(); }catch(InterruptedException e){}
    boton.setIcon(icono);
    boton.setRolloverIcon(iconoR);
   }//fin metodo run
 }// fin clase
