package core.hibernate;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.hibernate.Session;

import core.hibernate.enercad.db.ScyEcad;
import core.hibernate.pro.db.Pro;
import core.hibernate.pro.db.ProHelper;
import core.hibernate.pro.db.Pro_Ceb;
import core.hibernate.pro.db.ScyPro;
import core.hibernate.pro.db.Sre;
import core.hibernate.pro.db.Zone;
import selvelix.Globals;

/**
 * Creates whatever is missing of the data folder under home (home ends with a separator):
 * data/cat (catalogue, from the scripts cat/cat-schema.sql, cat/cat-data.sql and cat/cat-trad.sql),
 * data/var/default (project template), data/var/projet (copy of the template) and the settings
 * database data/var/enercad_520 and the folder addons (the justification logo). The user library
 * h2/usrcat is created by hbm2ddl on first use.
 */
public class DataFolder {

  /** Keys of the project SCY table and their first values; scode and mac stay empty. */
  static final String[][] PROJECT_SCY = {
    {"fLevel", "0"}, {"buildVER", "0"}, {"scode", null}, {"mac", null},
    {"imf_pos", "0,50,50"}, {"imf_zorder", "0,0"}, {"imf_open", "0,0"},
    {"imf_roof", "0"}, {"imf_front", "0"}, {"imf_floor", "0"}, {"ind_cs", "-1"}, {"ind_pv", "-1"},
    {"capt_inclin_ecs", "0"}, {"capt_orient_ecs", "0"}, {"m2_occup_ecs", "0"}, {"num_occup_ecs", "0"},
    {"ceb_qh_dT", "0"}, {"ceb_qh_diam", "0"}, {"ceb_qh_ep", "0"}, {"ceb_qh_l", "0"}, {"ceb_qh_lambda", "0"},
    {"ceb_qw_dT", "0"}, {"ceb_qw_diam", "0"}, {"ceb_qw_ep", "0"}, {"ceb_qw_l", "0"}, {"ceb_qw_lambda", "0"}};

  /** Keys of the settings SCY table: no licence (level 0, no code). */
  static final String[][] SETTINGS_SCY = {
    {"fLevel", "0"}, {"buildVER", "0"}, {"scode", null}, {"mac", null},
    {"nom_aj", ""}, {"col_aj", ""}, {"a1_aj", ""}, {"t_aj", ""}, {"f_aj", ""}, {"m_aj", ""}};

