package selvelix.dialogs;

import selvelix.DM_Shade;
import selvelix.DM_Trad;
import selvelix.Ecad2007;
import selvelix.Globals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.text.NumberFormatter;

/**
 * <p>Description: La classe <u> DlgShade </u> crée la fenêtre de dialogue pour les
 * dispositifs d'ombrage (avant-toit et lames latérales)</p>
 */

public class DlgShade extends JDialog {
	Globals globals = new Globals();
	Font FT_STAND = new Font("Dialog", Font.PLAIN, 11);
	DM_Trad gen_trad, shade_trad;
	DM_Shade dm_shade;
	Component parent;

/** Numero d'identification de l'objet dans la base de données */
	int ID_O = -1;

/** Code retour. */
	int exitstate = 0;

/** Distance verticale entre l'extrélité de la lame et le mur */
	double T = 0.0;

/** Hauteur de la fenêtre */
	double H = 0.0;

/** Distance horizontale entre l'extrélité de la lame et la paroi vitrée*/
	double W = 0.0;

/** Longeur de la lames de soleil latérales */
	double L1 = 0.0;

/**Images */
	Map im_shade;
	ImageIcon im_shade_plan, im_shade_coupe;

/**Formats de nombre */
	DecimalFormatSymbols dfs;
	DecimalFormat df0;
	NumberFormat nf0;
	NumberFormatter nff0;

/** Textes */
	String txt_ok = "Ok", txt_annuler = "Annuler", txt_apply = "Appliquer", txt_nom = "Nom",
			txt_shading = "[Dispositif d'ombrage]", txt_AOH = "Angle avant-toit:",
			txt_ASF = "Angle lames laterales:";

/** Composants Swing. */
	private JPanel jPa_0 = new JPanel();
	private JTextField jTF_input_NOM = new JTextField();
	private JLabel jLa_icon_TITLE = new JLabel();
	private JLabel jLa_NOM = new JLabel();
	private JLabel jLa_label_AOH = new JLabel();
	private JLabel jLa_label_ASF = new JLabel();
	private JLabel jLa_unit_AOH = new JLabel();
	private JLabel jLa_unit_ASF = new JLabel();
	private JButton jB_ok = new JButton();
	private JButton jB_appliquer = new JButton();
	private JButton jB_annuler = new JButton();
	private JFormattedTextField jTF_T, jTF_H, jTF_W, jTF_L1;
	private JLabel jLa_AOH = new JLabel();
	private JLabel jLa_ASF = new JLabel();
	private JLabel jLa_image_plan = new JLabel();
	private JLabel jLa_image_coupe = new JLabel();
	private JLabel jLa_unite_02 = new JLabel();
	private JLabel jLa_unit_01 = new JLabel();
	private JLabel jLa_unit_03 = new JLabel();
	private JLabel jLa_unit_04 = new JLabel();
	/**
	 * Flag values follow SHADE_MODIF and SHADE_SAVE; any other value makes Ok close the dialog
	 * without saving.
	 */
	int flag = 0; //0 = rien faire; 1 = modifier; 2 = save;

