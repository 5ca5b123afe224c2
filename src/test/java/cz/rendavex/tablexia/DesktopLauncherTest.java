/*
 * Checks that DesktopLauncher.createGame matches game and difficulty names in any letter case and
 * builds the matching game class. It also checks that null comes back for a refused pairing, an
 * unknown difficulty, an unknown game or a missing difficulty.
 */
package cz.rendavex.tablexia;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.on_the_trail.OnTheTrailGame;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

class DesktopLauncherTest {

    @Test
    void startsTheNamedGameInAnyCaseAndRefusesAnythingElse() {
        assertInstanceOf(OnTheTrailGame.class, DesktopLauncher.createGame(new String[]{"On_The_Trail", "Hard"}));
        assertInstanceOf(AttentionGame.class, DesktopLauncher.createGame(new String[]{"ATTENTION", "bonus"}));
        // Both names are known here, yet this pairing is expected to give null.
        assertNull(DesktopLauncher.createGame(new String[]{"attention", "medium"}));
        assertNull(DesktopLauncher.createGame(new String[]{"on_the_trail", "nowhere"}));
        assertNull(DesktopLauncher.createGame(new String[]{"somegame", "easy"}));
        assertNull(DesktopLauncher.createGame(new String[]{"on_the_trail"}));
    }
}
