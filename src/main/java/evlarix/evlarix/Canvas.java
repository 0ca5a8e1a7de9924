package evlarix.evlarix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.TreeMap;
import java.util.Vector;

import evlarix.graphics.CurveObject;
import evlarix.graphics.CurvedShapeObject;
import evlarix.graphics.EllipseObject;
import evlarix.graphics.GraphicObject;
import evlarix.graphics.ImageObject;
import evlarix.graphics.LineObject;
import evlarix.graphics.PolygonObject;
import evlarix.graphics.PolylineObject;
import evlarix.graphics.RectangleObject;
import evlarix.graphics.TextObject;
import evlarix.evlarix_ui.CanvasPage;
import evlarix.evlarix_ui.CanvasWindow;

/**
 * <b>Storage for a list of graphic objects. </b>
 */

public class Canvas extends mvp.Model 
    implements Serializable, Cloneable
{
  /**
   * One entry per layer, kept parallel to layers, layerList and activeLayers; each entry is that
   * layer's list of groups.
   */
  protected Vector layerGroups=new Vector();
  /**
   * One Vector of graphic objects per layer. The entry at currentLayer is meant to be the same
   * Vector as graphics, and addLayer, selectLayer and deleteLayer write graphics back before
   * switching.
   */
  protected Vector layers;
  protected Vector layerList=new Vector();
  /**
   * Holds one Integer state code per layer, at the same index as layers. The codes 0 to 5 are set
   * by selectLayer, hideLayer, showLayer and outlineLayer; 0, 4 and 5 mark the current layer.
   */
  protected Vector activeLayers;
  /**
   * Kept equal to layers.size() by addLayer and deleteLayer; the move and send methods compare
   * indices against it.
   */
  protected  int layerCount;
  protected int currentLayer;

  /**
   * The current layer's object list. Index positions in selectedGraphics and groups refer to this
   * Vector.
   */
  protected Vector graphics;                             // storage for objects
  protected String filename=null;                        // filename for save/open
  protected int id;
  /**
   * Holds Integer positions into the current layer's list, not the objects. They become stale when
   * objects are reordered, except through bringToFront and sendToBack, which renumber them.
   */
  protected Vector selectedGraphics=new Vector();        // list of indiced of selected graghics
  /**
   * Each group is a Vector of Integer positions. groupSelected stores a copy of the selection
   * Vector.
   */
  protected Vector groups = new Vector();                // list of vectors of objects to be treated as groups
  protected boolean needSave=false;                      // flag to indicate if file has been updated
  protected CanvasPage canvasPage = null;
  protected CanvasWindow canvasWindow=null;

  /**
   * Constructs a canvas
   */

  public Canvas(mvp.View theView, int thisID) {
      super(theView);
      id=thisID;
      graphics = new Vector();
      filename=null;
      layers=new Vector();
      groups = new Vector();
      layerCount=1;
      currentLayer=0;
      activeLayers=new Vector();
      activeLayers.add(new Integer(0));
      layers.add(graphics);
      layerGroups.add(groups);
      layerList=new Vector();
      String layerName="Layer 0";
      layerList.add(layerName);
  }

  /**
   * Creates a new canvas and sets the filename of the underlying "save file"
   */

  public Canvas(mvp.View theView, int thisID, String filename) {
      super(theView);
      id=thisID;
      this.filename=filename;   // set filename
      graphics = new Vector();
      layers=new Vector();
      groups = new Vector();
      layerCount=1;
      currentLayer=0;
      activeLayers=new Vector();
      activeLayers.add(new Integer(0));
      layers.add(graphics);
      layerGroups.add(groups);
      layerList=new Vector();
      String layerName="Layer 0";
      layerList.add(layerName);
  }

  /**
   * Creates a new canvas and sets the filename of the underlying "save file".
   * This second Constructor takes in all data structure it needs to carry out on those vectors.
   */

  public Canvas(mvp.View theView, int thisID, String filename,
                Vector firstLayer,Vector theGroups,Vector theLayerList, Vector theLayerGroup,
                Vector layerIcon,Vector theCopyLayers) {
      // Each copied list is passed through, so the cloned canvas shares no top-level Vectors with
      // the source except layerList, which clone() copies. clone() also gives every other layer
      // its own lists, whose objects stay shared.
      super(theView);
      System.out.println("the second canvas Constructor");
      id=thisID;
      this.filename=filename;   // set filename
      // Only the objects of firstLayer are deep-copied. graphics is therefore a new Vector, which
      // clone() puts in the current layer's place.
      graphics =new Vector();
      layers=(Vector)theLayerList.clone();
      layerGroups=(Vector)theLayerGroup.clone();
      activeLayers=(Vector)layerIcon.clone();
      layerList=theCopyLayers;
      for(int i=0;i<firstLayer.size();i++){
          GraphicObject g=(GraphicObject)firstLayer.elementAt(i);
          graphics.addElement(g.clone());
      }
      selectedGraphics=new Vector();
      // Each group is copied, since deleting and reordering renumber the groups in place.
      groups=new Vector();
      for(int i=0;i<theGroups.size();i++){
          groups.addElement(((Vector)theGroups.elementAt(i)).clone());
      }
  }






  /**
   * Returns the graphic groups contained in the canvas.
   */

  public Vector getGroups() {
      return groups;
  }

  /**
   * Returns a canvas id.
   */

  public int getID() {
     return id;
  }

  /**
   * Set canvas page
   */

  public void setCanvasPage(CanvasPage canvasPage) {
     this.canvasPage = canvasPage;
  }

  /**
   * Return canvas page
   */

  public CanvasPage getCanvasPage() {
     return canvasPage;
  }

  /**
   * Computes a bounding rectangle box for a set of graphic objects.
   * Returns the rectangle box.
   */

  public Rectangle getSelectedBoundingRectangle() {
     // Appending every selected shape into one path lets getBounds return their union. With no
     // selection, the path is empty and the result is a zero-size rectangle.
     GeneralPath selectedGroup = new GeneralPath();
     for (int i=0; i<selectedGraphics.size(); i++) {                                    // for all selected graphics
        int gIndex = ((Integer)selectedGraphics.elementAt(i)).intValue();               // get graphic object index
        GraphicObject g = getGraphic(gIndex);                                           // get graphic
        selectedGroup.append(g.getShape(), false);                                      // extend bounding box
     }
     return selectedGroup.getBounds();                                                  // compute bounding rectangle
  }


  /**
   * Selects a set of graphic objects specified by the indices in newSelected
   */

  public void setSelectedGraphics(Vector newSelected) {
     selectedGraphics = (Vector)newSelected.clone();                              // store new selected graphics IDs
  }


  /**
   * Returns the indices of the selected objects in this.selectedgraphics
   */

  public Vector getSelectedGraphics() {
    return selectedGraphics;
  }


  /**
   * Returns the number of selected graphic objects, or the number of graphic
   * objects in all layers if none is selected, plus one for an object still
   * held by the canvas window.
   */

  public int getNumberOfGraphics() {
    // When something is selected, only the selection is counted. Otherwise the count covers every
    // layer, not just the current one.
    int numGraphics=selectedGraphics.size();
    if(numGraphics==0){
        for(int i=0;i<layers.size();i++){
            Vector layerGraphics=(Vector)layers.elementAt(i);
            numGraphics+=layerGraphics.size();
        }
    }

    // canvasWindow stays null until setCanvasWindow is called. The catch turns the resulting
    // exception into "no pending object".
    try{
        if(canvasWindow.getGraphicObject()!=null){
            numGraphics+=1;
        }
    }
    catch(Exception e){}
    return numGraphics;
  }


  /**
   * Returns the number of layers
   */

  public int getNumberOfLayers() {
    return layerCount;
  }


  /**
   * Returns the "save filename" for the canvas.
   */

  public String getFilename() {
     return filename;
  }


  /**
   * Sets the "save filename" for the canvas.
   */

  public void setFilename(String newFilename) {
     filename = newFilename;
  }




  /**
   * Sets the "needSave" flag for the canvas.
   */

  public void setNeedSave(boolean trueOrFalse) {
     needSave = trueOrFalse;
  }


  /**
   * Returns the "needSave" flag for the canvas.
   */

  public boolean getNeedSave() {
     return needSave;
  }


  /**
   * Returns the graphic object list for the canvas.
   * The naming of this method is deceiving, this method does not get graphics,
   * it gets all the graphic objects in the current layer.
   */

  public Vector getGraphics() {
    // This returns the live list, so callers that change it change the layer directly.
    return (Vector)layers.elementAt(currentLayer);
  }


  /**
   * Returns a selected graphic object as specified by the index i
   */

  public GraphicObject getGraphic(int i) {
      Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
      return (GraphicObject)layerGraphics.elementAt(i);
  }


  /**
   * Returns a clone of the canvas.
   */
  public Object clone(){
      // Passes layers as theLayerList and layerList as theCopyLayers. The order matches the
      // constructor's parameter use, not the parameter names. Every layer gets lists of its own,
      // and the copied objects and groups of the current layer take that layer's place in the copy.
      Canvas newCanvas=new Canvas(null,id,filename,graphics,groups,layers,layerGroups,activeLayers,(Vector)layerList.clone());
      for(int i=0;i<layers.size();i++){
          newCanvas.layers.set(i,((Vector)layers.elementAt(i)).clone());
          Vector layerGroupList=(Vector)layerGroups.elementAt(i);
          Vector copiedGroups=new Vector();
          for(int j=0;j<layerGroupList.size();j++)
              copiedGroups.addElement(((Vector)layerGroupList.elementAt(j)).clone());
          newCanvas.layerGroups.set(i,copiedGroups);
      }
      newCanvas.layers.set(currentLayer,newCanvas.graphics);
      newCanvas.layerGroups.set(currentLayer,newCanvas.groups);
      newCanvas.currentLayer=currentLayer;
      newCanvas.layerCount=layerCount;
      return newCanvas;
  }


  /**
   * Returns a vector of group index (Integers) of those objects that belong to the
   * same group as the object under the point specified. Works like a high level
   * picking operation. Returns null if no object is touched.
   */

  public Vector getTouchedGroup(Point pt) {

    Vector returnList = new Vector();                                                   //create the new Vector to return
    // The loop keeps the last hit, so the object drawn on top wins when shapes overlap.
    int lastIndex = -1;                                                                 //stays -1 if no graphic is found
    Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
    for (int i=0; i<layerGraphics.size(); i++) {                                             //for all graphic objects
       if (((GraphicObject)layerGraphics.elementAt(i)).isPointOnShape(pt))                   //test if point on graphic object
          lastIndex = i;                                                                //set index of last graphic object touched
    }
    if (lastIndex>-1) {
       Vector touchedGroup = null;
       Vector layerGroupList=(Vector)layerGroups.elementAt(currentLayer);
       for (int j=0; j< layerGroupList.size(); j++) {                                         //cycle through all the groups
           Vector group = (Vector)layerGroupList.elementAt(j);
           // If the object belongs to several groups, the last matching group is used.
           if (group.contains(new Integer(lastIndex))) {                            //get the contents and place in touchedGroup
              touchedGroup = (Vector)group.clone();
           }
       }
       if (touchedGroup == null) {
          returnList.addElement(new Integer(lastIndex));
          return returnList;
       }

       else {
          returnList.addAll(touchedGroup);
          return returnList;
       }
    }
    return null;                                                                        //If nothing was touched return null

  }





  /**
   * Group the selected graphic objects
   */

  public void groupSelected() {
    // Vector.contains compares by equals, so a group with the same indices in the same order
    // counts as a duplicate. A copy of the selection is stored, since commands renumber and clear
    // the selection in place.
    if (!groups.contains(selectedGraphics))                // if this group does not exist already
      groups.add(selectedGraphics.clone());                 // group graphics
  }


  /**
   * Ungroup the group matching the selected graphic objects
   */

  public void ungroupSelected() {


    int index=-1;
    for (int i=0; i<groups.size(); i++) {
       Vector group=(Vector)groups.elementAt(i);
       // Matching both ways means an equal set of indices regardless of order. If duplicates
       // exist, the last match is removed.
       if (selectedGraphics.containsAll(group) && group.containsAll(selectedGraphics))
          index = i;
    }
    if (index >-1)
       groups.removeElementAt(index);

  }


  /**
   * Selects all objects
   */

  public void selectAll() {
    selectedGraphics=new Vector();
    // Indices come from graphics, which is the current layer's list.
    for (int i=0;i<graphics.size();i++)
       selectedGraphics.addElement (new Integer(i));
  }




  /**
   * Rotates selected objects around the midpoint of the selected object's
   * bounding rectangle by the angle swept from point a to point b.
   */

  public void rotateSelectedFromPoints(Point a,Point b){
      Rectangle bounds = getSelectedBoundingRectangle();                 // get bounding rectangle
      double xMid = bounds.getX()+bounds.getWidth()/2;
      double yMid = bounds.getY()+bounds.getHeight()/2;
      Point2D.Double midPoint = new Point2D.Double(xMid,yMid);
      double theta1=0,theta2=0;
      double deltaX,deltaY;

      // calculate angle of b to x axis
      if(b.getX()-midPoint.getX()==0){
          if(b.getY()>midPoint.getY())
              theta1=Math.PI/2;
          else
              theta1=-Math.PI/2;
      }
      else{
          deltaX=b.getX()-midPoint.getX();
          deltaY=b.getY()-midPoint.getY();
          // atan covers only -pi/2..pi/2. Adding pi for points on the left gives the full angle.
          // For example, a point at (-1, 1) from the midpoint gives atan(-1) + pi = 3pi/4.
          theta1=Math.atan(deltaY/deltaX);
          if(deltaX<0)
              theta1+=Math.PI;
      }

      // calculate angle of a to x axis
      if(a.getX()-midPoint.getX()==0){
          if(a.getY()>midPoint.getY())
              theta2=Math.PI/2;
          else
              theta2=-Math.PI/2;
      }
      else{
          deltaX=a.getX()-midPoint.getX();
          deltaY=a.getY()-midPoint.getY();
          theta2=Math.atan(deltaY/deltaX);
          if(deltaX<0)
              theta2+=Math.PI;
      }
      // This is the swept angle from a to b. Both angles are in the same range, so the difference
      // lies between -pi and 2pi.
      double totalTheta= theta1-theta2;
      for(int i=0;i<selectedGraphics.size();i++){
          Integer thisInteger = (Integer)selectedGraphics.elementAt(i);     // and all objects in set
          // graphics.elementAt with an Integer relies on auto-unboxing to reach elementAt(int).
          GraphicObject thisGraphicObject = (GraphicObject)graphics.elementAt(thisInteger);
          thisGraphicObject.rotate(totalTheta,xMid,yMid);              // rotate graphic object
      }
  }


  /**
   * Get all selected shape infos for the cursor display
   */

  public Vector getSelectedShapes() {
    Vector selectedShapes = new Vector();                                              // new vector
    Rectangle bounds = getSelectedBoundingRectangle();                                 // get bounding rectangle
    // Copies are shifted so the bounding box corner becomes (0,0). For example, an object at minX
    // 50 inside a box starting at x 30 becomes minX 20.
    int minX = bounds.x;
    int minY = bounds.y;
    for (int i=0; i<selectedGraphics.size(); i++) {                                    // and all objects in set
       Integer indexInteger = (Integer)selectedGraphics.elementAt(i);                  // get selected graphics object index
       GraphicObject gObj = (GraphicObject)graphics.elementAt(indexInteger);           // get selected graphics object
       GraphicObject newObj=(GraphicObject)gObj.clone();                                // copy relative to the bounding box origin
       newObj.setMinX(newObj.getMinX()-minX);
       newObj.setMinY(newObj.getMinY()-minY);
       selectedShapes.addElement(newObj);
    }
    return selectedShapes;
  }


  /**
   * Remove an object from the canvas
   */

  public void removeGraphicObject(int position) {
      Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
      // Positions after this one shift down by one, in the groups and selectedGraphics too, and
      // the removed position leaves them.
      layerGraphics.remove(position);
      Vector indexLists=new Vector(groups);
      indexLists.addElement(selectedGraphics);
      for(int i=0;i<indexLists.size();i++){
          Vector indices=(Vector)indexLists.elementAt(i);
          indices.removeElement(new Integer(position));
          for(int j=0;j<indices.size();j++){
              int index=((Integer)indices.elementAt(j)).intValue();
              if(index>position)
                  indices.setElementAt(new Integer(index-1),j);
          }
      }
      this.setNeedSave(true);
  }


  /**
   * Add an object to the canvas
   */

  public void addGraphicObject(GraphicObject gObj) {
     Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
     layerGraphics.addElement(gObj);
     this.setNeedSave(true);
  }


  /**
   * Add an object to the canvas
   */

  public void addGraphicObject(GraphicObject gObj, int position) {
      Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
      layerGraphics.insertElementAt(gObj,position);
      this.setNeedSave(true);
  }




  /**
   * Add an object to the canvas that is designed so that it can be added in the
   * manner in which objects were added from the cliptable.
   */

  public void addGraphicObject(Vector saveBundle) {


      // saveBundle layout: 0 type, 1 fg, 2 bg, 3 fill type, 4 stroke list, 5 points (or a text
      // location for type 4), 6 pattern, 7 brush. Types 4 and 15 carry extra fields from index 8.
      Double rotationAngle = new Double(0);
      int type=((Integer)saveBundle.elementAt(0)).intValue();
      Color fg=(Color)saveBundle.elementAt(1);
      Color bg=(Color)saveBundle.elementAt(2);
      Vector fType=(Vector)saveBundle.elementAt(3);
      Vector strokeVector=(Vector)saveBundle.elementAt(4);
      int pattern=((Integer)saveBundle.elementAt(6)).intValue();
      int brush=((Integer)saveBundle.elementAt(7)).intValue();

      // Stroke list layout: 0 width, 1 cap, 2 join, 3 dash array, 4 dash phase, and for types 2,
      // 6 and 7 also 5 arrows. The miter limit is always 1.
      Float width=(Float)strokeVector.elementAt(0);
      Integer cap=(Integer)strokeVector.elementAt(1);
      Integer join=(Integer)strokeVector.elementAt(2);
      float dashArray[]=(float[])strokeVector.elementAt(3);
      Float phase=(Float)strokeVector.elementAt(4);
      Point2D.Double location = new Point2D.Double();
      Font font=new Font(new TreeMap());
      String text="";
      Vector cPoints=new Vector();

      Integer arrows=new Integer(0);
      BasicStroke stroke=new BasicStroke(width.floatValue(),cap.intValue(),join.intValue(),1,dashArray,phase.floatValue());

      //image variables
      Point loc=null;
      CanvasPage cp=null;
      int imageWidth=0;
      int imageHeight=0;
      Image image=null;
      String imageName=" ";
      Object pixs=null;
      int originalW=0;
      int originalH=0;
      // This condition is true for every type, so index 5 is always read as a Vector. For type 4
      // the same Vector is read again just below as the x/y location.
      if(type!=4||type!=15){
          cPoints=(Vector)saveBundle.elementAt(5);
      }
      if (type==4){
          Vector xy=(Vector)saveBundle.elementAt(5);
          Double xlocation=(Double)xy.elementAt(0);
          Double ylocation=(Double)xy.elementAt(1);
          location=new Point2D.Double(xlocation.doubleValue(),ylocation.doubleValue());
          font=(Font)saveBundle.elementAt(8);
          text=(String)saveBundle.elementAt(9);
          rotationAngle=(Double)saveBundle.elementAt(10);
          System.out.println("got in text open");
      }
      if(type==2||type==6||type==7){
          arrows=(Integer)strokeVector.elementAt(5);
      }

      if(type==15){
          cPoints=(Vector)saveBundle.elementAt(5);
          loc=(Point)saveBundle.elementAt(8);
          imageWidth=((Integer)saveBundle.elementAt(9)).intValue();
          imageHeight=((Integer)saveBundle.elementAt(10)).intValue();
          imageName=(String)saveBundle.elementAt(11);
          pixs=saveBundle.elementAt(12);
          originalW=((Integer)saveBundle.elementAt(13)).intValue();
          originalH=((Integer)saveBundle.elementAt(14)).intValue();
      }

      // Objects are always added to graphics, the current layer. needSave is not set here, unlike
      // the other add methods. Unknown types are silently dropped.
      switch(type){
          case 1:graphics.addElement(new RectangleObject(fg,bg,fType,cPoints,stroke,pattern,brush));  break;
          case 2:graphics.addElement(new LineObject(fg,bg,fType,cPoints,stroke,pattern,brush,arrows.intValue()));   break;
          case 3:graphics.addElement(new EllipseObject(fg,bg,fType,cPoints,stroke,pattern,brush));    break;
          case 4:
              graphics.addElement(new TextObject(location,fg,bg,fType,stroke,pattern,brush,text,font,rotationAngle.doubleValue()));
              break;
          case 5:graphics.addElement(new PolygonObject(fg,bg,fType,cPoints,stroke,pattern,brush));    break;
          case 6:graphics.addElement(new PolylineObject(fg,bg,fType,cPoints,stroke,pattern,brush,arrows.intValue()));       break;
          case 7:graphics.addElement(new CurveObject(fg,bg,fType,cPoints,stroke,pattern,brush,arrows.intValue()));          break;
          case 8:graphics.addElement(new CurvedShapeObject(fg,bg,fType,cPoints,stroke,pattern,brush));       break;
          // cp is always null at this point.
          case 15:graphics.addElement(new ImageObject(pixs,originalW,originalH,cp,loc,imageWidth,imageHeight,imageName,fg,bg,fType,stroke,pattern,brush));
              break;
          default: break;
      }
  }



  /**
   * Decrement the id of the canvas
   */

  public void decrementID() {
     id--;                                                                              // decrement id
     // This clamps at 0, so repeated decrements never produce a negative id.
     if (id < 0)                                                                        // make sure id not negative
        id = 0;
  }



  /**
   * Brings all the selected objects to the front.
   */

  public void bringSelectedToFront() {
    // bringToFront renumbers selectedGraphics while this loop walks it. Later entries are
    // therefore read after renumbering.
    for (int i=0; i<selectedGraphics.size(); i++) {
    Integer thisInteger = (Integer)selectedGraphics.elementAt(i);
      bringToFront(thisInteger);
    }
  }


  /**
   * Sends all selected objects to the back.
   */

  public void sendSelectedToBack() {
    for (int i=0; i<selectedGraphics.size(); i++) {
        Integer thisInteger = (Integer)selectedGraphics.elementAt(i);
        sendToBack(thisInteger);
    }
  }



  /**
   * Brings an object to the front.
   */

  public void bringToFront(int newFrontIndex) {
    // The order of steps is: move the object to the end of the list, then renumber every group
    // index and selection index. Indices above the moved one drop by one, and the moved one
    // becomes the last index.
    Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
    GraphicObject movedObject = (GraphicObject)layerGraphics.elementAt(newFrontIndex);
    // removeElement removes the first equal element. If the same object appears earlier in the
    // list, that earlier entry is the one moved.
    layerGraphics.removeElement(movedObject);
    layerGraphics.addElement(movedObject);
    Vector layerGroupList=(Vector)layerGroups.elementAt(currentLayer);

    for (int i=0; i < layerGroupList.size(); i++) {                                                //for all groups
       Vector thisGroup = (Vector)layerGroupList.elementAt(i);                                         //get this group vector
       for (int j=0; j< thisGroup.size(); j++) {                                            //for all items in group
          Integer thisInteger = (Integer)thisGroup.elementAt(j);                            //get reference to an object in this group
          if (thisInteger.intValue() > newFrontIndex)                                    //if the object is > the bring front object
             thisInteger = new Integer(thisInteger.intValue() - 1);                       //Decrement the object reference by one
          else if (thisInteger.intValue() == newFrontIndex)                              //if the object is the bring front object
             thisInteger = new Integer(layerGraphics.size()-1);                                //Set the object reference to the end of the array
          thisGroup.setElementAt(thisInteger,j);                                            //replace the object reference with the reference in the new vector
       }
       layerGroupList.setElementAt(thisGroup,i);                                                   //replace this group with the group vector just created
    }
    for (int j=0; j< selectedGraphics.size(); j++) {                                                //for all items in selected graphics
          Integer thisInteger = (Integer)selectedGraphics.elementAt(j);                            //get reference to an object in selected group

          if (thisInteger.intValue() > newFrontIndex)                                    //if the object is > the bring front object
             thisInteger = new Integer(thisInteger.intValue() - 1);                       //Decrement the object reference by one
           else if (thisInteger.intValue() == newFrontIndex)                              //if the object is the bring front object
             thisInteger = new Integer(layerGraphics.size()-1);                                //Set the object reference to the end of the array
          selectedGraphics.setElementAt(thisInteger,j);                                            //replace the object reference with the reference in the new vector
    }

  }


  /**
   * Sends an object to the back.
   */

  public void sendToBack(int newBackIndex) {
    Vector layerGraphics=(Vector)layers.elementAt(currentLayer);
    GraphicObject movedObject = (GraphicObject)layerGraphics.elementAt(newBackIndex);
    layerGraphics.removeElement(movedObject);
    layerGraphics.insertElementAt(movedObject,0);
    Vector layerGroupList =(Vector)layerGroups.elementAt(currentLayer);
    for (int i=0; i < layerGroupList.size(); i++) {                                            //for all groups
       Vector thisGroup = (Vector)layerGroupList.elementAt(i);                                     //get this group vector
       for (int j=0; j< thisGroup.size(); j++) {                                        //for all items in group
          Integer thisInteger = (Integer)thisGroup.elementAt(j);                        //get reference to an object in this group
          // The mirror of bringToFront: indices below the moved one rise by one, and the moved one
          // becomes 0.
          if (thisInteger.intValue() < newBackIndex)                                 //if the object is < the send back object
             thisInteger = new Integer(thisInteger.intValue() + 1);                   //Increment the object reference by one
          else if (thisInteger.intValue() == newBackIndex)                           //if the object is the send back object
             thisInteger = new Integer(0);                                            //Set the object reference to the start of the array

          thisGroup.setElementAt(thisInteger,j);                                        //replace the object reference with the reference in the new vector
       }
       layerGroupList.setElementAt(thisGroup,i);                                               //replace this group with the group vector just created
    }

    for (int j=0; j< selectedGraphics.size(); j++) {
          Integer thisInteger = (Integer)selectedGraphics.elementAt(j);
          if (thisInteger.intValue() < newBackIndex)                                 //if the object is < the send back object
             thisInteger = new Integer(thisInteger.intValue() + 1);                   //Increment the object reference by one
          else if (thisInteger.intValue() == newBackIndex)                           //if the object is the send back object
             thisInteger = new Integer(0);                                            //Set the object reference to the start of the array
          selectedGraphics.setElementAt(thisInteger,j);                                  //replace the object reference with the reference in the new vector
    }

  }

  /**
   * Before adding, any pending text in the canvas window is saved and the current lists are
   * written back into their slots. The old current layer's state code is converted to its
   * non-current form (4 to 3, 5 to 2, otherwise 1). The new layer is appended and becomes current.
   */
  public void addLayer(String name){
    selectedGraphics = new Vector();


      // canvasWindow may be unset. Any exception during the save is ignored.
      try{
       if(canvasWindow.getGraphicObject()!=null){
           System.out.println("graphic object not null");
             if(canvasWindow.getGraphicObject() instanceof TextObject){
                 System.out.println("add graphic but save TextObject");
                 canvasWindow.saveTextObject();
             }
       }
      }
      catch(Exception e){};
      layers.set(currentLayer,graphics);
      layerGroups.set(currentLayer,groups);
      int state=((Integer)activeLayers.elementAt(currentLayer)).intValue();
      if(state==4){
          activeLayers.set(currentLayer,new Integer(3));
      }
      else if(state==5){
          activeLayers.set(currentLayer,new Integer(2));
      }
      else{
          activeLayers.set(currentLayer,new Integer(1));
      }
      // layerCount equals layers.size() here, so the new layer's index is the one about to be
      // appended.
      currentLayer=layerCount;
      String layerName=null;
      // An empty name gets a default based on the new index; a null name throws.
      if(name.length()==0){
            layerName="layer "+currentLayer;
      }
      else{
          layerName=name;
      }
      activeLayers.add(new Integer(0));
      graphics =new Vector();
      groups = new Vector();
      layers.add(graphics);
      layerGroups.add(groups);
      layerList.add(layerName);
      layerCount++;
  }

  /**
   * Get the list of layer names
   */
  public Vector getLayerList(){
      return layerList;
  }

  public int getListIcon(int index){
      System.out.println(index);
        // The index must be a valid layer index, or elementAt throws.
        return ((Integer)activeLayers.elementAt(index)).intValue();
  }

  /**
   * Delete layers in layerNumList
   */

  public void deleteLayer(int[] layerNumList){
      System.out.println("the current layer is: "+currentLayer);
      // Write the current lists back before any removal so that their edits are kept.
      layers.set(currentLayer,graphics);
      layerGroups.set(currentLayer,groups);

      // spot counts layers already removed. Each later index is shifted down by that count, so
      // layerNumList must be in ascending order of the original indices. For example, deleting
      // {1,3} removes index 1, then index 2.
      int spot=0;
      for(int i=0;i<layerNumList.length;i++){
           layers.remove(layerNumList[i]-spot);
           layerGroups.remove(layerNumList[i]-spot);
           activeLayers.remove(layerNumList[i]-spot);
           layerList.remove(layerNumList[i]-spot);
           layerCount--;
           // If the current layer is deleted, the last remaining layer becomes current and its
           // state code is moved to the current-layer form (2 to 5, 3 to 4, otherwise 0).
           if(currentLayer==layerNumList[i]-spot&&layerCount>0){
              // if there is at least one layer left
              // make the last layer the current one
              selectedGraphics=new Vector();
              currentLayer=layers.size()-1;
              graphics=(Vector)layers.elementAt(currentLayer);
              groups=(Vector)layerGroups.elementAt(currentLayer);
              if(2==((Integer)activeLayers.elementAt(currentLayer)).intValue()){
                  activeLayers.set(currentLayer,new Integer(5));
              }
              else if(3==((Integer)activeLayers.elementAt(currentLayer)).intValue()){
                  activeLayers.set(currentLayer,new Integer(4));
              }
              else{
                  activeLayers.set(currentLayer,new Integer(0));
              }
          }
          else if(currentLayer>layerNumList[i]-spot){
              currentLayer--;
          }
          else if(currentLayer==layerNumList[i]-spot&&currentLayer==0&&layerCount==0){
             // if there is no layer left
              // create the first layer
              selectedGraphics=new Vector();
              layerCount++;
              currentLayer=0;
              String layerName="layer "+currentLayer;
              layerList.add(layerName);
              activeLayers.add(new Integer(0));
              graphics=new Vector();
              layers.add(graphics);
              groups = new Vector();
              layerGroups.add(groups);
          }
          spot++;
      }
  }

   public void renameLayer(String name,int layerNum){
       String layerName=null;
      if(name.length()==0){
            layerName="layer "+layerNum;
      }
      else{
          layerName=name;
      }
       // layerNum must be an existing layer index. The stored name may repeat another layer's
       // name.
       layerList.set(layerNum,layerName);
   }




   /**
   * Hide a layer
   */

  public void hideLayer(int[]layerNum){

       for(int i=0;i<layerNum.length;i++){
          if(layerNum[i]==currentLayer){
              // Code 4 means hidden and current; 3 means hidden and not current.
              activeLayers.set(layerNum[i],new Integer(4));
          }
          else{
              activeLayers.set(layerNum[i],new Integer(3));
          }
       }
  }

  /**
   * Show layers in layerNum
   */

  public void showLayer(int[]layerNum){

       for(int i=0;i<layerNum.length;i++){

           System.out.println(layerNum[i]);
           int state=((Integer)activeLayers.elementAt(layerNum[i])).intValue();

            Vector gList=(Vector)layers.elementAt(layerNum[i]);
               for(int index=0;index<gList.size();index++){
                   GraphicObject graphic=(GraphicObject)gList.elementAt(index);
                   // restore stroke, pattern and color
                   graphic.resetStroke();
                   graphic.resetPattern();
                   graphic.resetColor();
               }
           if(state==4||state==0||state==5){
               activeLayers.set(layerNum[i],new Integer(0));
          }
           else{
               activeLayers.set(layerNum[i],new Integer(1));
           }
       }
  }

    /**
   * Outline layers in layerNum
   */

  public void outlineLayer(int[]layerNum){
      float pattern[]={};
       for(int i=0;i<layerNum.length;i++){
          int state=((Integer)activeLayers.elementAt(layerNum[i])).intValue();
          // Code 5 means outlined and current; 2 means outlined and not current.
          if(state==0||state==4||state==5){
               activeLayers.set(layerNum[i],new Integer(5));
          }
          else{
               activeLayers.set(layerNum[i],new Integer(2));
          }
          Vector gList=(Vector)layers.elementAt(layerNum[i]);
          for(int index=0;index<gList.size();index++){
              GraphicObject graphic=(GraphicObject)gList.elementAt(index);
              // set Stroke
              graphic.saveCurrentColor();
              graphic.setColor(Color.lightGray);
              pattern=new float[2];
              pattern[0]=8;
              pattern[1]=3;
              // A thin light gray dashed stroke: 8 units on, 3 units off, with no fill pattern.
              BasicStroke stroke=new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND,1,pattern,0);
              graphic.saveCurrentStroke();
              graphic.setStroke(stroke);
              graphic.saveCurrentPattern();
              graphic.setFillPattern(0);
          }
       }
  }

  public void selectLayer(int layerNum){
      selectedGraphics=new Vector();
      // Write back the leaving layer's lists and give it its non-current code (4 to 3, 5 to 2,
      // otherwise 1) before switching; the new layer takes its current code (3 to 4, 2 to 5,
      // otherwise 0).
      layers.set(currentLayer,graphics);
      layerGroups.set(currentLayer,groups);
      int state=((Integer)activeLayers.elementAt(currentLayer)).intValue();
      activeLayers.set(currentLayer,new Integer(state==4?3:state==5?2:1));
      currentLayer=layerNum;
      graphics=(Vector)layers.elementAt(currentLayer);
      groups=(Vector)layerGroups.elementAt(currentLayer);
      state=((Integer)activeLayers.elementAt(layerNum)).intValue();
      activeLayers.set(layerNum,new Integer(state==3?4:state==2?5:0));
  }

  public void moveForwardLayer(int[] layerNum){
    selectedGraphics=new Vector();

      // The swaps below walk layerNum from last to first, so that with an ascending list a layer
      // is never pushed into a slot that is then moved again.
      int endIndex=layerNum.length-1;
      if(endIndex<=layerCount-1)
        {System.out.println("in move forwared first");
      for (int index=0;index<layerNum.length;index++){
          System.out.println("in move forwared second");

          int i=layerNum[endIndex];
                            // The top layer cannot move forward; it is skipped.
                            if(i!=layerCount-1){
                            System.out.println("in move forward");
                            Vector upperGraphics=(Vector)layers.elementAt(i+1);
                            Vector lowerGraphics=(Vector)layers.elementAt(i);
                            layers.setElementAt(upperGraphics,i);
                            layers.setElementAt(lowerGraphics,i+1);

                            String upperName=(String)layerList.elementAt(i+1);
                            String lowerName=(String)layerList.elementAt(i);

                            layerList.setElementAt(upperName,i);
                            layerList.setElementAt(lowerName,i+1);

                            Integer upperState=(Integer)activeLayers.elementAt(i+1);
                            Integer lowerState=(Integer)activeLayers.elementAt(i);
                            activeLayers.setElementAt(upperState,i);
                            activeLayers.setElementAt(lowerState,i+1);

                            Vector upperGroups=(Vector)layerGroups.elementAt(i+1);
                            Vector lowerGroups=(Vector)layerGroups.elementAt(i);
                            layerGroups.setElementAt(upperGroups,i);
                            layerGroups.setElementAt(lowerGroups,i+1);
                            // update the current layer.
                            if(currentLayer==i){
                                currentLayer=currentLayer+1;
                            }
                            else if(currentLayer==i+1){
                                currentLayer=currentLayer-1;
                            }

                  }
            endIndex--;
      }
}
  }



  public void moveBackLayer(int[] layerNum){
    selectedGraphics=new Vector();

      // layerNum is walked first to last so that ascending indices each move down one place
      // without colliding.
      int endIndex=layerNum.length-1;
      if(endIndex<=layerCount-1)
        {System.out.println("in moveBack first");
      for (int index=0;index<layerNum.length;index++){
          System.out.println("in moveBack second");

          int i=layerNum[index];
                            // The bottom layer cannot move back; it is skipped.
                            if(i!=0){
                            System.out.println("in move back");
                            Vector upperGraphics=(Vector)layers.elementAt(i);
                            Vector lowerGraphics=(Vector)layers.elementAt(i-1);
                            layers.setElementAt(upperGraphics,i-1);
                            layers.setElementAt(lowerGraphics,i);

                            String upperName=(String)layerList.elementAt(i);
                            String lowerName=(String)layerList.elementAt(i-1);

                            layerList.setElementAt(upperName,i-1);
                            layerList.setElementAt(lowerName,i);

                            Integer upperState=(Integer)activeLayers.elementAt(i);
                            Integer lowerState=(Integer)activeLayers.elementAt(i-1);
                            activeLayers.setElementAt(upperState,i-1);
                            activeLayers.setElementAt(lowerState,i);

                            Vector upperGroups=(Vector)layerGroups.elementAt(i);
                            Vector lowerGroups=(Vector)layerGroups.elementAt(i-1);
                            layerGroups.setElementAt(upperGroups,i-1);
                            layerGroups.setElementAt(lowerGroups,i);
                            // update the current layer.
                            if(currentLayer==i){
                                currentLayer=currentLayer-1;
                            }
                            else if(currentLayer==i-1){
                                currentLayer=currentLayer+1;
                            }
                  }
      }
}
  }


    public void sendToFrontLayer(int[] layerNum){
    selectedGraphics=new Vector();

      int endIndex=layerNum.length-1;
      if(endIndex<=layerCount-1)
        {System.out.println("in send front");
      for (int index=0;index<layerNum.length;index++){
          System.out.println("in send forwared second");

          // From the highest index down, each layer is moved to the end of all four parallel
          // lists. Layers above it shift down one place.
          int i=layerNum[endIndex];
                            if(i!=layerCount-1){
                            System.out.println("in move forward");
                            Vector movedGraphics=(Vector)layers.elementAt(i);
                            layers.remove(i);
                            layers.add(movedGraphics);

                            String movedName=(String)layerList.elementAt(i);
                            layerList.remove(i);
                            layerList.add(movedName);

                            Integer movedState=(Integer)activeLayers.elementAt(i);
                            activeLayers.remove(i);
                              activeLayers.add(movedState);

                            Vector movedGroups=(Vector)layerGroups.elementAt(i);
                            layerGroups.remove(i);
                            layerGroups.add(movedGroups);

                            // update the current layer.
                            if(currentLayer==i){
                                // layerCount - 1 is the last index, where the moved layer now
                                // sits.
                                currentLayer=layerCount-1;
                            }
                            else if(currentLayer>i){
                                currentLayer=currentLayer-1;
                            }

                  }
            endIndex--;
      }
}
  }

    public void sendToBackLayer(int[] layerNum){

        selectedGraphics=new Vector();
   // front is the next slot at the bottom. Successive layers are placed at 0, 1, 2 and so on,
   // which keeps their relative order.
   int front=0;
   int endIndex=layerNum.length-1;
      if(endIndex<=layerCount-1)
        {System.out.println("in moveBack first");
      for (int index=0;index<layerNum.length;index++){
          System.out.println("in moveBack second");

          int i=layerNum[index];
                            // Index 0 is skipped, but front still advances. A list starting at 0
                            // then puts later layers at slot 1 onward, above it.
                            if(i!=0){
                            System.out.println("in move back");
                            Vector movedGraphics=(Vector)layers.elementAt(i);
                            layers.remove(i);
                            layers.insertElementAt(movedGraphics,front);

                            String movedName=(String)layerList.elementAt(i);
                            layerList.remove(i);
                            layerList.insertElementAt(movedName, front);

                            Integer movedState=(Integer)activeLayers.elementAt(i);
                            activeLayers.remove(i);
                             activeLayers.insertElementAt(movedState, front);

                            Vector movedGroups=(Vector)layerGroups.elementAt(i);
                            layerGroups.remove(i);
                            layerGroups.insertElementAt(movedGroups, front);

                            // update the current layer.
                            if(currentLayer==i){
                                currentLayer=front;
                            }
                            else if(currentLayer<i&&currentLayer>=front){
                                // Layers from front up to the moved index shift up one place when
                                // it is inserted at front; those already placed below stay.
                                currentLayer=currentLayer+1;
                            }


                  }
            front++;
      }
}
    }




  /**
    * get the current active layer
    */
  public int getCurrentLayer(){
        return currentLayer;
  }

  /**
    * get the groups of layer layerNum
    */
  public Vector getLayerGroups(int layerNum){
        // Refresh the current layer's slot first, so that its groups are returned even if the
        // groups field was replaced.
        layerGroups.set(currentLayer,groups);
      return (Vector)layerGroups.elementAt(layerNum);
  }

  public Vector getLayerGraphics(int layerNum){
      return (Vector)layers.elementAt(layerNum);
  }
  public Vector getActiveLayers(){
      return activeLayers;
  }

  public Vector getLayers(){
      return layers;
  }

  public void setCanvasWindow(CanvasWindow cW){
      canvasWindow=cW;
  }

}