	public final int SHADE_MODIF = 1, SHADE_SAVE = 2;

public DlgShade() {
	this((Frame) null, "", false);
	}

/**Constructeur, qui initialise les panneaux.
 * @param frame composant parent
 * @param title Titre de la fenêtre de dialogue
 * @param modal fenêtre modale ou non
 */
	public DlgShade(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		parent = frame;
		// Setup errors are printed and swallowed, so the dialog can still open with partly built
		// contents.
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public DlgShade(JDialog parent, String title, boolean modal) {
		super(parent, title, modal);
		this.parent = parent;
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public DlgShade(JDialog parent, String title, boolean modal,int idO) {
		super(parent, title, modal);
		this.parent = parent;
		this.ID_O = idO;
		try {
			jbInit();
			pack();
			globals.setLocation(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public DlgShade(JInternalFrame parent, String title, boolean modal) {
			// These two constructors skip pack(), so the window keeps the fixed size set in
			// jbInit.
			super((Frame) parent.getTopLevelAncestor(), title, modal);
			this.parent = parent;
			try {
				jbInit();
				globals.setLocation(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		public DlgShade(JInternalFrame parent, String title, boolean modal,int idO) {
			super((Frame) parent.getTopLevelAncestor(), title, modal);
			this.parent = parent;
			this.ID_O = idO;
			try {
				jbInit();
				globals.setLocation(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

/**Initialisation. */
	private void jbInit() throws Exception {
		// Translated texts and images replace the defaults only here; globals is always created at
		// construction, so this branch always runs.
		if (globals != null) {
			FT_STAND = globals.FT_STAND1;
			gen_trad = Ecad2007.getTraduction("gen");
			shade_trad = Ecad2007.getTraduction("shade");
			txt_ok = gen_trad.getCodeLan("ok");
			txt_annuler = gen_trad.getCodeLan("cancel");
			txt_apply = gen_trad.getCodeLan("apply");
			txt_nom = shade_trad.getCodeLan("shade_nom");
			txt_AOH = shade_trad.getCodeLan("shade_AOH");
			txt_ASF = shade_trad.getCodeLan("shade_ASF");
			txt_shading = shade_trad.getCodeLan("shading");
			im_shade = globals.getResources("shade");
			im_shade_plan = (ImageIcon)im_shade.get("shade_plan");
			im_shade_coupe = (ImageIcon)im_shade.get("shade_coupe");
			}

		this.setSize(new Dimension(694, 387));
		this.setFont(FT_STAND);
		this.setResizable(false);

		// The shade store is shared through Ecad2007.dataO and created on first use, so every
		// dialog edits the same DM_Shade.
		if (Ecad2007.dataO == null) {
	  Ecad2007.dataO = new DM_Shade();
		}
		dm_shade = Ecad2007.dataO;
		// With no id the dialog creates a new shade: the flag is forced to save and the default
		// name carries a number one less than the current shade count.
		if (ID_O == -1) {
	flag = SHADE_SAVE;
	int shadeSize = dm_shade.size();
	txt_shading = "[" + txt_shading + " " + String.valueOf(shadeSize -1) + "]";
	jTF_input_NOM.setText(txt_shading);
		}
		// A '.' separator is forced so numbers parse and display the same whatever the locale; the
		// "0" pattern keeps no decimals.
		dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		df0 = new DecimalFormat("0",dfs);
		nf0 = new DecimalFormat("0",dfs);
		nff0 = new NumberFormatter(nf0);

		jPa_0.setOpaque(true);
		jPa_0.setPreferredSize(new Dimension(690, 370));
		jPa_0.setLayout(null);
		jPa_0.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jTF_input_NOM.setBounds(new Rectangle(120, 20, 355, 20));
		jTF_input_NOM.setBorder(BorderFactory.createBevelBorder(BevelBorder.
		LOWERED));
		jTF_input_NOM.addActionListener(new DlgShade_actionAdapter(this));
		jLa_icon_TITLE.setSize(new Dimension(25, 20));
		jLa_icon_TITLE.setBounds(new Rectangle(20, 20, 25, 20));
		jLa_icon_TITLE.setText("icon");
		jLa_NOM.setText(txt_nom);
		jLa_NOM.setBounds(new Rectangle(20, 20, 95, 20));
		jLa_NOM.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_label_AOH.setText(txt_AOH);
		jLa_label_AOH.setBounds(new Rectangle(20, 55, 190, 20));
		jLa_label_AOH.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_label_ASF.setText(txt_ASF);
		jLa_label_ASF.setBounds(new Rectangle(320, 55, 190, 20));
		jLa_label_ASF.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_unit_AOH.setText("°");
		jLa_unit_AOH.setBounds(new Rectangle(260, 55, 20, 20));
		jLa_unit_AOH.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_unit_ASF.setText("°");
		jLa_unit_ASF.setBounds(new Rectangle(560, 55, 20, 20));
		jLa_unit_ASF.setHorizontalAlignment(SwingConstants.LEFT);
		// Ok and Apply overlap in position and Apply is never added to the panel, so only Ok and
		// Cancel are visible.
		jB_ok.setBounds(new Rectangle(445, 325, 100, 20));
		jB_ok.setText(txt_ok);
		jB_ok.addActionListener(new DlgShade_actionAdapter(this));
		jB_appliquer.setText(txt_apply);
		jB_appliquer.setBounds(new Rectangle(460, 325, 100, 20));
		jB_appliquer.addActionListener(new DlgShade_actionAdapter(this));
		jB_annuler.setText(txt_annuler);
		jB_annuler.setBounds(new Rectangle(550, 325, 100, 20));
		jB_annuler.addActionListener(new DlgShade_actionAdapter(this));
		jTF_T = new JFormattedTextField(nf0);
		jTF_T.setBounds(new Rectangle(120, 95, 55, 20));
		jTF_T.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_T.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_T.addFocusListener(new DlgShade_focusAdapter(this));
		jTF_H = new JFormattedTextField(nf0);
		jTF_H.setBounds(new Rectangle(200, 160, 55, 20));
		jTF_H.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_H.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_H.addFocusListener(new DlgShade_focusAdapter(this));
		jTF_W = new JFormattedTextField(nf0);
		jTF_W.setBounds(new Rectangle(420, 95, 55, 20));
		jTF_W.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_W.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_W.addFocusListener(new DlgShade_focusAdapter(this));
		jTF_L1 = new JFormattedTextField(nf0);
		jTF_L1.setBounds(new Rectangle(500, 160, 55, 20));
		jTF_L1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jTF_L1.setHorizontalAlignment(SwingConstants.RIGHT);
		jTF_L1.addFocusListener(new DlgShade_focusAdapter(this));
		jLa_AOH.setText("0");
		jLa_AOH.setBounds(new Rectangle(200, 55, 55, 20));
		jLa_AOH.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_AOH.setFont(FT_STAND);
		jLa_AOH.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jLa_ASF.setText("0");
		jLa_ASF.setBounds(new Rectangle(500, 55, 55, 20));
		jLa_ASF.setHorizontalAlignment(SwingConstants.RIGHT);
		jLa_ASF.setFont(FT_STAND);
		jLa_ASF.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		jLa_image_plan.setIcon(im_shade_plan);
		jLa_image_plan.setBounds(new Rectangle(320, 125, 175, 175));
		jLa_image_plan.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
		LOWERED));
		jLa_image_plan.setSize(new Dimension(175, 175));
		jLa_image_coupe.setIcon(im_shade_coupe);
		jLa_image_coupe.setBounds(new Rectangle(20, 125, 175, 175));
		jLa_image_coupe.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
		LOWERED));
		jLa_image_coupe.setSize(new Dimension(175, 175));
		jLa_unite_02.setText("cm");
		jLa_unite_02.setBounds(new Rectangle(180, 95, 20, 20));
		jLa_unite_02.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_unit_01.setText("cm");
		jLa_unit_01.setBounds(new Rectangle(260, 160, 20, 20));
		jLa_unit_01.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_unit_03.setText("cm");
		jLa_unit_03.setBounds(new Rectangle(480, 95, 20, 20));
		jLa_unit_03.setHorizontalAlignment(SwingConstants.LEFT);
		jLa_unit_04.setText("cm");
		jLa_unit_04.setBounds(new Rectangle(560, 160, 20, 20));
		jLa_unit_04.setHorizontalAlignment(SwingConstants.LEFT);

		try {
			// Stored angles are in radians and converted to degrees for display; zero or negative
			// values show as 0. An id of 0 is not loaded here, though focusLost still writes to
			// it.
			if (ID_O > 0) {
								setLabels(ID_O);
								double aoh = dm_shade.getShadeAOH(ID_O);
								double asf = dm_shade.getShadeASF(ID_O);

								if (aoh > 0) {
									jLa_AOH.setText(df0.format(
											dm_shade.getShadeAOH(ID_O) * 180 / Math.PI));
								} else {
									jLa_AOH.setText("0");
								}

								if (asf > 0) {
									jLa_ASF.setText(df0.format(
											dm_shade.getShadeASF(ID_O) * 180 / Math.PI));
								} else {
									jLa_ASF.setText("0");
								}
							}
		} catch(NullPointerException npe) {
			System.out.println("NullPointerException (DlgShade; ne peut pas charger les valeurs dans les champs): " + npe.getMessage());
		}

		// add components
		jPa_0.add(jLa_unit_04, null);
		jPa_0.add(jLa_unit_03, null);
		jPa_0.add(jLa_unit_01, null);
		jPa_0.add(jLa_unite_02, null);
		jPa_0.add(jLa_image_coupe, null);
		jPa_0.add(jLa_image_plan, null);
		jPa_0.add(jLa_ASF, null);
		jPa_0.add(jLa_AOH, null);
		jPa_0.add(jTF_L1, null);
		jPa_0.add(jTF_W, null);
		jPa_0.add(jTF_H, null);
		jPa_0.add(jTF_T, null);
		jPa_0.add(jB_annuler, null);
		jPa_0.add(jB_ok, null);
		jPa_0.add(jLa_unit_ASF, null);
		jPa_0.add(jLa_unit_AOH, null);
		jPa_0.add(jLa_label_ASF, null);
		jPa_0.add(jLa_label_AOH, null);
		jPa_0.add(jLa_NOM, null);
		jPa_0.add(jTF_input_NOM, null);
		getContentPane().add(jPa_0, null);
	}


/**Renvoi l'angle AOH correspondante aux valeurs H et T (avant-toit). */
	public String getAOH() {
		// The angles are the displayed text, in whole degrees, not the radian values held in
		// dm_shade.
		return jLa_AOH.getText();
	}

/**Renvoi l'angle ASF correspondante aux valeurs W et L1 (lames latérales). */
	public String getASF() {
		return jLa_ASF.getText();
	}

/**Renvoi le gestionnaire de bases de données.
 * @return Gestionnaire de base de données
 */
	public DM_Shade getDMShade() {
		return dm_shade;
	}


/**Renvoi le code retour
 * @return Code retour
 */
	public int getExitState() {
		return exitstate;
	}

/** Renvoi Id dans la base de données
 * @return Id dans la base de données
 */
	public int getId() {
		return ID_O;
	}

/**Renvoi le nom du dispositif d'ombrage
 * @return Nom du dispositif d'ombrage
 */
	public String getName() {
		  // This overrides Component.getName(), so any caller asking the dialog for its component
		  // name gets the shade name instead.
		  return jTF_input_NOM.getText();
	}

/**Renvoi la hauteur du fenêtre
 * @return hauteur de fenêtre
 */
public double getH() {
	return globals.getDoubleValue(jTF_H);
}

/**Renvoi longeur des lames latérales
 * @return le longueur des lames latérales
 */
public double getL1() {
	return globals.getDoubleValue(jTF_L1);
}

/**Renvoi distance verticale entre le support et l'extrémité inférieure la lame
 * @return distance verticale entre le support et l'extrémité inférieure la lame
 */
public double getT() {
	return globals.getDoubleValue(jTF_T);
}

/** Renvoi distance entre l'extrémité extérieure el la fenêtre
 * @return la distance entre l'extérieure de la lame al la fenêtre
 */
public double getW() {
	return globals.getDoubleValue(jTF_W);
}

/**
 * Définit si le dispositif d'ombrage doit être modifié ou sauvegardé
 * @param flag 0 = rien faire; 1 = modifier; 2 = save;
 */
	public void setModifyOrSave(int flag) {
		this.flag = flag;
	}

/** Définit le flag
 * @param flag 0 = rien faire; 1 = modifier; 2 = save;
 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Récupére le flag
	 * @return information flag
	 */
	public int getFlag() {
		return flag;
	}

/**Placer les labels dans les champs textes.
 * @param ID_O l'identifiant sur la base de données (pour les ombrages)
 */
	private void setLabels(int ID_O) {
		// A negative id clears the four measure fields and falls back to the default name; a null
		// or blank stored name also falls back to it.
		if (ID_O<0) {
			jTF_T.setText("");
			jTF_H.setText("");
			jTF_W.setText("");
			jTF_L1.setText("");
			jTF_input_NOM.setText(txt_shading);
			}
			else {
			jTF_T.setText(df0.format(dm_shade.getShadeT(ID_O)));
				jTF_H.setText(df0.format(dm_shade.getShadeH(ID_O)));
			jTF_W.setText(df0.format(dm_shade.getShadeW(ID_O)));
			jTF_L1.setText(df0.format(dm_shade.getShadeL1(ID_O)));
			String tmp = dm_shade.getShadeNOM(ID_O);
			if (tmp != null) {
			  if (!tmp.trim().equals("")) {
				jTF_input_NOM.setText(dm_shade.getShadeNOM(ID_O));
			  }
			  else {
				jTF_input_NOM.setText(txt_shading);
			  }
		}
		else {jTF_input_NOM.setText(txt_shading);        }
		}
 }

  /**
	 * Gère les événements des clics sur les boutons.<br>
	 * L'argument contient les informations concernant le bouton cliqué.
	 */
  private void actionPerformed(ActionEvent ae) {
	  if (ae.getSource() == jB_ok) {
		// exitstate 2 marks Ok and 0 marks Cancel; the Apply button and Enter in the name field
		// reach this method but match neither branch, so they do nothing.
		exitstate = 2;
		if (flag == SHADE_SAVE) {
		  // A new record takes the first free id from dm_shade, so ID_O changes from -1 here and
		  // getId() afterwards returns the stored id.
		  ID_O = dm_shade.getFirstFreeId(2);
		  dm_shade.initShade( ID_O);
		  dm_shade.setShadeNOM( ID_O, getName());
		  dm_shade.setShadeH( ID_O, getH());
		  dm_shade.setShadeL1( ID_O, getL1());
		  dm_shade.setShadeT( ID_O, getT());
		  dm_shade.setShadeW( ID_O, getW());

		  // The row is built only after every setter has run, so the table gets the values as they
		  // stand when Ok is pressed.
		  dm_shade.insertIntoTable( dm_shade.getShade( ID_O));
		  }
		  else if (flag == SHADE_MODIF) {
			// Modify rewrites the record under its existing ID_O and updates that row rather than
			// inserting a new one.
			dm_shade.initShade( ID_O);
		dm_shade.setShadeNOM( ID_O, getName());
		dm_shade.setShadeH( ID_O, getH());
		dm_shade.setShadeL1( ID_O, getL1());
		dm_shade.setShadeT( ID_O, getT());
		dm_shade.setShadeW( ID_O, getW());

		dm_shade.updateTable( ID_O, dm_shade.getShade( ID_O));
		  }
		this.dispose();
	  }
	  else if (ae.getSource() == jB_annuler) {
		exitstate = 0;
		this.dispose();
	  }
	}

	/**
	 * Gère les événements focus (changement de focus).<br>
	 * L'argument contient les informations concernant le composant qui obtient le focus.<br>
	 */
  private void focusGained(FocusEvent fe) {
  }

	/**
	 * Gère les événements focus (perte de focus).<br>
	 * L'argument contient les informations concernant le composant qui perd le focus.<br>
	 */
	private void focusLost(FocusEvent fe) {

		T = globals.getDoubleValue(jTF_T);
		if (T < 0) {
			T *= -1;
			jTF_T.setValue(new Double(T));
		}

		H = globals.getDoubleValue(jTF_H);
		if (H < 0) {
			H *= -1;
			jTF_H.setValue(new Double(H));
		}

		W = globals.getDoubleValue(jTF_W);
		if (W < 0) {
			W *= -1;
			jTF_W.setValue(new Double(W));
		}

		L1 = globals.getDoubleValue(jTF_L1);
		if (L1 < 0) {
			L1*= -1;
			jTF_L1.setValue(new Double(L1));
		}

// After each focus loss the four fields are read back, negatives are flipped to their absolute
// value and written back, so T, H, W and L1 are never negative past this point.
Globals. println("ID_O: " + ID_O + " T:" + T + " H:" + H + " W:" + W + " L1:" + L1);

		//calcul les valeurs de AOH (= atan (T/H)) et ASF (= aTan (L1/W) en radins;
		//multiple par 180/PI -> degré

		if (H != 0) jLa_AOH.setText(df0.format(Math.atan(T / H) * 180 /			Math.PI));
		else jLa_AOH.setText(df0.format(0));
		if (W != 0) jLa_ASF.setText(df0.format(Math.atan(L1 / W) *
							  180 / Math.PI));
		else jLa_ASF.setText(df0.format(0));

		// Only a dialog tied to an existing record writes each edited field straight into dm_shade
		// on focus loss; a new shade (ID_O == -1) is written only when Ok is pressed.
		if (ID_O >= 0) {
			if (fe.getSource() == jTF_input_NOM) dm_shade.setShadeNOM(ID_O, jTF_input_NOM.getText());
			else if (fe.getSource() == jTF_T) dm_shade.setShadeT(ID_O,T);
			else if (fe.getSource() == jTF_H) dm_shade.setShadeH(ID_O,H);
			else if (fe.getSource() == jTF_W) dm_shade.setShadeW(ID_O,W);
			else if (fe.getSource() == jTF_L1) dm_shade.setShadeL1(ID_O,L1);

			// Reloading the fields from dm_shade reformats them with df0, so a typed fraction is
			// shown back rounded to a whole number.
			setLabels(ID_O);
		}
	}


  //Classe imbriquée personnalisée
  //--------------------------------------------

  /**
   * Classe permetant de traiter les événements d'action (pour les boutons).<br>
   * Appel la méthode, propre à la classe, qui gére l'événement correspondant.
   */
  class DlgShade_actionAdapter implements java.awt.event.ActionListener {
	DlgShade adaptee;

	DlgShade_actionAdapter(DlgShade adaptee) {
	  this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent ae) {
	  adaptee.actionPerformed(ae);
	}
  }

  /**
   * Classe permetant de traiter les événements focus.<br>
   * Appel la méthode, propre à la classe, qui gére l'événement correspondant.
   */
  class DlgShade_focusAdapter extends java.awt.event.FocusAdapter {
	DlgShade adaptee;

	DlgShade_focusAdapter(DlgShade adaptee) {
	  this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent fe) {
	  adaptee.focusGained(fe);
	}

	public void focusLost(FocusEvent fe) {
	  adaptee.focusLost(fe);
	}
  }
}
