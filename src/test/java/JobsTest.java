/*
 * Drives the program through the window that Main opens, as a user would, with one test for each
 * job. Before each test, the new frame is picked out, and its Controls and Gallery are found by
 * walking the component tree; the tests then read their private buttons and labels by reflection.
 * Every click and layout step runs on the event thread through onEdt. The folder button's click
 * does not return while its file chooser is open, so choose queues that click rather than awaiting
 * it, then answers the chooser from the test thread. After each test, every window is closed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test a job, each in the window that Main opens, with the buttons clicked as a user would.
 * Windows open, so it needs a display (xvfb-run where there is none). The tests run from target/
 * (see pom.xml), not the project's root, so they also start the program from another directory.
 */
public class JobsTest {
    /**
     * Gives each test a fresh directory, deleted afterwards, so pictures from one test never
     * appear in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private JFrame frame;
    private Controls controls;
    private Gallery gallery;

    @Before
    public void start() throws Exception {
        // Frame.getFrames can still list frames from earlier tests, so only a frame missing from
        // this snapshot counts as the one Main just opened.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        Main.main(new String[0]);
        // Main builds its window inside invokeLater, and waiting on an empty job queued after it
        // ensures that window exists before the search.
        onEdt(() -> {});
        for (Frame f : Frame.getFrames()) {
            if (!before.contains(f)) {
                frame = (JFrame) f;
            }
        }
        // Takes the first match, which relies on the window holding one Controls and one Gallery.
        controls = find(frame.getContentPane(), Controls.class).get(0);
        gallery = find(frame.getContentPane(), Gallery.class).get(0);
    }

    @After
    public void close() throws Exception {
        // Disposes every window, including the ones a press on a picture opens, so no window
        // carries over into the next test.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    public void startShowsTheControlsAboveTheGallery() {
        assertTrue(frame.isShowing());
        assertTrue(controls.isShowing() && gallery.isShowing());
        // The bottom edge of the controls must lie at or above the top edge of the gallery.
        assertTrue(controls.getY() + controls.getHeight() <= gallery.getY());
    }

    @Test
    public void folderButtonAddsAChosenFileOnly() throws Exception {
        File file = picture("red.png");
        file.setLastModified(12345000L);
        choose(folder.getRoot()); //A directory adds nothing.
        choose(null); //Nor does a cancel.
        // Neither attempt may have added a tile.
        assertTrue(tiles().isEmpty());

        choose(file);
        assertEquals(1, tiles().size());
        assertEquals("red.png", this.<JLabel>field(tiles().get(0), "name").getText());
        assertEquals("12345000 " + file.length(), this.<JLabel>field(tiles().get(0), "dateSize").getText());
    }

    @Test
    public void tileStarSetsTheRatingAndTheSameStarClearsIt() throws Exception {
        Item tile = add(picture("a.png"));
        click(tile, "star3");
        assertEquals(3, tile.getData().getRating());

        click(controls, "star3"); //Filter at 3: the tile stays until its rating drops.
        assertTrue(tiles().contains(tile));
        // A second click on the same star sets the rating to 0, which falls below the filter of 3,
        // so the tile leaves the gallery.
        click(tile, "star3");
        assertEquals(0, tile.getData().getRating());
        assertFalse(tiles().contains(tile));
    }

    @Test
    public void topStarShowsOnlyPicturesRatedItOrMore() throws Exception {
        Item two = add(picture("two.png"));
        Item three = add(picture("three.png"));
        click(two, "star2");
        click(three, "star3");

        // At a filter of 3, the picture rated 2 is hidden; the second click at 198 clears the
        // filter and shows both again, in the order they were added.
        click(controls, "star3");
        assertEquals(Arrays.asList(three), tiles());
        click(controls, "star3");
        assertEquals(Arrays.asList(two, three), tiles());
    }

    @Test
    public void listButtonPutsOneTileARowAndGridButtonAFlow() throws Exception {
        Item first = add(picture("first.png"));
        Item second = add(picture("second.png"));
        assertLight("Grid", "List");

        click(controls, "list");
        assertLight("List", "Grid");
        // Lays out the gallery again after the switch, so the positions read below are current.
        onEdt(frame::validate);
        assertEquals(first.getX(), second.getX());
        assertTrue(second.getY() >= first.getY() + first.getHeight());

        click(controls, "grid");
        assertLight("Grid", "List");
        onEdt(frame::validate);
        assertEquals(first.getY(), second.getY());
        assertTrue(second.getX() >= first.getX() + first.getWidth());
    }

    @Test
    public void pressOnAPictureOpensItAtItsOwnSize() throws Exception {
        Item tile = add(picture("view.png"));
        JLabel pic = field(tile, "pic");
        // A press at (1, 1) with one click and no modifiers, sent straight to the picture's label.
        onEdt(() -> pic.dispatchEvent(new MouseEvent(pic, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));

        JFrame view = null;
        for (Frame f : Frame.getFrames()) {
            // The view window is found by a title equal to the file name, and only while it is
            // showing.
            if (f.isShowing() && f.getTitle().equals("view.png")) {
                view = (JFrame) f;
            }
        }
        assertNotNull(view);
        JLabel shown = find(view.getContentPane(), JLabel.class).get(0);
        // Matches the 7 by 5 size from picture(), so the view shows the image unscaled.
        assertEquals(7, shown.getIcon().getIconWidth());
        assertEquals(5, shown.getIcon().getIconHeight());
    }

    /** The selected layout button shows its light icon, the other its plain one. */
    private void assertLight(String on, String off) throws Exception {
        // Compares by identity, so the button must hold the very icon object kept in that field.
        assertSame(field(controls, "light" + on + "Icon"), this.<AbstractButton>field(controls, on.toLowerCase()).getIcon());
        assertSame(field(controls, off.toLowerCase() + "Icon"), this.<AbstractButton>field(controls, off.toLowerCase()).getIcon());
    }

    /** A picture of 7 by 5 pixels in the test's folder. */
    private File picture(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Clicks the folder button and answers its file chooser with the file, or cancels it for null. */
    private void choose(File file) throws Exception {
        JButton button = field(controls, "fileButton");
        JFileChooser chooser = field(controls, "fileChooser");
        // Wrapping the click lets the test wait for it to finish, and get rethrows anything
        // doClick throws.
        FutureTask<Void> click = new FutureTask<>(button::doClick, null);
        SwingUtilities.invokeLater(click);
        // Polls for up to 250 times 20 ms, about 5 seconds, for the chooser to appear.
        for (int i = 0; i < 250 && !chooser.isShowing(); i++) {
            Thread.sleep(20);
        }
        onEdt(() -> {
            if (file == null) {
                chooser.cancelSelection();
            } else {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        // Fails with a TimeoutException if the click has not returned within 5 seconds of the
        // answer.
        click.get(5, TimeUnit.SECONDS);
    }

    private Item add(File file) throws Exception {
        choose(file);
        List<Item> tiles = tiles();
        // Assumes the gallery puts a newly added tile last.
        return tiles.get(tiles.size() - 1);
    }

    private List<Item> tiles() {
        return find(gallery, Item.class);
    }

    private void click(Object owner, String button) throws Exception {
        AbstractButton b = field(owner, button);
        onEdt(b::doClick);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /**
     * Searches depth first, so a parent comes before its children, and matches at any depth are
     * included.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }
}
