package selvelix.dialogs;

import selvelix.DM_Element;
import selvelix.DM_Facade;
import selvelix.DM_Trad;
import selvelix.DM_Zone;
import selvelix.Ecad2007;
import selvelix.Globals;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.PopupMenuEvent;

import eltador.DlgNewFront;
import eltador.PrivateGlassPane;

public class InternalMainFrame extends JInternalFrame {

	DM_Trad imf_trad;

	transient DM_Facade dm_facade;

	transient DM_Zone dm_zone;

	int id_z = 0;

	int idF = -1;

	String fn = "";

	int orientation = 0;

	boolean b_open = true;

	private JTabbedPane jTP_main = new JTabbedPane();

	JPopupMenu jPM_fac;

	PrivateGlassPane privateFrontGlassPane;

	HashMap<String, ImageIcon> ic_gen = new HashMap<String, ImageIcon>(20);

	int[][] orders = { { 0, 0, 0 }, { 0, 0, 0 } };

	private JLabel jLa_modif_tint2 = new JLabel();

	JButton jB_modif_down = new JButton();

	JButton jB_modif_up = new JButton();

	transient PrivateThread thread = new PrivateThread(jLa_modif_tint2);

	private JButton jB_supprimer_toitures = new JButton();

	private JButton jB_copier_toitures = new JButton();

	private JButton jB_toit_liste_type_icon = new JButton();

	private JButton jB_toit_liste_icon = new JButton();

	private JButton jB_toit_quantity_unit_icon = new JButton();

	private JButton jB_toit_valu_unit_icon = new JButton();

	private JButton jB_toit_valg_unit_icon = new JButton();

	private JTable jTbl_toiture = new JTable();

	private JLabel jLaTF_facade = new JLabel();

	private JLabel jLa_orient;

	private JButton jB_supprimer_facade = new JButton();

	private JButton jB_couper_facade = new JButton();

	private JButton jB_copier_facade = new JButton();

	private JButton jB_fac_liste_type_icon = new JButton();

	private JButton jB_fac_liste_icon = new JButton();

	private JButton jB_fac_quantity_unit_icon = new JButton();

	private JButton jB_fac_valu_unit_icon = new JButton();

	private JButton jB_fac_valg_unit_icon = new JButton();

	private JTable jTbl_facade = new JTable();

	private JButton jB_plan_valu_unit_icon = new JButton();

	private JButton jB_plan_quantity_unit_icon = new JButton();

	private JButton jB_plan_valg_unit_icon = new JButton();

	private JButton jB_plan_liste_type_icon = new JButton();

	private JButton jB_plan_liste_icon = new JButton();

	private JTable jTbl_plancher = new JTable();

	private JButton jB_supprimer_plancher = new JButton();

	private JButton jB_copier_plancher = new JButton();

	String txt_modif_fac = "Modifier cette fa\u00e7ade";

