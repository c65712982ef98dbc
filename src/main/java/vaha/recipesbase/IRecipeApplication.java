/*
 * Lets screens fetch the application's storyboard so they can open other screens.
 */
package vaha.recipesbase;

public interface IRecipeApplication {
	IStoryboard getStoryboard();
}
