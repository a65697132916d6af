import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Top bar of the window, with the layout toggle on the left, the title in the middle, and the
 * rating stars and folder button on the right. It writes layout and filter to the model but never
 * reads them back into its buttons.
 */
public class Controls extends JPanel implements Observer, Serializable { //Observes the model.
    private Model model; //Represents the entire information of the program.
    private JRadioButton grid; //Button that accesses the image panel in grid mode.
    private JRadioButton list; //Button that accesses the image panel in list mode.
    private layoutListener layoutlistener; //Listener for layout buttons.
    private starListener starlistener; //Listener for rating buttons.
    private ButtonGroup layouts; //Button panel for layout buttons.
    private ButtonGroup stars; //Button panel for rating buttons.
    private Image fullStarImg; //Image representation of rating.
    private Image emptyStarImg; //Image representation of non-rating
    private Image gridImg; //Image representation of grid button.
    private Image listImg;//Image representation of list button
    private Image lightGridImg; //Image representation of grid button in on state.
    private Image lightListImg; //Image representation of list button in on state.
    private Image folderImg; //Image representation of folder button.
    private ImageIcon emptyStarIcon; //Icon representation of non-rating.
    private ImageIcon fullStarIcon; //Icon representation of rating.
    private ImageIcon gridIcon; //Icon for grid button.
    private ImageIcon listIcon; //Icon for List button.
    private ImageIcon lightGridIcon; //Icon for grid button in on state.
    private ImageIcon lightListIcon; //Icon for list button in on state.
    private ImageIcon folderIcon; //Icon for folder button.
    private JButton fileButton;//Button for using the file chooser.
    private JRadioButton star1; //1st star in rating panel
    private JRadioButton star2; //2nd star in rating panel
    private JRadioButton star3; //3rd star in rating panel
    private JRadioButton star4; //4th star in rating panel
    private JRadioButton star5; //5th star in rating panel
    private JFileChooser fileChooser; //Lets the user choose files.

