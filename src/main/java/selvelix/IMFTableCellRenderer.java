/*
 * Renders each cell from the format data held in column 6 of its model row. In solar mode that
 * cell is a numeric flag: -1 marks a bold row with a grey background that never shows selection,
 * and any other value marks a plain row whose first column is indented. Otherwise it is a String
 * array whose second entry picks the unit and number format. With a tab offset above 8 and a
 * column model, the text is padded so decimal points line up.
 */
package selvelix;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public class IMFTableCellRenderer extends DefaultTableCellRenderer {
		TableModel tm;
		TableColumnModel tcm;
		boolean b_solar=false;
		DecimalFormat df0;
		DecimalFormat df1;
		int alp=-1;
		public IMFTableCellRenderer(TableModel tablemodel) {
			this(tablemodel,null);
		}
		public IMFTableCellRenderer(TableModel tablemodel,TableColumnModel tablecolumnmodel) {
			tm = tablemodel;
			tcm = tablecolumnmodel;
			df0=Ecad2007.getDecimalFormat("0");
			df1=Ecad2007.getDecimalFormat("0.0");

		}
		public IMFTableCellRenderer(TableModel tablemodel,TableColumnModel tablecolumnmodel, boolean b_solar) {
			tm = tablemodel;
			tcm = tablecolumnmodel;
			this.b_solar = b_solar;
			df0=Ecad2007.getDecimalFormat("0");
			df1=Ecad2007.getDecimalFormat("0.0");
		}
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		                                               boolean hasFocus, int row, int column) {
			int flag = -2;
			if(b_solar){
				// the table's model of the moment: the solar frame sets a new one on each refresh
				if(table.getModel() instanceof TableModel)tm=(TableModel)table.getModel();
				// a row without a flag shows its own value in the plain font, not the last cell's
				setFont(Globals.FT_STAND1); setValue(value);
				if(tm==null)setForeground(Color.black);
				else {
					try{
								if(tm.getValueAt(row,6)!=null){
							    flag = Globals.getIntValue(tm.getValueAt(row,6));
							    String nbsp = "";
							    // With flag -1, values after the first column get four trailing
							    // spaces and the row is never shown as selected.
							    if(flag==-1) {
									setFont(Globals.FT_BOLD1);
									if(column==0)nbsp="";
									else nbsp="    ";
									isSelected=false;
							    }
							    else {
									setFont(Globals.FT_STAND1);
									if(column==0)nbsp="    ";
									else nbsp="";
							    }
							    if(column>=1) setText(value+nbsp);
								else setText(nbsp+value);
								}
								else setForeground(Color.black);
									}
								catch(IndexOutOfBoundsException ioobex){
										// A model with fewer than seven columns ends up here,
										// drawn in black.
										setForeground(Color.black);
									}
							}
					}
					else{
							if(tm==null){
				  				setForeground(Color.black);
				  				setText(value+" m\u00B2");
				  				}
				  			else if(tm.getValueAt(row,6)!=null){
					  					// In this mode column 6 must hold a String[] of at least
					  					// two entries.
					  					String[]cc =(String[]) tm.getValueAt(row,6);

					  					// "4" shows the raw value with " m", "8" shows a whole
					  					// number with no unit, and anything else shows one decimal
					  					// with " m²".
					  					if(cc[1].equals("4")){
					                						setForeground(new Color(879050));
					                						setText(value+" m");
					  								}
					  						else if(cc[1].equals("8")){
					  										setForeground(new Color(292515));

									                		setText(df0.format(value));
									                		}
									                	else {
									                		setForeground(Color.black);
									                		setText(df1.format(value)+" m\u00B2");
									                		}
						  				}
						  				else {
								  			setForeground(Color.black);
					  						setText(value+" m\u00B2");
					  					}
					  						// The right border places the first dot alp pixels
					  						// from the cell's left edge. For example, with width
					  						// 100, alp 20 and ".5 m²" 25 px wide, the border is 55
					  						// and the dot starts at 100-55-25 = 20. Text without a
					  						// dot ends at alp.
					  						if((alp>8)&&(tcm!=null)){
							  String txt = getText();
							  int pdot = txt.indexOf(".");
							  int cc=0;
							  if(pdot>0){
							    txt=txt.substring(pdot);
							    FontMetrics fm = getFontMetrics(getFont());
							    int aa = fm.stringWidth(txt);
							    cc =  tcm.getColumn(column).getWidth()-alp-aa;
							  }
							else cc =  tcm.getColumn(column).getWidth()-alp;
							setHorizontalAlignment(JLabel.RIGHT);
							setBorder(BorderFactory.createEmptyBorder(0,0,0,cc));
		    				  }
						}
						// flag stays -2 outside solar mode, so only solar rows with flag -1 get
						// the grey background.
						if (isSelected) setBackground(table.getSelectionBackground());
								else if(flag==-1) setBackground(new Color(240,240,240));
								else setBackground(table.getBackground());

				return this;
				}
				/**
				 * alp is a pixel offset; a value of 8 or below turns decimal alignment off.
				 */
				public void setHorizontalTextCTabAlignment(int alp){
					this.alp=alp;
				}
				public  int getHorizontalTextCTabAlignment(){
					return alp;
				}

		public void setModels(TableModel tablemodel) {
					tm=tablemodel;
		}
		public void setTableColumnmodel(TableColumnModel tablecolumnmodel) {
					tcm=tablecolumnmodel;
			}
	}
