/*
 * Opens a modal dialog whose text field starts with the given text. OK hides the dialog and copies
 * the field into tt.str_actual, while Cancelar only hides it. The modal show blocks the
 * constructor until one of the two buttons is pressed.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

	public class DialogoEditar extends Dialog implements ActionListener{
		JButton ok,Cancelar;
		TextField campoTexto;
		TextoEdit tt;
		DialogoEditar(Frame frame,String temp,TextoEdit tt1){
			super(frame,true);
			tt=tt1;
			setLayout(new BorderLayout());
			campoTexto=new TextField(15);
			ok=new JButton("OK");
			Cancelar=new JButton("Cancelar");
			add(ok,BorderLayout.WEST);
			add(Cancelar,BorderLayout.EAST);
			add(campoTexto,BorderLayout.NORTH);
			campoTexto.setText(temp);
			campoTexto.requestFocus();
			ok.addActionListener(this);
			Cancelar.addActionListener(this);
			pack();
			show();

		}
		public void actionPerformed(ActionEvent e){
			Object fue=e.getSource();
		// Only OK writes back, so cancelling leaves str_actual unchanged.
		if (fue==ok){setVisible(false);tt.str_actual=campoTexto.getText();}
		if (fue==Cancelar){	setVisible(false);}
			
		}
	}
