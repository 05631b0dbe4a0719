/*
 * Supplies bean tools with a hand-written description of GalvaRia: a 32x32 colour icon, eleven
 * property descriptors, no event sets and twenty-six method descriptors. Introspector finds this
 * class by the GalvaRia plus BeanInfo naming rule and calls its getters when it analyses GalvaRia.
 * Each descriptor binds a name to a GalvaRia method looked up by reflection when the getter runs,
 * so the arrays are rebuilt on every call and no state is shared between them. If a method cannot
 * be found, that whole list comes back as null and Introspector falls back to its own reflective
 * analysis for that part.
 */
package galvaRia;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Describes GalvaRia to bean tools through explicit descriptors instead of letting Introspector
 * infer them from the class by reflection.
 */
public class GalvaRiaBeanInfo extends SimpleBeanInfo{

  /**
   * Introspector instantiates a BeanInfo through its public no-argument constructor, so this
   * constructor has to stay public and parameterless.
   */
  public GalvaRiaBeanInfo()
  {
  }

  /**
   * Bean tools ask for one of the four BeanInfo icon kinds; only the 32x32 colour kind gets a
   * dedicated image here.
   */
  public Image getIcon(int icon) {

    if (icon == BeanInfo.ICON_COLOR_32x32) {
        // SimpleBeanInfo.loadImage looks the name up as a resource through this class, so a
        // leading slash means the root of the classpath; when no such resource exists it returns
        // null, which tools treat as having no icon.
        return loadImage("/mnt/win_d/Utilisateur/jbproject/JEnerCAD/src/GalvaRia/galvaRia.gif") ;
    }
    // SimpleBeanInfo's own getIcon returns null, so the 16x16 colour and both monochrome kinds
    // report no icon.
    return super.getIcon(icon);
  }


  /**
   * Not a BeanInfo method, so Introspector never calls it; it keeps nothing from the argument and
   * only writes a fixed line to standard output.
   */
  public void setSource(Object source) {
    System.out.println("J'ai mis la source.") ;
  }

