/*
 * Builds one tile of a picture gallery from a single PicData: a 200 by 300 panel stacking the
 * picture, its name, a row of five star buttons and a line with the last-modified value and size.
 * Pressing the picture opens a separate window that shows the image under its name. The five stars
 * share one action listener, which turns a click into a rating from 0 to 5, redraws the star icons
 * to match and writes the rating back into the PicData. The star icons come from static fields
 * shared by every tile, so those fields must be filled before any tile is created.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/** This is Item, which is sort of like a view component.
  *************************************************************************************
  * @see PicData
  * @see clickListener
  * @see starListener
  * 
 */
class Item extends JPanel implements Serializable {

  /**
   * The picture record this tile shows. The star listener writes ratings into it, and the click
   * listener reads its name and image.
   */
  private PicData data;
  private ImageIcon picture;
  private JLabel pic;
  private JLabel name;
  private JPanel rating;
  private JLabel dateSize;

  public static Image fullStarImg;
  public static Image emptyStarImg;
  /**
   * These are shared by every Item. Only these two icon fields are read in this class, by the
   * constructor and by the star listener.
   */
  public static ImageIcon fullStarIcon;
  public static ImageIcon emptyStarIcon;

  private JRadioButton star1;
  private JRadioButton star2;
  private JRadioButton star3;
  private JRadioButton star4;
  private JRadioButton star5;

  private ButtonGroup stars;


  /**
   * One instance of each listener is created in the constructor and shared by every component that
   * uses it.
   */
  private clickListener clicklistener;
  private starListener starlistener;

  /** Mouse listener, if you click the picture a window opens with the picture.
    *************************************************************************************
    */
  private class clickListener extends MouseInputAdapter {
    /**
     * This runs on every press of the picture label, so each press opens another window. The title
     * and image are read from data at the moment of the press.
     */
    public void mousePressed(MouseEvent e) {
      JFrame tempFrame = new JFrame( data.getName() );
      // Disposing only this window on close leaves the rest of the application running.
      tempFrame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
      JLabel tempLabel = new JLabel( new ImageIcon( data.getPic() ), SwingConstants.CENTER );
      tempLabel.setMinimumSize ( new Dimension( 800, 600 ) );


      tempFrame.getContentPane().add( tempLabel );

      // pack sizes the window to its label before the window is shown.
      tempFrame.pack();
      tempFrame.setVisible(true);
    }
  }


