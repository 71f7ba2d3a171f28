package game;

/**
 * A screen that shows PlayerCards (the two players of a race and their avatars).
 */
public interface CardOwner {
}
