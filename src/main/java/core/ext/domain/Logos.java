/*
 * Holds logo images as byte arrays keyed by integer, returning the live sorted map itself.
 */
package core.ext.domain;

import java.io.Serializable;
import java.util.TreeMap;

public class Logos implements Serializable{
  
  TreeMap<Integer, byte[]> tm_logos = new TreeMap<>();
  
  public TreeMap<Integer, byte[]> getLogos(){
    return tm_logos;
  }
}
