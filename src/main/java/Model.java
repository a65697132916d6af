import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

/** This is the Model where most of the data exists using here. This is a subject in the observer-model relationship our views must extend observer.
 *	An arraylist of PicDatas is stored here, and can be used in the view components to get the data called from the model. 
  *************************************************************************************
  * @see PicData
  * 
  *
 */
public class Model extends Observable implements Serializable {
  private ArrayList<Observer> observers = new ArrayList<Observer>();
  private ArrayList<PicData> pics;
  private int filter;
  private boolean grid;

  //Obervers are the different view components in the implentation.
  /** when model is constructed, this PicData class static variable model is set to this model, and the change flag is automatically set to true.
  *************************************************************************************
  *
 */
  public Model(){
    pics = new ArrayList<PicData>();
    filter = 0;
    grid = true;
    // PicData refers to whichever Model was constructed last.
    PicData.model = this;
    // The notifyObservers below never checks this flag, so observers are called whether or not it
    // is set.
    setChanged();
  }
  /**
    * Adds a new pic to the model's picture list and notifies the observers
  *
  */
  public void newPic( String filepath, String name, long size, long lastmod ){
    pics.add( new PicData( filepath, name, size, lastmod ) );
    setChanged();
    notifyObservers();
  }
  // Getter methods to be used
  /**
    * returns data stored in model
  *
  */
  public ArrayList<PicData> getPics() {
    // This is the live list. Adding to it directly notifies nobody, so call update() afterwards.
    return pics;
  }
  public boolean getGrid() {
    return grid;
  }
  public int getFilter() {
    return filter;
  }
  /**
    * sets the filter to x for the pictures to filter with star rating
  *
  */
  public void changeFilter( int x ) {
    this.filter = x;
    setChanged();
    notifyObservers();
  }
  /**
    * changes the layout flag... observers can use flag to determine whether to change their layout or not
  *
  */
  public void switchLayout( boolean grid ) {
    // Observers are notified only when the layout value actually changes.
    if ( this.grid != grid ) {
      this.grid = grid;
      System.out.println("Layout Toggled!");
      setChanged();
      notifyObservers();
    }
  }
   /**
    * notifies observers of change of information
  *
  */
  public void update() {
    setChanged();
    notifyObservers();
  }
    /**
    * adds an observer to the observer list
  *
  */
  public void addObserver( Observer observer ) {
    // Duplicates are not checked, so an observer added twice is updated twice. removeObserver
    // takes away one occurrence per call.
    this.observers.add( observer );
  }
  /**
    * removes an observers from the observer list
  *
  */
  public void removeObserver( Observer observer ) {
    this.observers.remove( observer );
  }
   /**
    * notifies each observer in the observer list
  *
  */
  public void notifyObservers() {
    // Observers are called in the order they were added. Adding or removing observers from inside
    // update makes this iterator throw ConcurrentModificationException.
    Iterator<Observer> it = observers.iterator();
    while ( it.hasNext() ) {
      it.next().update( this );
    }
  }
}
