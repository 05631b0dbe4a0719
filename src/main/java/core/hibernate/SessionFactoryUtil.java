/*
 * Builds one Hibernate SessionFactory at construction and hands out sessions from it. jbInit
 * chooses the configuration source: the defaults Configuration loads by itself, a supplied
 * Properties object, or an XML file plus optional properties and mapping resources. With an XML
 * name, a file under the working directory is tried first and the name as given is the fallback.
 * openSession and getCurrentSession both open a new session on every call. close shuts the factory
 * and clears the field, so later session calls fail with NullPointerException.
 */
package core.hibernate;

import java.io.File;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;

public class SessionFactoryUtil {

  private SessionFactory sessionFactory;
  private String xml;
  private Properties properties;
  private String[] resources;

  /**
   * constructor
   *
   * @param xml String
   * @param properties Properties
   */
  public SessionFactoryUtil(String xml, Properties properties) {
    this.xml = xml;
    this.properties = properties;
    jbInit();
  }

  public SessionFactoryUtil(String xml, Properties properties, String[] resources) {
    this.xml = xml;
    this.properties = properties;
    this.resources = resources;
    jbInit();
  }

  private void jbInit() {
    // Neither source given, so only the settings Configuration loads on its own are used.
    if (xml == null && properties == null) {
      Configuration configuration = new Configuration();
      StandardServiceRegistryBuilder builder = new StandardServiceRegistryBuilder();
      builder.applySettings(configuration.getProperties());
      sessionFactory = configuration.buildSessionFactory(builder.build());
    }
    else if (xml == null && properties != null) {
      Configuration configuration = new Configuration();
      configuration.setProperties(properties);
      StandardServiceRegistryBuilder builder = new StandardServiceRegistryBuilder();
      builder.applySettings(configuration.getProperties());
      sessionFactory = configuration.buildSessionFactory(builder.build());
    }
    else {
      if (xml != null) {
        String fs = System.getProperty("file.separator");
        // For xml "conf/h.cfg.xml" and user.dir "/app" this gives "/app/conf/h.cfg.xml"; when no
        // such file exists the raw xml string is used instead.
        String xmlPath = System.getProperty("user.dir") + fs + xml;
        // Replaces each "&#92;" sequence with a single backslash.
        xmlPath = xmlPath.replaceAll("&#92;", "\\\\"); // variable spécifique du user.dir
        if (!(new File(xmlPath)).exists())
          xmlPath = xml;

      Configuration configuration = new Configuration();
      try{
        configuration.configure(new File(xmlPath));
      }
      catch(HibernateException hex){
        // If reading the file fails, the xml string is retried as a classpath resource name.
        configuration.configure(xml);
      }
      // Added after the XML is read, so these properties override the same keys set in the file.
      if (properties != null)
        configuration.addProperties(properties);

      if (resources != null) {
        int dim = resources.length;
        for (int ii=0;ii<dim;ii++)
          configuration.addResource(resources[ii]);
      }
      StandardServiceRegistryBuilder builder = new StandardServiceRegistryBuilder();
      builder.applySettings(configuration.getProperties());
      sessionFactory = configuration.buildSessionFactory(builder.build());
    }
  }
  }

  /**
   * getInstance.
   *
   * @return SessionFactory
   */
  public SessionFactory getInstance() {
    return sessionFactory;
  }

  public Session openSession() {
    return sessionFactory.openSession();
  }

  public Session getCurrentSession() {
    // ouvre toujours une nouvelle session
    return sessionFactory.openSession();
  }

  public void close() {
    if (sessionFactory != null)
      sessionFactory.close();
    sessionFactory = null;
  }

  /**
   * Closes a factory owned elsewhere; a null argument is ignored.
   */
  public static void close(SessionFactory sessionFactory) {
    if (sessionFactory != null)
      sessionFactory.close();
  }
}
