/** A view that the Model tells of each change, with itself as the observable.
  *************************************************************************************
  * @see Model
 */
public interface Observer {
  public void update( Object observable );
}