	/**
	 * Routes every mouse release in the frame by event source: temperature arrows, facade rename,
	 * table selection, and the column sort buttons of each table.
	 */
	private void mouseReleased(MouseEvent me) {
		if ((me.getSource() == jB_modif_down || me.getSource() == jB_modif_up) && (dm_zone != null)
				&& (thread != null)) {
			// Releasing either arrow stops the repeat thread that steps the temperature label, and
			// only for zones with user flag 1.
			if (dm_zone.getUSR() == 1)
				thread.stopThread();
		}

		if (me.getSource() == jB_modif_up && jB_modif_up.isEnabled()) {
			if (dm_zone != null) {
				if (dm_zone.getUSR() == 1) {
					// The label text must parse as a number; a non-numeric text throws
					// NumberFormatException out of the handler.
					double dtemp = Double.parseDouble(jLa_modif_tint2.getText());

					// Temperatures outside 16 to 28 are ignored, so the label may show a value
					// that is never stored in the zone.
					if (dtemp >= 16. && dtemp <= 28.) {
						dm_zone.setTI(dtemp);
						dm_zone.updateTable("TI", new Double(dtemp));

						// faudrait updater le mainframe
						Ecad2007.getMainFrame().updateCalc();
					}
				}
			}
		} else if (me.getSource() == jB_modif_down && jB_modif_down.isEnabled()) {
			if (dm_zone != null) {
				if (dm_zone.getUSR() == 1) {
					double dtemp = Double.parseDouble(jLa_modif_tint2.getText());

					if (dtemp >= 16. && dtemp <= 28.) {
						dm_zone.setTI(dtemp);
						dm_zone.updateTable("TI", new Double(dtemp));

						// faudrait updater le mainframe
						Ecad2007.getMainFrame().updateCalc();
					}
				}
			}
		}

		// changement orientation de la facade
		if ((me.getSource() == jLaTF_facade || me.getSource() == jLa_orient) && idF >= 0) {
			String name = dm_facade.getName(idF);
			int orientid = dm_facade.getAZId(idF);

			// The title is fetched from the translation table on each open, so a language change
			// shows on the next edit.
			txt_modif_fac = imf_trad.getCodeLan("modif_fac", "");
			DlgNewFront dlgNewFront = new DlgNewFront(this, txt_modif_fac, true);

			dlgNewFront.setFrontName(name);
			dlgNewFront.setOrientationId(orientid);
			dlgNewFront.setVisible(true);

			int exitstate = dlgNewFront.getExitState();

			// Only exit state 2 applies the edit; any other state leaves the database and labels
			// untouched.
			if (exitstate == 2) {
				name = dlgNewFront.getFrontName();
				orientid = dlgNewFront.getOrientationId();

				// Nothing is written when the dialog returns the same name and orientation as the
				// cached fn and orientation.
				if (!fn.equals(name) || orientation != orientid) {
					// updater la base de donnée

					double radorient = Math.PI;
					// The zone's element row must exist before its facade rows can be updated, so
					// an empty one is created on first use.
					if (Ecad2007.getDM_Element(id_z) == null) {
						Ecad2007.setDM_Element(id_z, new DM_Element(id_z));
					}
					// An orientation id of 0 or below keeps the default azimuth of PI; only a
					// positive id reads the stored azimuth for this facade.
					if (Ecad2007.getDM_Facade().getAZId(idF) > 0)
						radorient = Ecad2007.getDM_Facade().getAZ(idF);

					Map<String, Object> cmap = new HashMap<String, Object>(1);
					Map<String, Object> wmap = new HashMap<String, Object>(1);
					// Writes AZ_E only on rows whose ID_F matches the edited facade, so other
					// facades of the zone keep their azimuth.
					cmap.put("AZ_E", new Double(radorient));
					wmap.put("ID_F", new Integer(idF));
					Ecad2007.getDM_Element(id_z).updateTableWithWhereClause(cmap, wmap);

					// The facade store is updated before eraseDM_Facade and before the labels
					// change, so the menu and labels show the committed name and orientation.
					dm_facade.updateValue(idF, name, orientid);
					Ecad2007.eraseDM_Facade();
					setFrontMenuItems(name, idF);
					jLa_orient.setText(dlgNewFront.getOrientationText());
					jLaTF_facade.setText(name);

					this.fn = name;
					this.orientation = orientid;
				}
			}
		}

		// Copy and delete for roofs are enabled only when a row is selected; facade and floor
		// tables enable theirs on any release.
		if (me.getSource() == jTbl_toiture) {
			if (jTbl_toiture.getSelectedRow() != -1) {
				jB_copier_toitures.setEnabled(true);
				jB_supprimer_toitures.setEnabled(true);
			}
		} else if (me.getSource() == jTbl_facade) {
			jB_copier_facade.setEnabled(true);
			jB_couper_facade.setEnabled(true);
			jB_supprimer_facade.setEnabled(true);
		} else if (me.getSource() == jTbl_plancher) {
			jB_copier_plancher.setEnabled(true);
			jB_supprimer_plancher.setEnabled(true);
		} else if (me.getSource() == jTP_main) {
		}

		// orders holds the active sort per table: row 0 is the sort column key, row 1 the
		// direction from refreshListIcon; column 2 is roofs, 1 facades, 0 floors.
		if (me.getSource() == jB_toit_liste_type_icon) {
			int[] asc = refreshListIcon(jB_toit_liste_type_icon);
			// Key 6 is the type column; refreshTables takes table 1 for roofs, 2 for facades and 3
			// for floors.
			orders[0][2] = 6;
			orders[1][2] = asc[0];

			refreshTables(1, 6, asc[0]);

			// The other sort buttons of this table are reset to the blank icon so only the active
			// column shows a direction.
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_liste_icon) {
			int[] asc = refreshListIcon((JButton) me.getSource());
			orders[0][2] = 1;
			orders[1][2] = asc[0];

			refreshTables(1, 1, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_valu_unit_icon) {
			int[] asc = refreshListIcon(jB_toit_valu_unit_icon);
			orders[0][2] = 3;
			orders[1][2] = asc[0];

			refreshTables(1, 3, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_valg_unit_icon) {
			int[] asc = refreshListIcon(jB_toit_valg_unit_icon);
			orders[0][2] = 4;
			orders[1][2] = asc[0];

			refreshTables(1, 4, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_toit_quantity_unit_icon) {
			int[] asc = refreshListIcon(jB_toit_quantity_unit_icon);
			orders[0][2] = 2;
			orders[1][2] = asc[0];

			refreshTables(1, 2, asc[0]);

			jB_toit_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_toit_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_toit_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		}

		// Same scheme as the roof buttons, writing column 1 of orders and refreshing table 2.
		if (me.getSource() == jB_fac_liste_type_icon) {
			int[] asc = refreshListIcon(jB_fac_liste_type_icon);
			orders[0][1] = 6;
			orders[1][1] = asc[0];

			refreshTables(2, 6, asc[0]);

			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_liste_icon) {
			int[] asc = refreshListIcon((JButton) me.getSource());
			orders[0][1] = 1;
			orders[1][1] = asc[0];

			refreshTables(2, 1, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_valu_unit_icon) {
			int[] asc = refreshListIcon(jB_fac_valu_unit_icon);
			orders[0][1] = 3;
			orders[1][1] = asc[0];
			refreshTables(2, 3, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_valg_unit_icon) {
			int[] asc = refreshListIcon(jB_fac_valg_unit_icon);
			orders[0][1] = 4;
			orders[1][1] = asc[0];
			refreshTables(2, 4, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_fac_quantity_unit_icon) {
			int[] asc = refreshListIcon(jB_fac_quantity_unit_icon);
			orders[0][1] = 2;
			orders[1][1] = asc[0];
			refreshTables(2, 2, asc[0]);

			jB_fac_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_fac_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_fac_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		}

		// Same scheme again, writing column 0 of orders and refreshing table 3.
		if (me.getSource() == jB_plan_liste_type_icon) {
			int[] asc = refreshListIcon(jB_plan_liste_type_icon);
			orders[0][0] = 6;
			orders[1][0] = asc[0];

			refreshTables(3, 6, asc[0]);

			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_liste_icon) {
			int[] asc = refreshListIcon((JButton) me.getSource());
			orders[0][0] = 1;
			orders[1][0] = asc[0];

			refreshTables(3, 1, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_valu_unit_icon) {
			int[] asc = refreshListIcon(jB_plan_valu_unit_icon);
			orders[0][0] = 3;
			orders[1][0] = asc[0];

			refreshTables(3, 3, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_valg_unit_icon) {
			int[] asc = refreshListIcon(jB_plan_valg_unit_icon);
			orders[0][0] = 4;
			orders[1][0] = asc[0];

			refreshTables(3, 4, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_quantity_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		} else if (me.getSource() == jB_plan_quantity_unit_icon) {
			int[] asc = refreshListIcon(jB_plan_quantity_unit_icon);
			orders[0][0] = 2;
			orders[1][0] = asc[0];
			refreshTables(3, 2, asc[0]);

			jB_plan_liste_type_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_liste_icon.setIcon(ic_gen.get("dummy_7x7"));
			jB_plan_valu_unit_icon.setIcon(ic_gen.get("dummy_7x7"));

			jB_plan_valg_unit_icon.setIcon(ic_gen.get("dummy_7x7"));
		}
	}

	private void mouseEntered(MouseEvent me) {
	} // mouseEntered

	private void mouseExited(MouseEvent me) {
	} // mouseExited

	private void mouseMoved(MouseEvent me) {
		Globals.println("InternalMainFrame.mouseMoved repaint");
		getParent().repaint();
	}

	private void stateChanged(ChangeEvent ce) {
	} // stateChanged

	private void adjustmentValueChanged(AdjustmentEvent ae) {
	} // adjustmentValueChanged

	private void jB_h_sre_actionPerformed(ActionEvent ae) {
	} // jB_h_sre_actionPerformed

	private void componentResized(ComponentEvent ce) {
		System.out.println("size: " + getSize().width + " " + getSize().height);
	}

	/**
	 * The facade glass pane is shown only while the facade popup is open and is hidden as that
	 * popup closes.
	 */
	private void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
		if (pme.getSource() == jPM_fac)
			privateFrontGlassPane.setVisible(false);
	} // popupMenuWillBecomeInvisible

	private void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
	}

	private void popupMenuCanceled(PopupMenuEvent pme) {
	}

	public void internalFrameOpened(InternalFrameEvent ife) {
		b_open = true;
	}

	/**
	 * Reports the frame as closed before it goes away so the main frame's z-order list drops this
	 * zone.
	 */
	public void internalFrameClosing(InternalFrameEvent ife) {
		b_open = false;
		Ecad2007.getMainFrame().refreshZOrder(id_z, b_open);
	}

	public void internalFrameClosed(InternalFrameEvent ife) {
		b_open = false;
	}

	/**
	 * Activation reports the current open flag, moving this zone to the front of the main frame's
	 * z-order.
	 */
	public void internalFrameActivated(InternalFrameEvent ife) {
		Ecad2007.getMainFrame().refreshZOrder(id_z, b_open);
	}

	/**
	 * Moving one frame can leave traces over its siblings, so every internal frame and then the
	 * main frame are repainted.
	 */
	public void componentMoved(ComponentEvent ce) {
		// need to repaint all the others internal frames

		TreeMap<Integer, InternalMainFrame> imfs = Ecad2007.getInternalMainFrames();

		if (imfs != null) {
			Iterator<InternalMainFrame> iterator = imfs.values().iterator();

			while (iterator.hasNext()) {
				InternalMainFrame imf = iterator.next();
				imf.repaint();
			}
		}

		Ecad2007.getMainFrame().repaint();
	}
}
