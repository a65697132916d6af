import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Picture area that shows one Item per model picture, filtered by rating and laid out in grid or
 * list mode.
 */
public class Gallery extends JPanel implements Observer, Serializable {
    private Model model; //Represents the entire information of the program.
    private ArrayList<Item> items; //Array list of items.

    public Gallery(Model model) {

        super();
        this.model = model;
        setLayout(new FlowLayout(FlowLayout.LEADING, 10, 10));
        this.setBackground(Color.cyan);

        items = new ArrayList<Item>();
        // Read from the classpath, so any working directory will do. An image that can't be read
        // is left a blank square.
        Image blankImg = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        try {
            Item.fullStarImg = ImageIO.read(Gallery.class.getResource("/fullStar.png"));
        } catch (IOException | IllegalArgumentException e) {
        }
        try {
            Item.emptyStarImg = ImageIO.read(Gallery.class.getResource("/emptyStar.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        Item.fullStarImg = (Item.fullStarImg != null ? Item.fullStarImg : blankImg).getScaledInstance(32, 32, Image.SCALE_SMOOTH);
        Item.emptyStarImg = (Item.emptyStarImg != null ? Item.emptyStarImg : blankImg).getScaledInstance(32, 32, Image.SCALE_SMOOTH);
        Item.fullStarIcon = new ImageIcon(Item.fullStarImg);
        Item.emptyStarIcon = new ImageIcon(Item.emptyStarImg);
        reList(); //Adds items for any new pictures in the model.
        reFill(); //Re-check Gallery to see if any changes happened.
        model.addObserver(this);


    }

    @Override
    public void update(Object observable) {
        reList(); //Update the list of items to see if changed.
        reFill(); //Rebuild the panel contents.
        revalidate(); //Lays the components out again.
        repaint(); //Redraws the panel.
    }

    /**
     * Only pictures past the current item count get a new Item, so this relies on the model
     * appending pictures and never removing or reordering them.
     */
    private void reList() {
        ArrayList<PicData> pics = model.getPics();
        for (int i = items.size(); i < pics.size(); i++) {
            items.add(new Item(pics.get(i)));
        }
    }

    /**
     * Rebuilt from scratch on every update, so the layout and filter always follow the model's
     * current values.
     */
    private void reFill(){
        if (model.getGrid()) {
            setLayout(new FlowLayout(FlowLayout.LEADING, 10, 10));//Set grid layout.
        } else {
            // Zero rows with one column puts each item on its own row.
            setLayout(new GridLayout(0,1));//Set list layout.
        }
        removeAll(); //Clear the panel.

        for (Item i : items) { //Add items that pass the rating filter.
            // With filter 3, items rated 3, 4 or 5 are added; with filter 0, every item rated 0 or
            // more is added.
            if (i.getData().getRating() >= model.getFilter()) {
                add(i);
            }
        }
        this.setBackground(Color.cyan);
    }
}
