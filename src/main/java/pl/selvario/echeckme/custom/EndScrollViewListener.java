package pl.selvario.echeckme.custom;

/**
 * Interface for listening to the event when end of scroll view is reached
 */
public interface EndScrollViewListener {
    /**
     * Called when the end of the scroll view is reached.
     */
    void onScrolLViewEnd();
}
