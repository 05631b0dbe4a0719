/*
 * Describes GalvaRia to bean tools by hand. getIcon supplies one image for the 32x32 color icon
 * kind, getPropertyDescriptors lists eleven properties by accessor name, getEventSetDescriptors
 * leaves event sets to automatic analysis, and getMethodDescriptors lists twenty-six public
 * methods found by reflection. Each descriptor array is built inside one try block, and every
 * descriptor gets its member's own name as both display name and short description. Any lookup
 * failure prints a stack trace and yields null for the whole array, which the Introspector treats
 * as a request to analyze GalvaRia by reflection instead.
 */
package renmeRix;

import galvaRia.GalvaRia;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean descriptor for GalvaRia, exposing a fixed set of properties and methods to a visual
 * builder instead of relying on introspection.
 */
public class GalvaRiaBeanInfo extends  SimpleBeanInfo {

    /**
     * Only ICON_COLOR_32x32 gets a custom image; loadImage from SimpleBeanInfo resolves the string
     * as a resource name relative to this class and returns null when nothing is found there.
     * Every other icon kind goes to the superclass, whose SimpleBeanInfo version returns null,
     * meaning no icon.
     */
    public Image getIcon(int icon){
        if(icon == ICON_COLOR_32x32)
            return loadImage("/home/devuser/Java2/projets/SelveLix/src/RenmeRix/galvaRia.gif");
        else
            return super.getIcon(icon);
    }
    /**
     * Writes a fixed line to standard output and keeps nothing; the given source is not stored, so
     * no other method here depends on it.
     */
    public void setSource(Object source) {
        System.out.println("J'ai mis la source.");
    }
    /**
     * A null getter name with a setter name makes a write-only property, and a null setter name
     * makes a read-only one. So arraySel, selectedRows, selectedRow, rootPosSels and rootPosSel
     * are read-only; bounds, columnsColors, name and treeSelectionMode are write-only; refSels and
     * refSel are read-write.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor _arraySel;
        PropertyDescriptor _bounds;
        PropertyDescriptor _columnsColors;
        PropertyDescriptor _name;
        PropertyDescriptor _refSels;
        PropertyDescriptor _refSel;
        PropertyDescriptor _selectedRows;
        PropertyDescriptor _selectedRow;
        PropertyDescriptor _rootPosSels;
        PropertyDescriptor _rootPosSel;
        PropertyDescriptor _treeSelectionMode;
        // If GalvaRia lacks any named accessor or its signature differs, the descriptor
        // constructor throws and the whole array becomes null, not just the bad entry.
        try {
            // With only a getter named, the property type comes from getArraySel's return type and
            // getWriteMethod reports null.
            _arraySel = new PropertyDescriptor("arraySel", GalvaRia.class, "getArraySel", null); // NOI18N
            _arraySel.setDisplayName("arraySel");
            _arraySel.setShortDescription("arraySel");
            // With only a setter named, the descriptor finds a one-argument setBounds by name and
            // takes the property type from its parameter.
            _bounds = new PropertyDescriptor("bounds", GalvaRia.class, null, "setBounds"); // NOI18N
            _bounds.setDisplayName("bounds");
             _bounds.setShortDescription("bounds");
            _columnsColors = new PropertyDescriptor("columnsColors", GalvaRia.class, null, "setColumnsColors"); // NOI18N
            _columnsColors.setDisplayName("columnsColors");
            _columnsColors.setShortDescription("columnsColors");
            _name = new PropertyDescriptor("name", GalvaRia.class, null, "setName"); // NOI18N
            _name.setDisplayName("name");
            _name.setShortDescription("name");
            // Naming both accessors makes the descriptor check that getRefSels's return type
            // matches setRefSels's parameter type; a mismatch throws IntrospectionException, which
            // lands in the catch and drops every property.
            _refSels = new PropertyDescriptor("refSels", GalvaRia.class, "getRefSels", "setRefSels"); // NOI18N
            _refSels.setDisplayName("refSels");
            _refSels.setShortDescription("refSels");
            _refSel = new PropertyDescriptor("refSel", GalvaRia.class, "getRefSel", "setRefSel"); // NOI18N
            _refSel.setDisplayName("refSel");
            _refSel.setShortDescription("refSel");
            _selectedRows = new PropertyDescriptor("selectedRows", GalvaRia.class, "getSelectedRows", null); // NOI18N
            _selectedRows.setDisplayName("selectedRows");
            _selectedRows.setShortDescription("selectedRows");
            _selectedRow = new PropertyDescriptor("selectedRow", GalvaRia.class, "getSelectedRow", null); // NOI18N
            _selectedRow.setDisplayName("selectedRow");
            _selectedRow.setShortDescription("selectedRow");
            _rootPosSels = new PropertyDescriptor("rootPosSels", GalvaRia.class, "getRootPosSels", null); // NOI18N
            _rootPosSels.setDisplayName("rootPosSels");
            _rootPosSels.setShortDescription("rootPosSels");
            _rootPosSel = new PropertyDescriptor("rootPosSel", GalvaRia.class, "getRootPosSel", null); // NOI18N
            _rootPosSel.setDisplayName("rootPosSel");
            _rootPosSel.setShortDescription("rootPosSel");
            // Setter-only like bounds: a builder can set the tree selection mode but cannot read
            // it back through this descriptor.
            _treeSelectionMode = new PropertyDescriptor("treeSelectionMode", GalvaRia.class, null, "setTreeSelectionMode"); // NOI18N
            _treeSelectionMode.setDisplayName("treeSelectionMode");
            _treeSelectionMode.setShortDescription("treeSelectionMode");
            // Eleven entries, listed in the reverse of their creation order.
            PropertyDescriptor[] pds = {_treeSelectionMode, _rootPosSel, _rootPosSels, _selectedRow, _selectedRows, _refSel, _refSels, _name, _columnsColors, _bounds, _arraySel};
            return pds;
        }
        catch( Exception e) {e.printStackTrace(); return null;}
    }
    /**
     * Per the BeanInfo contract, null leaves event sets to the Introspector's own reflection on
     * GalvaRia rather than declaring that there are none.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        return null;
    }
    /**
     * Each method is looked up by exact name and parameter types with getMethod, so only public
     * methods of GalvaRia are found.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        MethodDescriptor _removeSelections;
        MethodDescriptor _updateBiblio;
        MethodDescriptor _setTreeSelectionMode;
        MethodDescriptor _setRefSels;
        MethodDescriptor _setRefSel;
        MethodDescriptor _setName;
        MethodDescriptor _setColumnsColors;
        MethodDescriptor _setBounds;
        MethodDescriptor _mouseClicked;
        MethodDescriptor _jbInit;
        MethodDescriptor _isLeafSel;
        MethodDescriptor _insertNodes;
        MethodDescriptor _insertNode;
        MethodDescriptor _getSelectedRows;
        MethodDescriptor _getSelectedRow;
        MethodDescriptor _getRootPosSels;
        MethodDescriptor _getRootPosSel;
        MethodDescriptor _getRefSels;
        MethodDescriptor _getRefSel;
        MethodDescriptor _getParentRefs;
        MethodDescriptor _getName;
        MethodDescriptor _getBounds;
        MethodDescriptor _getArraySel;
        MethodDescriptor _drawComponent;
        MethodDescriptor _deleteNodes;
        MethodDescriptor _collapseAll;
        try {
            // An empty Class array asks getMethod for the overload with no parameters; the same
            // holds for every no-argument lookup below.
            _removeSelections = new MethodDescriptor(GalvaRia.class.getMethod("removeSelections", new Class[] {}));
            _removeSelections.setDisplayName("removeSelections");
            _removeSelections.setShortDescription("removeSelections");
            // Parameter types must match exactly, so a method taking Object[] or a List would not
            // match String[].class.
            _updateBiblio = new MethodDescriptor(GalvaRia.class.getMethod
                                                 ("updateBiblio", new Class[] {String[].class}));
            _updateBiblio.setDisplayName("updateBiblio");
            _updateBiblio.setShortDescription("updateBiblio");
            // Integer.TYPE is the primitive int class, so this finds setTreeSelectionMode(int) and
            // not a method taking an Integer object.
            _setTreeSelectionMode = new MethodDescriptor(GalvaRia.class.getMethod
                                                         ("setTreeSelectionMode", new Class[] {Integer.TYPE}));
            _setTreeSelectionMode.setDisplayName("setTreeSelectionMode");
            _setTreeSelectionMode.setShortDescription("setTreeSelectionMode");
            _setRefSels = new MethodDescriptor(GalvaRia.class.getMethod
                                               ("setRefSels", new Class[] {String[].class}));
            _setRefSels.setDisplayName("setRefSels");
            _setRefSels.setShortDescription("setRefSels");
            _setRefSel = new MethodDescriptor(GalvaRia.class.getMethod
                                              ("setRefSel", new Class[] {String.class}));
            _setRefSel.setDisplayName("setRefSel");
            _setRefSel.setShortDescription("setRefSel");
            _setName = new MethodDescriptor(GalvaRia.class.getMethod
                                            ("setName", new Class[] {String.class}));
            _setName.setDisplayName("setName");
            _setName.setShortDescription("setName");
            _setColumnsColors = new MethodDescriptor(GalvaRia.class.getMethod
                                                     ("setColumnsColors", new Class[] {Color[].class}));
            _setColumnsColors.setDisplayName("setColumnsColors");
            _setColumnsColors.setShortDescription("setColumnsColors");
            // Looks up the Rectangle overload only; a four-int setBounds is not described.
            _setBounds = new MethodDescriptor(GalvaRia.class.getMethod
                                              ("setBounds", new Class[] {Rectangle.class}));
            _setBounds.setDisplayName("setBounds");
            _setBounds.setShortDescription("setBounds");
            // The parameter is matched as java.awt.event.MouseEvent exactly; a method declared to
            // take AWTEvent or a MouseEvent subclass would not be found.
            _mouseClicked = new MethodDescriptor(GalvaRia.class.getMethod
                                                 ("mouseClicked", new Class[] {MouseEvent .class}));
            _mouseClicked.setDisplayName("mouseClicked");
            _mouseClicked.setShortDescription("mouseClicked");
            // A NoSuchMethodException here, as for any lookup in this block, ends the try before
            // the array is built, so no method descriptor is returned at all.
            _jbInit = new MethodDescriptor(GalvaRia.class.getMethod("jbInit", new Class[] {}));
            _jbInit.setDisplayName("jbInit");
            _jbInit.setShortDescription("jbInit");
            _isLeafSel = new MethodDescriptor(GalvaRia.class.getMethod("isLeafSel", new Class[] {}));
            _isLeafSel.setDisplayName("isLeafSel");
            _isLeafSel.setShortDescription("isLeafSel");
            // String[][].class denotes a two-dimensional String array; insertNodes and deleteNodes
            // are looked up with this type, while insertNode takes a one-dimensional String[].
            _insertNodes = new MethodDescriptor(GalvaRia.class.getMethod
                                                ("insertNodes", new Class[] {String[][].class}));
            _insertNodes.setDisplayName("insertNodes");
            _insertNodes.setShortDescription("insertNodes");
            _insertNode = new MethodDescriptor(GalvaRia.class.getMethod
                                               ("insertNode", new Class[] {String[].class}));
            _insertNode.setDisplayName("insertNode");
            _insertNode.setShortDescription("insertNode");
            _getSelectedRows = new MethodDescriptor(GalvaRia.class.getMethod("getSelectedRows", new Class[] {}));
            _getSelectedRows.setDisplayName("getSelectedRows");
            _getSelectedRows.setShortDescription("getSelectedRows");
            _getSelectedRow = new MethodDescriptor(GalvaRia.class.getMethod("getSelectedRow", new Class[] {}));
            _getSelectedRow.setDisplayName("getSelectedRow");
            _getSelectedRow.setShortDescription("getSelectedRow");
            _getRootPosSels = new MethodDescriptor(GalvaRia.class.getMethod("getRootPosSels", new Class[] {}));
            _getRootPosSels.setDisplayName("getRootPosSels");
            _getRootPosSels.setShortDescription("getRootPosSels");
            _getRootPosSel = new MethodDescriptor(GalvaRia.class.getMethod("getRootPosSel", new Class[] {}));
            _getRootPosSel.setDisplayName("getRootPosSel");
            _getRootPosSel.setShortDescription("getRootPosSel");
            _getRefSels = new MethodDescriptor(GalvaRia.class.getMethod("getRefSels", new Class[] {}));
            _getRefSels.setDisplayName("getRefSels");
            _getRefSels.setShortDescription("getRefSels");
            _getRefSel = new MethodDescriptor(GalvaRia.class.getMethod("getRefSel", new Class[] {}));
            _getRefSel.setDisplayName("getRefSel");
            _getRefSel.setShortDescription("getRefSel");
            _getParentRefs = new MethodDescriptor(GalvaRia.class.getMethod
                                                  ("getParentRefs", new Class[] {String.class}));
            _getParentRefs.setDisplayName("getParentRefs");
            _getParentRefs.setShortDescription("getParentRefs");
            // getMethod also returns public methods inherited from superclasses, so getName and
            // getBounds resolve whether GalvaRia declares them or inherits them.
            _getName = new MethodDescriptor(GalvaRia.class.getMethod("getName", new Class[] {}));
            _getName.setDisplayName("getName");
            _getName.setShortDescription("getName");
            _getBounds = new MethodDescriptor(GalvaRia.class.getMethod("getBounds", new Class[] {}));
            _getBounds.setDisplayName("getBounds");
            _getBounds.setShortDescription("getBounds");
            _getArraySel = new MethodDescriptor(GalvaRia.class.getMethod("getArraySel", new Class[] {}));
            _getArraySel.setDisplayName("getArraySel");
            _getArraySel.setShortDescription("getArraySel");
            _drawComponent = new MethodDescriptor(GalvaRia.class.getMethod("drawComponent", new Class[] {}));
            _drawComponent.setDisplayName("drawComponent");
            _drawComponent.setShortDescription("drawComponent");
            _deleteNodes = new MethodDescriptor(GalvaRia.class.getMethod
                                                ("deleteNodes", new Class[] {String[][].class}));
            _deleteNodes.setDisplayName("deleteNodes");
            _deleteNodes.setShortDescription("deleteNodes");
            _collapseAll = new MethodDescriptor(GalvaRia.class.getMethod("collapseAll", new Class[] {}));
            _collapseAll.setDisplayName("collapseAll");
            _collapseAll.setShortDescription("collapseAll");
            // Twenty-six entries in the reverse of their creation order, so removeSelections,
            // created first, comes last.
            MethodDescriptor[] mds = {_collapseAll, _deleteNodes, _drawComponent, _getArraySel, _getBounds, _getName, _getParentRefs, _getRefSel, _getRefSels, _getRootPosSel, _getRootPosSels, _getSelectedRow, _getSelectedRows, _insertNode, _insertNodes, _isLeafSel, _jbInit, _mouseClicked, _setBounds, _setColumnsColors, _setName, _setRefSel, _setRefSels, _setTreeSelectionMode, _updateBiblio, _removeSelections};
            return mds;
        }
        catch( Exception e) {
            // The stack trace goes to standard error; returning null makes the Introspector fall
            // back to reflection for GalvaRia's methods.
            e.printStackTrace();
            return null;
        }
    }
}
