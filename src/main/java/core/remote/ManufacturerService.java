package core.remote;

import core.ext.domain.Fabricant;

import java.util.List;
import java.util.TreeMap;

/**
 * Remote manufacturer catalogue, reached through a Hessian proxy
 * (<code>HessianProxyFactory.create(ManufacturerService.class, url)</code>).
 * Only asked for when <code>Globals.int_ver &lt; 510</code> and autoconnect is on.
 */
public interface ManufacturerService {

  /**
   * @return all manufacturers of the remote catalogue
   */
  public List<Fabricant> getAllFabricants();

  /**
   * @return the manufacturer logos as image bytes, keyed 0..n-1
   */
  public TreeMap<Integer, byte[]> getManufacturersLogos();

}
