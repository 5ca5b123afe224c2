/*
 * Starts one of two games in a desktop window: createGame turns the two command-line arguments
 * into a listener, and main either hands it to an LWJGL3 application or prints the usage and
 * quits.
 */
package cz.rendavex.tablexia;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.on_the_trail.OnTheTrailGame;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import java.util.Locale;

/**
 * Desktop start: {@code <game> <difficulty>} opens the game in a window.
 */
public class DesktopLauncher {

    static final String USAGE = "usage: <on_the_trail|attention> <easy|medium|hard|bonus> (attention: easy or bonus)";

    public static void main(String[] args) {
        ApplicationListener game = createGame(args);
        if (game == null) {
            System.err.println(USAGE);
            // Exit status 2 marks a usage error, and any bad argument list ends here before a
            // window opens.
            System.exit(2);
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tablexia");
        config.setWindowedMode(1024, 768);
        new Lwjgl3Application(game, config);
    }

    /**
     * The game that the arguments name, or null when they name none.
     */
    static ApplicationListener createGame(String[] args) {
        if (args.length != 2) {
            return null;
        }
        GameDifficulty difficulty;
        try {
            // Locale.ROOT makes the upper-casing the same on every system, so "bonus" becomes
            // BONUS; a name that matches no constant throws, which yields null.
            difficulty = GameDifficulty.valueOf(args[1].toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (args[0].equalsIgnoreCase("on_the_trail")) {
            return new OnTheTrailGame(difficulty);
        }
        // The attention game is only built for EASY or BONUS, so medium or hard with it also yield
        // null.
        if (args[0].equalsIgnoreCase("attention") && (difficulty == GameDifficulty.EASY || difficulty == GameDifficulty.BONUS)) {
            return new AttentionGame(difficulty);
        }
        return null;
    }
}