  public static void create(String home) {
    String fs = File.separator;
    String cat = home + "data" + fs + "cat";
    String var = home + "data" + fs + "var" + fs;
    try {
      if (!new File(cat).exists()) {
        Connection cn = connect(cat);
        runScript(cn, "cat/cat-schema.sql");
        runScript(cn, "cat/cat-data.sql");
        runScript(cn, "cat/cat-trad.sql");
        cn.close();
        shutdown(cat);
      }
      if (!new File(var + Globals.DEFAULT_NAME).exists()) {
        Session session = open(var + Globals.DEFAULT_NAME, "core/hibernate/pro.hbm.xml");
        Pro pro = new Pro();
        pro.setId_b((short) 0);
        pro.setCalcmod((short) 7);
        pro.setF_lim(1.0);
        pro.setNom_b("Nouveau projet");
        pro.setRem_b("");
        pro.setNo_b("");
        pro.setA3_b("");
        pro.setAc_b(0);
        pro.setRen_b(0);
        pro.setMet_b(Globals.getDefaultMeteoId());
        pro.setAlt_b(411.0);
        pro.setTr_b((short) 1);
        double fa = 0.5235987755982988;
        pro.setFa_b1(fa); pro.setFa_b2(fa); pro.setFa_b3(fa); pro.setFa_b4(fa);
        pro.setFa_b5(fa); pro.setFa_b6(fa); pro.setFa_b7(fa); pro.setFa_b8(fa);
        // the 2016 intermediate directions hold the same angle
        ProHelper helper = new ProHelper();
        helper.setFa_nne(fa); helper.setFa_ene(fa); helper.setFa_ese(fa); helper.setFa_sse(fa);
        helper.setFa_ssw(fa); helper.setFa_wsw(fa); helper.setFa_wnw(fa); helper.setFa_nnw(fa);
        pro.setProHelper(helper);
        session.save(pro);
        Zone zone = new Zone();
        zone.setAfp((short) 1);
        zone.setSre(100f);
        zone.setSre0(100f);
        zone.setCt(0.08f);
        zone.setNom_z("Zone 0");
        session.save(zone);
        for (int ii = 1; ii <= 10; ii++) {
          Sre sre = new Sre(0, 0, ii);
          sre.setNom_n(ii == 1 ? "Niveau 1" : "");
          sre.setHh(ii == 1 ? 3d : 0d);
          sre.setSre0(ii == 1 ? 100d : 0d);
          sre.setSre(ii == 1 ? 100d : 0d);
          session.save(sre);
        }
        Pro_Ceb pro_ceb = new Pro_Ceb();
        pro_ceb.setId_pro(pro.getId());
        // every CECB value starts at 0 (DlgCeb reads them all)
        Double d0 = 0d;
        Float f0 = 0f;
        pro_ceb.setFa_elhaux(f0); pro_ceb.setFa_elwaux(f0); pro_ceb.setFa_elaux(f0);
        pro_ceb.setDistrib_qhli(d0); pro_ceb.setDistrib_qwli(d0); pro_ceb.setFa_distrib_hrec(f0); pro_ceb.setFa_distrib_wrec(f0);
        pro_ceb.setDistrib_qwgen(d0); pro_ceb.setDistrib_qwsto(d0); pro_ceb.setQgenrec(d0);
        pro_ceb.setConsum_eap(d0); pro_ceb.setConsum_eel(d0); pro_ceb.setConsum_eev(d0); pro_ceb.setConsum_easc(d0);
        pro_ceb.setGenerator_qh1(d0); pro_ceb.setGenerator_qh2(d0); pro_ceb.setGenerator_qh3(d0);
        pro_ceb.setFa_generator_part1(f0); pro_ceb.setFa_generator_part2(f0); pro_ceb.setFa_generator_part3(f0);
        pro_ceb.setFa_generator_recup1(f0); pro_ceb.setFa_generator_recup2(f0); pro_ceb.setFa_generator_recup3(f0);
        session.save(pro_ceb);
        for (String[] key : PROJECT_SCY) {
          ScyPro scy = new ScyPro();
          scy.setVar(key[0]);
          scy.setValue(key[1]);
          session.save(scy);
        }
        close(session, var + Globals.DEFAULT_NAME);
      }
      if (!new File(var + Globals.PROJECT_NAME).exists())
        new Globals().copyFiles(var + Globals.DEFAULT_NAME, var + Globals.PROJECT_NAME);
      new File(var + "tmp").mkdirs();
      new File(home + "addons").mkdirs();
      if (!new File(var + Globals.ENERCAD_NAME).exists()) {
        Session session = open(var + Globals.ENERCAD_NAME, "core/hibernate/enercad.hbm.xml");
        for (String[] key : SETTINGS_SCY) {
          ScyEcad scy = new ScyEcad();
          scy.setVar(key[0]);
          scy.setValue(key[1]);
          session.save(scy);
        }
        close(session, var + Globals.ENERCAD_NAME);
      }
    } catch (Exception ex) {
      throw new RuntimeException("DataFolder.create: " + ex.getMessage(), ex);
    }
  }

  static Connection connect(String dir) throws SQLException {
    Properties props = new Properties();
    props.put("user", "cuepe");
    props.put("password", "");
    return DriverManager.getConnection("jdbc:derby:" + dir + ";create=true", props);
  }

  /** Runs a script resource (statements end with ';' at the end of a line, '--' lines are comments); a missing resource is skipped. */
  static void runScript(Connection cn, String resource) throws Exception {
    InputStream in = DataFolder.class.getClassLoader().getResourceAsStream(resource);
    if (in == null)
      return;
    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    Statement st = cn.createStatement();
    StringBuilder sql = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null) {
      if (line.trim().startsWith("--"))
        continue;
      sql.append(line).append('\n');
      if (line.trim().endsWith(";")) {
        String s = sql.toString().trim();
        st.execute(s.substring(0, s.length() - 1));
        sql.setLength(0);
      }
    }
    st.close();
    reader.close();
  }

  /** Creates the Derby database at dir with the tables of the mapping and opens a transaction. */
  static Session open(String dir, String mapping) {
    Properties props = new Properties();
    props.put("hibernate.connection.url", "jdbc:derby:" + dir + ";create=true");
    props.put("hibernate.current_session_context_class", "thread");
    props.put("hibernate.hbm2ddl.auto", "update");
    SessionFactoryUtil util = new SessionFactoryUtil("enercad.cfg.xml", props, new String[] {mapping});
    Session session = util.openSession();
    session.beginTransaction();
    return session;
  }

  static void close(Session session, String dir) throws SQLException {
    session.getTransaction().commit();
    session.close();
    session.getSessionFactory().close();
    shutdown(dir);
  }

  /** Shuts the Derby database down; Derby reports a clean shutdown with SQLState 08006. */
  static void shutdown(String dir) throws SQLException {
    try {
      DriverManager.getConnection("jdbc:derby:" + dir + ";shutdown=true");
    } catch (SQLException sqlex) {
      if (!"08006".equals(sqlex.getSQLState()))
        throw sqlex;
    }
  }
}
