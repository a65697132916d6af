import java.io.Serializable;

/** The data of one picture: its file path, name, size in bytes, last modified time and rating.
  *************************************************************************************
  * @see Model
 */
public class PicData implements Serializable {
  // Set by the Model constructor, so it is the Model constructed last.
  public static Model model;
  private String filepath;
  private String name;
  private long size;
  private long lastmod;
  private int rating;

  public PicData( String filepath, String name, long size, long lastmod ){
    this.filepath = filepath;
    this.name = name;
    this.size = size;
    this.lastmod = lastmod;
    rating = 0;
  }
  /**
    * returns the file path, from which an ImageIcon loads the picture
  *
  */
  public String getPic() {
    return filepath;
  }
  public String getName() {
    return name;
  }
  public long getSize() {
    return size;
  }
  public long getLastmod() {
    return lastmod;
  }
  public int getRating() {
    return rating;
  }
  /**
    * sets the rating and tells the model, so that its observers filter again
  *
  */
  public void setRating( int rating ) {
    this.rating = rating;
    model.update();
  }
}