  /**
   * If any named getter or setter cannot be found on GalvaRia, the constructor throws
   * IntrospectionException and the method returns null rather than a partial list; under the
   * SimpleBeanInfo contract a null return tells Introspector to fall back to its own reflective
   * analysis.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {

      // The four-argument constructor takes the read method name, then the write method name; a
      // null in either slot leaves that accessor out, so arraySel is exposed read-only and its
      // type comes from the getter's return type.
      PropertyDescriptor _arraySel = new PropertyDescriptor ( "arraySel", GalvaRia.class, "getArraySel", null);
      _arraySel.setDisplayName ( "arraySel" );
      _arraySel.setShortDescription ( "arraySel" );
      // bounds, columnsColors, name and treeSelectionMode name only a setter, so tools see them as
      // write-only properties and take their type from the setter's single parameter; getBounds
      // and getName are still offered separately as method descriptors.
      PropertyDescriptor _bounds = new PropertyDescriptor ( "bounds", GalvaRia.class, null, "setBounds");
      _bounds.setDisplayName ( "bounds" );
      _bounds.setShortDescription ( "bounds" );
      PropertyDescriptor _columnsColors = new PropertyDescriptor ( "columnsColors", GalvaRia.class, null, "setColumnsColors");
      _columnsColors.setDisplayName ( "columnsColors" );
      _columnsColors.setShortDescription ( "columnsColors" );
      PropertyDescriptor _name = new PropertyDescriptor ( "name", GalvaRia.class, null, "setName");
      _name.setDisplayName ( "name" );
      _name.setShortDescription ( "name" );
      // refSels and refSel are the only two properties given both a getter and a setter, so they
      // are the only ones a property sheet can both show and edit.
      PropertyDescriptor _refSels = new PropertyDescriptor ( "refSels", GalvaRia.class, "getRefSels", "setRefSels");
      _refSels.setDisplayName ( "refSels" );
      _refSels.setShortDescription ( "refSels" );
      PropertyDescriptor _refSel = new PropertyDescriptor ( "refSel", GalvaRia.class, "getRefSel", "setRefSel");
      _refSel.setDisplayName ( "refSel" );
      _refSel.setShortDescription ( "refSel" );
      // selectedRows, selectedRow, rootPosSels and rootPosSel name only a getter and are therefore
      // read-only to tools.
      PropertyDescriptor _selectedRows = new PropertyDescriptor ( "selectedRows", GalvaRia.class, "getSelectedRows", null);
      _selectedRows.setDisplayName ( "selectedRows" );
      _selectedRows.setShortDescription ( "selectedRows" );
      PropertyDescriptor _selectedRow = new PropertyDescriptor ( "selectedRow", GalvaRia.class, "getSelectedRow", null);
      _selectedRow.setDisplayName ( "selectedRow" );
      _selectedRow.setShortDescription ( "selectedRow" );
      PropertyDescriptor _rootPosSels = new PropertyDescriptor ( "rootPosSels", GalvaRia.class, "getRootPosSels", null);
      _rootPosSels.setDisplayName ( "rootPosSels" );
      _rootPosSels.setShortDescription ( "rootPosSels" );
      PropertyDescriptor _rootPosSel = new PropertyDescriptor ( "rootPosSel", GalvaRia.class, "getRootPosSel", null);
      _rootPosSel.setDisplayName ( "rootPosSel" );
      _rootPosSel.setShortDescription ( "rootPosSel" );
      PropertyDescriptor _treeSelectionMode = new PropertyDescriptor("treeSelectionMode", GalvaRia.class, null, "setTreeSelectionMode" );
      _treeSelectionMode.setDisplayName ( "treeSelectionMode" );
      _treeSelectionMode.setShortDescription ( "treeSelectionMode" );

    // All eleven descriptors must be listed here to be published; one that is built but left out
    // of this array is simply invisible to tools.
    PropertyDescriptor[] pds = new PropertyDescriptor[] {
         _treeSelectionMode, _rootPosSel, _rootPosSels, _selectedRow, _selectedRows, _refSel, _refSels, _name, _columnsColors, _bounds, _arraySel
    };

      return pds;
    }
    catch (Exception e) {
      // Any lookup failure, such as an IntrospectionException from a renamed accessor, is printed
      // and turns the whole result into null instead of a shortened array.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returning null, per SimpleBeanInfo, makes Introspector derive GalvaRia's event sets by
   * reflection from its add and remove listener method pairs.
   */
  public EventSetDescriptor[] getEventSetDescriptors() {
    return null;
  }