    /**
     * Handles both layout buttons. switchLayout(true) means grid and false means list, which is
     * what Gallery reads back through getGrid().
     */
    private class layoutListener implements ActionListener { //For Layout Buttons.
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == grid) {
                grid.setSelected(true);
                list.setSelected(false);
                model.switchLayout(true);
                grid.setIcon(lightGridIcon);
                list.setIcon(listIcon);

            } else { //Any other source is the list button.
                list.setSelected(true);
                grid.setSelected(false);
                model.switchLayout(false);
                list.setIcon(lightListIcon);
                grid.setIcon(gridIcon);
            }
        }
    }

    /**
     * Clicking star n sets the filter to n and fills stars 1 to n. Clicking the star that already
     * matches the filter, or one reported as not selected, clears every star and sets the filter
     * to 0. For example, with filter 0 a click on star4 gives filter 4, and a second click on
     * star4 gives filter 0.
     */
    private class starListener implements ActionListener { //For Rating Buttons.
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == star1) {
                // The getFilter() check is what turns a repeat click into a toggle off, since a
                // radio button in a group stays selected when clicked again.
                if (star1.isSelected() && model.getFilter() != 1) {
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
                    model.changeFilter(1);
                } else {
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
                    model.changeFilter(0);
                }

            } else if (e.getSource() == star2) {
                if (star2.isSelected() && model.getFilter() != 2) {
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
                    model.changeFilter(2);
                } else {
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
                    model.changeFilter(0);
                }

            } else if (e.getSource() == star3) {
                if (star3.isSelected() && model.getFilter() != 3) {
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
                    model.changeFilter(3);
                } else {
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
                    model.changeFilter(0);
                }

            } else if (e.getSource() == star4) {
                if (star4.isSelected() && model.getFilter() != 4) {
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
                    model.changeFilter(4);
                } else {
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
                    model.changeFilter(0);
                }

            } else {
                // This branch takes any source other than stars 1 to 4, so it is reached by star5.
                if (star5.isSelected() && model.getFilter() != 5) {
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
                    model.changeFilter(5);
                } else {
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
                    model.changeFilter(0);
                }
            }
        }
    }

    public Controls(final Model model) {
        super();
        this.model = model;
        layoutlistener = new layoutListener();
        starlistener = new starListener();
        setBackground(Color.white);
        setLayout(new BorderLayout(0, 0));
        // The 75 pixel height leaves room for the 50 pixel icons, and the width may shrink to 320.
        setPreferredSize(new Dimension(1280, 75));
        setMinimumSize(new Dimension(320, 75));


        // These are read from the classpath, where the build copies src/main/resources, so they are
        // found from any working directory. An image that can't be read is left a blank square.
        Image blankImg = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        try {
            fullStarImg = ImageIO.read(Controls.class.getResource("/fullStar.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        try {
            emptyStarImg = ImageIO.read(Controls.class.getResource("/emptyStar.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        try {
            gridImg = ImageIO.read(Controls.class.getResource("/grid.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        try {
            listImg = ImageIO.read(Controls.class.getResource("/list.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        try {
            lightGridImg = ImageIO.read(Controls.class.getResource("/lightgrid.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        try {
            lightListImg = ImageIO.read(Controls.class.getResource("/lightlist.png"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        try {
            folderImg = ImageIO.read(Controls.class.getResource("/folder.jpg"));
        } catch (IOException | IllegalArgumentException e1) {
        }
        // Every icon is scaled to 50 by 50 so the buttons line up in the bar.
        fullStarImg = (fullStarImg != null ? fullStarImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        emptyStarImg = (emptyStarImg != null ? emptyStarImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        gridImg = (gridImg != null ? gridImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        listImg = (listImg != null ? listImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        lightGridImg = (lightGridImg != null ? lightGridImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        lightListImg = (lightListImg != null ? lightListImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        folderImg = (folderImg != null ? folderImg : blankImg).getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        fullStarIcon = new ImageIcon(fullStarImg);
        emptyStarIcon = new ImageIcon(emptyStarImg);
        gridIcon = new ImageIcon(gridImg);
        listIcon = new ImageIcon(listImg);
        lightGridIcon = new ImageIcon(lightGridImg);
        lightListIcon = new ImageIcon(lightListImg);
        folderIcon = new ImageIcon(folderImg);


        grid = new JRadioButton(lightGridIcon, true); //Sets to ON by default
        grid.addActionListener(layoutlistener);
        list = new JRadioButton(listIcon, false); //Sets to OFF by default
        list.addActionListener(layoutlistener);
        // The group lets only one layout button be selected at a time.
        layouts = new ButtonGroup(); //Layout Buttons are grouped together
        layouts.add(grid);//Grid Layout
        layouts.add(list);//List Layout
        grid.setSelected(true);//True by default
        list.setSelected(false);//False by default

        //File Chooser
        fileChooser = new JFileChooser(); //Makes fileChooser

        fileButton = new JButton(folderIcon); //Makes fileButton
        fileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null parent means the dialog is not placed relative to this window.
                int retval = fileChooser.showOpenDialog(null); //Opens dialog that allows files to be chosen.
                if (retval == JFileChooser.APPROVE_OPTION) { //Checks that the user approved a selection.
                    File file = fileChooser.getSelectedFile(); //Gets the file.

                    // Directories and paths that no longer exist are skipped, so the model only
                    // receives regular files.
                    if (file.isFile()) { //Checks to see if file exists.
                        // Length is in bytes and the time is in milliseconds since the epoch, as
                        // File reports them.
                        model.newPic(file.getAbsolutePath(), file.getName(), file.length(), file.lastModified()); //Adds pic to program.
                    }
                }
            }
        });
        // All stars start empty, which is the look of filter 0.
        star1 = new JRadioButton(emptyStarIcon, false); //Sets to OFF by default
        star1.addActionListener(starlistener);
        star2 = new JRadioButton(emptyStarIcon, false); //Sets to OFF by default
        star2.addActionListener(starlistener);
        star3 = new JRadioButton(emptyStarIcon, false); //Sets to OFF by default
        star3.addActionListener(starlistener);
        star4 = new JRadioButton(emptyStarIcon, false); //Sets to OFF by default
        star4.addActionListener(starlistener);
        star5 = new JRadioButton(emptyStarIcon, false); //Sets to OFF by default
        star5.addActionListener(starlistener);
        stars = new ButtonGroup(); //Stars buttons(rating buttons) are grouped together
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        star1.setSelected(false);//False by default
        star2.setSelected(false);//False by default
        star3.setSelected(false);//False by default
        star4.setSelected(false);//False by default
        star5.setSelected(false);//False by default

        JPanel layoutPanel = new JPanel();
        layoutPanel.setLayout(new BoxLayout(layoutPanel, BoxLayout.X_AXIS)); //Lays buttons out horizontally.
        layoutPanel.add(grid);
        layoutPanel.add(list);
        // BEFORE_LINE_BEGINS and AFTER_LINE_ENDS follow component orientation; in a left-to-right
        // locale they are the west and east edges.
        add(layoutPanel, BorderLayout.BEFORE_LINE_BEGINS);
        add(new JLabel("Fotag!", JLabel.CENTER), BorderLayout.CENTER);
        JPanel starPanel = new JPanel();
        starPanel.setLayout(new BoxLayout(starPanel, BoxLayout.X_AXIS)); //Lays buttons out horizontally.
        starPanel.add(star1);
        starPanel.add(star2);
        starPanel.add(star3);
        starPanel.add(star4);
        starPanel.add(star5);
        starPanel.add(fileButton);
        add(starPanel, BorderLayout.AFTER_LINE_ENDS);

        // Registered last, once every button and icon it redraws has been created.
        model.addObserver(this);
    }

    @Override
    public void update(Object observable) {
        revalidate(); //Lays the components out again.
        repaint(); //Redraws the panel.
    }
}
