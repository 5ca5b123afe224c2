package cz.rendavex.tablexia.game.games.attention.model;

/**
 * Tells whether a box on the scene touches the detective.
 */
public interface CollisionListener {

    /**
     * Lenient test: near misses do not count.
     */
    boolean doesCollideWithDetectiveFavored(float x, float y, float width, float height);

    /**
     * Strict test: any overlap counts, edges that only touch included.
     */
    boolean doesCollideWithDetectiveStrict(float x, float y, float width, float height);
}
