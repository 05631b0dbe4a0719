/*
 * Saves envelope elements, facades and an unheated-space factor through DB_Element, DB_Facade and
 * DB_E_NC. Each is read back through newly built instances. TestHome.create runs once before all
 * tests to set up the data folder. The element and facade tests use zones 1, 3 and 4, so their
 * rows do not meet.
 */
package selvelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import core.hibernate.cat.db.E_Nc;
import core.hibernate.pro.db.Envelope;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Envelope elements, facades and unheated-space factors saved and read back through the DB_
 * classes, on a data folder of its own. Zone 1 is used so the template's zone 0 stays apart.
 */
public class DBEnvelopeTest {

  @BeforeClass
  public static void dataFolder() throws Exception {
    TestHome.create();
  }

  /**
   * Builds an element with area 12.5, U 0.2, azimuth π and inclination π/2. The id is left for
   * insert, and the tests pass -1 as facade for roof and floor elements.
   */
  static Envelope envelope(int idZ, int idF, String idC, String name) {
    Envelope envelope = new Envelope();
    envelope.setId_z(idZ);
    envelope.setId_f(idF);
    envelope.setId_c(idC);
    envelope.setId_o(0);
    envelope.setId_v(0);
    envelope.setNom_e(name);
    envelope.setCh_e(0);
    envelope.setU_e(0.2);
    envelope.setA_e(12.5);
    envelope.setNum_e(1.0);
    envelope.setAz_e(Math.PI);
    envelope.setInc_e(Math.PI / 2);
    return envelope;
  }

  /**
   * Takes the table's first free id before inserting, so successive calls give distinct ids. The
   * assertion fails the test if the insert reports failure.
   */
  static int insert(DB_Element table, Envelope envelope) {
    envelope.setId_e(table.getFirstFreeId());
    assertTrue(table.insertIntoTable(envelope));
    return envelope.getId_e();
  }

  @Test
  public void elementIsSavedAndReloadedByZoneAndListType() {
    // The "int" constructor selects a whole zone, while the two-int form further selects one tab's
    // list.
    DB_Element zone = new DB_Element("int", 1);
    int roof = insert(zone, envelope(1, -1, "2,1,1", "roof"));
    int floor = insert(zone, envelope(1, -1, "8,1,64", "floor"));
    assertNotEquals(roof, floor);

    Envelope read = new DB_Element("int", 1).getElementData().get(roof);
    assertEquals("roof", read.getNom_e());
    assertEquals(12.5, read.getA_e(), 0.0);
    // the roof tab (1) and the floor tab (3) both list elements off the facades
    assertEquals(Collections.singleton(roof), new DB_Element(1, 1).getElementData().keySet());
    assertEquals(Collections.singleton(floor), new DB_Element(1, 3).getElementData().keySet());
    // Zone 2 holds nothing, which shows rows are filtered by zone.
    assertEquals(0, new DB_Element("int", 2).size());

    read.setU_e(0.3);
    assertTrue(new DB_Element("int", 1).updateTable(read));
    assertEquals(0.3, new DB_Element("int", 1).getElementData().get(roof).getU_e(), 0.0);

    Map<Integer, Envelope> delete = new HashMap<Integer, Envelope>();
    delete.put(roof, read);
    // deleteFromTable takes id-to-element pairs; only the roof is given, so the floor remains.
    assertTrue(new DB_Element(1, 1).deleteFromTable(delete));
    assertEquals(Collections.singleton(floor), new DB_Element("int", 1).getElementData().keySet());
  }

  @Test
  public void pastedElementsGetNewIdsAndRows() {
    DB_Element zone = new DB_Element("int", 3);
    int wall = insert(zone, envelope(3, 4, "4,1,1", "wall"));
    Vector<Envelope> copies = new Vector<Envelope>(zone.getElementData().values());
    // With true, the vector is pasted as new rows under new ids. The returned id is a pasted row,
    // so the zone ends with two rows named "wall".
    int pasted = zone.insertIntoTable(copies, true);
    assertNotEquals(wall, pasted);
    Map<Integer, Envelope> data = new DB_Element("int", 3).getElementData();
    assertEquals(2, data.size());
    assertEquals("wall", data.get(pasted).getNom_e());
    assertEquals("wall", data.get(wall).getNom_e());
  }

  @Test
  public void facadeIsSavedTurnedAndDeletedWithItsElements() {
    assertTrue(new DB_Facade(4).insertIntoTable("South", 4, 5, 5));
    DB_Facade facades = new DB_Facade(4);
    // The facade row is keyed by 5 and holds its name and a second value, 5 here.
    assertArrayEquals(new Object[] {"South", 5}, facades.getRows().get(5));

    // The array is changed in place before updateTable, so the write has to go through the
    // instance's own row.
    facades.getRows().get(5)[1] = 6;
    assertTrue(facades.updateTable());
    assertEquals(6, new DB_Facade(4).getRows().get(5)[1]);

    DB_Element zone = new DB_Element("int", 4);
    insert(zone, envelope(4, 5, "4,1,1", "wall"));
    Map<String, Object> where = new HashMap<String, Object>();
    where.put("ID_F", 5);
    // deleteFront removes the facade row and the where-clause delete on ID_F 5 removes its
    // elements, leaving zone 4 with neither.
    assertTrue(new DB_Facade(4).deleteFront(5));
    assertTrue(zone.deleteFromTableWithWhereClause(where));
    assertTrue(new DB_Facade(4).getRows().isEmpty());
    assertEquals(0, new DB_Element("int", 4).size());
  }

  @Test
  public void unheatedSpaceFactorIsKeyedByItsCode() {
    E_Nc e_nc = new E_Nc();
    e_nc.setId(9901);
    e_nc.setNom_al("Keller");
    e_nc.setNom_fr("Cave");
    e_nc.setNom_it("Cantina");
    e_nc.setNom_en("Cellar");
    e_nc.setT_nc(5.0);
    e_nc.setU_ne(0.4);
    e_nc.setRs(0.13);
    e_nc.setDch(0.0);
    e_nc.setAch(0.5);
    e_nc.setCode("99");
    e_nc.setCode_nc("13,3,14,0,99");
    // The factor row is written through a Hibernate session on the "cat" database and committed
    // before DB_E_NC reads it.
    Session session = Ecad2007.getSession("cat").getSessionFactory().openSession();
    session.beginTransaction();
    session.save(e_nc);
    session.getTransaction().commit();
    session.close();

    // The key is code_nc "13,3,14,0,99" without its fourth part, "13,3,14,99". Columns 10 to 14
    // hold the five parts as integers.
    Object[] row = new DB_E_NC().getE_NC().get("13,3,14,99");
    assertEquals("Cave", row[1]);
    assertEquals(5.0, row[4]);
    assertEquals(0.5, row[8]);
    assertEquals("99", row[9]);
    assertArrayEquals(new Object[] {13, 3, 14, 0, 99}, java.util.Arrays.copyOfRange(row, 10, 15));
  }
}
