/*
 * A Swing check box carrying an unbounded int counter that callers raise, lower or reset to zero.
 */
package kr.or.fendetec.cw.gui;

public class JCheckBox extends javax.swing.JCheckBox {
	private int counter=0;
	public int  getCounter(){ return counter; }
	public void increase() { counter++; }
	public void decrease() { counter--; }
	public void nullCounter() { counter = 0; } 
    public JCheckBox(String s) { super(s); }
    public JCheckBox() {}
}
