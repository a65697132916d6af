import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: one Model, and one window with the Controls across the top and the Gallery
 * below them filling the rest.
 */
public class Main {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Model model = new Model();
                JFrame frame = new JFrame();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); //Closing the window ends the program.
                frame.add(new Controls(model), BorderLayout.NORTH);
                frame.add(new Gallery(model), BorderLayout.CENTER);
                frame.setSize(1280, 800);
                frame.setVisible(true);
            }
        });
    }
}