 /** Action Listner. This changes the rating of the picture data.
    *************************************************************************************
    */
  private class starListener implements ActionListener{
    /**
     * Each branch handles its star n in the same way. If the clicked star is selected and the
     * stored rating is not already n, stars 1 to n get full icons, the rest get empty ones, and
     * the rating becomes n. Otherwise every star is cleared and the rating becomes 0. Clicking the
     * star that matches the current rating therefore toggles it off: with rating 3, clicking star
     * 3 gives 0, while with rating 2, clicking star 3 fills stars 1 to 3 and stores 3.
     */
    public void actionPerformed(ActionEvent e) {
      // Typical 5 star review ratings
      if (e.getSource() == star1) {
        if (star1.isSelected() && data.getRating() != 1) {
          star1.setSelected(true);
          star2.setSelected(false);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(fullStarIcon);
          star2.setIcon(emptyStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(1);
        }
        else {
          // This is the reset path used by every branch: all stars are unselected and empty, and
          // the rating is 0.
          star1.setSelected(false);
          star2.setSelected(false);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(emptyStarIcon);
          star2.setIcon(emptyStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(0);
        }
      }
      else if (e.getSource() == star2) {
        if (star2.isSelected() && data.getRating() != 2) {
          star1.setSelected(true);
          star2.setSelected(true);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(fullStarIcon);
          star2.setIcon(fullStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(2);
        }
        else {
          star1.setSelected(false);
          star2.setSelected(false);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(emptyStarIcon);
          star2.setIcon(emptyStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(0);
        }
      }
      else if (e.getSource() == star3) {
        if (star3.isSelected() && data.getRating() != 3) {
          star1.setSelected(true);
          star2.setSelected(true);
          star3.setSelected(true);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(fullStarIcon);
          star2.setIcon(fullStarIcon);
          star3.setIcon(fullStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(3);
        }
        else {
          star1.setSelected(false);
          star2.setSelected(false);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(emptyStarIcon);
          star2.setIcon(emptyStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(0);
        }
      }
      else if (e.getSource() == star4) {
        if (star4.isSelected() && data.getRating() != 4) {
          star1.setSelected(true);
          star2.setSelected(true);
          star3.setSelected(true);
          star4.setSelected(true);
          star5.setSelected(false);
          star1.setIcon(fullStarIcon);
          star2.setIcon(fullStarIcon);
          star3.setIcon(fullStarIcon);
          star4.setIcon(fullStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(4);
        }
        else {
          star1.setSelected(false);
          star2.setSelected(false);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(emptyStarIcon);
          star2.setIcon(emptyStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(0);
        }
      }
      else {
        // Any source other than stars 1 to 4 lands here. Only the five stars register this
        // listener, so that source is star 5.
        if (star5.isSelected() && data.getRating() != 5) {
          star1.setSelected(true);
          star2.setSelected(true);
          star3.setSelected(true);
          star4.setSelected(true);
          star5.setSelected(true);
          star1.setIcon(fullStarIcon);
          star2.setIcon(fullStarIcon);
          star3.setIcon(fullStarIcon);
          star4.setIcon(fullStarIcon);
          star5.setIcon(fullStarIcon);

          data.setRating(5);
        }
        else {
          star1.setSelected(false);
          star2.setSelected(false);
          star3.setSelected(false);
          star4.setSelected(false);
          star5.setSelected(false);
          star1.setIcon(emptyStarIcon);
          star2.setIcon(emptyStarIcon);
          star3.setIcon(emptyStarIcon);
          star4.setIcon(emptyStarIcon);
          star5.setIcon(emptyStarIcon);

          data.setRating(0);
        }
      }
    }
  }

  public Item(PicData picData) {
    data = picData;
    clicklistener = new clickListener();
    starlistener = new starListener();
    // The empty icon is read once here, so emptyStarIcon must be set before construction. One
    // listener instance serves all five stars and tells them apart by the event source.
    star1 = new JRadioButton( emptyStarIcon, false );
    star1.addActionListener( starlistener );
    star2 = new JRadioButton( emptyStarIcon, false );
    star2.addActionListener( starlistener );
    star3 = new JRadioButton( emptyStarIcon, false );
    star3.addActionListener( starlistener );
    star4 = new JRadioButton( emptyStarIcon, false );
    star4.addActionListener( starlistener );
    star5 = new JRadioButton( emptyStarIcon, false );
    star5.addActionListener( starlistener );

    stars = new ButtonGroup();
    stars.add( star1 );
    stars.add( star2 );
    stars.add( star3 );
    stars.add( star4 );
    stars.add( star5 );

    // The stars start empty and unselected whatever rating data already holds. A rating is only
    // shown after a star is clicked.
    star1.setSelected(false);
    star2.setSelected(false);
    star3.setSelected(false);
    star4.setSelected(false);
    star5.setSelected(false);




    // Sets the layout for the item so everything is verticly stacks
    setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ));
    // The children's preferred heights add up to 200 + 25 + 32 + 25 = 282, which fits inside the
    // 300 height.
    setPreferredSize( new Dimension( 200, 300 ));

    // Picture
    picture = new ImageIcon( data.getPic() );
    pic = new JLabel( picture, SwingConstants.CENTER );
    // The picture window opens only from presses on the picture, not from presses on the name or
    // the stars.
    pic.addMouseListener( clicklistener );
    // Every child uses left alignment. BoxLayout lines children up by their x alignment, so giving
    // one child a different value would shift it against the others.
    pic.setAlignmentX( Component.LEFT_ALIGNMENT );
    pic.setPreferredSize( new Dimension( 200, 200 ));

    // Name
    name = new JLabel( data.getName(), SwingConstants.LEFT );
    name.setAlignmentX( Component.LEFT_ALIGNMENT );
    name.setPreferredSize( new Dimension( 200, 25 ));
    
    // Rating Stars
    rating = new JPanel();
    rating.setLayout( new BoxLayout( rating, BoxLayout.X_AXIS));
    rating.add( star1 );
    rating.add( star2 );
    rating.add( star3 );
    rating.add( star4 );
    rating.add( star5 );
    rating.setPreferredSize( new Dimension( 200, 32 ));
    rating.setAlignmentX( Component.LEFT_ALIGNMENT );

    // Date and Size
    dateSize = new JLabel( Long.toString(data.getLastmod()) + " " + Long.toString(data.getSize()), SwingConstants.LEFT );
    dateSize.setAlignmentX( Component.LEFT_ALIGNMENT );
    dateSize.setPreferredSize( new Dimension( 200, 25 ));




    // The order of these calls sets the top-to-bottom order of the vertical layout.
    add( pic );
    add( name );
    add( rating );
    add( dateSize );

  }

  /**
   * Returns the same PicData this tile edits, so the caller sees any rating set through the stars.
   */
  public PicData getData() {
    return data;
  }
}