  /**
   * Each descriptor wraps a Method fetched with Class.getMethod, so only public methods, declared
   * on GalvaRia or inherited, can be listed, and the parameter types must match exactly.
   */
  public MethodDescriptor[] getMethodDescriptors() {

    try {

    // An empty Class array selects the no-argument overload; a missing method throws
    // NoSuchMethodException, which ends the whole method in the catch below.
    MethodDescriptor _removeSelections = new MethodDescriptor ( GalvaRia.class.getMethod( "removeSelections", new Class[] {   } ) );
    _removeSelections.setDisplayName ( "removeSelections" );
    _removeSelections.setShortDescription ( "removeSelections" );
    // The parameter types pick a single overload: updateBiblio here must take exactly one String
    // array, not varargs of another type.
    MethodDescriptor _updateBiblio = new MethodDescriptor ( GalvaRia.class.getMethod( "updateBiblio", new Class[] { String[].class   } ) );
    _updateBiblio.setDisplayName ( "updateBiblio" );
    _updateBiblio.setShortDescription ( "updateBiblio" );
    MethodDescriptor _setTreeSelectionMode = new MethodDescriptor ( GalvaRia.class.getMethod( "setTreeSelectionMode", new Class[] { int.class } ) );
    _setTreeSelectionMode.setDisplayName ( "setTreeSelectionMode" );
    _setTreeSelectionMode.setShortDescription ( "setTreeSelectionMode" );
    MethodDescriptor _setRefSels = new MethodDescriptor ( GalvaRia.class.getMethod( "setRefSels", new Class[] { String[].class } ) );
    _setRefSels.setDisplayName ( "setRefSels" );
    _setRefSels.setShortDescription ( "setRefSels" );
    MethodDescriptor _setRefSel = new MethodDescriptor ( GalvaRia.class.getMethod( "setRefSel", new Class[] {  String.class  } ) );
    _setRefSel.setDisplayName ( "setRefSel" );
    _setRefSel.setShortDescription ( "setRefSel" );
    MethodDescriptor _setName = new MethodDescriptor ( GalvaRia.class.getMethod( "setName", new Class[] {  String.class  } ) );
    _setName.setDisplayName ( "setName" );
    _setName.setShortDescription ( "setName" );
    MethodDescriptor _setColumnsColors = new MethodDescriptor ( GalvaRia.class.getMethod( "setColumnsColors", new Class[] { Color[].class } ) );
    _setColumnsColors.setDisplayName ( "setColumnsColors" );
    _setColumnsColors.setShortDescription ( "setColumnsColors" );
    MethodDescriptor _setBounds = new MethodDescriptor ( GalvaRia.class.getMethod( "setBounds", new Class[] { Rectangle.class } ) );
    _setBounds.setDisplayName ( "setBounds" );
    _setBounds.setShortDescription ( "setBounds" );
    // mouseClicked takes a java.awt.event.MouseEvent, so this lookup only succeeds if that exact
    // signature is public on GalvaRia.
    MethodDescriptor _mouseClicked = new MethodDescriptor ( GalvaRia.class.getMethod( "mouseClicked", new Class[] { MouseEvent.class } ) );
    _mouseClicked.setDisplayName ( "mouseClicked" );
    _mouseClicked.setShortDescription ( "mouseClicked" );
    MethodDescriptor _jbInit = new MethodDescriptor ( GalvaRia.class.getMethod( "jbInit", new Class[] { } ) );
    _jbInit.setDisplayName ( "jbInit" );
    _jbInit.setShortDescription ( "jbInit" );
    MethodDescriptor _isLeafSel = new MethodDescriptor ( GalvaRia.class.getMethod( "isLeafSel", new Class[] { } ) );
    _isLeafSel.setDisplayName ( "isLeafSel" );
    _isLeafSel.setShortDescription ( "isLeafSel" );
    // insertNodes and deleteNodes take a two-dimensional String array, while insertNode takes a
    // single String array; each is found by its own exact signature.
    MethodDescriptor _insertNodes = new MethodDescriptor ( GalvaRia.class.getMethod( "insertNodes", new Class[] {  String[][].class } ) );
    _insertNodes.setDisplayName ( "insertNodes" );
    _insertNodes.setShortDescription ( "insertNodes" );
    MethodDescriptor _insertNode = new MethodDescriptor ( GalvaRia.class.getMethod( "insertNode", new Class[] {  String[].class } ) );
    _insertNode.setDisplayName ( "insertNode" );
    _insertNode.setShortDescription ( "insertNode" );
    MethodDescriptor _getSelectedRows = new MethodDescriptor ( GalvaRia.class.getMethod( "getSelectedRows", new Class[] { } ) );
    _getSelectedRows.setDisplayName ( "getSelectedRows" );
    _getSelectedRows.setShortDescription ( "getSelectedRows" );
    MethodDescriptor _getSelectedRow = new MethodDescriptor ( GalvaRia.class.getMethod( "getSelectedRow", new Class[] {} ) );
    _getSelectedRow.setDisplayName ( "getSelectedRow" );
    _getSelectedRow.setShortDescription ( "getSelectedRow" );
    MethodDescriptor _getRootPosSels = new MethodDescriptor ( GalvaRia.class.getMethod( "getRootPosSels", new Class[] { } ) );
    _getRootPosSels.setDisplayName ( "getRootPosSels" );
    _getRootPosSels.setShortDescription ( "getRootPosSels" );
    MethodDescriptor _getRootPosSel = new MethodDescriptor ( GalvaRia.class.getMethod( "getRootPosSel", new Class[] {  } ) );
    _getRootPosSel.setDisplayName ( "getRootPosSel" );
    _getRootPosSel.setShortDescription ( "getRootPosSel" );
    MethodDescriptor _getRefSels = new MethodDescriptor ( GalvaRia.class.getMethod( "getRefSels", new Class[] {  } ) );
    _getRefSels.setDisplayName ( "getRefSels" );
    _getRefSels.setShortDescription ( "getRefSels" );
    MethodDescriptor _getRefSel = new MethodDescriptor ( GalvaRia.class.getMethod( "getRefSel", new Class[] {   } ) );
    _getRefSel.setDisplayName ( "getRefSel" );
    _getRefSel.setShortDescription ( "getRefSel" );
    MethodDescriptor _getParentRefs = new MethodDescriptor ( GalvaRia.class.getMethod( "getParentRefs", new Class[] { String.class } ) );
    _getParentRefs.setDisplayName ( "getParentRefs" );
    _getParentRefs.setShortDescription ( "getParentRefs" );
    MethodDescriptor _getName = new MethodDescriptor ( GalvaRia.class.getMethod( "getName", new Class[] {   } ) );
    _getName.setDisplayName ( "getName" );
    _getName.setShortDescription ( "getName" );
    MethodDescriptor _getBounds = new MethodDescriptor ( GalvaRia.class.getMethod( "getBounds", new Class[] {   } ) );
    _getBounds.setDisplayName ( "getBounds" );
    _getBounds.setShortDescription ( "getBounds" );
    MethodDescriptor _getArraySel = new MethodDescriptor ( GalvaRia.class.getMethod( "getArraySel", new Class[] {    } ) );
    _getArraySel.setDisplayName ( "getArraySel" );
    _getArraySel.setShortDescription ( "getArraySel" );
    MethodDescriptor _drawComponent = new MethodDescriptor ( GalvaRia.class.getMethod( "drawComponent", new Class[] {    } ) );
    _drawComponent.setDisplayName ( "drawComponent" );
    _drawComponent.setShortDescription ( "drawComponent" );
    MethodDescriptor _deleteNodes = new MethodDescriptor ( GalvaRia.class.getMethod( "deleteNodes", new Class[] { String[][].class  } ) );
    _deleteNodes.setDisplayName ( "deleteNodes" );
    _deleteNodes.setShortDescription ( "deleteNodes" );
    MethodDescriptor _collapseAll = new MethodDescriptor ( GalvaRia.class.getMethod( "collapseAll", new Class[] {  } ) );
    _collapseAll.setDisplayName ( "collapseAll" );
    _collapseAll.setShortDescription ( "collapseAll" );

    // The twenty-six descriptors are listed alphabetically except removeSelections, which comes
    // last; order carries no meaning for Introspector, but a descriptor left out of this array is
    // not published.
    MethodDescriptor[] mds = new MethodDescriptor[] {
      _collapseAll, _deleteNodes, _drawComponent, _getArraySel, _getBounds, _getName, _getParentRefs, _getRefSel, _getRefSels, _getRootPosSel, _getRootPosSels, _getSelectedRow, _getSelectedRows, _insertNode, _insertNodes, _isLeafSel, _jbInit, _mouseClicked, _setBounds, _setColumnsColors, _setName, _setRefSel, _setRefSels, _setTreeSelectionMode, _updateBiblio, _removeSelections
    };

      return mds;
    }
    catch (Exception e) {
      // Like the property list, a single failed lookup discards every method descriptor and
      // returns null, so Introspector then reports GalvaRia's public methods by reflection.
      e.printStackTrace();
      return null;
    }

  }
}
